/*
 * Main capture screen: a logged-in user attaches camera or gallery photos to a report code and a
 * structural element, and each one is stored locally with the last known location and listed in a
 * pending-upload queue. Every capture path ends in guardarCaptura, which validates the inputs,
 * compresses off the main thread, saves through the repository and enqueues SyncWorker. The queue
 * list and the connection label are fed by flows collected in lifecycleScope, and a reconnection
 * also enqueues a sync. archivoCamaraPendiente is the state shared by abrirCamara, the camera
 * result and instance-state saving.
 */
package co.edu.velnera.geosismo.captura

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.ArrayAdapter
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import co.edu.velnera.geosismo.captura.data.PendingPhoto
import co.edu.velnera.geosismo.captura.data.SessionManager
import co.edu.velnera.geosismo.captura.databinding.ActivityMainBinding
import co.edu.velnera.geosismo.captura.repository.EvidenceRepository
import co.edu.velnera.geosismo.captura.ui.PendingPhotoAdapter
import co.edu.velnera.geosismo.captura.util.ConnectivityUtil
import co.edu.velnera.geosismo.captura.util.ElementosEstructurales
import co.edu.velnera.geosismo.captura.util.FileUtil
import co.edu.velnera.geosismo.captura.util.LocationHelper
import co.edu.velnera.geosismo.captura.worker.SyncWorker
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MainActivity : AppCompatActivity() {

    private lateinit var binding: ActivityMainBinding
    private lateinit var adapter: PendingPhotoAdapter

    /** Guarda la ruta del último archivo para cámara hasta que confirme si se
     *  tomó la foto o no.*/
    private var archivoCamaraPendiente: File? = null
    private lateinit var session: SessionManager

    private lateinit var repo: EvidenceRepository

    /**
     * The target file comes from archivoCamaraPendiente, so this relies on abrirCamara having set
     * it or on onCreate restoring it after recreation; a cancelled or failed shot stores nothing.
     */
    private val lanzarCamara =
        registerForActivityResult(ActivityResultContracts.TakePicture()) { exito ->
            val archivo = archivoCamaraPendiente
            if (exito && archivo != null) {
                guardarCaptura(archivo)
            }
        }

    private val lanzarGaleria =
        registerForActivityResult(ActivityResultContracts.GetMultipleContents()) { uris ->
            if (uris.isEmpty()) {
                // El usuario canceló el selector.
                Toast.makeText(this, "No se seleccionó ningún archivo.", Toast.LENGTH_SHORT).show()
            } else {
                // Each selected URI is copied and saved separately, so picking three images yields
                // three queue entries with the same code and element; copies that return null are
                // skipped without a message.
                for (uri in uris) {
                    val archivo = FileUtil.copiarDesdeUri(this, uri)
                    if (archivo != null) guardarCaptura(archivo)
                }
            }
        }

    private val pedirPermisoCamara =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { concedido ->
            if (concedido) abrirCamara()
            else Toast.makeText(this, getString(R.string.permiso_camara_requerido), Toast.LENGTH_LONG).show()
        }

    /**
     * The result is ignored; guardarCaptura asks for the last known location whenever it runs and
     * stores null coordinates when none comes back.
     */
    private val pedirPermisoUbicacion =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { }

    // ── Ciclo de vida ────────────────────────────────────────────────────────

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This is restored before anything else so that a camera result delivered to a recreated
        // activity still finds its file; the key must match the one written in
        // onSaveInstanceState.
        archivoCamaraPendiente = savedInstanceState?.getString("archivo_camara_pendiente")?.let(::File)
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)

        session = SessionManager(this)
        repo    = EvidenceRepository(this)

        // The login check runs before the list, the observers and the worker are set up, so a
        // logged-out user is redirected without starting any sync, and the return keeps the rest
        // of onCreate from running.
        if (!session.estaLogueado) {
            startActivity(Intent(this, LoginActivity::class.java))
            finish()
            return
        }

        // spinner con la lista de elementos estructurales
        binding.spinnerElemento.adapter = ArrayAdapter(
            this,
            android.R.layout.simple_spinner_dropdown_item,
            ElementosEstructurales.LISTA.map { it.second }
        )

        // These need binding already inflated, and observarCola needs the adapter that
        // configurarLista creates, so configurarLista must come first.
        configurarLista()
        configurarBotones()
        observarCola()
        observarConectividad()

        // Pide ubicación al inicio para tener geoetiquetado listo más adelante.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
            != PackageManager.PERMISSION_GRANTED
        ) {
            pedirPermisoUbicacion.launch(Manifest.permission.ACCESS_FINE_LOCATION)
        }

        // encola la sincronización y aplica un código prellenado si llega en el intent
        SyncWorker.encolar(this)

        // An absent or blank extra leaves the code field as it is.
        val codigoPrellenado = intent.getStringExtra("prefill_codigo")
        if (!codigoPrellenado.isNullOrBlank()) {
            binding.inputCodigo.setText(codigoPrellenado)
        }
    }

    // ── Menú Superior ───────────────────────────────────────────────────────────────────

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_main, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.menuAjustes -> {
                startActivity(Intent(this, SettingsActivity::class.java))
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    // ── Configuración de la Interfaz ────────────────────────────────────────────────────────────────
    private fun configurarLista() {
        // The retry callback ignores which photo was tapped and runs a sync for the whole queue.
        adapter = PendingPhotoAdapter(onReintentar = { foto -> reintentarFoto(foto) })
        binding.recyclerCola.layoutManager = LinearLayoutManager(this)
        binding.recyclerCola.adapter = adapter
    }


    private fun configurarBotones() {
        binding.btnTomarFoto.setOnClickListener {
            verificarElementoYAbrir {
                verificarPermisoCamaraYAbrir()
            }
        }

        binding.btnGaleria.setOnClickListener {
            verificarElementoYAbrir {
                lanzarGaleria.launch("image/*")
            }
        }

        binding.btnSincronizar.setOnClickListener {
            SyncWorker.ejecutarAhora(this)
            Toast.makeText(this, "Sincronizando…", Toast.LENGTH_SHORT).show()
        }

        binding.btnVerGuia.setOnClickListener {
            startActivity(
                Intent(this, GuiaFotosActivity::class.java)
                    .putExtra("tipo", "ciudadana")
            )
        }
    }

    /** Exige que haya un elemento estructural seleccionado antes de fotografiar. */
    private fun verificarElementoYAbrir(accion: () -> Unit) {
        // A blank first value marks the placeholder entry; choosing it shows the label string as a
        // toast, and the action never runs.
        val elementoSeleccionado = ElementosEstructurales.LISTA[binding.spinnerElemento.selectedItemPosition].first
        if (elementoSeleccionado.isBlank()) {
            Toast.makeText(this, getString(R.string.elemento_estructural_label), Toast.LENGTH_LONG).show()
            return
        }
        accion()
    }

    private fun observarCola() {
        lifecycleScope.launch {
            // Each emission replaces the adapter's list and switches between the empty-queue text
            // and the list; the collection ends with the activity's lifecycle.
            repo.observarCola().collect { lista ->
                adapter.submitList(lista)
                val vacia = lista.isEmpty()
                binding.txtColaVacia.visibility   = if (vacia) View.VISIBLE else View.GONE
                binding.recyclerCola.visibility   = if (vacia) View.GONE    else View.VISIBLE
            }
        }
    }

    private fun observarConectividad() {
        lifecycleScope.launch {
            // The label updates for both states, and each true emission enqueues a sync, so
            // regaining the connection starts pending uploads.
            ConnectivityUtil.observarConectividad(this@MainActivity).collect { conectado ->
                binding.txtEstadoConexion.text = getString(
                    if (conectado) R.string.estado_conectado else R.string.estado_desconectado
                )
                if (conectado) SyncWorker.encolar(this@MainActivity)
            }
        }
    }

    // ── Captura ──────────────────────────────────────────────────────────────

    private fun verificarPermisoCamaraYAbrir() {
        // When permission is already granted the camera opens directly; otherwise
        // pedirPermisoCamara opens it only after the user grants access.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
            == PackageManager.PERMISSION_GRANTED
        ) {
            abrirCamara()
        } else {
            pedirPermisoCamara.launch(Manifest.permission.CAMERA)
        }
    }

    /** The camera app may outlast this screen: the recreated one still knows which file it writes. */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        archivoCamaraPendiente?.let { outState.putString("archivo_camara_pendiente", it.path) }
    }

    private fun abrirCamara() {
        // The file is stored in the field before the camera launches, so both the result callback
        // and onSaveInstanceState can find it; the camera app writes to the URI derived from it.
        val archivo = FileUtil.crearArchivoParaCamara(this)
        archivoCamaraPendiente = archivo
        val uri = FileUtil.uriParaArchivo(this, archivo)
        lanzarCamara.launch(uri)
    }

    private fun guardarCaptura(archivo: File) {
        // The code and element are read when the result arrives, not when the capture started, so
        // edits made in between apply to the saved photo.
        val codigo   = binding.inputCodigo.text.toString().trim()

        if (codigo.isBlank()) {
            Toast.makeText(this, "Escribe primero el código del reporte (ej. GS-0001).", Toast.LENGTH_LONG).show()
            // A rejected capture deletes its file, so neither camera files nor gallery copies stay
            // on disk without a queue entry.
            archivo.delete()
            return
        }
        val posicion = binding.spinnerElemento.selectedItemPosition
        // This is checked again because the spinner can change between verificarElementoYAbrir and
        // the result arriving.
        val elemento = ElementosEstructurales.LISTA[posicion].first
        if (elemento.isBlank()) {
            Toast.makeText(this, getString(R.string.elemento_estructural_label), Toast.LENGTH_LONG).show()
            archivo.delete()
            return
        }
        val descripcion = binding.inputDescripcion.text.toString().trim()

        // The location is read once on the main thread before the coroutine starts; when it is
        // null, lat and lng are saved as null.
        val ubicacion = LocationHelper.ultimaUbicacionConocida(this)

        lifecycleScope.launch {
            // reduce el tamaño si es imagen
            val archivoFinal = withContext(Dispatchers.Default) {
                // The file returned here may differ from the input, and it is the one whose MIME
                // type is detected and whose path is stored.
                FileUtil.comprimirSiEsImagen(archivo)
            }
            val mime = FileUtil.mimeTypeDeArchivo(this@MainActivity, archivoFinal)

            repo.guardarCapturaLocal(
                codigoReporte   = codigo,
                descripcion     = descripcion,
                archivo         = archivoFinal,
                mimeType        = mime,
                lat             = ubicacion?.latitude,
                lng             = ubicacion?.longitude,
                elementoEstructural = elemento
            )

            Toast.makeText(this@MainActivity, "Foto guardada. Se subirá cuando haya internet.", Toast.LENGTH_SHORT).show()
            // Only the description is cleared; the report code stays, so consecutive photos belong
            // to the same report.
            binding.inputDescripcion.setText("") // limpia la descripción para la siguiente foto
            SyncWorker.encolar(this@MainActivity)
        }
    }

    private fun reintentarFoto(foto: PendingPhoto) {
        // The tapped photo is not passed on; the whole queue is synced immediately.
        SyncWorker.ejecutarAhora(this)
    }

}
