/*
 * Shows engineers and admins a refreshable list of pending reports, and tapping one opens the
 * detail screen with that report's id. onCreate checks the session role first. Only "ingeniero" or
 * "admin" get the repository, adapter, refresh listener and first load; any other role sees a
 * fixed no-access message. cargar() shows the spinner, fetches reportesPendientes in the lifecycle
 * scope, and then either submits the list or shows the failure text.
 */
package co.edu.velnera.geosismo.captura

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import co.edu.velnera.geosismo.captura.data.SessionManager
import co.edu.velnera.geosismo.captura.databinding.ActivityListaReportesBinding
import co.edu.velnera.geosismo.captura.repository.AppRepository
import co.edu.velnera.geosismo.captura.repository.Resultado
import co.edu.velnera.geosismo.captura.ui.ReporteAdapter
import kotlinx.coroutines.launch

/**
 * Panel del ingeniero (rol `ingeniero`/`admin`).
 * Lista los reportes pendientes. Al tocar uno se abre DetalleReporteActivity.
 * Otros roles solo ven un aviso de que no tienen acceso.
 */
class IngenieroActivity : AppCompatActivity() {

    private lateinit var binding: ActivityListaReportesBinding
    /**
     * Assigned only on the allowed-role path, which is also the only path that registers the
     * refresh listener and calls cargar, the sole readers of repo and adapter.
     */
    private lateinit var repo: AppRepository
    private lateinit var adapter: ReporteAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityListaReportesBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.toolbar.setNavigationOnClickListener { finish() }
        binding.toolbar.title = getString(R.string.ingeniero_titulo)

        val rol = SessionManager(this).rolUsuario
        if (rol != "ingeniero" && rol != "admin") {
            mostrarSoloTexto(getString(R.string.ingeniero_sin_acceso))
            // Returning here leaves repo and adapter uninitialized, so nothing below may run for
            // other roles.
            return
        }

        repo = AppRepository(this)
        adapter = ReporteAdapter { reporte ->
            startActivity(
                Intent(this, DetalleReporteActivity::class.java)
                    .putExtra("reporte_id", reporte.id)
            )
        }
        binding.recyclerLista.layoutManager = LinearLayoutManager(this)
        binding.recyclerLista.adapter = adapter

        binding.swipeRefresh.setOnRefreshListener { cargar() }
        binding.txtVacio.text = getString(R.string.ingeniero_vacio)
        cargar()
    }

    private fun mostrarSoloTexto(texto: String) {
        binding.recyclerLista.visibility = View.GONE
        binding.progressLista.visibility = View.GONE
        // Disabling the swipe stops the pull gesture on this screen, which has no list to load.
        binding.swipeRefresh.isEnabled = false
        binding.txtVacio.text = texto
        binding.txtVacio.visibility = View.VISIBLE
    }

    private fun cargar() {
        binding.progressLista.visibility = View.VISIBLE
        binding.txtVacio.visibility = View.GONE
        lifecycleScope.launch {
            when (val res = repo.reportesPendientes()) {
                is Resultado.Exito -> {
                    adapter.submitList(res.datos)
                    // Restores the empty-list text, because an earlier failure may have replaced
                    // it with an error message.
                    binding.txtVacio.text = getString(R.string.ingeniero_vacio)
                    binding.txtVacio.visibility =
                        if (res.datos.isEmpty()) View.VISIBLE else View.GONE
                }
                is Resultado.Fallo -> {
                    binding.txtVacio.text = res.mensaje
                    binding.txtVacio.visibility = View.VISIBLE
                }
            }
            // Placed after the when so both outcomes stop the spinner and the pull-to-refresh
            // indicator.
            binding.progressLista.visibility = View.GONE
            binding.swipeRefresh.isRefreshing = false
        }
    }
}
