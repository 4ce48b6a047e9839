package app.filebrowser.dialog

import android.content.Intent
import com.velvatra.mlfilemanager.activity.MainActivity
import com.google.android.play.core.common.PlayCoreDialogWrapperActivity
import com.google.android.play.core.review.ReviewInfo

class ReviewFlowListener(private val fragment: SettingsFragment) : b.g.b.c.a.h.a {

    override fun a(task: b.g.b.c.a.h.r) {
        // A failed review request falls back to the app's own rating dialog.
        if (task.e()) {
            val result = task.d() as ReviewInfo
            // With no reviewManager, a successful request does nothing.
            fragment.reviewManager?.let { manager ->
                val activity = fragment.context as MainActivity
                val intent = Intent(activity, PlayCoreDialogWrapperActivity::class.java)
                intent.putExtra("confirmation_intent", result.a())
                // Passes the host's system UI flags so the wrapper activity matches its window.
                intent.putExtra("window_flags", activity.window.decorView.windowSystemUiVisibility)
                val source = b.g.b.c.a.h.n_2<Any?>()
                intent.putExtra("result_receiver", com.google.android.play.core.review.b_2(manager.b, source))
                activity.startActivity(intent)
                val task2 = source.a
                val executor = b.g.b.c.a.h.e.a
                // RateAppCompleteListener is notified once the launched review flow finishes.
                val rateAppCompleteListener = RateAppCompleteListener(fragment)
                task2.b.a(b.g.b.c.a.h.g_2(executor, rateAppCompleteListener))
                task2.c()
            }
        } else {
            fragment.setupDialog()
        }
    }
}
