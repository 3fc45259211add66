// Stand-in for Realm Java (its native engine can't load on a desktop JVM): only what the app uses.
package io.realm;

import java.util.Collections;

/** Base of the model classes. A managed object is the model instance itself, held by a Store. */
public abstract class RealmObject implements RealmModel {
    transient Store store;
    transient boolean deleted;

    /** The Realm of this thread that holds the object; null when unmanaged. */
    public final Realm getRealm() {
        if (store == null) return null;
        if (deleted) throw new IllegalStateException("the object is already deleted.");
        return store.current();
    }

    public final void deleteFromRealm() {
        if (store == null) throw new IllegalArgumentException("Object not managed by Realm, so it cannot be removed.");
        getRealm().checkWrite();
        store.delete(Collections.singletonList(this));
    }
}
