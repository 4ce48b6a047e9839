/*
 * Searches the device's MediaStore files by name and shows the matches in a list or grid, opening
 * whatever the user taps. onCreateView installs a custom action bar, and its search field drives
 * the rest. Each text change stores searchQuery and calls loadSearchResults, which fills the
 * allFiles cache once, filters it in the s.z block and posts the matches into searchResults on the
 * UI thread. searchResults is the list the adapter holds, so it is only changed in place and each
 * change is followed by a notify call. Taps open folders, previews, the player, the PDF viewer or
 * an external app; selection presses start a mode that back undoes.
 */
package app.filebrowser.dialog

import android.app.Activity
import android.content.Intent
import android.database.Cursor
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.velvatra.mlfilemanager.R
import com.velvatra.mlfilemanager.activity.FragmentViewActivity
import com.velvatra.mlfilemanager.activity.MainActivity
import com.velvatra.mlfilemanager.activity.PdfViewActivity
import com.velvatra.mlfilemanager.activity.PhotoVideoPreviewActivity
import com.velvatra.mlfilemanager.music.PlaySongActivity
import app.fileutil.getGridView
import app.fileutil.getSortBy
import app.fileutil.openFile
import app.filelist.adapter.FileListAdapter
import app.model2.FileItem
import app.model2.PathCrumb
import app.config.BackPressListener
import app.config.SelectionStore
import h.x.s
import java.io.File

class SearchFragment :Fragment(), BackPressListener {

    /**
     * The adapter holds this same list object, so it is only cleared and refilled, never
     * reassigned.
     */
    var searchResults: MutableList<FileItem> = ArrayList()
    /**
     * Cache of every MediaStore entry that passes the dot test, filled by the first search. It is
     * also the lock that keeps two overlapping searches from filling it twice.
     */
    var allFiles: MutableList<FileItem> = ArrayList()
    /**
     * Cleared after every text change; nothing in this fragment adds to it.
     */
    var pathSegments: MutableList<PathCrumb> = ArrayList()
    /**
     * Kept with a trailing slash, as the folder tap handler also sets it.
     */
    var currentPath : String = "/storage/emulated/0/"


    /**
     * The search field, close icon and action bar buttons live in this view, not in the fragment
     * layout, so their lookups go through it rather than through view.
     */
    @JvmField var actionBarView: View? = null
    /**
     * Set in the background branch and recomputed from the final list on the UI thread.
     */
    var noSearchResults = false
    /**
     * Set in loadSearchResults when the cache holds no more entries than searchResults did at the
     * start; once true, a later call that finds searchResults non-empty returns at once.
     */
    var allItemsLoaded = false

    /**
     * Placeholder only; onViewCreated overwrites it from the preferences before any search runs.
     */
    var sortOrder = 103

    /**
     * True while a selection is in progress; taps then toggle marks instead of opening files.
     */
    private var selectionMode = false

    companion object Pages {
        const val COLUMNINDEX = 0
    }
    /**
     * Column count used when the grid layout manager replaces the linear one.
     */
    @JvmField var gridSpanCount = 2
    var useGridLayout = true
    /**
     * Latest text of the search field; each search captures it and compares it again on the UI
     * thread.
     */
    var searchQuery: String? = null
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The host must be an AppCompatActivity; its action bar shows the custom view set below
        // while this fragment is displayed.
        val sa = (activity as AppCompatActivity).supportActionBar
        sa?.setDisplayShowCustomEnabled(true)

        val actionBarInflater = LayoutInflater.from(activity)
        // Inflated with no parent, so the layout params of the custom_actionbar root are not
        // applied.
        actionBarView = actionBarInflater.inflate(R.layout.custom_actionbar, null)
        // Shows the search bar and hides the more-options, grid and search buttons for this
        // screen.
        actionBarView?.findViewById<RelativeLayout>(R.id.layoutActionBar)?.visibility = View.VISIBLE
        actionBarView?.findViewById<RelativeLayout>(R.id.layoutSearch)?.visibility = View.VISIBLE
        actionBarView?.findViewById<ImageView>(R.id.imgMoreOption)?.visibility = View.GONE
        actionBarView?.findViewById<ImageView>(R.id.imgGrid)?.visibility = View.GONE
        actionBarView?.findViewById<RelativeLayout>(R.id.imgSearch)?.visibility = View.GONE

