// Stand-in for io.realm.RealmQuery (Realm Java's runtime is native Android code; see Realm.java).
package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.function.Predicate;

/** Conditions on fields read by name; all conditions must hold (and() only joins them). */
public class RealmQuery<E> {
    private final Realm realm;       // set for Realm.where, null for RealmList.where
    private final Class<E> type;     // null only for an empty list of unknown type
    private final List<E> items;     // the list's items, or null to read the store
    private final List<Predicate<Object>> conditions = new ArrayList<>();

    RealmQuery(Realm realm, Class<E> type, List<E> items) {
        this.realm = realm;
        this.type = type;
        this.items = items;
    }

    public RealmQuery<E> equalTo(String fieldName, String value) {
        return condition(fieldName, false, value, false);
    }

    public RealmQuery<E> equalTo(String fieldName, Integer value) {
        return condition(fieldName, true, value, false);
    }

    public RealmQuery<E> notEqualTo(String fieldName, String value) {
        return condition(fieldName, false, value, true);
    }

    public RealmQuery<E> and() {
        return this;
    }

    /** The first match, or null. */
    public E findFirst() {
        List<E> found = find();
        return found.isEmpty() ? null : found.get(0);
    }

    public RealmResults<E> findAll() {
        return new RealmResults<>(find());
    }

    private RealmQuery<E> condition(String name, boolean integer, Object value, boolean negate) {
        if (type == null) {
            return this; // nothing to match
        }
        Field f = Store.field(type, name);
        Class<?> t = f.getType();
        boolean fits = integer
                ? t == int.class || t == Integer.class || t == long.class || t == Long.class || t == short.class
                || t == Short.class || t == byte.class || t == Byte.class
                : t == String.class;
        if (!fits) {
            throw new IllegalArgumentException("Field '" + name + "' of " + type.getSimpleName() + " is not a "
                    + (integer ? "integer" : "String"));
        }
        Object wanted = value instanceof Number n ? (Object) n.longValue() : value;
        conditions.add(o -> {
            Object v = Store.get(f, o);
            return negate != Objects.equals(v instanceof Number n ? (Object) n.longValue() : v, wanted);
        });
        return this;
    }

    private List<E> find() {
        // Results are the stored objects themselves. Changing one outside a transaction alters the
        // store, where Realm would throw.
        List<E> source = items != null ? items : realm.all(type);
        List<E> found = new ArrayList<>();
        for (E e : source) {
            if (conditions.stream().allMatch(c -> c.test(e))) {
                found.add(e);
            }
        }
        return found;
    }
}
