package co.edu.velnera.geosismo.captura.data

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import kotlinx.coroutines.flow.Flow

/**
 * Acceso a la cola local de fotos (tabla pending_photos). Los estados viajan a las consultas
 * como parámetros (Room guarda el enum por su nombre).
 */
@Dao
abstract class PendingPhotoDao {

    /** Toda la cola, la más reciente primero. */
    @Query("SELECT * FROM pending_photos ORDER BY id DESC")
    abstract fun observarTodas(): Flow<List<PendingPhoto>>

    /** Cuántas fotos faltan por subir: todas las que no están SUBIDO. */
    fun contarPendientes(): Flow<Int> = contarDistintasDe(EstadoSubida.SUBIDO)

    @Insert
    abstract suspend fun insertar(foto: PendingPhoto): Long

    /**
     * Lo que la sincronización debe subir: todo lo que no está SUBIDO (también ERROR, para que un
     * reintento recoja las fallidas, y SUBIENDO si una sincronización se cortó). La más antigua
     * primero.
     */
    suspend fun obtenerPendientes(): List<PendingPhoto> = obtenerDistintasDe(EstadoSubida.SUBIDO)

    @Update
    abstract suspend fun actualizar(foto: PendingPhoto)

    /** Borra las fotos que ya se subieron. */
    suspend fun limpiarSubidas() = borrarConEstado(EstadoSubida.SUBIDO)

    @Query("SELECT COUNT(*) FROM pending_photos WHERE estado != :estado")
    protected abstract fun contarDistintasDe(estado: EstadoSubida): Flow<Int>

    @Query("SELECT * FROM pending_photos WHERE estado != :estado ORDER BY id ASC")
    protected abstract suspend fun obtenerDistintasDe(estado: EstadoSubida): List<PendingPhoto>

    @Query("DELETE FROM pending_photos WHERE estado = :estado")
    protected abstract suspend fun borrarConEstado(estado: EstadoSubida)
}
