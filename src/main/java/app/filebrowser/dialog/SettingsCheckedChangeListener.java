/*
 * Stores every checked-state change of the button it is attached to as the show-hidden-files
 * preference, whether the user or code made the change.
 */
package app.filebrowser.dialog;

import android.content.Context;
import android.widget.CompoundButton;

import androidx.fragment.app.Fragment;

import app.fileutil.FileUtilsKt;

import kotlin.jvm.internal.Intrinsics;

public final class SettingsCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final SettingsFragment settingsFragment;

    public SettingsCheckedChangeListener(SettingsFragment settingsFragment) {
        this.settingsFragment = settingsFragment;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        Fragment settingsFragment = this.settingsFragment;
        int defaultFlag = SettingsFragment.defaultFlag;
        Intrinsics.checkNotNullParameter(settingsFragment, "this$0");
        Context context = settingsFragment.getContext();
        // Without a context the change is dropped and the preference keeps its old value.
        if (context != null) {
            FileUtilsKt.setShowHiddenFile(context, isChecked);
        }
    }
}
