/*
 * Job that reports install tracking to the remote service. onRun reads the value s.getConfigText
 * returns for id 8 and, unless it equals "2", sends an "installtrack" request through the service
 * from s.V(), with VersionTrackCallback handling the reply. This Realm closes as soon as the
 * request is queued, before any reply arrives, so the callback opens its own.
 */
package app.config;

import app.network.RemoteService;

import com.birbit.android.jobqueue.Job;
import com.birbit.android.jobqueue.Params;
import com.birbit.android.jobqueue.RetryConstraint;
import com.google.gson.JsonObject;

import h.x.s;

import io.realm.Realm;

import kotlin.io.CloseableKt;
import kotlin.jvm.internal.Intrinsics;

public final class VersionTrackTask extends Job {
    @Override
    public void onCancel(int i, Throwable throwable) {
    }

    @Override
    public void onAdded() {
    }

    public VersionTrackTask() {
        super(createOptions());
    }

    /**
     * Same job options as the other config tasks: priority 100, requireNetwork() and persist().
     */
    private static Params createOptions() {
        Params options = new Params(100);
        options.requireNetwork();
        options.persist();
        return options;
    }

    @Override
    public RetryConstraint shouldReRunOnThrowable(Throwable throwable, int runCount, int maxRunCount) {
        // null is returned for every throwable and run count.
        Intrinsics.checkNotNullParameter(throwable, "throwable");
        return null;
    }

    @Override
    public void onRun() {
        Realm realm = Realm.getDefaultInstance();
        try {
            Intrinsics.checkNotNullExpressionValue(realm, "realm");
            String oldVersion = s.getConfigText(realm, 8);
            Intrinsics.checkNotNullParameter("VersionTrackData", "<this>");
            if (!Intrinsics.areEqual(oldVersion, "2")) {
                JsonObject request = new JsonObject();
                request.addProperty("event_name", "installtrack");
                request.addProperty("app_version", "2");
                // Example: oldVersion "1" sends app_old_version "1". "null" or "NO_DATA_FOUND"
                // send an empty string, and "2" skips the request entirely.
                request.addProperty("app_old_version", Intrinsics.areEqual(oldVersion, "null") || Intrinsics.areEqual(oldVersion, "NO_DATA_FOUND") ? "" : oldVersion);
                RemoteService service = s.V();
                // A null service means nothing is sent and the job completes normally.
                if (service != null) {
                    service.sendRequest(request).enqueue(new VersionTrackCallback());
                }
            }
        } catch (Throwable throwable) {
            try {
                throw throwable;
            } catch (Throwable thrown) {
                // closeFinally gets realm with the thrown error on failure, or null on success.
                CloseableKt.closeFinally(realm, throwable);
                throw thrown;
            }
        }
        CloseableKt.closeFinally(realm, null);
    }
}
