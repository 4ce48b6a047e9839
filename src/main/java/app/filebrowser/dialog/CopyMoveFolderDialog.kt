/*
 * A bottom sheet that lets the user browse folders, starting at currentFolder, and confirm one as
 * the target of a copy or move. onViewCreated reads the listener and action from the arguments,
 * sets the title text, and takes the grid, hidden-file and sort settings from stored preferences
 * before calling refresh, which builds the adapter and then lists the folder. Tapping a folder
 * changes currentFolder and reloads, while tapping a file opens a viewer. Back presses clear the
 * selection, reload, or step back through the hosting MainActivity's path crumbs. The same items
 * list is handed to the adapter and is refilled in place on each load, followed by a notify call.
 */
package app.filebrowser.dialog

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import android.widget.TextView
import app.fileutil.fileToItem
import app.fileutil.getGridView
import app.fileutil.getMediaIdByPath
import app.fileutil.getShowHiddenFile
import app.fileutil.getSortBy
import app.fileutil.openFile
import app.config.BackPressListener
import app.config.SelectionStore
import app.filelist.adapter.FileListAdapter
import app.model2.FileItem
import app.model2.PathCrumb
import com.velvatra.mlfilemanager.CopyMoveInterface
import com.velvatra.mlfilemanager.R
import com.velvatra.mlfilemanager.activity.FragmentViewActivity
import com.velvatra.mlfilemanager.activity.MainActivity
import com.velvatra.mlfilemanager.activity.PdfViewActivity
import com.velvatra.mlfilemanager.activity.PhotoVideoPreviewActivity
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import h.x.s
import java.io.File

class CopyMoveFolderDialog : BottomSheetDialogFragment(), BackPressListener  {

    /**
     * Defaults to 8. It selects which SelectionStore list openItem refills, whether the grid
     * preference is consulted, and which root folder stops back navigation.
     */
    var actionType = 8

    var useFullInfo = false

    var showHiddenFiles = false

    var items : MutableList<FileItem> = mutableListOf()

    /**
     * A folder tap sets this with a trailing slash appended, while back navigation copies the
     * crumb value as it is.
     */
    @JvmField var currentFolder = "/storage/emulated/0/"

    /**
     * Sort codes 101 to 106 are name ascending or descending, date newest or oldest, and size
     * smallest or largest. Any other value leaves the sorted list empty.
     */
    var sortType = 103

    /**
     * While true, a tap toggles the tapped item's selected flag instead of opening it. It turns
     * false once no item is selected.
     */
    var selectionMode = false

    var pathHistory = arrayListOf<PathCrumb>()

    val spanCount = 3

    var useGridLayout = false

    /**
     * When true, the next back press only clears this flag and selectedPath and then refreshes,
     * instead of navigating.
     */
    var reloadRequested = false

    var selectedPath: String? = null

    @JvmField var listener: CopyMoveInterface?=null
    var itemBuffer = mutableListOf<FileItem>()
    /**
     * Read from the "action" argument in onViewCreated, where a value of 2 switches the title and
     * button to the move wording.
     */
    @JvmField var action:Int?=1

    /**
     * These getters look the view up on every access through requireView, so they throw
     * IllegalStateException if used while the fragment has no view.
     */
    private val rvItemsList: RecyclerView get() = requireView().requireViewById(R.id.rvItemsList)
    private val dialogTitle: TextView get() = requireView().requireViewById(R.id.dialogTitle)
    private val btnCopyMove: TextView get() = requireView().requireViewById(R.id.btnCopyMove)

