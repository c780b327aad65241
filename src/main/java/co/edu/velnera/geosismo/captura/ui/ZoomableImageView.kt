/*
 * Shows an image that can be zoomed by pinch or double tap and dragged once enlarged, all through
 * one Matrix that every gesture edits in place. Each touch event goes to both gesture detectors
 * first, then to the drag code in onTouchEvent. Every change scales or translates the matrix, then
 * ajustarLimites corrects the translation, then the matrix is assigned back to imageMatrix.
 * escalaActual measures zoom relative to the fitted size that centrarImagenInicial sets on each
 * size change.
 */
package co.edu.velnera.geosismo.captura.ui

import android.content.Context
import android.graphics.Matrix
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.widget.ImageView

import androidx.appcompat.widget.AppCompatImageView

/**
 * ImageView con zoom por pellizco y desplazamiento, usando matrices.
 * Gestos:
 *  - Pellizcar (dos dedos): escalar.
 *  - Arrastrar (un dedo): mover la imagen ampliada.
 *  - Doble toque: alternar zoom 1x <-> 2.5x.
 */
class ZoomableImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : AppCompatImageView(context, attrs, defStyle) {

    private val matrizImagen = Matrix()
    /**
     * Zoom relative to the fitted image, so 1 means fully visible; the real pixel scale lives in
     * the matrix.
     */
    private var escalaActual = 1f
    private val escalaMinima = 1f
    private val escalaMaxima = 5f

    private lateinit var detectorEscala: ScaleGestureDetector
    private lateinit var detectorGestos: GestureDetector

    /**
     * Last position of pointer index 0, used to turn each move into a translation delta.
     */
    private var ultimoX = 0f
    private var ultimoY = 0f
    private var arrastrando = false

    init {
        // Without the MATRIX scale type ImageView ignores imageMatrix and lays the image out
        // itself.
        scaleType = ImageView.ScaleType.MATRIX
        detectorEscala = ScaleGestureDetector(context, object : ScaleGestureDetector.SimpleOnScaleGestureListener() {
            override fun onScale(detector: ScaleGestureDetector): Boolean {
                // Example: at 4x a factor of 1.5 would give 6, clamped to 5, so the matrix is
                // scaled by 5/4 = 1.25 around the focus point.
                val nuevaEscala = (escalaActual * detector.scaleFactor).coerceIn(escalaMinima, escalaMaxima)
                val factor = nuevaEscala / escalaActual
                escalaActual = nuevaEscala
                matrizImagen.postScale(factor, factor, detector.focusX, detector.focusY)
                ajustarLimites()
                imageMatrix = matrizImagen
                return true
            }
        })
        detectorGestos = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
            override fun onDoubleTap(e: MotionEvent): Boolean {
                // Alterna entre vista completa y un acercamiento de 2.5x centrado en el toque.
                val objetivo = if (escalaActual > escalaMinima + 0.1f) escalaMinima else 2.5f
                val factor = objetivo / escalaActual
                escalaActual = objetivo
                matrizImagen.postScale(factor, factor, e.x, e.y)
                ajustarLimites()
                imageMatrix = matrizImagen
                return true
            }
        })
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        detectorEscala.onTouchEvent(event)
        detectorGestos.onTouchEvent(event)

        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                ultimoX = event.x; ultimoY = event.y; arrastrando = true
                parent?.requestDisallowInterceptTouchEvent(true) // el padre no intercepta el gesto
            }
            // Panning pauses while a pinch is in progress, since both detectors have already seen
            // this event, so the two never move the matrix at once.
            MotionEvent.ACTION_MOVE -> if (arrastrando && !detectorEscala.isInProgress) {
                val dx = event.x - ultimoX
                val dy = event.y - ultimoY
                matrizImagen.postTranslate(dx, dy)
                ajustarLimites()
                imageMatrix = matrizImagen
                ultimoX = event.x; ultimoY = event.y
            }
            // When one finger of a pinch lifts, the pan goes on from where the finger that stays is.
            MotionEvent.ACTION_POINTER_UP -> {
                val queda = if (event.actionIndex == 0) 1 else 0
                ultimoX = event.getX(queda); ultimoY = event.getY(queda)
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                arrastrando = false
                parent?.requestDisallowInterceptTouchEvent(false)
            }
        }
        // Consuming every event, ACTION_DOWN included, keeps the rest of the gesture coming to
        // this view.
        return true
    }

    /** Centra la imagen si es menor que el visor y evita bordes vacíos si es mayor. */
    private fun ajustarLimites() {
        // Without a drawable there is nothing to bound; callers assign imageMatrix themselves
        // afterwards.
        val drawableActual = drawable ?: return
        val valores = FloatArray(9)
        matrizImagen.getValues(valores)

        val anchoImagen = drawableActual.intrinsicWidth * valores[Matrix.MSCALE_X]
        val altoImagen = drawableActual.intrinsicHeight * valores[Matrix.MSCALE_Y]
        var dx = 0f; var dy = 0f

        // Example with width 1000: a 600-wide image gets x 200, centred; a 2000-wide one at x 50
        // moves by -50 to its left edge, at x -1200 by 200 to its right edge.
        if (anchoImagen <= width) {
            dx = (width - anchoImagen) / 2 - valores[Matrix.MTRANS_X]
        } else if (valores[Matrix.MTRANS_X] > 0) dx = -valores[Matrix.MTRANS_X]
        else if (valores[Matrix.MTRANS_X] < width - anchoImagen) dx = width - anchoImagen - valores[Matrix.MTRANS_X]

        if (altoImagen <= height) {
            dy = (height - altoImagen) / 2 - valores[Matrix.MTRANS_Y]
        } else if (valores[Matrix.MTRANS_Y] > 0) dy = -valores[Matrix.MTRANS_Y]
        else if (valores[Matrix.MTRANS_Y] < height - altoImagen) dy = height - altoImagen - valores[Matrix.MTRANS_Y]

        matrizImagen.postTranslate(dx, dy)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Refits on every size change, which also drops any zoom or pan.
        centrarImagenInicial()
    }

    /** Encaja la imagen completa en el visor al cambiar el tamaño de la vista. */
    private fun centrarImagenInicial() {
        val d = drawable ?: return
        // Avoids dividing by a zero intrinsic size and fitting into a view not yet laid out.
        if (width == 0 || height == 0 || d.intrinsicWidth == 0 || d.intrinsicHeight == 0) return
        // Example: a 4000x3000 image in a 1080x1920 view takes min(0.27, 0.64) = 0.27, showing
        // 1080x810 with dy = 555.
        val escala = minOf(width.toFloat() / d.intrinsicWidth, height.toFloat() / d.intrinsicHeight)
        val dx = (width - d.intrinsicWidth * escala) / 2f
        val dy = (height - d.intrinsicHeight * escala) / 2f
        matrizImagen.reset()
        matrizImagen.postScale(escala, escala)
        matrizImagen.postTranslate(dx, dy)
        escalaActual = 1f
        imageMatrix = matrizImagen
    }
}
