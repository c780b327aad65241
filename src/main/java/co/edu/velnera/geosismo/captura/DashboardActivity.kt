package co.edu.velnera.geosismo.captura

import android.graphics.Color
import android.os.Bundle
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import co.edu.velnera.geosismo.captura.databinding.ActivityDashboardBinding
import co.edu.velnera.geosismo.captura.network.model.EstadisticasResponse
import co.edu.velnera.geosismo.captura.repository.AppRepository
import co.edu.velnera.geosismo.captura.repository.Resultado
import co.edu.velnera.geosismo.captura.util.Labels
import kotlinx.coroutines.launch

/**
 * Tablero con las estadísticas generales: totales y conteos por estado,
 * urgencia y tipo de daño. Deslizar hacia abajo recarga los datos.
 */
class DashboardActivity : AppCompatActivity() {

    private lateinit var binding: ActivityDashboardBinding
    private lateinit var repo: AppRepository

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityDashboardBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.toolbar.setNavigationOnClickListener { finish() }

        repo = AppRepository(this)
        binding.swipeRefresh.setOnRefreshListener { cargar() }

        cargar()
    }

    private fun cargar() {
        lifecycleScope.launch {
            when (val res = repo.estadisticas()) {
                is Resultado.Exito -> pintar(res.datos)
                // Si falla se dejan los datos anteriores y se avisa con el mensaje.
                is Resultado.Fallo ->
                    Toast.makeText(this@DashboardActivity, res.mensaje, Toast.LENGTH_LONG).show()
            }
            binding.swipeRefresh.isRefreshing = false
        }
    }

    private fun pintar(e: EstadisticasResponse) {
        binding.statTotal.text = e.total_reportes.toString()
        binding.statPersonas.text = e.personas_afectadas.toString()
        binding.statEvaluaciones.text = e.total_evaluaciones.toString()
        binding.statIngenieros.text = e.ingenieros_activos.toString()

        pintarConteos(binding.contPorEstado, Labels.ESTADO,
            e.por_estado.map { it.estado to it.n })
        pintarConteos(binding.contPorUrgencia, Labels.URGENCIA,
            e.por_urgencia.map { it.nivel_urgencia to it.n })
        pintarConteos(binding.contPorTipo, Labels.TIPO_DANO,
            e.por_tipo.map { it.tipo_dano to it.n })
    }

    /** Una fila "Etiqueta: n" por conteo; un código sin etiqueta se muestra tal cual. */
    private fun pintarConteos(
        contenedor: LinearLayout,
        etiquetas: Map<String, String>,
        conteos: List<Pair<String?, Int>>
    ) {
        // Se vacía primero para que al recargar no se dupliquen las filas.
        contenedor.removeAllViews()
        for ((codigo, n) in conteos) {
            val nombre = codigo?.let { etiquetas[it] ?: it } ?: "—"
            contenedor.addView(TextView(this).apply {
                text = "$nombre: $n"
                setTextColor(Color.parseColor("#171B22"))
                textSize = 14f
                setPadding(0, dp(4), 0, dp(4))
            })
        }
    }

    /** Convierte dp a píxeles (truncando). */
    private fun dp(valor: Int): Int = (valor * resources.displayMetrics.density).toInt()
}
