package app.config;

import app.network.RemoteService;

import b.d.a.a.m_2;
import b.d.a.a.o_2;
import b.g.e.r;

import h.x.s;

import app.ads2.y;

public final class VersionTrackTask extends b.d.a.a.h_2 {
    @Override // b.d.a.a.h_2
    public void c(int i, Throwable throwable) {
    }

    @Override // b.d.a.a.h_2
    public void d() {
    }

    public VersionTrackTask() {
        super(createOptions());
    }

    /**
     * Same job options as the other config tasks: m_2(100), a() applied, and b set to true.
     */
    private static m_2 createOptions() {
        m_2 options = new m_2(100);
        options.a();
        options.b = true;
        return options;
    }

    @Override // b.d.a.a.h_2
    public o_2 e(Throwable throwable, int runCount, int maxRunCount) {
        k.o.b.e.e(throwable, "throwable");
        return null;
    }

    @Override // b.d.a.a.h_2
    public void b() {
        y realm = y.R();
        try {
            k.o.b.e.d(realm, "realm");
            // Entry id 8 holds the version the server last acknowledged; when it is "2", nothing
            // is sent.
            String oldVersion = s.E(realm, 8);
            k.o.b.e.e("VersionTrackData", "<this>");
            if (!k.o.b.e.a(oldVersion, "2")) {
                r request = new r();
                request.b("event_name", "installtrack");
                request.b("app_version", "2");
                // The stored placeholders "null" and "NO_DATA_FOUND" are sent as an empty old
                // version.
                request.b("app_old_version", k.o.b.e.a(oldVersion, "null") || k.o.b.e.a(oldVersion, "NO_DATA_FOUND") ? "" : oldVersion);
                RemoteService service = s.V();
                if (service != null) {
                    service.sendRequest(request).s(new VersionTrackCallback());
                }
            }
        } catch (Throwable throwable) {
            try {
                throw throwable;
            } catch (Throwable thrown) {
                // realm is passed to K with the thrown error on failure and with null on success.
                b.g.b.b.r2.m_2.K(realm, throwable);
                throw thrown;
            }
        }
        b.g.b.b.r2.m_2.K(realm, null);
    }
}
