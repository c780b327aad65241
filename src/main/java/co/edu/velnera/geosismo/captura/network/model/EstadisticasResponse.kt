/*
 * Carries aggregate statistics: an ok flag, totals for reports, affected people, evaluations,
 * engineers and volunteers, plus grouped breakdown lists.
 */
package co.edu.velnera.geosismo.captura.network.model

/**
 * Only ok lacks a default; every count starts at zero and every breakdown list empty.
 */
data class EstadisticasResponse(
    val ok: Boolean,
    val total_reportes: Int = 0,
    val personas_afectadas: Int = 0,
    val total_evaluaciones: Int = 0,
    val ingenieros_activos: Int = 0,
    val voluntarios_aprobados: Int = 0,
    val voluntarios_pendientes: Int = 0,
    val por_estado: List<ConteoDto> = emptyList(),
    val por_urgencia: List<ConteoDto> = emptyList(),
    val por_tipo: List<ConteoDto> = emptyList(),
    val por_dia: List<ConteoDto> = emptyList(),
)
