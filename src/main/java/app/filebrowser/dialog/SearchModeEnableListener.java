/*
 * Click handler that switches the file list's action bar into search mode. It clears the
 * selection, shows the search layout, hides the other action-bar controls, focuses the search
 * field and copies the current items for filtering. Each view lookup re-reads actionBarView and
 * skips null. With no action bar the view steps do nothing, while the fragment's state still
 * changes.
 */
package app.filebrowser.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.velvatra.mlfilemanager.R;
import com.velvatra.mlfilemanager.fragments.FileListFragment;

import app.model2.FileItem;

import java.util.List;

public final class SearchModeEnableListener
  implements View.OnClickListener
{
  public final FileListFragment fileListFragment;
  
  public SearchModeEnableListener(FileListFragment paramFileListFragment)
  {
    fileListFragment = paramFileListFragment;
  }
  
  @Override
  public final void onClick(View paramView)
  {
    FileListFragment localFileListFragment = fileListFragment;
    int i = FileListFragment.FLAG_NONE;
    // This runs first, so the list is refreshed without a selection before search starts.
    localFileListFragment.clearSelectionAndRefresh();
    // findViewById returns null when the id is absent, and each cast view is null-checked before
    // use.
    View localView = localFileListFragment.actionBarView;
    EditText localEditText = null;
    RelativeLayout localLayoutSearch;
    if (localView == null) {
      localLayoutSearch = null;
    } else {
      localLayoutSearch = (RelativeLayout)localView.findViewById(R.id.layoutSearch);
    }
    if (localLayoutSearch != null) {
      // 0 is View.VISIBLE, and the search layout is the only view made visible here.
      localLayoutSearch.setVisibility(0);
    }
    localView = localFileListFragment.actionBarView;
    ImageView localMoreOption;
    if (localView == null) {
      localMoreOption = null;
    } else {
      localMoreOption = (ImageView)localView.findViewById(R.id.imgMoreOption);
    }
    if (localMoreOption != null) {
      // 8 is View.GONE, so the more-options icon takes no space. The grid, info, search-button,
      // title-count and selected-count views below are hidden the same way.
      localMoreOption.setVisibility(8);
    }
    localView = localFileListFragment.actionBarView;
    ImageView localGrid;
    if (localView == null) {
      localGrid = null;
    } else {
      localGrid = (ImageView)localView.findViewById(R.id.imgGrid);
    }
    if (localGrid != null) {
      localGrid.setVisibility(8);
    }
    localView = localFileListFragment.actionBarView;
    ImageView localInfo;
    if (localView == null) {
      localInfo = null;
    } else {
      localInfo = (ImageView)localView.findViewById(R.id.imgInfo);
    }
    if (localInfo != null) {
      localInfo.setVisibility(8);
    }
    localView = localFileListFragment.actionBarView;
    RelativeLayout localSearchButton;
    if (localView == null) {
      localSearchButton = null;
    } else {
      localSearchButton = (RelativeLayout)localView.findViewById(R.id.imgSearch);
    }
    if (localSearchButton != null) {
      localSearchButton.setVisibility(8);
    }
    localView = localFileListFragment.actionBarView;
    LinearLayout localTitleCount;
    if (localView == null) {
      localTitleCount = null;
    } else {
      localTitleCount = (LinearLayout)localView.findViewById(R.id.layoutTitleCount);
    }
    if (localTitleCount != null) {
      localTitleCount.setVisibility(8);
    }
    localView = localFileListFragment.actionBarView;
    LinearLayout localSelectedCount;
    if (localView == null) {
      localSelectedCount = null;
    } else {
      localSelectedCount = (LinearLayout)localView.findViewById(R.id.layoutSelectedCount);
    }
    if (localSelectedCount != null) {
      localSelectedCount.setVisibility(8);
    }
    // Search mode is marked on in the fragment state even when no action bar exists.
    localFileListFragment.isSearchActive = true;
    localView = localFileListFragment.actionBarView;
    if (localView != null)
    {
      EditText localSearchField = (EditText)localView.findViewById(R.id.etSearch);
      if (localSearchField != null) {
        // Focus is requested before the keyboard is shown for the same field.
        localSearchField.requestFocus();
      }
    }
    localView = localFileListFragment.actionBarView;
    if (localView != null)
    {
      EditText localSearchField = (EditText)localView.findViewById(R.id.etSearch);
      if (localSearchField != null) {
        // shows the soft keyboard for the search field
        h.x.s.b1(localSearchField);
      }
    }
    List<FileItem> localItems = localFileListFragment.items;
    if (localItems != null) {
      // addAll appends the current items to allItems without clearing it first, so any entries it
      // already holds stay. With a null list nothing is copied.
      localFileListFragment.allItems.addAll(localItems);
    }
    // The query is reset to null, and passing null to setText shows an empty field.
    localFileListFragment.searchQuery = null;
    localView = localFileListFragment.actionBarView;
    if (localView != null) {
      localEditText = (EditText)localView.findViewById(R.id.etSearch);
    }
    if (localEditText != null) {
      localEditText.setText(localFileListFragment.searchQuery);
    }
  }
}
