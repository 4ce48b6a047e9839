/*
 * Counts audio entries in the shared MediaStore, skipping paths for which s.r0 returns true. The
 * count is then posted to the UI thread of the fragment's FragmentViewActivity through
 * ItemCountUpdater. Only the _data column is queried, and the query runs on whichever thread calls
 * invoke.
 */
package app.filebrowser.dialog

import android.provider.MediaStore
import com.velvatra.mlfilemanager.activity.FragmentViewActivity
import com.velvatra.mlfilemanager.fragments.FileListFragment
import h.x.s
import java.io.File
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref

class MusicCountAction(val fragment: FileListFragment) : Lambda<Any?>(0), Function0<Any?> {
    override fun invoke(): Any? {
        val self = Ref.IntRef()
        val context = fragment.context
        var musicCount = 0
        if (context != null) {
            val it = context.contentResolver.query(
                if (s.t0()) MediaStore.Audio.Media.getContentUri("external_primary") else MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                arrayOf("_data"),
                null,
                null,
                null
            )
            // use closes the cursor even if reading throws, and a null cursor leaves the count at
            // 0.
            it.use { c ->
                "--> " + c?.count
                musicCount = 0
                while (c != null && c.moveToNext()) {
                    val path = s.W(c, "_data")
                    File(path).name
                    s.r0(path)
                    if (!s.r0(path)) {
                        musicCount++
                    }
                }
            }
        }
        // A null context (the list was closed meanwhile) posts nothing.
        self.element = musicCount
        (fragment.context as FragmentViewActivity?)?.runOnUiThread(
            ItemCountUpdater(
                fragment, self
            )
        )
        return Unit
    }
}
