// Stand-in for Realm Java (its native engine can't load on a desktop JVM): only what the app uses.
package io.realm;

import java.util.ArrayList;

/** The classes of a Realm being migrated: those its objects and queries have used, and those created here. */
public class RealmSchema {
    private final Store store;

    RealmSchema(Store store) {
        this.store = store;
    }

    public RealmObjectSchema get(String className) {
        return store.schema(className);
    }

    public boolean contains(String className) {
        return get(className) != null;
    }

    public RealmObjectSchema create(String className) {
        if (contains(className)) throw new IllegalArgumentException("Class already exists: " + className);
        RealmObjectSchema schema = new RealmObjectSchema(store, className, null);
        store.schemas.put(className, schema);
        store.tables.computeIfAbsent(className, k -> new ArrayList<>());
        return schema;
    }

    public void remove(String className) {
        if (!contains(className)) throw new IllegalArgumentException("Cannot remove class because it is not in this Realm: " + className);
        store.delete(new ArrayList<>(store.rows(className)));
        store.tables.remove(className);
        store.schemas.remove(className);
        store.classes.remove(className);
    }
}
