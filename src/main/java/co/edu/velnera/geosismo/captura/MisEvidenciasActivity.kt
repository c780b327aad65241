/*
 * Shows the server's list of evidence items in a three-column grid and lets the user open each
 * one. onCreate builds the repository, session and adapter, then calls cargar, which fetches the
 * list in a coroutine and updates the grid, counter and empty label. Pull-to-refresh runs cargar
 * again. Tapping an item opens mostrarOpciones, which either opens the file's URL in an external
 * viewer or opens DetalleReporteActivity for the item's reporte_id.
 */
package co.edu.velnera.geosismo.captura

import android.app.AlertDialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import co.edu.velnera.geosismo.captura.data.SessionManager
import co.edu.velnera.geosismo.captura.databinding.ActivityMisEvidenciasBinding
import co.edu.velnera.geosismo.captura.network.model.MiEvidenciaDto
import co.edu.velnera.geosismo.captura.repository.AppRepository
import co.edu.velnera.geosismo.captura.repository.Resultado
import co.edu.velnera.geosismo.captura.ui.MiEvidenciaAdapter
import kotlinx.coroutines.launch

/**
 * Galería de evidencias confirmadas por el servidor. Permite ver la foto
 * completa y saltar al reporte.
 */
class MisEvidenciasActivity : AppCompatActivity() {

    /**
     * All four are assigned in onCreate before cargar runs or any listener can fire.
     */
    private lateinit var binding: ActivityMisEvidenciasBinding
    private lateinit var repo: AppRepository
    private lateinit var session: SessionManager
    private lateinit var adapter: MiEvidenciaAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMisEvidenciasBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.toolbar.setNavigationOnClickListener { finish() }

        // The session must exist before the adapter, because the adapter takes session.baseUrl.
        repo = AppRepository(this)
        session = SessionManager(this)

        // The adapter's item callback hands the tapped MiEvidenciaDto to mostrarOpciones.
        adapter = MiEvidenciaAdapter(session.baseUrl) { mostrarOpciones(it) }
        binding.recyclerEvidencias.layoutManager = GridLayoutManager(this, 3)
        binding.recyclerEvidencias.adapter = adapter

        // This listener does not clear the refresh spinner itself; cargar clears it when the
        // coroutine finishes.
        binding.swipeRefresh.setOnRefreshListener { cargar() }
        cargar()
    }

    /**
     * Shows the progress bar and hides the empty label, then loads the list in lifecycleScope, so
     * the request is cancelled if the activity is destroyed.
     */
    private fun cargar() {
        binding.progressLista.visibility = View.VISIBLE
        binding.txtVacio.visibility = View.GONE
        lifecycleScope.launch {
            when (val res = repo.misEvidencias()) {
                is Resultado.Exito -> {
                    adapter.submitList(res.datos)
                    // For example, 4 items show "4 foto(s)/video(s) confirmados en el servidor",
                    // while 0 items leave the counter blank.
                    binding.txtContador.text = if (res.datos.isEmpty()) ""
                    else "${res.datos.size} foto(s)/video(s) confirmados en el servidor"
                    binding.txtVacio.visibility = if (res.datos.isEmpty()) View.VISIBLE else View.GONE
                }
                is Resultado.Fallo -> {
                    // On failure the empty label shows the error message, and the grid keeps the
                    // items it already had.
                    binding.txtVacio.text = res.mensaje
                    binding.txtVacio.visibility = View.VISIBLE
                }
            }
            // Runs after either branch, so both spinners stop on success and on failure.
            binding.progressLista.visibility = View.GONE
            binding.swipeRefresh.isRefreshing = false
        }
    }

    private fun mostrarOpciones(ev: MiEvidenciaDto) {
        val opciones = arrayOf(
            "Ver foto/video completo",
            "Ver reporte ${ev.reporte_codigo}"
        )
        AlertDialog.Builder(this)
            .setTitle(ev.reporte_titulo)
            .setItems(opciones) { _, which ->
                if (which == 0) {
                    // Trimming both sides keeps exactly one slash at the join, so base "X/" and
                    // path "/a/b.jpg" give "X/a/b.jpg".
                    val base = session.baseUrl.trimEnd('/')
                    val url = "$base/${ev.ruta_archivo.trimStart('/')}"
                    // ACTION_VIEW throws if no installed app can handle the URI, so the catch
                    // shows a toast instead of crashing.
                    try {
                        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                    } catch (e: Exception) {
                        Toast.makeText(this, "No se pudo abrir el archivo.", Toast.LENGTH_SHORT).show()
                    }
                } else {
                    // Index 1, the second option, opens the report by its id.
                    startActivity(Intent(this, DetalleReporteActivity::class.java)
                        .putExtra("reporte_id", ev.reporte_id))
                }
            }
            .setNegativeButton(getString(R.string.cerrar), null)
            .show()
    }
}
