// Stand-in for io.realm.RealmObject (Realm Java's runtime is native Android code; see Realm.java).
package io.realm;

/** Base class of every stored model. */
public abstract class RealmObject implements RealmModel {
}
