/*
 * Loads one report by the id passed in the Intent, shows its data, a map marker, a photo strip and
 * the evaluations already recorded, and lets qualifying users submit a new evaluation. onCreate
 * sets up the map and spinners and then calls cargar, which fetches the detail in a coroutine and,
 * on success, stores it in reporteActual and hands it to pintar. pintar fills every view and calls
 * pintarEvaluaciones to rebuild the evaluation cards. guardarEvaluacion validates the form, posts
 * it through the repository and calls cargar again on success, so the screen is repainted from
 * fresh server data.
 */
package co.edu.velnera.geosismo.captura

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.ArrayAdapter
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import co.edu.velnera.geosismo.captura.data.SessionManager
import co.edu.velnera.geosismo.captura.databinding.ActivityDetalleReporteBinding
import co.edu.velnera.geosismo.captura.network.model.EvaluacionDto
import co.edu.velnera.geosismo.captura.network.model.ReporteDetalleDto
import co.edu.velnera.geosismo.captura.repository.AppRepository
import co.edu.velnera.geosismo.captura.repository.Resultado
import co.edu.velnera.geosismo.captura.ui.EvidenciaThumbAdapter
import co.edu.velnera.geosismo.captura.util.Labels
import kotlinx.coroutines.launch
import org.osmdroid.config.Configuration
import org.osmdroid.tileprovider.tilesource.TileSourceFactory
import org.osmdroid.util.GeoPoint
import org.osmdroid.views.overlay.Marker

/**
 * Detalle completo de un reporte: datos, mapa, fotos y evaluación técnica.
 *
 * Los ingenieros voluntarios aprobados y los administradores ven además el
 * formulario para registrar una nueva evaluación (clasificación semáforo + observaciones).
 */
class DetalleReporteActivity : AppCompatActivity() {

    private lateinit var binding: ActivityDetalleReporteBinding
    private lateinit var repo: AppRepository
    private lateinit var session: SessionManager
    /**
     * Holds 0 when the Intent has no "reporte_id" extra, and that 0 is still used for the load,
     * the save and the inspection Intent.
     */
    private var reporteId: Int = 0
    /**
     * Stays null until the first successful load, so the evidence button sends an empty code if
     * tapped before then.
     */
    private var reporteActual: ReporteDetalleDto? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // Set before the map view is inflated so osmdroid identifies the app by package name from
        // its first tile request.
        Configuration.getInstance().userAgentValue = packageName
        super.onCreate(savedInstanceState)
        binding = ActivityDetalleReporteBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.toolbar.setNavigationOnClickListener { finish() }

        repo = AppRepository(this)
        session = SessionManager(this)
        reporteId = intent.getIntExtra("reporte_id", 0)

        binding.mapaDetalle.setTileSource(TileSourceFactory.MAPNIK)
        binding.mapaDetalle.setMultiTouchControls(false)

        binding.btnAportarEvidencia.setOnClickListener {
            // Abre la captura con el código del reporte precargado
            startActivity(Intent(this, MainActivity::class.java)
                .putExtra("prefill_codigo", reporteActual?.codigo ?: ""))
        }

        configurarSpinners()
        binding.btnGuardarEvaluacion.setOnClickListener { guardarEvaluacion() }

