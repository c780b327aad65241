package co.edu.velnera.geosismo.captura.network.model

/**
 * Respuesta de la postulacion a una solicitud.
 */
data class PostularResponse(
    val ok: Boolean,
    val mensaje: String? = null,
    val error: String? = null
)
