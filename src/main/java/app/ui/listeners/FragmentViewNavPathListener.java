/*
 * Handles a tap on a crumb in FragmentViewActivity's path bar, given the tapped view and its
 * position. Crumbs after the tapped one are dropped from the activity's shared navPathList. When
 * the fragment in R.id.fragmentContainer is a FileListFragment, its content is reloaded through
 * loadInternalStorage. The path RecyclerView is then refreshed and scrolled to its new last crumb.
 */
package app.ui.listeners;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.model2.PathCrumb;
import com.velvatra.mlfilemanager.R;
import com.velvatra.mlfilemanager.activity.FragmentViewActivity;
import com.velvatra.mlfilemanager.fragments.FileListFragment;

import java.util.ArrayList;
import java.util.Objects;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class FragmentViewNavPathListener extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2 {
    public final FragmentViewActivity activity;
    public FragmentViewNavPathListener(FragmentViewActivity activity) {
        super(2);
        this.activity = activity;

    }

    @Override
    public Object invoke(Object view, Object o) {
        View noName_0 = (View) view;
        int intValue = ((Number) o).intValue();
        Intrinsics.checkNotNullParameter(noName_0, "$noName_0");
        ArrayList localPathList = new ArrayList();
        Intrinsics.checkNotNullParameter(String.valueOf(CollectionsKt.getLastIndex(activity.navPathList)), "<this>");
        int lastIndex = CollectionsKt.getLastIndex(activity.navPathList);
        Intrinsics.checkNotNullParameter(String.valueOf(lastIndex == intValue), "<this>");
        // Tapping the crumb that is already last changes nothing. Example: with 4 crumbs (indices
        // 0 to 3), tapping 1 keeps crumbs 0 and 1, leaves 2 crumbs, and scrolls to position 1.
        // Tapping 3 returns at once.
        if (CollectionsKt.getLastIndex(activity.navPathList) != intValue) {
            int index = 0;
            for (Object pathCrumb : activity.navPathList) {
                // index only goes negative if the counter overflows past Integer.MAX_VALUE
                // elements.
                if (index < 0) {
                    CollectionsKt.throwIndexOverflow();
                    throw null;
                }
                PathCrumb temp = (PathCrumb) pathCrumb;
                if (index <= intValue) {
                    localPathList.add(temp);
                    if (temp.key != null) {
                        Intrinsics.checkNotNullParameter(temp.key, "<this>");
                    }
                }
                index++;
            }
            // Clearing and refilling keeps the same list object rather than assigning a new one.
            activity.navPathList.clear();
            activity.navPathList.addAll(localPathList);
            Fragment currentFragment = activity.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);
            // Fragments of any other type still get the trimmed trail and the refreshed bar, but
            // no reload.
            if (currentFragment instanceof FileListFragment) {
                FileListFragment flmV = (FileListFragment) currentFragment;
                Objects.requireNonNull(flmV);
                // The fragment root becomes the tapped crumb's folder, and is then reloaded.
                String ss = String.valueOf(activity.navPathList.get(intValue).value);
                Intrinsics.checkNotNullParameter(ss, "<set-?>");
                flmV.rootPath = ss;
                flmV.loadInternalStorage();
            }
            RecyclerView recyclerView = (RecyclerView) activity.findViewById(R.id.rvNavPathList);
            RecyclerView.Adapter adapter = recyclerView.getAdapter();
            // With no adapter attached, the notify step is skipped, but the scroll below still
            // runs.
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
            ((RecyclerView) activity.findViewById(R.id.rvNavPathList))
                    .scrollToPosition(activity.navPathList.size() - 1);
        }
        return kotlin.Unit.INSTANCE;
    }
}
