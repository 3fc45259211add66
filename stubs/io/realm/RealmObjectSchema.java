// Stand-in for Realm Java (its native engine can't load on a desktop JVM): only what the app uses.
package io.realm;

import java.lang.reflect.Field;
import java.util.*;

/**
 * The fields of one class in a Realm being migrated. A class known by its Java class starts with
 * that class's stored fields; a field a migration adds that the Java class lacks is kept beside
 * the object.
 */
public class RealmObjectSchema {
    public interface Function {
        void apply(DynamicRealmObject obj);
    }

    private final Store store;
    private final String className;
    final Map<String, Class<?>> types = new LinkedHashMap<>();
    private final Set<String> nullable = new HashSet<>();
    String primaryKey;

    RealmObjectSchema(Store store, String className, Class<?> javaClass) {
        this.store = store;
        this.className = className;
        if (javaClass == null) return;
        for (Field f : Store.meta(javaClass).stored) {
            types.put(f.getName(), f.getType());
            if (!f.getType().isPrimitive() && f.getType() != RealmList.class) nullable.add(f.getName());
        }
        Field pk = Store.meta(javaClass).pk;
        primaryKey = pk == null ? null : pk.getName();
    }

    /** The value a new field holds on existing objects. */
    static Object initial(Class<?> type) {
        return type == RealmList.class ? new RealmList<>() : Store.coerce(type, null);
    }

    private void requireField(String fieldName) {
        if (!types.containsKey(fieldName)) throw new IllegalStateException("Field name doesn't exist on object '" + className + "': " + fieldName);
    }

    public boolean hasField(String fieldName) {
        return types.containsKey(fieldName);
    }

    public RealmObjectSchema addField(String fieldName, Class<?> fieldType, FieldAttribute... attributes) {
        if (types.containsKey(fieldName)) throw new IllegalArgumentException("Field already exists in '" + className + "': " + fieldName);
        List<FieldAttribute> attrs = Arrays.asList(attributes);
        types.put(fieldName, fieldType);
        if (!fieldType.isPrimitive() && !attrs.contains(FieldAttribute.REQUIRED)) nullable.add(fieldName);
        if (attrs.contains(FieldAttribute.PRIMARY_KEY)) primaryKey = fieldName;
        for (Object row : store.rows(className)) store.setValue(row, fieldName, initial(fieldType));
        return this;
    }

    /**
     * The objectSchema argument is ignored in this stub, so the field records only RealmObject and
     * not which class it links to, unlike Realm.
     */
    public RealmObjectSchema addRealmObjectField(String fieldName, RealmObjectSchema objectSchema) {
        return addField(fieldName, RealmObject.class);
    }

    public RealmObjectSchema addRealmListField(String fieldName, RealmObjectSchema objectSchema) {
        return addField(fieldName, RealmList.class);
    }

    /**
     * The primitiveType argument is ignored here, so the list's element type is not recorded,
     * unlike Realm, which makes a list of that primitive type.
     */
    public RealmObjectSchema addRealmListField(String fieldName, Class<?> primitiveType) {
        return addField(fieldName, RealmList.class);
    }

    public RealmObjectSchema removeField(String fieldName) {
        requireField(fieldName);
        Class<?> type = types.remove(fieldName);
        nullable.remove(fieldName);
        if (fieldName.equals(primaryKey)) primaryKey = null;
        for (Object row : store.rows(className)) {
            Map<String, Object> extra = store.extras.get(row);
            if (extra != null && extra.containsKey(fieldName)) extra.remove(fieldName);
            else store.setValue(row, fieldName, initial(type));
        }
        return this;
    }

    /**
     * Renaming the primary-key field leaves the class with no primary key in this stub, because
     * removeField clears it and addField gets no PRIMARY_KEY attribute. Realm moves the primary
     * key to the new name.
     */
    public RealmObjectSchema renameField(String currentFieldName, String newFieldName) {
        requireField(currentFieldName);
        if (types.containsKey(newFieldName)) throw new IllegalArgumentException("Field already exists in '" + className + "': " + newFieldName);
        Class<?> type = types.get(currentFieldName);
        boolean canBeNull = nullable.contains(currentFieldName);
        List<Object> values = new ArrayList<>();
        for (Object row : store.rows(className)) values.add(store.value(row, currentFieldName));
        removeField(currentFieldName);
        addField(newFieldName, type);
        setNullable(newFieldName, canBeNull);
        List<Object> rows = store.rows(className);
        for (int i = 0; i < rows.size(); i++) store.setValue(rows.get(i), newFieldName, values.get(i));
        return this;
    }

    public boolean isNullable(String fieldName) {
        requireField(fieldName);
        return nullable.contains(fieldName);
    }

    /** Making a field required turns its nulls into the type's default value, as Realm does. */
    public RealmObjectSchema setNullable(String fieldName, boolean canBeNull) {
        requireField(fieldName);
        if (canBeNull) {
            nullable.add(fieldName);
            return this;
        }
        nullable.remove(fieldName);
        Class<?> type = types.get(fieldName);
        Object empty = type == String.class ? "" : type == Date.class ? new Date(0) : type == Boolean.class ? (Object) false
                : Number.class.isAssignableFrom(type) ? Store.coerce(type, 0) : null;
        for (Object row : store.rows(className))
            if (empty != null && store.value(row, fieldName) == null) store.setValue(row, fieldName, empty);
        return this;
    }

    public RealmObjectSchema transform(Function function) {
        for (Object row : new ArrayList<>(store.rows(className))) function.apply(new DynamicRealmObject(store, row));
        return this;
    }
}
