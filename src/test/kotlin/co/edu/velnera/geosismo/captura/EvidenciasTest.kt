/*
 * Tests the evidence capture screen, its local upload queue and the gallery of evidence already on
 * the server. A capture is first saved as a PendingPhoto row plus a file. The queue is then
 * drained by the unique WorkManager job sincronizar_evidencias: for each photo it looks up the
 * report by code and then uploads the file, so every upload consumes two queued replies. PruebaApp
 * installs WorkManager with executors that run tasks immediately, so esperar can observe the
 * results. fotosEnCola reads the pending rows straight from the database so they can be compared
 * with what the RecyclerView shows.
 */
package co.edu.velnera.geosismo.captura

import android.Manifest
import android.graphics.BitmapFactory
import android.widget.Spinner
import androidx.recyclerview.widget.RecyclerView
import androidx.work.WorkManager
import co.edu.velnera.geosismo.captura.data.EstadoSubida
import co.edu.velnera.geosismo.captura.repository.EvidenceRepository
import co.edu.velnera.geosismo.captura.util.FileUtil
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.RecordedRequest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast

/** Capturar evidencia, sincronizar la cola y mis evidencias (en un teléfono de tamaño común). */
@Config(qualifiers = "w411dp-h891dp")
class EvidenciasTest : PruebaApp() {

    /**
     * This label is the prefix that a failed queue row shows before the server's error text.
     */
    private val error = app.getString(R.string.estado_error)

    @Test
    fun capturaPideElementoYCodigoYEncolaLaFotoComprimida() {
        iniciarSesion()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val captura = abrir<MainActivity>()
        // The test waits for the connection indicator before picking files, so the screen has
        // finished its start-up checks.
        esperar { captura.texto(R.id.txtEstadoConexion) == app.getString(R.string.estado_conectado) }

        captura.tocar(R.id.btnGaleria)
        // With no structural element chosen, the toast prompts for it and no picker is opened.
        assertEquals(app.getString(R.string.elemento_estructural_label), ShadowToast.getTextOfLatestToast())
        assertNull(shadowOf(captura).nextStartedActivityForResult)

        // Position 1 is the choice that is later expected to be stored as "vigas".
        captura.findViewById<Spinner>(R.id.spinnerElemento).setSelection(1)
        captura.tocar(R.id.btnGaleria)
        captura.elegir(imagen("viga.jpg"))
        // The picker opens, but without a report code the picked file is refused and nothing is
        // written to the evidence folder.
        assertEquals("Escribe primero el código del reporte (ej. GS-0001).", ShadowToast.getTextOfLatestToast())
        assertEquals(0, FileUtil.carpetaEvidencias(app).listFiles()!!.size)

        // The code is typed in lower case, yet the queue row shows GS-0003, so it is upper-cased
        // before saving.
        captura.escribir(R.id.inputCodigo, "gs-0003")
        captura.escribir(R.id.inputDescripcion, "Fisura en viga")
        captura.tocar(R.id.btnGaleria)
        // A 2400×1800 input is stored as 1600×1200, scaled by two thirds so the 4:3 ratio is kept.
        captura.elegir(imagen("viga.jpg", 2400, 1800))
        val cola = captura.findViewById<RecyclerView>(R.id.recyclerCola)
        esperar { cola.filas() == listOf(listOf("GS-0003", "Fisura en viga", app.getString(R.string.estado_pendiente))) }
        assertEquals("Foto guardada. Se subirá cuando haya internet.", ShadowToast.getTextOfLatestToast())
        // The description is cleared after a successful save so the next capture starts empty.
        assertEquals("", captura.texto(R.id.inputDescripcion))
        val foto = fotosEnCola().single()
        assertEquals("vigas", foto.elementoEstructural)
        // inJustDecodeBounds reads only the image size, without decoding the pixels.
        val tamano = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeFile(foto.rutaArchivoLocal, tamano)
        assertEquals(listOf(1600, 1200), listOf(tamano.outWidth, tamano.outHeight))
        // Sin internet validado la cola espera: nada llegó al servidor.
        assertEquals(0, servidor.requestCount)
    }

