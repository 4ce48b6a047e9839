/*
 * Stateless handler for dialog buttons, shared through one static instance. It dismisses whichever
 * dialog reports the click, so the same object can serve any number of dialogs.
 */
package app.filebrowser.dialog;

import android.content.DialogInterface;

import com.velvatra.mlfilemanager.fragments.FileListFragment;

public final class DialogDismissOnClickListener
  implements DialogInterface.OnClickListener
{
  public static final DialogDismissOnClickListener instance = new DialogDismissOnClickListener();
  
  @Override
  public final void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    paramInt = FileListFragment.FLAG_NONE;
    paramDialogInterface.dismiss();
  }
}
