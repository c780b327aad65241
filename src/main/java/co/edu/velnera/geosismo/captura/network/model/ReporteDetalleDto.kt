/*
 * Carries a full report with its evidence and evaluation lists, and turns the text coordinates
 * into numbers on each read.
 */
package co.edu.velnera.geosismo.captura.network.model

import kotlin.text.toDoubleOrNull

data class ReporteDetalleDto(
    val id: Int,
    val codigo: String,
    val titulo: String,
    val descripcion: String,
    val direccion: String? = null,
    val lat: String,
    val lng: String,
    val tipo_dano: String,
    val personas_afectadas: Int? = 0,
    val estado: String,
    val nivel_urgencia: String,
    val created_at: String,
    val reportante: String,
    val evidencias: List<EvidenciaDto> = emptyList(),
    val evaluaciones: List<EvaluacionDto> = emptyList()
) {
    /**
     * Text that does not parse falls back to 0.0, so "abc" gives 0.0 and looks the same as a real
     * zero.
     */
    val latitud: Double get() = lat.toDoubleOrNull() ?: 0.0
    val longitud: Double get() = lng.toDoubleOrNull() ?: 0.0
}
