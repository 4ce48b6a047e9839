/*
 * Forwards a folder row tap to FolderAdapter's listener as the view, then the holder's current
 * adapter position. The position can be -1 (RecyclerView.NO_POSITION) while a layout is pending.
 */
package app.filelist.adapter;

import android.view.View;

// Click listener
public final class FolderClickListener implements View.OnClickListener {
    public final FolderAdapter folderAdapter;
    public final FolderAdapter.FolderViewHolder holder;

    public FolderClickListener(FolderAdapter folderAdapter, FolderAdapter.FolderViewHolder folderViewHolder) {
       this.folderAdapter = folderAdapter;
       this.holder = folderViewHolder;
    }

    @Override
    public final void onClick(View view) {
         folderAdapter.listener.invoke(view, holder.getAdapterPosition());
    }
}
