/*
 * Checks the photo guides opened from the inspection screen, zooming and panning the guide image,
 * and the toolbar back button of the text screens. Touch events are built with MotionEvent.obtain
 * and sent straight to the ImageView. The results are read back from its image matrix, so scale
 * and shift are compared as numbers. The helpers build one- and two-finger events in the form the
 * gesture code reads them.
 */
package co.edu.velnera.geosismo.captura

import android.content.Intent
import android.graphics.Matrix
import android.os.SystemClock
import android.view.MotionEvent
import android.widget.ImageButton
import android.widget.ImageView
import androidx.appcompat.widget.Toolbar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** Las guías de fotos (con zoom), la guía técnica y los créditos. */
class GuiasTest : PruebaApp() {

    /**
     * getValues copies the nine matrix entries, and MSCALE_X and MTRANS_X index into them.
     */
    private fun matriz(imagen: ImageView) = FloatArray(9).also { imagen.imageMatrix.getValues(it) }
    private fun escala(imagen: ImageView) = matriz(imagen)[Matrix.MSCALE_X]

    /** Un evento táctil con un dedo en cada par (x, y) de puntos. */
    private fun toque(inicio: Long, momento: Long, accion: Int, vararg puntos: Float) = MotionEvent.obtain(
        inicio, momento, accion, puntos.size / 2,
        Array(puntos.size / 2) { MotionEvent.PointerProperties().apply { id = it; toolType = MotionEvent.TOOL_TYPE_FINGER } },
        Array(puntos.size / 2) { MotionEvent.PointerCoords().apply { x = puntos[2 * it]; y = puntos[2 * it + 1] } },
        0, 0, 1f, 1f, 0, 0, 0, 0)

    @Test
    fun cadaGuiaMuestraSuImagenQueSeAmpliaYLasPantallasDeTextoCierran() {
        // An approved engineer session is used so the inspection screen opens with its guide
        // buttons.
        iniciarSesion("ingeniero", "aprobado")
        val inspeccion = abrir<InspeccionTecnicaActivity>(
            Intent(app, InspeccionTecnicaActivity::class.java).putExtra("reporte_id", 7))
        lateinit var imagen: ImageView
        // Each button must open GuiaFotosActivity with its own drawable. After the loop, imagen
        // holds the last guide's view.
        for ((boton, dibujo) in listOf(R.id.btnGuiaCiudadana to R.drawable.guia_ciudadana,
                R.id.btnGuiaIngeniero to R.drawable.guia_ingeniero, R.id.btnGuiaDanos to R.drawable.guia_danos)) {
            inspeccion.tocar(boton)
            imagen = inspeccion.abrio<GuiaFotosActivity>().findViewById(R.id.imgGuia)
            assertEquals(dibujo, shadowOf(imagen.drawable).createdFromResId)
        }
        // Un doble toque acerca la imagen 2,5 veces.
        val antes = escala(imagen)
        val t = SystemClock.uptimeMillis()
        // Two taps 100 ms apart at the same point form a double tap.
        for (toque in listOf(t, t + 100)) {
            imagen.dispatchTouchEvent(MotionEvent.obtain(toque, toque, MotionEvent.ACTION_DOWN, 100f, 100f, 0))
            imagen.dispatchTouchEvent(MotionEvent.obtain(toque, toque + 20, MotionEvent.ACTION_UP, 100f, 100f, 0))
        }
        // The scale after the double tap must be 2.5 times the scale before it.
        assertEquals(antes * 2.5f, escala(imagen), 0.001f)

        // Pellizca, levanta el primer dedo y arrastra con el otro: la imagen se mueve lo que se mueve ese dedo.
        val p = t + 1000
        imagen.dispatchTouchEvent(toque(p, p, MotionEvent.ACTION_DOWN, 100f, 100f))
        // The second finger goes down at pointer index 1, encoded by shifting the index into the
        // action.
        imagen.dispatchTouchEvent(toque(p, p + 10, MotionEvent.ACTION_POINTER_DOWN or (1 shl MotionEvent.ACTION_POINTER_INDEX_SHIFT),
            100f, 100f, 300f, 300f))
        imagen.dispatchTouchEvent(toque(p, p + 20, MotionEvent.ACTION_MOVE, 80f, 80f, 320f, 320f))
        // With no index encoded, POINTER_UP lifts pointer 0, leaving only the finger at 320.
        imagen.dispatchTouchEvent(toque(p, p + 30, MotionEvent.ACTION_POINTER_UP, 80f, 80f, 320f, 320f))
        val x = matriz(imagen)[Matrix.MTRANS_X]
        // The remaining finger moves from 320 to 310, so the shift must change by exactly -10,
        // with no jump when the gesture switches to the other finger.
        imagen.dispatchTouchEvent(toque(p, p + 40, MotionEvent.ACTION_MOVE, 310f, 310f))
        assertEquals(x - 10f, matriz(imagen)[Matrix.MTRANS_X], 0.001f)

        for (pantalla in listOf(GuiaTecnicaActivity::class.java, CreditosActivity::class.java)) {
            val abierta = Robolectric.buildActivity(pantalla).setup().get()
            val barra = abierta.findViewById<Toolbar>(R.id.toolbar)
            (0 until barra.childCount).map(barra::getChildAt).filterIsInstance<ImageButton>().single().performClick()
            assertTrue(abierta.isFinishing)
        }
    }
}
