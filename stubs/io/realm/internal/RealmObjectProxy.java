// Stand-in for io.realm.internal.RealmObjectProxy (Realm Java's runtime is native Android code).
// The in-memory stand-in keeps plain model instances, so no class implements this; the models'
// constructors only test for it.
package io.realm.internal;

public interface RealmObjectProxy {
    void realm$injectObjectContext();
}
