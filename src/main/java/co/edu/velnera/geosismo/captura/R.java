package co.edu.velnera.geosismo.captura;

public final class R
{
    private R()
    {
    }

    public static final class color
    {
        public static int amarillo = 2131034139;
        public static int amarillo_bg = 2131034140;
        public static int amber = 2131034141;
        public static int amber_deep = 2131034142;
        public static int bogota_amarillo = 2131034149;
        public static int bogota_rojo = 2131034150;
        public static int gris_texto = 2131034211;
        public static int ink = 2131034214;
        public static int line = 2131034215;
        public static int night = 2131034870;
        public static int night_raised = 2131034871;
        public static int paper = 2131034874;
        public static int paper_raised = 2131034875;
        public static int rojo = 2131034886;
        public static int rojo_bg = 2131034887;
        public static int verde = 2131034900;
        public static int verde_bg = 2131034901;
        public static int white = 2131034902;

        private color()
        {
        }
    }

    public static final class drawable
    {
        public static int bg_action_card = 2131165305;
        public static int bg_campo = 2131165306;
        public static int bg_campo_oscuro = 2131165307;
        public static int bg_card = 2131165308;
        public static int bg_pill_amarillo = 2131165309;
        public static int bg_pill_neutro = 2131165310;
        public static int bg_pill_rojo = 2131165311;
        public static int bg_pill_verde = 2131165312;
        public static int circulo_estado = 2131165324;
        public static int escudo_udfjc_blanco = 2131165330;
        public static int escudo_udfjc_negro = 2131165331;
        public static int guia_ciudadana = 2131165332;
        public static int guia_danos = 2131165333;
        public static int guia_ingeniero = 2131165334;
        public static int ic_launcher_background = 2131165345;
        public static int ic_launcher_foreground = 2131165346;
        public static int tag_placard_amarillo = 2131165447;
        public static int tag_placard_rojo = 2131165448;
        public static int tag_placard_verde = 2131165449;

        private drawable()
        {
        }
    }

