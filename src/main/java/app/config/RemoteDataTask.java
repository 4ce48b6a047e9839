/*
 * Job that starts a remote config fetch and builds the entries its listener stores. onAdded limits
 * fetch frequency to once an hour and hands the result of fetchAndActivate to
 * RemoteConfigListener, which calls createEntry to build each id/title pair.
 */
package app.config;

import app.database.model.RealmEntity;

import com.birbit.android.jobqueue.Job;
import com.birbit.android.jobqueue.Params;
import com.birbit.android.jobqueue.RetryConstraint;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

import kotlin.jvm.internal.Intrinsics;

public final class RemoteDataTask extends Job {
    @Override
    public RetryConstraint shouldReRunOnThrowable(Throwable throwable, int runCount, int maxRunCount) {
        Intrinsics.checkNotNullParameter(throwable, "throwable");
        return null;
    }

    public RemoteDataTask() {
        super(createOptions());
    }

    /**
     * Priority 100. The job needs a network and is kept by the queue across restarts.
     */
    private static Params createOptions() {
        Params options = new Params(100);
        options.requireNetwork();
        options.persist();
        return options;
    }

    @Override
    public void onCancel(int i, Throwable throwable) {
    }

    /**
     * data must be non-null, or Intrinsics throws before the entity is made. Example:
     * createEntry(5, "30") gives id 5 and title "30".
     */
    public final RealmEntity createEntry(int i, String data) {
        Intrinsics.checkNotNullParameter(data, "data");
        RealmEntity realmEntity = new RealmEntity();
        realmEntity.realmSet$id(i);
        realmEntity.setTitle(data);
        return realmEntity;
    }

    /**
     * The fetch starts from onAdded(), and onRun() does nothing.
     */
    @Override
    public void onAdded() {
        Intrinsics.checkNotNullParameter("RemoteData_", "<this>");
        FirebaseRemoteConfig remoteConfig = FirebaseRemoteConfig.getInstance();
        Intrinsics.checkNotNullExpressionValue(remoteConfig, "getInstance()");
        // 3600 seconds: a fetch within an hour of the last successful one is served from
        // Firebase's cache instead of the server.
        FirebaseRemoteConfigSettings settings = new FirebaseRemoteConfigSettings.Builder().setMinimumFetchIntervalInSeconds(3600).build();
        Intrinsics.checkNotNullExpressionValue(settings, "Builder()\n            .setMinimumFetchIntervalInSeconds(3600)\n            .build()");
        remoteConfig.setConfigSettingsAsync(settings);
        // RemoteConfigListener runs after the fetch and activate complete.
        remoteConfig.fetchAndActivate().addOnCompleteListener(new RemoteConfigListener(this, remoteConfig));
    }

    @Override
    public void onRun() {
    }
}
