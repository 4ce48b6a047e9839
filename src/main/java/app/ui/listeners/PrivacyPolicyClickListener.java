/*
 * Binds one PrivacyPolicyActivity to a click handler. Nothing is done to the activity directly on
 * click; it is reached only through the lambda given to showAdThen.
 */
package app.ui.listeners;

import android.view.View;

import com.velvatra.mlfilemanager.App;
import com.velvatra.mlfilemanager.activity.PrivacyPolicyActivity;

/**
 * Each click passes a FinishPrivacyLambda to the App instance's showAdThen, which closes the screen.
 */
public final class PrivacyPolicyClickListener implements View.OnClickListener {
    public final PrivacyPolicyActivity activity;
    public PrivacyPolicyClickListener(PrivacyPolicyActivity activity) {
        this.activity = activity;

    }

    @Override
    public final void onClick(View view) {
        PrivacyPolicyActivity activity = this.activity;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "this$0");
        // A new lambda instance is created on each click.
        App.getInstance().showAdThen(new FinishPrivacyLambda(activity));
    }
}
