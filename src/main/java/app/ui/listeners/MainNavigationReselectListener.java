/*
 * Handles a tab tapped again while it is already selected. Only the home item reacts, by calling
 * showHome once more. Reselecting any other item does nothing.
 */
package app.ui.listeners;

import android.view.MenuItem;

import com.velvatra.mlfilemanager.R;
import com.velvatra.mlfilemanager.activity.MainActivity;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import kotlin.jvm.internal.Intrinsics;

public final class MainNavigationReselectListener implements BottomNavigationView.OnNavigationItemReselectedListener {
    public final MainActivity activity;
    public MainNavigationReselectListener(MainActivity activity) {
        this.activity = activity;

    }

    @Override
    public final void onNavigationItemReselected(MenuItem menuItem) {
        MainActivity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intrinsics.checkNotNullParameter(menuItem, "it");
        if (menuItem.getItemId() == R.id.menuHome) {
            activity.showHome();
        }
    }
}
