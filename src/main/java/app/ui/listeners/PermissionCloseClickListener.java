/*
 * Close-button handler on the permission screen. It calls the activity's showInterstitial with
 * false and a FinishPermissionLambda, so the screen is finished only when showInterstitial invokes
 * that lambda.
 */
package app.ui.listeners;

import android.view.View;

import com.velvatra.mlfilemanager.activity.PermissionActivity;

public final class PermissionCloseClickListener implements View.OnClickListener {

    public final PermissionActivity activity;

    @Override
    public final void onClick(View view) {
        PermissionActivity activity = this.activity;
        int requestCode;
        requestCode = PermissionActivity.REQUEST_CODE;
        
        activity.showInterstitial(false, new FinishPermissionLambda(activity));
    }

    public PermissionCloseClickListener(
        PermissionActivity activity
    ) {
        this.activity = activity;
        
    }
}
