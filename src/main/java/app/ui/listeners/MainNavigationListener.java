/*
 * Routes bottom-navigation selections in MainActivity to its sections by menu item id. Ids outside
 * the four cases fall to default and run nothing.
 */
package app.ui.listeners;

import android.view.MenuItem;

import com.velvatra.mlfilemanager.App;
import com.velvatra.mlfilemanager.R;
import com.velvatra.mlfilemanager.activity.MainActivity;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import kotlin.jvm.internal.Intrinsics;

public final class MainNavigationListener implements BottomNavigationView.OnNavigationItemSelectedListener {
    public final MainActivity activity;
    public MainNavigationListener(MainActivity activity) {
        this.activity = activity;

    }

    @Override
    public final boolean onNavigationItemSelected(MenuItem menuItem) {
        MainActivity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intrinsics.checkNotNullParameter(menuItem, "it");
        switch (menuItem.getItemId()) {
            case R.id.menuFiles:
                // Files and recents open through openSection with true. Home is shown directly,
                // and settings goes through App.showAdThen.
                activity.openSection(true, new ShowFileListAction(activity));
                break;
            case R.id.menuHome:
                activity.showHome();
                break;
            case R.id.menuRecents:
                activity.openSection(true, new ShowRecentsAction(activity));
                break;
            case R.id.menuSetting:
                App.getInstance().showAdThen(new ShowSettingsAction(activity));
                break;
            default:
                break;
        }
        // Returning true for every id, including unmatched ones, tells BottomNavigationView to
        // show the tapped item as selected.
        return true;
    }
}
