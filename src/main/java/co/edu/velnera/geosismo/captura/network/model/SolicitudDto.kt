package co.edu.velnera.geosismo.captura.network.model

/**
 * Una solicitud enviada al equipo; estado y respuesta pueden venir null.
 */
data class SolicitudDto(
    val id: Int,
    val asunto: String,
    val mensaje: String,
    val estado: String? = null,
    val respuesta: String? = null
)
