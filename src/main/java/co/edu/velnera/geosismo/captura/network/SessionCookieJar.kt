package co.edu.velnera.geosismo.captura.network

import co.edu.velnera.geosismo.captura.data.SessionManager
import okhttp3.Cookie
import okhttp3.CookieJar
import okhttp3.HttpUrl

/**
 * Guarda y manda en todos los pedidos la cookie PHPSESSID, de esta forma se evita
 * que se pierda la sesión.
 *
 * Se almacena la cookie de las respuestas (del servidor) y se agrega a los próximos pedidos.
 *
 * SessionManager guarda el valor string de esta forma ("PHPSESSID=valor").
 */
internal class SessionCookieJar(private val session: SessionManager) : CookieJar {

    override fun saveFromResponse(url: HttpUrl, cookies: List<Cookie>) {
        // Only PHPSESSID is kept. A response without it leaves the stored value as it was.
        val phpSession = cookies.firstOrNull { it.name == "PHPSESSID" } ?: return
        session.setCookie("${phpSession.name}=${phpSession.value}")
    }

    override fun loadForRequest(url: HttpUrl): List<Cookie> {
        val raw = session.getCookie() ?: return emptyList()

        // limit = 2 keeps a value that itself contains '=' whole: "PHPSESSID=a=b" gives
        // [PHPSESSID, a=b].
        val partes = raw.split("=", limit = 2)
        // A stored string with no '=' sends no cookie.
        if (partes.size != 2) return emptyList()

        // dominio y path son para que vuelva a mandarse bien el valor guardado
        val cookieGuardada = Cookie.Builder()
            .name(partes[0])
            .value(partes[1])
            .domain(url.host)
            .path("/")
            .build()

        return listOf(cookieGuardada)
    }
}
