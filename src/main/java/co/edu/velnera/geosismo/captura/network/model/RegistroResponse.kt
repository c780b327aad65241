/*
 * Holds a registration reply: an ok flag plus optional message, error, verification and email
 * fields.
 */
package co.edu.velnera.geosismo.captura.network.model

data class RegistroResponse(
    val ok: Boolean,
    val mensaje: String? = null,
    val error: String? = null,
    val requiere_verificacion: Boolean? = null,
    val correo_enviado: Boolean? = null,
    val email: String? = null
)
