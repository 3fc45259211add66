// Stand-in for Realm Java (its native engine can't load on a desktop JVM): only what the app uses.
package io.realm;

/** One stored object seen through field names, for migrations. */
public class DynamicRealmObject {
    private final Store store;
    final Object row;

    DynamicRealmObject(Store store, Object row) {
        this.store = store;
        this.row = row;
    }

    public String getString(String fieldName) {
        return (String) store.value(row, fieldName);
    }

    /** 0 for a null value, as Realm reads it. */
    public int getInt(String fieldName) {
        Object v = store.value(row, fieldName);
        return v == null ? 0 : ((Number) v).intValue();
    }

    public DynamicRealmObject getObject(String fieldName) {
        Object v = store.value(row, fieldName);
        return v == null ? null : new DynamicRealmObject(store, v);
    }

    public void set(String fieldName, Object value) {
        store.setValue(row, fieldName, value instanceof DynamicRealmObject ? ((DynamicRealmObject) value).row : value);
    }

    public void setString(String fieldName, String value) {
        set(fieldName, value);
    }

    public void setBoolean(String fieldName, boolean value) {
        set(fieldName, value);
    }

    public void setObject(String fieldName, DynamicRealmObject value) {
        set(fieldName, value);
    }

    public void setNull(String fieldName) {
        set(fieldName, null);
    }
}
