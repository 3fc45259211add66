// Stand-in for Realm Java (its native engine can't load on a desktop JVM): only what the app uses.
package io.realm;

import java.util.ArrayList;
import java.util.Arrays;

/** A plain list; on a managed object it is the stored list itself. */
public class RealmList<E> extends ArrayList<E> {
    public RealmList() {
    }

    @SafeVarargs
    public RealmList(E... objects) {
        super(Arrays.asList(objects));
    }

    /** Deletes the list's objects from their Realm, which leaves the list empty. */
    public boolean deleteAllFromRealm() {
        if (isEmpty()) return false;
        Store store = get(0) instanceof RealmObject ? ((RealmObject) get(0)).store : null;
        if (store == null) throw new IllegalStateException("This method is only available in managed mode.");
        store.current().checkWrite();
        store.delete(new ArrayList<>(this));
        clear();
        return true;
    }
}
