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

/**
 * Takes a view and a crumb position. Tapping crumb n keeps crumbs 0 to n: with 5 crumbs, tapping 2
 * keeps 3.
 */
public final class FragmentViewNavPathListener extends k.o.b.f_2 implements k.o.a.c {
    public final FragmentViewActivity activity;
    public FragmentViewNavPathListener(FragmentViewActivity activity) {
        super(2);
        this.activity = activity;

    }

    @Override
    public Object e(Object view, Object o) {
        View noName_0 = (View) view;
        int intValue = ((Number) o).intValue();
        k.o.b.e.e(noName_0, "$noName_0");
        ArrayList localPathList = new ArrayList();
        k.o.b.e.e(String.valueOf(k.k.e.k(activity.navPathList)), "<this>");
        int lastIndex = k.k.e.k(activity.navPathList);
        k.o.b.e.e(String.valueOf(lastIndex == intValue), "<this>");
        // Tapping the last crumb changes nothing. A negative position empties the list.
        if (k.k.e.k(activity.navPathList) != intValue) {
            int index = 0;
            for (Object pathCrumb : activity.navPathList) {
                // index starts at 0 and only grows, so this branch is reached only after an int
                // overflow.
                if (index < 0) {
                    k.k.e.s();
                    throw null;
                }
                PathCrumb temp = (PathCrumb) pathCrumb;
                if (index <= intValue) {
                    localPathList.add(temp);
                    if (temp.key != null) {
                        k.o.b.e.e(temp.key, "<this>");
                    }
                }
                index++;
            }
            // The list is refilled in place, so the object held by the activity stays the same.
            activity.navPathList.clear();
            activity.navPathList.addAll(localPathList);
            Fragment currentFragment = activity.p().H(R.id.contentFrame);
            if (currentFragment instanceof FileListFragment) {
                FileListFragment flmV = (FileListFragment) currentFragment;
                Objects.requireNonNull(flmV);
                // The fragment root becomes this fixed path whichever crumb was tapped, and is
                // then reloaded.
                String ss = "/storage/emulated/0/";
                k.o.b.e.e(ss, "<set-?>");
                flmV.rootPath = ss;
                flmV.loadInternalStorage();
            }
            RecyclerView recyclerView = (RecyclerView) activity.findViewById(R.id.rvNavPathList);
            RecyclerView.Adapter adapter = recyclerView.getAdapter();
            // The adapter may be null if it has not been attached yet.
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
            ((RecyclerView) activity.findViewById(R.id.rvNavPathList))
                    .scrollToPosition(activity.navPathList.size());
        }
        return k.j_2.a;
    }
}
