package co.edu.velnera.geosismo.captura.ui

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import co.edu.velnera.geosismo.captura.R
import co.edu.velnera.geosismo.captura.data.EstadoSubida
import co.edu.velnera.geosismo.captura.data.PendingPhoto
import coil.load
import java.io.File

/**
 * Adapter de las fotos en cola de subida.
 * Muestra la miniatura, el código de reporte, la nota y el estado
 * de subida. Al tocar una foto en estado ERROR, dispara onReintentar().
 */
class PendingPhotoAdapter(
    private val onReintentar: (PendingPhoto) -> Unit,
) : ListAdapter<PendingPhoto, PendingPhotoAdapter.ViewHolder>(DIFF) {

    companion object {
        private val DIFF = object : DiffUtil.ItemCallback<PendingPhoto>() {
            override fun areItemsTheSame(oldItem: PendingPhoto, newItem: PendingPhoto) =
                oldItem.id == newItem.id
            override fun areContentsTheSame(oldItem: PendingPhoto, newItem: PendingPhoto) =
                oldItem == newItem
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_pending_photo, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(getItem(position), onReintentar)
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val imgMiniatura: ImageView = itemView.findViewById(R.id.imgMiniatura)
        private val txtCodigo: TextView = itemView.findViewById(R.id.txtCodigo)
        private val txtDescripcion: TextView = itemView.findViewById(R.id.txtDescripcion)
        private val txtEstado: TextView = itemView.findViewById(R.id.txtEstado)

        fun bind(foto: PendingPhoto, onReintentar: (PendingPhoto) -> Unit) {
            txtCodigo.text = foto.codigoReporte

            // Texto que el usuario dio al capturar (si lo llenó).
            val descripcion = foto.descripcion
            txtDescripcion.text = if (descripcion.isBlank()) "Sin nota" else descripcion

            // Coil decodifica la miniatura desde el archivo local.
            imgMiniatura.load(File(foto.rutaArchivoLocal)) { crossfade(true) }

            // Texto y color según el estado de subida.
            val (estadoTexto, estadoColor) = when (foto.estado) {
                EstadoSubida.PENDIENTE -> itemView.context.getString(R.string.estado_pendiente) to "#4B5361"
                EstadoSubida.SUBIENDO -> itemView.context.getString(R.string.estado_subiendo) to "#D8A521"
                EstadoSubida.SUBIDO -> itemView.context.getString(R.string.estado_subido) to "#3F9142"
                EstadoSubida.ERROR -> (foto.ultimoError?.let { "${itemView.context.getString(R.string.estado_error)}: $it" }
                    ?: itemView.context.getString(R.string.estado_error)) to "#C94A3C"
            }
            txtEstado.text = estadoTexto
            txtEstado.setTextColor(Color.parseColor(estadoColor))

            // Tocar una foto con error dispara el reintento.
            itemView.setOnClickListener {
                if (foto.estado == EstadoSubida.ERROR) onReintentar(foto)
            }
        }
    }
}
