// Part of the in-memory stand-in for Realm Java's runtime (see Realm.java): the shared stores
// and the reflection that copies and reads model fields.
package io.realm;

import io.realm.annotations.PrimaryKey;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

final class Store {
    private static final Map<String, Store> STORES = new HashMap<>();

    // Instance fields of a model class, up to RealmObject.
    private static final ClassValue<List<Field>> FIELDS = new ClassValue<>() {
        @Override
        protected List<Field> computeValue(Class<?> type) {
            List<Field> fields = new ArrayList<>();
            for (Class<?> c = type; c != null && c != RealmObject.class && c != Object.class; c = c.getSuperclass()) {
                for (Field f : c.getDeclaredFields()) {
                    if (!Modifier.isStatic(f.getModifiers()) && !f.isSynthetic()) {
                        f.setAccessible(true);
                        fields.add(f);
                    }
                }
            }
            return fields;
        }
    };

    private final Map<Class<?>, List<Object>> tables = new HashMap<>();

    static synchronized Store named(String name) {
        return STORES.computeIfAbsent(name, n -> new Store());
    }

    synchronized void upsert(Object object) {
        List<Object> table = tables.computeIfAbsent(object.getClass(), c -> new ArrayList<>());
        for (Field f : FIELDS.get(object.getClass())) {
            if (f.isAnnotationPresent(PrimaryKey.class)) {
                Object key = get(f, object);
                for (Object stored : table) {
                    if (Objects.equals(get(f, stored), key)) {
                        copyInto(object, stored);
                        return;
                    }
                }
            }
        }
        table.add(copy(object));
    }

    @SuppressWarnings("unchecked")
    synchronized <E> List<E> all(Class<E> type) {
        // The list is new, but its objects are shared with the store.
        return new ArrayList<>((List<E>) tables.getOrDefault(type, List.of()));
    }

    /** The named field of a model class; IllegalArgumentException when it has none. */
    static Field field(Class<?> type, String name) {
        for (Field f : FIELDS.get(type)) {
            if (f.getName().equals(name)) {
                return f;
            }
        }
        throw new IllegalArgumentException("Field '" + name + "' does not exist in class " + type.getSimpleName());
    }

    static Object get(Field f, Object o) {
        try {
            return f.get(o);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A detached deep copy: linked models and RealmList elements are copied too. */
    @SuppressWarnings("unchecked")
    static <E> E copy(E object) {
        try {
            var ctor = object.getClass().getDeclaredConstructor();
            ctor.setAccessible(true);
            E copy = (E) ctor.newInstance();
            copyInto(object, copy);
            return copy;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot copy " + object.getClass().getName(), e);
        }
    }

    private static void copyInto(Object from, Object to) {
        try {
            for (Field f : FIELDS.get(from.getClass())) {
                Object v = f.get(from);
                if (v instanceof RealmList<?> list) {
                    RealmList<Object> copy = new RealmList<>();
                    copy.type = elementType(f.getGenericType());
                    for (Object e : list) {
                        copy.add(e instanceof RealmModel ? copy(e) : e);
                    }
                    v = copy;
                } else if (v instanceof RealmModel) {
                    // Linked models live only inside their parent, not in their own table, so
                    // where() on their class misses them. Realm stores them too.
                    v = copy(v);
                }
                f.set(to, v);
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Class<?> elementType(Type t) {
        if (t instanceof ParameterizedType p && p.getActualTypeArguments()[0] instanceof Class<?> c) {
            return c;
        }
        return null;
    }
}
