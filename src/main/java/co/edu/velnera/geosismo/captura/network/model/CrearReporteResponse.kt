package co.edu.velnera.geosismo.captura.network.model

/**
 * Carries an ok flag plus optional mensaje, codigo, integer id and error, each defaulting to null.
 */
data class CrearReporteResponse(
    val ok: Boolean,
    val mensaje: String? = null,
    val codigo: String? = null,
    val id: Int? = null,
    val error: String? = null
)
