package co.edu.velnera.geosismo.captura.network.model

/**
 * Carries an ok flag, optional mensaje and error text, and optional inspeccion_id and
 * evaluacion_id integers.
 */
data class CrearInspeccionResponse(
    val ok: Boolean,
    val mensaje: String? = null,
    val error: String? = null,
    val inspeccion_id: Int? = null,
    val evaluacion_id: Int? = null
)