    /**
     * layoutMode is set on FileListAdapter itself rather than on an instance, so it is shared by
     * every adapter.
     */
    fun setupRecyclerView() {
        rvItemsList.setHasFixedSize(true)
        if (useGridLayout) {
            // 2 = grid view mode
            FileListAdapter.layoutMode = 2
            rvItemsList.layoutManager = GridLayoutManager(context, spanCount)
        } else {
            // 1 = list view mode
            FileListAdapter.layoutMode = 1
            rvItemsList.layoutManager = LinearLayoutManager(context)
        }

        // The callback receives the position, an op code and the view. Only op 1 is handled, and
        // any other op does nothing.
        rvItemsList.adapter = FileListAdapter(requireContext(), items, spanCount) { position, op, view ->
            when (op) {
                1 -> {
                    if (selectionMode) {
                        val item = items[position]
                        item.selected = !item.selected

                        // If this tap cleared the last selected item, selection mode ends, so the
                        // next tap opens an item instead of toggling it.
                        val nothingSelected = items.none { it.selected }
                        if (nothingSelected) {
                            selectionMode = false
                        }

                        val adapter = rvItemsList.adapter as FileListAdapter
                        adapter.notifyItemChanged(position)
                    } else {
                        // Outside selection mode, a directory is entered, images and videos go to
                        // openItem, the third check sends the path to PdfViewActivity as "pdfUrl",
                        // and anything else goes to openFile.
                        val item = File(items[position].path.toString())
                        if (item.isDirectory) {
                            // For example, the path /storage/emulated/0/DCIM becomes
                            // /storage/emulated/0/DCIM/.
                            currentFolder = File(items[position].path).toString() + "/"
                            val crumbs = arrayListOf<PathCrumb>()
                            val crumb = PathCrumb()
                            crumb.key = File(items[position].path.toString()).name
                            crumb.value = items[position].path
                            crumbs.add(crumb)
                            loadFiles()
                        } else if (items[position].path?.let { s.isImage(it) } == true) {
                            openItem(items[position])
                        } else if (items[position].path?.let { s.isVideo(it) } == true) {
                            openItem(items[position])
                        } else if (items[position].path?.let { s.s0(it) } == true) {
                            val path = items[position].path
                            val bundle = Bundle()
                            bundle.putString("pdfUrl",path)
                            startActivity(PdfViewActivity.createIntent(requireContext(),bundle))
                        } else {
                            openFile(requireContext(), items[position].path.toString())
                        }
                    }
                }
            }
        }
    }

    /**
     * Refills the SelectionStore list chosen by actionType with the whole current listing, not
     * just the tapped item. Values other than 1, 2, 7, 8 and 13 leave every store list untouched.
     * The preview then starts with the action, the path and the media id looked up for that path.
     */
    fun openItem(item : FileItem) {
        when (actionType) {
            1 -> SelectionStore.imageItems.run {
                clear(); addAll(items)
            }

            2 -> SelectionStore.videoItems.run {
                clear(); addAll(items)
            }

            7 -> SelectionStore.recentItems.run {
                clear(); addAll(items)
            }

            8 -> SelectionStore.storageItems.run {
                clear(); addAll(items)
            }

            13 -> SelectionStore.downloadItems.run {
                clear(); addAll(items)
            }
        }
        val act = actionType
        val bundle = Bundle()
        bundle.putInt("action", act)
        bundle.putString("filepath",item.path)
        bundle.putString("fileId",getMediaIdByPath(requireContext(), item.path.toString()))
        startActivity(PhotoVideoPreviewActivity.createIntent(requireContext(),bundle))
    }

    /**
     * Returns false when it handled the press by clearing the selection, reloading or stepping up
     * a folder. Returns true when the host is not MainActivity, there are no crumbs, actionType is
     * 7, or the last crumb is the root for the current actionType.
     */
    override fun onBackPressed(): Boolean {
        if (items.any { it.selected }) {
            items.forEach { it.selected = false }
            if (items.none { it.selected }) selectionMode = false
            val adapter = rvItemsList.adapter as FileListAdapter
            adapter.notifyDataSetChanged()
        } else {
            if (reloadRequested) {
                reloadRequested = false
                selectedPath = null
                refresh()
            } else {
                if (context !is MainActivity) {
                    return true
                }
                val act: MainActivity = context as MainActivity
                // A root is the internal storage path or its label when actionType is 8, and
                // SelectionStore.sdCardPath or the sd_card label when it is 9.
                if (act.pathCrumbs.size > 0) {
                    if(actionType == 8){
                        if(act.pathCrumbs.last().value == "/storage/emulated/0/"){
                            return true
                        }
                        if(act.pathCrumbs.last().value == requireContext().resources.getString(
                                R.string.internal_storage
                            )){
                            return true
                        }
                    }
                    if(actionType == 9){
                        if(act.pathCrumbs.last().value?.equals(SelectionStore.sdCardPath) == true){
                            return true
                        }
                        if(act.pathCrumbs.last().value == requireContext().resources.getString(
                                R.string.sd_card
                            )){
                            return true
                        }
                    }
                    if(actionType == 7){
                        return true
                    }
                    // Drops the last crumb, has MainActivity redraw its path bar, then lists the
                    // folder named by the new last crumb.
                    act.pathCrumbs.removeAt(act.pathCrumbs.lastIndex)
                    act.updatePathBar(null,true)
                    currentFolder = act.pathCrumbs[act.pathCrumbs.size - 1].value.toString()
                    loadFiles()
                }else{
                    return true
                }
            }
        }
        return false
    }

