/*
 * Runs an eight-step wizard in which an inspector fills in a technical inspection for the report
 * passed in the Intent, then submits it through AppRepository with at most one general photo.
 * onCreate reads the report id, closing the screen when it is 0, wires the buttons and shows step
 * 1. irAPaso and mostrarPaso keep exactly one page visible and pasoActual in sync, and the closing
 * summary is rebuilt whenever step 8 is entered. The photo reaches fotoGeneralArchivo through
 * either the camera or the gallery launcher. The camera's target file survives recreation through
 * the saved instance state. On the last step the main button calls enviarInspeccion, which checks
 * the signature, turns the form into string fields and submits them in lifecycleScope.
 */
package co.edu.velnera.geosismo.captura

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.Toast

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope

import co.edu.velnera.geosismo.captura.data.SessionManager
import co.edu.velnera.geosismo.captura.databinding.ActivityInspeccionTecnicaBinding
import co.edu.velnera.geosismo.captura.repository.AppRepository
import co.edu.velnera.geosismo.captura.repository.Resultado
import co.edu.velnera.geosismo.captura.util.FileUtil

import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import kotlinx.coroutines.launch

class InspeccionTecnicaActivity : AppCompatActivity() {

    private lateinit var binding: ActivityInspeccionTecnicaBinding
    private lateinit var repo: AppRepository
    private lateinit var session: SessionManager

    // Datos del reporte recibidos por Intent
    private var reporteId: Int = 0
    /**
     * Stays empty when the Intent has no code, and then shows blank in the banner and in the
     * summary.
     */
    private var reporteCodigo: String = ""

    // ---- Asistente de 8 pasos ----
    private var pasoActual = 1
    /**
     * Must equal the sizes of paginas and nombresPaso, because mostrarPaso indexes both with paso
     * - 1; for example, step 8 reads index 7.
     */
    private val totalPasos = 8

    /** Las 8 pantallas (un LinearLayout por paso), en el mismo orden. */
    private val paginas: List<LinearLayout> by lazy {
        // Lazy because binding is only assigned in onCreate; the first access happens in
        // mostrarPaso(1) at the end of onCreate.
        listOf(
            binding.pagina1, binding.pagina2, binding.pagina3, binding.pagina4,
            binding.pagina5, binding.pagina6, binding.pagina7, binding.pagina8
        )
    }

    /** Nombre corto de cada paso (para el indicador). */
    private val nombresPaso = listOf(
        "Ubicación", "Edificación", "Exterior", "Interior",
        "Riesgos", "Clasificación", "Evidencias", "Cierre"
    )

    // -------- Evidencia fotográfica general --------
    // Solo se conserva el último archivo elegido; cada foto nueva
    // reemplaza también la miniatura de previsualización.
    private var fotoGeneralArchivo: File? = null
    /**
     * The file handed to the camera, kept separate from fotoGeneralArchivo so that a cancelled
     * capture leaves the previous photo and preview untouched.
     */
    private var archivoCamaraPendiente: File? = null

    /**
     * Registered as a property initializer so the launcher exists before the activity starts,
     * which registerForActivityResult requires.
     */
    private val lanzarCamara = registerForActivityResult(
        ActivityResultContracts.TakePicture()
    ) { exito ->
        val capturada = archivoCamaraPendiente
        // TakePicture only reports success; the image itself is in the pending file, so both must
        // be present before it replaces the current photo.
        if (exito && capturada != null) {
            fotoGeneralArchivo = capturada
            binding.imgFotoGeneral.setImageURI(Uri.fromFile(capturada))
        }
    }

    private val lanzarGaleria = registerForActivityResult(
        ActivityResultContracts.GetContent()
    ) { uri: Uri? ->
        if (uri != null) {
            // The picked content is copied into a File for the upload; if that returns null, the
            // previous photo and preview are kept.
            val archivo = FileUtil.copiarDesdeUri(this, uri)
            if (archivo != null) {
                fotoGeneralArchivo = archivo
                // The preview is shown from the picked uri, while the copy is what gets sent.
                binding.imgFotoGeneral.setImageURI(uri)
            }
        }
    }

