package co.edu.velnera.geosismo.captura.network.model

/**
 * Respuesta al reenvio del codigo de verificacion.
 * `correo_enviado` indica si el correo se envio; puede venir `null`.
 */
data class ReenviarCodigoResponse(
    val ok: Boolean,
    val mensaje: String? = null,
    val error: String? = null,
    val correo_enviado: Boolean? = null
)
