package h.x;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.MimeTypeMap;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.app.ActivityCompat;
import app.database.RealmSetupTransaction;
import app.database.model.RealmEntity;
import app.fileutil.FileUtilsKt;
import app.fileutil.DeleteFilesTask;
import app.fileutil.ShareFilesAction;
import app.model2.FileItem;
import app.network.RemoteService;
import app.promotion.AdGroupRealm;
import com.google.gson.Gson;
import io.realm.Realm;
import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/** The app's static helpers (file types, names, sizes, intents, Realm config, backend service). */
public final class s {
    private s() {}

    // extension -> MIME type; also the base of the type checks below
    private static final HashMap<String, String> MIME = new HashMap<>();
    static {
        // Extension and type alternate, separated by single spaces, so no entry may contain a
        // space.
        String[] t = ("jpg image/jpeg jpeg image/jpeg png image/png gif image/gif bmp image/bmp webp image/webp"
                + " heic image/heic mp4 video/mp4 mkv video/x-matroska 3gp video/3gpp avi video/x-msvideo"
                + " mov video/quicktime webm video/webm mp3 audio/mpeg wav audio/x-wav ogg audio/ogg m4a audio/mp4"
                + " aac audio/aac flac audio/flac amr audio/amr pdf application/pdf txt text/plain log text/plain"
                + " json application/json xml text/xml html text/html csv text/csv doc application/msword"
                + " docx application/vnd.openxmlformats-officedocument.wordprocessingml.document"
                + " ppt application/vnd.ms-powerpoint"
                + " pptx application/vnd.openxmlformats-officedocument.presentationml.presentation"
                + " xls application/vnd.ms-excel xlsx application/vnd.openxmlformats-officedocument.spreadsheetml.sheet"
                + " zip application/zip rar application/x-rar-compressed 7z application/x-7z-compressed"
                + " tar application/x-tar gz application/gzip apk application/vnd.android.package-archive").split(" ");
        // Reads the list in pairs, so it must have an even number of words.
        for (int i = 0; i < t.length; i += 2) MIME.put(t[i], t[i + 1]);
    }

    private static boolean ext(String path, String list) {
        String e = getExtension(path).toLowerCase(Locale.ROOT);
        // Padding with spaces matches whole words only: "xls" does not match inside "xlsx".
        return !e.isEmpty() && (" " + list + " ").contains(" " + e + " ");
    }

    /** File name: the part after the last '/'. */
    public static String K(String path) {
        // A path with no '/' is returned whole (lastIndexOf gives -1).
        return path.substring(path.lastIndexOf('/') + 1);
    }

    /** Extension of the file name without the dot, or "". */
    public static String getExtension(String path) {
        String name = K(path);
        int dot = name.lastIndexOf('.');
        // "a.tar.gz" gives "gz", ".nomedia" gives "nomedia", and "name." gives "".
        return dot < 0 ? "" : name.substring(dot + 1);
    }

    /** MIME type from the path's extension, or "" when unknown. */
    public static String O(String path) {
        String e = getExtension(path).toLowerCase(Locale.ROOT);
        String type = MIME.get(e);
        // Extensions missing from the table fall back to the platform's MIME map.
        if (type == null) type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(e);
        return type == null ? "" : type;
    }

    /** One MIME type for all paths: the shared type, else the shared group with a wildcard subtype, else the any-type wildcard. */
    public static String getCommonMimeType(List<String> paths) {
        String common = null;
        for (String p : paths) {
            String t = O(p);
            if (common == null) common = t;
            else if (!common.equals(t)) {
                String g = t.isEmpty() ? "" : t.substring(0, t.indexOf('/'));
                common = !g.isEmpty() && common.startsWith(g + "/") ? g + "/*" : "*/*";
            }
        }
        return common == null || common.isEmpty() ? "*/*" : common;
    }

    public static boolean isImage(String path) { return O(path).startsWith("image/"); }
    public static boolean isVideo(String path) { return O(path).startsWith("video/"); }
    public static boolean isAudio(String path) { return O(path).startsWith("audio/"); }
    public static boolean isImageOrVideo(String path) { return isImage(path) || isVideo(path); }
    public static boolean isGif(String path) { return ext(path, "gif"); }
    public static boolean s0(String path) { return ext(path, "pdf"); }
    /** Plain text files. */
    public static boolean l0(String path) { return ext(path, "txt log json xml html"); }
    /** Word processor and presentation documents. */
    public static boolean n0(String path) { return ext(path, "doc docx odt rtf ppt pptx"); }
    /** Spreadsheets. */
    public static boolean x0(String path) { return ext(path, "xls xlsx ods csv"); }
    /** Archives. */
    public static boolean y0(String path) { return ext(path, "zip rar 7z tar gz"); }
    /** A hidden audio path (a dot-file, or anything under a dot-folder), left out of the music count. */
    public static boolean r0(String path) { return path.contains("/."); }

