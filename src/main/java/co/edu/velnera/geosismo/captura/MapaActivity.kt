/*
 * Shows reports from the repository as colored dot markers on an osmdroid map, filtered by two
 * spinners for state and urgency. Each spinner change calls cargar, which cancels any pending
 * load, fetches with the selected filter values and hands the list to pintarMarcadores. That
 * method replaces every overlay and stores the list in reportesActuales. Tapping a marker searches
 * that stored list for reports within 60 m, then opens either a chooser dialog or a summary
 * dialog, whose positive button starts DetalleReporteActivity with the report id.
 */
package co.edu.velnera.geosismo.captura

import android.app.AlertDialog
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.location.Location
import android.os.Bundle
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope

import co.edu.velnera.geosismo.captura.databinding.ActivityMapaBinding
import co.edu.velnera.geosismo.captura.network.model.ReporteDto
import co.edu.velnera.geosismo.captura.repository.AppRepository
import co.edu.velnera.geosismo.captura.repository.Resultado
import co.edu.velnera.geosismo.captura.util.Labels

import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import org.osmdroid.config.Configuration
import org.osmdroid.tileprovider.tilesource.TileSourceFactory
import org.osmdroid.util.GeoPoint
import org.osmdroid.views.overlay.Marker

/**
 * Mapa consolidado de afectaciones con marcadores. Muestra los reportes
 * en coordenadas GPS, con color según nivel de urgencia; al tocar un
 * marcador se listan los reportes que comparten ubicación (radio ~60 m).
 */
class MapaActivity : AppCompatActivity() {

    private lateinit var binding: ActivityMapaBinding
    private lateinit var repo: AppRepository
    /**
     * The last list painted; marker taps search it, so it is replaced together with the overlays
     * to keep grouping in step with the markers on screen.
     */
    private var reportesActuales: List<ReporteDto> = emptyList()
    /**
     * Only the most recent load is kept, so it can be cancelled when the filters change.
     */
    private var cargaEnCurso: Job? = null

    /**
     * Pairs of the value sent to the repository and the label shown; spinner positions index
     * straight into this list, so its order must match the adapter built from it.
     */
    private val estados = listOf(
        "" to "Todos los estados",
        "nuevo" to "Nuevo",
        "en_revision" to "En revisión",
        "evaluado" to "Evaluado",
        "cerrado" to "Cerrado"
    )
    private val urgencias = listOf(
        "" to "Toda urgencia",
        "bajo" to "Bajo",
        "medio" to "Medio",
        "alto" to "Alto",
        "critico" to "Crítico"
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        // Set before super.onCreate and the inflate, so the user agent osmdroid sends with tile
        // requests is in place before the map view exists.
        Configuration.getInstance().userAgentValue = packageName
        super.onCreate(savedInstanceState)
        binding = ActivityMapaBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.toolbar.setNavigationOnClickListener { finish() }
        repo = AppRepository(this)

        binding.mapaAfectaciones.setTileSource(TileSourceFactory.MAPNIK)
        binding.mapaAfectaciones.setMultiTouchControls(true)
        binding.mapaAfectaciones.controller.setZoom(12.0)
        // Initial view until data arrives; pintarMarcadores recenters on the first report when the
        // list is not empty.
        binding.mapaAfectaciones.controller.setCenter(GeoPoint(4.6486, -74.0819))

        binding.spinnerEstado.adapter = ArrayAdapter(
            this, android.R.layout.simple_spinner_dropdown_item, estados.map { it.second })
        binding.spinnerUrgencia.adapter = ArrayAdapter(
            this, android.R.layout.simple_spinner_dropdown_item, urgencias.map { it.second })
        // One listener is shared by both spinners; any selection reruns cargar, which reads both
        // spinner positions itself, so pos is not needed.
        val listenerFiltro = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(p: AdapterView<*>?, v: View?, pos: Int, id: Long) = cargar()
            override fun onNothingSelected(p: AdapterView<*>?) {}
        }
        binding.spinnerEstado.onItemSelectedListener = listenerFiltro
        binding.spinnerUrgencia.onItemSelectedListener = listenerFiltro

