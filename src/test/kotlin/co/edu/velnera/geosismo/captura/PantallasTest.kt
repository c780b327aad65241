package co.edu.velnera.geosismo.captura

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import co.edu.velnera.geosismo.captura.data.SessionManager
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class PantallasTest {

    /** Cada actividad del manifiesto abre: su binding encuentra cada vista y sus recursos existen. */
    @Test
    fun cadaActividadDelManifiestoAbre() {
        val app = RuntimeEnvironment.getApplication()
        SessionManager(app).apply {
            baseUrl = "http://127.0.0.1:9/"
            nombreUsuario = "Ana"
            rolUsuario = "ciudadano"
        }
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
