/*
 * Tests `sincronizarPendientes` over photos queued in the Room database. For each queued photo
 * still to be sent, sync first looks up the report code. It uploads only when the lookup succeeds
 * and the local file exists. Failures stay as ERROR rows with a message and one more attempt, and
 * photos that were sent or were already SUBIDO are removed.
 */
package co.edu.velnera.geosismo.captura

import co.edu.velnera.geosismo.captura.data.AppDatabase
import co.edu.velnera.geosismo.captura.data.EstadoSubida
import co.edu.velnera.geosismo.captura.data.PendingPhoto
import co.edu.velnera.geosismo.captura.repository.EvidenceRepository
import java.io.File
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class SincronizacionTest : PruebaApp() {

    /**
     * Getters: the DAO comes from the shared database instance, and the repository is new on each
     * use.
     */
    private val dao get() = AppDatabase.getInstance(app).pendingPhotoDao()
    private val repo get() = EvidenceRepository(app)
    private val codigoOk = """{"ok":true,"reporte":{"id":7,"codigo":"RX-1","titulo":"Grieta","estado":"nuevo"}}"""

    private fun archivo(nombre: String) = File(app.cacheDir, nombre).apply { writeBytes(byteArrayOf(1, 2, 3)) }

    /**
     * A queued photo with no element or coordinates, in the given state and with the given attempt
     * count.
     */
    private fun foto(codigo: String, archivo: File, estado: EstadoSubida, intentos: Int = 0) = PendingPhoto(
        codigoReporte = codigo, descripcion = "Grieta", rutaArchivoLocal = archivo.path, nombreArchivo = archivo.name,
        mimeType = "image/jpeg", elementoEstructural = null, latitud = null, longitud = null,
        estado = estado, intentos = intentos
    )

    /**
     * Un código que el servidor no conoce, un archivo que ya no está y una subida rechazada quedan en
     * ERROR con su mensaje e intentos + 1; la buena y la ya subida se borran; se devuelven los conteos.
     */
    @Test
    fun sincronizarMarcaCadaFoto() = runBlocking<Unit> {
        dao.insertar(foto("RX-404", archivo("a.jpg"), EstadoSubida.PENDIENTE))
        dao.insertar(foto("RX-1", File(app.cacheDir, "borrada.jpg"), EstadoSubida.SUBIENDO))
        dao.insertar(foto("RX-1", archivo("c.jpg"), EstadoSubida.ERROR, intentos = 1))
        // Stored with a padded lowercase code and description. The lookup later asks for "RX-1"
        // and the upload sends "Fisura".
        repo.guardarCapturaLocal(" rx-1 ", " Fisura ", archivo("d.jpg"), "image/jpeg", 4.6, -74.0, "columnas")
        dao.insertar(foto("RX-9", archivo("e.jpg"), EstadoSubida.SUBIDO))
        // Four rows count as pending. The SUBIDO row does not.
        assertEquals(4, dao.contarPendientes().first())

        // Replies in request order: RX-404 lookup fails; the missing-file photo's lookup succeeds
        // but no upload follows; c.jpg's lookup succeeds and its upload is rejected; d.jpg's
        // lookup and upload succeed.
        responder("""{"ok":false,"error":"Código no encontrado."}""")
        responder(codigoOk)
        responder(codigoOk)
        responder("""{"ok":false,"error":"Archivo muy grande."}""")
        responder(codigoOk)
        responder("""{"ok":true}""")
        // One photo uploaded and three failed.
        assertEquals(1 to 3, repo.sincronizarPendientes())

        val buscar = "/api/reportes.php?accion=buscar_codigo&codigo="
        val pedidos = List(6) { pedido() }
        assertEquals(
            listOf(buscar + "RX-404", buscar + "RX-1", buscar + "RX-1", "/api/evidencias.php", buscar + "RX-1",
                "/api/evidencias.php"),
            pedidos.map { it.path }
        )
        val subida = pedidos.last()
        // The photo travels as an `archivos[]` file part with its local name.
        assertTrue("name=\"archivos[]\"; filename=\"d.jpg\"" in subida.body.clone().readUtf8())
        assertEquals(mapOf("accion" to "subir", "reporte_id" to "7", "descripcion" to "Fisura",
            "elemento_estructural" to "columnas"), subida.campos())

        // Reversed so the three remaining rows line up with the expected messages. The SUBIDO row
        // and d.jpg are gone.
        val quedan = dao.observarTodas().first().reversed()
        assertEquals(listOf("Código no encontrado.", "El archivo local ya no existe en el teléfono.", "Archivo muy grande."),
            quedan.map { it.ultimoError })
        // The first two went from 0 to 1 attempts. The one already in ERROR went from 1 to 2.
        assertEquals(listOf(EstadoSubida.ERROR to 1, EstadoSubida.ERROR to 1, EstadoSubida.ERROR to 2),
            quedan.map { it.estado to it.intentos })
    }
}
