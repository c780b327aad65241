package co.edu.velnera.geosismo.captura;

public final class BuildConfig
{
    public static final String APPLICATION_ID = "co.edu.velnera.geosismo.captura";

    public static final String BUILD_TYPE = "debug";

    public static final boolean DEBUG = Boolean.parseBoolean("true");

    /** URL del servidor. */
    public static final String DEFAULT_BASE_URL = "https://servidor-captura.example/geosismo/";
    public static final int VERSION_CODE = 1;
    public static final String VERSION_NAME = "1.0";
}
