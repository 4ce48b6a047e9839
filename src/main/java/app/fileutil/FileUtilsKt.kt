/*
 * Gathers file helpers that work on plain paths (delete, list, open, share, size), media-store
 * lookups, removals and rescans, getters and setters for the private "sharedPref" preferences
 * file, and the copy/move flow. Copy and move run in two stages: copyMoveFiles starts
 * checkConflicts, which visits the items in order, asks ConflictDialog about each target name
 * already taken, and collects the answers in a map keyed by target path, or by "" for an
 * apply-to-all answer. When every item has been visited, the map goes to CopyMoveAction. Sharing
 * prefers a media-store content URI and falls back to the FileProvider authority
 * "<applicationId>.provider". sortItems reads the "sortBy" code that setSortBy writes.
 */
@file:JvmName("FileUtilsKt")
package app.fileutil

import android.app.NotificationManager
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.media.MediaScannerConnection
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkInfo
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import app.model2.FileItem
import com.velvatra.mlfilemanager.R
import java.io.File
import java.io.FileInputStream
import java.io.InputStream
import java.util.Locale
import kotlin.jvm.internal.Ref

/**
 * The deletion runs even when onResult is null; only the result is dropped.
 */
fun deleteFile(context: Context, path: String, onResult: ((Boolean) -> Unit)? = null) {
    val file = File(path)
    // A folder goes with its content; the result tells whether the file or folder is gone.
    onResult?.invoke(file.deleteRecursively())
}
fun fileExists(context: Context, path: String, action: String?, flags: Int): Boolean = File(path).exists()
/**
 * Defaults to false when setGridView has never written the key.
 */
fun getGridView(context: Context) = context.getSharedPreferences("sharedPref", 0).getBoolean("gridView", false)
fun getFileSize(context: Context, path: String, isDirectory: Boolean): Long = h.x.s.getSize(File(path), isDirectory)
/**
 * The path is tried first through h.x.s.O, and newUri is consulted through getMimeType only when
 * that gives an empty string.
 */
fun getFileType(context: Context, path: String, newUri: Uri): String {
    val mimeType = h.x.s.O(path)
    return if (mimeType.isEmpty()) getMimeType(context, newUri) else mimeType
}
fun getLongPreference(context: Context, key: String) = context.getSharedPreferences("sharedPref", 0).getLong(key, 0)
/**
 * Matches the media-store row whose _data column equals filePath exactly and returns the first
 * match's _id. It returns null when nothing matches or the query returns null, and use closes the
 * cursor on the early return too.
 */
fun getMediaIdByPath(context: Context, filePath: String): String? {
    val projection = arrayOf("_id", "_data")
    val selectionArgs = arrayOf(filePath)
    val cursor = context.contentResolver.query(MediaStore.Files.getContentUri("external"), projection, "_data = ?", selectionArgs, null)
    cursor.use {
        if (it != null && it.moveToNext()) {
            return h.x.s.W(it, "_id")
        }
    }
    return null
}
/**
 * Appends the matching row's _id to uri, so a match with id 42 under the images table gives that
 * table URI followed by /42. It returns null when no row matches, when the query returns null, or
 * when anything throws, because the exception is swallowed.
 */
fun getMediaIdUri(context: Context, path: String, uri: Uri): Uri? {
    val projection = arrayOf("_id")
    val selectionArgs = arrayOf(path)
    try {
        val cursor = context.contentResolver.query(uri, projection, "_data= ?", selectionArgs, null) ?: return null
        cursor.use {
            if (it.moveToFirst()) {
                val id = it.getInt(it.getColumnIndex("_id")).toString()
                return Uri.withAppendedPath(uri, id)
            }
        }
    } catch (e: Exception) {
    }
    return null
}
/**
 * Never returns null: it gives an empty string when neither the path nor the resolver yields a
 * type.
 */
fun getMimeType(context: Context, uri: Uri): String {
    val path = uri.path
    var mimeType = if (path == null) "" else h.x.s.O(path)
    if (mimeType.isEmpty()) {
        // fall back to the content resolver when the path gives no type
        try {
            mimeType = context.contentResolver.getType(uri) ?: ""
        } catch (e: IllegalStateException) {
        }
    }
    return mimeType
}
/**
 * Defaults to 1 when never set.
 */
