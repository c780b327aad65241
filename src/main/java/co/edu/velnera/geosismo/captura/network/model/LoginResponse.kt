package co.edu.velnera.geosismo.captura.network.model

/**
 * Respuesta del inicio de sesion.
 */
data class LoginResponse(
    val ok: Boolean,
    val usuario: UsuarioDto? = null,
    val error: String? = null,
    val requiere_verificacion: Boolean? = null,
    val email: String? = null
)
