package com.velvatra.mlfilemanager.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcel
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import androidx.viewpager2.widget.ViewPager2
import app.config.SelectionStore
import app.config.StatusCallback
import app.filebrowser.dialog.VideoPreviewFragment
import app.filelist.adapter.PreviewAdapter
import app.fileutil.copyMoveFiles
import app.fileutil.openFile
import app.fileutil.showFileInfo
import app.model2.FileItem
import app.promotion.AdsBaseActivity
import app.ui.listeners.DeleteClickListener
import app.ui.listeners.FullscreenUiListener
import app.ui.listeners.PreviewMoveClickListener
import app.ui.listeners.SharePreviewClickListener
import app.ui.listeners.ShowMoreDialogClickListener
import app.ui.listeners.PreviewCopyClickListener
import com.google.gson.Gson
import com.velvatra.mlfilemanager.CopyMoveInterface
import com.velvatra.mlfilemanager.R
import h.x.s
import java.io.File

/**
 * Pages through the images (ViewPager2 imagePreview) or the videos (ViewPager videoPreview) of the
 * list that the opening screen handed over, starting at the opened file. The footer shares,
 * deletes, copies and moves the current file; the more sheet renames it, shows its details and
 * opens it in another app.
 */
class PhotoVideoPreviewActivity : AdsBaseActivity(), CopyMoveInterface {
    /** The files shown, one page each; the image pager's adapter holds this same list. */
    @JvmField var items = ArrayList<FileItem>()
    @JvmField var isImagePreview = true
    var optionsShown = true

    companion object {
        const val REQUEST_CODE = 100

        /** The extra "bundle" holds action (the list's code in SelectionStore) and filepath. */
        @JvmStatic
        fun createIntent(context: Context, bundle: Bundle): Intent =
            Intent(context, PhotoVideoPreviewActivity::class.java).putExtra("bundle", bundle)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_photo_video_preview)
        // Full screen; the status bar is hidden again whenever it comes back.
        val decorView = window.decorView
        decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_FULLSCREEN
        decorView.setOnSystemUiVisibilityChangeListener(FullscreenUiListener(decorView, View.SYSTEM_UI_FLAG_FULLSCREEN))

        val args = intent.getBundleExtra("bundle")
        val path = args?.getString("filepath").toString()
        // Anything that isn't an image goes to the video pager.
        isImagePreview = s.isImage(path)
        // An unknown or missing action gives no list, so the opened file gets the only page.
        val list = when (args?.getInt("action")) {
            1 -> SelectionStore.imageItems
            2 -> SelectionStore.videoItems
            7 -> SelectionStore.recentItems
            8 -> SelectionStore.storageItems
            11 -> SelectionStore.previewItems
            13 -> SelectionStore.downloadItems
            else -> emptyList()
        }
        // Only the existing files of the opened file's kind get a page.
        list.filterTo(items) { it.path?.let { p -> (if (isImagePreview) s.isImage(p) else s.isVideo(p)) && File(p).exists() } == true }
        var position = items.indexOfFirst { it.path == path }
        // If the opened file was filtered out or isn't in the list, it becomes page 0. Items
        // therefore holds at least one entry after this.
        if (position < 0) {
            items.add(0, FileItem().apply { this.path = path })
            position = 0
        }

        val imagePager = findViewById<ViewPager2>(R.id.imagePreview)
        val videoPager = findViewById<ViewPager>(R.id.videoPreview)
        if (isImagePreview) {
            videoPager.visibility = View.GONE
            imagePager.adapter = PreviewAdapter(this, items)
            // Jumps to the page without the scroll animation.
            imagePager.setCurrentItem(position, false)
            imagePager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                // Only the image pager updates the title when the page changes.
                override fun onPageSelected(position: Int) = showTitle()
            })
        } else {
            // A video page has its own top bar (back, rotate, more).
            imagePager.visibility = View.GONE
            findViewById<View>(R.id.linOptions).visibility = View.GONE
            videoPager.adapter = VideoPagerAdapter()
            videoPager.currentItem = position
        }
        findViewById<View>(R.id.imgMore).setOnClickListener(ShowMoreDialogClickListener(this))
        findViewById<View>(R.id.tvShare).setOnClickListener(SharePreviewClickListener(this))
        findViewById<View>(R.id.tvDelete).setOnClickListener(DeleteClickListener(this))
        findViewById<View>(R.id.tvCopy).setOnClickListener(PreviewCopyClickListener(this))
        findViewById<View>(R.id.tvMove).setOnClickListener(PreviewMoveClickListener(this))
        showTitle()
    }

    fun getCurrentPosition(): Int =
        if (isImagePreview) findViewById<ViewPager2>(R.id.imagePreview).currentItem
        else findViewById<ViewPager>(R.id.videoPreview).currentItem

    /**
     * Throws when items is empty.
     */
    fun getCurrentFile(): FileItem = items[getCurrentPosition()]

    private fun showTitle() {
        if (items.isNotEmpty()) findViewById<TextView>(R.id.txtFileName).text = File(getCurrentFile().path.toString()).name
    }

    /** Shows the pages again after an entry of items was removed or replaced. */
    fun refreshPage() {
        val imagePager = findViewById<ViewPager2>(R.id.imagePreview)
        // after a removal the page now at (or before) the current place is shown
        val position = minOf(imagePager.currentItem, items.size - 1)
        // Notified before setCurrentItem so the pager knows the new size.
        imagePager.adapter?.notifyDataSetChanged()
        if (position >= 0) imagePager.setCurrentItem(position, false)
        findViewById<ViewPager>(R.id.videoPreview).adapter?.notifyDataSetChanged()
        showTitle()
    }

    fun showFileInfo() = showFileInfo(this, getCurrentFile().path.toString())

    fun openWith() = openFile(this, getCurrentFile().path.toString())

    /** Copies (action 1) or moves (action 2) the current file into the folder. */
    override fun onCopyMoveConfirmed(action: Int?, folder: String) {
        // Taken now, since the user may page on while the copy or move runs.
        val position = getCurrentPosition()
        val file = getCurrentFile()
        val move = action == 2
        val result = object : StatusCallback {
            override fun onFinished() {}

            // A moved file's page now shows it at its new place.
            override fun onResult(first: Boolean, success: Boolean, text: String?) = runOnUiThread {
                // Only when the same object still sits at that place (===). A copy, a failure or a
                // list changed in the meantime leaves the page alone.
                if (move && success && position < items.size && items[position] === file) {
                    // The folder plus the old name: /a/b.jpg moved to /c becomes /c/b.jpg.
                    items[position] = FileItem().apply { path = File(folder, File(file.path.toString()).name).path }
                    refreshPage()
                }
            }
        }
        // The second argument is true for a copy.
        copyMoveFiles(this, !move, arrayListOf(file), folder, result)
    }

    // The picker dialog carries this activity as its Parcelable listener; nothing is written.
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {}

    /** The video pager's pages; all are made again when the list changes. */
    private inner class VideoPagerAdapter :
        FragmentStatePagerAdapter(supportFragmentManager, FragmentStatePagerAdapter.BEHAVIOR_SET_USER_VISIBLE_HINT) {
        override fun getCount() = items.size

        override fun getItem(position: Int): Fragment = VideoPreviewFragment().apply {
            // Each page gets its file as JSON under "keyItem".
            arguments = Bundle().apply { putString("keyItem", Gson().toJson(items[position])) }
        }

        /**
         * POSITION_NONE drops every page on notifyDataSetChanged, so a replaced or removed entry
         * never keeps its old fragment.
         */
        override fun getItemPosition(page: Any) = PagerAdapter.POSITION_NONE
    }
}
