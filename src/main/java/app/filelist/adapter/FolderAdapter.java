/*
 * Shows each File in folders as a plain TextView row holding its name. The list is held by
 * reference, so after the caller changes it, the adapter must be notified. Each holder sets its
 * click listener once, when it is created, passing the adapter and the holder to
 * FolderClickListener.
 */
package app.filelist.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** A list of folders by name; a tap gives the listener the row and its position (FolderClickListener). */
public final class FolderAdapter extends RecyclerView.Adapter<FolderAdapter.FolderViewHolder> {
    public final List<File> folders;
    public final Function2<View, Integer, Unit> listener;

    public FolderAdapter(List<File> folders, Function2<View, Integer, Unit> listener) {
        this.folders = folders;
        this.listener = listener;
    }

    @Override
    public FolderViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView row = new TextView(parent.getContext());
        // setPadding takes raw pixels: 32 on the left and right, 24 on the top and bottom.
        row.setPadding(32, 24, 32, 24);
        return new FolderViewHolder(row);
    }

    /**
     * Only the File's last name segment is shown, not its full path.
     */
    @Override
    public void onBindViewHolder(FolderViewHolder holder, int position) {
        ((TextView) holder.itemView).setText(folders.get(position).getName());
    }

    @Override
    public int getItemCount() {
        return folders.size();
    }

    public final class FolderViewHolder extends RecyclerView.ViewHolder {
        public FolderViewHolder(View view) {
            super(view);
            // The listener is set once per holder rather than on every bind, so a recycled row
            // keeps a single listener.
            view.setOnClickListener(new FolderClickListener(FolderAdapter.this, this));
        }
    }
}
