// Stand-in for Realm Java (its native engine can't load on a desktop JVM): only what the app uses.
package io.realm;

/** Returned by Realm.executeTransactionAsync; a cancelled task runs neither the transaction nor its callbacks. */
public class RealmAsyncTask {
    private volatile boolean cancelled;

    public void cancel() {
        cancelled = true;
    }

    public boolean isCancelled() {
        return cancelled;
    }
}
