package app.config;

import app.database.model.RealmEntity;

import b.d.a.a.m_2;
import b.g.d.v.a;
import b.g.d.v.o_2;
import b.g.d.v.p;

import com.google.android.gms.tasks.Tasks;

public final class RemoteDataTask extends b.d.a.a.h_2 {
    @Override // b.d.a.a.h_2
    public b.d.a.a.o_2 e(Throwable throwable, int runCount, int maxRunCount) {
        k.o.b.e.e(throwable, "throwable");
        return null;
    }

    public RemoteDataTask() {
        super(createOptions());
    }

    private static m_2 createOptions() {
        m_2 options = new m_2(100);
        options.a();
        options.b = true;
        return options;
    }

    @Override // b.d.a.a.h_2
    public void c(int i, Throwable throwable) {
    }

    /**
     * Builds an entry with the given id and text; data must not be null.
     */
    public final RealmEntity createEntry(int i, String data) {
        k.o.b.e.e(data, "data");
        RealmEntity realmEntity = new RealmEntity();
        realmEntity.setId(i);
        realmEntity.setTitle(data);
        return realmEntity;
    }

    /**
     * The fetch starts from d(), and b() does nothing.
     */
    @Override // b.d.a.a.h_2
    public void d() {
        k.o.b.e.e("RemoteData_", "<this>");
        b.g.d.g_2 firebaseApp = b.g.d.g_2.b();
        firebaseApp.a();
        b.g.d.v.j_2 remoteConfig = firebaseApp.g.a(p.class).c();
        k.o.b.e.d(remoteConfig, "getInstance()");
        o_2.b_2 settingsBuilder = new o_2.b_2();
        // Minimum fetch interval of 3600 seconds, or one hour, so runs within that hour reuse
        // cached values.
        settingsBuilder.a = 3600L;
        o_2 settings = new o_2(settingsBuilder, null);
        k.o.b.e.d(settings, "Builder()\n            .setMinimumFetchIntervalInSeconds(3600)\n            .build()");
        Tasks.call(remoteConfig.b, new a(remoteConfig, settings));
        b.g.d.v.q.l_2 fetchHandler = remoteConfig.f;
        // The interval is read from stored settings, or l_2.a_4 if none is stored. The settings
        // write at 515 is asynchronous and may not be visible yet. RemoteConfigListener runs after
        // the whole chain completes.
        long fetchInterval = fetchHandler.j.c.getLong("minimum_fetch_interval_in_seconds", b.g.d.v.q.l_2.a_4);
        fetchHandler.h.b().continueWithTask(fetchHandler.e, new b.g.d.v.q.d(fetchHandler, fetchInterval)).onSuccessTask(b.g.d.v.b_2.a).onSuccessTask(remoteConfig.b, new b.g.d.v.c(remoteConfig)).addOnCompleteListener(new RemoteConfigListener(this, remoteConfig));
    }

    @Override // b.d.a.a.h_2
    public void b() {
    }
}
