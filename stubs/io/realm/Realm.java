// Stand-in for io.realm.Realm. Realm Java's runtime is native Android code that can't run here,
// so this stand-in keeps objects in memory: one store per configuration name, shared by every
// instance and thread, gone when the process ends.
package io.realm;

import android.content.Context;
import java.io.Closeable;
import java.util.ArrayList;
import java.util.List;

public final class Realm implements Closeable {
    /** The body of a write transaction. */
    public interface Transaction {
        void execute(Realm realm);
    }

    private static boolean initialized;
    private static RealmConfiguration defaultConfiguration;

    private final Store store;
    private boolean closed;
    private boolean inTransaction;

    private Realm(Store store) {
        this.store = store;
    }

    /** Must run before any configuration or instance is made; the context is not needed in memory. */
    public static synchronized void init(Context context, String userAgent) {
        initialized = true;
        if (defaultConfiguration == null) {
            defaultConfiguration = new RealmConfiguration.Builder().build();
        }
    }

    static synchronized boolean initialized() {
        return initialized;
    }

    public static synchronized void setDefaultConfiguration(RealmConfiguration configuration) {
        if (configuration == null) {
            throw new IllegalArgumentException("A non-null RealmConfiguration must be provided");
        }
        defaultConfiguration = configuration;
    }

    public static Realm getDefaultInstance() {
        RealmConfiguration configuration;
        synchronized (Realm.class) {
            configuration = defaultConfiguration;
        }
        if (configuration == null) {
            throw new IllegalStateException("Call Realm.init(Context) before calling this method.");
        }
        // Each call gives a new instance here. Realm returns one reference-counted instance per
        // thread.
        return new Realm(Store.named(configuration.name));
    }

    /** Runs the transaction holding the store's write lock; writes made before an exception stay. */
    public void executeTransaction(Transaction transaction) {
        checkOpen();
        if (transaction == null) {
            throw new IllegalArgumentException("Transaction should not be null");
        }
        synchronized (store) {
            if (inTransaction) {
                throw new IllegalStateException("The Realm is already in a write transaction");
            }
            inTransaction = true;
            try {
                transaction.execute(this);
            } finally {
                inTransaction = false;
            }
        }
    }

    /** Stores a detached copy; an object with an equal @PrimaryKey is updated in place instead. */
    public void insertOrUpdate(RealmModel object) {
        checkOpen();
        if (object == null) {
            throw new IllegalArgumentException("Null object cannot be inserted into Realm.");
        }
        if (!inTransaction) {
            throw new IllegalStateException("Changing Realm data can only be done from inside a transaction.");
        }
        store.upsert(object);
    }

    public <E extends RealmModel> RealmQuery<E> where(Class<E> clazz) {
        checkOpen();
        return new RealmQuery<>(this, clazz, null);
    }

    /** Detached deep copies that stay usable after this instance is closed. */
    public <E extends RealmModel> List<E> copyFromRealm(Iterable<E> realmObjects) {
        checkOpen();
        List<E> copies = new ArrayList<>();
        synchronized (store) {
            for (E e : realmObjects) {
                copies.add(Store.copy(e));
            }
        }
        return copies;
    }

    <E> List<E> all(Class<E> clazz) {
        checkOpen();
        return store.all(clazz);
    }

    /**
     * Only closing is checked. Realm also throws when an instance is used off the thread that
     * opened it.
     */
    void checkOpen() {
        if (closed) {
            throw new IllegalStateException("This Realm instance has already been closed, making it unusable.");
        }
    }

    @Override
    public void close() {
        closed = true;
    }
}
