package co.edu.velnera.geosismo.captura.network.model

/**
 * Una evidencia, con referencia al reporte al que pertenece.
 */
data class MiEvidenciaDto(
    val id: Int,
    val tipo: String,
    val ruta_archivo: String,
    val descripcion: String? = null,
    val elemento_estructural: String? = null,
    val created_at: String,
    val reporte_id: Int,
    val reporte_codigo: String,
    val reporte_titulo: String
)
