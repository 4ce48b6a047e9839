// Stand-in for io.realm.RealmModel (Realm Java's runtime is native Android code; see Realm.java).
package io.realm;

/** Marker for classes that Realm stores. */
public interface RealmModel {
}
