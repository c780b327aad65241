/*
 * Drives the login, registration, email verification, home and settings screens under Robolectric
 * against the mock HTTP server set up in PruebaApp. Each step queues a canned JSON reply with
 * responder, taps or types, then uses esperar to run the main looper until the UI reacts, and
 * finally reads the request the app sent with pedido and campos. Queued replies and recorded
 * requests are both first in, first out, so each responder call must come before the tap that
 * sends its request. Which screen the launcher shows depends on the session that SessionManager
 * has stored, and two of the tests check this.
 */
package co.edu.velnera.geosismo.captura

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.RadioButton
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** Entrar, crear la cuenta, verificar el correo, el inicio y los ajustes. */
class AccesoTest : PruebaApp() {

    /** Abre la actividad lanzadora del manifiesto, como el sistema al tocar el ícono. */
    private fun arrancar(): Activity {
        // The launcher is resolved from the manifest, as the system does, so the test follows
        // whatever activity is declared there; the !! fails the test at once if none is declared.
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        @Suppress("UNCHECKED_CAST")
        val clase = Class.forName(intent.component!!.className) as Class<Activity>
        // setup() takes the activity through create, start and resume, so any redirect it makes on
        // launch has already happened when it is returned.
        return Robolectric.buildActivity(clase, intent).setup().get()
    }

    @Test
    fun loginMuestraElErrorDelServidorYEntraConLaSesionGuardada() {
        // No session is stored yet, so the launcher must stay on the login form.
        val login = arrancar()
        login.tocar(R.id.btnLogin)
        // Empty fields are rejected locally, and the request count that follows proves no call
        // reached the server.
        assertEquals("Completa correo y contraseña.", login.texto(R.id.txtError))
        assertEquals(0, servidor.requestCount)

        login.escribir(R.id.inputEmail, "ana@gmail.com")
        login.escribir(R.id.inputPassword, "mala")
        // The 401 body's error text must appear in txtError exactly as the server sent it.
        responder("""{"ok":false,"error":"Correo o contraseña incorrectos."}""", 401)
        login.tocar(R.id.btnLogin)
        // The network call runs off the main thread, so esperar keeps running the looper until the
        // message shows, for at most 10 seconds.
        esperar { login.texto(R.id.txtError) == "Correo o contraseña incorrectos." }
        // The map is compared exactly, so any extra or renamed form field in the login request
        // fails here.
        assertEquals(mapOf("accion" to "login", "email" to "ana@gmail.com", "password" to "mala"), pedido().campos())

        login.escribir(R.id.inputPassword, "secreta1")
        responder("""{"ok":true,"usuario":{"id":3,"nombre":"Ana Pérez","email":"ana@gmail.com","rol":"ciudadano"}}""")
        login.tocar(R.id.btnLogin)
        // A successful login finishes the form, and abrio then checks that the started intent
        // targets HomeActivity.
        esperar { login.isFinishing }
        login.abrio<HomeActivity>()
        // La sesión queda guardada: el próximo arranque va directo al inicio.
        val otra = arrancar()
        assertTrue(otra.isFinishing)
        otra.abrio<HomeActivity>()
    }

    @Test
    fun registroDeIngenieroLlevaAVerificarElCorreo() {
        val login = arrancar()
        login.tocar(R.id.txtIrRegistro)
        val registro = login.abrio<RegistroActivity>()
        // Checking the engineer option must show the engineer-only fields right away, with no
        // server call.
        registro.findViewById<RadioButton>(R.id.radioIngeniero).isChecked = true
        assertEquals(View.VISIBLE, registro.findViewById<View>(R.id.camposIngeniero).visibility)
        registro.escribir(R.id.inputNombre, "Luis Gómez")
        registro.escribir(R.id.inputEmail, "luis@gmail.com")
        registro.escribir(R.id.inputTelefono, "3001234567")
        registro.escribir(R.id.inputPassword, "secreto1")
        registro.escribir(R.id.inputProfesion, "Ingeniero civil")
        registro.escribir(R.id.inputTarjeta, "TP-12345")
        // The reply sets requiere_verificacion, which must send the user to the code screen
        // instead of home.
        responder("""{"ok":true,"mensaje":"Cuenta creada.","requiere_verificacion":true,"correo_enviado":true,"email":"luis@gmail.com"}""", 201)
        registro.tocar(R.id.btnRegistro)
        esperar { registro.isFinishing }

        // The exact map shows that the engineer role adds profesion and tarjeta_profesional to the
        // form fields and that telefono is sent too.
        assertEquals(
            mapOf(
                "accion" to "registro", "nombre" to "Luis Gómez", "email" to "luis@gmail.com", "password" to "secreto1",
                "rol" to "ingeniero", "profesion" to "Ingeniero civil", "tarjeta_profesional" to "TP-12345",
                "telefono" to "3001234567"
            ),
            pedido().campos()
        )
        // The verification screen is opened with the intent the registration started, so the email
        // in its instructions must travel as an intent extra.
        assertTrue("luis@gmail.com" in registro.abrio<VerificarCorreoActivity>().texto(R.id.txtInstrucciones))
    }

