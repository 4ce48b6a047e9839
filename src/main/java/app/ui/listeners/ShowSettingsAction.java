package app.ui.listeners;

import app.filebrowser.dialog.SettingsFragment;

import com.velvatra.mlfilemanager.activity.MainActivity;

/**
 * The tag is "SettingFragment", without an "s"; lookups by tag must match it exactly.
 */
public final class ShowSettingsAction extends k.o.b.f_2 implements k.o.a.a {
    public final MainActivity $this_showSettings;

    public ShowSettingsAction(final MainActivity this_showSettings) {
        super(0);
        $this_showSettings = this_showSettings;
    }

    @Override
    public Object a() {
        MainActivity.showFragment$default($this_showSettings, new SettingsFragment(), "SettingFragment", false, 4);
        return k.j_2.a;
    }
}
