package app.promotion;

import app.ads2.AdTextRealmProxyInterface;

/**
 * Text fields of an ad: title, subtitle, description and placement.
 */
public class AdTextRealm extends io.realm.RealmObject implements AdTextRealmProxyInterface {
    public String title;
    public String subtitle;
    public String description;
    public String placement;

    public AdTextRealm() {
        // This call runs before any default is written.
        if (this instanceof io.realm.internal.RealmObjectProxy) {
            ((io.realm.internal.RealmObjectProxy) this).realm$injectObjectContext();
        }
        // Defaults go through the virtual setters, so an overriding subclass receives them. New
        // objects start with empty strings, not Java null.
        b("");
        h("");
        e("");
        realmSet$placement("");
    }

    @Override
    public String a() {
        return title;
    }

    @Override
    public void b(String str) {
        title = str;
    }

    @Override
    public String c() {
        return description;
    }

    @Override
    public void e(String str) {
        description = str;
    }

    @Override
    public String f() {
        return subtitle;
    }

    @Override
    public void h(String str) {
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
