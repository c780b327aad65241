/*
 * Carries an ok flag plus an optional ReporteCortoDto and optional error text.
 */
package co.edu.velnera.geosismo.captura.network.model

data class BuscarCodigoResponse(
    val ok: Boolean,
    val reporte: ReporteCortoDto? = null,
    val error: String? = null
)
