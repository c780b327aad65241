package co.edu.velnera.geosismo.captura.network

import android.content.Context
import co.edu.velnera.geosismo.captura.data.SessionManager
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Arma el cliente Retrofit (OkHttp + cookie de sesión + Gson) contra la URL del servidor
 * guardada en la sesión. Si la URL cambia, se arma uno nuevo.
 */
object ApiClient {

    private var urlActual: String? = null
    private var servicio: ApiService? = null

    @Synchronized
    fun getApiService(context: Context): ApiService {
        // Se usa el contexto de la aplicación: el cliente queda guardado y no debe retener una
        // actividad.
        val session = SessionManager(context.applicationContext)
        val baseUrl = session.baseUrl
        servicio?.let { if (baseUrl == urlActual) return it }

        val cliente = OkHttpClient.Builder()
            .cookieJar(SessionCookieJar(session))
            .connectTimeout(30, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .writeTimeout(30, TimeUnit.SECONDS)
            .build()

        val nuevo = Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(cliente)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(ApiService::class.java)

        urlActual = baseUrl
        servicio = nuevo
        return nuevo
    }
}
