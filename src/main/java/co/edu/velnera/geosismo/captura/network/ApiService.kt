/*
 * Declares the Retrofit contract for the backend's PHP endpoints. Retrofit generates the
 * implementation, and each suspend call sends one HTTP request and returns a Response wrapping the
 * parsed body. Several operations share one script, and the "accion" value tells them apart. Each
 * method gives that value a default, so callers normally leave it alone. Form calls send
 * url-encoded fields, upload calls send multipart parts, and reads send GET query parameters. No
 * method takes a session or user argument.
 */
package co.edu.velnera.geosismo.captura.network

import co.edu.velnera.geosismo.captura.network.model.BuscarCodigoResponse
import co.edu.velnera.geosismo.captura.network.model.CrearEvaluacionResponse
import co.edu.velnera.geosismo.captura.network.model.CrearInspeccionResponse
import co.edu.velnera.geosismo.captura.network.model.CrearReporteResponse
import co.edu.velnera.geosismo.captura.network.model.CrearSolicitudResponse
import co.edu.velnera.geosismo.captura.network.model.DetalleReporteResponse
import co.edu.velnera.geosismo.captura.network.model.EstadisticasResponse
import co.edu.velnera.geosismo.captura.network.model.ListaInspeccionesResponse
import co.edu.velnera.geosismo.captura.network.model.ListaReportesResponse
import co.edu.velnera.geosismo.captura.network.model.ListaSolicitudesResponse
import co.edu.velnera.geosismo.captura.network.model.LoginResponse
import co.edu.velnera.geosismo.captura.network.model.MapaReportesResponse
import co.edu.velnera.geosismo.captura.network.model.MisEvidenciasResponse
import co.edu.velnera.geosismo.captura.network.model.PostularResponse
import co.edu.velnera.geosismo.captura.network.model.ReenviarCodigoResponse
import co.edu.velnera.geosismo.captura.network.model.RegistroResponse
import co.edu.velnera.geosismo.captura.network.model.SubirEvidenciaResponse
import co.edu.velnera.geosismo.captura.network.model.VerificarCorreoResponse
import co.edu.velnera.geosismo.captura.network.model.VoluntariosAprobadosResponse

import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.ResponseBody

import retrofit2.Response
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.PartMap
import retrofit2.http.Query

/**
 * Interfaz de Retrofit.
 *
 * Esto le avisa a Retrofit: "estas son las rutas del backend". Cada función
 * de acá, cuando se llama, hace un pedido HTTP solo.
 *
 * Todas son `suspend`, de esta forma las llamadas de red se hacen desde corrutinas.
 */
interface ApiService {
    // acceso
    @FormUrlEncoded
    @POST("api/auth.php")
    suspend fun registro(
        @Field("accion") accion: String = "registro",
        @Field("nombre") nombre: String,
        @Field("email") email: String,
        @Field("password") password: String,
        @Field("rol") rol: String,
        @Field("profesion") profesion: String = "",
        @Field("tarjeta_profesional") tarjetaProfesional: String = "",
        @Field("telefono") telefono: String = "",
    ): Response<RegistroResponse>

    /**
     * Shares api/auth.php with registro, verificarCorreo and reenviarCodigo. Only the default
     * "accion" of "login" distinguishes it, so passing another value runs a different server
     * action. Email and password travel in the url-encoded POST body rather than in the URL.
     */
    @FormUrlEncoded
    @POST("api/auth.php")
    suspend fun login(
        @Field("accion") accion: String = "login",
        @Field("email") email: String,
        @Field("password") password: String,
    ): Response<LoginResponse>

    /**
     * Unlike the other auth actions, this is a GET that puts the action in the query string,
     * giving auth.php?accion=logout. The result is kept as a raw ResponseBody, so no model is
     * parsed from it.
     */
    @GET("api/auth.php")
    suspend fun logout(
        @Query("accion") accion: String = "logout",
    ): Response<ResponseBody>

    /**
     * Both email and codigo are required parameters, so every verification request carries the
     * pair together with accion=verificar_correo.
     */
    @FormUrlEncoded
    @POST("api/auth.php")
    suspend fun verificarCorreo(
        @Field("accion") accion: String = "verificar_correo",
        @Field("email") email: String,
        @Field("codigo") codigo: String,
    ): Response<VerificarCorreoResponse>

    /**
     * Same script and encoding as verificarCorreo. The default action "reenviar_codigo" selects
     * the resend branch.
     */
    @FormUrlEncoded
    @POST("api/auth.php")
    suspend fun reenviarCodigo(
        @Field("accion") accion: String = "reenviar_codigo",
        // el reenvío solo necesita el correo, no el código
        @Field("email") email: String,
    ): Response<ReenviarCodigoResponse>

    // publicos
    @GET("api/estadisticas.php")
    suspend fun estadisticas(): Response<EstadisticasResponse>

    @GET("api/reportes.php")
    suspend fun mapaReportes(
        @Query("accion") accion: String = "mapa",
        // filtros opcionales(se mandan solo si vienen)
        @Query("estado") estado: String? = null,
        @Query("urgencia") urgencia: String? = null,
    ): Response<MapaReportesResponse>

    /**
     * Unlike the map filters, codigo is non-null, so every request carries both
     * accion=buscar_codigo and codigo.
     */
    @GET("api/reportes.php")
    suspend fun buscarCodigo(
        @Query("accion") accion: String = "buscar_codigo",
        @Query("codigo") codigo: String,
    ): Response<BuscarCodigoResponse>