    public static final class id
    {
        public static int accesoNo = 2131230735;
        public static int accesoSi = 2131230736;
        public static int btnAportarEvidencia = 2131230820;
        public static int btnAtras = 2131230821;
        public static int btnCerrarSesion = 2131230822;
        public static int btnElegirArchivo = 2131230823;
        public static int btnEnviar = 2131230824;
        public static int btnGaleria = 2131230825;
        public static int btnGaleriaFotoGeneral = 2131230826;
        public static int btnGuardarEvaluacion = 2131230827;
        public static int btnGuiaCiudadana = 2131230828;
        public static int btnGuiaDanos = 2131230829;
        public static int btnGuiaIngeniero = 2131230830;
        public static int btnInspeccionTecnica = 2131230831;
        public static int btnLogin = 2131230832;
        public static int btnPostular = 2131230833;
        public static int btnReenviar = 2131230834;
        public static int btnRegistro = 2131230835;
        public static int btnSiguiente = 2131230836;
        public static int btnSincronizar = 2131230837;
        public static int btnTomarFoto = 2131230838;
        public static int btnTomarFotoGeneral = 2131230839;
        public static int btnUbicarme = 2131230840;
        public static int btnVer = 2131230841;
        public static int btnVerGuia = 2131230842;
        public static int btnVerificar = 2131230843;
        public static int camposIngeniero = 2131230852;
        public static int cardContactar = 2131230854;
        public static int cardCreditos = 2131230855;
        public static int cardDashboard = 2131230856;
        public static int cardEvidencia = 2131230857;
        public static int cardGuiaTecnica = 2131230858;
        public static int cardIngeniero = 2131230859;
        public static int cardMapa = 2131230860;
        public static int cardMisEvidencias = 2131230861;
        public static int cardMisReportes = 2131230862;
        public static int cardReportar = 2131230863;
        public static int cardVoluntario = 2131230864;
        public static int clasifAmarillo = 2131230878;
        public static int clasifRojo = 2131230879;
        public static int clasifVerde = 2131230880;
        public static int comprometeNo = 2131230889;
        public static int comprometeSi = 2131230890;
        public static int contEvaluaciones = 2131230893;
        public static int contFotos = 2131230894;
        public static int contPorEstado = 2131230895;
        public static int contPorTipo = 2131230896;
        public static int contPorUrgencia = 2131230897;
        public static int contSolicitudes = 2131230898;
        public static int desplazamientosNo = 2131230924;
        public static int desplazamientosSi = 2131230925;
        public static int elemDanadosNo = 2131230951;
        public static int elemDanadosSi = 2131230952;
        public static int elementosSueltosNo = 2131230953;
        public static int elementosSueltosSi = 2131230954;
        public static int formEvaluacion = 2131230978;
        public static int formVoluntario = 2131230979;
        public static int imgFotoGeneral = 2131231004;
        public static int imgGuia = 2131231005;
        public static int imgMiniatura = 2131231006;
        public static int impidenNo = 2131231008;
        public static int impidenSi = 2131231009;
        public static int inputAnotaciones = 2131231013;
        public static int inputAsunto = 2131231014;
        public static int inputCodigo = 2131231015;
        public static int inputDanosColumnas = 2131231016;
        public static int inputDanosEstructuralesExt = 2131231017;
        public static int inputDanosLosas = 2131231018;
        public static int inputDanosMuros = 2131231019;
        public static int inputDanosNoEstructuralesExt = 2131231020;
        public static int inputDanosNoEstructuralesInt = 2131231021;
        public static int inputDanosVigas = 2131231022;
        public static int inputDescripcion = 2131231023;
        public static int inputDireccion = 2131231024;
        public static int inputDireccionVerificada = 2131231025;
        public static int inputEdadAproximada = 2131231026;
        public static int inputEmail = 2131231027;
        public static int inputEscaleras = 2131231028;
        public static int inputEstadoFachada = 2131231029;
        public static int inputFirma = 2131231030;
        public static int inputGrietas = 2131231031;
        public static int inputIdEdificacion = 2131231032;
        public static int inputMensaje = 2131231033;
        public static int inputNombre = 2131231034;
        public static int inputNumeroPisos = 2131231035;
        public static int inputObservaciones = 2131231036;
        public static int inputObservacionesGenerales = 2131231037;
        public static int inputPassword = 2131231038;
        public static int inputPersonas = 2131231039;
        public static int inputProfesion = 2131231040;
        public static int inputRecomendacion = 2131231041;
        public static int inputSistemaEstructural = 2131231042;
        public static int inputTarjeta = 2131231043;
        public static int inputTelefono = 2131231044;
        public static int inputTipoCubierta = 2131231045;
        public static int inputTitulo = 2131231046;
        public static int inputUso = 2131231047;
        public static int mapaAfectaciones = 2131231066;
        public static int mapaDetalle = 2131231067;
        public static int mapaReportar = 2131231068;
        public static int menuAjustes = 2131231094;
        public static int ocupadaNo = 2131231147;
        public static int ocupadaNs = 2131231148;
        public static int ocupadaSi = 2131231149;
        public static int pagina1 = 2131231171;
        public static int pagina2 = 2131231172;
        public static int pagina3 = 2131231173;
        public static int pagina4 = 2131231174;
        public static int pagina5 = 2131231175;
        public static int pagina6 = 2131231176;
        public static int pagina7 = 2131231177;
        public static int pagina8 = 2131231178;
        public static int pillEstado = 2131231189;
        public static int pillTipo = 2131231190;
        public static int pillUrgencia = 2131231191;
        public static int progressDetalle = 2131231197;
        public static int progressEnviar = 2131231198;
        public static int progressEnvio = 2131231199;
        public static int progressLista = 2131231200;
        public static int progressLogin = 2131231201;
        public static int progressMapa = 2131231202;
        public static int progressPasos = 2131231203;
        public static int progressRegistro = 2131231204;
        public static int progressReportar = 2131231205;
        public static int progressVerificar = 2131231206;
        public static int progressVoluntario = 2131231207;
        public static int radioAccesoSeguro = 2131231211;
        public static int radioAmarillo = 2131231212;
        public static int radioCiudadano = 2131231213;
        public static int radioClasificacion = 2131231214;
        public static int radioColor = 2131231215;
        public static int radioComprometeEstabilidad = 2131231216;
        public static int radioDesplazamientos = 2131231217;
        public static int radioElementosDanados = 2131231218;
        public static int radioElementosSueltos = 2131231219;
        public static int radioImpidenIngreso = 2131231220;
        public static int radioIngeniero = 2131231221;
        public static int radioOcupada = 2131231222;
        public static int radioRiesgoColapso = 2131231223;
        public static int radioRojo = 2131231224;
        public static int radioRol = 2131231225;
        public static int radioUrgencia = 2131231226;
        public static int radioVerde = 2131231227;
        public static int recyclerCola = 2131231230;
        public static int recyclerEvidencias = 2131231231;
        public static int recyclerLista = 2131231232;
        public static int riesgoColapsoNo = 2131231235;
        public static int riesgoColapsoSi = 2131231236;
        public static int scrollContenido = 2131231249;
        public static int spinnerElemento = 2131231284;
        public static int spinnerEstado = 2131231285;
        public static int spinnerHabitable = 2131231286;
        public static int spinnerNivelDano = 2131231287;
        public static int spinnerTipoDano = 2131231288;
        public static int spinnerUrgencia = 2131231289;
        public static int statEvaluaciones = 2131231304;
        public static int statIngenieros = 2131231305;
        public static int statPersonas = 2131231306;
        public static int statTotal = 2131231307;
        public static int swipeRefresh = 2131231315;
        public static int tagVideo = 2131231317;
        public static int toolbar = 2131231352;
        public static int txtArchivoElegido = 2131231367;
        public static int txtAviso = 2131231368;
        public static int txtCodigo = 2131231369;
        public static int txtCodigoReporte = 2131231370;
        public static int txtColaVacia = 2131231371;
        public static int txtContador = 2131231372;
        public static int txtCoords = 2131231373;
        public static int txtDescripcion = 2131231374;
        public static int txtError = 2131231375;
        public static int txtErrorEval = 2131231376;
        public static int txtEstado = 2131231377;
        public static int txtEstadoConexion = 2131231378;
        public static int txtExito = 2131231379;
        public static int txtFecha = 2131231380;
        public static int txtFechaHora = 2131231381;
        public static int txtInspector = 2131231382;
        public static int txtInstrucciones = 2131231383;
        public static int txtIrRegistro = 2131231384;
        public static int txtMeta = 2131231385;
        public static int txtPaso = 2131231386;
        public static int txtResumen = 2131231387;
        public static int txtServidor = 2131231388;
        public static int txtSinEvaluacion = 2131231389;
        public static int txtSinEvidencia = 2131231390;
        public static int txtSinSolicitudes = 2131231391;
        public static int txtTitulo = 2131231392;
        public static int txtUsuario = 2131231393;
        public static int txtVacio = 2131231394;
        public static int urgAlto = 2131231399;
        public static int urgBajo = 2131231400;
        public static int urgCritico = 2131231401;
        public static int urgMedio = 2131231402;

