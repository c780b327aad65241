/*
 * Collects a damage report from a form, a map point and a set of photos, then submits it. The map
 * point comes from a tap on the osmdroid map or from the last known device location. Photos come
 * from the camera or the gallery, each tagged with the structural element selected at that moment.
 * They are kept in a list and drawn as thumbnails. On send, the form is validated and the report
 * is created through AppRepository in lifecycleScope. Only after that succeeds are photos
 * compressed, stored as local captures via EvidenceRepository and handed to SyncWorker for
 * background upload.
 */
package co.edu.velnera.geosismo.captura

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import co.edu.velnera.geosismo.captura.databinding.ActivityReportarBinding
import co.edu.velnera.geosismo.captura.repository.AppRepository
import co.edu.velnera.geosismo.captura.repository.EvidenceRepository
import co.edu.velnera.geosismo.captura.repository.Resultado
import co.edu.velnera.geosismo.captura.util.ElementosEstructurales
import co.edu.velnera.geosismo.captura.util.FileUtil
import co.edu.velnera.geosismo.captura.util.LocationHelper
import co.edu.velnera.geosismo.captura.worker.SyncWorker
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.osmdroid.config.Configuration
import org.osmdroid.events.MapEventsReceiver
import org.osmdroid.tileprovider.tilesource.TileSourceFactory
import org.osmdroid.util.GeoPoint
import org.osmdroid.views.overlay.MapEventsOverlay
import org.osmdroid.views.overlay.Marker

class ReportarActivity : AppCompatActivity() {

    private lateinit var binding: ActivityReportarBinding
    private lateinit var repo: AppRepository
    private lateinit var evidenceRepo: EvidenceRepository

    private var marcadorActual: Marker? = null
    private var puntoSeleccionado: GeoPoint? = null
    /**
     * Each photo is paired with the element key read when it was added, so changing the spinner
     * later does not retag photos already in the list.
     */
    private val fotosSeleccionadas = mutableListOf<Pair<File, String>>()
    /**
     * Set by abrirCamara before launching the camera; the result callback reads it back because
     * TakePicture returns only a success flag.
     */
    private var archivoCamaraPendiente: File? = null

    /** Pares (clave guardada, etiqueta visible) de los tipos de daño. */
    private val tiposDano = listOf(
        "estructural" to "Estructural",
        "no_estructural" to "No estructural",
        "deslizamiento" to "Deslizamiento",
        "incendio" to "Incendio",
        "otro" to "Otro"
    )

    /**
     * The image lands in the file whose URI was passed at launch. A cancelled or failed capture
     * adds nothing, and the element tag is read when the result arrives.
     */
    private val lanzarCamara = registerForActivityResult(
        ActivityResultContracts.TakePicture()
    ) { exito ->
        val archivo = archivoCamaraPendiente
        if (exito && archivo != null) {
            fotosSeleccionadas.add(archivo to elementoSeleccionado())
            refrescarMiniaturas()
        }
    }

    /**
     * The element is read once for the whole batch. Any URI that FileUtil cannot copy yields null
     * and is skipped without a message. A cancelled pick gives an empty list and only redraws.
     */
    private val lanzarGaleria = registerForActivityResult(
        ActivityResultContracts.GetMultipleContents()
    ) { uris ->
        val elemento = elementoSeleccionado()
        uris.forEach { uri ->
            FileUtil.copiarDesdeUri(this, uri)?.let { archivo -> fotosSeleccionadas.add(archivo to elemento) }
        }
        refrescarMiniaturas()
    }

    /**
     * A denied camera permission does nothing further, unlike the location request below, which
     * tells the user to tap the map instead.
     */
    private val pedirPermisoCamara = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { concedido ->
        if (concedido) abrirCamara()
    }

    private val pedirPermisoUbicacion = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { concedido ->
        if (concedido) obtenerYColocarUbicacion()
        else Toast.makeText(this, "Sin permiso de ubicación. Marca el punto manualmente en el mapa.", Toast.LENGTH_LONG).show()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before the layout inflates the map view, so tile requests carry the package name as
        // their user agent.
        Configuration.getInstance().userAgentValue = packageName
        super.onCreate(savedInstanceState)
        // Restores the pending camera file saved in onSaveInstanceState under the same key; on a
        // fresh start this stays null.
        archivoCamaraPendiente = savedInstanceState?.getString("archivo_camara_pendiente")?.let(::File)
        binding = ActivityReportarBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.toolbar.setNavigationOnClickListener { finish() }

        repo = AppRepository(this)
        evidenceRepo = EvidenceRepository(this)

        // The spinner shows only labels; its positions match tiposDano, so enviarReporte maps
        // selectedItemPosition back to the stored key.
        binding.spinnerTipoDano.adapter = ArrayAdapter(
            this,
            android.R.layout.simple_spinner_dropdown_item,
            tiposDano.map { it.second }
        )

        // Selector de elemento estructural
        binding.spinnerElemento.adapter = ArrayAdapter(
            this,
            android.R.layout.simple_spinner_dropdown_item,
            ElementosEstructurales.LISTA.map { it.second }
        )

        configurarMapa()

        binding.btnUbicarme.setOnClickListener { usarUbicacionActual() }
        binding.btnTomarFoto.setOnClickListener {
            if (validarElementoElegido()) verificarPermisoCamara()
        }
        binding.btnGaleria.setOnClickListener {
            if (validarElementoElegido()) lanzarGaleria.launch("image/*")
        }
        binding.btnEnviar.setOnClickListener { enviarReporte() }

        binding.btnVerGuia.setOnClickListener {
            startActivity(
                Intent(this, GuiaFotosActivity::class.java)
                    .putExtra("tipo", "ciudadana")
            )
        }
    }

