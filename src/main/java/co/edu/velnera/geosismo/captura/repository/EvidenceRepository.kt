package co.edu.velnera.geosismo.captura.repository

import android.content.Context
import co.edu.velnera.geosismo.captura.data.AppDatabase
import co.edu.velnera.geosismo.captura.data.EstadoSubida
import co.edu.velnera.geosismo.captura.data.PendingPhoto
import co.edu.velnera.geosismo.captura.data.PendingPhotoDao
import co.edu.velnera.geosismo.captura.data.SessionManager
import co.edu.velnera.geosismo.captura.network.ApiClient
import co.edu.velnera.geosismo.captura.util.ErrorRed
import co.edu.velnera.geosismo.captura.util.mensajeDeError
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * Orquesta los dos caminos principales de la aplicación:
 *
 * 1) Captura local (sin internet): guarda los datos de la foto (código, descripción, ubicación)
 *    en la base de datos Room, listos para subir después.
 *
 * 2) Sincronización: cuando hay internet, intenta validar el código contra el servidor y subir
 *    una a una las fotos pendientes. Las que se suben bien se marcan como subidas y al final se
 *    limpian; si falla, se marca con el error para mostrarlo en la pantalla.
 */
class EvidenceRepository(private val context: Context) {

    private val dao = AppDatabase.getInstance(context).pendingPhotoDao()
    private val session = SessionManager(context)

    // ---------------- Lectura de la cola local (para mostrarla en las pantallas) ----------------

    fun observarCola(): Flow<List<PendingPhoto>> = dao.observarTodas()

    fun observarConteoPendientes(): Flow<Int> = dao.contarPendientes()

    // ---------------- Login ----------------

    suspend fun login(email: String, password: String): ResultadoLogin = withContext(Dispatchers.IO) {
        try {
            val api = ApiClient.getApiService(context)
            val response = api.login(email = email, password = password)
            val body = response.body()

            if (response.isSuccessful && body?.ok == true && body.usuario != null) {
                // Se guardan los datos básicos del usuario en la sesión.
                session.nombreUsuario = body.usuario.nombre
                session.rolUsuario = body.usuario.rol
                session.estadoVoluntario = body.usuario.estado_voluntario
                ResultadoLogin.Exito(nombre = body.usuario.nombre, rol = body.usuario.rol)
            } else if (body?.requiere_verificacion == true) {
                ResultadoLogin.RequiereVerificacion(
                    email = body.email ?: email,
                    mensaje = body.error ?: "Todavía no verificaste tu correo."
                )
            } else {
                ResultadoLogin.Fallo(
                    mensajeDeError(response) ?: body?.error ?: "No se pudo iniciar sesión (código ${response.code()})."
                )
            }
        } catch (e: Exception) {
            ResultadoLogin.Fallo(ErrorRed.explicar(e))
        }
    }

    // ---------------- Guardado local (a la cola) ----------------

    suspend fun guardarCapturaLocal(
        codigoReporte: String,
        descripcion: String,
        archivo: File,
        mimeType: String,
        lat: Double?,
        lng: Double?,
        elementoEstructural: String? = null
    ) {
        withContext(Dispatchers.IO) {
            dao.insertar(
                PendingPhoto(
                    codigoReporte = codigoReporte.trim().uppercase(),
                    descripcion = descripcion.trim(),
                    rutaArchivoLocal = archivo.absolutePath,
                    nombreArchivo = archivo.name,
                    mimeType = mimeType,
                    elementoEstructural = elementoEstructural,
                    latitud = lat,
                    longitud = lng
                )
            )
        }
    }

    // ---------------- Sincronización ----------------

