package co.edu.velnera.geosismo.captura.network.model

// Versión REDUCIDA del reporte
data class ReporteCortoDto(
    val id: Int,
    val codigo: String,
    val titulo: String,
    val estado: String
)
