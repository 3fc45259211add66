// Stand-in for Realm Java (its native engine can't load on a desktop JVM): only what the app uses.
package io.realm;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.Collection;
import java.util.IdentityHashMap;
import java.util.Map;

/**
 * An in-memory Realm: one store per file path, kept for the life of the process. As in Realm, a
 * thread gets the same instance back from getInstance until it has closed it as often as it
 * opened it, and the file exists from the first getInstance until deleteRealm.
 */
public class Realm implements java.io.Closeable {
    private static File defaultDirectory;

    final Store store;
    private final RealmConfiguration configuration;
    private int references;

    private Realm(Store store, RealmConfiguration configuration) {
        this.store = store;
        this.configuration = configuration;
    }

    public interface Transaction {
        void execute(Realm realm);

        interface OnSuccess {
            void onSuccess();
        }

        interface OnError {
            void onError(Throwable error);
        }
    }

    public static synchronized void init(Context context) {
        if (context == null) throw new IllegalArgumentException("Non-null context required.");
        defaultDirectory = context.getFilesDir();
    }

    static synchronized File defaultDirectory() {
        if (defaultDirectory == null) throw new IllegalStateException("Call `Realm.init(Context)` before creating a RealmConfiguration");
        return defaultDirectory;
    }

    public static Realm getInstance(RealmConfiguration configuration) {
        if (configuration == null) throw new IllegalArgumentException("A non-null RealmConfiguration must be provided");
        synchronized (Store.ALL) {
            String path = configuration.getPath();
            Store store = Store.ALL.get(path);
            if (store != null && !store.instances.isEmpty() && !store.config.equals(configuration))
                throw new IllegalArgumentException("Configurations cannot be different if used to open the same file. \nCached configuration: \n"
                        + store.config + "\n\nNew configuration: \n" + configuration);
            if (store == null) {
                store = new Store(path, configuration.getEncryptionKey(), configuration.getSchemaVersion());
                Store.ALL.put(path, store);
                touch(path);
            } else if (!Arrays.equals(store.key, configuration.getEncryptionKey())) {
                throw new IllegalArgumentException("Realm file decryption failed: the encryption key does not match " + path);
            } else {
                store.migrate(configuration);
            }
            store.config = configuration;
            Realm realm = store.instances.get(Thread.currentThread());
            if (realm == null) store.instances.put(Thread.currentThread(), realm = new Realm(store, configuration));
            realm.references++;
            return realm;
        }
    }

    private static void touch(String path) {
        try {
            File file = new File(path);
            if (file.getParentFile() != null) file.getParentFile().mkdirs();
            file.createNewFile();
        } catch (IOException ignored) {
            // The content lives in memory; the file only marks that the Realm exists.
        }
    }

    /** Empties the Realm and deletes its file; refused while an instance is open, as in Realm. */
    public static boolean deleteRealm(RealmConfiguration configuration) {
        synchronized (Store.ALL) {
            String path = configuration.getPath();
            Store store = Store.ALL.get(path);
            if (store != null && !store.instances.isEmpty())
                throw new IllegalStateException("It's not allowed to delete the file associated with an open Realm. Remember to close() all the instances of the Realm before deleting its file: " + path);
            if (store != null) {
                synchronized (store) {
                    store.deleteAll();
                }
                Store.ALL.remove(path);
            }
            File file = new File(path);
            return !file.exists() || file.delete();
        }
    }

    public boolean isClosed() {
        synchronized (Store.ALL) {
            return references == 0;
        }
    }

    public void close() {
        synchronized (Store.ALL) {
            if (references == 0) return;
            if (--references > 0) return;
            if (isInTransaction()) store.cancel();
            store.instances.values().remove(this);
        }
    }

    void checkOpen() {
        if (isClosed()) throw new IllegalStateException("This Realm instance has already been closed, making it unusable.");
    }

    void checkWrite() {
        checkOpen();
        if (!isInTransaction()) throw new IllegalStateException("Changing Realm data can only be done from inside a transaction.");
    }

    public boolean isInTransaction() {
        return store.writer == this;
    }