fun getMusicPlayerFun(context: Context): Int = context.getSharedPreferences("sharedPref", 0).getInt("musicPlayerFun", 1)
fun getNightMode(context: Context) = context.getSharedPreferences("sharedPref", 0).getString("nightMode", "default").toString()
fun getNotificationManager(context: Context) = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
fun getShareUri(context: Context, path: String, applicationId: String): Uri {
    var uri = Uri.parse(path)
    if (uri.scheme != "content") {
        val newPath = if (uri.toString().startsWith("/")) uri.toString() else uri.path
        val file = File(newPath)
        // look the file up in the media store first, else share it through the file provider
        val mediaUri = if (h.x.s.isImageOrVideo(file.absolutePath)) {
            val absolutePath = file.absolutePath
            val contentUri = if (h.x.s.isImage(absolutePath)) {
                if (h.x.s.t0()) MediaStore.Images.Media.getContentUri("external_primary") else MediaStore.Images.Media.EXTERNAL_CONTENT_URI
            } else if (h.x.s.isVideo(absolutePath)) {
                if (h.x.s.t0()) MediaStore.Video.Media.getContentUri("external_primary") else MediaStore.Video.Media.EXTERNAL_CONTENT_URI
            } else {
                MediaStore.Files.getContentUri("external")
            }
            getMediaIdUri(context, absolutePath, contentUri)
        } else {
            getMediaIdUri(context, file.absolutePath, MediaStore.Files.getContentUri("external"))
        }
        // FileProvider.getUriForFile throws IllegalArgumentException for a file outside the paths
        // configured for that authority; the exception reaches the caller.
        uri = mediaUri ?: FileProvider.getUriForFile(context, "$applicationId.provider", file)
    }
    return uri
}
fun openFile(context: Context, filePath: String) {
    try {
        val uri = if (Build.VERSION.SDK_INT >= 24)
            FileProvider.getUriForFile(context, context.packageName + ".provider", File(filePath))
        else
            Uri.fromFile(File(filePath))
        val intent = Intent(Intent.ACTION_VIEW)
        intent.setDataAndType(uri, h.x.s.O(filePath))
        // Assigning the flags replaces any others; the read grant lets whichever app is picked in
        // the chooser open the content URI.
        intent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
        context.startActivity(Intent.createChooser(intent, "Open with"))
    } catch (e: ActivityNotFoundException) {
        // Only the no-handler case tells the user; any other exception is just logged.
        showToast(context, context.getString(R.string.no_app_found))
        e.printStackTrace()
    } catch (e: Exception) {
        e.printStackTrace()
    }
}
fun setGridView(context: Context, boolean: Boolean) = context.getSharedPreferences("sharedPref", 0).edit().putBoolean("gridView", boolean).apply()
fun setLongPreference(context: Context, key: String, value: Long) = context.getSharedPreferences("sharedPref", 0).edit().putLong(key, value).apply()
fun setNightMode(context: Context, value: String) = context.getSharedPreferences("sharedPref", 0).edit().putString("nightMode", value).apply()
fun getShowHiddenFile(context: Context): Boolean = context.getSharedPreferences("sharedPref", 0).getBoolean("showHiddenFile", false)
fun setShowHiddenFile(context: Context, boolean: Boolean) = context.getSharedPreferences("sharedPref", 0).edit().putBoolean("showHiddenFile", boolean).apply()
/**
 * 0 is PackageManager.PERMISSION_GRANTED.
 */
fun hasStoragePermission(context: Context): Boolean =
    if (h.x.s.u0()) Environment.isExternalStorageManager()
    else ContextCompat.checkSelfPermission(context, "android.permission.WRITE_EXTERNAL_STORAGE") == 0
/**
 * Defaults to 103, which sortItems treats as newest-modified first.
 */
fun getSortBy(context: Context): Int = context.getSharedPreferences("sharedPref", 0).getInt("sortBy", 103)
fun setSortBy(context: Context, int: Int) = context.getSharedPreferences("sharedPref", 0).edit().putInt("sortBy", int).apply()
/**
 * The caller owns the stream and must close it; a missing file throws FileNotFoundException here.
 */
fun openInputStream(context: Context, path: String): InputStream = FileInputStream(File(path))
/**
 * Builds a pre-order list in which each directory's path comes before its contents, so dir holding
 * a.txt gives [dir, dir/a.txt]. A directory whose listFiles returns null contributes only its own
 * path, and order within a folder is whatever listFiles returns.
 */
