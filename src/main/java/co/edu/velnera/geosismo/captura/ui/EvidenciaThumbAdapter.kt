package co.edu.velnera.geosismo.captura.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import co.edu.velnera.geosismo.captura.R
import co.edu.velnera.geosismo.captura.network.model.EvidenciaDto
import coil.load

/**
 * Adapter de las miniaturas de evidencias de un reporte.
 * Carga la imagen usando Coil.
 */
class EvidenciaThumbAdapter(
    private val baseUrl: String,
    private val items: List<EvidenciaDto>,
) : RecyclerView.Adapter<EvidenciaThumbAdapter.ViewHolder>() {

    class ViewHolder(val imageView: ImageView) : RecyclerView.ViewHolder(imageView)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val imageView = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_evidencia_thumb, parent, false) as ImageView
        return ViewHolder(imageView)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        // Une la URL base con la ruta del archivo sin duplicar la barra.
        val url = baseUrl.trimEnd('/') + "/" + item.ruta_archivo.trimStart('/')
        holder.imageView.load(url) { crossfade(true) }
    }

    override fun getItemCount(): Int = items.size
}