    /**
     * When the permission is refused nothing happens, and the user can press the button again to
     * retry.
     */
    private val pedirPermisoCamara = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { concedido -> if (concedido) abrirCamara() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Restored here because the camera callback of a recreated screen is delivered after
        // onCreate and reads this field.
        archivoCamaraPendiente = savedInstanceState?.getString("archivo_camara_pendiente")?.let(::File)
        binding = ActivityInspeccionTecnicaBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // El botón de navegación del toolbar cierra la pantalla.
        binding.toolbar.setNavigationOnClickListener { finish() }

        repo = AppRepository(this)
        session = SessionManager(this)

        // Contexto recibido por Intent.
        reporteId = intent.getIntExtra("reporte_id", 0)
        reporteCodigo = intent.getStringExtra("reporte_codigo") ?: ""
        // finish() does not end onCreate, so the return is needed to skip binding the rest of the
        // screen.
        if (reporteId == 0) {
            Toast.makeText(this, "No se indicó un reporte válido.", Toast.LENGTH_LONG).show()
            finish()
            return
        }

        // Banner de contexto (inspector, reporte, fecha y hora del sistema).
        binding.txtInspector.text =
            "Inspector: ${session.nombreUsuario ?: "—"}  ·  Reporte: $reporteCodigo"
        // Formatted once, at creation, using Colombian Spanish names for the day and month; the
        // text is not refreshed while the screen stays open.
        val fechaHora = SimpleDateFormat(
            "EEEE d 'de' MMMM, yyyy — h:mm a", Locale("es", "CO")
        )
        binding.txtFechaHora.text = "Fecha y hora: ${fechaHora.format(Date())}"

        // Sugerir el nombre del usuario como firma (lo puede editar antes de enviar).
        binding.inputFirma.setText(session.nombreUsuario ?: "")

        // Botones de las guías de fotos de evidencia.
        binding.btnGuiaCiudadana.setOnClickListener { abrirGuia("ciudadana") }
        binding.btnGuiaIngeniero.setOnClickListener { abrirGuia("ingeniero") }
        binding.btnGuiaDanos.setOnClickListener { abrirGuia("danos") }

        // Evidencia fotográfica general (cámara o galería).
        binding.btnTomarFotoGeneral.setOnClickListener { verificarPermisoCamara() }
        // The MIME filter limits the picker to images.
        binding.btnGaleriaFotoGeneral.setOnClickListener { lanzarGaleria.launch("image/*") }

        // Navegación del asistente
        binding.btnAtras.setOnClickListener { irAPaso(pasoActual - 1) }
        binding.btnSiguiente.setOnClickListener {
            // On the last step the same button submits instead of advancing.
            if (pasoActual < totalPasos) irAPaso(pasoActual + 1) else enviarInspeccion()
        }
        mostrarPaso(1)
    }

    private fun abrirGuia(tipo: String) {
        startActivity(Intent(this, GuiaFotosActivity::class.java).putExtra("tipo", tipo))
    }

