/*
 * Function0 job that runs six MediaStore queries in a fixed order: images, video, audio, files
 * with the APK mime type, files under the Download path, and non-media files that pass one of five
 * path predicates. For each query it adds up getFileSize over the _data values of the rows and
 * stores the total as a long preference under its own key. The owner's context is fetched again
 * before each query and before each save, so a fragment that loses its context partway through
 * computes 0 for later categories and skips their saves. After the last save it calls
 * owner.loadStorageStats and returns Unit.
 */
package app.filebrowser.dialog;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;
import android.webkit.MimeTypeMap;

import app.fileutil.FileUtilsKt;
import kotlin.Unit;
import kotlin.io.CloseableKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.io.File;

/**
 * Sums the sizes of images, videos, music, APKs, downloads and documents and stores each total in preferences.
 */
public final class StorageSizeJob extends Lambda implements Function0 {
    /**
     * Only getContext and loadStorageStats are called on this reference. The job keeps no other
     * state between categories.
     */
    public final HomeFragment owner;

    public StorageSizeJob(HomeFragment homeFragment) {
        // Arity 0 matches Function0, whose invoke takes no arguments.
        super(0);
        this.owner = homeFragment;
    }

    @Override
    public final Object invoke() {
        long imageSize;
        long videoSize;
        long musicSize;
        long apkSize;
        long downloadSize;
        String path;
        Context context = this.owner.getContext();
        // Unlike the other totals, this one is declared up front and added to directly in the
        // documents loop. It stays 0 when there is no context.
        long documentsSize = 0;
        if (context == null) {
            // Without a context the image total is 0. The save below checks the context again, so
            // it stores 0 only if a context has appeared between the two reads.
            imageSize = 0;
        } else {
            Intrinsics.checkNotNullParameter(context, "<this>");
            // Only the _data column is requested and there is no selection, so every row of the
            // external images table is visited.
            Cursor query = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[]{"_data"}, null, null, null);
            long total = 0;
            while (true) {
                try {
                    // A null cursor counts as empty: the loop exits at once and the total stays 0.
                    if (!(query != null ? query.moveToNext() : false)) {
                        break;
                    }
                    Intrinsics.checkNotNullExpressionValue(query, "it");
                    // Example: rows whose files measure 1000, 2500 and 0 bytes give a total of
                    // 3500. The false argument is passed to getFileSize unchanged.
                    total = FileUtilsKt.getFileSize(context, h.x.s.W(query, "_data"), false) + total;
                } catch (Throwable t) {
                    // On failure, closeFinally gets the throwable and the error is rethrown. No later
                    // category is computed or saved.
                    CloseableKt.closeFinally(query, t);
                    throw t;
                }
            }
            // On the normal path, closeFinally is called with null.
            CloseableKt.closeFinally(query, null);
            imageSize = total;
        }
        // The context is read again before saving. When it is null, the computed
        // total is dropped without being stored.
        Context hostContext = this.owner.getContext();
        if (hostContext != null) {
            FileUtilsKt.setLongPreference(hostContext, "imageSize", imageSize);
        }
        Context context2 = this.owner.getContext();
        if (context2 == null) {
            videoSize = 0;
        } else {
            Intrinsics.checkNotNullParameter(context2, "<this>");
            // Same pattern as images, over the external video table, with no filter on the rows.
            Cursor query2 = context2.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, new String[]{"_data"}, null, null, null);
            long total = 0;
            while (true) {
                try {
                    if (!(query2 != null ? query2.moveToNext() : false)) {
                        break;
                    }
                    Intrinsics.checkNotNullExpressionValue(query2, "it");
                    total = FileUtilsKt.getFileSize(context2, h.x.s.W(query2, "_data"), false) + total;
                } catch (Throwable t) {
                    CloseableKt.closeFinally(query2, t);
                    throw t;
                }
            }
            CloseableKt.closeFinally(query2, null);
            videoSize = total;
        }
        Context hostContext2 = this.owner.getContext();
        if (hostContext2 != null) {
            FileUtilsKt.setLongPreference(hostContext2, "videoSize", videoSize);
        }
        Context context3 = this.owner.getContext();
        if (context3 == null) {
            musicSize = 0;
        } else {
            Intrinsics.checkNotNullParameter(context3, "<this>");
            Cursor query3 = context3.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, new String[]{"_data"}, null, null, null);
            long total = 0;
            while (true) {
                try {
                    if (!(query3 != null ? query3.moveToNext() : false)) {
                        break;
                    }
                    Intrinsics.checkNotNullExpressionValue(query3, "it");
                    // Audio is the only media category filtered per row. Rows where h.x.s.r0
                    // returns true for the _data value add nothing to the total.
                    if (!h.x.s.r0(h.x.s.W(query3, "_data"))) {
                        total = FileUtilsKt.getFileSize(context3, h.x.s.W(query3, "_data"), false) + total;
                    }
                } catch (Throwable t) {
                    CloseableKt.closeFinally(query3, t);
                    throw t;
                }
            }
            CloseableKt.closeFinally(query3, null);
            musicSize = total;
        }
        Context hostContext3 = this.owner.getContext();
        if (hostContext3 != null) {
            FileUtilsKt.setLongPreference(hostContext3, "musicSize", musicSize);
        }
        Context context4 = this.owner.getContext();
        if (context4 == null) {
            apkSize = 0;
        } else {
            Intrinsics.checkNotNullParameter(context4, "<this>");
            // The mime type comes from MimeTypeMap for the extension apk and is the single bound
            // value for the mime_type=? selection.
            String mimeTypeFromExtension = MimeTypeMap.getSingleton().getMimeTypeFromExtension("apk");
            Cursor query4 = context4.getContentResolver().query(MediaStore.Files.getContentUri("external"), new String[]{"_data"}, "mime_type=?", new String[]{mimeTypeFromExtension}, null);
            long total = 0;
            while (true) {
                try {
                    if (!(query4 != null ? query4.moveToNext() : false)) {
                        break;
                    }
                    Intrinsics.checkNotNullExpressionValue(query4, "it");
                    total = FileUtilsKt.getFileSize(context4, h.x.s.W(query4, "_data"), false) + total;
                } catch (Throwable t) {
                    CloseableKt.closeFinally(query4, t);
                    throw t;
                }
            }
            CloseableKt.closeFinally(query4, null);
            apkSize = total;
        }
        Context hostContext4 = this.owner.getContext();
        if (hostContext4 != null) {
            FileUtilsKt.setLongPreference(hostContext4, "apkSize", apkSize);
        }
        Context context5 = this.owner.getContext();
        if (context5 == null) {
            downloadSize = 0;
        } else {
            int fileCount = 0;
            Intrinsics.checkNotNullParameter(context5, "<this>");
            // The trailing % makes LIKE match every path that starts with the Download folder,
            // including entries in its subfolders.
            Cursor query5 = context5.getContentResolver().query(MediaStore.Files.getContentUri("external"), new String[]{"_data"}, "_data Like ? ", new String[]{"/storage/emulated/0/Download/%"}, null);
            long total = 0;
            while (true) {
                try {
                    if (!(query5 != null ? query5.moveToNext() : false)) {
                        break;
                    }
                    Intrinsics.checkNotNullExpressionValue(query5, "it");
                    // Only paths that are regular files on disk are counted and sized. Directories
                    // and missing files are skipped.
                    if (new File(h.x.s.W(query5, "_data")).isFile()) {
                        fileCount++;
                        total = FileUtilsKt.getFileSize(context5, h.x.s.W(query5, "_data"), false) + total;
                    }
                } catch (Throwable t) {
                    CloseableKt.closeFinally(query5, t);
                    throw t;
                }
            }
            String.valueOf(fileCount);
            String tag = "getDownloadSize - fileList";
            Intrinsics.checkNotNullParameter(tag, "<this>");
            CloseableKt.closeFinally(query5, null);
            String.valueOf(fileCount);
            Intrinsics.checkNotNullParameter("fileList", "<this>");
            downloadSize = total;
        }
        Context hostContext5 = this.owner.getContext();
        if (hostContext5 != null) {
            FileUtilsKt.setLongPreference(hostContext5, "downloadSize", downloadSize);
        }
        Context context6 = this.owner.getContext();
        if (context6 != null) {
            int fileCount = 0;
            Intrinsics.checkNotNullParameter(context6, "<this>");
            // Rows with media_type 1, 2 or 3 are excluded in SQL. Every remaining row is then
            // checked against its path in Java.
            Cursor query6 = context6.getContentResolver().query(MediaStore.Files.getContentUri("external"), new String[]{"_data"}, "media_type!=1 AND media_type!=3 AND media_type!=2", null, null);
            while (true) {
                try {
                    if (!(query6 != null ? query6.moveToNext() : false)) {
                        break;
                    }
                    Intrinsics.checkNotNullExpressionValue(query6, "it");
                    path = h.x.s.W(query6, "_data");
                    // only files of one of the document types are counted
                    if (!h.x.s.s0(path)) {
                        if (!h.x.s.l0(path)) {
                            if (!h.x.s.x0(path)) {
                                if (!h.x.s.n0(path)) {
                                    if (!h.x.s.y0(path)) {
                                        // continue skips a row only when all five predicates
                                        // return false. If any one returns true, control falls
                                        // through to the add below.
                                        continue;
                                    }
                                }
                            }
                        }
                    }
                    // Example: a matching row of 4096 bytes adds 4096 to documentsSize and 1 to
                    // fileCount.
                    documentsSize += FileUtilsKt.getFileSize(context6, h.x.s.W(query6, "_data"), false);
                    fileCount++;
                } catch (Throwable t) {
                    CloseableKt.closeFinally(query6, t);
                    throw t;
                }
            }
            String.valueOf(fileCount);
            String tag = "getDocumentsSize - fileList";
            Intrinsics.checkNotNullParameter(tag, "<this>");
            CloseableKt.closeFinally(query6, null);
            String.valueOf(fileCount);
            Intrinsics.checkNotNullParameter("fileList", "<this>");
        }
        Context hostContext6 = this.owner.getContext();
        if (hostContext6 != null) {
            // The key is stored exactly as spelled here, so any code that reads this total must
            // use the same string.
            FileUtilsKt.setLongPreference(hostContext6, "documetnSize", documentsSize);
        }
        // Reached only when none of the six loops threw, and even when no context was found and
        // nothing was saved.
        this.owner.loadStorageStats();
        return Unit.INSTANCE;
    }
}