    /** Clave del elemento seleccionado en el spinner (lo que se guarda). */
    private fun elementoSeleccionado(): String {
        // Indexes LISTA by spinner position. If the selected entry has a blank key,
        // validarElementoElegido rejects it.
        return ElementosEstructurales.LISTA[binding.spinnerElemento.selectedItemPosition].first
    }

    /** El elemento estructural no es opcional. */
    private fun validarElementoElegido(): Boolean {
        // Both photo buttons pass through this check, so no photo can be added without an element;
        // the field's label string is reused as the prompt.
        if (elementoSeleccionado().isBlank()) {
            Toast.makeText(this, R.string.elemento_estructural_label, Toast.LENGTH_LONG).show()
            return false
        }
        return true
    }

    /**
     * MapView needs the activity lifecycle forwarded to pause and resume its tile loading.
     */
    override fun onResume() { super.onResume(); binding.mapaReportar.onResume() }
    override fun onPause() { super.onPause(); binding.mapaReportar.onPause() }

    private fun configurarMapa() {
        binding.mapaReportar.setTileSource(TileSourceFactory.MAPNIK)
        binding.mapaReportar.setMultiTouchControls(true)
        // Starting view until the user taps or locates: zoom 12 on fixed coordinates.
        binding.mapaReportar.controller.setZoom(12.0)
        binding.mapaReportar.controller.setCenter(GeoPoint(4.6486, -74.0819))

        val receptor = object : MapEventsReceiver {
            // Returning true consumes the tap. Long presses return false and are left to other
            // overlays.
            override fun singleTapConfirmedHelper(p: GeoPoint): Boolean {
                colocarMarcador(p)
                return true
            }
            override fun longPressHelper(p: GeoPoint): Boolean = false
        }
        binding.mapaReportar.overlays.add(MapEventsOverlay(receptor))
    }

    /**
     * Keeps at most one marker: the previous one is removed before the new one is added, and
     * invalidate forces a redraw. The label shows five decimals, e.g. 4.6486, -74.0819 prints as
     * 4.64860, -74.08190.
     */
    private fun colocarMarcador(punto: GeoPoint) {
        puntoSeleccionado = punto
        marcadorActual?.let { binding.mapaReportar.overlays.remove(it) }
        val marker = Marker(binding.mapaReportar).apply {
            position = punto
        }
        binding.mapaReportar.overlays.add(marker)
        marcadorActual = marker
        binding.mapaReportar.invalidate()
        binding.txtCoords.text = String.format("%.5f, %.5f", punto.latitude, punto.longitude)
    }