    private fun verificarPermisoCamara() {
        when {
            // If the permission is already granted, the camera opens directly; otherwise
            // pedirPermisoCamara asks for it and opens the camera on grant.
            ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) ==
                    PackageManager.PERMISSION_GRANTED -> abrirCamara()
            else -> pedirPermisoCamara.launch(Manifest.permission.CAMERA)
        }
    }

    /** The camera app may outlast this screen: the recreated one still knows which file it writes. */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        archivoCamaraPendiente?.let { outState.putString("archivo_camara_pendiente", it.path) }
    }

    private fun abrirCamara() {
        // Each shot gets a new file, and the pending field is set before launching so the result
        // callback can find it.
        val archivo = FileUtil.crearArchivoParaCamara(this)
        archivoCamaraPendiente = archivo
        lanzarCamara.launch(FileUtil.uriParaArchivo(this, archivo))
    }

    /** Avanza o retrocede entre pasos. Al llegar al cierre, arma el resumen. */
    private fun irAPaso(nuevoPaso: Int) {
        // Ignores out-of-range steps; for example, Back on step 1 would ask for 0.
        if (nuevoPaso !in 1..totalPasos) return
        // Built before the page is shown, and again on every entry to step 8, so it reflects the
        // answers as they currently stand.
        if (nuevoPaso == totalPasos) armarResumen()
        mostrarPaso(nuevoPaso)
    }

    /** Muestra solo la pantalla del paso indicado y actualiza indicador y botones. */
    private fun mostrarPaso(paso: Int) {
        // Must be updated first, because the Back and Next handlers compute the next step from it.
        pasoActual = paso
        paginas.forEachIndexed { indice, pagina ->
            pagina.visibility = if (indice == paso - 1) View.VISIBLE else View.GONE
        }
        binding.txtPaso.text = "Paso $paso de $totalPasos — ${nombresPaso[paso - 1]}"
        binding.progressPasos.progress = paso
        // An error left over from a failed submission is hidden when changing steps.
        binding.txtError.visibility = View.GONE
        // INVISIBLE rather than GONE keeps the button's space in the layout on step 1.
        binding.btnAtras.visibility = if (paso == 1) View.INVISIBLE else View.VISIBLE
        binding.btnSiguiente.text =
            if (paso == totalPasos) "Registrar inspección y cerrar" else "Siguiente"
    }

    private fun armarResumen() {
        // Any other selection, including none (-1), reads as green; enviarInspeccion maps the
        // group the same way.
        val clasif = when (binding.radioClasificacion.checkedRadioButtonId) {
            R.id.clasifRojo -> "🔴 Rojo — No habitable"
            R.id.clasifAmarillo -> "🟡 Amarillo — Acceso restringido"
            else -> "🟢 Verde — Habitable"
        }
        // Only three of the five critical questions feed the summary's warning line.
        val alertas = buildList {
            if (binding.radioRiesgoColapso.checkedRadioButtonId == R.id.riesgoColapsoSi) add("riesgo de colapso")
            if (binding.radioImpidenIngreso.checkedRadioButtonId == R.id.impidenSi) add("acceso impedido")
            if (binding.radioComprometeEstabilidad.checkedRadioButtonId == R.id.comprometeSi) add("compromete estabilidad")
        }
        val sb = StringBuilder()
        sb.append("Reporte: $reporteCodigo\n")
        sb.append("Clasificación preliminar: $clasif\n")
        // For example, with collapse risk and blocked access marked, the line reads "⚠ Indicadores
        // marcados: riesgo de colapso, acceso impedido".
        sb.append(if (alertas.isEmpty()) "Sin indicadores críticos de peligro." else "⚠ Indicadores marcados: ${alertas.joinToString(", ")}")
        sb.append("\nFoto general: ").append(if (fotoGeneralArchivo != null) "adjunta ✓" else "no adjunta")
        binding.txtResumen.text = sb.toString()
    }

    /** Convierte una marca en el valor 'si'/'no'. */
    private fun siNo(marcado: Boolean) = if (marcado) "si" else "no"

    private fun enviarInspeccion() {
        // Clears the message from a previous attempt before validating again.
        binding.txtError.visibility = View.GONE

        // Validación mínima: la firma del inspector es obligatoria.
        val firma = binding.inputFirma.text.toString().trim()
        // The text is trimmed first, so a signature made only of spaces counts as missing.
        if (firma.isBlank()) {
            mostrarError("La firma del inspector es obligatoria.")
            return
        }

        // Clasificación seleccionada (por RadioButton).
        val clasificacion = when (binding.radioClasificacion.checkedRadioButtonId) {
            // Same mapping as the summary, but as the plain value that is sent.
            R.id.clasifRojo -> "rojo"
            R.id.clasifAmarillo -> "amarillo"
            else -> "verde"
        }

        // Campos del formulario de inspección. Todos opcionales excepto la firma.
        val campos = mapOf(
            "reporte_id" to reporteId.toString(),
            "id_edificacion" to binding.inputIdEdificacion.text.toString().trim(),
            "direccion_verificada" to binding.inputDireccionVerificada.text.toString().trim(),
            "uso_edificacion" to binding.inputUso.text.toString().trim(),
            "numero_pisos" to binding.inputNumeroPisos.text.toString().trim(),
            "sistema_estructural" to binding.inputSistemaEstructural.text.toString().trim(),
            "edad_aproximada" to binding.inputEdadAproximada.text.toString().trim(),
            "tipo_cubierta" to binding.inputTipoCubierta.text.toString().trim(),
            "ocupacion_momento_sismo" to when (binding.radioOcupada.checkedRadioButtonId) {
                // An unselected occupancy group falls into the else branch and is sent as Sí,
                // while the siNo fields send an unselected group as no.
                R.id.ocupadaNo -> "No"
                R.id.ocupadaNs -> "No sabe"
                else -> "Sí"
            },
            // Evaluación exterior
            "estado_fachada" to binding.inputEstadoFachada.text.toString().trim(),
            "danos_estructurales_ext" to binding.inputDanosEstructuralesExt.text.toString().trim(),
            "danos_no_estructurales_ext" to binding.inputDanosNoEstructuralesExt.text.toString().trim(),
            "grietas_desprendimientos" to binding.inputGrietas.text.toString().trim(),
            "acceso_seguro" to siNo(binding.radioAccesoSeguro.checkedRadioButtonId == R.id.accesoSi),
            // Daños por elemento
            "danos_columnas" to binding.inputDanosColumnas.text.toString().trim(),
            "danos_vigas" to binding.inputDanosVigas.text.toString().trim(),
            "danos_muros" to binding.inputDanosMuros.text.toString().trim(),
            "danos_losas" to binding.inputDanosLosas.text.toString().trim(),
            "estado_escaleras" to binding.inputEscaleras.text.toString().trim(),
            "danos_no_estructurales_int" to binding.inputDanosNoEstructuralesInt.text.toString().trim(),
            // Elementos críticos (Sí/No)
            "riesgo_colapso" to siNo(binding.radioRiesgoColapso.checkedRadioButtonId == R.id.riesgoColapsoSi),
            "desplazamientos_inclinaciones" to siNo(binding.radioDesplazamientos.checkedRadioButtonId == R.id.desplazamientosSi),
            "elementos_sueltos" to siNo(binding.radioElementosSueltos.checkedRadioButtonId == R.id.elementosSueltosSi),
            "danos_comprometen_estabilidad" to siNo(binding.radioComprometeEstabilidad.checkedRadioButtonId == R.id.comprometeSi),
            "condiciones_impiden_ingreso" to siNo(binding.radioImpidenIngreso.checkedRadioButtonId == R.id.impidenSi),
            // Clasificación y cierre
            "clasificacion_preliminar" to clasificacion,
            "observaciones_generales" to binding.inputObservacionesGenerales.text.toString().trim(),
            "anotaciones" to binding.inputAnotaciones.text.toString().trim(),
            "recomendacion_preliminar" to binding.inputRecomendacion.text.toString().trim(),
            "firma_inspector" to firma
        )

        // Estado de carga: bloqueamos la navegación para evitar doble envío.
        binding.progressEnvio.visibility = View.VISIBLE
        // Disabling both buttons blocks stepping away or pressing submit again while the request
        // runs.
        binding.btnSiguiente.isEnabled = false
        binding.btnAtras.isEnabled = false

        lifecycleScope.launch {
            // Suspends until the repository answers; the coroutine belongs to lifecycleScope, so
            // it is cancelled if the screen is destroyed.
            val resultado = repo.crearInspeccion(campos, fotoGeneralArchivo)
            // The loading state is undone before the result is inspected, so after a failure the
            // user can correct the form and send again.
            binding.progressEnvio.visibility = View.GONE
            binding.btnSiguiente.isEnabled = true
            binding.btnAtras.isEnabled = true

            when (resultado) {
                is Resultado.Exito -> {
                    // On success the returned datos text is shown as a toast, and the screen
                    // closes.
                    Toast.makeText(this@InspeccionTecnicaActivity, resultado.datos, Toast.LENGTH_LONG).show()
                    finish()
                }
                is Resultado.Fallo -> mostrarError(resultado.mensaje)
            }
        }
    }

    /**
     * The message stays visible until the next submission attempt or step change hides it.
     */
    private fun mostrarError(mensaje: String) {
        binding.txtError.text = mensaje
        binding.txtError.visibility = View.VISIBLE
    }
}