fun listFilesRecursive(file: File): ArrayList<String> {
    val list = arrayListOf(file.absolutePath)
    if (file.isDirectory) {
        val files = file.listFiles() ?: return list
        for (curFile in files) {
            list.addAll(listFilesRecursive(curFile))
        }
    }
    return list
}
/**
 * On API 23+ the active network must carry NET_CAPABILITY_VALIDATED, not merely exist. Older
 * versions only require that the network is connected or connecting.
 */
fun isNetworkAvailable(context: Context): Boolean {
    val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    if (Build.VERSION.SDK_INT >= 23) {
        val networkCapabilities = manager.getNetworkCapabilities(manager.activeNetwork)
        if (networkCapabilities == null || !networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)) {
            return false
        }
    } else {
        val activeNetworkInfo: NetworkInfo? = manager.activeNetworkInfo
        if (activeNetworkInfo == null || !activeNetworkInfo.isConnectedOrConnecting) {
            return false
        }
    }
    return true
}
/**
 * For an empty list onComplete runs at once and nothing is scanned. Otherwise each path is
 * broadcast for scanning and the whole batch is also passed to MediaScannerConnection.
 */
fun scanFiles(context: Context, paths: List<String>, onComplete: (() -> Unit)?) {
    if (paths.isEmpty()) {
        onComplete?.invoke()
        return
    }
    for (path in paths) {
        val intent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
        intent.data = Uri.fromFile(File(path))
        context.sendBroadcast(intent)
    }
    // The mutable box starts at paths.size, and ScanCounterListener receives this same instance
    // together with onComplete.
    val remainingCount = Ref.IntRef()
    remainingCount.element = paths.size
    MediaScannerConnection.scanFile(context.applicationContext, paths.toTypedArray(), null, ScanCounterListener(remainingCount, onComplete))
}

/**
 * Sort codes: 101 is name ascending, 102 name descending, 103 newest modified first, 104 oldest
 * first, 105 smallest first and 106 largest first. Any other code yields an empty collection. An
 * item with a null path gets a null key in 101 or 102, which sortedBy places first. The final pass
 * puts directories first because false sorts before true, so [b.txt, dirA] becomes [dirA, b.txt].
 */
fun sortItems(context: Context, list: List<FileItem>): Collection<FileItem> {
    val newItems: ArrayList<FileItem> = arrayListOf()

    val sorted = when (getSortBy(context)) {
        101 -> list.sortedBy { it.path?.let { path -> h.x.s.K(path).lowercase(Locale.getDefault()) } }
        102 -> list.sortedByDescending { it.path?.let { path -> h.x.s.K(path).lowercase(Locale.ROOT) } }
        103 -> list.sortedByDescending { File(it.path.toString()).lastModified() }
        104 -> list.sortedBy { File(it.path.toString()).lastModified() }
        105 -> list.sortedBy { File(it.path.toString()).length() }
        106 -> list.sortedByDescending { File(it.path.toString()).length() }
        else -> null
    } ?: return newItems

    // directories first; the stable sort keeps the order above within each group
    newItems.addAll(sorted.sortedBy { !File(it.path.toString()).isDirectory })

    return newItems;
}

/**
 * JvmOverloads gives Java callers overloads that omit message and length.
 */
@JvmOverloads
fun showToast(context: Context, message: String? = null, length: Int = Toast.LENGTH_SHORT) =
    Toast.makeText(context, message, length).show()

/** Removes the media store row of a path; the callback gets whether a row was removed. */
@JvmOverloads
fun deleteFromMediaStore(context: Context, path: String, callback: ((Boolean) -> Unit)? = null) {
    // Only the index row is removed and the file on disk stays. Any exception, such as a
    // SecurityException, is reported as false.
    val removed = try {
        context.contentResolver.delete(MediaStore.Files.getContentUri("external"), "_data = ?", arrayOf(path)) > 0
    } catch (e: Exception) {
        false
    }
    callback?.invoke(removed)
}

/** Whether banner ads are shown; on unless the "showAds" preference is turned off. */
fun shouldShowAds(context: Context): Boolean = context.getSharedPreferences("sharedPref", 0).getBoolean("showAds", true)

