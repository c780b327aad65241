package co.edu.velnera.geosismo.captura

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.work.Configuration
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import co.edu.velnera.geosismo.captura.data.AppDatabase
import co.edu.velnera.geosismo.captura.data.PendingPhoto
import co.edu.velnera.geosismo.captura.data.SessionManager
import co.edu.velnera.geosismo.captura.network.ApiClient
import java.io.File
import java.net.URLDecoder
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/**
 * Base de las pruebas: la app de Robolectric apuntada a un servidor HTTP de prueba en loopback,
 * con la base de datos, el cliente HTTP y WorkManager nuevos en cada prueba.
 */
@RunWith(RobolectricTestRunner::class)
abstract class PruebaApp {

    protected val app: Application get() = RuntimeEnvironment.getApplication()
    protected val servidor = MockWebServer()
    protected val sesion: SessionManager get() = SessionManager(app)

    @Before
    fun prepararApp() {
        servidor.start()
        sesion.baseUrl = servidor.url("/").toString()
        // Los singletons de la app sobreviven entre pruebas; cada prueba empieza con los suyos.
        for ((clase, campo) in listOf(AppDatabase::class.java to "instancia", ApiClient::class.java to "servicio")) {
            clase.getDeclaredField(campo).apply { isAccessible = true }.set(null, null)
        }
        // FileProvider guarda la carpeta de archivos de la primera prueba; cada prueba tiene la suya.
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
        val config = Configuration.Builder().setExecutor { it.run() }.setTaskExecutor { it.run() }.build()
        WorkManagerImpl.setDelegate(
            WorkManagerImpl(app, config, WorkManagerTaskExecutor(config.taskExecutor), true)
        )
    }

    @After
    fun cerrarServidor() {
        servidor.shutdown()
    }

    /** Encola la respuesta JSON del servidor de prueba al próximo pedido. */
    protected fun responder(json: String, codigo: Int = 200) {
        servidor.enqueue(MockResponse().setResponseCode(codigo).setBody(json))
    }

    /** Deja una sesión iniciada, como la deja el login. */
    protected fun iniciarSesion(rol: String = "ciudadano", estadoVoluntario: String? = null) {
        sesion.setCookie("PHPSESSID=abc")
        sesion.nombreUsuario = "Ana Pérez"
        sesion.rolUsuario = rol
        sesion.estadoVoluntario = estadoVoluntario
    }

    /** Corre el hilo principal hasta que se cumpla la condición (el trabajo de red va en otros hilos). */
    protected fun esperar(condicion: () -> Boolean) {
        val limite = System.currentTimeMillis() + 10_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condicion()) return
            check(System.currentTimeMillis() < limite) { "La condición no se cumplió a tiempo." }
            Thread.sleep(10)
        }
    }

    /** El próximo pedido que recibió el servidor de prueba. */
    protected fun pedido(): RecordedRequest =
        checkNotNull(servidor.takeRequest(10, TimeUnit.SECONDS)) { "No llegó ningún pedido." }

    /** Los campos de un formulario urlencoded, o las partes de texto de un multipart. */
    protected fun RecordedRequest.campos(): Map<String, String> {
        val cuerpo = body.readUtf8()
        val tipo = getHeader("Content-Type").orEmpty()
        if (tipo.startsWith("multipart/")) {
            val limite = "--" + tipo.substringAfter("boundary=")
            return cuerpo.split(limite).mapNotNull { parte ->
                val nombre = Regex("name=\"([^\"]+)\"").find(parte)?.groupValues?.get(1) ?: return@mapNotNull null
                if ("filename=" in parte) return@mapNotNull null
                nombre to parte.substringAfter("\r\n\r\n").removeSuffix("\r\n")
            }.toMap()
        }
        return cuerpo.split("&").filter { it.isNotEmpty() }.associate {
            val (clave, valor) = it.split("=", limit = 2)
            URLDecoder.decode(clave, "UTF-8") to URLDecoder.decode(valor, "UTF-8")
        }
    }

    /** Abre la actividad como la abre el sistema: creada, iniciada y a la vista. */
    protected inline fun <reified T : Activity> abrir(intent: Intent = Intent(app, T::class.java)): T =
        Robolectric.buildActivity(T::class.java, intent).setup().get()

    /** Comprueba que la actividad abrió la pantalla T y la abre con el mismo intent. */
    protected inline fun <reified T : Activity> Activity.abrio(): T {
        val intent = siguiente()
        assertEquals(T::class.java.name, intent.component?.className)
        return abrir(intent)
    }

    /** El próximo intent que la actividad pasó a startActivity. */
    protected fun Activity.siguiente(): Intent =
        checkNotNull(shadowOf(this).nextStartedActivity) { "No abrió ninguna pantalla." }

    protected fun Activity.escribir(id: Int, texto: String) = findViewById<TextView>(id).setText(texto)

    /** El texto de la vista si está a la vista; si no, "". */
    protected fun Activity.texto(id: Int): String =
        findViewById<TextView>(id).takeIf { it.visibility == View.VISIBLE }?.text?.toString().orEmpty()

    /** Toca la vista; falla si no tiene acción. */
    protected fun Activity.tocar(id: Int) = check(findViewById<View>(id).performClick()) { "La vista no hace nada." }

    /** Los textos a la vista dentro de esta vista, en orden. */
    protected fun View.textos(): List<String> = when {
        visibility != View.VISIBLE -> emptyList()
        this is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).textos() }
        this is TextView -> listOf(text.toString())
        else -> emptyList()
    }

    /** Una imagen JPEG de verdad, de ancho × alto píxeles. */
    protected fun imagen(nombre: String, ancho: Int = 64, alto: Int = 48): File =
        File(app.cacheDir, nombre).apply {
            outputStream().use {
                Bitmap.createBitmap(ancho, alto, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it)
            }
        }

    /** Devuelve el archivo al selector (galería o archivos) que la actividad acaba de abrir. */
    protected fun Activity.elegir(archivo: File) {
        val selector = checkNotNull(shadowOf(this).nextStartedActivityForResult) { "No abrió ningún selector." }
        shadowOf(this).receiveResult(selector.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(archivo)))
    }

    /**
     * Toca el botón de la cámara y, con la cámara abierta, el sistema recrea la actividad (como al
     * girar el teléfono); la cámara escribe una foto y su resultado llega a la actividad nueva.
     */
    protected fun <T : Activity> ActivityController<T>.fotoTrasRecrear(boton: Int): T {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        get().tocar(boton)
        val camara = checkNotNull(shadowOf(get()).nextStartedActivityForResult) { "No abrió la cámara." }
        val nueva = recreate().get()
        val destino = checkNotNull(camara.intent.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT))
        app.contentResolver.openOutputStream(destino)!!.use { salida -> imagen("camara.jpg").inputStream().use { it.copyTo(salida) } }
        shadowOf(nueva).receiveResult(camara.intent, Activity.RESULT_OK, Intent())
        return nueva
    }

    /** Los textos de cada fila que la lista muestra ahora. */
    protected fun RecyclerView.filas(): List<List<String>> =
        (0 until (adapter?.itemCount ?: 0)).map { findViewHolderForAdapterPosition(it)?.itemView?.textos().orEmpty() }

    protected fun RecyclerView.fila(posicion: Int): View =
        checkNotNull(findViewHolderForAdapterPosition(posicion)) { "La fila $posicion no está a la vista." }.itemView

    /** Las fotos de la cola local que aún no se subieron. */
    protected fun fotosEnCola(): List<PendingPhoto> =
        runBlocking { AppDatabase.getInstance(app).pendingPhotoDao().obtenerPendientes() }
}

