/*
 * Lets the user send a request with a subject, a message and an optional attachment, and lists the
 * requests already sent. The attachment comes by one of two paths: the camera writes into a
 * pending file that becomes the chosen file only on success, or a picked content URI is copied to
 * a local file. Sending checks the fields, locks the button, calls the repository in
 * lifecycleScope, and on success clears the form and reloads the history. The pending camera path
 * is saved in the instance state, so a result that arrives after the screen is recreated still
 * finds its file.
 */
package co.edu.velnera.geosismo.captura

import android.Manifest
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import co.edu.velnera.geosismo.captura.databinding.ActivityContactarBinding
import co.edu.velnera.geosismo.captura.network.model.SolicitudDto
import co.edu.velnera.geosismo.captura.repository.AppRepository
import co.edu.velnera.geosismo.captura.repository.Resultado
import co.edu.velnera.geosismo.captura.util.FileUtil
import kotlinx.coroutines.launch
import java.io.File

/**
 * Pantalla para contactar al equipo.
 *
 * El usuario puede:
 *  - Ver su historial de solicitudes y las respuestas del equipo.
 *  - Escribir un mensaje (asunto + contenido).
 *  - Adjuntar un archivo: foto de la cámara o un archivo del dispositivo.
 */
class ContactarActivity : AppCompatActivity() {

    /**
     * Both are assigned in onCreate before any listener can run, so reading them earlier would
     * throw an uninitialized-property exception.
     */
    private lateinit var binding: ActivityContactarBinding
    private lateinit var repo: AppRepository

    /** Archivo elegido para adjuntar (o null si no hay adjunto). */
    private var archivoElegido: File? = null

    /** Archivo donde la cámara guarda la nueva foto. */
    private var archivoCamaraPendiente: File? = null

    // ===== Lanzadores de cámara / selector / permisos =====

    private val lanzarCamara = registerForActivityResult(
        ActivityResultContracts.TakePicture()
    ) { exito ->
        val archivo = archivoCamaraPendiente ?: return@registerForActivityResult
        // A cancelled capture leaves the attachment chosen before unchanged.
        if (exito) {
            archivoElegido = archivo
            binding.txtArchivoElegido.text = "📷 ${archivo.name}"
        }
    }

