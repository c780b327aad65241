package co.edu.velnera.geosismo.captura.network.model

/**
 * Respuesta con los voluntarios aprobados: envoltura {ok, voluntarios, error?}.
 */
data class VoluntariosAprobadosResponse(
    val ok: Boolean,
    val voluntarios: List<VoluntarioAprobadoDto> = emptyList(),
    val error: String? = null
)
