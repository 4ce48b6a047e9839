/*
 * Realm record for one ad entry with a name, a URL, an icon and an integer enable flag;
 * AdGroupRealm keeps these in its adList. In this class the realmGet$/realmSet$ pairs are plain
 * field reads and writes.
 */
package app.promotion;

import app.ads2.AdItemRealmProxyInterface;

public class AdItemRealm extends io.realm.RealmObject implements AdItemRealmProxyInterface {
    public String name;
    public String url;
    public String icon;
    public int enable;

    public AdItemRealm() {
        // Only a Realm proxy subclass gets its object context injected; a plain new AdItemRealm
        // skips this step.
        if (this instanceof io.realm.internal.RealmObjectProxy) {
            ((io.realm.internal.RealmObjectProxy) this).realm$injectObjectContext();
        }
        // name, url and icon each start as the text "null", and enable starts at 0.
        realmSet$name("null");
        realmSet$url("null");
        realmSet$icon("null");
    }

    @Override
    public String realmGet$name() {
        return name;
    }

    @Override
    public void realmSet$name(String str) {
        name = str;
    }

    @Override
    public String realmGet$icon() {
        return icon;
    }

    @Override
    public void realmSet$icon(String str) {
        icon = str;
    }

    @Override
    public String realmGet$url() {
        return url;
    }

    @Override
    public void realmSet$url(String str) {
        url = str;
    }

    @Override
    public int realmGet$enable() {
        return enable;
    }

    @Override
    public void realmSet$enable(int i) {
        enable = i;
    }
}
