/*
 * Declares a getter and setter for each of four columns: a placement String, an int count, an int
 * enable value and a list.
 */
package app.ads2;

import io.realm.RealmList;

/** Realm accessors of app.promotion.AdGroupRealm. */
public interface AdGroupRealmProxyInterface {
    String realmGet$placement();
    void realmSet$placement(String value);
    int realmGet$count();
    void realmSet$count(int value);
    int realmGet$enable();
    void realmSet$enable(int value);
    /**
     * The list is a raw RealmList, so this interface does not fix its element type.
     */
    RealmList realmGet$adList();
    void realmSet$adList(RealmList value);
}
