// Stand-in for io.realm.RealmList (Realm Java's runtime is native Android code; see Realm.java).
package io.realm;

import java.util.ArrayList;

/** A model's list field: a plain mutable list that can be queried with where(). */
public class RealmList<E> extends ArrayList<E> {
    Class<?> type; // element class, known once the list has been stored or copied

    /** A query over this list's items, in list order. */
    @SuppressWarnings("unchecked")
    public RealmQuery<E> where() {
        // Works on unmanaged lists too. Realm throws there.
        Class<?> c = type != null ? type : isEmpty() ? null : get(0).getClass();
        return new RealmQuery<>(null, (Class<E>) c, new ArrayList<>(this));
    }
}
