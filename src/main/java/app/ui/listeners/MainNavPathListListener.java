/*
 * Handles a tap on a crumb in MainActivity's path bar. Crumbs up to and including the tapped index
 * are kept in the shared navPathList. If getCurrentFragment is a FileListFragment, its rootPath is
 * replaced and loadContent is called. The path RecyclerView is then refreshed and scrolled to its
 * new last item.
 */
package app.ui.listeners;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.model2.PathCrumb;
import com.velvatra.mlfilemanager.R;
import com.velvatra.mlfilemanager.activity.MainActivity;
import com.velvatra.mlfilemanager.fragments.FileListFragment;

import java.util.ArrayList;
import java.util.Objects;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

/**
 * Like the fragment-view crumb listener: the new root comes from the tapped crumb's value. Takes a
 * view and a crumb position.
 */
public final class MainNavPathListListener extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2 {
    public final MainActivity activity;
    public MainNavPathListListener(MainActivity activity) {
        super(2);
        this.activity = activity;

    }

    @Override
    public Object invoke(Object o, Object o2) {
        View view = (View) o;
        int intValue = ((Number)o2).intValue();
        Intrinsics.checkNotNullParameter(view, "$noName_0");
        ArrayList localPathList = new ArrayList();
        // Tapping the crumb that is already last leaves everything unchanged. Example: with 5
        // crumbs, tapping 2 keeps crumbs 0 to 2, so get(2) below is the new last crumb and the bar
        // scrolls to position 2.
        if (CollectionsKt.getLastIndex(activity.navPathList) != intValue) {
            int index = 0;
            for (final Object toInsert : activity.navPathList) {
                // This is reached only if the index counter overflows past Integer.MAX_VALUE.
                if (index < 0) {
                    CollectionsKt.throwIndexOverflow();
                    throw null;
                }
                PathCrumb pathCrumb = (PathCrumb) toInsert;
                if (index <= intValue) {
                    localPathList.add(pathCrumb);
                    if (pathCrumb.key != null) {
                        Intrinsics.checkNotNullParameter(pathCrumb.key, "<this>");
                    }
                 }
                index++;
            }
            // The list is refilled in place, so the same navPathList object now holds only the
            // kept crumbs.
            activity.navPathList.clear();
            activity.navPathList.addAll(localPathList);
            Fragment currentFragment = activity.getCurrentFragment();
            if (currentFragment instanceof FileListFragment) {
                final FileListFragment flmV = (FileListFragment) currentFragment;
                // After trimming, position intValue is the last element, so this reads the tapped
                // crumb's value.
                final String s = String.valueOf(activity.navPathList.get(intValue).value);
                Objects.requireNonNull(flmV);
                Intrinsics.checkNotNullParameter(s, "<set-?>");
                flmV.rootPath = s;
                flmV.loadContent();
            }
            final RecyclerView recyclerView = (RecyclerView) activity.findViewById(R.id.rvNavPathList);
            final RecyclerView.Adapter adapter = recyclerView.getAdapter();
            // The adapter may be null. The scroll still runs either way.
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
            ((RecyclerView) activity.findViewById(R.id.rvNavPathList))
                    .scrollToPosition(activity.navPathList.size() - 1);
        }
        return kotlin.Unit.INSTANCE;
    }
}