    @Test
    fun laFotoDeLaCamaraSeEncolaAunqueLaPantallaSeRecreeMientrasSeToma() {
        iniciarSesion()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        // The controller is kept, not just the activity, so fotoTrasRecrear can recreate it while
        // the camera is open.
        val controlador = Robolectric.buildActivity(MainActivity::class.java).setup()
        controlador.get().findViewById<Spinner>(R.id.spinnerElemento).setSelection(1)
        controlador.get().escribir(R.id.inputCodigo, "GS-0003")
        controlador.fotoTrasRecrear(R.id.btnTomarFoto)
        esperar { fotosEnCola().isNotEmpty() }
        // The code and element typed before the recreation must survive it and be saved with the
        // photo.
        assertEquals("GS-0003" to "vigas", fotosEnCola().single().let { it.codigoReporte to it.elementoEstructural })
    }

    @Test
    fun sincronizarSubeLaColaDejaEnErrorElCodigoDesconocidoYReintentaAlTocarlo() {
        iniciarSesion()
        // Both photos are queued through the repository directly, skipping the capture screen.
        runBlocking {
            val repo = EvidenceRepository(app)
            repo.guardarCapturaLocal("GS-0003", "Fisura", imagen("a.jpg"), "image/jpeg", null, null, "vigas")
            repo.guardarCapturaLocal("GS-0099", "", imagen("b.jpg"), "image/jpeg", null, null, "muros")
        }
        val captura = abrir<MainActivity>()
        val cola = captura.findViewById<RecyclerView>(R.id.recyclerCola)
        // Rows can exist before they are bound, so the wait is for both rows to show text.
        esperar { cola.filas().size == 2 && cola.filas().all { it.isNotEmpty() } }

        // The three replies are consumed in order: lookup of GS-0003, its upload, then the failed
        // lookup of GS-0099, which never reaches an upload.
        responder("""{"ok":true,"reporte":{"id":3,"codigo":"GS-0003","titulo":"Grieta","estado":"nuevo"}}""")
        responder("""{"ok":true,"mensaje":"Evidencia subida al reporte GS-0003."}""", 201)
        responder("""{"ok":false,"error":"No existe ningún reporte con el código GS-0099."}""")
        captura.tocar(R.id.btnSincronizar)
        assertEquals("Sincronizando…", ShadowToast.getTextOfLatestToast())
        esperar {
            // Only the failed photo is left. Its empty description shows as "Sin nota", and its
            // status is the error label followed by the server's message.
            cola.filas() == listOf(listOf("GS-0099", "Sin nota", "$error: No existe ningún reporte con el código GS-0099."))
        }
        assertEquals("GS-0003", pedido().requestUrl?.queryParameter("codigo"))
        assertEquals(
            mapOf("accion" to "subir", "reporte_id" to "3", "descripcion" to "Fisura", "elemento_estructural" to "vigas"),
            pedido().campos()
        )
        assertEquals("GS-0099", pedido().requestUrl?.queryParameter("codigo"))
        // A failed photo stays in the pending list with state ERROR instead of being deleted.
        assertEquals(EstadoSubida.ERROR, fotosEnCola().single().estado)

        responder("""{"ok":true,"reporte":{"id":9,"codigo":"GS-0099","titulo":"Muro","estado":"nuevo"}}""")
        responder("""{"ok":true,"mensaje":"Evidencia subida al reporte GS-0099."}""", 201)
        // Tapping the error row retries that photo alone, which uses the two replies just queued.
        cola.fila(0).performClick()
        esperar { cola.filas().isEmpty() && fotosEnCola().isEmpty() }
        assertEquals("GS-0099", pedido().requestUrl?.queryParameter("codigo"))
        assertEquals("9", pedido().campos()["reporte_id"])
    }

