/*
 * Handler for the file-info row of the more-options sheet. It shows info for the path held in a
 * shared reference, then closes the sheet.
 */
package app.filebrowser.dialog;

import android.view.View;

import com.velvatra.mlfilemanager.fragments.FileListFragment;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import kotlin.jvm.internal.Ref;

public final class FileInfoClickListener
  implements View.OnClickListener
{
  /**
   * Shared holder filled by the code that builds the sheet. Reading element at click time picks up
   * the value the holder has then.
   */
  public final Ref.ObjectRef<String> selectedItem;
  public final FileListFragment fileListFragment;
  public final BottomSheetDialog bottomSheetDialog;
  
  public FileInfoClickListener(Ref.ObjectRef<String> paramSelectedItem, FileListFragment paramFileListFragment, BottomSheetDialog paramBottomSheetDialog)
  {
    selectedItem = paramSelectedItem;
    fileListFragment = paramFileListFragment;
    bottomSheetDialog = paramBottomSheetDialog;
  }
  
  @Override
  public final void onClick(View paramView)
  {
    Ref.ObjectRef<String> localSelectedItem = selectedItem;
    FileListFragment localFileListFragment = fileListFragment;
    BottomSheetDialog localDialog = bottomSheetDialog;
    int i = FileListFragment.FLAG_NONE;
    String localPath = localSelectedItem.element;
    // A null path skips the info view, but the sheet is still dismissed.
    if (localPath != null) {
      localFileListFragment.showFileInfo(localPath);
    }
    localDialog.dismiss();
  }
}
