/*
 * Reports a list row tap to FileListAdapter's listener as (position, 1, view). The position is
 * read at tap time and can be -1 while a layout is pending.
 */
package app.filelist.adapter;

import android.view.View;

// Click Listener
public final class ListItemClickListener implements View.OnClickListener {
    public final FileListAdapter adapter;
    public final FileListAdapter.ListViewHolder holder;

    public ListItemClickListener(FileListAdapter fileListAdapter, FileListAdapter.ListViewHolder listViewHolder) {
        adapter = fileListAdapter;
        holder = listViewHolder;
    }


    @Override
    public final void onClick(View view) {
        adapter.listener.invoke(holder.getAdapterPosition(), Integer.valueOf(1), view);
    }
}
