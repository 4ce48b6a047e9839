// Stand-in for Google Play services' Task. The stand-ins make their tasks already complete
// (Tasks.forResult / forException); listeners are called on the main looper. The app's listener
// reads nothing of the task, so it holds no outcome.
package com.google.android.gms.tasks;

import android.os.Handler;
import android.os.Looper;

public class Task<TResult> {
    Task() {
    }

    public Task<TResult> addOnCompleteListener(OnCompleteListener<TResult> listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onComplete(this));
        return this;
    }
}
