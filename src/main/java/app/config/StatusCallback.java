package app.config;

/**
 * Callback with a completion signal and a result of two flags plus text.
 */
public interface StatusCallback {
    void onFinished();

    void onResult(boolean first, boolean second, String text);
}
