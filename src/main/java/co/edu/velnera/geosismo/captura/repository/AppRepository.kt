/*
 * AppRepository turns each server call from ApiService into a suspend function that runs on
 * Dispatchers.IO and returns a Resultado instead of a raw response. A call counts as a success
 * only when the HTTP status is successful, the body is not null and body.ok is true. Otherwise the
 * error text is chosen in this order: mensajeDeError(resp), then body?.error, then a fixed Spanish
 * message. Exceptions raised inside each try become a Fallo through ErrorRed.explicar. The class
 * keeps no state besides the Context, and the multipart methods wrap their text fields with
 * toPlain.
 */
package co.edu.velnera.geosismo.captura.repository

import android.content.Context
import co.edu.velnera.geosismo.captura.network.ApiClient
import co.edu.velnera.geosismo.captura.network.ApiService
import co.edu.velnera.geosismo.captura.network.model.EstadisticasResponse
import co.edu.velnera.geosismo.captura.network.model.InspeccionDto
import co.edu.velnera.geosismo.captura.network.model.MiEvidenciaDto
import co.edu.velnera.geosismo.captura.network.model.ReporteDetalleDto
import co.edu.velnera.geosismo.captura.network.model.ReporteDto
import co.edu.velnera.geosismo.captura.network.model.SolicitudDto
import co.edu.velnera.geosismo.captura.network.model.VoluntarioAprobadoDto
import co.edu.velnera.geosismo.captura.util.ErrorRed
import co.edu.velnera.geosismo.captura.util.mensajeDeError
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * Capa de acceso a datos con las operaciones online de la app.
 */
class AppRepository(private val context: Context) {

    /**
     * A getter, not a stored field: each access calls ApiClient.getApiService(context) again, so
     * any caching of the service depends on ApiClient.
     */
    private val api: ApiService get() = ApiClient.getApiService(context)

    // ---------------- Autenticación ----------------

    suspend fun registro(
        nombre: String, email: String, password: String, rol: String,
        profesion: String = "", tarjeta: String = "", telefono: String = ""
    ): Resultado<RegistroResultado> = withContext(Dispatchers.IO) {
        // Every method below has this same shape, so a change to how success or errors are
        // detected has to be repeated in each of them.
        try {
            val resp = api.registro(
                nombre = nombre, email = email, password = password, rol = rol,
                profesion = profesion, tarjetaProfesional = tarjeta, telefono = telefono
            )
            val body = resp.body()
            // The three checks are needed together: a 2xx response whose JSON has ok false, or
            // that has no body, is still treated as a failure.
            if (resp.isSuccessful && body != null && body.ok) {
                // Missing fields get defaults: no mensaje gives the fixed text, no
                // requiere_verificacion gives false, no correo_enviado gives true, and no email
                // falls back to the address the user typed. For example, a body with only ok true
                // and requiere_verificacion true yields requiereVerificacion true, correoEnviado
                // true and the input email.
                Resultado.Exito(
                    RegistroResultado(
                        mensaje = body.mensaje ?: "Cuenta creada correctamente.",
                        requiereVerificacion = body.requiere_verificacion ?: false,
                        correoEnviado = body.correo_enviado ?: true,
                        email = body.email ?: email
                    )
                )
            } else {
                // For example, a 409 where neither mensajeDeError nor body.error gives text ends
                // as "No se pudo crear la cuenta (código 409).", because the status code is added
                // only to this last fallback.
                Resultado.Fallo(
                    mensajeDeError(resp) ?: body?.error
                    ?: "No se pudo crear la cuenta (código ${resp.code()})."
                )
            }
        } catch (e: Exception) {
            // Network, parsing and other exceptions are turned into user text here, so the caller
            // gets a Fallo instead of a thrown exception.
            Resultado.Fallo(ErrorRed.explicar(e))
        }
    }

    /**
     * Success carries only the server's message or a default text. The verified state itself is
     * not stored here.
     */
    suspend fun verificarCorreo(email: String, codigo: String): Resultado<String> =
        withContext(Dispatchers.IO) {
            try {
                val resp = api.verificarCorreo(email = email, codigo = codigo)
                val body = resp.body()
                if (resp.isSuccessful && body != null && body.ok) {
                    Resultado.Exito(body.mensaje ?: "Correo verificado.")
                } else {
                    Resultado.Fallo(
                        mensajeDeError(resp) ?: body?.error ?: "El código no es correcto."
                    )
                }
            } catch (e: Exception) {
                Resultado.Fallo(ErrorRed.explicar(e))
            }
        }

