/*
 * Realm record for one ad placement: a count, an enable flag and a list of AdItemRealm entries,
 * keyed by placement. MstAdsTransaction saves it with insertOrUpdate, so saving a group whose
 * placement already exists replaces that row instead of adding a new one.
 */
package app.promotion;

import app.ads2.AdGroupRealmProxyInterface;

public class AdGroupRealm extends io.realm.RealmObject implements AdGroupRealmProxyInterface {
    /**
     * Primary key. Every new object starts with the text "null" here, so two unsaved groups left
     * at the default would claim the same key.
     */
    @io.realm.annotations.PrimaryKey
    public String placement;
    public int count;
    public int enable;
    public io.realm.RealmList<AdItemRealm> adList;

    public AdGroupRealm() {
        if (this instanceof io.realm.internal.RealmObjectProxy) {
            ((io.realm.internal.RealmObjectProxy) this).realm$injectObjectContext();
        }
        realmSet$placement("null");
        // A fresh empty list, so realmGet$adList() never returns null for a new object.
        realmSet$adList(new io.realm.RealmList<>());
    }

    @Override
    public io.realm.RealmList<AdItemRealm> realmGet$adList() {
        return adList;
    }

    @Override
    public int realmGet$count() {
        return count;
    }

    @Override
    public int realmGet$enable() {
        return enable;
    }

    @Override
    public String realmGet$placement() {
        return placement;
    }

    @Override
    public void realmSet$count(int i) {
        count = i;
    }

    @Override
    public void realmSet$enable(int i) {
        enable = i;
    }

    @Override
    public void realmSet$placement(String str) {
        placement = str;
    }

    @Override
    public void realmSet$adList(io.realm.RealmList list) {
        adList = list;
    }
}
