package app.promotion;

/** Outcome of an AdsFetchTask (the house ad's page). */
public interface PageLoadListener {
    /**
     * The page was stored. Runs on the main thread.
     */
    void onPageDownloaded();

    void onPageDownloadFailed();
}
