package app.filebrowser.dialog;

import android.widget.RatingBar;

import kotlin.jvm.internal.Intrinsics;

/**
 * Copies the bar's value into rating on every change, including changes not made by the user,
 * since fromUser is ignored.
 */
public final class RatingChangeListener implements RatingBar.OnRatingBarChangeListener {
    public final SettingsFragment settingsFragment;

    public RatingChangeListener(SettingsFragment settingsFragment) {
        this.settingsFragment = settingsFragment;
    }

    @Override
    public final void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
        SettingsFragment settingsFragment = this.settingsFragment;
        int defaultFlag = SettingsFragment.defaultFlag;
        Intrinsics.checkNotNullParameter(settingsFragment, "this$0");
        settingsFragment.rating = rating;
    }
}
