/*
 * Reports a grid cell tap to FileListAdapter's listener as (position, 1, view). The position is
 * read at tap time, so it follows the row after items move.
 */
package app.filelist.adapter;

import android.view.View;

// Click Listener
public final class GridItemClickListener implements View.OnClickListener {
    public final FileListAdapter adapter;

    public final FileListAdapter.GridViewHolder holder;

    public GridItemClickListener(FileListAdapter fileListAdapter, FileListAdapter.GridViewHolder gridViewHolder) {
        adapter = fileListAdapter;
        holder = gridViewHolder;
    }

    @Override
    public final void onClick(View view) {
        adapter.listener.invoke(holder.getAdapterPosition(), Integer.valueOf(1), view);
    }
}
