/*
 * Click handler that opens a bottom sheet of actions for the selected file. It inflates the sheet
 * layout and finds the first selected item's path. It then wires the rows with ids linRename,
 * linFileInfo and linOpenWith to listeners that share the fragment and the sheet. The path travels
 * in a Ref.ObjectRef, which FileInfoClickListener reads on click.
 */
package app.filebrowser.dialog;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;

import com.velvatra.mlfilemanager.R;
import com.velvatra.mlfilemanager.fragments.FileListFragment;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import app.model2.FileItem;

import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

import kotlin.jvm.internal.Ref;

public final class ShowMoreOptionsListener
  implements View.OnClickListener
{
  public final FileListFragment fileListFragment;
  
  public ShowMoreOptionsListener(FileListFragment paramFileListFragment)
  {
    fileListFragment = paramFileListFragment;
  }
  
  @Override
  public final void onClick(View paramView)
  {
    FileListFragment localFileListFragment1 = fileListFragment;
    int i = FileListFragment.FLAG_NONE;
    Context localContext = localFileListFragment1.getContext();
    String localPath = null;
    // Passing null as the parent inflates a standalone view, which then becomes the sheet's
    // content.
    View localView = View.inflate(localContext, R.layout.show_more_dialog, null);
    BottomSheetDialog localDialog = new BottomSheetDialog(localFileListFragment1.requireContext(), R.style.CustomBottomSheetDialog);
    localDialog.setContentView(localView);
    Ref.ObjectRef<String> localSelectedItem = new Ref.ObjectRef<String>();
    List<FileItem> localItems = localFileListFragment1.items;
    // With a null item list the path stays null, and the file-info row then only closes the sheet.
    if (localItems != null)
    {
      // path of the first selected item; there must be one
      Iterator<FileItem> localIterator = localItems.iterator();
      FileItem localItem;
      do
      {
        // When items exist but none is selected, this throws and the sheet is never shown.
        if (!localIterator.hasNext()) {
          throw new NoSuchElementException("Collection contains no element matching the predicate.");
        }
        localItem = localIterator.next();
      } while (!localItem.selected);
      localPath = localItem.path;
    }
    // The file-info listener receives this holder rather than the string itself.
    localSelectedItem.element = localPath;
    ((LinearLayout)localView.findViewById(R.id.linRename)).setOnClickListener(new MultiSelectSheetClickListener(localFileListFragment1, localDialog));
    ((LinearLayout)localView.findViewById(R.id.linFileInfo)).setOnClickListener(new FileInfoClickListener(localSelectedItem, localFileListFragment1, localDialog));
    ((LinearLayout)localView.findViewById(R.id.linOpenWith)).setOnClickListener(new OpenWithClickListener(localFileListFragment1, localDialog));
    Window localWindow = localDialog.getWindow();
    if (localWindow != null) {
      // Color 0 is fully transparent, so only the inflated layout's own drawing shows.
      localWindow.setBackgroundDrawable(new ColorDrawable(0));
    }
    localDialog.show();
  }
}
