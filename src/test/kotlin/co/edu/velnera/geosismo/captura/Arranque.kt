package co.edu.velnera.geosismo.captura

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import co.edu.velnera.geosismo.captura.data.SessionManager
import java.io.File
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * Arranque de la app bajo Robolectric, su anfitrión (no es una prueba: `mvn test` no la incluye).
 *
 *     mvn -B -q test -Dtest=Arranque -Dservidor=http://127.0.0.1:8080/ [-Dcaptura=arranque.png]
 *
 * Guarda el servidor en los ajustes de la app (SessionManager.baseUrl), abre la actividad
 * lanzadora del manifiesto como lo haría el sistema, sigue las pantallas que ella abra al
 * terminar, guarda una captura de la que queda a la vista e imprime sus textos visibles.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class Arranque {

    @Test
    fun arrancar() {
        val app = RuntimeEnvironment.getApplication()
        val servidor = System.getProperty("servidor")
            ?: error("Indica el servidor: -Dservidor=http://127.0.0.1:PUERTO/")
        SessionManager(app).baseUrl = servidor

        var intent = app.packageManager.getLaunchIntentForPackage(app.packageName)
            ?: error("El manifiesto no declara una actividad lanzadora.")
        var actividad: Activity
        while (true) {
            @Suppress("UNCHECKED_CAST")
            val clase = Class.forName(intent.component!!.className) as Class<Activity>
            actividad = Robolectric.buildActivity(clase, intent).setup().get()
            shadowOf(Looper.getMainLooper()).idle()
            intent = shadowOf(actividad).nextStartedActivity ?: break
            if (!actividad.isFinishing) break
        }

        val raiz = actividad.window.decorView
        val imagen = Bitmap.createBitmap(raiz.width, raiz.height, Bitmap.Config.ARGB_8888)
        raiz.draw(Canvas(imagen))
        val archivo = File(System.getProperty("captura") ?: "arranque.png").absoluteFile
        archivo.outputStream().use { imagen.compress(Bitmap.CompressFormat.PNG, 100, it) }

        println("Pantalla: ${actividad.javaClass.simpleName}")
        println("Captura: $archivo")
        textosVisibles(raiz).forEach { println("  $it") }
    }

    private fun textosVisibles(vista: View): List<String> = when {
        !vista.isShown -> emptyList()
        vista is ViewGroup -> (0 until vista.childCount).flatMap { textosVisibles(vista.getChildAt(it)) }
        vista is TextView -> listOfNotNull(
            vista.text?.toString()?.takeIf { it.isNotBlank() }
                ?: vista.hint?.toString()?.takeIf { it.isNotBlank() }?.let { "[$it]" }
        )
        else -> emptyList()
    }
}
