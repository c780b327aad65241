/*
 * Shows the user's evidence items as a grid of tappable cells. Submitted lists are compared
 * through DIFF, so only rows whose id or contents changed are rebound. onCreateViewHolder inflates
 * item_mi_evidencia. onBindViewHolder hands the row item, together with the shared baseUrl and
 * onClick, to ViewHolder.bind. bind loads the thumbnail with Coil, toggles the video tag, fills
 * the code and date, and wires the tap.
 */
package co.edu.velnera.geosismo.captura.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import co.edu.velnera.geosismo.captura.R
import co.edu.velnera.geosismo.captura.network.model.MiEvidenciaDto
import coil.load

/**
 * Adapter de la grilla de mis evidencias.
 * Muestra la miniatura, la marca de video, el código de reporte y la fecha.
 */
class MiEvidenciaAdapter(
    private val baseUrl: String,
    private val onClick: (MiEvidenciaDto) -> Unit,
) : ListAdapter<MiEvidenciaDto, MiEvidenciaAdapter.ViewHolder>(DIFF) {

    /**
     * Rows match by id, and a matched row is rebound only when its item is no longer equal under
     * ==.
     */
    companion object {
        private val DIFF = object : DiffUtil.ItemCallback<MiEvidenciaDto>() {
            override fun areItemsTheSame(oldItem: MiEvidenciaDto, newItem: MiEvidenciaDto) =
                oldItem.id == newItem.id
            override fun areContentsTheSame(oldItem: MiEvidenciaDto, newItem: MiEvidenciaDto) =
                oldItem == newItem
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_mi_evidencia, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(getItem(position), baseUrl, onClick)
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val imgMiniatura: ImageView = itemView.findViewById(R.id.imgMiniatura)
        private val tagVideo: TextView = itemView.findViewById(R.id.tagVideo)
        private val txtCodigoReporte: TextView = itemView.findViewById(R.id.txtCodigoReporte)
        private val txtFecha: TextView = itemView.findViewById(R.id.txtFecha)

        /**
         * Holders are recycled, so bind sets every view on each call. The visibility is set both
         * ways so a reused cell never keeps a stale video tag. For example, a baseUrl of "base/"
         * and a ruta_archivo of "/f.jpg" give "base/f.jpg".
         */
        fun bind(item: MiEvidenciaDto, baseUrl: String, onClick: (MiEvidenciaDto) -> Unit) {
            // Miniatura servida por el backend.
            val url = baseUrl.trimEnd('/') + "/" + item.ruta_archivo.trimStart('/')
            imgMiniatura.load(url) { crossfade(true) }

            // La marca solo aparece si la captura es un video.
            tagVideo.visibility = if (item.tipo == "video") View.VISIBLE else View.GONE
            txtCodigoReporte.text = item.reporte_codigo
            // substringBefore returns the whole string when created_at has no space.
            txtFecha.text = item.created_at.substringBefore(' ') // solo la parte de la fecha

            // The listener is replaced on each bind, so the tap always reports the item currently
            // shown.
            itemView.setOnClickListener { onClick(item) }
        }
    }
}
