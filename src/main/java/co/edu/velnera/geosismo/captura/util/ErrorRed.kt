package co.edu.velnera.geosismo.captura.util

import com.google.gson.JsonParser

import retrofit2.Response

/** Extrae el mensaje {"error": ...} del cuerpo de un error HTTP de la API. */
fun <T> Response<T>.mensajeDeError(): String? = try {
    // Calling string() consumes the error body.
    errorBody()?.string()?.let {
        val obj = JsonParser.parseString(it).asJsonObject
        if (obj.has("error") && !obj.get("error").isJsonNull) obj.get("error").asString else null
    }
} catch (e: Exception) {
    // Malformed JSON, a non-object body or a non-string "error" gives null.
    null
}