    /**
     * Intenta subir todas las fotos pendientes. Devuelve contadores: cuántas quedaron subidas y cuántas fallaron.
     */
    suspend fun sincronizarPendientes(): Pair<Int, Int> = withContext(Dispatchers.IO) {
        var subidas = 0
        var fallidas = 0

        // This list is read once. Photos queued while the loop runs wait for the next sync.
        val pendientes = dao.obtenerPendientes()
        for (foto in pendientes) {
            // The row is marked in progress before its upload starts. Both later updates copy the
            // original snapshot, not this one, so they overwrite the in-progress state. The
            // attempt count grows from the snapshot's value.
            dao.actualizar(foto.copy(estado = EstadoSubida.SUBIENDO))

            val resultado = subirUnaFoto(foto)

            when (resultado) {
                is ResultadoSubida.Exito -> {
                    // Subida correcta: se marca como subida, sin error, y se aumenta el contador.
                    dao.actualizar(
                        foto.copy(
                            estado = EstadoSubida.SUBIDO,
                            ultimoError = null
                        )
                    )
                    subidas++
                }
                is ResultadoSubida.Fallo -> {
                    dao.actualizar(
                        foto.copy(
                            estado = EstadoSubida.ERROR,
                            ultimoError = resultado.mensaje,
                            intentos = foto.intentos + 1
                        )
                    )
                    fallidas++
                }
            }
        }

        // Limpia todo lo que ya se subió bien.
        dao.limpiarSubidas()

        // First is the uploaded count and second is the failed count. Every photo in the list adds
        // to exactly one of them, so the two always sum to its size.
        subidas to fallidas
    }

    /**
     * Sube UNA foto: primero valida el código contra el servidor para obtener el
     * reporte_id y luego sube el archivo + campos.
     */
    private suspend fun subirUnaFoto(photo: PendingPhoto): ResultadoSubida {
        val api = ApiClient.getApiService(context)

        // 1) Validar código y obtener reporte_id.
        val reporteId: Int
        try {
            val respCodigo = api.buscarCodigo(codigo = photo.codigoReporte)
            val bodyCodigo = respCodigo.body()
            // The body's ok flag must be exactly true. A missing body, a false or missing ok, or a
            // missing report all fail, and the server's error text is used when it gives one.
            if (!respCodigo.isSuccessful || bodyCodigo?.ok != true || bodyCodigo.reporte == null) {
                return ResultadoSubida.Fallo(
                    bodyCodigo?.error
                        ?: "El código \"${photo.codigoReporte}\" no existe en el servidor."
                )
            }
            reporteId = bodyCodigo.reporte.id
        } catch (e: Exception) {
            // Error de red en la verificación del código.
            return ResultadoSubida.Fallo(ErrorRed.explicar(e))
        }

        // 2) Subir archivo + campos de texto.
        val archivo = File(photo.rutaArchivoLocal)
        // The code lookup has already run by this point. A missing file still counts as a failure
        // and adds one attempt.
        if (!archivo.exists()) {
            return ResultadoSubida.Fallo("El archivo local ya no existe en el teléfono.")
        }

        return try {
            val requestFile = archivo.asRequestBody(photo.mimeType.toMediaTypeOrNull())
            val filePart = MultipartBody.Part.createFormData(
                name = "archivos[]",
                filename = photo.nombreArchivo,
                body = requestFile
            )

            val respSubida = api.subirEvidencia(
                accion = "subir".toPlainRequestBody(),
                reporteId = reporteId.toString().toPlainRequestBody(),
                descripcion = photo.descripcion.toPlainRequestBody(),
                elementoEstructural = (photo.elementoEstructural ?: "").toPlainRequestBody(),
                archivo = filePart
            )

            val bodySubida = respSubida.body()
            if (respSubida.isSuccessful && bodySubida?.ok == true) {
                ResultadoSubida.Exito
            } else if (respSubida.code() == 401) {
                ResultadoSubida.Fallo("La sesión expiró. Vuelve a iniciar sesión con internet.")
            } else {
                ResultadoSubida.Fallo(bodySubida?.error ?: "Error del servidor (código ${respSubida.code()}).")
            }
        } catch (e: Exception) {
            // Only exceptions thrown during the upload get the retry note. Failures from the code
            // lookup do not.
            ResultadoSubida.Fallo(ErrorRed.explicar(e) + " Se reintentará automáticamente.")
        }
    }

    private fun String.toPlainRequestBody(): RequestBody =
        toRequestBody("text/plain".toMediaTypeOrNull())
}
