package co.edu.velnera.geosismo.captura

import androidx.exifinterface.media.ExifInterface
import co.edu.velnera.geosismo.captura.util.ElementosEstructurales
import co.edu.velnera.geosismo.captura.util.FileUtil
import co.edu.velnera.geosismo.captura.util.Labels
import java.awt.image.BufferedImage
import java.io.File
import javax.imageio.ImageIO
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class UtilTest {

    private val app = RuntimeEnvironment.getApplication()

    /** El tipo MIME sale de la extensión, sin importar mayúsculas; lo desconocido va como JPEG. */
    @Test
    fun mimeSegunLaExtension() {
        val nombres = listOf("a.JPG", "b.jpeg", "c.png", "d.webp", "e.mp4", "f.MOV", "g.txt", "sin_extension")
        assertEquals(
            listOf("image/jpeg", "image/jpeg", "image/png", "image/webp", "video/mp4", "video/quicktime",
                "image/jpeg", "image/jpeg"),
            nombres.map { FileUtil.mimeTypeDeArchivo(app, File(it)) }
        )
    }

    /**
     * Una foto grande queda en JPEG con 1600 px en su lado mayor (y se borra la original), una pequeña
     * no se agranda; un PDF se devuelve sin tocar.
     */
    @Test
    fun comprimirSoloReduceLasImagenesGrandes() {
        fun imagen(nombre: String, ancho: Int, alto: Int) = File(app.cacheDir, nombre).also {
            ImageIO.write(BufferedImage(ancho, alto, BufferedImage.TYPE_INT_RGB), it.extension, it)
        }
        fun medidas(archivo: File) = ImageIO.read(archivo).let { it.width to it.height }

        val grande = imagen("grande.png", 1200, 4000)
        val comprimida = FileUtil.comprimirSiEsImagen(grande)
        assertEquals("grande_c.jpg", comprimida.name)
        assertFalse(grande.exists())
        assertEquals(480 to 1600, medidas(comprimida))

        // La foto de la cámara guarda su orientación al pasar a la copia comprimida.
        val retrato = imagen("pequena.jpg", 800, 600)
        ExifInterface(retrato.absolutePath).apply { setAttribute(ExifInterface.TAG_ORIENTATION, "6"); saveAttributes() }
        val reducida = FileUtil.comprimirSiEsImagen(retrato)
        assertEquals(800 to 600, medidas(reducida))
        assertEquals("6", ExifInterface(reducida.absolutePath).getAttribute(ExifInterface.TAG_ORIENTATION))

        val acta = File(app.cacheDir, "acta.pdf").apply { writeText("%PDF-1.4") }
        assertSame(acta, FileUtil.comprimirSiEsImagen(acta))
        assertEquals("%PDF-1.4", acta.readText())
    }

    /** fechaCorta acorta una fecha SQL y deja igual lo que no lo es; etiquetaDe nombra el elemento. */
    @Test
    fun fechaCortaYEtiquetaDeElemento() {
        val corta = Labels.fechaCorta("2024-03-05 14:30:00")
        assertTrue(corta, Regex("5 mar\\.? 2024").matches(corta))
        assertEquals("2024-03-05", Labels.fechaCorta("2024-03-05"))

        assertEquals(listOf("Columnas", "Sin clasificar", "Sin clasificar"),
            listOf("columnas", "losa", null).map { ElementosEstructurales.etiquetaDe(it) })
    }
}
