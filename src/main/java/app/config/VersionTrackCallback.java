package app.config;

import app.database.model.RealmEntity;

import b.g.e.r;

import h.x.s;

import o.y;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles the install-track response; failures are only logged.
 */
public final class VersionTrackCallback implements o.f_2<r> {
    @Override
    public void a(o.d<r> call, Throwable throwable) {
        k.o.b.e.e(call, "call");
        k.o.b.e.e(throwable, "t");
        String.valueOf(throwable.getMessage());
        k.o.b.e.e("VersionTrackData - onFailure", "<this>");
        throwable.printStackTrace();
    }

    @Override
    public void b(o.d<r> call, y<r> response) {
        k.o.b.e.e(call, "call");
        k.o.b.e.e(response, "response");
        i.b.y realm = i.b.y.R();
        try {
            try {
                // Only a body code of 200 stores "2" under id 8, so later runs skip the request.
                // Malformed JSON is ignored, and realm is closed on every path.
                if (new JSONObject(String.valueOf(response.b)).getInt("code") == 200) {
                    RealmEntity realmEntity = new RealmEntity();
                    realmEntity.setId(8);
                    realmEntity.setTitle("2");
                    k.o.b.e.d(realm, "realmSub");
                    s.X0(realm, realmEntity);
                    k.o.b.e.j("oldVersion -> ", s.E(realm, 8));
                    k.o.b.e.e("onResponse", "<this>");
                }
            } catch (JSONException ignored) {
            }
        } finally {
            realm.close();
        }
    }
}
