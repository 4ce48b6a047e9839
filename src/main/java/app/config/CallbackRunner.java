package app.config;

import k.o.a.a;

/**
 * Runnable that calls the callback's a() when it runs.
 */
public final class CallbackRunner implements Runnable {
    public final a callback;

    public CallbackRunner(a callback) {
        this.callback = callback;
    }

    @Override // java.lang.Runnable
    public final void run() {
        a callback = this.callback;
        k.o.b.e.e(callback, "$callback");
        callback.a();
    }
}
