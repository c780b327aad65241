package co.edu.velnera.geosismo.captura

import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.RadioGroup
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast

/** La inspección técnica del ingeniero y la postulación como voluntario. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class VoluntariadoTest : PruebaApp() {

    private fun inspeccion(): ActivityController<InspeccionTecnicaActivity> {
        iniciarSesion("ingeniero", "aprobado")
        return Robolectric.buildActivity(InspeccionTecnicaActivity::class.java, Intent(app, InspeccionTecnicaActivity::class.java)
            .putExtra("reporte_id", 7).putExtra("reporte_codigo", "GS-0007")).setup()
    }

    private fun abrirInspeccion() = inspeccion().get()

    private val registrada = """{"ok":true,"mensaje":"Inspección registrada para el reporte GS-0007.","inspeccion_id":1}"""

    @Test
    fun inspeccionRecorreLosOchoPasosResumeYSeRegistraConFoto() {
        val inspeccion = abrirInspeccion()
        assertEquals("Paso 1 de 8 — Ubicación", inspeccion.texto(R.id.txtPaso))
        assertEquals(View.INVISIBLE, inspeccion.findViewById<View>(R.id.btnAtras).visibility)
        inspeccion.escribir(R.id.inputNumeroPisos, "3")
        inspeccion.findViewById<RadioGroup>(R.id.radioRiesgoColapso).check(R.id.riesgoColapsoSi)
        inspeccion.findViewById<RadioGroup>(R.id.radioClasificacion).check(R.id.clasifRojo)
        repeat(7) { inspeccion.tocar(R.id.btnSiguiente) }
        assertEquals("Paso 8 de 8 — Cierre", inspeccion.texto(R.id.txtPaso))
        assertEquals(
            "Reporte: GS-0007\nClasificación preliminar: 🔴 Rojo — No habitable\n" +
                "⚠ Indicadores marcados: riesgo de colapso\nFoto general: no adjunta",
            inspeccion.texto(R.id.txtResumen)
        )

        inspeccion.tocar(R.id.btnAtras)
        assertEquals("Paso 7 de 8 — Evidencias", inspeccion.texto(R.id.txtPaso))
        inspeccion.tocar(R.id.btnGaleriaFotoGeneral)
        inspeccion.elegir(imagen("fachada.jpg"))
        assertNotNull(inspeccion.findViewById<ImageView>(R.id.imgFotoGeneral).drawable)
        inspeccion.tocar(R.id.btnSiguiente)
        assertTrue(inspeccion.texto(R.id.txtResumen).endsWith("Foto general: adjunta ✓"))

        inspeccion.escribir(R.id.inputFirma, "Ing. Rosa Díaz")
        responder(registrada, 201)
        inspeccion.tocar(R.id.btnSiguiente)
        esperar { inspeccion.isFinishing }
        assertEquals("Inspección registrada para el reporte GS-0007.", ShadowToast.getTextOfLatestToast())
        val envio = pedido()
        assertTrue("name=\"foto_general\"; filename=\"GEO_" in envio.body.clone().readUtf8())
        val campos = envio.campos()
        assertEquals(
            listOf("crear", "7", "3", "si", "no", "rojo", "Ing. Rosa Díaz"),
            listOf("accion", "reporte_id", "numero_pisos", "riesgo_colapso", "elementos_sueltos",
                "clasificacion_preliminar", "firma_inspector").map { campos[it] }
        )
    }

    @Test
    fun laFotoGeneralDeLaCamaraQuedaAunqueLaPantallaSeRecreeMientrasSeToma() {
        val inspeccion = inspeccion().fotoTrasRecrear(R.id.btnTomarFotoGeneral)
        repeat(7) { inspeccion.tocar(R.id.btnSiguiente) }
        assertTrue(inspeccion.texto(R.id.txtResumen).endsWith("Foto general: adjunta ✓"))
    }

    @Test
    fun inspeccionExigeLaFirmaYSeRegistraSinFoto() {
        val inspeccion = abrirInspeccion()
        // La firma viene sugerida con el nombre del usuario.
        assertEquals("Ana Pérez", inspeccion.texto(R.id.inputFirma))
        repeat(7) { inspeccion.tocar(R.id.btnSiguiente) }
        inspeccion.escribir(R.id.inputFirma, " ")
        inspeccion.tocar(R.id.btnSiguiente)
        assertEquals("La firma del inspector es obligatoria.", inspeccion.texto(R.id.txtError))
        assertEquals(0, servidor.requestCount)

        inspeccion.escribir(R.id.inputFirma, "Ana Pérez")
        responder(registrada, 201)
        inspeccion.tocar(R.id.btnSiguiente)
        esperar { inspeccion.isFinishing }
        val envio = pedido()
        assertFalse("foto_general" in envio.body.clone().readUtf8())
        assertEquals("Ana Pérez", envio.campos()["firma_inspector"])
    }

    @Test
    fun voluntarioPideLaProfesionYQuedaPendienteDeAprobacion() {
        iniciarSesion("ciudadano")
        val voluntario = abrir<VoluntarioActivity>()
        voluntario.tocar(R.id.btnPostular)
        assertEquals("Indica tu profesión o área de estudio.", voluntario.texto(R.id.txtError))
        assertEquals(0, servidor.requestCount)

        voluntario.escribir(R.id.inputProfesion, "Ingeniera civil")
        voluntario.escribir(R.id.inputTarjeta, "TP-123")
        voluntario.escribir(R.id.inputTelefono, "3001234567")
        val mensaje = "Postulación enviada. Un administrador la revisará y te avisará."
        responder("""{"ok":true,"mensaje":"$mensaje"}""")
        voluntario.tocar(R.id.btnPostular)
        esperar { voluntario.texto(R.id.txtEstado) == mensaje }
        assertEquals(View.GONE, voluntario.findViewById<View>(R.id.formVoluntario).visibility)
        assertEquals(
            mapOf("accion" to "postular", "profesion" to "Ingeniera civil", "tarjeta_profesional" to "TP-123",
                "telefono" to "3001234567"),
            pedido().campos()
        )
        // Al volver a la pantalla, la cuenta ya es de ingeniero pendiente: ve su estado, no el formulario.
        val otraVez = abrir<VoluntarioActivity>()
        assertEquals(app.getString(R.string.ingeniero_pendiente_aprobacion), otraVez.texto(R.id.txtEstado))
        assertEquals(View.GONE, otraVez.findViewById<View>(R.id.formVoluntario).visibility)
    }
}
