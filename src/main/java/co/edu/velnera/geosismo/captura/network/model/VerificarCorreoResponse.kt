/*
 * Reply data with an ok flag, plus message and error texts that default to null when absent.
 */
package co.edu.velnera.geosismo.captura.network.model

data class VerificarCorreoResponse(
    val ok: Boolean,
    val mensaje: String? = null,
    val error: String? = null
)
