/*
 * Binds a list of PathCrumb entries to item_nav_path rows, each showing the crumb's key. The
 * adapter keeps the caller's list object, so changes to that list appear after the caller notifies
 * the adapter.
 */
package com.velvatra.mlfilemanager.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import app.model2.PathCrumb;
import com.velvatra.mlfilemanager.R;
import java.util.List;
import kotlin.jvm.functions.Function2;

/** The breadcrumb bar: one label per crumb of the path; a tap hands (view, position) to the listener. */
public final class NavPathAdapter extends RecyclerView.Adapter<NavPathAdapter.CrumbHolder> {
    private final Context context;
    private final List<PathCrumb> crumbs;
    private final Function2<? super View, ? super Integer, ?> listener;

    public NavPathAdapter(Context context, List<PathCrumb> crumbs, Function2<? super View, ? super Integer, ?> listener) {
        this.context = context;
        this.crumbs = crumbs;
        this.listener = listener;
    }

    @Override
    public CrumbHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CrumbHolder(LayoutInflater.from(context).inflate(R.layout.item_nav_path, parent, false));
    }

    @Override
    public void onBindViewHolder(CrumbHolder holder, int position) {
        // every crumb but the last is followed by a separator
        String key = crumbs.get(position).key;
        // For crumbs a, b, c the rows read "a  >", "b  >" and "c".
        holder.name.setText(position < crumbs.size() - 1 ? key + "  >" : key);
        holder.itemView.setOnClickListener(v -> {
            // The position is read when the tap happens, not when the row was bound, so rows that
            // shifted since binding still report their current place. NO_POSITION (a row being
            // removed) is ignored.
            int pos = holder.getAdapterPosition();
            if (pos != RecyclerView.NO_POSITION) listener.invoke(v, pos);
        });
    }

    @Override
    public int getItemCount() {
        return crumbs.size();
    }

    static final class CrumbHolder extends RecyclerView.ViewHolder {
        final TextView name;

        CrumbHolder(View view) {
            super(view);
            name = view.findViewById(R.id.tvNavPath);
        }
    }
}