    /**
     * Same success and fallback rules as verificarCorreo, applied to resending the code to the
     * given email.
     */
    suspend fun reenviarCodigo(email: String): Resultado<String> = withContext(Dispatchers.IO) {
        try {
            val resp = api.reenviarCodigo(email = email)
            val body = resp.body()
            if (resp.isSuccessful && body != null && body.ok) {
                Resultado.Exito(body.mensaje ?: "Código reenviado.")
            } else {
                Resultado.Fallo(
                    mensajeDeError(resp) ?: body?.error ?: "No se pudo reenviar el código."
                )
            }
        } catch (e: Exception) {
            Resultado.Fallo(ErrorRed.explicar(e))
        }
    }

    /**
     * Returns nothing and drops the response of api.logout(), so callers cannot tell whether the
     * server accepted the logout.
     */
    suspend fun logout() {
        withContext(Dispatchers.IO) {
            try {
                api.logout()
            } catch (e: Exception) {
                // Los fallos de red al cerrar sesión se ignoran.
            }
        }
    }

    // ---------------- Reportes ----------------

    /** Reportes para el mapa, con filtros opcionales de estado y urgencia. */
    suspend fun mapaReportes(
        estado: String? = null,
        urgencia: String? = null
    ): Resultado<List<ReporteDto>> = withContext(Dispatchers.IO) {
        try {
            // The estado and urgencia filters are passed to ApiService exactly as given, including
            // null when the caller omits them.
            val resp = api.mapaReportes(estado = estado, urgencia = urgencia)
            val body = resp.body()
            // The list is returned exactly as body.reportes holds it. Nothing here filters or
            // sorts it.
            if (resp.isSuccessful && body != null && body.ok) Resultado.Exito(body.reportes)
            else Resultado.Fallo(mensajeDeError(resp) ?: body?.error ?: "No se pudieron cargar los reportes.")
        } catch (e: Exception) {
            Resultado.Fallo(ErrorRed.explicar(e))
        }
    }

    /** Reportes propios del usuario. */
    suspend fun misReportes(): Resultado<List<ReporteDto>> = withContext(Dispatchers.IO) {
        try {
            val resp = api.misReportes()
            val body = resp.body()
            if (resp.isSuccessful && body != null && body.ok) {
                Resultado.Exito(body.reportes)
            } else {
                Resultado.Fallo(mensajeDeError(resp) ?: body?.error ?: "No se pudieron cargar tus reportes.")
            }
        } catch (e: Exception) {
            Resultado.Fallo(ErrorRed.explicar(e))
        }
    }

    /** Cola de reportes pendientes de evaluación. */
    suspend fun reportesPendientes(): Resultado<List<ReporteDto>> = withContext(Dispatchers.IO) {
        try {
            val resp = api.reportesPendientes()
            val body = resp.body()
            // Same rules as misReportes. Only the endpoint and the default failure text differ.
            if (resp.isSuccessful && body != null && body.ok) Resultado.Exito(body.reportes)
            else Resultado.Fallo(mensajeDeError(resp) ?: body?.error ?: "No se pudo cargar la cola de evaluación.")
        } catch (e: Exception) {
            Resultado.Fallo(ErrorRed.explicar(e))
        }
    }

    suspend fun detalleReporte(id: Int): Resultado<ReporteDetalleDto> = withContext(Dispatchers.IO) {
        try {
            val resp = api.detalleReporte(id = id)
            val body = resp.body()
            // The extra body.reporte != null check lets Exito carry a non-null value. A body with
            // ok true but no reporte falls into the failure branch.
            if (resp.isSuccessful && body != null && body.ok && body.reporte != null) {
                Resultado.Exito(body.reporte)
            } else {
                Resultado.Fallo(mensajeDeError(resp) ?: body?.error ?: "No se pudo cargar el reporte.")
            }
        } catch (e: Exception) {
            Resultado.Fallo(ErrorRed.explicar(e))
        }
    }

    /**
     * Envía un reporte nuevo; coordenadas y personas afectadas viajan como texto.
     */
    suspend fun crearReporte(
        titulo: String, descripcion: String, direccion: String,
        lat: Double, lng: Double, tipoDano: String,
        personasAfectadas: Int, nivelUrgencia: String
    ): Resultado<String> = withContext(Dispatchers.IO) {
        try {
            // Coordinates and the count are sent as strings built with toString, e.g. lat 4.6097
            // becomes "4.6097" and personasAfectadas 3 becomes "3". Very small doubles such as
            // 1.0E-4 keep Kotlin's exponent form.
            val resp = api.crearReporte(
                titulo = titulo, descripcion = descripcion, direccion = direccion,
                lat = lat.toString(), lng = lng.toString(),
                tipoDano = tipoDano, personasAfectadas = personasAfectadas.toString(), nivelUrgencia = nivelUrgencia
            )
            val body = resp.body()
            when {
                // When the server sends no codigo, the success still carries an empty string.
                resp.isSuccessful && body != null && body.ok ->
                    Resultado.Exito(body.codigo ?: "")
                // This branch comes after the success check but before the generic fallback, so a
                // 401 always shows this fixed session message and never reaches mensajeDeError or
                // body.error.
                resp.code() == 401 ->
                    Resultado.Fallo("Tu sesión expiró. Cierra sesión y vuelve a iniciar.")
                else ->
                    Resultado.Fallo(
                        mensajeDeError(resp) ?: body?.error
                        ?: "No se pudo enviar el reporte (código ${resp.code()})."
                    )
            }
        } catch (e: Exception) {
            Resultado.Fallo(ErrorRed.explicar(e))
        }
    }

