/*
 * Click handler that forwards to the file list fragment's shareSelected. It keeps no state of its
 * own, so every sharing rule lives in that fragment method.
 */
package app.filebrowser.dialog;

import android.view.View;

import com.velvatra.mlfilemanager.fragments.FileListFragment;

public final class ShareSelectedClickListener
  implements View.OnClickListener
{
  public final FileListFragment fileListFragment;
  
  public ShareSelectedClickListener(FileListFragment paramFileListFragment)
  {
    fileListFragment = paramFileListFragment;
  }
  
  @Override
  public final void onClick(View paramView)
  {
    FileListFragment localFileListFragment = fileListFragment;
    int i = FileListFragment.FLAG_NONE;
    localFileListFragment.shareSelected();
  }
}
