package co.edu.velnera.geosismo.captura.network.model

/**
 * Wraps an ok flag, an optional ReporteDetalleDto and optional error text, both defaulting to
 * null.
 */
data class DetalleReporteResponse(
    val ok: Boolean,
    val reporte: ReporteDetalleDto? = null,
    val error: String? = null
)