    // ---------------- Evaluación ----------------

    suspend fun crearEvaluacion(
        reporteId: Int, nivelDano: String, color: String, observaciones: String,
        recomendacion: String, habitable: String
    ): Resultado<String> = withContext(Dispatchers.IO) {
        try {
            // The color parameter is sent as colorClasificacion, and habitable travels as the text
            // the caller passes.
            val resp = api.crearEvaluacion(
                reporteId = reporteId, nivelDano = nivelDano, colorClasificacion = color, observaciones = observaciones,
                recomendacion = recomendacion, habitable = habitable
            )
            val body = resp.body()
            when {
                resp.isSuccessful && body != null && body.ok -> Resultado.Exito(body.mensaje ?: "Evaluación registrada.")
                // 401 and 403 share one message, so the caller cannot tell an expired session from
                // a missing permission.
                resp.code() == 401 || resp.code() == 403 ->
                    Resultado.Fallo("No tienes permisos, o tu sesión expiró.")
                else -> Resultado.Fallo(mensajeDeError(resp) ?: body?.error ?: "No se pudo registrar la evaluación.")
            }
        } catch (e: Exception) {
            Resultado.Fallo(ErrorRed.explicar(e))
        }
    }

    // ---------------- Voluntarios ----------------

    suspend fun postularVoluntario(profesion: String, tarjeta: String, telefono: String): Resultado<String> =
        withContext(Dispatchers.IO) {
            try {
                // The tarjeta parameter maps to tarjetaProfesional in the request.
                val resp = api.postularVoluntario(profesion = profesion, tarjetaProfesional = tarjeta, telefono = telefono)
                val body = resp.body()
                if (resp.isSuccessful && body != null && body.ok) {
                    Resultado.Exito(body.mensaje ?: "Postulación enviada.")
                } else {
                    Resultado.Fallo(
                        mensajeDeError(resp) ?: body?.error ?: "No se pudo enviar la postulación."
                    )
                }
            } catch (e: Exception) {
                Resultado.Fallo(ErrorRed.explicar(e))
            }
        }

    suspend fun voluntariosAprobados(): Resultado<List<VoluntarioAprobadoDto>> =
        withContext(Dispatchers.IO) {
            try {
                val resp = api.voluntariosAprobados()
                val body = resp.body()
                // The success value is body.voluntarios as received from the server.
                if (resp.isSuccessful && body != null && body.ok) Resultado.Exito(body.voluntarios)
                else Resultado.Fallo(mensajeDeError(resp) ?: body?.error ?: "No se pudo cargar la lista.")
            } catch (e: Exception) {
                Resultado.Fallo(ErrorRed.explicar(e))
            }
        }

    // ---------------- Estadísticas ----------------

    suspend fun estadisticas(): Resultado<EstadisticasResponse> = withContext(Dispatchers.IO) {
        try {
            val resp = api.estadisticas()
            val body = resp.body()
            // Unlike the other methods, this returns the whole response body on success. On
            // failure it ignores mensajeDeError and body.error and always uses the fixed text.
            if (resp.isSuccessful && body != null && body.ok) Resultado.Exito(body)
            else Resultado.Fallo("No se pudieron cargar las estadísticas.")
        } catch (e: Exception) {
            Resultado.Fallo(ErrorRed.explicar(e))
        }
    }

    // ---------------- Solicitudes ----------------