        private id()
        {
        }
    }

    public static final class layout
    {
        public static int activity_contactar = 2131427356;
        public static int activity_creditos = 2131427357;
        public static int activity_dashboard = 2131427358;
        public static int activity_detalle_reporte = 2131427359;
        public static int activity_guia_fotos = 2131427360;
        public static int activity_guia_tecnica = 2131427361;
        public static int activity_home = 2131427362;
        public static int activity_inspeccion_tecnica = 2131427363;
        public static int activity_lista_reportes = 2131427364;
        public static int activity_login = 2131427365;
        public static int activity_main = 2131427366;
        public static int activity_mapa = 2131427367;
        public static int activity_mis_evidencias = 2131427368;
        public static int activity_registro = 2131427369;
        public static int activity_reportar = 2131427370;
        public static int activity_settings = 2131427371;
        public static int activity_verificar_correo = 2131427372;
        public static int activity_voluntario = 2131427373;
        public static int item_evidencia_thumb = 2131427393;
        public static int item_mi_evidencia = 2131427394;
        public static int item_pending_photo = 2131427395;
        public static int item_reporte = 2131427396;

        private layout()
        {
        }
    }

    public static final class menu
    {
        public static int menu_main = 2131558400;

        private menu()
        {
        }
    }

    public static final class mipmap
    {
        public static int ic_launcher = 2131623936;
        public static int ic_launcher_background = 2131623937;
        public static int ic_launcher_foreground = 2131623938;
        public static int ic_launcher_round = 2131623939;

        private mipmap()
        {
        }
    }

