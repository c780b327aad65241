/*
 * Tests the repositories straight against the mock server inside `runBlocking`, with no screens
 * involved. Each test queues replies and then inspects the recorded requests in order. It checks
 * multipart text fields and file parts, how each kind of failure turns into a `Resultado.Fallo`
 * message, what login stores in the session, and how the session cookie is kept, sent and cleared.
 */
package co.edu.velnera.geosismo.captura

import co.edu.velnera.geosismo.captura.repository.AppRepository
import co.edu.velnera.geosismo.captura.repository.EvidenceRepository
import co.edu.velnera.geosismo.captura.repository.Resultado
import co.edu.velnera.geosismo.captura.repository.ResultadoLogin
import java.io.File
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test

class RepositoriosTest : PruebaApp() {

    /**
     * A getter, so each use builds a new `AppRepository` that reads the current session state.
     */
    private val repo get() = AppRepository(app)

    /** El próximo pedido llegó a la ruta con estos campos de texto y estas partes de archivo. */
    private fun recibido(ruta: String, campos: Map<String, String>, archivos: Map<String, String> = emptyMap()) {
        val p = pedido()
        // Reads a clone so the recorded body stays readable for `campos()`.
        val cuerpo = p.body.clone().readUtf8()
        assertEquals(ruta, p.path)
        assertEquals(campos, p.campos())
        // Collects each file part as name to filename. For example, the inspection photo gives
        // "foto_general" to "fachada.png". Text parts carry no filename and are not matched.
        val partes = Regex("name=\"([^\"]+)\"; filename=\"([^\"]+)\"").findAll(cuerpo)
        assertEquals(archivos, partes.associate { it.groupValues[1] to it.groupValues[2] })
    }

    /** La inspección manda "accion" = "crear" aunque los campos traigan otra, y la foto solo si el archivo existe. */
    @Test
    fun inspeccionMandaCrearYLaFotoSoloSiExiste() = runBlocking<Unit> {
        iniciarSesion()
        repeat(2) { responder("""{"ok":true}""") }
        val campos = mapOf("reporte_id" to "7", "resumen" to "Sin daños", "accion" to "otra")
        // Written with three bytes so the file exists. The second call uses a name that is never
        // written.
        val foto = File(app.cacheDir, "fachada.png").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        // Adding a pair with an existing key replaces it, so this expects "accion" to be "crear"
        // in place of "otra".
        val inspeccion = campos + ("accion" to "crear")
        repo.crearInspeccion(campos, foto)
        recibido("/api/inspecciones.php", inspeccion, mapOf("foto_general" to "fachada.png"))
        repo.crearInspeccion(campos, File(app.cacheDir, "borrada.jpg"))
        recibido("/api/inspecciones.php", inspeccion)
    }

    /** Un 2xx con ok=false, un {"error"} con código de error, un cuerpo que no es JSON, 401/403 y la red caída. */
    @Test
    fun losFallosLleganConSuMensaje() = runBlocking<Unit> {
        suspend fun registrar() = repo.registro("Ana", "ana@gmail.com", "secreta", "ciudadano")
        responder("""{"ok":false,"error":"El correo ya existe."}""")
        assertEquals(Resultado.Fallo("El correo ya existe."), registrar())
        responder("""{"ok":false,"error":"Solo se aceptan correos Gmail."}""", 422)
        assertEquals(Resultado.Fallo("Solo se aceptan correos Gmail."), registrar())
        responder("<html>Error interno</html>", 500)
        // A non-JSON body with an error status is reported with its status code.
        assertEquals(Resultado.Fallo("No se pudo crear la cuenta (código 500)."), registrar())
        responder("<html>Mantenimiento</html>")
        // A non-JSON body with a success status gets the unreadable-response message instead.
        assertEquals(Resultado.Fallo("La respuesta del servidor no se pudo leer."), registrar())

        responder("""{"error":"No autenticado"}""", 401)
        // A 401 on report creation gives the expired-session message. The same status on an
        // evaluation, below, gives the permissions message.
        assertEquals(Resultado.Fallo("Tu sesión expiró. Cierra sesión y vuelve a iniciar."),
            repo.crearReporte("T", "D", "", 4.6, -74.0, "otro", 0, "bajo"))
        for (codigo in listOf(401, 403)) {
            responder("""{"error":"Solo ingenieros"}""", codigo)
            assertEquals(Resultado.Fallo("No tienes permisos, o tu sesión expiró."),
                repo.crearEvaluacion(7, "leve", "verde", "Nada", "", "si"))
        }

        // With the server shut down the request cannot connect, which gives the connection
        // message.
        servidor.shutdown()
        assertEquals(Resultado.Fallo("No se pudo conectar con el servidor. Puede estar apagado o fuera de alcance."),
            registrar())
    }

