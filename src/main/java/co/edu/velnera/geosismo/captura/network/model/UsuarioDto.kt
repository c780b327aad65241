package co.edu.velnera.geosismo.captura.network.model

/* ──────────────────────────────────────────────
   USUARIO — estructura de respuesta
   ────────────────────────────────────────────── */

data class UsuarioDto(
    val id: Int,
    val nombre: String,
    val email: String,
    val rol: String,
    val estado_voluntario: String? = null
)
