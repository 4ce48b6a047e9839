package app.database;

import app.database.model.RealmEntity;

import app.ads2.y;

public final class RealmSetupTransaction implements y.a {
    public final RealmEntity setUp;

    public RealmSetupTransaction(RealmEntity setUp) {
        this.setUp = setUp;
    }

    /**
     * Each run passes the same entity instance given at construction.
     */
    @Override
    public final void a(y realm) {
        RealmEntity realmEntity = setUp;
        realm.U(realmEntity);
    }
}
