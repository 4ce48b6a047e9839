/*
 * Click handler that dismisses the settings fragment's rate dialog.
 */
package app.filebrowser.dialog;

import android.app.Dialog;
import android.view.View;

public final class DialogDismissListener
  implements View.OnClickListener
{
  public final SettingsFragment settingsFragment;
  
  public DialogDismissListener(SettingsFragment paramSettingsFragment)
  {
    settingsFragment = paramSettingsFragment;
  }
  
  @Override
  public final void onClick(View paramView)
  {
    SettingsFragment localSettingsFragment = settingsFragment;
    int i = SettingsFragment.defaultFlag;
    // The dialog is read at click time rather than at construction, so the click acts on whatever
    // dialog the fragment holds then. If none is set, the click does nothing.
    Dialog localDialog = localSettingsFragment.rateUsDialog;
    if (localDialog != null) {
      localDialog.dismiss();
    }
  }
}
