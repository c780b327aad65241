package co.edu.velnera.geosismo.captura.network.model

// ── Listados ────────────────────────────────────────────────
data class ListaInspeccionesResponse(
    val ok: Boolean,
    val inspecciones: List<InspeccionDto> = emptyList(),
    val error: String? = null,
)
