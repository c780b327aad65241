package co.edu.velnera.geosismo.captura.network.model

/**
 * Respuesta con la lista de solicitudes: envoltura {ok, solicitudes, error?}.
 */
data class ListaSolicitudesResponse(
    val ok: Boolean,
    val solicitudes: List<SolicitudDto> = emptyList(),
    val error: String? = null
)
