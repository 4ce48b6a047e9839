/*
 * Click handler that dismisses the dialog it was built with. The dialog is fixed at construction,
 * so one listener serves exactly one dialog.
 */
package app.filebrowser.dialog;

import android.app.Dialog;
import android.view.View;

public final class DialogCloseListener
  implements View.OnClickListener
{
  public final Dialog dialog;
  
  public DialogCloseListener(Dialog paramDialog)
  {
    dialog = paramDialog;
  }
  
  @Override
  public final void onClick(View paramView)
  {
    Dialog localDialog = dialog;
    int i = SettingsFragment.defaultFlag;
    localDialog.dismiss();
  }
}
