/*
 * Click handler for the hidden-files checkbox in settings: it flips the box and stores the new
 * state as the show-hidden-files preference.
 */
package app.filebrowser.dialog;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;

import androidx.fragment.app.Fragment;

import app.fileutil.FileUtilsKt;
import com.velvatra.mlfilemanager.R;

import kotlin.jvm.internal.Intrinsics;

public final class HiddenFilesClickListener implements View.OnClickListener {
    public final SettingsFragment settingsFragment;

    public HiddenFilesClickListener(SettingsFragment settingsFragment) {
        this.settingsFragment = settingsFragment;
    }

    @Override
    public final void onClick(View view) {
        Fragment settingsFragment = this.settingsFragment;
        int defaultFlag = SettingsFragment.defaultFlag;
        Intrinsics.checkNotNullParameter(settingsFragment, "this$0");

        View view1 = settingsFragment.getView();
        // The state is read before the box changes, so checked is the old value and both writes
        // use its inverse.
        boolean checked = ((CheckBox) (view1 == null ? null : view1.findViewById(R.id.cbHiddenFiles))).isChecked();
        View view2 = settingsFragment.getView();
        // invert state so when clicked, the flag will invert state, if checked, then the box that checked
        //will not checked & vice versa
        ((CheckBox) (view2 == null ? null : view2.findViewById(R.id.cbHiddenFiles))).setChecked(!
                checked);
        Context context = settingsFragment.getContext();
        // Example: a box that was unchecked becomes checked and stores true. With no context, only
        // the box changes.
        if (context != null) FileUtilsKt.setShowHiddenFile(context, !
                checked);
    }
}
