/*
 * Realm record holding a name, a source and an integer count, read and written through
 * single-letter accessors: a/b for name, i/x for source, v/m for count.
 */
package app.promotion;

import app.ads2.AdCountRealmProxyInterface;

public class AdCountRealm extends io.realm.RealmObject implements AdCountRealmProxyInterface {
    public String name;
    public String source;
    public int count;

    public AdCountRealm() {
        // Context injection runs only for Realm proxy instances; a plain new object skips it.
        if (this instanceof io.realm.internal.RealmObjectProxy) {
            ((io.realm.internal.RealmObjectProxy) this).realm$injectObjectContext();
        }
        b("null");
        x("null");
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
    public String i() {
        return source;
    }

    @Override
    public void m(int i) {
        count = i;
    }

    @Override
    public int v() {
        return count;
    }

    @Override
    public void x(String str) {
        source = str;
    }
}
