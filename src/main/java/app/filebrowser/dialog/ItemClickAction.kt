/*
 * Deferred handler for a tap on one row of a FileListFragment, chosen by clickType: 1 is a normal
 * click, 2 a long press, and any other value does nothing. In selection mode a normal click
 * toggles the row. Otherwise it enters a folder or opens the file: a preview when s.isImage or
 * s.isVideo accept the path, PlaySongActivity for s.isAudio, PdfViewActivity when s.s0 accepts it,
 * and openFile for the rest. A long press starts selection mode. Every branch reads the item at
 * position from fragment.items, so position must index that list.
 */
package app.filebrowser.dialog

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.config.SelectionStore
import app.filelist.adapter.FileListAdapter
import app.model2.PathCrumb
import app.fileutil.getMediaIdByPath
import app.fileutil.openFile
import com.velvatra.mlfilemanager.R
import com.velvatra.mlfilemanager.activity.MainActivity
import com.velvatra.mlfilemanager.activity.PdfViewActivity
import com.velvatra.mlfilemanager.fragments.FileListFragment
import com.velvatra.mlfilemanager.music.PlaySongActivity
import h.x.s
import java.io.File
import kotlin.jvm.internal.Lambda

class ItemClickAction(
    val fragment: FileListFragment,
    val position: Int,
    val clickType: Int
) : Lambda<Any?>(0), Function0<Any?> {
    override fun invoke(): Any? {
        fragment.items?.get(position)
        when (clickType) {
            // The checks run in this order: directory, s.isImage, s.isVideo, s.isAudio, s.s0, then
            // openFile as the fallback. The first match wins.
            1 -> if (fragment.isSelectionMode == true) {
                fragment.toggleItemSelection(position)
            } else {
                var file = File(fragment.items?.get(position)?.path.toString())
                if (file.isDirectory) {
                    // rootPath gets a trailing slash before loadInternalStorage reads it, so
                    // /sdcard/Music becomes /sdcard/Music/.
                    fragment.rootPath = File(fragment.items?.get(position)?.path)
                        .toString() + "/"
                    // A single crumb keyed by the folder name, with the full path as its value
                    // (for example key Music, value /sdcard/Music), is handed to updateNavPath.
                    val legacyPathCrumbs = ArrayList<PathCrumb>()
                    var legacyPathCrumb = PathCrumb()
                    file = File(fragment.items?.get(position)?.path.toString())
                    legacyPathCrumb.key = file.name.toString()
                    legacyPathCrumb.value =
                        (if (fragment.items?.get(position) != null) fragment.items?.get(
                            position
                        )?.path else null)
                    legacyPathCrumbs.add(legacyPathCrumb)
                    fragment.updateNavPath(legacyPathCrumbs)
                    fragment.loadInternalStorage()
                } else if (fragment.items?.get(position)?.path?.let {
                        s.isImage(
                            it
                        )
                    } == true) {
                    fragment.openPreview(fragment.items?.get(position))
                } else if (fragment.items?.get(position)?.path?.let {
                        s.isVideo(
                            it
                        )
                    } == true) {
                    fragment.openPreview(fragment.items?.get(position))
                } else if (fragment.items?.get(position)?.path?.let {
                        s.isAudio(
                            it
                        )
                    } == true) {
                    val pathInfo = fragment.items?.get(position)
                    // The shared SelectionStore is replaced with the whole current list, not only
                    // the tapped file, before PlaySongActivity starts.
                    SelectionStore.selectedItems.clear()
                    fragment.items?.let { SelectionStore.selectedItems.addAll(it) }
                    val bundle = Bundle()
                    // All extras travel inside one Bundle under the "bundle" key: action from
                    // fragment.actionType, the file path, and the media id looked up by path.
                    // fileId is null when the fragment has no context.
                    bundle.putInt("action", fragment.actionType)
                    bundle.putString("filepath", pathInfo?.path)
                    bundle.putString(
                        "fileId",
                        fragment.context?.let {
                            getMediaIdByPath(
                                it,
                                (if (pathInfo != null) pathInfo.path else null).toString()
                            )
                        }
                    )
                    val intent = Intent(
                        fragment.requireContext(),
                        PlaySongActivity::class.java
                    )
                    intent.putExtra("bundle", bundle)
                    fragment.startActivity(intent)
                } else {
                    val isPdf =
                        fragment.items?.get(position)?.path?.let { s.s0(it) } ?: false
                    if (isPdf) {
                        val bundle = Bundle()
                        bundle.putString(
                            "pdfUrl",
                            (if (fragment.items?.get(position) != null) fragment.items?.get(
                                position
                            )?.path else null)
                        )
                        fragment.startActivity(
                            PdfViewActivity.createIntent(
                                fragment.requireContext(),
                                bundle
                            )
                        )
                    } else {
                        val context = fragment.requireContext()
                        val path =
                            if (fragment.items?.get(position) != null) fragment.items?.get(
                                position
                            )?.path else null
                        openFile(context, path.toString())
                    }
                }
            }
            2 -> {
                if (fragment.isSelectionMode) {
                    fragment.toggleItemSelection(position)
                } else {
                    // Selection mode is switched on before the flip so that updateSelectionUi sees
                    // it. The tapped item's selected flag is then inverted, with a null flag
                    // counting as unselected.
                    fragment.isSelectionMode = true

                    fragment.items?.get(position)?.selected =
                        fragment.items?.get(position)?.selected != true
                    fragment.updateSelectionUi()

                    val listView = fragment.view?.findViewById<View>(R.id.rvItemsList)
                    // Only the tapped row is rebound. The cast to FileListAdapter throws if the
                    // list's adapter is null or of another type.
                    if (listView != null) {
                        val adapter =
                            fragment.view?.findViewById<RecyclerView>(R.id.rvItemsList)?.adapter as FileListAdapter
                        adapter.notifyItemChanged(position)
                    }
                }
            }
            else -> Unit
        }
        return Unit
    }
}
