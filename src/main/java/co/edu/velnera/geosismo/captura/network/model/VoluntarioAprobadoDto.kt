package co.edu.velnera.geosismo.captura.network.model

/**
 * Un ingeniero voluntario aprobado.
 */
data class VoluntarioAprobadoDto(
    val id: Int,
    val nombre: String
)
