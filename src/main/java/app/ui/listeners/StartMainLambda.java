/*
 * Zero-argument callback that starts MainActivity from the PermissionActivity and then finishes
 * the permission screen, so it does not remain underneath MainActivity.
 */
package app.ui.listeners;

import android.content.Intent;

import com.velvatra.mlfilemanager.activity.MainActivity;
import com.velvatra.mlfilemanager.activity.PermissionActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class StartMainLambda extends Lambda implements Function0 {
    public final PermissionActivity activity;
    
    @Override
    public Object invoke() {
        activity.startActivity(new Intent(activity, MainActivity.class));
        activity.finish();
        return Unit.INSTANCE;
    }

    public StartMainLambda(
        PermissionActivity activity
    ) {
        super(0);
        this.activity = activity;    
    }
}