    suspend fun crearSolicitud(asunto: String, mensaje: String, adjunto: File?): Resultado<String> =
        withContext(Dispatchers.IO) {
            try {
                // The attachment is optional: a null file sends no adjunto part at all.
                val adjuntoPart = adjunto?.let {
                    val ext = it.extension.lowercase()
                    // The MIME type comes only from the lowercased extension. For example,
                    // "Acta.PDF" gives "pdf" and application/pdf, while "foto.heic" or a name with
                    // no extension falls back to image/jpeg.
                    val mime = when (ext) {
                        "png" -> "image/png"
                        "webp" -> "image/webp"
                        "pdf" -> "application/pdf"
                        "doc" -> "application/msword"
                        "docx" -> "application/vnd.openxmlformats-officedocument.wordprocessingml.document"
                        "mp4" -> "video/mp4"
                        else -> "image/jpeg"
                    }
                    // The part uses the form field name "adjunto" and the file's own name.
                    // asRequestBody reads the file while the request is sent, so a file that
                    // cannot be read fails inside the try and becomes a Fallo.
                    MultipartBody.Part.createFormData(
                        "adjunto", it.name, it.asRequestBody(mime.toMediaTypeOrNull())
                    )
                }
                // The fixed accion "crear" travels as a text part alongside asunto and mensaje.
                val resp = api.crearSolicitud(
                    accion = "crear".toPlain(), asunto = asunto.toPlain(), mensaje = mensaje.toPlain(), adjunto = adjuntoPart
                )
                val body = resp.body()
                if (resp.isSuccessful && body != null && body.ok) {
                    Resultado.Exito(body.mensaje ?: "Solicitud enviada.")
                } else {
                    Resultado.Fallo(
                        mensajeDeError(resp) ?: body?.error ?: "No se pudo enviar la solicitud."
                    )
                }
            } catch (e: Exception) {
                Resultado.Fallo(ErrorRed.explicar(e))
            }
        }

    suspend fun misSolicitudes(): Resultado<List<SolicitudDto>> = withContext(Dispatchers.IO) {
        try {
            val resp = api.misSolicitudes()
            val body = resp.body()
            // The success value is body.solicitudes as received from the server.
            if (resp.isSuccessful && body != null && body.ok) Resultado.Exito(body.solicitudes)
            else Resultado.Fallo(mensajeDeError(resp) ?: body?.error ?: "No se pudieron cargar tus solicitudes.")
        } catch (e: Exception) {
            Resultado.Fallo(ErrorRed.explicar(e))
        }
    }

    suspend fun misEvidencias(): Resultado<List<MiEvidenciaDto>> = withContext(Dispatchers.IO) {
        try {
            val resp = api.misEvidencias()
            val body = resp.body()
            // Same success and fallback rules as the other list methods, with body.evidencias as
            // the success value.
            if (resp.isSuccessful && body != null && body.ok) {
                Resultado.Exito(body.evidencias)
            } else {
                Resultado.Fallo(
                    mensajeDeError(resp) ?: body?.error ?: "No se pudieron cargar tus evidencias."
                )
            }
        } catch (e: Exception) {
            Resultado.Fallo(ErrorRed.explicar(e))
        }
    }

    suspend fun crearInspeccion(
        campos: Map<String, String>,
        fotoGeneral: File?
    ): Resultado<String> = withContext(Dispatchers.IO) {
        try {
            // Adding the pair with + means an "accion" key already in campos is replaced by
            // "crear". Every value is then wrapped as a text/plain part under its own key.
            val partesTexto = (campos + ("accion" to "crear"))
                .mapValues { (_, valor) -> valor.toPlain() }
            // A photo path that does not exist is dropped without error, and the inspection is
            // sent without foto_general. Only a png extension gives image/png, so a .webp file is
            // sent as image/jpeg.
            val foto = fotoGeneral?.takeIf { it.exists() }?.let {
                val mime = if (it.extension.lowercase() == "png") "image/png" else "image/jpeg"
                MultipartBody.Part.createFormData(
                    "foto_general", it.name, it.asRequestBody(mime.toMediaTypeOrNull())
                )
            }
            // The text parts and the optional photo go in one multipart request.
            val resp = api.crearInspeccion(campos = partesTexto, fotoGeneral = foto)
            val body = resp.body()
            if (resp.isSuccessful && body != null && body.ok) {
                Resultado.Exito(body.mensaje ?: "Inspección registrada.")
            } else {
                Resultado.Fallo(
                    mensajeDeError(resp) ?: body?.error ?: "No se pudo registrar la inspección."
                )
            }
        } catch (e: Exception) {
            Resultado.Fallo(ErrorRed.explicar(e))
        }
    }

    suspend fun inspeccionesDeReporte(reporteId: Int): Resultado<List<InspeccionDto>> =
        withContext(Dispatchers.IO) {
            try {
                val resp = api.inspeccionesDeReporte(reporteId = reporteId)
                val body = resp.body()
                // The success value is body.inspecciones for the given reporteId.
                if (resp.isSuccessful && body != null && body.ok) Resultado.Exito(body.inspecciones)
                else Resultado.Fallo(mensajeDeError(resp) ?: body?.error ?: "No se pudieron cargar las inspecciones.")
            } catch (e: Exception) {
                Resultado.Fallo(ErrorRed.explicar(e))
            }
        }

    /** Empaqueta un texto como campo de formulario para multipart. */
    private fun String.toPlain(): RequestBody = toRequestBody("text/plain".toMediaTypeOrNull())
}
