/*
 * Fills a SearchFragment's searchResults from its current folder, then passes display to one of
 * two refreshers, chosen by whether any visible entry was found. The fragment is the only shared
 * state: invoke reads currentPath, sortOrder and context from it at run time and writes
 * searchResults, so those values must be set before the task runs. No exception leaves invoke,
 * because each one is caught and printed.
 */
package app.filebrowser.dialog

import android.app.Activity
import app.model2.FileItem
import com.velvatra.mlfilemanager.activity.FragmentViewActivity
import com.velvatra.mlfilemanager.activity.MainActivity
import app.fileutil.fileToItem
import java.io.File
import unnamed.FileSortComparator

/**
 * Lists browser.currentPath, sorts it by browser.sortOrder and replaces browser.searchResults.
 * The list view is refreshed through runOnUiThread, because views may only be touched on the main
 * thread.
 */
class FolderScanTask(private val browser: SearchFragment) : () -> Unit {
    override fun invoke() {
        val folder = File(browser.currentPath)
        val fileList = ArrayList<FileItem>()
        // listFiles returns null when currentPath cannot be listed as a directory; the !! then
        // throws and the catch prints it before searchResults is touched, so the old results and
        // list stay as they were.
        try {
            // hidden entries (names starting with a dot) are skipped
            folder.listFiles()!!.forEach { file ->
                if(!file.name.startsWith(".")) {
                    val f = fileToItem(file, false)
                    fileList.add(f)
                }
            }
            fileList.size
            browser.sortOrder
            // Only a listing with at least one entry is sorted; an empty folder, or one holding
            // only dot-names, goes to the else branch and the empty refresher.
            if (fileList.size > 0) {
                val sortedList = ArrayList<FileItem>()
                fileList.size
                browser.sortOrder
                // each order sorts twice; the second comparator decides, the first only breaks ties
                when (browser.sortOrder) {
                    // Example: under 101, two items that FileSortComparator(1) ranks equal keep
                    // the order FileSortComparator(0) gave them, because sortedWith is stable.
                    101 -> {
                        sortedList.addAll(
                            fileList.sortedWith(FileSortComparator(0))
                                .sortedWith(FileSortComparator(1))
                        )
                    }

                    102 -> {
                        sortedList.addAll(
                            fileList.sortedWith(FileSortComparator(9))
                                .sortedWith(FileSortComparator(2))
                        )
                    }

                    103 -> {
                        sortedList.addAll(
                            fileList.sortedWith(FileSortComparator(10))
                                .sortedWith(FileSortComparator(3))
                        )
                    }

                    104 -> {
                        sortedList.addAll(
                            fileList.sortedWith(FileSortComparator(4))
                                .sortedWith(FileSortComparator(5))
                        )
                    }

                    105 -> {
                        sortedList.addAll(
                            fileList.sortedWith(FileSortComparator(7))
                                .sortedWith(FileSortComparator(8))
                        )
                    }

                    106 -> {
                        sortedList.addAll(
                            fileList.sortedWith(FileSortComparator(11))
                                .sortedWith(FileSortComparator(6))
                        )
                    }
                    else -> {
                    }
                }
                fileList.size
                browser.sortOrder
                // The same list object is cleared and refilled rather than replaced, so anything
                // holding a reference to it sees the new entries.
                browser.searchResults.clear()
                browser.searchResults.addAll(sortedList)
                // A host other than FragmentViewActivity or MainActivity, or a null context, makes
                // this cast throw after searchResults was already replaced, and the refresh is
                // then skipped.
                val activityToRun: Activity = if(browser.context is FragmentViewActivity) browser.context as FragmentViewActivity else browser.context as MainActivity
                activityToRun.runOnUiThread(SearchListNonEmptyRefresher(browser))
            } else {
                browser.searchResults.clear()
                browser.searchResults.addAll(emptyArray())
                fileList.size
                browser.sortOrder
                val activityToRun: Activity = if(browser.context is FragmentViewActivity) browser.context as FragmentViewActivity else browser.context as MainActivity
                activityToRun.runOnUiThread(SearchListEmptyRefresher(browser))
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
