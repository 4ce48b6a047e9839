/*
 * Lists one category of files and lets the user select, search, share, open, copy and move them.
 * loadContent chooses between a listing of the folder rootPath and a media store query. Both
 * finish in showLoaded on the UI thread, which refills items in place, keeps the query's cursor
 * and ends selection mode. Selection lives in each FileItem's selected flag, and updateSelectionUi
 * derives the count, isAllSelected and the visible bars from it. The folder picker answers through
 * onCopyMoveConfirmed, and the copy/move result comes back through onResult, which reloads the
 * list.
 */
package com.velvatra.mlfilemanager.fragments

import android.app.Activity
import android.database.Cursor
import android.os.Bundle
import android.os.Parcel
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.MimeTypeMap
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.config.BackPressListener
import app.config.SelectionStore
import app.config.StatusCallback
import app.filebrowser.dialog.*
import app.filelist.adapter.FileListAdapter
import app.fileutil.*
import app.model2.FileItem
import app.model2.PathCrumb
import com.velvatra.mlfilemanager.CopyMoveInterface
import com.velvatra.mlfilemanager.R
import com.velvatra.mlfilemanager.activity.FragmentViewActivity
import com.velvatra.mlfilemanager.activity.MainActivity
import com.velvatra.mlfilemanager.activity.PhotoVideoPreviewActivity
import h.x.s
import java.io.File

/**
 * The files of one category: 1 images, 2 videos, 3 music, 4 documents, 6 apps, 13 downloads (from
 * the media store), 7 recents, 8 the folder rootPath. Hidden files and the sort order follow the
 * preferences. Its actions are the helpers of app.filebrowser.dialog, wired to the action bar
 * (custom_actionbar), the list and the selection bar.
 */
class FileListFragment : Fragment(), BackPressListener, CopyMoveInterface, StatusCallback {
    /**
     * The list the adapter was given in setupRecyclerView. While a search is active it holds only
     * the matches; restoreTitleBar refills it from allItems.
     */
    @JvmField var items: MutableList<FileItem>? = ArrayList()
    @JvmField var filteredItems: MutableList<FileItem> = ArrayList()
    /** The whole list while searching. */
    @JvmField var allItems: MutableList<FileItem> = ArrayList()
    /**
     * 8 (a folder listing) unless the arguments say otherwise.
     */
    @JvmField var actionType = 8
    @JvmField var isAllSelected = false
    @JvmField var isSelectionMode = false
    @JvmField var hasPendingState = false
    @JvmField var isLoading = false
    @JvmField var noSearchResults = false
    @JvmField var useGridLayout = false
    @JvmField var isSearchActive = false
    @JvmField var refreshRequested = false
    @JvmField var actionBarView: View? = null
    /** The media store rows shown (categories other than 7 and 8). */
    @JvmField var cursor: Cursor? = null
    /**
     * Always ends with "/": ROOT does, and onBackPressed appends one.
     */
    @JvmField var rootPath = ROOT
    @JvmField var searchQuery: String? = null
    /**
     * Replaced by the stored preference in onViewCreated.
     */
    @JvmField var sortOrder = 103

