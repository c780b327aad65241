package co.edu.velnera.geosismo.captura.repository

/**
 * Resultado de una operación online: Exito con los datos, o Fallo con un mensaje para el usuario.
 */
sealed class Resultado<out T> {
    data class Exito<T>(val datos: T) : Resultado<T>()
    data class Fallo(val mensaje: String) : Resultado<Nothing>()
}

/** Lo que devuelve el registro de una cuenta. */
data class RegistroResultado(
    val mensaje: String,
    val requiereVerificacion: Boolean,
    val correoEnviado: Boolean,
    val email: String
)

/** Resultado del inicio de sesión. */
sealed class ResultadoLogin {
    data class Exito(val nombre: String, val rol: String) : ResultadoLogin()
    /** La cuenta existe pero falta verificar el correo. */
    data class RequiereVerificacion(val email: String, val mensaje: String) : ResultadoLogin()
    data class Fallo(val mensaje: String) : ResultadoLogin()
}

/** Resultado de subir una foto de la cola. */
sealed class ResultadoSubida {
    object Exito : ResultadoSubida()
    data class Fallo(val mensaje: String) : ResultadoSubida()
}
