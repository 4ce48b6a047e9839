/*
 * Handles the keyboard search action: stores the trimmed query and passes the field to h.x.s.b0,
 * then either loads results or shows a toast when the query is blank.
 */
package app.filebrowser.dialog

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import app.fileutil.showToast

class SearchSubmitListener(val fragment: SearchFragment) : TextView.OnEditorActionListener {
    override fun onEditorAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            fragment.searchQuery = v.text.toString().trim()
            h.x.s.b0(v)
            if (!fragment.searchQuery.isNullOrBlank()) {
                fragment.loadSearchResults()
            } else {
                fragment.context?.let { showToast(it, "please enter text for search..! ${fragment.searchQuery}") }
            }
        }
        // Returning false leaves the event unconsumed, so the editor's own handling of the action
        // still runs.
        return false
    }
}
