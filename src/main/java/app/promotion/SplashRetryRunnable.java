package app.promotion;

import android.os.Handler;

import app.ui.listeners.SplashStartupRunnable;
import com.velvatra.mlfilemanager.activity.SplashActivity;

/** Runs the splash's config check (SplashStartupRunnable) again on the same handler, while the splash screen is open. */
public final class SplashRetryRunnable implements Runnable {
    private final AdsBaseActivity activity;
    private final Handler handler;

    public SplashRetryRunnable(AdsBaseActivity activity, Handler handler) {
        this.activity = activity;
        this.handler = handler;
    }

    @Override
    public void run() {
        // Skipped once the splash is finishing, so the check never restarts a closing screen.
        if (!activity.isFinishing()) {
            // The activity must be a SplashActivity, or this cast throws.
            handler.post(new SplashStartupRunnable((SplashActivity) activity));
        }
    }
}
