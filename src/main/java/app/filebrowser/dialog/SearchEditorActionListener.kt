/*
 * Runs a file search in FileListFragment when the keyboard's search action fires. It stores the
 * trimmed query and calls s.b0 on the field, then either searches or, for a blank query, shows a
 * toast.
 */
package app.filebrowser.dialog

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import app.fileutil.showToast
import com.velvatra.mlfilemanager.fragments.FileListFragment
import h.x.s

class SearchEditorActionListener(val fragment: FileListFragment) :
    TextView.OnEditorActionListener {
    override fun onEditorAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean {
        // Any other IME action returns false without touching the query.
        if (actionId != EditorInfo.IME_ACTION_SEARCH) {
            return false
        }
        fragment.searchQuery =
            v.text.toString().trim()
        s.b0(v)
        if (!fragment.searchQuery.isNullOrBlank()) {
            fragment.searchFiles()
        } else {
            fragment.context?.let {
                showToast(
                    it,
                    ("please enter text for search..! " + fragment.searchQuery)
                )
            }
        }
        // Returning false even after handling the action lets the system apply its default
        // handling as well.
        return false
    }
}