    /** El login guarda nombre, rol y estado, o pide verificar el correo. */
    @Test
    fun loginSegunLaRespuesta() = runBlocking<Unit> {
        val repo = EvidenceRepository(app)
        responder("""{"ok":true,"usuario":{"id":3,"nombre":"Ana Pérez","email":"ana@gmail.com",
            "rol":"voluntario","estado_voluntario":"pendiente"}}""")
        assertEquals(ResultadoLogin.Exito("Ana Pérez", "voluntario"), repo.login("ana@gmail.com", "secreta"))
        recibido("/api/auth.php", mapOf("accion" to "login", "email" to "ana@gmail.com", "password" to "secreta"))
        assertEquals(listOf("Ana Pérez", "voluntario", "pendiente"),
            sesion.run { listOf(nombreUsuario, rolUsuario, estadoVoluntario) })

        responder("""{"ok":false,"requiere_verificacion":true,"email":"ana@gmail.com","error":"Verifica tu correo."}""")
        // The verification result carries the email from the reply, not the differently cased one
        // that was typed.
        assertEquals(ResultadoLogin.RequiereVerificacion("ana@gmail.com", "Verifica tu correo."),
            repo.login("Ana@gmail.com", "secreta"))
    }

    /**
     * Solo se guarda PHPSESSID (entero aunque lleve '='), una respuesta sin ella no la cambia, un valor
     * sin '=' no manda nada, y cerrar sesión borra al usuario pero deja el servidor.
     */
    @Test
    fun cookieDeSesion() = runBlocking<Unit> {
        iniciarSesion()
        // Queues an empty report list with the given Set-Cookie headers.
        fun lista(vararg cookies: String) = servidor.enqueue(
            MockResponse().setBody("""{"ok":true,"reportes":[]}""").apply { cookies.forEach { addHeader("Set-Cookie", it) } }
        )
        lista("tema=oscuro; Path=/", "PHPSESSID=a1=b2; Path=/")
        repo.misReportes()
        // The request that receives the new cookie still sends the one `iniciarSesion` stored.
        assertEquals("PHPSESSID=abc", pedido().getHeader("Cookie"))
        lista("tema=claro; Path=/")
        repo.misReportes()
        // The other cookies are ignored, and a reply without PHPSESSID keeps the stored value,
        // including its second '='.
        assertEquals("PHPSESSID=a1=b2", pedido().getHeader("Cookie"))
        assertEquals("PHPSESSID=a1=b2", sesion.getCookie())

        val servidorAntes = sesion.baseUrl
        sesion.cerrarSesion()
        assertFalse(sesion.estaLogueado)
        assertEquals(listOf(null, null), listOf(sesion.rolUsuario, sesion.estadoVoluntario))
        // Logging out clears the user fields and the cookie but keeps the server address.
        assertEquals(servidorAntes, sesion.baseUrl)
        lista()
        repo.misReportes()
        assertNull(pedido().getHeader("Cookie"))

        // A cookie value without '=' leads to no Cookie header being sent.
        sesion.setCookie("PHPSESSID")
        lista()
        repo.misReportes()
        assertNull(pedido().getHeader("Cookie"))
    }
}
