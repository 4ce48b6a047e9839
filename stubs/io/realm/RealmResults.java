// Stand-in for io.realm.RealmResults (Realm Java's runtime is native Android code; see Realm.java).
package io.realm;

import java.util.AbstractList;
import java.util.List;

/** The read-only result of a query: the stored objects that matched when it ran. */
public class RealmResults<E> extends AbstractList<E> {
    private final List<E> items;

    /**
     * A fixed snapshot. Realm's results are live.
     */
    RealmResults(List<E> items) {
        this.items = items;
    }

    @Override
    public E get(int index) {
        return items.get(index);
    }

    @Override
    public int size() {
        return items.size();
    }
}
