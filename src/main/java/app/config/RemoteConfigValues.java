package app.config;

/** The values of the remote config entry "app_l", as RemoteConfigListener reads them. */
public final class RemoteConfigValues {
    /**
     * Every field is static and starts as an empty string rather than null, until it is set.
     */
    public static String apiUrl = "";
    public static String appSecret = "";
    public static String showTime = "";
    public static String loadTime = "";
    public static boolean debugMode;

    private RemoteConfigValues() {
    }

    public static void setApiUrl(String url) {
        apiUrl = url;
    }

    public static void setAppSecret(String secret) {
        appSecret = secret;
    }
}