    @Test
    fun sincronizarDuranteUnaSubidaNoSubeLaFotoDosVeces() {
        iniciarSesion()
        runBlocking {
            EvidenceRepository(app).guardarCapturaLocal("GS-0003", "", imagen("a.jpg"), "image/jpeg", null, null, "vigas")
        }
        // The latch holds back the upload reply, so the photo stays in SUBIENDO while sync is
        // tapped again.
        val respuesta = CountDownLatch(1)
        val subidas = mutableListOf<RecordedRequest>()
        // This dispatcher replaces the reply queue. Report lookups are answered at once, and only
        // uploads are recorded and held.
        servidor.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                if (request.path != "/api/evidencias.php") {
                    return MockResponse().setBody("""{"ok":true,"reporte":{"id":3,"codigo":"GS-0003","estado":"nuevo"}}""")
                }
                synchronized(subidas) { subidas += request }
                // The server thread blocks for up to 10 seconds, until countDown releases it.
                respuesta.await(10, TimeUnit.SECONDS)
                return MockResponse().setResponseCode(201).setBody("""{"ok":true}""")
            }
        }
        val captura = abrir<MainActivity>()
        captura.tocar(R.id.btnSincronizar)
        esperar { synchronized(subidas) { subidas.size == 1 } }
        assertEquals(EstadoSubida.SUBIENDO, fotosEnCola().single().estado)

        // This second sync starts while the first upload is still waiting, and it must not send
        // the photo again.
        captura.tocar(R.id.btnSincronizar)
        respuesta.countDown()
        val trabajos = { WorkManager.getInstance(app).getWorkInfosForUniqueWork("sincronizar_evidencias").get() }
        // Waiting until all unique work has finished means any late duplicate upload would already
        // be counted.
        esperar { fotosEnCola().isEmpty() && trabajos().all { it.state.isFinished } }
        assertEquals(1, subidas.size)
    }

    @Test
    fun misEvidenciasEnGrillaAbrenLaFotoYElReporte() {
        iniciarSesion()
        // %<d reuses the previous argument. For example, format(2, 3, "Grieta en viga") gives id
        // 2, uploads/ev_2.jpg, day 02, reporte_id 3 and code GS-0003.
        val evidencia = """{"id":%d,"tipo":"foto","ruta_archivo":"uploads/ev_%<d.jpg","created_at":"2025-03-0%<d 09:00:00",
            "reporte_id":%d,"reporte_codigo":"GS-000%<d","reporte_titulo":"%s"}"""
        responder("""{"ok":true,"evidencias":[${evidencia.format(2, 3, "Grieta en viga")},${evidencia.format(1, 1, "Muro")}]}""")
        // The two thumbnail requests get 404 replies, and the grid must still show both entries.
        repeat(2) { responder("", 404) }
        val pantalla = abrir<MisEvidenciasActivity>()
        val grilla = pantalla.findViewById<RecyclerView>(R.id.recyclerEvidencias)
        esperar { grilla.filas() == listOf(listOf("GS-0003", "2025-03-02"), listOf("GS-0001", "2025-03-01")) }
        assertEquals("2 foto(s)/video(s) confirmados en el servidor", pantalla.texto(R.id.txtContador))
        // Las miniaturas se piden al servidor.
        esperar { servidor.requestCount == 3 }
        assertEquals("mias", pedido().requestUrl?.queryParameter("accion"))
        // Thumbnails load in no fixed order, so the paths are compared as a set.
        assertEquals(setOf("/uploads/ev_1.jpg", "/uploads/ev_2.jpg"), setOf(pedido().path, pedido().path))

        grilla.fila(0).performClick()
        val opciones = shadowOf(ShadowAlertDialog.getLatestAlertDialog())
        assertEquals("Grieta en viga", opciones.title)
        assertEquals(listOf("Ver foto/video completo", "Ver reporte GS-0003"), opciones.items.map(CharSequence::toString))
        opciones.clickOnItem(0)
        // The full view opens the server base URL joined with ruta_archivo.
        assertEquals(servidor.url("/uploads/ev_2.jpg").toString(), pantalla.siguiente().dataString)
        grilla.fila(0).performClick()
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1)
        // The report screen receives reporte_id 3 from the first entry, not the evidence id 2.
        assertEquals(3, pantalla.abrio<DetalleReporteActivity>().intent.getIntExtra("reporte_id", 0))
    }
}
