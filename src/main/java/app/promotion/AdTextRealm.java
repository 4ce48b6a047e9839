/*
 * Realm record for an ad's title, subtitle, description and placement, saved by
 * AdsLoadedTransaction. Unlike the other records here, all four fields start as empty strings
 * rather than the text "null", so each reports isEmpty() as true on a fresh object.
 */
package app.promotion;

import app.ads2.AdTextRealmProxyInterface;

public class AdTextRealm extends io.realm.RealmObject implements AdTextRealmProxyInterface {
    public String title;
    public String subtitle;
    public String description;
    public String placement;

    public AdTextRealm() {
        // Context injection runs only for Realm proxy instances; plain new objects skip it.
        if (this instanceof io.realm.internal.RealmObjectProxy) {
            ((io.realm.internal.RealmObjectProxy) this).realm$injectObjectContext();
        }
        realmSet$title("");
        realmSet$subtitle("");
        realmSet$description("");
        realmSet$placement("");
    }

    @Override
    public String realmGet$title() {
        return title;
    }

    @Override
    public void realmSet$title(String str) {
        title = str;
    }

    @Override
    public String realmGet$description() {
        return description;
    }

    @Override
    public void realmSet$description(String str) {
        description = str;
    }

    @Override
    public String realmGet$subtitle() {
        return subtitle;
    }

    @Override
    public void realmSet$subtitle(String str) {
        subtitle = str;
    }

    @Override
    public String realmGet$placement() {
        return placement;
    }

    @Override
    public void realmSet$placement(String str) {
        placement = str;
    }
}
