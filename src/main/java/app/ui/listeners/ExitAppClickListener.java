/*
 * Ends the process from a click. The exit dialog is dismissed first, then System.exit(0) stops the
 * JVM.
 */
package app.ui.listeners;

import android.view.View;

import com.velvatra.mlfilemanager.activity.MainActivity;

public final class ExitAppClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public ExitAppClickListener(MainActivity activity) {
        this.activity = activity;

    }

    @Override
    public final void onClick(View view) {
        MainActivity activity = this.activity;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.getExitDialog().dismiss();
        System.exit(0);
        // System.exit is not meant to return. The throw guarantees the method never finishes
        // normally even if it does.
        throw new RuntimeException("System.exit returned normally, while it was supposed to halt JVM.");
    }
}
