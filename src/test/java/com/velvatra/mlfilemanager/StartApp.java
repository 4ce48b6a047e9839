package com.velvatra.mlfilemanager;


import android.app.Activity;

import com.velvatra.mlfilemanager.activity.MainActivity;
import com.velvatra.mlfilemanager.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command (README): the device's part (media store, backend on 127.0.0.1, storage access),
 * then the app from its launcher screen to the main screen, a PNG of each screen under target/screens.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    @Test
    public void start() throws Exception {
        TestDevice.setUp(true);
        Activity screen = Robolectric.buildActivity(SplashActivity.class).setup().get();
        TestDevice.screenshot(screen, "1-splash");
        // Screenshots are numbered from 2 after the splash; a screen that never starts another
        // ends in waitFor's timeout.
        for (int i = 2; !(screen instanceof MainActivity); i++) {
            Activity from = screen;
            TestDevice.waitFor(() -> shadowNext(from));
            screen = TestDevice.next(from);
            TestDevice.screenshot(screen, i + "-" + screen.getClass().getSimpleName());
            System.out.println("reached " + screen.getClass().getSimpleName());
        }
    }

    /**
     * Peek leaves the intent queued, so TestDevice.next can still take it.
     */
    private static boolean shadowNext(Activity from) {
        return org.robolectric.Shadows.shadowOf(from.getApplication()).peekNextStartedActivity() != null;
    }
}