        // Explicit first load; spinner listeners can also fire during initial layout, and the
        // cancel in cargar keeps only the latest of those loads.
        cargar()
    }

    override fun onResume() { super.onResume(); binding.mapaAfectaciones.onResume() }
    override fun onPause() { super.onPause(); binding.mapaAfectaciones.onPause() }

    private fun cargar() {
        // Position 0 holds a blank value, which takeIf turns into null before it reaches the
        // repository.
        val estado = estados[binding.spinnerEstado.selectedItemPosition].first.takeIf { it.isNotBlank() }
        val urgencia = urgencias[binding.spinnerUrgencia.selectedItemPosition].first.takeIf { it.isNotBlank() }
        binding.progressMapa.visibility = View.VISIBLE
        // A load still in flight was for the previous filters: it must not paint over this one.
        cargaEnCurso?.cancel()
        cargaEnCurso = lifecycleScope.launch {
            when (val r = repo.mapaReportes(estado, urgencia)) {
                is Resultado.Exito -> pintarMarcadores(r.datos)
                is Resultado.Fallo -> {
                    binding.txtContador.text = r.mensaje
                    Toast.makeText(this@MapaActivity, r.mensaje, Toast.LENGTH_LONG).show()
                }
            }
            binding.progressMapa.visibility = View.GONE
        }
    }

    private fun pintarMarcadores(reportes: List<ReporteDto>) {
        // Guarda la lista completa: la agrupación por radio se calcula
        // al tocar cada marcador
        reportesActuales = reportes
        // Clears every overlay, not only markers, so repeated loads do not stack old markers on
        // top of new ones.
        binding.mapaAfectaciones.overlays.clear()
        binding.txtContador.text = "${reportes.size} reportes visibles"
        reportes.forEach { r ->
            val marker = Marker(binding.mapaAfectaciones).apply {
                position = GeoPoint(r.latitud, r.longitud)
                title = r.titulo
                icon = crearIconoPunto(Labels.colorUrgencia(r.nivel_urgencia))
                // Returning true marks the tap as handled, so osmdroid does not also run its
                // default marker click behavior.
                setOnMarkerClickListener { _, _ ->
                    mostrarReportesEnEsePunto(r)
                    true
                }
            }
            binding.mapaAfectaciones.overlays.add(marker)
        }
        binding.mapaAfectaciones.invalidate()
        if (reportes.isNotEmpty()) {
            // Centers on the first report only; the zoom level is left unchanged.
            binding.mapaAfectaciones.controller.setCenter(GeoPoint(reportes[0].latitud, reportes[0].longitud))
        }
    }

    /** Lista todos los reportes a ≤ 60 m del base; si no hay otros, muestra su resumen. */
    private fun mostrarReportesEnEsePunto(base: ReporteDto) {
        // One-element array reused as the output slot of distanceBetween across every filter call.
        val distancia = FloatArray(1)
        // The base report is in the list too, at distance 0, so it counts itself. Example: the
        // base plus reports 30 m and 55 m away give three entries and the chooser; one at 70 m is
        // left out.
        val cercanos = reportesActuales.filter { r ->
            Location.distanceBetween(
                base.latitud, base.longitud, r.latitud, r.longitud, distancia)
            distancia[0] <= 60f
        }
        // Size one means only the base itself is near, so the chooser is skipped.
        if (cercanos.size <= 1) {
            mostrarResumen(base)
            return
        }
        val opciones = cercanos.map { "${it.codigo} — ${it.titulo}" }.toTypedArray()
        AlertDialog.Builder(this)
            .setTitle("${cercanos.size} reportes en este sitio")
            .setItems(opciones) { _, which -> mostrarResumen(cercanos[which]) }
            .setNegativeButton(getString(R.string.cerrar), null)
            .show()
    }

    private fun mostrarResumen(r: ReporteDto) {
        AlertDialog.Builder(this)
            .setTitle("${r.codigo} — ${r.titulo}")
            .setMessage(buildString {
                // The Labels maps are looked up with the raw codes from the DTO.
                append(r.direccion ?: "Sin dirección registrada")
                append("\n\nUrgencia: ${Labels.URGENCIA[r.nivel_urgencia]}")
                append("\nEstado: ${Labels.ESTADO[r.estado]}")
                append("\nTipo de daño: ${Labels.TIPO_DANO[r.tipo_dano]}")
            })
            .setPositiveButton("Ver detalle completo") { _, _ ->
                startActivity(
                    Intent(this, DetalleReporteActivity::class.java)
                        .putExtra("reporte_id", r.id)
                )
            }
            .setNegativeButton(getString(R.string.cerrar), null)
            .show()
    }

    /** Genera un marcador como círculo de color, construido en código con shapes. */
    private fun crearIconoPunto(colorHex: String): Drawable {
        // Sizes are in dp converted to pixels. At density 2.0 the dot is 44 px wide with a 4 px
        // white border, and toInt drops any fraction.
        val tamano = (22 * resources.displayMetrics.density).toInt()
        return GradientDrawable().apply {
            shape = GradientDrawable.OVAL
            setColor(Color.parseColor(colorHex))
            setStroke((2 * resources.displayMetrics.density).toInt(), Color.WHITE)
            setSize(tamano, tamano)
        }.also { it.setBounds(0, 0, tamano, tamano) }
    }
}
