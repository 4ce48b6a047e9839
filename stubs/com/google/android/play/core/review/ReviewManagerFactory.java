// Stand-in for Play Core's ReviewManagerFactory. As with the real library, a review request fails
// unless the Play Store app (com.android.vending) is installed; with it, the request gets a
// ReviewInfo and launching the flow completes without showing anything (no store runs here).
package com.google.android.play.core.review;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import com.google.android.play.core.tasks.Task;

public class ReviewManagerFactory {
    public static ReviewManager create(Context context) {
        return new ReviewManager() {
            public Task<ReviewInfo> requestReviewFlow() {
                try {
                    context.getPackageManager().getPackageInfo("com.android.vending", 0);
                    return Task.forResult(new ReviewInfo());
                } catch (PackageManager.NameNotFoundException e) {
                    return Task.forException(e);
                }
            }

            public Task<Void> launchReviewFlow(Activity activity, ReviewInfo reviewInfo) {
                return Task.forResult(null);
            }
        };
    }
}
