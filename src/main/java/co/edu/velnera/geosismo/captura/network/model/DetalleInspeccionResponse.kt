package co.edu.velnera.geosismo.captura.network.model

/**
 * Wraps an ok flag, an optional InspeccionDto and optional error text, both defaulting to null.
 */
data class DetalleInspeccionResponse(
    val ok: Boolean,
    val inspeccion: InspeccionDto? = null,
    val error: String? = null
)
