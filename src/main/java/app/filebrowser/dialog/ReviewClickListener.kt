package app.filebrowser.dialog

import android.app.Dialog
import android.content.ComponentName
import android.content.Context
import android.util.DisplayMetrics
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.TextView
import com.velvatra.mlfilemanager.R
import java.util.concurrent.Executor

class ReviewClickListener(val owner: SettingsFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        val fragment = owner
        // fragment.density of 4.0 or more starts the review request. Lower values swap the rate
        // dialog for a feedback dialog.
        if (fragment.density >= 4.0f) {
            // Request the in-app review flow
            val context = fragment.requireContext()
            b.g.b.b.r2.m_2.n0(
                context.packageManager,
                ComponentName(
                    context.packageName,
                    "com.google.android.play.core.common.PlayCoreDialogWrapperActivity"
                ),
                1
            )
            val applicationContext = context.applicationContext
            // Falls back to the given context when no application context is returned.
            val appContext = applicationContext ?: context
            val manager = b.g.b.c.a.f.a(b.g.b.c.a.f.f_2(appContext))
            // The manager is kept on the fragment as adHolder.
            fragment.adHolder = manager

            val service = manager.a
            b.g.b.c.a.f.f_2.a.b(
                4, "requestInAppReview (%s)", arrayOf<Any?>(service.c)
            )
            val task: b.g.b.c.a.h.r<*>?
            if (service.b_4 == null) {
                b.g.b.c.a.f.f_2.a.b(
                    6, "Play Store app is either not installed or not the official version",
                    arrayOf<Any?>()
                )
                val error = b.g.b.c.a.f.c()
                val failedTask = b.g.b.c.a.h.r<Any?>()
                failedTask.b(error)
                task = failedTask
            } else {
                val taskSource = b.g.b.c.a.h.n_2<Any?>()
                service.b_4.a(b.g.b.c.a.f.d(service, taskSource, taskSource))
                task = taskSource.a
            }

            task?.let {
                val reviewFlowListener = ReviewFlowListener(fragment)
                // ReviewFlowListener runs on executor b.g.b.c.a.h.e.a.
                val reviewExecutor: Executor = b.g.b.c.a.h.e.a
                it.b.a(
                    b.g.b.c.a.h.g_2(
                        reviewExecutor, reviewFlowListener
                    )
                )
                it.c()
            }
            // The rate dialog is dismissed as soon as the request is queued, without waiting for
            // its result.
            fragment.rateUsDialog?.dismiss()
        } else {
            fragment.rateUsDialog?.dismiss()
            // Full-screen, title-less dialog on a translucent black background.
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
            // Outside taps do not close it, but back still does.
            dialog.setCanceledOnTouchOutside(false)
            dialog.setCancelable(true)
            dialog.setContentView(R.layout.suggestion_dialog)
            val cancel = dialog.findViewById<TextView>(R.id.cancel)
            val submit = dialog.findViewById<TextView>(R.id.submit)
            // Submit goes to FeedbackEmailClickListener. Cancel only closes the dialog.
            submit.setOnClickListener(FeedbackEmailClickListener(fragment, dialog))
            cancel.setOnClickListener(DialogCloseListener(dialog))
            dialog.show()
        }
    }
}
