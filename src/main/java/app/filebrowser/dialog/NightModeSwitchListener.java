/*
 * Switch handler for the night-mode setting. It stores "dark" or "light" from the checked state,
 * marks the app instance initialized and passes the stored mode to h.x.s.applyNightMode.
 */
package app.filebrowser.dialog;

import android.content.Context;
import android.widget.CompoundButton;

import app.fileutil.FileUtilsKt;
import com.velvatra.mlfilemanager.App;

public final class NightModeSwitchListener
  implements CompoundButton.OnCheckedChangeListener
{
  public final SettingsFragment settingsFragment;
  
  public NightModeSwitchListener(SettingsFragment paramSettingsFragment)
  {
    settingsFragment = paramSettingsFragment;
  }
  
  @Override
  public final void onCheckedChanged(CompoundButton paramCompoundButton, boolean paramBoolean)
  {
    SettingsFragment localSettingsFragment = settingsFragment;
    int i = SettingsFragment.defaultFlag;
    Context localContext = localSettingsFragment.getContext();
    if (localContext != null) {
      // The mode is saved first, so the value read back below is the one just chosen. Without a
      // context nothing is saved.
      FileUtilsKt.setNightMode(localContext, paramBoolean ? "dark" : "light");
    }
    Context localContext1 = localSettingsFragment.getContext();
    String.valueOf(localContext1 == null ? null : FileUtilsKt.getNightMode(localContext1));
    App.getInstance().initialized = true;
    // requireContext throws if the fragment is detached, unlike the null checks above.
    Context localContext2 = localSettingsFragment.requireContext();
    h.x.s.applyNightMode(FileUtilsKt.getNightMode(localContext2));
  }
}
