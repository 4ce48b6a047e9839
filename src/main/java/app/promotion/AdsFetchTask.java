package app.promotion;

import android.content.Context;

import java.io.File;
import java.util.List;
import java.util.concurrent.Executor;

/**
 * Downloads the house ad's page into a folder (filesDir/app_custom), under the text after the
 * URL's last '/', then tells the listener on the main thread.
 */
public final class AdsFetchTask {
    private final File dir;
    private final PageLoadListener listener;

    public AdsFetchTask(Context context, String dir, PageLoadListener listener) {
        this.dir = new File(dir);
        this.listener = listener;
    }

    public AdsFetchTask executeOnExecutor(Executor executor, String url) {
        // The page goes through the image downloader, so a failed download leaves no partial file
        // and the listener runs on the main thread.
        ImageDownloadTask.downloadThen(executor, List.of(url), dir, listener::onPageDownloaded, listener::onPageDownloadFailed);
        return this;
    }
}
