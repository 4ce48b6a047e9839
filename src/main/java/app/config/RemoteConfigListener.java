package app.config;

import android.util.Log;

import b.g.d.v.q.m_2;

import com.velvatra.mlfilemanager.App;
import com.google.android.gms.common.util.BiConsumer;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import h.x.s;

import app.ads2.y;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Runs when the remote config fetch chain completes, whether it succeeded or failed; the task
 * result itself is never inspected.
 */
public final class RemoteConfigListener implements OnCompleteListener {
    public final RemoteDataTask remoteDataTask;
    public final b.g.d.v.j_2 remoteConfig;

    public RemoteConfigListener(RemoteDataTask remoteDataTask, b.g.d.v.j_2 remoteConfig) {
        this.remoteDataTask = remoteDataTask;
        this.remoteConfig = remoteConfig;
    }

    @Override // com.google.android.gms.tasks.OnCompleteListener
    public final void onComplete(Task task) {
        RemoteDataTask remoteDataTask = this.remoteDataTask;
        b.g.d.v.j_2 remoteConfig = this.remoteConfig;
        k.o.b.e.e(remoteDataTask, "this$0");
        k.o.b.e.e(remoteConfig, "$firebaseRemoteConfig");
        k.o.b.e.e(task, "it");
        // reads "app_l" from the active values, falling back to the defaults
        m_2 handler = remoteConfig.g;
        b.g.d.v.q.k_2 activeContainer = m_2.a(handler.c);
        String defaultValue = null;
        String config;
        if (activeContainer != null) {
            try {
                config = activeContainer.c.getString("app_l");
            } catch (JSONException e) {
                config = null;
            }
        } else {
            config = null;
        }
        // When an active value exists, each registered listener gets the active container on
        // handler.b_4, while holding the lock on handler.a.
        if (config != null) {
            b.g.d.v.q.k_2 container = m_2.a(handler.c);
            if (container != null) {
                synchronized (handler.a) {
                    for (BiConsumer listener : handler.a) {
                        handler.b_4.execute(() -> listener.accept("app_l", container));
                    }
                }
            }
        } else {
            // With no active value, the defaults container is tried; if it also lacks "app_l", a
            // warning is logged and config becomes the empty string.
            b.g.d.v.q.k_2 container = m_2.a(handler.d);
            if (container != null) {
                try {
                    defaultValue = container.c.getString("app_l");
                } catch (JSONException e) {
                }
            }
            if (defaultValue != null) {
                config = defaultValue;
            } else {
                Log.w("FirebaseRemoteConfig",
                        String.format("No value of type '%s' exists for parameter key '%s'.", "String", "app_l"));
                // An empty string makes new JSONObject throw JSONException below, so no entries
                // are written on this path.
                config = "";
            }
        }
        k.o.b.e.d(config, "firebaseRemoteConfig.getString(\"app_l\")");
        y realm = y.R();
        try {
            k.o.b.e.j(" ", config);
            k.o.b.e.e("ConfigSync", "<this>");
            JSONObject object = new JSONObject(config);
            // A "debug" array takes precedence over "live", and only element 0 is read; a missing
            // key throws JSONException before any entry is written.
            if (!object.has("debug")) {
                JSONObject objectData = object.getJSONArray("live").getJSONObject(0);
                String api = objectData.getString("api");
                k.o.b.e.d(api, "objectData.getString(\"api\")");
                RemoteConfigValues.setApiUrl(api);
                String appSecret = objectData.getString("app_secret");
                k.o.b.e.d(appSecret, "objectData.getString(\"app_secret\")");
                RemoteConfigValues.setAppSecret(appSecret);
                String showTime = objectData.getString("show_time");
                k.o.b.e.d(showTime, "objectData.getString(\"show_time\")");
                k.o.b.e.e(showTime, "<set-?>");
                RemoteConfigValues.showTime = showTime;
                String loadTime = objectData.getString("load_time");
                k.o.b.e.d(loadTime, "objectData.getString(\"load_time\")");
                k.o.b.e.e(loadTime, "<set-?>");
                RemoteConfigValues.loadTime = loadTime;
            } else {
                JSONObject objectData = object.getJSONArray("debug").getJSONObject(0);
                String api = objectData.getString("api");
                k.o.b.e.d(api, "objectData.getString(\"api\")");
                RemoteConfigValues.setApiUrl(api);
                String appSecret = objectData.getString("app_secret");
                k.o.b.e.d(appSecret, "objectData.getString(\"app_secret\")");
                RemoteConfigValues.setAppSecret(appSecret);
                String showTime = objectData.getString("show_time");
                k.o.b.e.d(showTime, "objectData.getString(\"show_time\")");
                k.o.b.e.e(showTime, "<set-?>");
                RemoteConfigValues.showTime = showTime;
                String loadTime = objectData.getString("load_time");
                k.o.b.e.d(loadTime, "objectData.getString(\"load_time\")");
                k.o.b.e.e(loadTime, "<set-?>");
                RemoteConfigValues.loadTime = loadTime;
            }
            k.o.b.e.d(realm, "realm");
            // Entries use fixed ids 1 to 7; ids 3, 4 and 7 always receive empty strings.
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
                k.o.b.e.e(message, "<this>");
            }
            e.printStackTrace();
        } catch (Exception e) {
            k.o.b.e.e("Exception", "<this>");
        } finally {
            b.d.a.a.j_2 jobManager = App.getInstance().getJobManager();
            if (jobManager != null) {
                jobManager.a(new PostConfigTask());
            }
        }
    }
}
