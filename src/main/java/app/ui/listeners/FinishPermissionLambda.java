/*
 * Zero-argument callback that finishes the PermissionActivity it holds and returns Unit.
 * PermissionCloseClickListener hands it to showInterstitial as the step after the interstitial.
 */
package app.ui.listeners;

import com.velvatra.mlfilemanager.activity.PermissionActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class FinishPermissionLambda extends Lambda implements Function0 {
    public final PermissionActivity activity;
    @Override
    public Object invoke() {
        activity.finish();
        return Unit.INSTANCE;
    }

    public FinishPermissionLambda(
        PermissionActivity activity
    ) {
        super(0);
        this.activity = activity;
    }
}