    /** A valid new file name: not empty, no path or reserved characters. */
    public static boolean isValidFileName(String name) {
        // Rejects / \ : * ? " < > | and NUL anywhere in the name.
        return !name.isEmpty() && !name.equals(".") && !name.equals("..") && !name.matches(".*[/\\\\:*?\"<>|\\x00].*");
    }

    /** Human-readable size, e.g. "1.5 MB". */
    public static String formatSize(long size) {
        // Also keeps log10 away from zero and negative sizes.
        if (size <= 0) return "0 B";
        String[] units = {"B", "kB", "MB", "GB", "TB"};
        // The unit is the whole power of 1024, capped at TB. For example, 1536 gives 1 and so "1.5
        // kB"; anything under 1024 stays in bytes.
        int g = Math.min(units.length - 1, (int) (Math.log10(size) / Math.log10(1024)));
        return g == 0 ? size + " B" : String.format(Locale.getDefault(), "%.1f %s", size / Math.pow(1024, g), units[g]);
    }

    /** Date text for a time in ms; pattern (default "dd.MM.yyyy") plus timePattern if given. The mask is unused. */
    public static String formatDate(long time, Context context, String pattern, String timePattern, int mask) {
        String p = (pattern == null ? "dd.MM.yyyy" : pattern) + (timePattern == null ? "" : " " + timePattern);
        return new SimpleDateFormat(p, Locale.getDefault()).format(time);
    }

    /** Size in bytes; a directory counts everything below it. */
    public static long getSize(File file, boolean isDirectory) {
        if (!isDirectory) return file.length();
        long total = 0;
        File[] children = file.listFiles();
        // An unreadable directory (listFiles gives null) counts as 0.
        if (children != null) for (File c : children) total += getSize(c, c.isDirectory());
        return total;
    }

    public static long getTotalSpace(String path) { return new File(path).getTotalSpace(); }
    public static long getFreeSpace(String path) { return new File(path).getFreeSpace(); }

    /** Text value of a cursor column by name ("" when null). */
    public static String W(Cursor cursor, String column) {
        // The column must be in the cursor.
        String v = cursor.getString(cursor.getColumnIndex(column));
        return v == null ? "" : v;
    }

    /** A MediaStore files row (_data, date_modified, _size, _id) as a FileItem; mimeType holds the row's _id, as its readers take it. */
    public static FileItem toFileItem(Cursor cursor, boolean selected) {
        FileItem item = new FileItem();
        item.path = W(cursor, "_data");
        item.displayName = K(item.path);
        // Columns missing from the cursor leave the item's defaults.
        int i = cursor.getColumnIndex("_id");
        if (i >= 0) item.mimeType = cursor.getString(i);
        i = cursor.getColumnIndex("_size");
        if (i >= 0) item.size = cursor.getLong(i);
        i = cursor.getColumnIndex("date_modified");
        // date_modified is in seconds; the items hold ms.
        if (i >= 0) item.dateAdded = cursor.getLong(i) * 1000L;
        item.selected = selected;
        return item;
    }

    /** Positions and items of the selected entries, handed to the callback. */
    public static void withSelected(List<FileItem> items, Function2<? super ArrayList<Integer>, ? super ArrayList<FileItem>, ?> callback) {
        ArrayList<Integer> positions = new ArrayList<>();
        ArrayList<FileItem> selected = new ArrayList<>();
        // A null list still calls the callback, with two empty lists.
        if (items != null) for (int i = 0; i < items.size(); i++) {
            if (items.get(i).selected) { positions.add(i); selected.add(items.get(i)); }
        }
        callback.invoke(positions, selected);
    }

    /** Runs the block on a new background thread. */
    public static <R> void z(Function0<R> block) {
        // Each call starts its own thread; the block's result is dropped.
        new Thread(block::invoke).start();
    }

    public static boolean t0() { return Build.VERSION.SDK_INT >= 29; }
    public static boolean u0() { return Build.VERSION.SDK_INT >= 30; }

