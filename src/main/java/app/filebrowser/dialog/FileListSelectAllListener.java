/*
 * Rebuilds the fragment's filtered list from its selected items. It then flips the grid/list
 * layout flag, saves it and rebuilds the recycler view.
 */
package app.filebrowser.dialog;

import android.content.Context;
import android.view.View;

import app.fileutil.FileUtilsKt;
import app.model2.FileItem;
import com.velvatra.mlfilemanager.fragments.FileListFragment;

import java.util.ArrayList;
import java.util.List;

public final class FileListSelectAllListener
  implements View.OnClickListener
{
  public final FileListFragment fileListFragment;
  
  public FileListSelectAllListener(FileListFragment paramFileListFragment)
  {
    fileListFragment = paramFileListFragment;
  }
  
  @Override
  public final void onClick(View paramView)
  {
    FileListFragment localFileListFragment = fileListFragment;
    int i = FileListFragment.FLAG_NONE;
    // The list is cleared first, so afterwards it holds only the selected items and no older
    // entries.
    localFileListFragment.filteredItems.clear();
    List<FileItem> localList = localFileListFragment.filteredItems;
    List<FileItem> localItems = localFileListFragment.items;
    ArrayList<FileItem> localSelected;
    // With no item list at all, an empty list is added and filteredItems stays empty.
    if (localItems == null)
    {
      localSelected = null;
    }
    else
    {
      localSelected = new ArrayList<FileItem>();
      for (FileItem localItem : localItems) {
        if (localItem.selected) {
          localSelected.add(localItem);
        }
      }
    }
    localList.addAll(localSelected == null ? new ArrayList<FileItem>() : localSelected);
    // XOR with true flips the flag. The flag is saved only when a context exists, yet the view is
    // rebuilt either way.
    localFileListFragment.useGridLayout ^= true;
    Context localContext = localFileListFragment.getContext();
    if (localContext != null) {
      FileUtilsKt.setGridView(localContext, localFileListFragment.useGridLayout);
    }
    localFileListFragment.setupRecyclerView();
  }
}
