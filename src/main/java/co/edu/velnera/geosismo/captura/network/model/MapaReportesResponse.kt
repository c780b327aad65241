package co.edu.velnera.geosismo.captura.network.model

/**
 * Respuesta con los reportes del mapa: envoltura {ok, reportes, error?}.
 */
data class MapaReportesResponse(
    val ok: Boolean,
    val reportes: List<ReporteDto> = emptyList(),
    val error: String? = null
)