    /**
     * requireActivity throws when the fragment is not attached.
     */
    val hostActivity: Activity get() = requireActivity()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        actionType = arguments?.getInt(ARG_TYPE, 8) ?: 8
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_file_list, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Both preferences are read before setupRecyclerView, which uses useGridLayout to choose
        // the layout.
        useGridLayout = getGridView(requireContext())
        sortOrder = getSortBy(requireContext())
        setupActionBar()
        view.findViewById<View>(R.id.btnShare).setOnClickListener(ShareSelectedClickListener(this))
        view.findViewById<View>(R.id.btnDelete).setOnClickListener(SelectionActionListener(this))
        view.findViewById<View>(R.id.btnCopy).setOnClickListener(CopyToClickListener(this))
        view.findViewById<View>(R.id.btnMove).setOnClickListener(MoveToClickListener(this))
        view.findViewById<View>(R.id.btnMore).setOnClickListener(ShowMoreOptionsListener(this))
        view.findViewById<View>(R.id.btnClear).setOnClickListener(ClearSelectionClickListener(this))
        setupRecyclerView()
        loadContent()
    }

    override fun onDestroy() {
        cursor?.close()
        cursor = null
        super.onDestroy()
    }

    private fun setupActionBar() {
        // No action bar means no custom bar, and actionBarView stays null. The cast throws if the
        // host is not an AppCompatActivity.
        val bar = (activity as AppCompatActivity).supportActionBar ?: return
        bar.setDisplayShowTitleEnabled(false)
        bar.setDisplayShowCustomEnabled(true)
        val v = layoutInflater.inflate(R.layout.custom_actionbar, null)
        actionBarView = v
        bar.customView = v
        for (id in intArrayOf(R.id.txtAppName, R.id.layoutSearch, R.id.layoutSelectedCount)) v.findViewById<View>(id)?.visibility = View.GONE
        for (id in intArrayOf(R.id.backIc, R.id.layoutTitleCount, R.id.imgMoreOption, R.id.imgGrid, R.id.imgSearch)) v.findViewById<View>(id)?.visibility = View.VISIBLE
        // The info button appears only when the host is MainActivity.
        v.findViewById<View>(R.id.imgInfo)?.visibility = if (activity is MainActivity) View.VISIBLE else View.GONE
        v.findViewById<TextView>(R.id.txt_title)?.setText(when (actionType) {
            1 -> R.string.lbl_images; 2 -> R.string.lbl_videos; 3 -> R.string.lbl_music; 4 -> R.string.lbl_documents
            6 -> R.string.lbl_apps; 13 -> R.string.lbl_downloads; 7 -> R.string.lbl_recent; else -> R.string.internal_storage
        })
        v.findViewById<View>(R.id.backIc)?.setOnClickListener(FileListBackClickListener(this))
        v.findViewById<View>(R.id.imgMoreOption)?.setOnClickListener(FileListPopupClickListener(this))
        v.findViewById<View>(R.id.imgGrid)?.setOnClickListener(FileListSelectAllListener(this))
        v.findViewById<View>(R.id.imgSearch)?.setOnClickListener(SearchModeEnableListener(this))
        v.findViewById<View>(R.id.imgSearchClose)?.setOnClickListener(FileListSearchCloseListener(this))
        v.findViewById<View>(R.id.imgInfo)?.setOnClickListener(DetailsClickListener(this))
        v.findViewById<EditText>(R.id.etSearch)?.setOnEditorActionListener(SearchEditorActionListener(this))
    }

    /** (Re)builds the list or grid over items; a tap or long press goes to ItemClickAction. */
    fun setupRecyclerView() {
        val rv = view?.findViewById<RecyclerView>(R.id.rvItemsList) ?: return
        // layoutMode is set on FileListAdapter itself, not on this instance: 2 for the grid and 1
        // for the list.
        FileListAdapter.layoutMode = if (useGridLayout) 2 else 1
        rv.layoutManager = if (useGridLayout) GridLayoutManager(context, SPAN) else LinearLayoutManager(context)
        // The lambda ignores its third argument and drops taps that report NO_POSITION.
        rv.adapter = FileListAdapter(requireContext(), items, SPAN) { position, type, _ ->
            if (position != RecyclerView.NO_POSITION) ItemClickAction(this, position, type).invoke()
        }
    }

    private fun adapter() = view?.findViewById<RecyclerView>(R.id.rvItemsList)?.adapter

    fun loadContent() {
        if (actionType == 8) loadInternalStorage() else loadMedia()
    }

    /** Lists rootPath in the background. */
    fun loadInternalStorage() {
        // A detached fragment loads nothing.
        val ctx = context ?: return
        startLoading()
        val dir = File(rootPath)
        s.z {
            val hidden = getShowHiddenFile(ctx)
            // listFiles returns null for a path that is not a readable folder, and that becomes an
            // empty list. A name such as ".nomedia" is left out unless hidden files are shown.
            val found = dir.listFiles()?.filter { hidden || !it.name.startsWith(".") }?.map { fileToItem(it, false) }
            showLoaded(sortItems(ctx, found ?: emptyList()), null)
        }
    }

    // Queries the category's media store rows in the background (the same selections as StorageSizeJob).
    private fun loadMedia() {
        val ctx = context ?: return
        startLoading()
        // Copied so the block uses the category as it was when the load began.
        val type = actionType
        s.z {
            // Types 4, 6, 7 and 13 query every file; types 1, 2 and 3 query their own media table.
            val files = MediaStore.Files.getContentUri("external")
            var where = "mime_type IS NOT NULL"
            var args: Array<String>? = null
            val uri = when (type) {
                1 -> MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                2 -> MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                3 -> MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
                else -> files
            }
            when (type) {
                // Documents are the rows whose media_type is none of image (1), audio (2) or video
                // (3).
                4 -> where = "media_type!=1 AND media_type!=3 AND media_type!=2"
                // The APK mime type comes from MimeTypeMap, with the APK constant as the fallback
                // when the map has no entry for "apk".
                6 -> { where = "mime_type=?"; args = arrayOf(MimeTypeMap.getSingleton().getMimeTypeFromExtension("apk") ?: APK) }
                // Keeps paths under ROOT's Download folder, for example
                // /storage/emulated/0/Download/a.pdf.
                13 -> { where += " AND _data LIKE ?"; args = arrayOf(ROOT + "Download/%") }
            }
            // dot-files (and anything under a dot-folder) unless shown; never in music (see MusicCountAction)
            if (type == 3 || !getShowHiddenFile(ctx)) where += " AND _data NOT LIKE '%/.%'"
            // Sorted newest first, which is the order recents keep.
            val c = ctx.contentResolver.query(uri, arrayOf("_id", "_data", "date_modified", "_size"), where, args, "date_modified DESC")
            val found = ArrayList<FileItem>()
            // A null cursor gives an empty list. Recents stop after RECENT_COUNT rows; every other
            // type reads all rows.
            while (c != null && c.moveToNext() && (type != 7 || found.size < RECENT_COUNT)) {
                val path = s.W(c, "_data")
                // For type 4, a row is kept only when at least one of the five s tests on its path
                // is true. Every other type keeps each row.
                if (type != 4 || s.s0(path) || s.l0(path) || s.x0(path) || s.n0(path) || s.y0(path)) found.add(s.toFileItem(c, false))
            }
            // Only recents skip sortItems. The cursor goes along and stays open while its rows are
            // shown.
            showLoaded(if (type == 7) found else sortItems(ctx, found), c)
        }
    }

    private fun startLoading() {
        isLoading = true
        view?.findViewById<View>(R.id.linLoader)?.visibility = View.VISIBLE
        view?.findViewById<View>(R.id.tvNoFileAvailbale)?.visibility = View.GONE
    }

    // On the UI thread: shows the loaded list and its count.
    private fun showLoaded(list: Collection<FileItem>, c: Cursor?) {
        val act = activity
        // If the fragment is detached or its view is gone, the new cursor is closed and the result
        // is dropped, so the cursor is not left open.
        if (act == null) {
            c?.close()
            return
        }
        act.runOnUiThread {
            if (view == null) {
                c?.close()
                return@runOnUiThread
            }
            // The previous cursor is closed before being replaced, and onDestroy closes the last
            // one.
            cursor?.close()
            cursor = c
            // Filled in place, so the object given to FileListAdapter stays the same.
            items?.clear()
            items?.addAll(list)
            isSelectionMode = false
            updateSelectionUi()
            requireView().findViewById<View>(R.id.linLoader).visibility = View.GONE
            if (items.isNullOrEmpty()) FileListEmptyRefresher(this).run() else FileListNonEmptyRefresher(this).run()
            // For folders isLoading ends here; other categories go on to FileListCountUpdater.
            if (actionType == 8) isLoading = false else FileListCountUpdater(this).run()
        }
    }

    fun updateItemCount(count: Int?) {
        // A null count shows "0 items". The empty label appears whenever the count is 0 or null.
        actionBarView?.findViewById<TextView>(R.id.imagesCount)?.text = "${count ?: 0} items"
        view?.findViewById<View>(R.id.tvNoFileAvailbale)?.visibility = if ((count ?: 0) > 0) View.GONE else View.VISIBLE
    }

    fun getSelectedItems(): ArrayList<FileItem> = ArrayList(items?.filter { it.selected } ?: emptyList())

    /** Shows the selection count and bar while something is selected, else the title. */
    fun updateSelectionUi() {
        // No selected item turns selection mode off. isAllSelected needs at least one item with
        // every item selected, so an empty list gives false.
        val count = items?.count { it.selected } ?: 0
        if (count == 0) isSelectionMode = false
        isAllSelected = count > 0 && count == items?.size
        val bar = actionBarView
        bar?.findViewById<TextView>(R.id.txt_selected_count)?.text = "$count items"
        bar?.findViewById<View>(R.id.layoutSelectedCount)?.visibility = if (isSelectionMode) View.VISIBLE else View.GONE
        bar?.findViewById<View>(R.id.layoutTitleCount)?.visibility = if (isSelectionMode || isSearchActive) View.GONE else View.VISIBLE
        view?.findViewById<View>(R.id.linSelectionBar)?.visibility = if (isSelectionMode) View.VISIBLE else View.GONE
    }

    fun toggleItemSelection(position: Int) {
        // A position outside the list is ignored.
        val item = items?.getOrNull(position) ?: return
        item.selected = !item.selected
        updateSelectionUi()
        adapter()?.notifyItemChanged(position)
    }

    fun selectAll(select: Boolean) {
        items?.forEach { it.selected = select }
        // Selecting all turns selection mode on; deselecting turns it off.
        isSelectionMode = select
        updateSelectionUi()
        adapter()?.notifyDataSetChanged()
    }

    fun clearSelectionAndRefresh() = selectAll(false)

    /** Leaves search mode: the action bar and the whole list come back. */
    fun restoreTitleBar() {
        val bar = actionBarView
        bar?.findViewById<EditText>(R.id.etSearch)?.let { s.b0(it); it.setText(null) }
        bar?.findViewById<View>(R.id.layoutSearch)?.visibility = View.GONE
        for (id in intArrayOf(R.id.imgMoreOption, R.id.imgGrid, R.id.imgSearch)) bar?.findViewById<View>(id)?.visibility = View.VISIBLE
        bar?.findViewById<View>(R.id.imgInfo)?.visibility = if (activity is MainActivity) View.VISIBLE else View.GONE
        // items is refilled from allItems only when a search was active. allItems is emptied in
        // either case.
        if (isSearchActive) {
            items?.clear()
            items?.addAll(allItems)
        }
        allItems.clear()
        isSearchActive = false
        searchQuery = null
        noSearchResults = false
        updateSelectionUi()
        adapter()?.notifyDataSetChanged()
        updateItemCount(items?.size)
    }

    /** Shows the entries of the list whose name contains searchQuery (any case). */
    fun searchFiles() {
        val query = searchQuery ?: return
        // Case is ignored, so "IMG" matches "img_01.jpg". An empty query matches every entry.
        val found = allItems.filter { File(it.path.toString()).name.contains(query, true) }
        items?.clear()
        items?.addAll(found)
        noSearchResults = found.isEmpty()
        FileListRefresher(this).run()
        updateItemCount(found.size)
    }

    /** Opens a folder's crumbs in the host's path bar. */
    fun updateNavPath(crumbs: ArrayList<PathCrumb>) {
        // MainActivity gets the crumbs through its updateNavPath; FragmentViewActivity has them
        // appended to its list. Any other host gets nothing.
        when (val host = activity) {
            is MainActivity -> host.updateNavPath(crumbs, false)
            is FragmentViewActivity -> {
                host.navPathList.addAll(crumbs)
                host.navPathAdapter?.notifyDataSetChanged()
            }
        }
    }

    /** Back: clears the selection, leaves search, or goes up a folder; true when nothing is left to undo. */
    override fun onBackPressed(): Boolean {
        // The order matters: selection is cleared first, then search is left, and only then does
        // back go up a folder.
        if (isSelectionMode) {
            clearSelectionAndRefresh()
            return false
        }
        if (isSearchActive) {
            restoreTitleBar()
            return false
        }
        val dir = File(rootPath)
        // Back is handed to the host for any category but folders, at ROOT, or at a path with no
        // parent. File drops the trailing "/", so "/storage/emulated/0/" equals File(ROOT).
        if (actionType != 8 || dir == File(ROOT) || dir.parent == null) return true
        // For example, "/storage/emulated/0/DCIM/" becomes "/storage/emulated/0/".
        rootPath = dir.parent + "/"
        val host = activity
        val crumbs = (host as? MainActivity)?.navPathList ?: (host as? FragmentViewActivity)?.navPathList
        // The first crumb is always kept.
        if (crumbs != null && crumbs.size > 1) crumbs.removeAt(crumbs.lastIndex)
        host?.findViewById<RecyclerView>(R.id.rvNavPathList)?.adapter?.notifyDataSetChanged()
        loadInternalStorage()
        return false
    }

    /** Images and videos open in the preview with the whole list (SelectionStore, by category). */
    fun openPreview(item: FileItem?) {
        val list = when (actionType) {
            1 -> SelectionStore.imageItems
            2 -> SelectionStore.videoItems
            7 -> SelectionStore.recentItems
            13 -> SelectionStore.downloadItems
            8 -> SelectionStore.storageItems
            else -> SelectionStore.previewItems
        }
        // The store list is cleared and refilled with the shown items (only the matches during a
        // search). The bundle's action tells the preview which list to read.
        list.clear()
        items?.let { list.addAll(it) }
        val bundle = Bundle()
        bundle.putInt("action", actionType)
        bundle.putString("filepath", item?.path)
        startActivity(PhotoVideoPreviewActivity.createIntent(requireContext(), bundle))
    }

    fun shareSelected() {
        // Folders and paths that are not files are dropped. If nothing is left, the selection is
        // kept and nothing is shared.
        val paths = getSelectedItems().mapNotNull { it.path }.filter { File(it).isFile }
        if (paths.isEmpty()) return
        s.shareFiles(hostActivity, ArrayList(paths))
        clearSelectionAndRefresh()
    }

    /** "Open with": a chooser for the first selected file. */
    fun openSelectedFile() {
        // The first selected item in list order. The selection is cleared before the chooser
        // opens.
        val path = getSelectedItems().firstOrNull()?.path ?: return
        clearSelectionAndRefresh()
        openFile(requireContext(), path)
    }

    fun showFileInfo(path: String) {
        showFileInfo(context ?: return, path)
    }

    /** The folder picker for copy (1) or move (2) of the selection; its answer comes to onCopyMoveConfirmed. */
    fun showListDialog(action: Int) {
        val paths = ArrayList(getSelectedItems().mapNotNull { it.path })
        if (paths.isEmpty()) return
        // This fragment goes into the picker as its listener. With nothing selected, no picker
        // opens.
        CopyMoveFolderDialog.newInstance(action, paths, this).show(parentFragmentManager, "DialogListFragment")
    }

    override fun onCopyMoveConfirmed(action: Int?, folder: String) {
        val selected = getSelectedItems()
        // The selection is read when the answer arrives. Any action other than 2, including null,
        // copies.
        if (selected.isNotEmpty()) copyMoveFiles(hostActivity, action != 2, selected, folder, this)
    }

    // CopyMoveTask's answer: copy or move, all done, the folder.
    override fun onResult(first: Boolean, second: Boolean, text: String) {
        val ctx = context ?: return
        showToast(ctx, if (!second) getString(R.string.copy_move_failed) else getString(if (first) R.string.copied_to else R.string.moved_to, text))
        // Reloading also ends selection mode through showLoaded.
        loadContent()
    }

    override fun onFinished() = clearSelectionAndRefresh()

    // Parcelable only to travel in the picker's arguments (in this process).
    override fun describeContents() = 0

    /**
     * Writes nothing, so a parcel carries no state of this fragment.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {}

    companion object {
        /** The value helpers pass where an unused flag or index is expected. */
        const val FLAG_NONE = 0
        const val defaultIndex = 0
        private const val ARG_TYPE = "actionType"
        /**
         * Ends with "/", so a name can be appended directly.
         */
        private const val ROOT = "/storage/emulated/0/"
        private const val APK = "application/vnd.android.package-archive"
        /**
         * The number of grid columns, passed to both the layout manager and the adapter.
         */
        private const val SPAN = 3
        /**
         * The most rows the recent category reads from its query.
         */
        private const val RECENT_COUNT = 100

        @JvmStatic
        fun newInstance(actionType: Int) = FileListFragment().apply {
            arguments = Bundle().apply { putInt(ARG_TYPE, actionType) }
        }
    }
}
