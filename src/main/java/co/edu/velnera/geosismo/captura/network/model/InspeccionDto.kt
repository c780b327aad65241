package co.edu.velnera.geosismo.captura.network.model

/**
 * Una inspección técnica, identificada por su id y el reporte al que pertenece.
 */
data class InspeccionDto(
    val id: Int,
    val reporte_id: Int
)