    @Test
    fun registroSoloConGmailYContrasenaDeSeisCaracteres() {
        val registro = abrir<RegistroActivity>()
        registro.escribir(R.id.inputNombre, "Luis Gómez")
        registro.escribir(R.id.inputEmail, "luis@hotmail.com")
        registro.escribir(R.id.inputPassword, "secreto1")
        registro.tocar(R.id.btnRegistro)
        // The password is valid here, so the only failure is the email domain, and that message is
        // the one shown.
        assertEquals("Debes registrarte con un correo de Gmail (@gmail.com).", registro.texto(R.id.txtError))

        registro.escribir(R.id.inputEmail, "luis@gmail.com")
        // Five characters is one below the minimum of six. With the domain now valid, the combined
        // length message appears.
        registro.escribir(R.id.inputPassword, "12345")
        registro.tocar(R.id.btnRegistro)
        assertEquals("Completa nombre, correo y una contraseña de al menos 6 caracteres.", registro.texto(R.id.txtError))
        // Neither rejection produced a request.
        assertEquals(0, servidor.requestCount)
    }

    @Test
    fun verificarPideSeisDigitosReenviaYActivaLaCuenta() {
        val verificar = abrir<VerificarCorreoActivity>(
            Intent(app, VerificarCorreoActivity::class.java).putExtra("email", "luis@gmail.com")
        )
        // Five digits are rejected locally before any request is made.
        verificar.escribir(R.id.inputCodigo, "04821")
        verificar.tocar(R.id.btnVerificar)
        assertEquals("El código tiene 6 dígitos.", verificar.texto(R.id.txtError))
        assertEquals(0, servidor.requestCount)

        // Resending needs only the email. The reply's mensaje goes to txtExito, not to a toast.
        responder("""{"ok":true,"mensaje":"Te enviamos un código nuevo a luis@gmail.com."}""")
        verificar.tocar(R.id.btnReenviar)
        esperar { verificar.texto(R.id.txtExito) == "Te enviamos un código nuevo a luis@gmail.com." }
        assertEquals(mapOf("accion" to "reenviar_codigo", "email" to "luis@gmail.com"), pedido().campos())

        // The code keeps its leading zero: campos later shows codigo as "048213", so it is sent as
        // text.
        verificar.escribir(R.id.inputCodigo, "048213")
        responder("""{"ok":true,"mensaje":"Correo verificado. Ya puedes iniciar sesión."}""")
        verificar.tocar(R.id.btnVerificar)
        esperar { verificar.isFinishing }
        // The success message appears as a toast because the screen finishes at the same time.
        assertEquals("Correo verificado. Ya puedes iniciar sesión.", ShadowToast.getTextOfLatestToast())
        assertEquals(
            mapOf("accion" to "verificar_correo", "email" to "luis@gmail.com", "codigo" to "048213"),
            pedido().campos()
        )
        verificar.abrio<LoginActivity>()
    }

    @Test
    fun inicioAbreCadaPantallaYCerrarSesionVuelveAlLogin() {
        iniciarSesion()
        // Home is opened directly. It relies on the session that iniciarSesion just stored.
        val inicio = abrir<HomeActivity>()
        val pantallas = mapOf(
            R.id.cardReportar to ReportarActivity::class.java, R.id.cardEvidencia to MainActivity::class.java,
            R.id.cardMapa to MapaActivity::class.java, R.id.cardMisReportes to MisReportesActivity::class.java,
            R.id.cardMisEvidencias to MisEvidenciasActivity::class.java, R.id.cardDashboard to DashboardActivity::class.java,
            R.id.cardVoluntario to VoluntarioActivity::class.java, R.id.cardIngeniero to IngenieroActivity::class.java,
            R.id.cardGuiaTecnica to GuiaTecnicaActivity::class.java, R.id.cardContactar to ContactarActivity::class.java,
            R.id.cardCreditos to CreditosActivity::class.java
        )
        // siguiente removes each started intent, so each pass checks only the screen opened by its
        // own card.
        for ((tarjeta, pantalla) in pantallas) {
            inicio.tocar(tarjeta)
            assertEquals(pantalla.name, inicio.siguiente().component?.className)
        }

        shadowOf(inicio).clickMenuItem(R.id.menuAjustes)
        val ajustes = inicio.abrio<SettingsActivity>()
        // This is the name and role stored by iniciarSesion, joined by " · ".
        assertEquals("Ana Pérez · ciudadano", ajustes.texto(R.id.txtUsuario))
        // The server shown is the base URL that prepararApp stored, so it must equal the mock
        // server's root URL.
        assertEquals(servidor.url("/").toString(), ajustes.texto(R.id.txtServidor))

        responder("""{"ok":true,"mensaje":"Sesión cerrada."}""")
        ajustes.tocar(R.id.btnCerrarSesion)
        esperar { ajustes.isFinishing }
        // Logout is sent with accion as a query parameter, not as a form field.
        assertEquals("logout", pedido().requestUrl?.queryParameter("accion"))
        ajustes.abrio<LoginActivity>()
        // El próximo arranque pide entrar otra vez.
        assertFalse(arrancar().isFinishing)
    }
}
