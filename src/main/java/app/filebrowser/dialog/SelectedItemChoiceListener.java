/*
 * Dialog click handler that stores the clicked index in a shared IntRef, so code holding the same
 * reference can read the last choice later.
 */
package app.filebrowser.dialog;

import android.content.DialogInterface;

import com.velvatra.mlfilemanager.fragments.FileListFragment;

import kotlin.jvm.internal.Ref;

public final class SelectedItemChoiceListener
  implements DialogInterface.OnClickListener
{
  public final Ref.IntRef selectedItem;
  
  public SelectedItemChoiceListener(Ref.IntRef paramSelectedItem)
  {
    selectedItem = paramSelectedItem;
  }
  
  @Override
  public final void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    Ref.IntRef localSelectedItem = selectedItem;
    int i = FileListFragment.FLAG_NONE;
    // Each click overwrites the previous value, and the index is not range-checked.
    localSelectedItem.element = paramInt;
  }
}
