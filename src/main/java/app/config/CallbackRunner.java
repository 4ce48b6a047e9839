/*
 * Bridges a Kotlin Function0 to java.lang.Runnable.
 */
package app.config;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

/**
 * Runnable that calls the callback's invoke() when it runs.
 */
public final class CallbackRunner implements Runnable {
    public final Function0 callback;

    public CallbackRunner(Function0 callback) {
        this.callback = callback;
    }

    @Override // java.lang.Runnable
    public final void run() {
        Function0 callback = this.callback;
        // The constructor accepts a null callback, and it is rejected only here, when run()
        // executes, by an exception from Intrinsics.
        Intrinsics.checkNotNullParameter(callback, "$callback");
        callback.invoke();
    }
}
