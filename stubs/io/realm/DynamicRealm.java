// Stand-in for Realm Java (its native engine can't load on a desktop JVM): only what the app uses.
package io.realm;

import java.util.HashMap;

/** The Realm a RealmMigration works on: objects by class and field name. */
public class DynamicRealm {
    private final Store store;

    DynamicRealm(Store store) {
        this.store = store;
    }

    public RealmSchema getSchema() {
        return new RealmSchema(store);
    }

    /** A new object of the class named className; a map row when no Java class has that name. */
    public DynamicRealmObject createObject(String className, Object primaryKeyValue) {
        RealmObjectSchema schema = store.schema(className);
        if (schema == null) throw new IllegalArgumentException("Class '" + className + "' does not exist.");
        String pk = schema.primaryKey;
        if (pk == null) throw new IllegalArgumentException("'" + className + "' does not have a primary key defined.");
        for (Object row : store.rows(className))
            if (Store.same(store.value(row, pk), primaryKeyValue))
                throw new IllegalArgumentException("Primary key value already exists: " + primaryKeyValue + " .");
        Class<?> c = store.classes.get(className);
        Object row = c != null ? Store.newInstance(c) : new HashMap<String, Object>();
        if (c == null) for (String field : schema.types.keySet()) store.setValue(row, field, RealmObjectSchema.initial(schema.types.get(field)));
        store.setValue(row, pk, primaryKeyValue);
        if (c != null) store.register(row);
        else store.tables.computeIfAbsent(className, k -> new java.util.ArrayList<>()).add(row);
        return new DynamicRealmObject(store, row);
    }
}
