/*
 * Realm transaction that writes one AdTextRealm with insertOrUpdate. execute writes through the
 * Realm captured at construction rather than the one it is handed.
 */
package app.promotion;

import io.realm.Realm;

public final class AdsLoadedTransaction implements Realm.Transaction {
    public final Realm realm;
    public final AdTextRealm adsItem;

    @Override
    public final void execute(Realm targetRealm) {
        Realm targetRealm2 = this.realm;
        AdTextRealm adTextRealm = this.adsItem;
        targetRealm2.insertOrUpdate(adTextRealm);
    }

    public AdsLoadedTransaction(Realm targetRealm, AdTextRealm adTextRealm) {
        this.realm = targetRealm;
        this.adsItem = adTextRealm;
    }
}
