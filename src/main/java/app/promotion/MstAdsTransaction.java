/*
 * Realm transaction that saves one AdGroupRealm through the Realm captured at construction.
 * Because placement is the primary key, insertOrUpdate overwrites an existing group with the same
 * placement instead of adding another.
 */
package app.promotion;

import io.realm.Realm;

public final class MstAdsTransaction implements Realm.Transaction {
    public final Realm realm;
    public final AdGroupRealm mstAppAds;

    public MstAdsTransaction(Realm targetRealm, AdGroupRealm adGroupRealm) {
        this.realm = targetRealm;
        this.mstAppAds = adGroupRealm;
    }

    @Override
    public final void execute(Realm targetRealm) {
        Realm targetRealm2 = this.realm;
        AdGroupRealm adGroupRealm = this.mstAppAds;
        targetRealm2.insertOrUpdate(adGroupRealm);
    }
}
