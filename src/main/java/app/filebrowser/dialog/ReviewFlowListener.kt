/*
 * Continues the in-app review. A successful ReviewInfo request launches the review flow from
 * MainActivity and attaches RateAppCompleteListener to its result; a failed request falls back to
 * the fragment's own dialog.
 */
package app.filebrowser.dialog

import com.velvatra.mlfilemanager.activity.MainActivity
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.tasks.OnCompleteListener
import com.google.android.play.core.tasks.Task

class ReviewFlowListener(private val fragment: SettingsFragment) : OnCompleteListener<ReviewInfo> {

    override fun onComplete(task: Task<ReviewInfo>) {
        if (task.isSuccessful) {
            val result = task.result
            // If the fragment has no reviewManager, a successful request ends here with neither
            // the flow nor the fallback dialog shown.
            fragment.reviewManager?.let { manager ->
                val activity = fragment.context as MainActivity
                val task2 = manager.launchReviewFlow(activity, result)
                val rateAppCompleteListener = RateAppCompleteListener(fragment)
                task2.addOnCompleteListener(rateAppCompleteListener)
            }
        } else {
            fragment.setupDialog()
        }
    }
}
