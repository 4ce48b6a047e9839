package app.promotion;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

import io.realm.Realm;

/**
 * Downloads the house ad's images into filesDir/app_custom, each under the text after its last '/'
 * (the name the ad views load). An entry is a URL, or a path on the backend (config entry 1). The
 * listener is told on the main thread, like AsyncTask's onPostExecute.
 */
public final class ImageDownloadTask {
    private final Context context;
    private final ArrayList<String> images;
    private final InAppAdvListener listener;

    public ImageDownloadTask(Context context, ArrayList<String> images, InAppAdvListener listener) {
        // The application context, so a long download does not hold an activity.
        this.context = context.getApplicationContext();
        // A copy, so changes to the caller's list after this point do not change what is
        // downloaded.
        this.images = new ArrayList<>(images);
        this.listener = listener;
    }

    public ImageDownloadTask executeOnExecutor(Executor executor) {
        downloadThen(executor, images, new File(context.getFilesDir(), "app_custom"), listener::onSuccess, listener::onFailure);
        return this;
    }

    /** Downloads each entry into dir on the executor, then runs onSuccess, or onFailure if one failed, on the main thread. */
    static void downloadThen(Executor executor, List<String> urls, File dir, Runnable onSuccess, Runnable onFailure) {
        executor.execute(() -> {
            boolean ok = true;
            try {
                // Stops at the first failure. Files already stored stay on disk.
                for (String url : urls) {
                    download(resolve(url), dir);
                }
            } catch (IOException | RuntimeException e) {
                ok = false;
            }
            // A Handler on the main looper runs the chosen outcome on the main thread.
            new Handler(Looper.getMainLooper()).post(ok ? onSuccess : onFailure);
        });
    }

    private static String resolve(String image) throws IOException {
        // Text containing "://" counts as a full URL. Anything else is a path resolved against
        // config entry 1.
        if (image.contains("://")) return image;
        String base;
        // The Realm instance is opened and closed on this worker thread.
        try (Realm realm = Realm.getDefaultInstance()) {
            base = h.x.s.getConfigText(realm, 1);
        }
        // Resolved by URL rules. A base that does not end in '/' loses its last segment first.
        return new URL(new URL(base), image).toString();
    }

    /** Stores url in dir under the text after its last '/'; a failed download leaves no file. */
    private static File download(String url, File dir) throws IOException {
        // Only the last segment names the file, for example "img/a.png" is stored as "a.png". Two
        // URLs that end alike overwrite each other.
        File file = new File(dir, url.substring(url.lastIndexOf('/') + 1));
        // The result is not checked. A folder that can't be made fails when the file is opened.
        dir.mkdirs();
        URLConnection connection = new URL(url).openConnection();
        // 15000 ms means up to 15 s to connect and 15 s for each read stall.
        connection.setConnectTimeout(15000);
        connection.setReadTimeout(15000);
        // Any status outside 2xx fails, for example 404 / 100 = 4.
        if (connection instanceof HttpURLConnection http && http.getResponseCode() / 100 != 2) {
            http.disconnect();
            throw new IOException("HTTP " + http.getResponseCode() + " for " + url);
        }
        try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
            in.transferTo(out);
        } catch (IOException e) {
            // A partial file is removed, so the ad never loads a truncated image.
            file.delete();
            throw e;
        }
        return file;
    }
}
