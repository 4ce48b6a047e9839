/*
 * Handler for the open-with row of the more-options sheet. It asks the file list fragment to open
 * the selected file, then closes the sheet.
 */
package app.filebrowser.dialog;

import android.view.View;

import com.velvatra.mlfilemanager.fragments.FileListFragment;
import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class OpenWithClickListener
  implements View.OnClickListener
{
  public final FileListFragment fileListFragment;
  public final BottomSheetDialog bottomSheetDialog;
  
  public OpenWithClickListener(FileListFragment paramFileListFragment, BottomSheetDialog paramBottomSheetDialog)
  {
    fileListFragment = paramFileListFragment;
    bottomSheetDialog = paramBottomSheetDialog;
  }
  
  @Override
  public final void onClick(View paramView)
  {
    FileListFragment localFileListFragment = fileListFragment;
    BottomSheetDialog localDialog = bottomSheetDialog;
    int i = FileListFragment.FLAG_NONE;
    // The fragment call comes first, so if it throws the sheet stays open.
    localFileListFragment.openSelectedFile();
    localDialog.dismiss();
  }
}
