package app.ads2;

import io.realm.RealmList;

/** Realm accessors of MstLiveAds; one getter and setter pair per column. */
public interface MstLiveAdsProxyInterface {
    String realmGet$adName();
    void realmSet$adName(String value);
    int realmGet$count();
    void realmSet$count(int value);
    int realmGet$enable();
    void realmSet$enable(int value);
    /**
     * A raw RealmList, so the element type is not checked at compile time.
     */
    RealmList realmGet$liveAdsChild();
    void realmSet$liveAdsChild(RealmList value);
}
