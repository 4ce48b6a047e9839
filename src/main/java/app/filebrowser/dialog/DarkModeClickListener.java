/*
 * Click handler for the dark mode switch on the settings screen. The switch state read at the
 * start of onClick decides both the stored theme and the switch's new state, and the switch is set
 * explicitly by code.
 */
package app.filebrowser.dialog;

import android.content.Context;
import android.view.View;

import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.Fragment;

import app.fileutil.FileUtilsKt;
import com.velvatra.mlfilemanager.App;
import com.velvatra.mlfilemanager.R;

import kotlin.jvm.internal.Intrinsics;

/**
 * Writes the theme preference for the flipped state of the switch, flips the switch, then applies
 * the mode read back from preferences.
 */
public final class DarkModeClickListener implements View.OnClickListener {
    public final SettingsFragment settingsFragment;

    public DarkModeClickListener(SettingsFragment settingsFragment) {
        this.settingsFragment = settingsFragment;
    }

    @Override
    public final void onClick(View view) {
        Fragment settingsFragment = this.settingsFragment;
        int defaultFlag = SettingsFragment.defaultFlag;
        Intrinsics.checkNotNullParameter(settingsFragment, "this$0");
        View view1 = settingsFragment.getView();
        // The state is read before any change, so isChecked holds the old value and every later
        // write uses its inverse.
        boolean isChecked = ((SwitchCompat)(view1 == null
                ? null
                : view1.findViewById(R.id.swDarkMode))).isChecked();
        Context context = settingsFragment.getContext();
        // Without a context the preference is not written, but the switch is still flipped and the
        // stored mode is still read back and applied.
        if (context != null) {
            // Example: a switch that was off (isChecked false) stores "dark" and is then turned
            // on; one that was on stores "light".
            FileUtilsKt.setNightMode(context, !isChecked
                    ? "dark"
                    : "light");
        }
        View view2 = settingsFragment.getView();
        ((SwitchCompat) (view2 == null
                ? null
                : view2.findViewById(R.id.swDarkMode))).setChecked(!
                isChecked);
        App.getInstance().initialized = true;
        Context requireContext = settingsFragment.requireContext();
        Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
        // The mode applied comes from preferences, not from isChecked, so it is whatever value is
        // stored at this point.
        h.x.s.applyNightMode(FileUtilsKt.getNightMode(requireContext));
    }
}
