/*
 * Zero-argument Kotlin function object that finishes the PrivacyPolicyActivity given at
 * construction and returns Unit each time it is invoked.
 */
package app.ui.listeners;

import com.velvatra.mlfilemanager.activity.PrivacyPolicyActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class FinishPrivacyLambda extends Lambda implements Function0 {

    public final PrivacyPolicyActivity activity;
    
    @Override
    public Object invoke() {
        activity.finish();
        return Unit.INSTANCE;
    }

    public FinishPrivacyLambda(
        PrivacyPolicyActivity activity
    ) {
        super(0);
        this.activity = activity;
    }
}
