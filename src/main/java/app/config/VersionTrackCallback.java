/*
 * Handles the reply to the install-tracking request that VersionTrackTask sends. On failure it
 * only prints the stack trace. On a response whose JSON code is 200, it passes an entity with id 8
 * and title "2" to s.X0, the same id and value that VersionTrackTask reads and compares.
 */
package app.config;

import app.database.model.RealmEntity;

import com.google.gson.JsonObject;

import h.x.s;

import io.realm.Realm;

import kotlin.jvm.internal.Intrinsics;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class VersionTrackCallback implements Callback<JsonObject> {
    @Override
    public void onFailure(Call<JsonObject> call, Throwable throwable) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(throwable, "t");
        String.valueOf(throwable.getMessage());
        Intrinsics.checkNotNullParameter("VersionTrackData - onFailure", "<this>");
        throwable.printStackTrace();
    }

    @Override
    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(response, "response");
        // The Realm is opened before parsing and closed in the finally block on every path,
        // including an uncaught runtime exception.
        Realm realm = Realm.getDefaultInstance();
        try {
            try {
                // The HTTP status is not checked. A null body becomes the string "null", which
                // fails to parse, and that JSONException is ignored, as is any code other than
                // 200.
                if (new JSONObject(String.valueOf(response.body())).getInt("code") == 200) {
                    RealmEntity realmEntity = new RealmEntity();
                    realmEntity.realmSet$id(8);
                    realmEntity.setTitle("2");
                    Intrinsics.checkNotNullExpressionValue(realm, "realmSub");
                    s.X0(realm, realmEntity);
                    Intrinsics.stringPlus("oldVersion -> ", s.getConfigText(realm, 8));
                    Intrinsics.checkNotNullParameter("onResponse", "<this>");
                }
            } catch (JSONException ignored) {
            }
        } finally {
            realm.close();
        }
    }
}
