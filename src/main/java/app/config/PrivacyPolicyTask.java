package app.config;

import app.database.model.RealmEntity;
import app.network.RemoteService;

import b.d.a.a.m_2;
import b.d.a.a.o_2;
import b.g.e.r;
import b.g.e.w;

import h.x.s;

import app.ads2.y;

import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public final class PrivacyPolicyTask extends b.d.a.a.h_2 {
    @Override // b.d.a.a.h_2
    public o_2 e(Throwable throwable, int runCount, int maxRunCount) {
        k.o.b.e.e(throwable, "throwable");
        return null;
    }

    public PrivacyPolicyTask() {
        super(createOptions());
    }

    private static m_2 createOptions() {
        m_2 options = new m_2(100);
        options.a();
        options.b = true;
        return options;
    }

    /**
     * Stores data.content under id 10 when present. A missing "data" object throws JSONException,
     * which is printed, not rethrown.
     */
    public static final void saveContent(PrivacyPolicyTask task, JSONObject object, y realm) {
        Objects.requireNonNull(task);
        try {
            JSONObject data = object.getJSONObject("data");
            // Without "content", nothing is written for id 10.
            if (data.has("content")) {
                RealmEntity realmEntity = new RealmEntity();
                String string = data.getString("content");
                k.o.b.e.d(string, "data.getString(\"content\")");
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

    @Override // b.d.a.a.h_2
    public void b() {
        try {
            try {
                r request = new r();
                request.b("event_name", "privacypolicy");
                RemoteService service = s.V();
                if (service != null) {
                    // b() returns before the response arrives, so the job never learns whether the
                    // request succeeded.
                    service.sendRequest(request).s(new o.f_2<r>() {
                        @Override
                        public void a(o.d<r> call, Throwable t) {
                            k.o.b.e.e(call, "call");
                            k.o.b.e.e(t, "t");
                        }

                        @Override
                        public void b(o.d<r> call, o.y<r> response) {
                            k.o.b.e.e(call, "call");
                            k.o.b.e.e(response, "response");
                            // Unsuccessful HTTP responses, and bodies whose code is not 200,
                            // return before realm is opened.
                            if (!response.a()) {
                                return;
                            }
                            try {
                                JSONObject object = new JSONObject(String.valueOf(response.b));
                                if (object.getInt("code") != 200) {
                                    return;
                                }
                                // realm is opened only after the code check and is passed to K
                                // with the error or with null on every path.
                                y realm = y.R();
                                try {
                                    k.o.b.e.d(realm, "it");
                                    PrivacyPolicyTask.saveContent(PrivacyPolicyTask.this, object, realm);
                                } catch (Throwable throwable) {
                                    try {
                                        throw throwable;
                                    } catch (Throwable thrown) {
                                        b.g.b.b.r2.m_2.K(realm, throwable);
                                        throw thrown;
                                    }
                                }
                                b.g.b.b.r2.m_2.K(realm, null);
                            } catch (JSONException e) {
                                k.o.b.e.j("JSONException - ", e);
                                k.o.b.e.e("PPData_error", "<this>");
                            } catch (Exception e) {
                                k.o.b.e.j("Exception - ", e);
                                k.o.b.e.e("PPData_error", "<this>");
                            }
                        }
                    });
                }
            } catch (w e) {
                k.o.b.e.j("JsonSyntaxException - ", e);
                k.o.b.e.e("PPData_error", "<this>");
            }
        } finally {
        }
    }

    @Override // b.d.a.a.h_2
    public void c(int i, Throwable throwable) {
    }

    @Override // b.d.a.a.h_2
    public void d() {
    }
}
