/*
 * Reports a grid cell long press to FileListAdapter's listener as (position, 2, view). Returning
 * true marks the long press as consumed, so no tap is delivered after it.
 */
package app.filelist.adapter;

import android.view.View;

// Long Click Listener
public final class GridItemLongClickListener implements View.OnLongClickListener {
    public final FileListAdapter adapter;

    public final FileListAdapter.GridViewHolder holder;

    public GridItemLongClickListener(FileListAdapter fileListAdapter, FileListAdapter.GridViewHolder gridViewHolder) {
        adapter = fileListAdapter;
        holder = gridViewHolder;
    }


    @Override
    public final boolean onLongClick(View view) {
        adapter.listener.invoke(holder.getAdapterPosition(), 2, view);
        return true;
    }
}
