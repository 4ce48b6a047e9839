/*
 * Close button for InterstitialAdActivity: a click broadcasts an empty Intent carrying the
 * activity's filterAction, then finishes the activity.
 */
package app.promotion;

import android.content.Intent;
import android.view.View;

public final class CloseClickListener implements View.OnClickListener {
    public final InterstitialAdActivity activity;

    public CloseClickListener(InterstitialAdActivity interstitialAdActivity) {
        this.activity = interstitialAdActivity;
    }

    @Override
    public final void onClick(View view) {
        InterstitialAdActivity interstitialAdActivity = activity;
        Intent intent = new Intent();
        intent.setAction(interstitialAdActivity.filterAction);
        // The broadcast is sent before finish(), so receivers registered for that action are told
        // of the close while the activity is still running.
        interstitialAdActivity.sendBroadcast(intent);
        interstitialAdActivity.finish();
    }
}