/** A file as a list item, with no media store id (mimeType); withDetails counts a folder's content in its size. */
fun fileToItem(file: File, withDetails: Boolean): FileItem {
    val item = FileItem()
    item.path = file.absolutePath
    item.displayName = file.name
    // When withDetails is false the size is File.length(), which for a directory does not total
    // its contents.
    item.size = if (withDetails) h.x.s.getSize(file, file.isDirectory) else file.length()
    item.dateAdded = file.lastModified()
    return item
}

/** Stores an ad group (with its items) in one transaction. */
fun saveAdGroup(realm: io.realm.Realm, group: app.promotion.AdGroupRealm) =
    realm.executeTransaction(app.promotion.MstAdsTransaction(realm, group))

/** The conflict choice for a target path, else the apply-to-all choice (key ""), else 1 = skip. */
fun getConflictResolution(resolutions: LinkedHashMap<String, Int>, path: String): Int =
    resolutions[path] ?: resolutions[""] ?: 1

/** The first free "name(n).ext" next to the file. */
fun getAlternativeFile(context: Context, file: File): File {
    // Always starts at (1), even when the original name is free, and stops at the first name not
    // on disk. For example, report.pdf beside an existing report(1).pdf gives report(2).pdf, notes
    // gives notes(1), and archive.tar.gz gives archive.tar(1).gz.
    val base = file.nameWithoutExtension
    val ext = if (file.extension.isEmpty()) "" else "." + file.extension
    var n = 1
    var candidate: File
    do {
        candidate = File(file.parentFile, "$base($n)$ext")
        n++
    } while (candidate.exists())
    return candidate
}

/**
 * Copies (copy) or moves the items into destination: first asks about each name already taken
 * there (ConflictDialog), then CopyMoveAction starts CopyMoveTask with the answers.
 */
fun copyMoveFiles(activity: android.app.Activity, copy: Boolean, items: ArrayList<FileItem>, destination: String, callback: app.config.StatusCallback) =
    checkConflicts(activity, copy, items, destination, 0, LinkedHashMap(),
        CopyMoveAction(activity, copy, items, destination, false, callback, getShowHiddenFile(activity)))

/**
 * Walks items by index, and each dialog's callback resumes the walk, so questions come one at a
 * time in item order. done runs once, after the last index, with every answer collected.
 */
private fun checkConflicts(activity: android.app.Activity, copy: Boolean, items: List<FileItem>, destination: String, index: Int,
                           answers: LinkedHashMap<String, Int>, done: CopyMoveAction) {
    if (index == items.size) {
        done.invoke(answers)
        return
    }
    val source = File(items[index].path.toString())
    val target = File(destination, source.name)
    // no question when the name is free, all is answered, or a file would move onto itself
    if (!target.exists() || answers.containsKey("") || (!copy && target.canonicalPath == source.canonicalPath)) {
        checkConflicts(activity, copy, items, destination, index + 1, answers, done)
        return
    }
    // The choice is stored under target.absolutePath, or under "" when forAll is set, which is
    // where getConflictResolution looks.
    app.dialogs.ConflictDialog(activity, target) { choice, forAll ->
        answers[if (forAll) "" else target.absolutePath] = choice
        checkConflicts(activity, copy, items, destination, index + 1, answers, done)
    }
}

/** The file's details (name, path, size, modified, type) in a dialog; the list and the preview show it. */
fun showFileInfo(context: Context, path: String) {
    val file = File(path)
    // A folder shows its direct child count (0 when list() returns null) plus the recursive size
    // from getFileSize, while a file shows its own length.
    val size = if (file.isDirectory) "${file.list()?.size ?: 0} items, " + h.x.s.formatSize(getFileSize(context, path, true)) else h.x.s.formatSize(file.length())
    // Folders get the folder label, and files get "-" when h.x.s.O returns an empty string.
    val type = if (file.isDirectory) context.getString(R.string.lbl_folder) else h.x.s.O(path).ifEmpty { "-" }
    androidx.appcompat.app.AlertDialog.Builder(context)
        .setTitle(R.string.file_info)
        .setMessage(context.getString(R.string.file_info_text, file.name, file.path, size,
            h.x.s.formatDate(file.lastModified(), context, "MMM dd, yyyy hh:mm a", null, 4), type))
        .setPositiveButton(android.R.string.ok, null)
        .show()
}
