/*
 * Completion handler for the remote config fetch that RemoteDataTask starts. It reads the "app_l"
 * JSON string and picks the first entry of its "debug" array if that key exists, or else of
 * "live". It copies api, app_secret, show_time and load_time into RemoteConfigValues, then passes
 * seven numbered entries built by RemoteDataTask.createEntry to s.X0. The finally block closes the
 * default Realm and queues a PostConfigTask on the App's JobManager, whether the try succeeded or
 * failed.
 */
package app.config;

import com.velvatra.mlfilemanager.App;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import com.birbit.android.jobqueue.JobManager;

import h.x.s;

import io.realm.Realm;

import kotlin.jvm.internal.Intrinsics;

import org.json.JSONException;
import org.json.JSONObject;

public final class RemoteConfigListener implements OnCompleteListener {
    public final RemoteDataTask remoteDataTask;
    public final FirebaseRemoteConfig remoteConfig;

    public RemoteConfigListener(RemoteDataTask remoteDataTask, FirebaseRemoteConfig remoteConfig) {
        this.remoteDataTask = remoteDataTask;
        this.remoteConfig = remoteConfig;
    }

    @Override // com.google.android.gms.tasks.OnCompleteListener
    public final void onComplete(Task task) {
        RemoteDataTask remoteDataTask = this.remoteDataTask;
        FirebaseRemoteConfig remoteConfig = this.remoteConfig;
        Intrinsics.checkNotNullParameter(remoteDataTask, "this$0");
        Intrinsics.checkNotNullParameter(remoteConfig, "$firebaseRemoteConfig");
        Intrinsics.checkNotNullParameter(task, "it");
        String config = remoteConfig.getString("app_l");
        Intrinsics.checkNotNullExpressionValue(config, "firebaseRemoteConfig.getString(\"app_l\")");
        // The Realm opens before the try so the finally block can close it on every path,
        // including a parse failure.
        Realm realm = Realm.getDefaultInstance();
        try {
            Intrinsics.stringPlus(" ", config);
            Intrinsics.checkNotNullParameter("ConfigSync", "<this>");
            // An empty string, for instance, makes JSONObject throw JSONException, so nothing is
            // stored, though the finally block still runs.
            JSONObject object = new JSONObject(config);
            // The presence of "debug" alone picks the branch: {"debug":[{...}],"live":[{...}]}
            // uses the debug entry. Only index 0 of the chosen array is read, and an empty array
            // throws JSONException.
            if (!object.has("debug")) {
                JSONObject objectData = object.getJSONArray("live").getJSONObject(0);
                // getString throws when a key is missing. A missing "show_time", for example,
                // leaves the api URL and secret already set in RemoteConfigValues while no entries
                // are written.
                String api = objectData.getString("api");
                Intrinsics.checkNotNullExpressionValue(api, "objectData.getString(\"api\")");
                RemoteConfigValues.setApiUrl(api);
                String appSecret = objectData.getString("app_secret");
                Intrinsics.checkNotNullExpressionValue(appSecret, "objectData.getString(\"app_secret\")");
                RemoteConfigValues.setAppSecret(appSecret);
                String showTime = objectData.getString("show_time");
                Intrinsics.checkNotNullExpressionValue(showTime, "objectData.getString(\"show_time\")");
                Intrinsics.checkNotNullParameter(showTime, "<set-?>");
                RemoteConfigValues.showTime = showTime;
                String loadTime = objectData.getString("load_time");
                Intrinsics.checkNotNullExpressionValue(loadTime, "objectData.getString(\"load_time\")");
                Intrinsics.checkNotNullParameter(loadTime, "<set-?>");
                RemoteConfigValues.loadTime = loadTime;
            } else {
                JSONObject objectData = object.getJSONArray("debug").getJSONObject(0);
                String api = objectData.getString("api");
                Intrinsics.checkNotNullExpressionValue(api, "objectData.getString(\"api\")");
                RemoteConfigValues.setApiUrl(api);
                String appSecret = objectData.getString("app_secret");
                Intrinsics.checkNotNullExpressionValue(appSecret, "objectData.getString(\"app_secret\")");
                RemoteConfigValues.setAppSecret(appSecret);
                String showTime = objectData.getString("show_time");
                Intrinsics.checkNotNullExpressionValue(showTime, "objectData.getString(\"show_time\")");
                Intrinsics.checkNotNullParameter(showTime, "<set-?>");
                RemoteConfigValues.showTime = showTime;
                String loadTime = objectData.getString("load_time");
                Intrinsics.checkNotNullExpressionValue(loadTime, "objectData.getString(\"load_time\")");
                Intrinsics.checkNotNullParameter(loadTime, "<set-?>");
                RemoteConfigValues.loadTime = loadTime;
            }
            Intrinsics.checkNotNullExpressionValue(realm, "realm");
            // Fixed ids: 1 api URL, 2 app secret, 5 show time, 6 load time. Ids 3, 4 and 7 always
            // get an empty title. These calls run only after all four values were parsed and set.
            s.X0(realm, remoteDataTask.createEntry(1, RemoteConfigValues.apiUrl));
            s.X0(realm, remoteDataTask.createEntry(2, RemoteConfigValues.appSecret));
            boolean debugMode = RemoteConfigValues.debugMode;
            s.X0(realm, remoteDataTask.createEntry(3, ""));
            s.X0(realm, remoteDataTask.createEntry(4, ""));
            s.X0(realm, remoteDataTask.createEntry(5, RemoteConfigValues.showTime));
            s.X0(realm, remoteDataTask.createEntry(6, RemoteConfigValues.loadTime));
            s.X0(realm, remoteDataTask.createEntry(7, ""));
        } catch (JSONException e) {
            String message = e.getMessage();
            if (message != null) {
                Intrinsics.checkNotNullParameter(message, "<this>");
            }
            e.printStackTrace();
        } catch (Exception e) {
            Intrinsics.checkNotNullParameter("Exception", "<this>");
        } finally {
            // The job is queued even when parsing failed, so a PostConfigTask follows every path
            // through the try. It is skipped only when getAdManager returns null.
            realm.close();
            JobManager jobManager = App.getInstance().getAdManager();
            if (jobManager != null) {
                jobManager.addJobInBackground(new PostConfigTask());
            }
        }
    }
}
