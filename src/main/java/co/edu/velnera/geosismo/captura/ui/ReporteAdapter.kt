/*
 * Lists reports as rows built from item_reporte. ListAdapter diffs submitted lists by id and
 * equality, so only changed rows are rebound. Each bind fills the code and title. It then builds a
 * meta line from Labels.fechaCorta, the evidence count and the optional reporter. The urgency pill
 * takes its label from Labels.URGENCIA, its text color from Labels.colorUrgencia and its
 * background from the urgency level. The state pill takes its label from Labels.ESTADO, and a tap
 * sends the row's ReporteDto to onClick.
 */
package co.edu.velnera.geosismo.captura.ui

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import co.edu.velnera.geosismo.captura.R
import co.edu.velnera.geosismo.captura.network.model.ReporteDto
import co.edu.velnera.geosismo.captura.util.Labels

/**
 * Adapter de la lista de reportes. Cada item se pinta con item_reporte.xml:
 * código, título, meta-línea y dos píldoras (urgencia coloreada + estado).
 * El callback onClick se dispara al tocar un item.
 */
class ReporteAdapter(
    private val onClick: (ReporteDto) -> Unit,
) : ListAdapter<ReporteDto, ReporteAdapter.ViewHolder>(DIFF) {

    /**
     * Items are matched by id, and their contents are compared with ==.
     */
    companion object {
        private val DIFF = object : DiffUtil.ItemCallback<ReporteDto>() {
            override fun areItemsTheSame(old: ReporteDto, new: ReporteDto) = old.id == new.id
            override fun areContentsTheSame(old: ReporteDto, new: ReporteDto) = old == new
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_reporte, parent, false)
        return ViewHolder(view)
    }

    /**
     * The expression body simply returns bind's Unit result.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) =
        holder.bind(getItem(position), onClick)

    /**
     * The views are looked up once per holder and then reused on every bind.
     */
    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val txtCodigo: TextView = view.findViewById(R.id.txtCodigo)
        private val txtTitulo: TextView = view.findViewById(R.id.txtTitulo)
        private val txtMeta: TextView = view.findViewById(R.id.txtMeta)
        private val pillUrgencia: TextView = view.findViewById(R.id.pillUrgencia)
        private val pillEstado: TextView = view.findViewById(R.id.pillEstado)

        // A null num_evidencias shows as 0, and a null reportante drops its separator. For
        // example, a date part F with 3 evidences and no reporter gives "F · 3 evidencia(s)".
        fun bind(reporte: ReporteDto, onClick: (ReporteDto) -> Unit) {
            txtCodigo.text = reporte.codigo
            txtTitulo.text = reporte.titulo
            // Meta-línea: fecha acortada + conteo de evidencias + reportante.
            txtMeta.text = "${Labels.fechaCorta(reporte.created_at)} · " +
                "${reporte.num_evidencias ?: 0} evidencia(s)" +
                (reporte.reportante?.let { " · $it" } ?: "")

            // Píldora de urgencia con color y fondo según el nivel.
            pillUrgencia.text = Labels.URGENCIA[reporte.nivel_urgencia] ?: reporte.nivel_urgencia
            // The color string comes from Labels and is later handed to Color.parseColor.
            val color = Labels.colorUrgencia(reporte.nivel_urgencia)
            // "critico" and "alto" share the red background, and any other unrecognized level
            // falls to the neutral pill.
            val fondo = when (reporte.nivel_urgencia) {
                "critico" -> R.drawable.bg_pill_rojo
                "alto" -> R.drawable.bg_pill_rojo
                "medio" -> R.drawable.bg_pill_amarillo
                "bajo" -> R.drawable.bg_pill_verde
                else -> R.drawable.bg_pill_neutro
            }
            // Color.parseColor throws IllegalArgumentException when the string is not a color
            // format it accepts.
            pillUrgencia.setTextColor(Color.parseColor(color))
            pillUrgencia.setBackgroundResource(fondo)

            // When Labels.ESTADO has no entry for a state, the raw estado value is shown instead.
            pillEstado.text = Labels.ESTADO[reporte.estado] ?: reporte.estado

            // Rebinding replaces the listener, so a recycled row reports its current report.
            itemView.setOnClickListener { onClick(reporte) }
        }
    }
}