        (activity as AppCompatActivity?)?.supportActionBar?.customView = actionBarView
        return inflater.inflate(R.layout.fragment_search, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        arguments?.getInt("action")

        // Layout and sort choices are read from the stored preferences each time the view is
        // created.
        useGridLayout = getGridView(requireContext())
        sortOrder = getSortBy(requireContext())

        val recyclerView: RecyclerView = view.findViewById(R.id.rvSearchList)
        recyclerView.viewTreeObserver.addOnGlobalLayoutListener {
            if (recyclerView.width != 0 && recyclerView.height != 0) {
                val path = Environment.getExternalStorageDirectory().absolutePath
            }
        }

        recyclerView.setHasFixedSize(true)
        recyclerView.layoutManager = LinearLayoutManager(context)
        FileListAdapter.layoutMode = 1
        FileListAdapter.layoutMode = 1

        var llm = LinearLayoutManager(context)
        recyclerView.layoutManager = llm

        // Focus goes straight to the search field so typing can start at once.
        actionBarView?.findViewById<EditText>(R.id.etSearch)?.requestFocus()
        actionBarView?.findViewById<EditText>(R.id.etSearch)?.let { s.b1(it) }
        actionBarView?.findViewById<RelativeLayout>(R.id.layoutActionBar)?.setOnClickListener {
        }

        // The keyboard's search action is consumed without running anything more, since results
        // already follow every keystroke through the text watcher.
        actionBarView?.findViewById<EditText>(R.id.etSearch)?.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                true
            } else false
        }

        actionBarView?.findViewById<EditText>(R.id.etSearch)?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            // Every change, including clearing the field, starts a new search; older searches that
            // finish later are dropped by the query check in loadSearchResults.
            override fun afterTextChanged(s: Editable?) {
                searchQuery = s.toString()
                loadSearchResults()

                if (pathSegments.isNotEmpty()) {
                    pathSegments.clear()
                }
            }
        })
        val rvSearchList = view.findViewById<RecyclerView>(R.id.rvSearchList)
        // The adapter gets searchResults itself, so every change to that list shows after a notify
        // call. The callback gives a position, a flag and the view; only flags 1 and 2 are
        // handled.
        rvSearchList.adapter = FileListAdapter(
            requireContext(),
            searchResults,
            2
        ) { pos: Int, flag: Int, view1: View ->
            if (pos == RecyclerView.NO_POSITION) return@FileListAdapter
            if (flag == 1) {
                if (selectionMode) {
                    toggleSelection(pos)
                } else {
                    val filePath = searchResults[pos].path.toString()
                    // A folder tap makes it the current path and the only crumb in the main
                    // activity's navigation, then scans it in the s.z block. For example,
                    // /storage/emulated/0/DCIM gives currentPath /storage/emulated/0/DCIM/ and a
                    // crumb keyed DCIM.
                    if (File(filePath).isDirectory) {
                        currentPath = File(searchResults[pos].path).toString() + "/"
                        val storage = PathCrumb().apply {
                            key = File(searchResults[pos].path.toString()).name
                            value = searchResults[pos].path
                        }
                        val crumbs = ArrayList<PathCrumb>()
                        crumbs.add(storage)
                        (context as MainActivity).updateNavPath(crumbs,false)
                        s.z {
                            FolderScanTask(this@SearchFragment).invoke()
                        }
                    } else {
                        val filePath = searchResults[pos].path
                        // The tests run in order: image, video, audio, then s.s0, with openFile
                        // for anything else; a null path skips straight to openFile.
                        if (filePath!=null && s.isImage(filePath)) {
                            openPreview(searchResults[pos])
                        } else if (filePath!=null && s.isVideo(filePath)) {
                            openPreview(searchResults[pos])
                        } else if (filePath!=null && s.isAudio(filePath)) {
                            val files = searchResults[pos]

                            // The player gets the whole result list as its playlist through
                            // SelectionStore, not just the tapped file.
                            SelectionStore.playlistItems.clear()
                            SelectionStore.playlistItems.addAll(searchResults)
                            val bundle = Bundle()
                            bundle.putInt("action", 11)
                            bundle.putString("filepath", files.path)
                            // fileId stays null if either the path or the context is missing.
                            bundle.putString(
                                "fileId",
                                files.path?.let { it1 ->
                                    context?.let { it2 ->
                                        app.fileutil.getMediaIdByPath(
                                            it2,
                                            it1
                                        )
                                    }
                                }
                            )
                            val intent = Intent(requireContext(), PlaySongActivity::class.java)
                            intent.putExtra("bundle", bundle)
                            startActivity(intent)
                        } else if (filePath!=null && s.s0(filePath)) {
                            val bundle = Bundle()
                            bundle.putString("pdfUrl", searchResults[pos].path)
                            startActivity(
                                PdfViewActivity.createIntent(
                                    requireContext(),
                                    bundle
                                )
                            )
                        }
                        else {
                            openFile(requireContext(),searchResults[pos].path.toString())
                        }
                    }
                }
            } else if (flag == 2) {
                if (selectionMode) {
                    toggleSelection(pos)
                } else {
                    // The first press turns selection mode on and marks this item. Later presses
                    // go through toggleSelection, which ends the mode once no item is marked.
                    selectionMode = true
                    searchResults[pos].selected = !searchResults[pos].selected
                    rvSearchList.adapter?.notifyItemChanged(pos)
                }

            }
        }
        if (useGridLayout) {
            recyclerView.viewTreeObserver.addOnGlobalLayoutListener {
                if (recyclerView.width != 0 && recyclerView.height != 0) {
                }
            }

            // Grid view replaces the linear manager set above with gridSpanCount columns.
            recyclerView.layoutManager = GridLayoutManager(context, gridSpanCount)
            recyclerView.adapter?.notifyDataSetChanged()
        }
        actionBarView?.findViewById<ImageView>(R.id.imgSearchClose)?.setOnClickListener {
            handleSearchClose()
        }
    }

    /**
     * Shared by the close icon and back. With text present it only clears the field, and the
     * watcher then reruns the search with an empty query. With an empty field it returns to the
     * home screen, which requires a MainActivity host.
     */
    fun handleSearchClose() {

        if (actionBarView?.findViewById<EditText>(R.id.etSearch)?.text.isNullOrEmpty()) {
            (activity as MainActivity).showHomeFragment()
        } else {
            actionBarView?.findViewById<EditText>(R.id.etSearch)?.setText(null)
        }
    }

    /**
     * The old results vanish and the loader shows at once on the calling thread. The matches are
     * then built in the s.z block and swapped in on the UI thread, which also hides the loader.
     */
    fun loadSearchResults() {
        searchResults.clear()
        // the list must hear of the emptied results before its next layout pass
        view?.findViewById<RecyclerView>(R.id.rvSearchList)?.adapter?.notifyDataSetChanged()
        view?.findViewById<RelativeLayout>(R.id.linLoader)?.visibility = View.VISIBLE
        // The query this search answers; the results of an older one that ends later are dropped.
        val query = searchQuery
        // Runs off the main thread; the UI is updated through runOnUiThread
        s.z {
            if (allItemsLoaded && searchResults.size > 0) {
                return@z
            } else {
                // Matches collect in this local list, so the shared searchResults is changed only
                // on the main thread.
                val list: MutableList<FileItem> = java.util.ArrayList<FileItem>()
                // The query runs only on the first search; every later call reuses allFiles. Searches
                // that overlap wait here, so the cache is filled once.
                synchronized(allFiles) {
                    // An empty cache is refilled on the next search, so a device with no matching
                    // files runs the query on every search.
                    if (allFiles!!.size <= 0) {
                        // Path, modified date and size of every external file are requested newest
                        // first, so the results keep that order. Without a context the search
                        // stops here.
                        val cursor: Cursor? = (context ?: return@z).contentResolver.query(
                            MediaStore.Files.getContentUri("external"),
                            arrayOf(
                                MediaStore.Files.FileColumns.DATA,
                                MediaStore.Files.FileColumns.DATE_MODIFIED,
                                MediaStore.Files.FileColumns.SIZE,
                            ),
                            null,
                            null,
                            MediaStore.Files.FileColumns.DATE_MODIFIED + " DESC"
                        )
                        // The finally block closes the cursor even when reading a row throws.
                        try {
                            while (cursor != null && cursor!!.moveToNext()) {
                                // Entries whose s.K value starts with a dot are left out of the
                                // cache; the filter below applies the same test.
                                if (!s.K(
                                        s.W(
                                            cursor!!,
                                            MediaStore.Files.FileColumns.DATA
                                        )
                                    ).startsWith(".")
                                )
                                    allFiles!!.add(
                                        s.toFileItem(
                                            cursor!!,
                                            false
                                        )
                                    )
                            }
                        } finally {
                            cursor?.close()
                        }
                    }
                }
                var previousSize = searchResults.size

                list.clear()
                allFiles.filter {
                    val path = it.path
                    // Names match in any case. An empty query matches every cached entry.
                    path != null && !s.K(path).startsWith(".") && s.K(path).contains(
                        query.toString(), true
                    )
                }.toCollection(list)


                // While searchResults is still empty from the clear above, previousSize is 0, so
                // this holds only for an empty cache.
                if (allFiles!!.size <= previousSize) {
                    allItemsLoaded = true
                    if (searchResults!!.size<= 0)
                        noSearchResults = true
                }
                val activity: Activity
                // Only these two hosts are handled; with no host (the screen was closed) the search
                // ends here.
                if (context is FragmentViewActivity) activity =
                    context as FragmentViewActivity
                else activity = context as? MainActivity ?: return@z

                // The results, which the adapter shows, and the views are changed on the main thread
                // because RecyclerView must not be touched from the s.z block.
                activity.runOnUiThread {
                    if (query != searchQuery) return@runOnUiThread
                    searchResults.clear()
                    searchResults.addAll(list)
                    // This overrides the value set in the background branch, so the flag always
                    // matches the list just shown.
                    noSearchResults = searchResults.isEmpty()
                    // Update adapter or UI with filtered results
                    if (noSearchResults)
                        view?.findViewById<LinearLayout>(R.id.linNoResults)?.visibility =
                            View.VISIBLE
                    else
                        view?.findViewById<LinearLayout>(R.id.linNoResults)?.visibility =
                            View.GONE

                    // The loader is hidden whether or not anything matched.
                    view?.findViewById<RelativeLayout>(R.id.linLoader)?.visibility = View.GONE
                    view?.findViewById<RecyclerView>(R.id.rvSearchList)
                        ?.let {
                            it.adapter?.notifyDataSetChanged()
                        }

                }
            }
        }


    }

    /**
     * Flips one item's mark and leaves selection mode when no mark remains; only that row is
     * redrawn.
     */
    private fun toggleSelection(position: Int) {
        searchResults[position].selected = !searchResults[position].selected
        if (!searchResults.any { it.selected }) {
            selectionMode = false
        }
        view?.findViewById<RecyclerView>(R.id.rvSearchList)?.adapter?.notifyItemChanged(position)

    }

    /**
     * The preview screen gets every search result through SelectionStore, not only images and
     * videos, with the tapped file's path in the bundle.
     */
    private fun openPreview(files: FileItem?) {

        SelectionStore.previewItems.clear()
        SelectionStore.previewItems.addAll(searchResults)
        val bundle1 = Bundle()
        bundle1.putInt("action", 11)
        bundle1.putString("filepath", files?.path)
        bundle1.putString("fileId", files?.mimeType)
        startActivity(
            PhotoVideoPreviewActivity.createIntent(
                requireContext(),
                bundle1
            )
        )

    }


    /**
     * Back first clears every mark and redraws the list, then acts like the close icon; it always
     * returns false.
     */
    override fun onBackPressed(): Boolean {

        if (searchResults.any { it.selected }) {

            searchResults.forEach { it.selected = false }
            if (!searchResults.any { it.selected }) {
                selectionMode = false
            }
            view?.findViewById<RecyclerView>(R.id.rvSearchList)?.adapter?.notifyDataSetChanged()
        }
        handleSearchClose()
        return false
    }


}
