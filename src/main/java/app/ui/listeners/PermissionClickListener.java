/*
 * Click handler on the permission screen. Without storage permission, it passes the activity and
 * its permissions array to s.Q0. With permission held, it gives a StartMainLambda to
 * App.getInstance().showAdThen; that lambda opens MainActivity and finishes this screen.
 */
package app.ui.listeners;

import android.view.View;

import app.fileutil.FileUtilsKt;

import com.velvatra.mlfilemanager.App;
import com.velvatra.mlfilemanager.activity.PermissionActivity;

import h.x.s;

public final class PermissionClickListener implements View.OnClickListener {
    public final PermissionActivity activity;
    
    @Override
    public final void onClick(View view) {

        PermissionActivity activity = this.activity;
        int requestCode;
        requestCode = PermissionActivity.REQUEST_CODE;

        // The permission check runs on every click, so a grant made since the last tap takes the
        // second branch.
        if (!FileUtilsKt.hasStoragePermission(activity)) {
            s.Q0(
                activity,
                activity.permissions
            );
        } else {
            App.getInstance().showAdThen(new StartMainLambda(activity));
        }
    }

    public PermissionClickListener(
        PermissionActivity activity
    ) {
        this.activity = activity;
    }
}
