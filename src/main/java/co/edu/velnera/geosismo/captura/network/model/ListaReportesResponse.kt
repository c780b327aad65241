/*
 * Wraps a report list with an ok flag; reportes defaults to empty and error to null.
 */
package co.edu.velnera.geosismo.captura.network.model

data class ListaReportesResponse(
    val ok: Boolean,
    val reportes: List<ReporteDto> = emptyList(),
    val error: String? = null,
)
