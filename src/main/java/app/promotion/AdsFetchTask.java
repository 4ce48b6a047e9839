package app.promotion;

import android.content.Context;
import android.os.Handler;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.Executor;

/**
 * Downloads the house ad's page into a folder (filesDir/app_custom), under the text after the
 * URL's last '/', then tells the listener on the main thread.
 */
public final class AdsFetchTask {
    private final Context context;
    private final File dir;
    private final PageLoadListener listener;

    public AdsFetchTask(Context context, String dir, PageLoadListener listener) {
        this.context = context;
        this.dir = new File(dir);
        this.listener = listener;
    }

    public AdsFetchTask executeOnExecutor(Executor executor, String url) {
        executor.execute(() -> {
            boolean ok;
            try {
                ImageDownloadTask.download(url, dir);
                ok = true;
            } catch (IOException | RuntimeException e) {
                ok = false;
            }
            boolean success = ok;
            new Handler(context.getMainLooper()).post(() -> {
                if (success) listener.onPageDownloaded();
                else listener.onPageDownloadFailed();
            });
        });
        return this;
    }
}