    /**
     * All three launchers are registered as field initializers because the Activity Result API
     * requires registration before the activity reaches STARTED.
     */
    private val lanzarSelector = registerForActivityResult(
        ActivityResultContracts.GetContent()
    ) { uri: Uri? ->
        uri ?: return@registerForActivityResult
        // Copia local del archivo elegido para poder adjuntarlo.
        val copia = FileUtil.copiarArchivoGenerico(this, uri)
        // A null copy means the picked content could not be read; the earlier attachment, if any,
        // is kept.
        if (copia != null) {
            archivoElegido = copia
            binding.txtArchivoElegido.text = "📎 ${copia.name}"
        } else {
            Toast.makeText(this, "No se pudo leer el archivo.", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * A denial does nothing, so the user can tap the camera button again to be asked once more.
     */
    private val pedirPermisoCamara = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { concedido -> if (concedido) abrirCamara() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Restored before anything else, because the camera result callback for a recreated screen
        // is delivered after onCreate and reads this field.
        archivoCamaraPendiente = savedInstanceState?.getString("archivo_camara_pendiente")?.let(::File)
        binding = ActivityContactarBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.toolbar.setNavigationOnClickListener { finish() }
        repo = AppRepository(this)

        binding.btnTomarFoto.setOnClickListener { verificarPermisoCamara() }
        binding.btnElegirArchivo.setOnClickListener { lanzarSelector.launch("*/*") }
        binding.btnEnviar.setOnClickListener { enviarSolicitud() }

        // Runs on every creation, recreation included, so the history is fetched again after a
        // rotation.
        cargarMisSolicitudes()
    }

    private fun verificarPermisoCamara() {
        val permitido = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) ==
            PackageManager.PERMISSION_GRANTED
        // When the permission is already granted, the camera opens at once without a dialog.
        if (permitido) abrirCamara() else pedirPermisoCamara.launch(Manifest.permission.CAMERA)
    }

    /** The camera app may outlast this screen: the recreated one still knows which file it writes. */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        archivoCamaraPendiente?.let { outState.putString("archivo_camara_pendiente", it.path) }
    }

    private fun abrirCamara() {
        val archivo = FileUtil.crearArchivoParaCamara(this)
        // Stored before launching, so the result callback and onSaveInstanceState both see the
        // target file.
        archivoCamaraPendiente = archivo
        val uri = FileUtil.uriParaArchivo(this, archivo)
        lanzarCamara.launch(uri)
    }

    private fun enviarSolicitud() {
        val asunto = binding.inputAsunto.text.toString().trim()
        val mensaje = binding.inputMensaje.text.toString().trim()
        // Hides the error from the previous attempt before validating again.
        binding.txtError.visibility = View.GONE

        // Values are trimmed first, so a field holding only spaces, such as "   ", becomes "" and
        // is rejected.
        if (asunto.isBlank() || mensaje.isBlank()) {
            mostrarError("Completa el asunto y el mensaje.")
            return
        }

        binding.progressEnviar.visibility = View.VISIBLE
        // Disabling the button blocks a second submission while one is in flight; both outcomes
        // enable it again below.
        binding.btnEnviar.isEnabled = false

        lifecycleScope.launch {
            // Suspends here; if the activity is destroyed, lifecycleScope cancels the coroutine
            // and the UI updates below never run.
            val res = repo.crearSolicitud(asunto, mensaje, archivoElegido)
            binding.progressEnviar.visibility = View.GONE
            binding.btnEnviar.isEnabled = true
            when (res) {
                is Resultado.Exito -> {
                    Toast.makeText(this@ContactarActivity, res.datos, Toast.LENGTH_LONG).show()
                    // Limpiar el formulario y recargar la lista.
                    binding.inputAsunto.setText("")
                    binding.inputMensaje.setText("")
                    binding.txtArchivoElegido.text = ""
                    // Dropping the reference stops the next request from sending the same
                    // attachment again.
                    archivoElegido = null
                    cargarMisSolicitudes()
                }
                is Resultado.Fallo -> {
                    // The form stays filled so the user can retry without retyping.
                    mostrarError(res.mensaje)
                }
            }
        }
    }

    private fun cargarMisSolicitudes() {
        lifecycleScope.launch {
            // On failure the list already shown is left as it is.
            when (val res = repo.misSolicitudes()) {
                is Resultado.Exito -> pintarSolicitudes(res.datos)
                is Resultado.Fallo -> { /* si falla, simplemente no mostramos historial */ }
            }
        }
    }

    private fun pintarSolicitudes(lista: List<SolicitudDto>) {
        // Clearing first keeps a reload from duplicating the panels.
        binding.contSolicitudes.removeAllViews()
        binding.txtSinSolicitudes.visibility = if (lista.isEmpty()) View.VISIBLE else View.GONE

        for (s in lista) {
            val panel = LinearLayout(this).apply {
                orientation = LinearLayout.VERTICAL
                setBackgroundResource(R.drawable.bg_card)
                setPadding(dp(14), dp(14), dp(14), dp(14))
                layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                ).apply { bottomMargin = dp(10) }
            }

            // Etiqueta de estado (Pendiente / Respondido / Cerrado).
            val textoEstado = when (s.estado) {
                "respondido" -> "Respondido"
                "cerrado" -> "Cerrado"
                else -> "Pendiente"
            }
            // The label mapping above turns any status other than "respondido" or "cerrado", null
            // included, into "Pendiente".
            val tagEstado = TextView(this).apply {
                text = textoEstado
                setBackgroundResource(R.drawable.bg_pill_neutro)
                setTextColor(Color.parseColor("#4B5361"))
                textSize = 11f
                setPadding(dp(8), dp(3), dp(8), dp(3))
            }
            panel.addView(tagEstado)

            val titulo = TextView(this).apply {
                text = s.asunto
                setTextColor(Color.parseColor("#171B22"))
                textSize = 14f
                // Passing the current typeface keeps its font family and only adds bold.
                setTypeface(typeface, Typeface.BOLD)
                setPadding(0, dp(8), 0, 0)
            }
            panel.addView(titulo)

            val cuerpo = TextView(this).apply {
                text = s.mensaje
                setTextColor(Color.parseColor("#4B5361"))
                textSize = 12f
                setPadding(0, dp(4), 0, 0)
            }
            panel.addView(cuerpo)

            // Si ya hubo respuesta del equipo, se muestra aquí.
            if (!s.respuesta.isNullOrBlank()) {
                // Added only for a non-null, non-blank answer, so a panel has either three or four
                // lines of text.
                val resp = TextView(this).apply {
                    text = "Respuesta: ${s.respuesta}"
                    setTextColor(Color.parseColor("#3F9142"))
                    textSize = 12f
                    setPadding(0, dp(8), 0, 0)
                }
                panel.addView(resp)
            }

            binding.contSolicitudes.addView(panel)
        }
    }

    private fun mostrarError(mensaje: String) {
        binding.txtError.text = mensaje
        binding.txtError.visibility = View.VISIBLE
    }

    /**
     * Converts dp to pixels and truncates the result; at a density of 2.75, dp(14) gives 38.5,
     * which becomes 38.
     */
    private fun dp(valor: Int) = (valor * resources.displayMetrics.density).toInt()
}
