package co.edu.velnera.geosismo.captura.data

import android.content.Context
import android.content.SharedPreferences
import co.edu.velnera.geosismo.captura.BuildConfig

/**
 * Guarda la sesión del usuario (cookie, nombre, rol, estado de voluntario) y la URL del
 * servidor en SharedPreferences, para que sobrevivan al cierre de la app.
 */
class SessionManager(context: Context) {

    private val prefs: SharedPreferences =
        context.getSharedPreferences("geosismo_sesion", Context.MODE_PRIVATE)

    /** URL del servidor; sin valor guardado se usa la de BuildConfig. */
    var baseUrl: String
        get() = prefs.getString(CLAVE_BASE_URL, null) ?: BuildConfig.DEFAULT_BASE_URL
        set(valor) = prefs.edit().putString(CLAVE_BASE_URL, valor).apply()

    /** Hay sesión cuando un login guardó el nombre del usuario. */
    val estaLogueado: Boolean
        get() = nombreUsuario != null

    var nombreUsuario: String?
        get() = prefs.getString(CLAVE_NOMBRE, null)
        set(valor) = prefs.edit().putString(CLAVE_NOMBRE, valor).apply()

    var rolUsuario: String?
        get() = prefs.getString(CLAVE_ROL, null)
        set(valor) = prefs.edit().putString(CLAVE_ROL, valor).apply()

    var estadoVoluntario: String?
        get() = prefs.getString(CLAVE_ESTADO_VOLUNTARIO, null)
        set(valor) = prefs.edit().putString(CLAVE_ESTADO_VOLUNTARIO, valor).apply()

    /** Guarda la cookie de sesión tal como la arma SessionCookieJar ("PHPSESSID=valor"). */
    fun setCookie(cookie: String) {
        prefs.edit().putString(CLAVE_COOKIE, cookie).apply()
    }

    fun getCookie(): String? = prefs.getString(CLAVE_COOKIE, null)

    /** Borra la sesión del usuario; la URL del servidor se conserva. */
    fun cerrarSesion() {
        prefs.edit()
            .remove(CLAVE_COOKIE)
            .remove(CLAVE_NOMBRE)
            .remove(CLAVE_ROL)
            .remove(CLAVE_ESTADO_VOLUNTARIO)
            .apply()
    }

    private companion object {
        const val CLAVE_BASE_URL = "base_url"
        const val CLAVE_COOKIE = "cookie"
        const val CLAVE_NOMBRE = "nombre_usuario"
        const val CLAVE_ROL = "rol_usuario"
        const val CLAVE_ESTADO_VOLUNTARIO = "estado_voluntario"
    }
}
