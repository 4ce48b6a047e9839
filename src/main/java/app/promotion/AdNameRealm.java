/*
 * Realm record pairing a name with a URL. Accessors a/b read and write the name, and d/g the URL.
 * The constructor sets both to the text "null", so a fresh object never holds Java null in them.
 */
package app.promotion;

import app.ads2.AdNameRealmProxyInterface;

public class AdNameRealm extends io.realm.RealmObject implements AdNameRealmProxyInterface {
    public String name;
    public String url;

    public AdNameRealm() {
        if (this instanceof io.realm.internal.RealmObjectProxy) {
            ((io.realm.internal.RealmObjectProxy) this).realm$injectObjectContext();
        }
        b("null");
        g("null");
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
    public String d() {
        return url;
    }

    @Override
    public void g(String str) {
        url = str;
    }
}
