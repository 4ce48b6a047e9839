/*
 * Zero-argument action, reached from the settings tab through showAdThen. Each invoke builds a new
 * SettingsFragment and passes it to replaceFragment with the tag "SettingFragment" and false.
 */
package app.ui.listeners;

import app.filebrowser.dialog.SettingsFragment;

import com.velvatra.mlfilemanager.activity.MainActivity;

public final class ShowSettingsAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final MainActivity $this_showSettings;

    public ShowSettingsAction(final MainActivity this_showSettings) {
        super(0);
        $this_showSettings = this_showSettings;
    }

    @Override
    public Object invoke() {
        $this_showSettings.replaceFragment(new SettingsFragment(), "SettingFragment", false);
        return kotlin.Unit.INSTANCE;
    }
}
