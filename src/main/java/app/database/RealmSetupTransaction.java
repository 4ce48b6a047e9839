/*
 * Realm transaction that writes its one entity when executed, inserting it or updating the stored
 * row with the same primary key.
 */
package app.database;

import app.database.model.RealmEntity;

import io.realm.Realm;

public final class RealmSetupTransaction implements Realm.Transaction {
    public final RealmEntity setUp;

    public RealmSetupTransaction(RealmEntity setUp) {
        this.setUp = setUp;
    }

    @Override
    public final void execute(Realm realm) {
        RealmEntity realmEntity = setUp;
        realm.insertOrUpdate(realmEntity);
    }
}
