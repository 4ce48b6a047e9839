/*
 * Holds the settings fragment whose setupDialog runs on each click; the fragment must be non-null
 * when the click arrives.
 */
package app.filebrowser.dialog;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

/**
 * Rate-us row handler. It delegates entirely to setupDialog and ignores the clicked view.
 */
public final class RateUsClickListener implements View.OnClickListener {
    public final SettingsFragment settingsFragment;

    public RateUsClickListener(SettingsFragment settingsFragment) {
        this.settingsFragment = settingsFragment;
    }

    @Override
    public final void onClick(View view) {
        SettingsFragment settingsFragment = this.settingsFragment;
        int defaultFlag = SettingsFragment.defaultFlag;
        // Throws before setupDialog runs if the fragment reference is null.
        Intrinsics.checkNotNullParameter(settingsFragment, "this$0");
        settingsFragment.setupDialog();
    }
}
