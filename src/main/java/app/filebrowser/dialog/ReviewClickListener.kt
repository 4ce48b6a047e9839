/*
 * Handles the rate button of SettingsFragment's rating dialog. High ratings start the Play in-app
 * review request, and ReviewFlowListener receives its result. Lower ratings open a full-screen
 * suggestion dialog, whose submit button goes to FeedbackEmailClickListener and cancel button to
 * DialogCloseListener. In both cases rateUsDialog is dismissed.
 */
package app.filebrowser.dialog

import android.app.Dialog
import android.content.Context
import android.util.DisplayMetrics
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.TextView
import com.google.android.play.core.review.ReviewManagerFactory
import com.velvatra.mlfilemanager.R

class ReviewClickListener(val owner: SettingsFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        val fragment = owner
        // fragment.rating of 4.0 or more starts the review request. Lower values swap the rate
        // dialog for a feedback dialog.
        if (fragment.rating >= 4.0f) {
            // Request the in-app review flow
            val context = fragment.requireContext()
            val manager = ReviewManagerFactory.create(context)
            // The manager is kept on the fragment as reviewManager.
            fragment.reviewManager = manager

            // requestReviewFlow is asynchronous, so the rate dialog is dismissed without waiting
            // for the result.
            val task = manager.requestReviewFlow()
            task.addOnCompleteListener(ReviewFlowListener(fragment))
            fragment.rateUsDialog?.dismiss()
        } else {
            fragment.rateUsDialog?.dismiss()
            val dialog = Dialog(fragment.requireContext())
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialog.window?.setLayout(
                WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT
            )
            dialog.window?.setBackgroundDrawableResource(R.color.black_30)
            val decorView: View? = dialog.window?.decorView
            decorView?.systemUiVisibility = 5380
            val wm = fragment.requireContext()
                .getSystemService(Context.WINDOW_SERVICE) as WindowManager
            val display = wm.defaultDisplay
            val outMetrics = DisplayMetrics()
            display.getMetrics(outMetrics)
            dialog.window?.setLayout(
                WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT
            )
            // Outside taps cannot close the dialog, but the back button can, because it stays
            // cancelable.
            dialog.setCanceledOnTouchOutside(false)
            dialog.setCancelable(true)
            // The views are looked up only after setContentView, since before it findViewById
            // would find nothing.
            dialog.setContentView(R.layout.suggestion_dialog)
            val cancel = dialog.findViewById<TextView>(R.id.cancel)
            val submit = dialog.findViewById<TextView>(R.id.submit)
            submit.setOnClickListener(FeedbackEmailClickListener(fragment, dialog))
            cancel.setOnClickListener(DialogCloseListener(dialog))
            dialog.show()
        }
    }
}
