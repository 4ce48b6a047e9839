// Stand-in for Google Play services' Tasks: makes complete tasks.
package com.google.android.gms.tasks;

public final class Tasks {
    public static <TResult> Task<TResult> forResult(TResult result) {
        return new Task<>();
    }

    public static <TResult> Task<TResult> forException(Exception e) {
        return new Task<>();
    }
}