    public static final class string
    {
        public static int ajustes_titulo = 2131755037;
        public static int app_name = 2131755039;
        public static int boton_elegir_galeria = 2131755044;
        public static int boton_sincronizar = 2131755045;
        public static int boton_tomar_foto = 2131755046;
        public static int boton_ver_guia = 2131755047;
        public static int boton_ver_guia_ingeniero = 2131755048;
        public static int campo_codigo = 2131755072;
        public static int campo_descripcion = 2131755073;
        public static int cargando = 2131755074;
        public static int cerrar = 2131755075;
        public static int cerrar_sesion = 2131755076;
        public static int cola_titulo = 2131755081;
        public static int cola_vacia = 2131755082;
        public static int creditos_titulo = 2131755084;
        public static int dashboard_evaluaciones = 2131755086;
        public static int dashboard_ingenieros = 2131755087;
        public static int dashboard_personas = 2131755088;
        public static int dashboard_titulo = 2131755089;
        public static int dashboard_total_reportes = 2131755090;
        public static int detalle_clasificacion = 2131755091;
        public static int detalle_evaluar = 2131755092;
        public static int detalle_habitable = 2131755093;
        public static int detalle_nivel_dano = 2131755094;
        public static int detalle_observaciones = 2131755095;
        public static int detalle_recomendacion = 2131755096;
        public static int detalle_titulo = 2131755097;
        public static int elemento_estructural_hint = 2131755098;
        public static int elemento_estructural_label = 2131755099;
        public static int escudo_udfjc_desc = 2131755102;
        public static int estado_conectado = 2131755103;
        public static int estado_desconectado = 2131755104;
        public static int estado_error = 2131755105;
        public static int estado_pendiente = 2131755106;
        public static int estado_subido = 2131755107;
        public static int estado_subiendo = 2131755108;
        public static int guia_instruccion = 2131755125;
        public static int guia_tecnica_titulo = 2131755126;
        public static int guia_titulo = 2131755127;
        public static int home_bienvenida = 2131755130;
        public static int home_creditos_desc = 2131755131;
        public static int home_creditos_titulo = 2131755132;
        public static int home_dashboard_desc = 2131755133;
        public static int home_dashboard_titulo = 2131755134;
        public static int home_evidencia_desc = 2131755135;
        public static int home_evidencia_titulo = 2131755136;
        public static int home_guia_tecnica_desc = 2131755137;
        public static int home_guia_tecnica_titulo = 2131755138;
        public static int home_ingeniero_desc = 2131755139;
        public static int home_ingeniero_titulo = 2131755140;
        public static int home_inspeccion_desc = 2131755141;
        public static int home_inspeccion_titulo = 2131755142;
        public static int home_mapa_desc = 2131755143;
        public static int home_mapa_titulo = 2131755144;
        public static int home_mis_evidencias_desc = 2131755145;
        public static int home_mis_evidencias_titulo = 2131755146;
        public static int home_mis_reportes_desc = 2131755147;
        public static int home_mis_reportes_titulo = 2131755148;
        public static int home_reportar_desc = 2131755149;
        public static int home_reportar_titulo = 2131755150;
        public static int home_subtitulo = 2131755151;
        public static int home_voluntario_desc = 2131755152;
        public static int home_voluntario_titulo = 2131755153;
        public static int ingeniero_pendiente_aprobacion = 2131755155;
        public static int ingeniero_sin_acceso = 2131755156;
        public static int ingeniero_titulo = 2131755157;
        public static int ingeniero_vacio = 2131755158;
        public static int inspeccion_boton_enviar = 2131755159;
        public static int inspeccion_titulo = 2131755160;
        public static int login_boton = 2131755162;
        public static int login_email = 2131755163;
        public static int login_password = 2131755164;
        public static int login_servidor = 2131755165;
        public static int login_sin_internet = 2131755166;
        public static int login_subtitulo = 2131755167;
        public static int login_titulo = 2131755168;
        public static int main_titulo = 2131755185;
        public static int mapa_cargando = 2131755187;
        public static int mapa_titulo = 2131755188;
        public static int mis_evidencias_titulo = 2131755215;
        public static int mis_evidencias_vacio = 2131755216;
        public static int mis_reportes_titulo = 2131755217;
        public static int mis_reportes_vacio = 2131755218;
        public static int no_tengo_cuenta = 2131755282;
        public static int permiso_camara_requerido = 2131755289;
        public static int permiso_ubicacion_requerido = 2131755290;
        public static int registro_boton = 2131755292;
        public static int registro_nombre = 2131755293;
        public static int registro_profesion = 2131755294;
        public static int registro_rol_ciudadano = 2131755295;
        public static int registro_rol_ingeniero = 2131755296;
        public static int registro_tarjeta = 2131755297;
        public static int registro_telefono = 2131755298;
        public static int registro_titulo = 2131755299;
        public static int reintentar = 2131755300;
        public static int reportar_agregar_foto = 2131755301;
        public static int reportar_boton = 2131755302;
        public static int reportar_campo_descripcion = 2131755303;
        public static int reportar_campo_direccion = 2131755304;
        public static int reportar_campo_titulo = 2131755305;
        public static int reportar_personas = 2131755306;
        public static int reportar_requiere_internet = 2131755307;
        public static int reportar_titulo = 2131755308;
        public static int reportar_ubicacion_hint = 2131755309;
        public static int reportar_urgencia = 2131755310;
        public static int voluntario_boton = 2131755328;
        public static int voluntario_titulo = 2131755329;
        public static int voluntario_ya_postulado = 2131755330;
        public static int ya_tengo_cuenta = 2131755331;

        private string()
        {
        }
    }

    public static final class style
    {
        public static int Theme_GeoSismoCaptura = 2131821095;

        private style()
        {
        }
    }

    public static final class xml
    {
        public static int file_paths = 2131951616;
        public static int network_security_config = 2131951617;

        private xml()
        {
        }
    }
}
