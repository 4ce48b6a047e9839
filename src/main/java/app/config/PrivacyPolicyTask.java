/*
 * Background job that asks the remote service for privacy-policy content and hands it to local
 * storage. onRun builds a request with event_name "privacypolicy", sends it asynchronously through
 * the service from s.V(), and returns at once. The response callback parses the body, requires
 * code 200, opens the default Realm and calls saveContent, which turns data.content into a
 * RealmEntity with id 10 for s.X0. Errors from the response are caught and printed or dropped, not
 * passed back to the job.
 */
package app.config;

import app.database.model.RealmEntity;
import app.network.RemoteService;

import com.birbit.android.jobqueue.Job;
import com.birbit.android.jobqueue.Params;
import com.birbit.android.jobqueue.RetryConstraint;
import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;

import h.x.s;

import io.realm.Realm;

import java.util.Objects;

import kotlin.io.CloseableKt;
import kotlin.jvm.internal.Intrinsics;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class PrivacyPolicyTask extends Job {
    /**
     * No custom retry decision is made: null comes back whatever the throwable or run count.
     */
    @Override
    public RetryConstraint shouldReRunOnThrowable(Throwable throwable, int runCount, int maxRunCount) {
        Intrinsics.checkNotNullParameter(throwable, "throwable");
        return null;
    }

    public PrivacyPolicyTask() {
        super(createOptions());
    }

    /**
     * Priority 100. requireNetwork holds the job until a network is available, and persist keeps
     * it in the queue's persistent store across app restarts.
     */
    private static Params createOptions() {
        Params options = new Params(100);
        options.requireNetwork();
        options.persist();
        return options;
    }

    /**
     * Static, so the response callback can call it with the enclosing task. A null task throws
     * before the try, outside both catches. A missing or non-object "data" raises JSONException,
     * which is printed, and an object without "content" writes nothing.
     */
    public static final void saveContent(PrivacyPolicyTask task, JSONObject object, Realm realm) {
        Objects.requireNonNull(task);
        try {
            JSONObject data = object.getJSONObject("data");
            // Example: {"code":200,"data":{"content":"<p>text</p>"}} yields an entity with title
            // "<p>text</p>" and the fixed id 10, so every save uses the same id 10.
            if (data.has("content")) {
                RealmEntity realmEntity = new RealmEntity();
                String string = data.getString("content");
                Intrinsics.checkNotNullExpressionValue(string, "data.getString(\"content\")");
                realmEntity.setTitle(string);
                realmEntity.id = 10;
                s.X0(realm, realmEntity);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onRun() {
        try {
            try {
                JsonObject request = new JsonObject();
                request.addProperty("event_name", "privacypolicy");
                // When s.V() gives null, no request is made and the job finishes without error.
                RemoteService service = s.V();
                if (service != null) {
                    // onRun() returns before the response, so the job never learns whether the
                    // request succeeded.
                    service.sendRequest(request).enqueue(new Callback<JsonObject>() {
                        @Override
                        public void onFailure(Call<JsonObject> call, Throwable t) {
                            Intrinsics.checkNotNullParameter(call, "call");
                            Intrinsics.checkNotNullParameter(t, "t");
                        }

                        @Override
                        public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                            Intrinsics.checkNotNullParameter(call, "call");
                            Intrinsics.checkNotNullParameter(response, "response");
                            // Non-2xx replies are dropped before any parsing or Realm access.
                            if (!response.isSuccessful()) {
                                return;
                            }
                            try {
                                // A null body becomes the string "null", which JSONObject rejects
                                // with a JSONException that is caught below.
                                JSONObject object = new JSONObject(String.valueOf(response.body()));
                                // getInt throws JSONException when "code" is absent or not
                                // numeric. Any other value, such as 500 inside a successful HTTP
                                // reply, ends the callback silently.
                                if (object.getInt("code") != 200) {
                                    return;
                                }
                                // realm opens only after the code check and goes to closeFinally
                                // with the error or with null on every path.
                                Realm realm = Realm.getDefaultInstance();
                                try {
                                    Intrinsics.checkNotNullExpressionValue(realm, "it");
                                    PrivacyPolicyTask.saveContent(PrivacyPolicyTask.this, object, realm);
                                } catch (Throwable throwable) {
                                    try {
                                        throw throwable;
                                    } catch (Throwable thrown) {
                                        CloseableKt.closeFinally(realm, throwable);
                                        throw thrown;
                                    }
                                }
                                CloseableKt.closeFinally(realm, null);
                            } catch (JSONException e) {
                                Intrinsics.stringPlus("JSONException - ", e);
                                Intrinsics.checkNotNullParameter("PPData_error", "<this>");
                            } catch (Exception e) {
                                Intrinsics.stringPlus("Exception - ", e);
                                Intrinsics.checkNotNullParameter("PPData_error", "<this>");
                            }
                        }
                    });
                }
            } catch (JsonSyntaxException e) {
                Intrinsics.stringPlus("JsonSyntaxException - ", e);
                Intrinsics.checkNotNullParameter("PPData_error", "<this>");
            }
        } finally {
        }
    }

    @Override
    public void onCancel(int i, Throwable throwable) {
    }

    @Override
    public void onAdded() {
    }
}