    /**
     * The listing and sorting run off the main thread; refilling items and the adapter notification
     * are posted back to the UI thread. Any exception, including an unreadable folder whose listing comes
     * back null, is printed and leaves items unchanged.
     */
    fun loadFiles() {
        s.z {
            val folder = File(currentFolder)
            val itemsInCurrentDirectory = mutableListOf<FileItem>()

            try {
                val files: Array<File> = folder.listFiles()
                files.forEach {
                    // A hidden entry is any name beginning with a dot, and it is skipped unless
                    // showHiddenFiles is set.
                    if (!showHiddenFiles && it.name.startsWith(".")) {
                        return@forEach
                    }
                    itemsInCurrentDirectory.add(fileToItem(it, useFullInfo))
                }

                // An empty or fully hidden folder still clears the visible list, so the previous
                // folder's entries do not remain on screen.
                if (itemsInCurrentDirectory.size <= 0) {
                    // The host is resolved by type only to reach runOnUiThread.
                    val activity: Activity = if (context is FragmentViewActivity) {
                        context as FragmentViewActivity
                    } else if (context is PhotoVideoPreviewActivity) {
                        context as PhotoVideoPreviewActivity
                    } else {
                        context as MainActivity
                    }
                    activity.runOnUiThread {
                        items.clear()
                        items.addAll(emptyArray<FileItem>())
                        rvItemsList.adapter?.notifyDataSetChanged()
                    }
                } else {
                    val sortedItems = mutableListOf<FileItem>()

                    // the second sort is stable, so it decides the order and the first one breaks ties
                    when (sortType) {
                        // For example, with a folder "zeta" and files "b.txt" and "Alpha.jpg", the
                        // name sort gives Alpha.jpg, b.txt, zeta, and the directory sort then
                        // moves zeta to the front: zeta, Alpha.jpg, b.txt.
                        101 -> sortedItems.addAll(itemsInCurrentDirectory.sortedBy { it.displayName.lowercase() }.sortedByDescending { File(it.path).isDirectory })
                        102 -> sortedItems.addAll(itemsInCurrentDirectory.sortedByDescending { it.displayName.lowercase() }.sortedByDescending { File(it.path).isDirectory })
                        103 -> sortedItems.addAll(itemsInCurrentDirectory.sortedByDescending { it.dateAdded }.sortedByDescending { File(it.path).isDirectory })
                        104 -> sortedItems.addAll(itemsInCurrentDirectory.sortedBy { it.dateAdded }.sortedByDescending { File(it.path).isDirectory })
                        105 -> sortedItems.addAll(itemsInCurrentDirectory.sortedBy { it.size }.sortedByDescending { File(it.path).isDirectory })
                        106 -> sortedItems.addAll(itemsInCurrentDirectory.sortedByDescending { it.size }.sortedByDescending { File(it.path).isDirectory })
                    }

                    val activity: Activity = if (context is FragmentViewActivity) {
                        context as FragmentViewActivity
                    } else if (context is PhotoVideoPreviewActivity) {
                        context as PhotoVideoPreviewActivity
                    } else {
                        context as MainActivity
                    }
                    activity.runOnUiThread {
                        items.clear()
                        items.addAll(sortedItems)
                        rvItemsList.adapter!!.notifyDataSetChanged()
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Rebuilds the layout manager and adapter before reloading, so a change to useGridLayout takes
     * effect on the next listing.
     */
    fun refresh() {
        setupRecyclerView()
        loadFiles()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.CustomBottomSheetDialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.dialog_list, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // getInt returns 0 when the "action" key is missing, and the result is null when there are
        // no arguments at all.
        listener = arguments?.getParcelable("listener")
        action = arguments?.getInt("action")
        if(action == 2){
            dialogTitle.text = requireContext().getString(R.string.move_to)
            btnCopyMove.text = requireContext().getString(R.string.move_to_here)
        }
        // Only actionType 1, 2 and 8 may use the grid preference, and every other type always
        // shows a list.
        useGridLayout = when (actionType) {
            1, 2, 8 -> getGridView(requireContext())
            else -> false
        }

        showHiddenFiles = getShowHiddenFile(requireContext())
        sortType = getSortBy(requireContext())

        // This must come after the preference reads, so that the first listing uses the stored
        // sort and hidden-file settings.
        refresh()

        // The dialog is dismissed first, then the listener receives the action and the folder.
        btnCopyMove.setOnClickListener(CopyMoveConfirmClickListener(this))
    }

    companion object {
        const val defaultCode = 0

        /**
         * Stores actionType under "action", the paths under "pathList" and the listener as a
         * Parcelable. onViewCreated reads back "action" and "listener" from these arguments.
         */
        @JvmStatic
        fun newInstance(
            actionType: Int,
            pathList: ArrayList<String>,
            listener: CopyMoveInterface
        ): CopyMoveFolderDialog {
            val dialog = CopyMoveFolderDialog()

            val args = Bundle().apply {
                putInt("action", actionType)
                putStringArrayList("pathList", pathList)
                putParcelable("listener", listener)
            }

            dialog.arguments = args

            return dialog
        }
    }
}
