package co.edu.velnera.geosismo.captura

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric

class PantallasTest : PruebaApp() {

    /** Cada actividad del manifiesto abre: su binding encuentra cada vista y sus recursos existen. */
    @Test
    fun cadaActividadDelManifiestoAbre() {
        iniciarSesion()
        // Un puerto cerrado: las cargas fallan enseguida en vez de esperar respuesta.
        sesion.baseUrl = "http://127.0.0.1:9/"
        val actividades = app.packageManager
            .getPackageInfo(app.packageName, PackageManager.GET_ACTIVITIES).activities!!
        assertEquals(19, actividades.size)
        for (info in actividades) {
            @Suppress("UNCHECKED_CAST")
            val clase = Class.forName(info.name) as Class<Activity>
            val intent = Intent(app, clase).putExtra("reporte_id", 1).putExtra("tipo", "danos")
            Robolectric.buildActivity(clase, intent).setup().pause().stop().destroy()
        }
    }
}
