package app.ui.listeners;

import android.view.View;

import app.promotion.AdsConfig;
import com.velvatra.mlfilemanager.activity.MainActivity;

/**
 * Closes the exit dialog first, then hands the "full_screen" placements to loadFullScreenAd under
 * the name "exit_full_screen".
 */
public final class ExitCancelClickListener implements View.OnClickListener {
    public final MainActivity activity;
    public ExitCancelClickListener(MainActivity activity) {
        this.activity = activity;

    }

    @Override
    public final void onClick(View view) {
        MainActivity activity = this.activity;
        // Throws NullPointerException if the activity is null.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.getExitDialog().dismiss();
        // The ids come from "full_screen", but the placement name is "exit_full_screen".
        activity.loadFullScreenAd(AdsConfig.getAlternativeIds(activity, "full_screen"), "exit_full_screen");
    }
}
