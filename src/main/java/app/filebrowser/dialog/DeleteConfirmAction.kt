/*
 * Picks the host activity from the fragment's context, builds a label for one quoted name or a
 * pluralised count, fills the confirmation template with it and queues the dialog task.
 */
package app.filebrowser.dialog

import app.promotion.AdsBaseActivity
import com.velvatra.mlfilemanager.R
import com.velvatra.mlfilemanager.activity.FragmentViewActivity
import com.velvatra.mlfilemanager.activity.MainActivity
import com.velvatra.mlfilemanager.fragments.FileListFragment
import kotlin.jvm.internal.Ref

/** Builds the delete confirmation message and shows it through [ConfirmDialogTask] on the UI thread. */
class DeleteConfirmAction(
    private val fragment: FileListFragment,
    private val isSingle: Boolean,
    private val itemName: String?,
    private val selectedCount: Int
) : () -> Unit {

    override fun invoke() {
        // Any context that is not a FragmentViewActivity is cast to MainActivity, so the fragment
        // must be hosted by one of these two.
        val activity: AdsBaseActivity = if (fragment.context is FragmentViewActivity) fragment.context as FragmentViewActivity else fragment.context as MainActivity
        val itemLabel = if (isSingle) {
            "\"" + itemName?.let { h.x.s.K(it) } + "\""
        } else {
            // The count is passed twice, once to choose the plural form and once as its format
            // argument; for example, 3 selects the plural form and fills it with 3.
            fragment.resources.getQuantityString(R.plurals.delete_items, selectedCount, selectedCount)
        }
        val msg = String.format(fragment.resources.getString(R.string.deletion_confirmation), itemLabel)
        // Ref.ObjectRef hands the activity to the task inside a mutable holder.
        activity.runOnUiThread(ConfirmDialogTask(Ref.ObjectRef<AdsBaseActivity>().apply { element = activity }, msg, fragment))
    }
}
