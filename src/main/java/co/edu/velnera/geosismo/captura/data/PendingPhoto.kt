package co.edu.velnera.geosismo.captura.data

import androidx.room.Entity
import androidx.room.PrimaryKey

/** Estado de subida de una foto en la cola local. */
enum class EstadoSubida { PENDIENTE, SUBIENDO, SUBIDO, ERROR }

/**
 * Foto capturada que espera subir al servidor (tabla pending_photos de Room).
 */
@Entity(tableName = "pending_photos")
data class PendingPhoto(
    @PrimaryKey(autoGenerate = true)
    val id: Long = 0,
    val codigoReporte: String,
    val descripcion: String,
    val rutaArchivoLocal: String,
    val nombreArchivo: String,
    val mimeType: String,
    val elementoEstructural: String?,
    val latitud: Double?,
    val longitud: Double?,
    val estado: EstadoSubida = EstadoSubida.PENDIENTE,
    // Mensaje del último fallo, para mostrarlo en la pantalla.
    val ultimoError: String? = null,
    val intentos: Int = 0
)
