/*
 * Reports a list row long press to FileListAdapter's listener as (position, 2, view). Returning
 * true marks the long press as consumed, so the tap listener does not also fire.
 */
package app.filelist.adapter;

import android.view.View;

// Long Click Listener
public final class ListItemLongClickListener implements View.OnLongClickListener {
    public final FileListAdapter adapter;
    public final FileListAdapter.ListViewHolder holder;

    public ListItemLongClickListener(FileListAdapter fileListAdapter, FileListAdapter.ListViewHolder listViewHolder) {
        adapter = fileListAdapter;
        holder = listViewHolder;
    }

    @Override
    public final boolean onLongClick(View view) {
        adapter.listener.invoke(holder.getAdapterPosition(), Integer.valueOf(2), view);
        return true;
    }
}
