/*
 * Forwards clicks to FragmentViewActivity. The clicked view is ignored, and the activity is fixed
 * when the listener is built.
 */
package app.ui.listeners;

import android.view.View;

import com.velvatra.mlfilemanager.activity.FragmentViewActivity;

/**
 * Bound to one FragmentViewActivity; every click calls its closeWithAd.
 */
public final class FragmentViewCloseListener implements View.OnClickListener {
    public final FragmentViewActivity activity;
    public FragmentViewCloseListener(FragmentViewActivity activity) {
        this.activity = activity;

    }

    @Override
    public final void onClick(View view) {
        FragmentViewActivity activity = this.activity;
        // Fails fast if the listener was built with a null activity.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.closeWithAd();
    }
}