        cargar()
    }

    override fun onResume() {
        super.onResume()
        // The map view gets the activity's lifecycle forwarded here and in onPause so osmdroid can
        // resume and pause its own work.
        binding.mapaDetalle.onResume()
    }

    override fun onPause() {
        super.onPause()
        binding.mapaDetalle.onPause()
    }

    private fun configurarSpinners() {
        // These raw strings are sent to the server unchanged, because guardarEvaluacion reads
        // selectedItem.toString().
        binding.spinnerNivelDano.adapter = ArrayAdapter(
            this,
            android.R.layout.simple_spinner_dropdown_item,
            listOf("leve", "moderado", "severo", "colapso"),
        )
        // Only the display labels reach the spinner. guardarEvaluacion maps the selected position
        // back through its own list of "si", "restringido" and "no", so the order here must match
        // that list.
        binding.spinnerHabitable.adapter = ArrayAdapter(
            this,
            android.R.layout.simple_spinner_dropdown_item,
            listOf("si" to "Sí", "restringido" to "Restringido", "no" to "No").map { it.second },
        )
    }

    private fun cargar() {
        // The content stays hidden during loading. On failure only the progress bar is hidden, so
        // the screen shows just the toast.
        binding.progressDetalle.visibility = View.VISIBLE
        binding.scrollContenido.visibility = View.GONE
        lifecycleScope.launch {
            when (val r = repo.detalleReporte(reporteId)) {
                is Resultado.Exito -> {
                    // Stored before painting so the evidence button uses the code from the latest
                    // load.
                    reporteActual = r.datos
                    pintar(r.datos)
                    binding.progressDetalle.visibility = View.GONE
                    binding.scrollContenido.visibility = View.VISIBLE
                }
                is Resultado.Fallo -> {
                    binding.progressDetalle.visibility = View.GONE
                    Toast.makeText(this@DetalleReporteActivity, r.mensaje, Toast.LENGTH_LONG).show()
                }
            }
        }
    }

    private fun pintar(r: ReporteDetalleDto) {
        binding.toolbar.title = r.codigo
        binding.txtCodigo.text = r.codigo
        binding.txtTitulo.text = r.titulo
        binding.txtDescripcion.text = r.descripcion

        // A null address becomes the fixed placeholder. A null personas_afectadas counts as 0, so
        // the affected-people line appears only for values above zero.
        val meta = buildString {
            append(r.direccion ?: "Sin dirección registrada")
            append(" · Reportado por ${r.reportante} · ${Labels.fechaCorta(r.created_at)}")
            if ((r.personas_afectadas ?: 0) > 0) {
                append("\n👥 ${r.personas_afectadas} persona(s) afectada(s)")
            }
        }
        binding.txtMeta.text = meta

        binding.pillUrgencia.apply {
            // A level missing from the label map is shown as its raw value. The same fallback
            // applies to estado and tipo_dano below.
            text = Labels.URGENCIA[r.nivel_urgencia] ?: r.nivel_urgencia
            setTextColor(Color.parseColor(Labels.colorUrgencia(r.nivel_urgencia)))
        }
        binding.pillEstado.text = Labels.ESTADO[r.estado] ?: r.estado
        binding.pillTipo.text = Labels.TIPO_DANO[r.tipo_dano] ?: r.tipo_dano

        // Mapa con un marcador en la ubicación del reporte
        val punto = GeoPoint(r.latitud, r.longitud)
        binding.mapaDetalle.controller.setZoom(15.0)
        binding.mapaDetalle.controller.setCenter(punto)
        // Clearing first keeps a reload after saving an evaluation from stacking a second marker
        // on the map.
        binding.mapaDetalle.overlays.clear()
        binding.mapaDetalle.overlays.add(
            Marker(binding.mapaDetalle).apply {
                position = punto
            }
        )
        binding.mapaDetalle.invalidate()

        // Carrusel de evidencias (horizontal)
        if (r.evidencias.isEmpty()) {
            binding.recyclerEvidencias.visibility = View.GONE
            binding.txtSinEvidencia.visibility = View.VISIBLE
        } else {
            binding.recyclerEvidencias.visibility = View.VISIBLE
            binding.txtSinEvidencia.visibility = View.GONE
            // A new layout manager and adapter are built on every paint, so the strip is replaced
            // with the latest evidence list.
            binding.recyclerEvidencias.layoutManager =
                LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
            binding.recyclerEvidencias.adapter = EvidenciaThumbAdapter(session.baseUrl, r.evidencias)
        }

        // Evaluaciones existentes
        pintarEvaluaciones(r.evaluaciones)

        // Formulario de evaluación solo para ingenieros voluntarios aprobados o administradores
        val puedeEvaluar = (session.rolUsuario == "ingeniero" || session.rolUsuario == "admin") &&
            (session.estadoVoluntario == "aprobado" || session.rolUsuario == "admin")
        // An admin passes regardless of estadoVoluntario, an "ingeniero" passes only with
        // "aprobado", and every other role gets both controls hidden.
        binding.formEvaluacion.visibility = if (puedeEvaluar) View.VISIBLE else View.GONE
        binding.btnInspeccionTecnica.visibility = if (puedeEvaluar) View.VISIBLE else View.GONE
        // The listener is set again on each paint and captures the code from that load's report.
        binding.btnInspeccionTecnica.setOnClickListener {
            startActivity(Intent(this, InspeccionTecnicaActivity::class.java)
                .putExtra("reporte_id", reporteId)
                .putExtra("reporte_codigo", r.codigo))
        }
    }

    private fun pintarEvaluaciones(evaluaciones: List<EvaluacionDto>) {
        // Removing the old cards first makes a reload replace the list rather than append
        // duplicates.
        binding.contEvaluaciones.removeAllViews()
        if (evaluaciones.isEmpty()) {
            binding.txtSinEvaluacion.visibility = View.VISIBLE
            return
        }
        binding.txtSinEvaluacion.visibility = View.GONE
        for (ev in evaluaciones) {
            // Tarjeta de la evaluación construida por código
            val panel = LinearLayout(this).apply {
                orientation = LinearLayout.VERTICAL
                setBackgroundResource(R.drawable.bg_card)
                setPadding(dp(14), dp(14), dp(14), dp(14))
                layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                ).apply { bottomMargin = dp(10) }
            }
            // Any value other than "verde" or "rojo", including an unknown one, gets the yellow
            // tag.
            val fondo = when (ev.color_clasificacion) {
                "verde" -> R.drawable.tag_placard_verde
                "rojo" -> R.drawable.tag_placard_rojo
                else -> R.drawable.tag_placard_amarillo
            }
            val encabezado = TextView(this).apply {
                // For example, "verde" with "leve" renders as "  VERDE · leve  ", with spaces
                // padding the tag.
                text = "  ${ev.color_clasificacion.uppercase()} · ${ev.nivel_dano}  "
                setBackgroundResource(fondo)
                setTextColor(Color.WHITE)
                textSize = 11f
                setPadding(dp(4), dp(2), dp(4), dp(2))
            }
            val obs = TextView(this).apply {
                text = ev.observaciones
                setTextColor(Color.parseColor("#171B22"))
                textSize = 13f
                setPadding(0, dp(8), 0, 0)
            }
            panel.addView(encabezado)
            panel.addView(obs)
            // The recommendation row is added only when the value is non-null and not blank.
            ev.recomendacion?.takeIf { it.isNotBlank() }?.let {
                panel.addView(TextView(this).apply {
                    text = "Recomendación: $it"
                    setTextColor(Color.parseColor("#4B5361"))
                    textSize = 12f
                    setPadding(0, dp(6), 0, 0)
                })
            }
            panel.addView(TextView(this).apply {
                text = "Evaluado por ${ev.ingeniero} · ${Labels.fechaCorta(ev.fecha)}"
                setTextColor(Color.parseColor("#4B5361"))
                textSize = 11f
                setPadding(0, dp(6), 0, 0)
            })
            binding.contEvaluaciones.addView(panel)
        }
    }

    private fun guardarEvaluacion() {
        val nivel = binding.spinnerNivelDano.selectedItem.toString()
        // With no radio checked, checkedRadioButtonId is -1, which falls to "amarillo" like any
        // other id.
        val color = when (binding.radioColor.checkedRadioButtonId) {
            R.id.radioVerde -> "verde"
            R.id.radioRojo -> "rojo"
            else -> "amarillo"
        }
        val observaciones = binding.inputObservaciones.text.toString().trim()
        val recomendacion = binding.inputRecomendacion.text.toString().trim()
        // Index order matches the labels in spinnerHabitable. For example, position 1
        // ("Restringido") becomes "restringido", and getOrNull turns an invalid position such as
        // -1 into the default.
        val habitableValores = listOf("si", "restringido", "no")
        // Sin selección válida se toma "restringido"
        val habitable = habitableValores.getOrNull(binding.spinnerHabitable.selectedItemPosition) ?: "restringido"
        // Any earlier error is cleared so a stale message doesn't stay visible during a new
        // attempt.
        binding.txtErrorEval.visibility = View.GONE

        // Observations are the only required field. An empty recommendation is sent as "".
        if (observaciones.isBlank()) {
            binding.txtErrorEval.text = "Escribe las observaciones técnicas."
            binding.txtErrorEval.visibility = View.VISIBLE
            return
        }

        // The button stays disabled while the request runs so a second tap can't send a duplicate.
        // It is re-enabled before either outcome is handled.
        binding.btnGuardarEvaluacion.isEnabled = false
        lifecycleScope.launch {
            val resultado = repo.crearEvaluacion(
                reporteId, nivel, color, observaciones, recomendacion, habitable
            )
            binding.btnGuardarEvaluacion.isEnabled = true
            when (resultado) {
                is Resultado.Exito -> {
                    // On success the repository's data is shown directly as the toast text.
                    Toast.makeText(this@DetalleReporteActivity, resultado.datos, Toast.LENGTH_LONG).show()
                    binding.inputObservaciones.setText("")
                    binding.inputRecomendacion.setText("")
                    // Reloading brings the new evaluation into the list. The spinners and the
                    // radio group keep their selections.
                    cargar()
                }
                is Resultado.Fallo -> {
                    binding.txtErrorEval.text = resultado.mensaje
                    binding.txtErrorEval.visibility = View.VISIBLE
                }
            }
        }
    }

    /**
     * The value is multiplied by screen density and truncated. For example, dp(14) at density
     * 2.625 gives 36.75, which becomes 36 px.
     */
    private fun dp(valor: Int): Int = (valor * resources.displayMetrics.density).toInt()
}
