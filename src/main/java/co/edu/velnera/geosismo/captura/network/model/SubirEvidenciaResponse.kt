/*
 * Carries a reply as an ok flag, with mensaje and error defaulting to null when absent.
 */
package co.edu.velnera.geosismo.captura.network.model

data class SubirEvidenciaResponse(
    val ok: Boolean,
    val mensaje: String? = null,
    val error: String? = null
)
