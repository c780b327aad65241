/*
 * Lists the user's own reports in a vertical list, with pull-to-refresh. Tapping a report opens
 * DetalleReporteActivity with its id. onCreate sets up the toolbar, repository and adapter before
 * the first cargar. cargar then fills the list or shows the failure message in the shared empty
 * label.
 */
package co.edu.velnera.geosismo.captura

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import co.edu.velnera.geosismo.captura.databinding.ActivityListaReportesBinding
import co.edu.velnera.geosismo.captura.repository.AppRepository
import co.edu.velnera.geosismo.captura.repository.Resultado
import co.edu.velnera.geosismo.captura.ui.ReporteAdapter
import kotlinx.coroutines.launch

/** Pantalla "Mis reportes". */
class MisReportesActivity : AppCompatActivity() {

    private lateinit var binding: ActivityListaReportesBinding
    private lateinit var repo: AppRepository
    private lateinit var adapter: ReporteAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityListaReportesBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.toolbar.setNavigationOnClickListener { finish() }
        // The title comes from a string resource, set here in code rather than fixed in the
        // layout.
        binding.toolbar.title = getString(R.string.mis_reportes_titulo)

        repo = AppRepository(this)
        // The "reporte_id" extra key is the same one the evidence screen sends to
        // DetalleReporteActivity.
        adapter = ReporteAdapter { reporte ->
            startActivity(Intent(this, DetalleReporteActivity::class.java)
                .putExtra("reporte_id", reporte.id))
        }
        binding.recyclerLista.layoutManager = LinearLayoutManager(this)
        binding.recyclerLista.adapter = adapter
        binding.swipeRefresh.setOnRefreshListener { cargar() }
        // The label gets its empty-list text before the first load, even though it stays hidden
        // until a result arrives.
        binding.txtVacio.text = getString(R.string.mis_reportes_vacio)

        cargar()
    }

    /**
     * Hides the empty label and shows progress, then fetches through the repository inside
     * lifecycleScope.
     */
    private fun cargar() {
        binding.progressLista.visibility = View.VISIBLE
        binding.txtVacio.visibility = View.GONE
        lifecycleScope.launch {
            when (val res = repo.misReportes()) {
                is Resultado.Exito -> {
                    adapter.submitList(res.datos)
                    // A failed load left its message in this label; the empty list gets its own text back.
                    binding.txtVacio.text = getString(R.string.mis_reportes_vacio)
                    binding.txtVacio.visibility = if (res.datos.isEmpty()) View.VISIBLE else View.GONE
                }
                is Resultado.Fallo -> {
                    // The error message takes over the empty label, and the list keeps whatever it
                    // showed before.
                    binding.txtVacio.text = res.mensaje
                    binding.txtVacio.visibility = View.VISIBLE
                }
            }
            // Both branches reach this point, so the refresh spinner started by a swipe is always
            // stopped.
            binding.progressLista.visibility = View.GONE
            binding.swipeRefresh.isRefreshing = false
        }
    }
}