    /** Shows the keyboard for the view. */
    public static void b1(View view) {
        // The view takes focus first, because showSoftInput acts on the focused view.
        view.requestFocus();
        ((InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    /** Hides the keyboard. */
    public static void b0(View view) {
        ((InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /** Asks for storage access: all-files access from Android 11, else the runtime permissions. */
    public static void Q0(Activity activity, int requestCode) {
        if (u0()) {
            Intent i = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, Uri.parse("package:" + activity.getPackageName()));
            try {
                activity.startActivityForResult(i, requestCode);
            } catch (Exception e) {
                activity.startActivityForResult(new Intent(Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION), requestCode);
            }
        } else {
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, requestCode);
        }
    }

    /** Asks for the given permissions (request code 1); all-files access from Android 11. */
    public static void Q0(Activity activity, String[] permissions) {
        // From Android 11, the given permissions are ignored in favour of all-files access.
        if (u0()) Q0(activity, 1);
        else ActivityCompat.requestPermissions(activity, permissions, 1);
    }

    /** Applies the stored theme: "dark", "light", else follow the system. */
    public static void applyNightMode(String mode) {
        // Any other value, null included, follows the system.
        AppCompatDelegate.setDefaultNightMode("dark".equals(mode) ? AppCompatDelegate.MODE_NIGHT_YES
                : "light".equals(mode) ? AppCompatDelegate.MODE_NIGHT_NO : AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
    }

    /** JSON text to an object of the class (Gson). */
    public static <T> T fromJson(String json, Class<T> type) {
        return new Gson().fromJson(json, type);
    }

    /** Uri to share a path: media store entry, else the app's FileProvider. */
    public static Uri getShareUri(Context context, String path, String applicationId) {
        return FileUtilsKt.getShareUri(context, path, applicationId);
    }

    /** Media-scans the paths, then runs the callback (if any). */
    public static void scanPaths(Context context, List<String> paths, Function0<Unit> callback) {
        FileUtilsKt.scanFiles(context, paths, callback);
    }

    /** In the background, media-scans a folder and everything below it, then runs the action. */
    public static void scanFolderThen(Context context, String path, Function0<?> action) {
        z(() -> {
            FileUtilsKt.scanFiles(context, FileUtilsKt.listFilesRecursive(new File(path)), null);
            // The action runs on that same background thread, not the UI thread.
            action.invoke();
            return Unit.INSTANCE;
        });
    }

    /** Shares the paths through the system chooser (in the background). */
    public static void shareFiles(Activity activity, List<String> paths) {
        z(new ShareFilesAction(paths, activity, activity.getPackageName()));
    }

    /** Deletes the files in the background; the callback gets the result on the UI thread. The mask is unused. */
    public static void deleteFiles(Activity activity, List<FileItem> files, boolean flag, Function1<? super Boolean, Unit> callback, int mask) {
        z(new DeleteFilesTask(activity, files, flag, callback));
    }

    /** Toast with the exception's message, shown on the UI thread. The mask is unused. */
    public static void a1(Context context, Exception e, int length, int mask) {
        String msg = e.getLocalizedMessage() == null ? e.toString() : e.getLocalizedMessage();
        // Posted to the main looper so it works when called from the background threads of z.
        new Handler(Looper.getMainLooper()).post(() -> FileUtilsKt.showToast(context, msg, length));
    }

    /** Writes (inserts or replaces) a config entry. */
    public static void X0(Realm realm, RealmEntity entry) {
        realm.executeTransaction(new RealmSetupTransaction(entry));
    }

    /** Config text by id, or "null" when there is no entry. */
    public static String getConfigText(Realm realm, int id) {
        RealmEntity e = realm.where(RealmEntity.class).equalTo("id", id).findFirst();
        // "null" is the text callers test for a missing entry.
        return e == null ? "null" : String.valueOf(e.title);
    }

    /** Config text by id given as text, or "null". */
    public static String getConfigText(Realm realm, String id) {
        // A non-numeric id throws NumberFormatException.
        return getConfigText(realm, Integer.parseInt(id));
    }

    /** Ad group of a placement, or null. */
    public static AdGroupRealm getAdGroup(Realm realm, String placement) {
        return realm.where(AdGroupRealm.class).equalTo("placement", placement).findFirst();
    }

    /** Backend service on the base URL stored as config entry 1 (the remote config "api"); null without one. */
    public static RemoteService V() {
        String url;
        // The Realm instance is closed right after the read; only the text is kept.
        try (Realm realm = Realm.getDefaultInstance()) {
            url = getConfigText(realm, 1);
        }
        if (url.equals("null")) return null;
        // Retrofit requires a base URL ending in "/", so one is added when it is missing.
        return new Retrofit.Builder().baseUrl(url.endsWith("/") ? url : url + "/")
                .addConverterFactory(GsonConverterFactory.create()).build().create(RemoteService.class);
    }
}