    public void beginTransaction() {
        checkOpen();
        if (isInTransaction())
            throw new IllegalStateException("The Realm is already in a write transaction in " + store.path + ". Transactions cannot be nested.");
        store.begin(this);
    }

    public void commitTransaction() {
        checkWrite();
        store.commit();
    }

    public void cancelTransaction() {
        checkWrite();
        store.cancel();
    }

    /** Commits when the transaction returns; cancels and rethrows when it throws. */
    public void executeTransaction(Transaction transaction) {
        if (transaction == null) throw new IllegalArgumentException("Transaction should not be null");
        beginTransaction();
        try {
            transaction.execute(this);
            commitTransaction();
        } catch (RuntimeException | Error e) {
            if (isInTransaction()) cancelTransaction();
            throw e;
        }
    }

    /**
     * Runs the transaction on an instance of its own, then calls onSuccess or onError. It runs as a
     * message on this thread's Looper (after the caller's current work, as Realm's background
     * thread would), or at once on a thread without a Looper when no callback is given.
     */
    public RealmAsyncTask executeTransactionAsync(Transaction transaction, Transaction.OnSuccess onSuccess, Transaction.OnError onError) {
        checkOpen();
        if (transaction == null) throw new IllegalArgumentException("Transaction should not be null");
        Looper looper = Looper.myLooper();
        if (looper == null && (onSuccess != null || onError != null))
            throw new IllegalStateException("Your Realm is opened from a thread without a Looper. Async transaction callbacks need a Looper.");
        RealmAsyncTask task = new RealmAsyncTask();
        RealmConfiguration config = configuration;
        Runnable run = () -> {
            if (task.isCancelled()) return;
            Throwable failure = null;
            Realm realm = getInstance(config);
            try {
                realm.executeTransaction(transaction);
            } catch (Throwable e) {
                failure = e;
            } finally {
                realm.close();
            }
            if (task.isCancelled()) return;
            if (failure == null) {
                if (onSuccess != null) onSuccess.onSuccess();
            } else if (onError != null) {
                onError.onError(failure);
            } else {
                throw new RuntimeException("Async transaction failed", failure);
            }
        };
        if (looper == null) run.run();
        else new Handler(looper).post(run);
        return task;
    }

    /** Results are always up to date here; this only checks, as Realm does, that no transaction is open. */
    public void refresh() {
        checkOpen();
        if (isInTransaction()) throw new IllegalStateException("Cannot refresh a Realm instance inside a transaction.");
    }

    public <E extends RealmModel> RealmQuery<E> where(Class<E> clazz) {
        checkOpen();
        synchronized (store) {
            store.classes.put(clazz.getSimpleName(), clazz);
        }
        return new RealmQuery<>(store, this, clazz);
    }

    public <E extends RealmModel> E createObject(Class<E> clazz) {
        checkWrite();
        return store.create(clazz, false, null);
    }

    public <E extends RealmModel> E createObject(Class<E> clazz, Object primaryKeyValue) {
        checkWrite();
        return store.create(clazz, true, primaryKeyValue);
    }

    public void insertOrUpdate(RealmModel object) {
        checkWrite();
        if (object == null) throw new IllegalArgumentException("Null objects cannot be copied into Realm.");
        store.upsert(object, new IdentityHashMap<>());
    }

    public void insertOrUpdate(Collection<? extends RealmModel> objects) {
        checkWrite();
        Map<Object, Object> done = new IdentityHashMap<>();
        for (RealmModel object : objects) store.upsert(object, done);
    }

    public void deleteAll() {
        checkWrite();
        store.deleteAll();
    }

    /** Leaves at destination a Realm with this one's content, opened later with the given key. */
    public void writeEncryptedCopyTo(File destination, byte[] key) {
        checkOpen();
        if (destination == null) throw new IllegalArgumentException("Non-null 'destination' required.");
        synchronized (Store.ALL) {
            String path = destination.getAbsolutePath();
            if (destination.exists() || Store.ALL.containsKey(path))
                throw new IllegalArgumentException("The destination file must not exist: " + path);
            Store.ALL.put(path, store.copy(path, key == null ? null : key.clone()));
            touch(path);
        }
    }
}
