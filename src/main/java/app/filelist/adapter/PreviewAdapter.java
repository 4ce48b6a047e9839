package app.filelist.adapter;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import app.filebrowser.dialog.PreviewFragment;
import app.model2.FileItem;

import com.google.gson.Gson;

import java.util.List;

/**
 * The image pager's pages: one PreviewFragment per item, which gets its item as JSON under
 * "keyItem". items is the preview's own list, so removing or replacing an entry there changes the
 * pages once the adapter is notified.
 */
public final class PreviewAdapter extends FragmentStateAdapter {
    /**
     * The preview's own list, shared and not copied. Changes to it show only after the adapter is
     * notified.
     */
    public final List<FileItem> items;

    public PreviewAdapter(FragmentActivity activity, List<FileItem> items) {
        super(activity);
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public Fragment createFragment(int position) {
        Bundle args = new Bundle();
        // The page gets the item as JSON text made now, so later changes to this entry do not
        // reach a page already made.
        args.putString("keyItem", new Gson().toJson(items.get(position)));
        PreviewFragment page = new PreviewFragment();
        page.setArguments(args);
        return page;
    }

    // A page is kept by its item, so the page of a removed or replaced item is made again.
    @Override
    public long getItemId(int position) {
        return System.identityHashCode(items.get(position));
    }

    /**
     * Must use the same id as getItemId, or the pager drops or keeps the wrong saved pages.
     */
    @Override
    public boolean containsItem(long itemId) {
        for (FileItem item : items) {
            if (System.identityHashCode(item) == itemId) return true;
        }
        return false;
    }
}
