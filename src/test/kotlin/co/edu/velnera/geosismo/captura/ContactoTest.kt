/*
 * Exercises ContactarActivity against the mock server. When opened, the screen loads the user's
 * requests with accion=mias. It checks the subject and message locally, and after each successful
 * send it reloads the history, so every send consumes two queued replies in order. The raw
 * multipart body is inspected to tell whether an attachment part was included. The second test
 * covers a camera photo whose result reaches an activity recreated while the camera was open.
 */
package co.edu.velnera.geosismo.captura

import android.view.View
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowToast

/** Contactar al equipo: mensajes con y sin adjunto, y su historial. */
class ContactoTest : PruebaApp() {

    @Test
    fun contactoPideAsuntoYMensajeEnviaConYSinAdjuntoYMuestraElHistorial() {
        iniciarSesion()
        responder("""{"ok":true,"solicitudes":[]}""")
        val contacto = abrir<ContactarActivity>()
        // The initial load has to finish first, so the request count stays at one through the
        // rejected sends.
        esperar { servidor.requestCount == 1 }
        assertEquals("mias", pedido().requestUrl?.queryParameter("accion"))
        // Each pair leaves one field empty or holding only a space. Both cases must show the same
        // error, so a blank message counts as missing.
        for ((asunto, mensaje) in listOf("" to "La escuela tiene grietas", "Daño en escuela" to " ")) {
            contacto.escribir(R.id.inputAsunto, asunto)
            contacto.escribir(R.id.inputMensaje, mensaje)
            contacto.tocar(R.id.btnEnviar)
            assertEquals("Completa el asunto y el mensaje.", contacto.texto(R.id.txtError))
        }
        assertEquals(1, servidor.requestCount)

        val enviada = """{"ok":true,"mensaje":"Solicitud enviada. El equipo te responderá aquí."}"""
        val escuela = """{"id":1,"asunto":"Daño en escuela","mensaje":"La escuela tiene grietas","estado":"respondido",
            "respuesta":"Ya enviamos un ingeniero."}"""
        val historial = contacto.findViewById<View>(R.id.contSolicitudes)
        contacto.escribir(R.id.inputMensaje, "La escuela tiene grietas")
        // The subject still holds the value typed in the loop's last pass, so only the message is
        // typed again.
        responder(enviada, 201)
        responder("""{"ok":true,"solicitudes":[$escuela]}""")
        contacto.tocar(R.id.btnEnviar)
        // One answered request yields four texts: status, subject, message and the reply line.
        esperar { historial.textos().size == 4 }
        assertEquals("Solicitud enviada. El equipo te responderá aquí.", ShadowToast.getTextOfLatestToast())
        val primera = pedido()
        // clone() reads a copy of the buffer, so campos can still read the body on the next line.
        assertFalse("name=\"adjunto\"" in primera.body.clone().readUtf8())
        assertEquals(mapOf("accion" to "crear", "asunto" to "Daño en escuela", "mensaje" to "La escuela tiene grietas"),
            primera.campos())
        // This discards the history reload request, so the next pedido returns the second send.
        pedido()

        contacto.tocar(R.id.btnElegirArchivo)
        contacto.elegir(imagen("grieta.jpg"))
        // A picked file is shown under a name that starts with ADJ_ and the clip mark.
        assertTrue(contacto.texto(R.id.txtArchivoElegido).startsWith("📎 ADJ_"))
        contacto.escribir(R.id.inputAsunto, "Foto de la grieta")
        contacto.escribir(R.id.inputMensaje, "Adjunto la foto")
        responder(enviada, 201)
        responder("""{"ok":true,"solicitudes":[{"id":2,"asunto":"Foto de la grieta","mensaje":"Adjunto la foto"},$escuela]}""")
        contacto.tocar(R.id.btnEnviar)
        // Seven texts means the new request, which has no estado or respuesta, shows three lines
        // headed Pendiente above the answered one.
        esperar { historial.textos().size == 7 }
        assertEquals(
            listOf("Pendiente", "Foto de la grieta", "Adjunto la foto",
                "Respondido", "Daño en escuela", "La escuela tiene grietas", "Respuesta: Ya enviamos un ingeniero."),
            historial.textos()
        )
        // The attachment label is emptied or hidden after a send, so the next message goes without
        // it.
        assertEquals("", contacto.texto(R.id.txtArchivoElegido))
        val segunda = pedido()
        assertTrue("name=\"adjunto\"; filename=\"ADJ_" in segunda.body.clone().readUtf8())
        assertEquals("Foto de la grieta", segunda.campos()["asunto"])
    }

    @Test
    fun laFotoDeLaCamaraSeAdjuntaAunqueLaPantallaSeRecreeMientrasSeToma() {
        iniciarSesion()
        // Two list replies are queued, one for the first activity and one for the recreated one,
        // since each loads the history.
        responder("""{"ok":true,"solicitudes":[]}""")
        responder("""{"ok":true,"solicitudes":[]}""")
        val contacto = Robolectric.buildActivity(ContactarActivity::class.java).setup().fotoTrasRecrear(R.id.btnTomarFoto)
        // The camera photo is shown under a name that starts with GEO_, unlike a picked file.
        assertTrue(contacto.texto(R.id.txtArchivoElegido).startsWith("📷 GEO_"))
    }
}
