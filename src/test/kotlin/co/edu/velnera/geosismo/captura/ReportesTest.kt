/*
 * Robolectric tests that drive the report screens against the mock server `servidor`. Each test
 * queues replies with `responder`, opens a screen with `abrir` and works its views. It then polls
 * with `esperar` and reads recorded requests one at a time with `pedido()`. Replies are used in
 * the order requests arrive, so the `responder` calls must follow the order in which the screen
 * and the background sync send requests. The JSON helpers at the top build the server payloads,
 * and the expected texts are derived from those same fields.
 */
package co.edu.velnera.geosismo.captura

import android.Manifest
import android.app.AlertDialog
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.location.Location
import android.location.LocationManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RadioGroup
import android.widget.Spinner
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import co.edu.velnera.geosismo.captura.util.Labels
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.RecordedRequest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.osmdroid.util.GeoPoint
import org.osmdroid.views.MapView
import org.osmdroid.views.overlay.MapEventsOverlay
import org.osmdroid.views.overlay.Marker
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowToast

/** Reportar, el mapa, mis reportes, el detalle, la evaluación, el panel del ingeniero y el tablero. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ReportesTest : PruebaApp() {

    /**
     * Formats the same `created_at` string that every fixture carries, so expected meta lines
     * follow `Labels.fechaCorta` rather than hard-coding its output.
     */
    private val fecha = Labels.fechaCorta("2025-03-05 10:00:00")

    /**
     * Builds one report object as raw JSON. The code is "GS-000" plus the id, so id 1 gives
     * GS-0001 and only one-digit ids give four digits. The address is "Calle <id>", which the map
     * summary shows as "Calle 3" for id 3. `num_evidencias` equals the id, so report 1 lists "1
     * evidencia(s)".
     */
    private fun reporte(id: Int, titulo: String, lat: String, lng: String, urgencia: String, estado: String) =
        """{"id":$id,"codigo":"GS-000$id","titulo":"$titulo","direccion":"Calle $id","lat":"$lat","lng":"$lng",
        "tipo_dano":"estructural","estado":"$estado","nivel_urgencia":"$urgencia","created_at":"2025-03-05 10:00:00",
        "reportante":"Ana Pérez","num_evidencias":$id}"""

    /**
     * Wraps report objects in the ok envelope. An empty list yields "reportes":[], which the list
     * screen must show as its empty message.
     */
    private fun lista(reportes: List<String>) = """{"ok":true,"reportes":[${reportes.joinToString(",")}]}"""

    /**
     * A single evaluation reused by the detail tests. Its `rojo` colour and `severo` level render
     * as the padded label "  ROJO · severo  ", and its `ingeniero` and `fecha` render as the
     * "Evaluado por" line.
     */
    private val evaluacion = """{"id":1,"nivel_dano":"severo","color_clasificacion":"rojo","observaciones":"Grieta a 45°",
        "recomendacion":"Apuntalar","habitable":"no","fecha":"2025-03-05 10:00:00","ingeniero":"Rosa Díaz"}"""

    /**
     * Detail reply for report 7 at 4.6097, -74.0817. Only the state, the evaluation array and the
     * evidence array vary. The evidences default to empty, so no thumbnail requests are made
     * unless a test passes some.
     */
    private fun detalle(estado: String, evaluaciones: String, evidencias: String = "") = """{"ok":true,"reporte":{"id":7,"codigo":"GS-0007",
        "titulo":"Grieta en columna","descripcion":"Grieta diagonal","direccion":"Calle 10","lat":"4.6097","lng":"-74.0817",
        "tipo_dano":"estructural","personas_afectadas":3,"estado":"$estado","nivel_urgencia":"alto",
        "created_at":"2025-03-05 10:00:00","reportante":"Ana Pérez","evaluaciones":[$evaluaciones],"evidencias":[$evidencias]}}"""

    /**
     * Opens the detail with `reporte_id` 7, the same id the `detalle` fixture returns.
     */
    private fun abrirDetalle() =
        abrir<DetalleReporteActivity>(Intent(app, DetalleReporteActivity::class.java).putExtra("reporte_id", 7))

    @Test
    fun reportarEnviaElFormularioYLaSincronizacionSubeSusFotos() {
        iniciarSesion()
        // Grants fine location and plants a last known GPS fix, so `btnUbicarme` fills in the
        // 4.6097, -74.0817 that later appear as the `lat` and `lng` fields.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val gps = shadowOf(app.getSystemService(LocationManager::class.java))
        gps.setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        gps.setLastKnownLocation(LocationManager.GPS_PROVIDER,
            Location(LocationManager.GPS_PROVIDER).apply { latitude = 4.6097; longitude = -74.0817 })
        // Red con internet validado: la restricción CONNECTED del trabajo de sincronización se cumple.
        val red = app.getSystemService(ConnectivityManager::class.java)
        val capacidades = ShadowNetworkCapabilities.newInstance()
        shadowOf(capacidades).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(capacidades).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        shadowOf(red).setNetworkCapabilities(red.activeNetwork, capacidades)

        val reportar = abrir<ReportarActivity>()
        reportar.escribir(R.id.inputTitulo, "Grieta en columna")
        reportar.escribir(R.id.inputDescripcion, "Grieta diagonal")
        reportar.escribir(R.id.inputDireccion, "Calle 10")
        reportar.escribir(R.id.inputPersonas, "4")
        // Spinner position 3 must map to `tipo_dano` "incendio", as the create request asserts
        // below.
        reportar.findViewById<Spinner>(R.id.spinnerTipoDano).setSelection(3)
        reportar.findViewById<RadioGroup>(R.id.radioUrgencia).check(R.id.urgAlto)
        // Position 2 of the element spinner must map to "columnas", which travels with the queued
        // photo and shows up in the later upload, not in the create request.
        reportar.findViewById<Spinner>(R.id.spinnerElemento).setSelection(2)
        reportar.tocar(R.id.btnGaleria)
        // The picked image must appear as a drawable in the first child of `contFotos` before
        // sending.
        reportar.elegir(imagen("columna.jpg"))
        assertNotNull((reportar.findViewById<ViewGroup>(R.id.contFotos).getChildAt(0) as ImageView).drawable)
        reportar.tocar(R.id.btnUbicarme)
        // Three replies in request order: the create (201), the code lookup the sync makes for
        // GS-0007, and the evidence upload (201).
        responder("""{"ok":true,"codigo":"GS-0007","id":7}""", 201)
        responder("""{"ok":true,"reporte":{"id":7,"codigo":"GS-0007","titulo":"Grieta en columna","estado":"nuevo"}}""")
        responder("""{"ok":true,"mensaje":"Evidencia subida al reporte GS-0007."}""", 201)
        // Sending closes the screen once the server answers. The toast counts the one queued
        // photo.
        reportar.tocar(R.id.btnEnviar)
        esperar { reportar.isFinishing }
        assertEquals("Reporte GS-0007 enviado. Las 1 foto(s) se están subiendo en segundo plano.",
            ShadowToast.getTextOfLatestToast())
        // The first recorded request is the create. Its text fields carry no photo, because photos
        // go through the upload queue.
        assertEquals(
            mapOf(
                "accion" to "crear", "titulo" to "Grieta en columna", "descripcion" to "Grieta diagonal",
                "direccion" to "Calle 10", "lat" to "4.6097", "lng" to "-74.0817", "tipo_dano" to "incendio",
                "personas_afectadas" to "4", "nivel_urgencia" to "alto"
            ),
            pedido().campos()
        )

        // Waits until the background sync has made both later requests and the local photo queue
        // has emptied.
        esperar { servidor.requestCount == 3 && fotosEnCola().isEmpty() }
        // Second request: the lookup by code, sent as the `codigo` query parameter.
        assertEquals("GS-0007", pedido().requestUrl?.queryParameter("codigo"))
        // Third request: the upload, using the id 7 from the lookup reply. Its description is
        // empty because none was typed for the photo.
        assertEquals(
            mapOf("accion" to "subir", "reporte_id" to "7", "descripcion" to "", "elemento_estructural" to "columnas"),
            pedido().campos()
        )
    }

    @Test
    fun laFotoDeLaCamaraSeSumaAlReporteAunqueLaPantallaSeRecreeMientrasSeToma() {
        iniciarSesion()
        val controlador = Robolectric.buildActivity(ReportarActivity::class.java).setup()
        // The element is chosen on the first instance before the screen is recreated by
        // `fotoTrasRecrear`. The assertion then checks that the recreated instance shows exactly
        // one photo.
        controlador.get().findViewById<Spinner>(R.id.spinnerElemento).setSelection(2)
        val reportar = controlador.fotoTrasRecrear(R.id.btnTomarFoto)
        assertEquals(1, reportar.findViewById<ViewGroup>(R.id.contFotos).childCount)
    }

    @Test
    fun reporteExigeTituloDescripcionYPuntoEnElMapa() {
        iniciarSesion()
        val reportar = abrir<ReportarActivity>()
        reportar.escribir(R.id.inputTitulo, "Grieta")
        reportar.escribir(R.id.inputDescripcion, "Grieta en muro")
        // With title and description filled but no point on the map, the location message is what
        // appears.
        reportar.tocar(R.id.btnEnviar)
        assertEquals("Marca la ubicación del daño en el mapa antes de enviar.", reportar.texto(R.id.txtError))

        val mapa = reportar.findViewById<MapView>(R.id.mapaReportar)
        // A confirmed single tap at pixel 50, 60 on the map's events overlay must leave exactly
        // one `Marker`. `txtCoords` shows its position with five decimals.
        mapa.overlays.filterIsInstance<MapEventsOverlay>().single()
            .onSingleTapConfirmed(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 50f, 60f, 0), mapa)
        val punto = mapa.overlays.filterIsInstance<Marker>().single().position
        assertEquals(String.format("%.5f, %.5f", punto.latitude, punto.longitude), reportar.texto(R.id.txtCoords))

        // With the point set, a title of only a space counts as missing, just like an empty
        // description.
        for ((titulo, descripcion) in listOf(" " to "Grieta en muro", "Grieta" to "")) {
            reportar.escribir(R.id.inputTitulo, titulo)
            reportar.escribir(R.id.inputDescripcion, descripcion)
            reportar.tocar(R.id.btnEnviar)
            assertEquals("Completa al menos el título y la descripción del daño.", reportar.texto(R.id.txtError))
        }
        // None of the failed validations reached the server.
        assertEquals(0, servidor.requestCount)
    }

    @Test
    fun mapaPintaLosReportesPorUrgenciaAgrupaLosCercanosYFiltra() {
        iniciarSesion()
        val reportes = listOf(
            reporte(1, "Grieta", "4.60970", "-74.08170", "critico", "nuevo"),
            reporte(2, "Muro caído", "4.60980", "-74.08175", "bajo", "evaluado"),
            reporte(3, "Deslizamiento", "6.25000", "-75.56000", "medio", "nuevo")
        )
        // Contesta cada carga con los reportes que pasan los filtros pedidos.
        servidor.dispatcher = object : Dispatcher() {
            // Answers every load with the reports whose raw JSON contains "campo":"valor" for each
            // filter present in the query. A missing parameter lets everything through. For
            // example, `urgencia=bajo` keeps only report 2, and `estado=evaluado` also keeps only
            // report 2.
            override fun dispatch(request: RecordedRequest) = MockResponse().setBody(lista(reportes.filter { r ->
                listOf("estado" to "estado", "urgencia" to "nivel_urgencia").all { (filtro, campo) ->
                    request.requestUrl?.queryParameter(filtro)?.let { "\"$campo\":\"$it\"" in r } ?: true
                }
            }))
        }
        val mapa = abrir<MapaActivity>()
        val vista = mapa.findViewById<MapView>(R.id.mapaAfectaciones)
        fun marcadores() = vista.overlays.filterIsInstance<Marker>()
        // Calls the click listener the screen set on the marker directly, by reading osmdroid's
        // private `mOnMarkerClickListener` field through reflection.
        fun tocar(marcador: Marker) = (Marker::class.java.getDeclaredField("mOnMarkerClickListener")
            .apply { isAccessible = true }.get(marcador) as Marker.OnMarkerClickListener).onMarkerClick(marcador, vista)
        esperar { mapa.texto(R.id.txtContador) == "3 reportes visibles" }
        // Marker colours follow urgency in reply order: critico #8F1F14, bajo #3F9142, medio
        // #D8A521.
        assertEquals(listOf("#8F1F14", "#3F9142", "#D8A521").map(Color::parseColor),
            marcadores().map { (it.icon as GradientDrawable).color?.defaultColor })

        // «Grieta» tiene a «Muro caído» a unos 12 m: se listan los dos.
        tocar(marcadores()[0])
        // Reports 1 and 2 are close enough to be grouped, so the first tap opens a list titled
        // with the count. Each item reads "code — title".
        val cercanos = shadowOf(ShadowAlertDialog.getLatestAlertDialog())
        assertEquals("2 reportes en este sitio", cercanos.title)
        assertEquals(listOf("GS-0001 — Grieta", "GS-0002 — Muro caído"), cercanos.items.map(CharSequence::toString))
        // Picking item 1 opens that report's own summary dialog.
        cercanos.clickOnItem(1)
        assertEquals("GS-0002 — Muro caído", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).title)
        // «Deslizamiento» está solo: su resumen, y de ahí el detalle.
        tocar(marcadores()[2])
        val resumen = ShadowAlertDialog.getLatestAlertDialog()
        // The summary is the address followed by capitalised labels for urgency, state and damage
        // type.
        assertEquals("Calle 3\n\nUrgencia: Medio\nEstado: Nuevo\nTipo de daño: Estructural", shadowOf(resumen).message)
        resumen.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // Runs the work posted by the button click so the detail launch can be seen.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(3, mapa.abrio<DetalleReporteActivity>().intent.getIntExtra("reporte_id", 0))

        // State spinner position 3 sends an `estado` that only report 2 matches in the dispatcher.
        mapa.findViewById<Spinner>(R.id.spinnerEstado).setSelection(3)
        esperar { mapa.texto(R.id.txtContador) == "1 reportes visibles" }
        assertEquals("Muro caído", marcadores().single().title)
        // Adding the urgency at position 4 on top of that state filter leaves no match.
        mapa.findViewById<Spinner>(R.id.spinnerUrgencia).setSelection(4)
        esperar { mapa.texto(R.id.txtContador) == "0 reportes visibles" }
    }

    @Test
    fun misReportesListaRefrescaYAbreElDetalle() {
        iniciarSesion()
        // Row text is code, title, "date · evidences · reporter", then urgency and state labels
        // (critico → Crítico, en_revision → En revisión).
        val grieta = reporte(1, "Grieta", "4.6", "-74.0", "critico", "en_revision")
        responder(lista(listOf(grieta)))
        val pantalla = abrir<MisReportesActivity>()
        val filas = pantalla.findViewById<RecyclerView>(R.id.recyclerLista)
        val primera = listOf("GS-0001", "Grieta", "$fecha · 1 evidencia(s) · Ana Pérez", "Crítico", "En revisión")
        esperar { filas.filas() == listOf(primera) }
        // The list comes from `accion=mios`.
        assertEquals("mios", pedido().requestUrl?.queryParameter("accion"))

        responder(lista(listOf(grieta, reporte(2, "Muro caído", "4.6", "-74.0", "bajo", "nuevo"))))
        val deslizar = pantalla.findViewById<SwipeRefreshLayout>(R.id.swipeRefresh)
        // Pull to refresh is fired by calling the layout's private `mListener` through reflection.
        val refrescar = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
            .get(deslizar) as SwipeRefreshLayout.OnRefreshListener
        refrescar.onRefresh()
        esperar { filas.filas().size == 2 && filas.filas()[1].firstOrNull() == "GS-0002" }
        // Clicking the second row launches the detail with that row's id 2.
        filas.fila(1).performClick()
        assertEquals(2, pantalla.siguiente().getIntExtra("reporte_id", 0))

        // Tras una carga fallida, una lista vacía vuelve a decir que no hay reportes.
        responder("""{"ok":false,"error":"Sesión expirada."}""", 401)
        refrescar.onRefresh()
        // On a failed load the error text from the server fills the empty-state view.
        esperar { pantalla.texto(R.id.txtVacio) == "Sesión expirada." }
        responder(lista(emptyList()))
        refrescar.onRefresh()
        // A later empty but successful load must replace that error with the empty-list string.
        esperar { pantalla.texto(R.id.txtVacio) == app.getString(R.string.mis_reportes_vacio) }
    }

    @Test
    fun detalleMuestraElReporteYAportaEvidenciaConSuCodigo() {
        iniciarSesion()
        // `%<d` reuses the previous argument, so `foto.format(1)` gives id 1 and the path
        // uploads/ev_1.jpg.
        val foto = """{"id":%d,"tipo":"foto","ruta_archivo":"uploads/ev_%<d.jpg","created_at":"2025-03-05 10:00:00"}"""
        responder(detalle("en_revision", evaluacion, foto.format(1) + "," + foto.format(2)))
        // The two thumbnail requests get 404s. The test only checks that they are requested.
        repeat(2) { responder("", 404) }
        val detalle = abrirDetalle()
        // Las miniaturas se piden al servidor.
        esperar { servidor.requestCount == 3 }
        val url = pedido().requestUrl!!
        assertEquals(listOf("detalle", "7"), listOf(url.queryParameter("accion"), url.queryParameter("id")))
        // Compared as a set because the two thumbnail requests may arrive in either order.
        assertEquals(setOf("/uploads/ev_1.jpg", "/uploads/ev_2.jpg"), setOf(pedido().path, pedido().path))
        assertEquals(
            listOf("Grieta en columna", "Grieta diagonal",
                "Calle 10 · Reportado por Ana Pérez · $fecha\n👥 3 persona(s) afectada(s)", "Alto", "En revisión", "Estructural"),
            listOf(R.id.txtTitulo, R.id.txtDescripcion, R.id.txtMeta, R.id.pillUrgencia, R.id.pillEstado, R.id.pillTipo)
                .map { detalle.texto(it) }
        )
        assertEquals(GeoPoint(4.6097, -74.0817),
            detalle.findViewById<MapView>(R.id.mapaDetalle).overlays.filterIsInstance<Marker>().single().position)
        assertEquals(listOf("  ROJO · severo  ", "Grieta a 45°", "Recomendación: Apuntalar", "Evaluado por Rosa Díaz · $fecha"),
            detalle.findViewById<View>(R.id.contEvaluaciones).textos())
        // Un ciudadano no ve el formulario de evaluación.
        assertEquals(View.GONE, detalle.findViewById<View>(R.id.formEvaluacion).visibility)

        detalle.tocar(R.id.btnAportarEvidencia)
        // The contribute button opens `MainActivity` with the report code already in
        // `inputCodigo`.
        assertEquals("GS-0007", detalle.abrio<MainActivity>().texto(R.id.inputCodigo))
    }

    @Test
    fun evaluacionDeIngenieroAprobadoPideObservacionesYDejaElReporteEvaluado() {
        iniciarSesion("ingeniero", "aprobado")
        responder(detalle("en_revision", ""))
        val detalle = abrirDetalle()
        esperar { detalle.texto(R.id.txtCodigo) == "GS-0007" }
        assertEquals(View.VISIBLE, detalle.findViewById<View>(R.id.formEvaluacion).visibility)
        // Saving with empty observations shows the error and sends nothing, so the request count
        // stays at the single detail load.
        detalle.tocar(R.id.btnGuardarEvaluacion)
        assertEquals("Escribe las observaciones técnicas.", detalle.texto(R.id.txtErrorEval))
        assertEquals(1, servidor.requestCount)

        detalle.escribir(R.id.inputObservaciones, "Grieta a 45°")
        detalle.escribir(R.id.inputRecomendacion, "Apuntalar")
        detalle.findViewById<RadioGroup>(R.id.radioColor).check(R.id.radioRojo)
        // Position 2 of each spinner must map to "severo" and to habitable "no", as the sent
        // fields show.
        detalle.findViewById<Spinner>(R.id.spinnerNivelDano).setSelection(2)
        detalle.findViewById<Spinner>(R.id.spinnerHabitable).setSelection(2)
        // Replies for the save (201) and for the detail reload that follows it, now in state
        // evaluado.
        responder("""{"ok":true,"mensaje":"Evaluación registrada. El reporte GS-0007 quedó evaluado."}""", 201)
        responder(detalle("evaluado", evaluacion))
        detalle.tocar(R.id.btnGuardarEvaluacion)
        // The state pill changes only after the reload, so waiting on it also waits for the save.
        esperar { detalle.texto(R.id.pillEstado) == "Evaluado" }
        assertEquals("Evaluación registrada. El reporte GS-0007 quedó evaluado.", ShadowToast.getTextOfLatestToast())
        assertEquals("  ROJO · severo  ", detalle.findViewById<View>(R.id.contEvaluaciones).textos().first())
        // Discards the initial detail request, so the next `pedido()` is the evaluation create.
        pedido()
        assertEquals(
            mapOf(
                "accion" to "crear", "reporte_id" to "7", "nivel_dano" to "severo", "color_clasificacion" to "rojo",
                "observaciones" to "Grieta a 45°", "recomendacion" to "Apuntalar", "habitable" to "no"
            ),
            pedido().campos()
        )
    }

    @Test
    fun panelDelIngenieroListaLosPendientesYNoSeAbreAUnCiudadano() {
        iniciarSesion("ciudadano")
        // A citizen gets the no-access text and no request is made.
        assertEquals(app.getString(R.string.ingeniero_sin_acceso), abrir<IngenieroActivity>().texto(R.id.txtVacio))
        assertEquals(0, servidor.requestCount)

        iniciarSesion("ingeniero", "aprobado")
        responder(lista(listOf(reporte(1, "Grieta", "4.6", "-74.0", "critico", "nuevo"),
            reporte(4, "Muro caído", "4.6", "-74.0", "alto", "en_revision"))))
        val filas = abrir<IngenieroActivity>().findViewById<RecyclerView>(R.id.recyclerLista)
        // Pending reports are listed in reply order and loaded with `accion=pendientes`.
        esperar { filas.filas().map { it.firstOrNull() } == listOf("GS-0001", "GS-0004") }
        assertEquals("pendientes", pedido().requestUrl?.queryParameter("accion"))
    }

    @Test
    fun tableroMuestraLosTotalesYLosConteos() {
        // No session is started: the dashboard loads its statistics without logging in.
        responder("""{"ok":true,"total_reportes":5,"personas_afectadas":12,"total_evaluaciones":2,"ingenieros_activos":1,
            "por_estado":[{"estado":"nuevo","n":3},{"estado":"evaluado","n":2}],
            "por_urgencia":[{"nivel_urgencia":"critico","n":1},{"nivel_urgencia":"bajo","n":4}],
            "por_tipo":[{"tipo_dano":"incendio","n":1},{"tipo_dano":"estructural","n":4}]}""")
        val tablero = abrir<DashboardActivity>()
        esperar { tablero.texto(R.id.statTotal) == "5" }
        assertEquals("/api/estadisticas.php", pedido().path)
        assertEquals(listOf("12", "2", "1"),
            listOf(R.id.statPersonas, R.id.statEvaluaciones, R.id.statIngenieros).map { tablero.texto(it) })
        // Each breakdown row is "Label: n", with the raw value turned into its display label, for
        // example critico → Crítico and incendio → Incendio.
        assertEquals(listOf("Nuevo: 3", "Evaluado: 2", "Crítico: 1", "Bajo: 4", "Incendio: 1", "Estructural: 4"),
            listOf(R.id.contPorEstado, R.id.contPorUrgencia, R.id.contPorTipo).flatMap { tablero.findViewById<View>(it).textos() })
    }
}
