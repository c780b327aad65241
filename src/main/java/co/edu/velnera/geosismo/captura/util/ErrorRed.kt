package co.edu.velnera.geosismo.captura.util

import com.google.gson.JsonParseException
import com.google.gson.JsonParser
import com.google.gson.stream.MalformedJsonException
import java.io.IOException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import javax.net.ssl.SSLException

import retrofit2.Response

/** Extrae el mensaje {"error": ...} del cuerpo de un error HTTP de la API. */
fun <T> mensajeDeError(resp: Response<T>): String? = try {
    // Calling string() consumes the error body.
    resp.errorBody()?.string()?.let {
        val obj = JsonParser.parseString(it).asJsonObject
        if (obj.has("error") && !obj.get("error").isJsonNull) obj.get("error").asString else null
    }
} catch (e: Exception) {
    // Malformed JSON, a non-object body or a non-string "error" gives null.
    null
}

/** Mensajes legibles para los errores de red y de lectura de la respuesta. */
object ErrorRed {

    fun explicar(e: Exception): String = when (e) {
        is UnknownHostException ->
            "No se encontró el servidor. Revisa tu conexión a internet o la dirección del servidor."
        is ConnectException ->
            "No se pudo conectar con el servidor. Puede estar apagado o fuera de alcance."
        is SocketTimeoutException ->
            "El servidor tardó demasiado en responder. Intenta de nuevo."
        is SSLException ->
            "No se pudo establecer una conexión segura con el servidor."
        // MalformedJsonException es una IOException: se revisa antes que las de red.
        is JsonParseException, is MalformedJsonException ->
            "La respuesta del servidor no se pudo leer."
        is IOException ->
            "Error de red: revisa tu conexión a internet."
        else ->
            "Ocurrió un error inesperado: ${e.message ?: e.javaClass.simpleName}"
    }
}
