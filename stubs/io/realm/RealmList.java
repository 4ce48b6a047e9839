// Stand-in for io.realm.RealmList (Realm Java's runtime is native Android code; see Realm.java).
package io.realm;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

/** A model's list field: a plain mutable list that can be queried with where(). */
public class RealmList<E> extends AbstractList<E> {
    private final List<E> items = new ArrayList<>();
    Class<?> type; // element class, known once the list has been stored or copied

    public RealmList() {
    }

    @Override
    public E get(int index) {
        return items.get(index);
    }

    @Override
    public int size() {
        return items.size();
    }

    @Override
    public void add(int index, E element) {
        items.add(index, element);
    }

    @Override
    public E set(int index, E element) {
        return items.set(index, element);
    }

    @Override
    public E remove(int index) {
        return items.remove(index);
    }

    /** A query over this list's items, in list order. */
    @SuppressWarnings("unchecked")
    public RealmQuery<E> where() {
        Class<?> c = type != null ? type : items.isEmpty() ? null : items.get(0).getClass();
        return new RealmQuery<>(null, (Class<E>) c, new ArrayList<>(items));
    }
}
