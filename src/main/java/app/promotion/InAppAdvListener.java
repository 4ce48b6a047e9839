package app.promotion;

/** Outcome of an ImageDownloadTask: every image stored, or one of them failed. */
public interface InAppAdvListener {
    /**
     * Every image was stored. Runs on the main thread.
     */
    void onSuccess();

    void onFailure();
}
