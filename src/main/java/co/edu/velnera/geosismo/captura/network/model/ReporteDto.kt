package co.edu.velnera.geosismo.captura.network.model

/* ──────────────────────────────────────────────
   REPORTE / EVENTO — estructura de respuesta
   ────────────────────────────────────────────── */

data class ReporteDto(
    val id: Int,
    val codigo: String,
    val titulo: String,
    val descripcion: String? = null,
    val direccion: String? = null,
    // Las coordenadas vienen como String
    val lat: String,
    val lng: String,
    val tipo_dano: String,
    val personas_afectadas: Int? = 0,
    val estado: String,
    val nivel_urgencia: String,
    val created_at: String,
    val reportante: String? = null,
    val num_evidencias: Int? = 0
) {
    // Helpers para convertir coordenadas a Double
    val latitud: Double get() = lat.toDoubleOrNull() ?: 0.0
    /**
     * Text that is not a number parses to 0.0 rather than throwing, so a bad lat or lng reads as
     * 0,0. Both getters re-parse the string on every access.
     */
    val longitud: Double get() = lng.toDoubleOrNull() ?: 0.0
}
