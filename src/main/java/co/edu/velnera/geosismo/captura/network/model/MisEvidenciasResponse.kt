package co.edu.velnera.geosismo.captura.network.model

/**
 * Respuesta con las evidencias propias:
 * envoltura {ok, evidencias, error?}.
 */
data class MisEvidenciasResponse(
    val ok: Boolean,
    val evidencias: List<MiEvidenciaDto> = emptyList(),
    val error: String? = null
)
