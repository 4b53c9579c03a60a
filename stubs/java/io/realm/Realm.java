// Stand-in for Realm Java 10 (io.realm): the real library needs Android's native libraries and can't run
// on the JVM, so a Realm here is a handle on an in-memory store (RealmStore) shared by every Realm of the
// same configuration in the process: only the members this app calls.
package io.realm;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.Closeable;
import java.util.IdentityHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Instances here can be used from any thread, unlike Realm, which binds an instance to the thread
 * that opened it and throws IllegalStateException when another thread uses it.
 */
public class Realm implements Closeable {
    static final String DEFAULT_REALM_NAME = "default.realm";

    private static final ExecutorService ASYNC_TRANSACTIONS = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "realm-async-transaction");
        thread.setDaemon(true);
        return thread;
    });

    private static Context applicationContext;
    private static RealmConfiguration defaultConfiguration;

    private final RealmConfiguration configuration;
    private final RealmStore store;
    private volatile boolean closed;
    private boolean beganTransaction;

    public interface Transaction {
        void execute(Realm realm);
    }

    private Realm(RealmConfiguration configuration) {
        this.configuration = configuration;
        this.store = RealmStore.forPath(configuration.getPath());
    }

    public static synchronized void init(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("Non-null context required.");
        }
        Context app = context.getApplicationContext();
        applicationContext = app != null ? app : context;
        defaultConfiguration = new RealmConfiguration.Builder().build();
    }

    static synchronized Context getApplicationContext() {
        if (applicationContext == null) {
            throw new IllegalStateException("Call `Realm.init(Context)` before creating a RealmConfiguration");
        }
        return applicationContext;
    }

    public static synchronized void setDefaultConfiguration(RealmConfiguration configuration) {
        if (configuration == null) {
            throw new IllegalArgumentException("A non-null RealmConfiguration must be provided");
        }
        defaultConfiguration = configuration;
    }

    /**
     * Each call builds a new instance, unlike Realm, which hands back the calling thread's cached,
     * reference-counted instance for the configuration.
     */
    public static synchronized Realm getDefaultInstance() {
        if (defaultConfiguration == null) {
            throw new IllegalStateException("Call `Realm.init(Context)` before calling this method.");
        }
        return new Realm(defaultConfiguration);
    }

    public <E extends RealmModel> RealmQuery<E> where(Class<E> clazz) {
        checkOpen();
        return new RealmQuery<>(store, clazz);
    }

    public void beginTransaction() {
        checkOpen();
        store.begin();
        beganTransaction = true;
    }

    public void commitTransaction() {
        checkOpen();
        beganTransaction = false;
        store.commit();
    }

    public void cancelTransaction() {
        checkOpen();
        beganTransaction = false;
        store.cancel();
    }

    public boolean isInTransaction() {
        return !closed && store.inTransaction();
    }

    public void executeTransaction(Transaction transaction) {
        if (transaction == null) {
            throw new IllegalArgumentException("Transaction should not be null");
        }
        beginTransaction();
        try {
            transaction.execute(this);
            commitTransaction();
        } catch (Throwable e) {
            if (isInTransaction()) {
                cancelTransaction();
            }
            throw e;
        }
    }

    // Runs the transaction on a background thread with its own Realm. As in Realm, a failure without an
    // error callback is rethrown on the calling thread's looper.
    public void executeTransactionAsync(final Transaction transaction) {
        checkOpen();
        if (transaction == null) {
            throw new IllegalArgumentException("Transaction should not be null");
        }
        Looper looper = Looper.myLooper();
        final Handler caller = looper != null ? new Handler(looper) : null;
        ASYNC_TRANSACTIONS.execute(() -> {
            Realm background = new Realm(configuration);
            try {
                background.executeTransaction(transaction);
            } catch (final RuntimeException | Error e) {
                if (caller == null) {
                    throw e;
                }
                caller.post(() -> {
                    throw new RuntimeException("Async transaction failed", e);
                });
            } finally {
                background.close();
            }
        });
    }

    public void insertOrUpdate(RealmModel object) {
        write(object, true);
    }

    @SuppressWarnings("unchecked")
    public <E extends RealmModel> E copyToRealmOrUpdate(E object) {
        return (E) write(object, true);
    }

    @SuppressWarnings("unchecked")
    public <E extends RealmModel> E copyFromRealm(E realmObject) {
        checkOpen();
        if (!store.isManaged(realmObject)) {
            throw new IllegalArgumentException("Only valid managed objects can be copied from Realm.");
        }
        store.lock();
        try {
            return (E) store.detach(realmObject, new IdentityHashMap<>());
        } finally {
            store.unlock();
        }
    }

    public void deleteAll() {
        checkOpen();
        store.checkInTransaction();
        store.deleteAll();
    }

    @Override
    public void close() {
        if (closed) {
            return;
        }
        if (beganTransaction && store.inTransaction()) {
            cancelTransaction();
        }
        closed = true;
    }

    private Object write(RealmModel object, boolean update) {
        checkOpen();
        if (object == null) {
            throw new IllegalArgumentException("Null objects cannot be copied into Realm.");
        }
        store.checkInTransaction();
        return store.upsert(object, update, new IdentityHashMap<>());
    }

    private void checkOpen() {
        if (closed) {
            throw new IllegalStateException("This Realm instance has already been closed, making it unusable.");
        }
    }
}
