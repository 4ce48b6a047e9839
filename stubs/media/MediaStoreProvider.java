// Stand-in for the device's media store content provider (authority "media"), which Robolectric
// lacks. It mirrors the files under /storage/emulated/0 into an in-memory SQLite "files" table
// before each call, so the app's own selections and sort orders run as written.
package media;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.provider.MediaStore.Files.FileColumns;
import android.webkit.MimeTypeMap;
import java.io.File;
import java.io.FileNotFoundException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class MediaStoreProvider extends ContentProvider {
    // the storage root the app names as a fixed path
    private static final String ROOT = "/storage/emulated/0";

    // used when MimeTypeMap knows no type for an extension
    private static final Map<String, String> FALLBACK = Map.of("jpg", "image/jpeg", "jpeg", "image/jpeg",
            "png", "image/png", "gif", "image/gif", "mp3", "audio/mpeg", "mp4", "video/mp4",
            "txt", "text/plain", "pdf", "application/pdf", "apk", "application/vnd.android.package-archive");

    private SQLiteDatabase db;
    // path -> {id, date_added}; kept between fills so ids stay stable for the same path
    private final Map<String, long[]> known = new HashMap<>();
    private long nextId = 1;

    @Override
    public boolean onCreate() {
        db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE files (_id INTEGER PRIMARY KEY, _data TEXT, _display_name TEXT, title TEXT,"
                + " mime_type TEXT, _size INTEGER, date_added INTEGER, date_modified INTEGER, media_type INTEGER)");
        return true;
    }

    @Override
    public synchronized Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
                                     String sortOrder) {
        fill();
        Cursor c = db.query("files", projection, where(uri, selection),
                selectionArgs, null, null, sortOrder);
        c.getCount(); // runs the query now, before a later fill can change the table
        return c;
    }

    @Override
    public synchronized int delete(Uri uri, String selection, String[] selectionArgs) {
        fill();
        String where = where(uri, selection);
        // forget the ids of removed rows; a path seen again later gets a new id
        try (Cursor c = db.query("files", new String[]{FileColumns.DATA}, where, selectionArgs, null, null, null)) {
            while (c.moveToNext()) known.remove(c.getString(0));
        }
        // Only rows go and the files stay, so the next fill brings them back with new ids.
        // MediaStore also deletes the file.
        return db.delete("files", where, selectionArgs);
    }

    @Override
    public synchronized ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        String path = lookup(uri, FileColumns.DATA);
        if (path == null) throw new FileNotFoundException("No media file for " + uri);
        return ParcelFileDescriptor.open(new File(path), ParcelFileDescriptor.parseMode(mode));
    }

    /** The MIME type of the file behind an item URI; null for collections. */
    @Override
    public synchronized String getType(Uri uri) {
        // Collections give null here. MediaStore gives a directory type such as
        // vnd.android.cursor.dir/image.
        return lookup(uri, FileColumns.MIME_TYPE);
    }

    // One column of the row an item URI names; null for collections, album art and unknown ids.
    private String lookup(Uri uri, String column) {
        List<String> seg = uri.getPathSegments();
        if (id(uri) == null || !(seg.get(1).equals("file") || seg.get(2).equals("media"))) return null;
        fill();
        try (Cursor c = db.query("files", new String[]{column}, where(uri, null), null, null, null, null)) {
            return c.moveToFirst() ? c.getString(0) : null;
        }
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // MediaStore accepts inserts, but here they throw, so code that adds media cannot run
        // against this stub.
        throw new UnsupportedOperationException("insert is not supported");
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("update is not supported");
    }

    // Selection for the URI: media type of the collection, the trailing id, then the caller's own.
    private static String where(Uri uri, String selection) {
        List<String> seg = uri.getPathSegments();
        StringBuilder w = new StringBuilder();
        String kind = seg.size() > 1 ? seg.get(1) : "";
        if (kind.equals("file")) {
            w.append("1");
        } else if (seg.size() > 2 && seg.get(2).equals("media") && mediaType(kind) > 0) {
            w.append("media_type=").append(mediaType(kind));
        } else {
            throw new IllegalArgumentException("Unknown URI " + uri);
        }
        String id = id(uri);
        if (id != null) w.append(" AND _id=").append(id);
        if (selection != null && !selection.isEmpty()) w.append(" AND (").append(selection).append(')');
        return w.toString();
    }

    private static int mediaType(String kind) {
        switch (kind) {
            case "images": return FileColumns.MEDIA_TYPE_IMAGE;
            case "audio": return FileColumns.MEDIA_TYPE_AUDIO;
            case "video": return FileColumns.MEDIA_TYPE_VIDEO;
            default: return 0;
        }
    }

    // The numeric id after the collection ("<volume>/file/<id>" or "<volume>/<kind>/media/<id>").
    private static String id(Uri uri) {
        List<String> seg = uri.getPathSegments();
        int at = seg.size() > 1 && seg.get(1).equals("file") ? 2 : 3;
        return seg.size() > at && seg.get(at).matches("\\d+") ? seg.get(at) : null;
    }

    // Refills the table from the files now under ROOT.
    private void fill() {
        List<File> found = new ArrayList<>();
        walk(new File(ROOT), found);
        long now = System.currentTimeMillis() / 1000;
        db.beginTransaction();
        try {
            db.delete("files", null, null);
            SQLiteStatement ins = db.compileStatement("INSERT INTO files VALUES (?,?,?,?,?,?,?,?,?)");
            for (File f : found) {
                String path = f.getPath();
                long[] entry = known.computeIfAbsent(path, p -> new long[]{nextId++, now});
                String name = f.getName();
                int dot = name.lastIndexOf('.');
                String mime = f.isDirectory() ? null : mimeType(dot < 0 ? "" : name.substring(dot + 1));
                ins.clearBindings();
                ins.bindLong(1, entry[0]);
                ins.bindString(2, path);
                ins.bindString(3, name);
                ins.bindString(4, dot > 0 ? name.substring(0, dot) : name);
                if (mime != null) ins.bindString(5, mime);
                ins.bindLong(6, f.length());
                ins.bindLong(7, entry[1]);
                ins.bindLong(8, f.lastModified() / 1000);
                ins.bindLong(9, mime == null ? FileColumns.MEDIA_TYPE_NONE
                        : mime.startsWith("image/") ? FileColumns.MEDIA_TYPE_IMAGE
                        : mime.startsWith("audio/") ? FileColumns.MEDIA_TYPE_AUDIO
                        : mime.startsWith("video/") ? FileColumns.MEDIA_TYPE_VIDEO : FileColumns.MEDIA_TYPE_NONE);
                ins.executeInsert();
            }
            ins.close();
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    // Adds every file and folder below dir (not dir itself); symlinked folders are not entered.
    private static void walk(File dir, List<File> out) {
        File[] children = dir.listFiles();
        if (children == null) return;
        for (File f : children) {
            out.add(f);
            if (f.isDirectory() && !Files.isSymbolicLink(f.toPath())) walk(f, out);
        }
    }

    private static String mimeType(String ext) {
        ext = ext.toLowerCase(Locale.ROOT);
        String mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext);
        if (mime == null) mime = FALLBACK.get(ext);
        return mime != null ? mime : "application/octet-stream";
    }
}
