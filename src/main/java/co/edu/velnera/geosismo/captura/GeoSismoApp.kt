package co.edu.velnera.geosismo.captura

import android.app.Application
import androidx.work.Configuration

/**
 * Aplicación. Entrega la configuración de WorkManager para que se inicie cuando se pida
 * (sin el proveedor de inicio automático).
 */
class GeoSismoApp : Application(), Configuration.Provider {

    override fun getWorkManagerConfiguration(): Configuration =
        Configuration.Builder().build()
}
