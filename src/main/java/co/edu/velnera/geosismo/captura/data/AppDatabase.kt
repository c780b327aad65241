package co.edu.velnera.geosismo.captura.data

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase

/**
 * Base de datos local (Room) con la cola de fotos por subir.
 */
@Database(entities = [PendingPhoto::class], version = 1, exportSchema = false)
abstract class AppDatabase : RoomDatabase() {

    abstract fun pendingPhotoDao(): PendingPhotoDao

    companion object {
        @Volatile
        private var instancia: AppDatabase? = null

        /** Una sola instancia para toda la app. */
        fun getInstance(context: Context): AppDatabase =
            instancia ?: synchronized(this) {
                instancia ?: Room.databaseBuilder(
                    context.applicationContext,
                    AppDatabase::class.java,
                    "geosismo_captura.db"
                ).build().also { instancia = it }
            }
    }
}
