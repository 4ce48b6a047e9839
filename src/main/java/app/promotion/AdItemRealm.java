package app.promotion;

import app.ads2.AdItemRealmProxyInterface;

/**
 * One ad entry with a name, URL, icon and enable flag.
 */
public class AdItemRealm extends io.realm.RealmObject implements AdItemRealmProxyInterface {
    public String name;
    public String url;
    public String icon;
    public int enable;

    public AdItemRealm() {
        if (this instanceof io.realm.internal.RealmObjectProxy) {
            ((io.realm.internal.RealmObjectProxy) this).realm$injectObjectContext();
        }
        // b sets name, h sets url and e sets icon. Each starts as the text "null", and enable
        // starts at 0.
        b("null");
        h("null");
        e("null");
    }

    @Override
    public String a() {
        return name;
    }

    @Override
    public void b(String str) {
        name = str;
    }

    @Override
    public String c() {
        return icon;
    }

    @Override
    public void e(String str) {
        icon = str;
    }

    @Override
    public String f() {
        return url;
    }

    @Override
    public void h(String str) {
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