    private fun usarUbicacionActual() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
            == PackageManager.PERMISSION_GRANTED) {
            obtenerYColocarUbicacion()
        } else {
            pedirPermisoUbicacion.launch(Manifest.permission.ACCESS_FINE_LOCATION)
        }
    }

    private fun obtenerYColocarUbicacion() {
        // Uses only the last known location and requests no fresh fix, so on a device with no
        // recent fix this returns null and the user is told to tap the map.
        val loc = LocationHelper.ultimaUbicacionConocida(this)
        if (loc == null) {
            Toast.makeText(this, "No se pudo obtener tu ubicación todavía. Marca el punto manualmente si prefieres.", Toast.LENGTH_LONG).show()
            return
        }
        val punto = GeoPoint(loc.latitude, loc.longitude)
        // Zooms closer than the starting 12 so the located point can be checked before sending.
        binding.mapaReportar.controller.setZoom(16.0)
        binding.mapaReportar.controller.setCenter(punto)
        colocarMarcador(punto)
    }

    private fun verificarPermisoCamara() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
            == PackageManager.PERMISSION_GRANTED) {
            abrirCamara()
        } else {
            pedirPermisoCamara.launch(Manifest.permission.CAMERA)
        }
    }

    /** The camera app may outlast this screen: the recreated one still knows which file it writes. */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Written only while a capture is pending; the key must match the one read in onCreate.
        archivoCamaraPendiente?.let { outState.putString("archivo_camara_pendiente", it.path) }
    }

    private fun abrirCamara() {
        // A new file per capture, so earlier photos in the list are never overwritten. The camera
        // app writes into it through the URI from FileUtil.
        val archivo = FileUtil.crearArchivoParaCamara(this)
        archivoCamaraPendiente = archivo
        val uri = FileUtil.uriParaArchivo(this, archivo)
        lanzarCamara.launch(uri)
    }

    /**
     * Rebuilds the whole strip from the list each time. Thumbnails are 72dp squares with an 8dp
     * gap; at density 2.0 that is 144 px and a 16 px margin.
     */
    private fun refrescarMiniaturas() {
        binding.contFotos.removeAllViews()
        fotosSeleccionadas.forEach { (archivo, _) ->
            val iv = ImageView(this).apply {
                val tam = (72 * resources.displayMetrics.density).toInt()
                layoutParams = LinearLayout.LayoutParams(tam, tam).apply {
                    marginEnd = (8 * resources.displayMetrics.density).toInt()
                }
                scaleType = ImageView.ScaleType.CENTER_CROP
                setImageURI(Uri.fromFile(archivo))
            }
            binding.contFotos.addView(iv)
        }
    }

    private fun enviarReporte() {
        val titulo = binding.inputTitulo.text.toString().trim()
        val descripcion = binding.inputDescripcion.text.toString().trim()
        val direccion = binding.inputDireccion.text.toString().trim()
        val tipoDano = tiposDano[binding.spinnerTipoDano.selectedItemPosition].first
        // Empty or non-numeric input becomes 0.
        val personas = binding.inputPersonas.text.toString().toIntOrNull() ?: 0
        // Any unmatched radio id, including none checked (-1), falls back to "medio".
        val urgencia = when (binding.radioUrgencia.checkedRadioButtonId) {
            R.id.urgBajo -> "bajo"
            R.id.urgAlto -> "alto"
            R.id.urgCritico -> "critico"
            else -> "medio"
        }
        // Copied into a local val so it smart-casts to non-null inside the coroutine.
        val punto = puntoSeleccionado

        // Clears an earlier error before validating again.
        binding.txtError.visibility = View.GONE

        if (titulo.isBlank() || descripcion.isBlank()) {
            mostrarError("Completa al menos el título y la descripción del daño.")
            return
        }
        // La foto es opcional, pero el punto en el mapa no
        if (punto == null) {
            mostrarError("Marca la ubicación del daño en el mapa antes de enviar.")
            return
        }

        // Disabling the button stops a second tap from creating another report while this one is
        // in flight.
        binding.progressReportar.visibility = View.VISIBLE
        binding.btnEnviar.isEnabled = false

        // Runs in lifecycleScope, so the work is cancelled if the activity is destroyed.
        lifecycleScope.launch {
            val resultado = repo.crearReporte(
                titulo = titulo,
                descripcion = descripcion,
                direccion = direccion,
                lat = punto.latitude,
                lng = punto.longitude,
                tipoDano = tipoDano,
                personasAfectadas = personas,
                nivelUrgencia = urgencia
            )

            if (resultado is Resultado.Exito) {
                // The report code returned by the repository links every stored photo to this
                // report.
                val codigo = resultado.datos
                if (fotosSeleccionadas.isEmpty()) {
                    Toast.makeText(this@ReportarActivity, "Reporte $codigo enviado correctamente.", Toast.LENGTH_LONG).show()
                    finish()
                } else {
                    // Las fotos se guardan localmente y el worker las sube en segundo plano
                    for ((archivo, elemento) in fotosSeleccionadas) {
                        // Compression runs on Dispatchers.Default, off the main thread. Photos are
                        // handled one after another, each awaited before the next.
                        val archivoTrabajo = withContext(Dispatchers.Default) {
                            FileUtil.comprimirSiEsImagen(archivo)
                        }
                        val mime = FileUtil.mimeTypeDeArchivo(this@ReportarActivity, archivoTrabajo)
                        // Each capture gets an empty description, the report's map point and its
                        // own element key.
                        evidenceRepo.guardarCapturaLocal(
                            codigoReporte = codigo,
                            descripcion = "",
                            archivo = archivoTrabajo,
                            mimeType = mime,
                            lat = punto.latitude,
                            lng = punto.longitude,
                            elementoEstructural = elemento
                        )
                    }
                    // Enqueued only after every capture is saved locally, so the worker finds them
                    // all.
                    SyncWorker.encolar(this@ReportarActivity)
                    Toast.makeText(
                        this@ReportarActivity,
                        "Reporte $codigo enviado. Las ${fotosSeleccionadas.size} foto(s) se están subiendo en segundo plano.",
                        Toast.LENGTH_LONG
                    ).show()
                    finish()
                }
            } else if (resultado is Resultado.Fallo) {
                // Restores the form so the user can retry; the photo list is kept for the next
                // attempt.
                binding.progressReportar.visibility = View.GONE
                binding.btnEnviar.isEnabled = true
                mostrarError(resultado.mensaje)
            }
        }
    }

    /**
     * Errors appear inline below the form rather than as toasts.
     */
    private fun mostrarError(mensaje: String) {
        binding.txtError.text = mensaje
        binding.txtError.visibility = View.VISIBLE
    }
}