    // reportes
    @FormUrlEncoded
    @POST("api/reportes.php")
    suspend fun crearReporte(
        @Field("accion") accion: String = "crear",
        @Field("titulo") titulo: String,
        @Field("descripcion") descripcion: String,
        @Field("direccion") direccion: String,
        // se manda como String
        @Field("lat") lat: String,
        @Field("lng") lng: String,
        @Field("tipo_dano") tipoDano: String,
        @Field("personas_afectadas") personasAfectadas: String,
        @Field("nivel_urgencia") nivelUrgencia: String,
    ): Response<CrearReporteResponse>

    /**
     * Sends only the action "mios" and no identifier of whose reports to list. Its result type is
     * the same ListaReportesResponse used by reportesPendientes.
     */
    @GET("api/reportes.php")
    suspend fun misReportes(
        @Query("accion") accion: String = "mios",
    ): Response<ListaReportesResponse>

    /**
     * Same endpoint and result type as misReportes; only the default action "pendientes" differs.
     */
    @GET("api/reportes.php")
    suspend fun reportesPendientes(
        @Query("accion") accion: String = "pendientes",
    ): Response<ListaReportesResponse>

    /**
     * The Int id becomes text in the query string. For example, id = 42 sends
     * accion=detalle&id=42.
     */
    @GET("api/reportes.php")
    suspend fun detalleReporte(
        @Query("accion") accion: String = "detalle",
        @Query("id") id: Int,
    ): Response<DetalleReporteResponse>

    // evidencias
    @Multipart
    @POST("api/evidencias.php")
    suspend fun subirEvidencia(
        @Part("accion") accion: RequestBody,
        @Part("reporte_id") reporteId: RequestBody,
        @Part("descripcion") descripcion: RequestBody,
        @Part("elemento_estructural") elementoEstructural: RequestBody,
        @Part archivo: MultipartBody.Part,
    ): Response<SubirEvidenciaResponse>

    /**
     * The action value "mias" is also used by misInspecciones and misSolicitudes. Because each
     * targets a different script, the path decides which list is returned.
     */
    @GET("api/evidencias.php")
    suspend fun misEvidencias(
        @Query("accion") accion: String = "mias",
    ): Response<MisEvidenciasResponse>

    // inspecciones
    @Multipart
    @POST("api/inspecciones.php")
    suspend fun crearInspeccion(
        /**
         * @PartMap manda cada campo de texto del mapa como una parte multipart propia.
         */
        @PartMap campos: Map<String, @JvmSuppressWildcards RequestBody>,
        @Part fotoGeneral: MultipartBody.Part?,
    ): Response<CrearInspeccionResponse>

    /**
     * Lists through api/inspecciones.php with action "mias". It uses the same result type as
     * inspeccionesDeReporte, so both lists are parsed the same way.
     */
    @GET("api/inspecciones.php")
    suspend fun misInspecciones(
        @Query("accion") accion: String = "mias",
    ): Response<ListaInspeccionesResponse>

    /**
     * Filters inspections by a report rather than by the caller. For example, reporteId = 7 sends
     * accion=reporte&reporte_id=7.
     */
    @GET("api/inspecciones.php")
    suspend fun inspeccionesDeReporte(
        @Query("accion") accion: String = "reporte",
        @Query("reporte_id") reporteId: Int,
    ): Response<ListaInspeccionesResponse>

    // evaluación
    @FormUrlEncoded
    @POST("api/evaluaciones.php")
    suspend fun crearEvaluacion(
        @Field("accion") accion: String = "crear",
        @Field("reporte_id") reporteId: Int,
        @Field("nivel_dano") nivelDano: String,
        @Field("color_clasificacion") colorClasificacion: String,
        @Field("observaciones") observaciones: String,
        @Field("recomendacion") recomendacion: String,
        @Field("habitable") habitable: String,
    ): Response<CrearEvaluacionResponse>

    // voluntarios
    @FormUrlEncoded
    @POST("api/voluntarios.php")
    suspend fun postularVoluntario(
        @Field("accion") accion: String = "postular",
        @Field("profesion") profesion: String,
        @Field("tarjeta_profesional") tarjetaProfesional: String,
        @Field("telefono") telefono: String,
    ): Response<PostularResponse>

    /**
     * A GET with only accion=aprobados, in contrast to postularVoluntario, which posts form fields
     * to the same script.
     */
    @GET("api/voluntarios.php")
    suspend fun voluntariosAprobados(
        @Query("accion") accion: String = "aprobados",
    ): Response<VoluntariosAprobadosResponse>

    // solicitudes
    // es multipart porque manda un archivo adjunto
    @Multipart
    @POST("api/solicitudes.php")
    suspend fun crearSolicitud(
        @Part("accion") accion: RequestBody,
        @Part("asunto") asunto: RequestBody,
        @Part("mensaje") mensaje: RequestBody,
        // opcional: sin archivo la solicitud va sin adjunto
        @Part adjunto: MultipartBody.Part?,
    ): Response<CrearSolicitudResponse>

    /**
     * Reads back what crearSolicitud sends to the same script. It is a plain GET with accion=mias,
     * with no multipart body.
     */
    @GET("api/solicitudes.php")
    suspend fun misSolicitudes(
        @Query("accion") accion: String = "mias",
    ): Response<ListaSolicitudesResponse>
}
