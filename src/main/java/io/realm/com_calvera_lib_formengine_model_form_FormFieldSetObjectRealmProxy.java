/*
 * Binds FormFieldSetObject to a Realm table of the same name, which stores a string primary key
 * id, a required string xmlInfo, a required boolean clearIfUnset, two lists of nullable integers
 * (edit and readOnly) and a live backlink view named fields. Column positions are looked up by
 * name into FormFieldSetObjectColumnInfo. Each proxy instance reads its realm, row and column info
 * from the thread-local BaseRealm.objectContext, which callers fill just before constructing a
 * proxy and clear right after. Instance accessors read and write the bound row directly. Static
 * helpers import JSON, copy or update objects through OsObjectBuilder, bulk-insert through native
 * table calls, and build unmanaged detached copies.
 */
package io.realm;

import app.realm.proxy.AppHelpers;

import android.annotation.TargetApi;
import android.util.JsonReader;
import android.util.JsonToken;

import com.calvera.lib.formengine.model.form.FormFieldObject;
import com.calvera.lib.formengine.model.form.FormFieldSetObject;

import io.realm.internal.ColumnInfo;
import io.realm.internal.OsList;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;
import io.realm.internal.Table;
import io.realm.internal.objectstore.OsObjectBuilder;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class com_calvera_lib_formengine_model_form_FormFieldSetObjectRealmProxy extends FormFieldSetObject
        implements RealmObjectProxy, com_calvera_lib_formengine_model_form_FormFieldSetObjectRealmProxyInterface {

    /**
     * Holds the table column index of each persisted field, looked up by column name rather than
     * by position. Because of this, the accessors and static helpers stay correct whatever order
     * the columns have in the stored table.
     */
    public static final class FormFieldSetObjectColumnInfo extends ColumnInfo {
        public long idIndex;
        public long xmlInfoIndex;
        public long clearIfUnsetIndex;
        public long editIndex;
        public long readOnlyIndex;
        /**
         * Highest column index in the table; copy and update pass it to OsObjectBuilder together
         * with the table.
         */
        public long maxColumnIndexValue;

        public FormFieldSetObjectColumnInfo(OsSchemaInfo schemaInfo) {
            // Five is the number of persisted columns registered below; the fields backlink is
            // registered separately and is not counted.
            super(5);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("FormFieldSetObject");
            this.idIndex = this.addColumnDetails("id", "id", objectSchemaInfo);
            this.xmlInfoIndex = this.addColumnDetails("xmlInfo", "xmlInfo", objectSchemaInfo);
            this.clearIfUnsetIndex = this.addColumnDetails("clearIfUnset", "clearIfUnset", objectSchemaInfo);
            this.editIndex = this.addColumnDetails("edit", "edit", objectSchemaInfo);
            this.readOnlyIndex = this.addColumnDetails("readOnly", "readOnly", objectSchemaInfo);
            // Registers the computed fields property: the rows of FormFieldObject whose fieldSets
            // link points at this row. It has no column of its own.
            this.addBacklinkDetails(schemaInfo, "fields", "FormFieldObject", "fieldSets");
            this.maxColumnIndexValue = objectSchemaInfo.getMaxColumnIndex();
        }

        /**
         * Used by copy(boolean) to clone an existing column info. The base constructor handles the
         * mutable flag, then copy(src, this) brings over the six index values declared here.
         */
        public FormFieldSetObjectColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            this.copy(src, this);
        }

        @Override
        public final ColumnInfo copy(boolean mutable) {
            return new FormFieldSetObjectColumnInfo(this, mutable);
        }

        /**
         * Both casts throw ClassCastException if either argument is a ColumnInfo of another model
         * class, so callers may only pair infos built for FormFieldSetObject. Every index field is
         * copied, including maxColumnIndexValue, so a column added to this class must also be
         * added here.
         */
        @Override
        public final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            FormFieldSetObjectColumnInfo src = (FormFieldSetObjectColumnInfo)rawSrc;
            FormFieldSetObjectColumnInfo dst = (FormFieldSetObjectColumnInfo)rawDst;
            dst.idIndex = src.idIndex;
            dst.xmlInfoIndex = src.xmlInfoIndex;
            dst.clearIfUnsetIndex = src.clearIfUnsetIndex;
            dst.editIndex = src.editIndex;
            dst.readOnlyIndex = src.readOnlyIndex;
            dst.maxColumnIndexValue = src.maxColumnIndexValue;
        }
    }

    /**
     * Built once when the class loads and returned unchanged by getExpectedObjectSchemaInfo.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();
    /**
     * Set from the thread-local context in realm$injectObjectContext. Every accessor uses it to
     * turn a field into a column index.
     */
    private FormFieldSetObjectColumnInfo columnInfo;
    private ProxyState<FormFieldSetObject> proxyState;
    /**
     * Wrapper around the stored edit list, created on the first realmGet$edit call and reused
     * afterwards. readOnlyRealmList and fieldsBacklinks below follow the same pattern.
     */
    private RealmList<Integer> editRealmList;
    private RealmList<Integer> readOnlyRealmList;
    private RealmResults<FormFieldObject> fieldsBacklinks;

    /**
     * The body dereferences proxyState, so realm$injectObjectContext must already have run with a
     * filled object context before it executes. This is why every static helper here sets
     * BaseRealm.objectContext before calling this constructor.
     */
    public com_calvera_lib_formengine_model_form_FormFieldSetObjectRealmProxy() {
        this.proxyState.setConstructionFinished();
    }

    /**
     * Reads the realm, row, column info, default-value flag and excluded field names that the
     * caller placed in BaseRealm.objectContext for this thread. The early return makes any second
     * call a no-op, so a proxy stays bound to the first row it was given.
     */
    @Override
    public void realm$injectObjectContext() {
        if (this.proxyState != null) {
            return;
        }

        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (FormFieldSetObjectColumnInfo)context.getColumnInfo();
        this.proxyState = new ProxyState<FormFieldSetObject>(this);
        this.proxyState.setRealm$realm(context.getRealm());
        this.proxyState.setRow$realm(context.getRow());
        this.proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        this.proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    /**
     * Each getter first calls checkIfValid on the realm, then reads this row's column using the
     * index held in columnInfo.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$id() {
        this.proxyState.getRealm$realm().checkIfValid();
        return (String)this.proxyState.getRow$realm().getString(this.columnInfo.idIndex);
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$xmlInfo() {
        this.proxyState.getRealm$realm().checkIfValid();
        return (String)this.proxyState.getRow$realm().getString(this.columnInfo.xmlInfoIndex);
    }

    @Override
    @SuppressWarnings("cast")
    public boolean realmGet$clearIfUnset() {
        this.proxyState.getRealm$realm().checkIfValid();
        return (boolean)this.proxyState.getRow$realm().getBoolean(this.columnInfo.clearIfUnsetIndex);
    }

    /**
     * Returns the same RealmList on every call. It wraps the stored integer list, so adds and
     * removes on it change the row itself.
     */
    @Override
    public RealmList<Integer> realmGet$edit() {
        this.proxyState.getRealm$realm().checkIfValid();
        if (this.editRealmList != null) {
            return this.editRealmList;
        } else {
            OsList osList = this.proxyState.getRow$realm().getValueList(this.columnInfo.editIndex, RealmFieldType.INTEGER_LIST);
            this.editRealmList = new RealmList(Integer.class, osList, this.proxyState.getRealm$realm());
            return this.editRealmList;
        }
    }

    @Override
    public RealmList<Integer> realmGet$readOnly() {
        this.proxyState.getRealm$realm().checkIfValid();
        if (this.readOnlyRealmList != null) {
            return this.readOnlyRealmList;
        } else {
            OsList osList = this.proxyState.getRow$realm().getValueList(this.columnInfo.readOnlyIndex, RealmFieldType.INTEGER_LIST);
            this.readOnlyRealmList = new RealmList(Integer.class, osList, this.proxyState.getRealm$realm());
            return this.readOnlyRealmList;
        }
    }

    /**
     * Unlike the other getters, this one also requires the row to be attached. The result is built
     * once as a query over FormFieldObject rows whose fieldSets link refers to this row. That is
     * why fields has no setter and is not written by any import or copy helper below.
     */
    @Override
    public RealmResults<FormFieldObject> realmGet$fields() {
        BaseRealm realm = this.proxyState.getRealm$realm();
        realm.checkIfValid();
        this.proxyState.getRow$realm().checkIfAttached();
        if (this.fieldsBacklinks == null) {
            this.fieldsBacklinks = RealmResults.createBacklinkResults(realm, this.proxyState.getRow$realm(), FormFieldObject.class, "fieldSets");
        }

        return this.fieldsBacklinks;
    }

    /**
     * The primary key can only be given while the row is being created. While the proxy is under
     * construction the call returns without writing anything. Once construction is finished every
     * call throws, even one that passes the current value.
     */
    @Override
    public void realmSet$id(String value) {
        if (this.proxyState.isUnderConstruction()) {
            return;
        }

        throw AppHelpers.newRealmException(this.proxyState, "Primary key field 'id' cannot be changed after object was created.");
    }

    /**
     * After construction, the realm must be valid and null is refused because the column is
     * required. During construction the value is written only when the context accepts default
     * values, through Table.setString with a trailing true that marks it as a default. Otherwise
     * the call does nothing.
     */
    @Override
    public void realmSet$xmlInfo(String value) {
        if (!this.proxyState.isUnderConstruction()) {
            this.proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'xmlInfo' to null.");
            } else {
                this.proxyState.getRow$realm().setString(this.columnInfo.xmlInfoIndex, value);
            }
        } else if (this.proxyState.getAcceptDefaultValue$realm()) {
            Row row = this.proxyState.getRow$realm();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'xmlInfo' to null.");
            } else {
                row.getTable().setString(this.columnInfo.xmlInfoIndex, row.getIndex(), value, true);
            }
        }
    }

    /**
     * Same two modes as realmSet$xmlInfo, without a null check because a primitive boolean cannot
     * be null.
     */
    @Override
    public void realmSet$clearIfUnset(boolean value) {
        if (!this.proxyState.isUnderConstruction()) {
            this.proxyState.getRealm$realm().checkIfValid();
            this.proxyState.getRow$realm().setBoolean(this.columnInfo.clearIfUnsetIndex, value);
        } else if (this.proxyState.getAcceptDefaultValue$realm()) {
            Row row = this.proxyState.getRow$realm();
            row.getTable().setBoolean(this.columnInfo.clearIfUnsetIndex, row.getIndex(), value, true);
        }
    }

    @Override
    public void realmSet$edit(RealmList<Integer> value) {
        // Writes when the object is finished, or during construction when default values are
        // accepted and "edit" is not an excluded field name. Since && binds tighter than ||, the
        // exclusion test applies only during construction. createOrUpdateUsingJsonObject puts
        // "edit" in that list when its JSON carries the key.
        if (!this.proxyState.isUnderConstruction() || this.proxyState.getAcceptDefaultValue$realm() && !this.proxyState.getExcludeFields$realm().contains("edit")) {
            this.proxyState.getRealm$realm().checkIfValid();
            OsList osList = this.proxyState.getRow$realm().getValueList(this.columnInfo.editIndex, RealmFieldType.INTEGER_LIST);
            // The stored list is emptied first, so the call replaces its contents. A null argument
            // therefore leaves an empty list rather than keeping the old values.
            osList.removeAll();
            if (value == null) {
                return;
            }

            Iterator iterator = value.iterator();

            // Elements are copied in order and null elements are kept as null entries. For
            // example, [3, null, 7] becomes addLong(3), addNull(), addLong(7).
            while(iterator.hasNext()) {
                Integer linkedObject = (Integer)iterator.next();
                if (linkedObject == null) {
                    osList.addNull();
                } else {
                    osList.addLong(linkedObject.longValue());
                }
            }
        }
    }

    /**
     * Mirrors realmSet$edit for the readOnly column, including the exclusion check on "readOnly",
     * the clear-then-fill order and the null handling.
     */
    @Override
    public void realmSet$readOnly(RealmList<Integer> value) {
        if (!this.proxyState.isUnderConstruction() || this.proxyState.getAcceptDefaultValue$realm() && !this.proxyState.getExcludeFields$realm().contains("readOnly")) {
            this.proxyState.getRealm$realm().checkIfValid();
            OsList osList = this.proxyState.getRow$realm().getValueList(this.columnInfo.readOnlyIndex, RealmFieldType.INTEGER_LIST);
            osList.removeAll();
            if (value == null) {
                return;
            }

            Iterator iterator = value.iterator();

            while(iterator.hasNext()) {
                Integer linkedObject = (Integer)iterator.next();
                if (linkedObject == null) {
                    osList.addNull();
                } else {
                    osList.addLong(linkedObject.longValue());
                }
            }
        }
    }

    /**
     * Declares five persisted properties and one computed property, matching super(5) and the
     * single backlink in FormFieldSetObjectColumnInfo. The boolean arguments are primary key,
     * indexed and required: id is the indexed primary key and may be null, while xmlInfo and
     * clearIfUnset are required. The value lists pass false for required, so their elements may be
     * null, which the list setters rely on when they call addNull.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("FormFieldSetObject", 5, 1);
        builder.addPersistedProperty("id", RealmFieldType.STRING, true, true, false);
        builder.addPersistedProperty("xmlInfo", RealmFieldType.STRING, false, false, true);
        builder.addPersistedProperty("clearIfUnset", RealmFieldType.BOOLEAN, false, false, true);
        builder.addPersistedValueListProperty("edit", RealmFieldType.INTEGER_LIST, false);
        builder.addPersistedValueListProperty("readOnly", RealmFieldType.INTEGER_LIST, false);
        builder.addComputedLinkProperty("fields", "FormFieldObject", "fieldSets");
        return builder.build();
    }

    /**
     * Name of the table and schema entry, equal to ClassNameHelper.INTERNAL_CLASS_NAME and to the
     * name used by the column info and schema builder.
     */
    public static String getSimpleClassName() {
        return "FormFieldSetObject";
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Looks up the column indexes by name in the given schema.
     */
    public static FormFieldSetObjectColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new FormFieldSetObjectColumnInfo(schemaInfo);
    }

    @Override
    public ProxyState<?> realmGet$proxyState() {
        return this.proxyState;
    }

    /**
     * Two proxies are equal when they belong to realms with the same path (two null paths also
     * count), map to the same table name and point at the same row index. An unmanaged
     * FormFieldSetObject never equals a proxy, because the getClass check fails.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (o != null && this.getClass() == o.getClass()) {
            com_calvera_lib_formengine_model_form_FormFieldSetObjectRealmProxy aFormFieldSetObject = (com_calvera_lib_formengine_model_form_FormFieldSetObjectRealmProxy)o;
            String path = this.proxyState.getRealm$realm().getPath();
            String otherPath = aFormFieldSetObject.proxyState.getRealm$realm().getPath();
            if (path != null) {
                if (!path.equals(otherPath)) {
                    return false;
                }
            } else if (otherPath != null) {
                return false;
            }

            String tableName = AppHelpers.getTableName(this.proxyState);
            String otherTableName = AppHelpers.getTableName(aFormFieldSetObject.proxyState);
            if (tableName != null) {
                if (!tableName.equals(otherTableName)) {
                    return false;
                }
            } else if (otherTableName != null) {
                return false;
            }

            return this.proxyState.getRow$realm().getIndex() == aFormFieldSetObject.proxyState.getRow$realm().getIndex();
        } else {
            return false;
        }
    }

    /**
     * Hashes the same three parts that equals compares, so equal proxies get equal hashes.
     * Starting at 17, each part is added after multiplying by 31, with null strings counting as 0.
     * The long row index is folded to an int by xoring its high half onto its low half, so row 5
     * contributes 5 and row 2^32 contributes 1.
     */
    @Override
    public int hashCode() {
        String realmName = this.proxyState.getRealm$realm().getPath();
        String tableName = AppHelpers.getTableName(this.proxyState);
        long rowIndex = this.proxyState.getRow$realm().getIndex();
        int result = 17;
        int result1 = 31 * result + (realmName != null ? realmName.hashCode() : 0);
        result1 = 31 * result1 + (tableName != null ? tableName.hashCode() : 0);
        result1 = 31 * result1 + (int)(rowIndex ^ rowIndex >>> 32);
        return result1;
    }

    /**
     * With update set, the JSON id selects an existing row, and the proxy wraps it without
     * accepting defaults; a missing or null id searches for the row whose id is null. Without
     * update, or when no row matches, a new row is created, and the JSON must then contain an id
     * key. Afterwards xmlInfo and clearIfUnset are set only when present in the JSON, and both
     * lists are handed to ProxyUtils.
     */
    public static FormFieldSetObject createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update) throws JSONException {
        com_calvera_lib_formengine_model_form_FormFieldSetObjectRealmProxy obj = null;
        if (update) {
            Table table = realm.getTable(FormFieldSetObject.class);
            long pkColumnIndex = ((FormFieldSetObjectColumnInfo)realm.getSchema().getColumnInfo(FormFieldSetObject.class)).idIndex;
            long rowIndex = -1L;
            if (json.isNull("id")) {
                rowIndex = table.findFirstNull(pkColumnIndex);
            } else {
                rowIndex = table.findFirstString(pkColumnIndex, json.getString("id"));
            }

            if (rowIndex != -1L) {
                BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();

                // The finally block clears the context even if construction throws, so no later
                // proxy built on this thread can pick up this row.
                try {
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(FormFieldSetObject.class), false, Collections.<String>emptyList());
                    obj = new com_calvera_lib_formengine_model_form_FormFieldSetObjectRealmProxy();
                } finally {
                    objectContext.clear();
                }
            }
        }

        if (obj == null) {
            // Lists present in the JSON are excluded from default-value writing during creation,
            // because they are filled from the JSON further down.
            ArrayList<String> excludeFields = new ArrayList(2);
            if (json.has("edit")) {
                excludeFields.add("edit");
            }

            if (json.has("readOnly")) {
                excludeFields.add("readOnly");
            }

            if (!json.has("id")) {
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'id'.");
            }

            // createObjectInternal receives the key so the row is created with it; a JSON null
            // yields a row whose id is null.
            if (json.isNull("id")) {
                obj = (com_calvera_lib_formengine_model_form_FormFieldSetObjectRealmProxy)realm.createObjectInternal(FormFieldSetObject.class, (Object)null, true, excludeFields);
            } else {
                obj = (com_calvera_lib_formengine_model_form_FormFieldSetObjectRealmProxy)realm.createObjectInternal(FormFieldSetObject.class, json.getString("id"), true, excludeFields);
            }
        }

        // A JSON null for xmlInfo reaches the setter, which throws IllegalArgumentException
        // because the column is required. An absent key leaves the stored value unchanged.
        if (json.has("xmlInfo")) {
            if (json.isNull("xmlInfo")) {
                obj.realmSet$xmlInfo((String)null);
            } else {
                obj.realmSet$xmlInfo(json.getString("xmlInfo"));
            }
        }

        if (json.has("clearIfUnset")) {
            // A null is refused before getBoolean is called, giving a clear message instead of a
            // JSONException.
            if (json.isNull("clearIfUnset")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'clearIfUnset' to null.");
            }

            obj.realmSet$clearIfUnset(json.getBoolean("clearIfUnset"));
        }

        ProxyUtils.setRealmListWithJsonObject(obj.realmGet$edit(), json, "edit");
        ProxyUtils.setRealmListWithJsonObject(obj.realmGet$readOnly(), json, "readOnly");
        return obj;
    }

    /**
     * Parses one JSON object into an unmanaged FormFieldSetObject, then copies it in with
     * copyToRealm, so nothing is written until the whole object has been read. Unknown keys are
     * skipped, and the id key must appear even if its value is null. A null clearIfUnset fails
     * immediately.
     */
    @TargetApi(11)
    public static FormFieldSetObject createUsingJsonStream(Realm realm, JsonReader reader) throws IOException {
        FormFieldSetObject obj = new FormFieldSetObject();
        reader.beginObject();
        boolean jsonHasPrimaryKey = false;

        while(reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("id")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$id(reader.nextString());
                } else {
                    // The null token has to be consumed with skipValue, otherwise the next
                    // nextName call would find a value instead of a name.
                    reader.skipValue();
                    obj.realmSet$id((String)null);
                }
                jsonHasPrimaryKey = true;
            } else if (name.equals("xmlInfo")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$xmlInfo(reader.nextString());
                } else {
                    reader.skipValue();
                    obj.realmSet$xmlInfo((String)null);
                }
            } else if (name.equals("clearIfUnset")) {
                if (reader.peek() == JsonToken.NULL) {
                    throw AppHelpers.newNullValueException(reader, "Trying to set non-nullable field 'clearIfUnset' to null.");
                }
                obj.realmSet$clearIfUnset(reader.nextBoolean());
            } else if (name.equals("edit")) {
                obj.realmSet$edit(ProxyUtils.createRealmListWithJsonStream(Integer.class, reader));
            } else if (name.equals("readOnly")) {
                obj.realmSet$readOnly(ProxyUtils.createRealmListWithJsonStream(Integer.class, reader));
            } else {
                reader.skipValue();
            }
        }

        reader.endObject();
        // Checked after endObject, so the reader has already moved past the object when the
        // missing key is reported.
        if (!jsonHasPrimaryKey) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'id'.");
        }

        return (FormFieldSetObject)realm.copyToRealm(obj);
    }

    /**
     * A managed object is returned unchanged when it already lives in a realm with the same path,
     * and one from a realm on another thread is refused. Otherwise the cache is checked first, so
     * an object met twice in one operation maps to one row. In update mode the id picks an
     * existing row to overwrite through update; if none matches, or update is false, copy creates
     * a new row.
     */
    public static FormFieldSetObject copyOrUpdate(Realm realm, FormFieldSetObjectColumnInfo columnInfo, FormFieldSetObject object, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy cachedRealmObject = (RealmObjectProxy)object;
            if (cachedRealmObject.realmGet$proxyState().getRealm$realm() != null) {
                BaseRealm otherRealm = cachedRealmObject.realmGet$proxyState().getRealm$realm();
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }

                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }

        BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        RealmObjectProxy cachedRealmObject = (RealmObjectProxy)cache.get(object);
        if (cachedRealmObject != null) {
            return (FormFieldSetObject)cachedRealmObject;
        } else {
            com_calvera_lib_formengine_model_form_FormFieldSetObjectRealmProxy realmObject = null;
            boolean canUpdate = update;
            if (update) {
                Table table = realm.getTable(FormFieldSetObject.class);
                long pkColumnIndex = columnInfo.idIndex;
                String value = object.realmGet$id();
                long rowIndex;
                if (value == null) {
                    rowIndex = table.findFirstNull(pkColumnIndex);
                } else {
                    rowIndex = table.findFirstString(pkColumnIndex, value);
                }

                if (rowIndex == -1L) {
                    canUpdate = false;
                } else {
                    try {
                        objectContext.set(realm, table.getUncheckedRow(rowIndex), columnInfo, false, Collections.<String>emptyList());
                        realmObject = new com_calvera_lib_formengine_model_form_FormFieldSetObjectRealmProxy();
                        // The existing row is cached before update runs, so later lookups in the
                        // same operation find it.
                        cache.put(object, realmObject);
                    } finally {
                        objectContext.clear();
                    }
                }
            }

            return canUpdate ? update(realm, columnInfo, realmObject, object, cache, flags) : copy(realm, columnInfo, object, update, cache, flags);
        }
    }

    /**
     * Writes all five persisted columns of newObject into a new row in one OsObjectBuilder call.
     * It then wraps that row in a proxy and caches the proxy against the source object.
     */
    public static FormFieldSetObject copy(Realm realm, FormFieldSetObjectColumnInfo columnInfo, FormFieldSetObject newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        RealmObjectProxy cachedRealmObject = (RealmObjectProxy)cache.get(newObject);
        if (cachedRealmObject != null) {
            return (FormFieldSetObject)cachedRealmObject;
        } else {
            Table table = realm.getTable(FormFieldSetObject.class);
            OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndexValue, flags);
            builder.addString(columnInfo.idIndex, newObject.realmGet$id());
            builder.addString(columnInfo.xmlInfoIndex, newObject.realmGet$xmlInfo());
            builder.addBoolean(columnInfo.clearIfUnsetIndex, newObject.realmGet$clearIfUnset());
            builder.addIntegerList(columnInfo.editIndex, newObject.realmGet$edit());
            builder.addIntegerList(columnInfo.readOnlyIndex, newObject.realmGet$readOnly());
            com_calvera_lib_formengine_model_form_FormFieldSetObjectRealmProxy realmObject = newProxyInstance(realm, builder.createNewObject());
            cache.put(newObject, realmObject);
            return realmObject;
        }
    }

    /**
     * Writes one object directly through native table calls without creating a proxy, and returns
     * its row index. An object already managed by a realm with this path is not written again; its
     * existing row index is returned. When a row with the same id already exists,
     * Table.throwDuplicatePrimaryKeyException is called instead of reusing that row.
     */
    public static long insert(Realm realm, FormFieldSetObject object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy cachedRealmObject = (RealmObjectProxy)object;
            if (cachedRealmObject.realmGet$proxyState().getRealm$realm() != null && AppHelpers.getRealmPath(cachedRealmObject).equals(realm.getPath())) {
                return AppHelpers.getRowIndex(cachedRealmObject);
            }
        }

        Table table = realm.getTable(FormFieldSetObject.class);
        long tableNativePtr = table.getNativePtr();
        FormFieldSetObjectColumnInfo columnInfo = (FormFieldSetObjectColumnInfo)realm.getSchema().getColumnInfo(FormFieldSetObject.class);
        long pkColumnIndex = columnInfo.idIndex;
        String primaryKeyValue = object.realmGet$id();
        long rowIndex;
        if (primaryKeyValue == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
        } else {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
        }

        if (rowIndex == -1L) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
        } else {
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }

        // The object is mapped to its row before the remaining columns are written.
        cache.put(object, rowIndex);
        String realmGet$xmlInfo = object.realmGet$xmlInfo();
        // A null xmlInfo is skipped, leaving that column of the new row as it was created. The
        // trailing false on these writes marks them as explicit values rather than defaults.
        if (realmGet$xmlInfo != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.xmlInfoIndex, rowIndex, realmGet$xmlInfo, false);
        }

        Table.nativeSetBoolean(tableNativePtr, columnInfo.clearIfUnsetIndex, rowIndex, object.realmGet$clearIfUnset(), false);
        RealmList<Integer> realmGet$edit = object.realmGet$edit();
        OsList osList1;
        Iterator iterator;
        // A null list leaves the new row's list empty. Otherwise each element is appended in
        // order, with null elements stored as null.
        if (realmGet$edit != null) {
            osList1 = new OsList(table.getUncheckedRow(rowIndex), columnInfo.editIndex);
            iterator = realmGet$edit.iterator();

            while(iterator.hasNext()) {
                Integer linkedObject = (Integer)iterator.next();
                if (linkedObject == null) {
                    osList1.addNull();
                } else {
                    osList1.addLong(linkedObject.longValue());
                }
            }
        }

        RealmList<Integer> realmGet$readOnly = object.realmGet$readOnly();
        if (realmGet$readOnly != null) {
            osList1 = new OsList(table.getUncheckedRow(rowIndex), columnInfo.readOnlyIndex);
            iterator = realmGet$readOnly.iterator();

            while(iterator.hasNext()) {
                Integer linkedObject = (Integer)iterator.next();
                if (linkedObject == null) {
                    osList1.addNull();
                } else {
                    osList1.addLong(linkedObject.longValue());
                }
            }
        }

        return rowIndex;
    }

    /**
     * Bulk form of insert, using one table lookup and one column info for all objects. Objects
     * already in the cache are skipped, and managed objects of this realm path are only recorded
     * with their current row index. The cast to FormFieldSetObject throws ClassCastException if
     * the iterator yields another model class.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(FormFieldSetObject.class);
        long tableNativePtr = table.getNativePtr();
        FormFieldSetObjectColumnInfo columnInfo = (FormFieldSetObjectColumnInfo)realm.getSchema().getColumnInfo(FormFieldSetObject.class);
        long pkColumnIndex = columnInfo.idIndex;

        // The two outer loops only enclose the inner one. continue restarts the inner loop with
        // the next object, and the method returns once the iterator is exhausted.
        while(true) {
            while(true) {
                while(objects.hasNext()) {
                    RealmModel object = (FormFieldSetObject)objects.next();
                    if (!cache.containsKey(object)) {
                        if (object instanceof RealmObjectProxy) {
                            RealmObjectProxy cachedRealmObject = (RealmObjectProxy)object;
                            if (cachedRealmObject.realmGet$proxyState().getRealm$realm() != null && AppHelpers.getRealmPath(cachedRealmObject).equals(realm.getPath())) {
                                cache.put(object, cachedRealmObject.realmGet$proxyState().getRow$realm().getIndex());
                                continue;
                            }
                        }

                        String primaryKeyValue = ((com_calvera_lib_formengine_model_form_FormFieldSetObjectRealmProxyInterface)object).realmGet$id();
                        long rowIndex;
                        if (primaryKeyValue == null) {
                            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
                        } else {
                            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
                        }

                        if (rowIndex == -1L) {
                            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
                        } else {
                            // As in the single-object insert, an existing id goes to the
                            // duplicate-key path instead of being overwritten.
                            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
                        }

                        cache.put(object, rowIndex);
                        String realmGet$xmlInfo = ((com_calvera_lib_formengine_model_form_FormFieldSetObjectRealmProxyInterface)object).realmGet$xmlInfo();
                        if (realmGet$xmlInfo != null) {
                            Table.nativeSetString(tableNativePtr, columnInfo.xmlInfoIndex, rowIndex, realmGet$xmlInfo, false);
                        }

                        Table.nativeSetBoolean(tableNativePtr, columnInfo.clearIfUnsetIndex, rowIndex, ((com_calvera_lib_formengine_model_form_FormFieldSetObjectRealmProxyInterface)object).realmGet$clearIfUnset(), false);
                        RealmList<Integer> realmGet$edit = ((com_calvera_lib_formengine_model_form_FormFieldSetObjectRealmProxyInterface)object).realmGet$edit();
                        OsList osList1;
                        Iterator iterator;
                        if (realmGet$edit != null) {
                            osList1 = new OsList(table.getUncheckedRow(rowIndex), columnInfo.editIndex);
                            iterator = realmGet$edit.iterator();

                            while(iterator.hasNext()) {
                                Integer linkedObject = (Integer)iterator.next();
                                if (linkedObject == null) {
                                    osList1.addNull();
                                } else {
                                    osList1.addLong(linkedObject.longValue());
                                }
                            }
                        }

                        RealmList<Integer> realmGet$readOnly = ((com_calvera_lib_formengine_model_form_FormFieldSetObjectRealmProxyInterface)object).realmGet$readOnly();
                        if (realmGet$readOnly != null) {
                            osList1 = new OsList(table.getUncheckedRow(rowIndex), columnInfo.readOnlyIndex);
                            iterator = realmGet$readOnly.iterator();

                            while(iterator.hasNext()) {
                                Integer linkedObject = (Integer)iterator.next();
                                if (linkedObject == null) {
                                    osList1.addNull();
                                } else {
                                    osList1.addLong(linkedObject.longValue());
                                }
                            }
                        }
                    }
                }

                return;
            }
        }
    }

    /**
     * Works like insert, but a matching id reuses that row instead of failing, and every column is
     * then overwritten. A null xmlInfo is written as null, and both lists are emptied before
     * refilling. For example, a stored edit list [1, 2] with a source list [5] ends as [5], and a
     * null source list leaves it empty.
     */
    public static long insertOrUpdate(Realm realm, FormFieldSetObject object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy cachedRealmObject = (RealmObjectProxy)object;
            if (cachedRealmObject.realmGet$proxyState().getRealm$realm() != null && AppHelpers.getRealmPath(cachedRealmObject).equals(realm.getPath())) {
                return AppHelpers.getRowIndex(cachedRealmObject);
            }
        }

        Table table = realm.getTable(FormFieldSetObject.class);
        long tableNativePtr = table.getNativePtr();
        FormFieldSetObjectColumnInfo columnInfo = (FormFieldSetObjectColumnInfo)realm.getSchema().getColumnInfo(FormFieldSetObject.class);
        long pkColumnIndex = columnInfo.idIndex;
        String primaryKeyValue = object.realmGet$id();
        long rowIndex;
        if (primaryKeyValue == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
        } else {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
        }

        if (rowIndex == -1L) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
        }

        // The cache receives the row index whether the row was found or newly created.
        cache.put(object, rowIndex);
        String realmGet$xmlInfo = object.realmGet$xmlInfo();
        if (realmGet$xmlInfo != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.xmlInfoIndex, rowIndex, realmGet$xmlInfo, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.xmlInfoIndex, rowIndex, false);
        }

        Table.nativeSetBoolean(tableNativePtr, columnInfo.clearIfUnsetIndex, rowIndex, object.realmGet$clearIfUnset(), false);
        // Calling removeAll first makes the stored list equal to the source list instead of
        // appending to its old contents.
        OsList osList1 = new OsList(table.getUncheckedRow(rowIndex), columnInfo.editIndex);
        osList1.removeAll();
        RealmList<Integer> realmGet$edit = object.realmGet$edit();
        Iterator iterator;
        Integer linkedObject;
        if (realmGet$edit != null) {
            iterator = realmGet$edit.iterator();

            while(iterator.hasNext()) {
                linkedObject = (Integer)iterator.next();
                if (linkedObject == null) {
                    osList1.addNull();
                } else {
                    osList1.addLong(linkedObject.longValue());
                }
            }
        }

        osList1 = new OsList(table.getUncheckedRow(rowIndex), columnInfo.readOnlyIndex);
        osList1.removeAll();
        RealmList<Integer> realmGet$readOnly = object.realmGet$readOnly();
        if (realmGet$readOnly != null) {
            iterator = realmGet$readOnly.iterator();

            while(iterator.hasNext()) {
                linkedObject = (Integer)iterator.next();
                if (linkedObject == null) {
                    osList1.addNull();
                } else {
                    osList1.addLong(linkedObject.longValue());
                }
            }
        }

        return rowIndex;
    }

    /**
     * Bulk form of insertOrUpdate. Each object goes through the same steps, with the loop shape
     * and skip rules of the bulk insert.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(FormFieldSetObject.class);
        long tableNativePtr = table.getNativePtr();
        FormFieldSetObjectColumnInfo columnInfo = (FormFieldSetObjectColumnInfo)realm.getSchema().getColumnInfo(FormFieldSetObject.class);
        long pkColumnIndex = columnInfo.idIndex;

        while(true) {
            while(true) {
                while(objects.hasNext()) {
                    RealmModel object = (FormFieldSetObject)objects.next();
                    if (!cache.containsKey(object)) {
                        if (object instanceof RealmObjectProxy) {
                            RealmObjectProxy cachedRealmObject = (RealmObjectProxy)object;
                            if (cachedRealmObject.realmGet$proxyState().getRealm$realm() != null && AppHelpers.getRealmPath(cachedRealmObject).equals(realm.getPath())) {
                                cache.put(object, cachedRealmObject.realmGet$proxyState().getRow$realm().getIndex());
                                continue;
                            }
                        }

                        String primaryKeyValue = ((com_calvera_lib_formengine_model_form_FormFieldSetObjectRealmProxyInterface)object).realmGet$id();
                        long rowIndex;
                        if (primaryKeyValue == null) {
                            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
                        } else {
                            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
                        }

                        if (rowIndex == -1L) {
                            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
                        }

                        cache.put(object, rowIndex);
                        String realmGet$xmlInfo = ((com_calvera_lib_formengine_model_form_FormFieldSetObjectRealmProxyInterface)object).realmGet$xmlInfo();
                        if (realmGet$xmlInfo != null) {
                            Table.nativeSetString(tableNativePtr, columnInfo.xmlInfoIndex, rowIndex, realmGet$xmlInfo, false);
                        } else {
                            Table.nativeSetNull(tableNativePtr, columnInfo.xmlInfoIndex, rowIndex, false);
                        }

                        Table.nativeSetBoolean(tableNativePtr, columnInfo.clearIfUnsetIndex, rowIndex, ((com_calvera_lib_formengine_model_form_FormFieldSetObjectRealmProxyInterface)object).realmGet$clearIfUnset(), false);
                        OsList osList1 = new OsList(table.getUncheckedRow(rowIndex), columnInfo.editIndex);
                        osList1.removeAll();
                        RealmList<Integer> realmGet$edit = ((com_calvera_lib_formengine_model_form_FormFieldSetObjectRealmProxyInterface)object).realmGet$edit();
                        Iterator iterator;
                        Integer linkedObject;
                        if (realmGet$edit != null) {
                            iterator = realmGet$edit.iterator();

                            while(iterator.hasNext()) {
                                linkedObject = (Integer)iterator.next();
                                if (linkedObject == null) {
                                    osList1.addNull();
                                } else {
                                    osList1.addLong(linkedObject.longValue());
                                }
                            }
                        }

                        osList1 = new OsList(table.getUncheckedRow(rowIndex), columnInfo.readOnlyIndex);
                        osList1.removeAll();
                        RealmList<Integer> realmGet$readOnly = ((com_calvera_lib_formengine_model_form_FormFieldSetObjectRealmProxyInterface)object).realmGet$readOnly();
                        if (realmGet$readOnly != null) {
                            iterator = realmGet$readOnly.iterator();

                            while(iterator.hasNext()) {
                                linkedObject = (Integer)iterator.next();
                                if (linkedObject == null) {
                                    osList1.addNull();
                                } else {
                                    osList1.addLong(linkedObject.longValue());
                                }
                            }
                        }
                    }
                }

                return;
            }
        }
    }

    /**
     * Builds an unmanaged FormFieldSetObject holding the stored values, or returns null for a null
     * input or when currentDepth exceeds maxDepth. The cache records the shallowest depth at which
     * each object was copied. An object met again at the same or a greater depth gets the earlier
     * copy; one met at a smaller depth has its copy refilled and minDepth lowered. For example, an
     * object first copied at depth 2 and met again at depth 1 is refilled, and minDepth becomes 1.
     */
    public static FormFieldSetObject createDetachedCopy(FormFieldSetObject realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        if (currentDepth <= maxDepth && realmObject != null) {
            RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
            FormFieldSetObject unmanagedObject;
            if (cachedObject == null) {
                unmanagedObject = new FormFieldSetObject();
                cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
            } else {
                if (currentDepth >= cachedObject.minDepth) {
                    return (FormFieldSetObject)cachedObject.object;
                }

                unmanagedObject = (FormFieldSetObject)cachedObject.object;
                cachedObject.minDepth = currentDepth;
            }

            unmanagedObject.realmSet$id(realmObject.realmGet$id());
            unmanagedObject.realmSet$xmlInfo(realmObject.realmGet$xmlInfo());
            unmanagedObject.realmSet$clearIfUnset(realmObject.realmGet$clearIfUnset());
            // New RealmLists are created and filled with addAll, so the detached copy holds its
            // own lists rather than the stored ones.
            unmanagedObject.realmSet$edit(new RealmList());
            unmanagedObject.realmGet$edit().addAll(realmObject.realmGet$edit());
            unmanagedObject.realmSet$readOnly(new RealmList());
            unmanagedObject.realmGet$readOnly().addAll(realmObject.realmGet$readOnly());
            return unmanagedObject;
        } else {
            return null;
        }
    }

    /**
     * Fills the thread-local context with this realm, row and column info, constructs the proxy
     * that takes its state from that context, then clears the context. Clearing it means no later
     * construction on this thread reuses this row.
     */
    private static com_calvera_lib_formengine_model_form_FormFieldSetObjectRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(FormFieldSetObject.class), false, Collections.<String>emptyList());
        com_calvera_lib_formengine_model_form_FormFieldSetObjectRealmProxy obj = new com_calvera_lib_formengine_model_form_FormFieldSetObjectRealmProxy();
        objectContext.clear();
        return obj;
    }

    /**
     * Overwrites every persisted column of the row behind realmObject with newObject's values
     * through OsObjectBuilder.updateExistingObject, then returns realmObject. The id written is
     * the one copyOrUpdate used to find this row, so the key stays the same.
     */
    public static FormFieldSetObject update(Realm realm, FormFieldSetObjectColumnInfo columnInfo, FormFieldSetObject realmObject, FormFieldSetObject newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        Table table = realm.getTable(FormFieldSetObject.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndexValue, flags);
        builder.addString(columnInfo.idIndex, newObject.realmGet$id());
        builder.addString(columnInfo.xmlInfoIndex, newObject.realmGet$xmlInfo());
        builder.addBoolean(columnInfo.clearIfUnsetIndex, newObject.realmGet$clearIfUnset());
        builder.addIntegerList(columnInfo.editIndex, newObject.realmGet$edit());
        builder.addIntegerList(columnInfo.readOnlyIndex, newObject.realmGet$readOnly());
        builder.updateExistingObject();
        return realmObject;
    }

    /**
     * A deleted object or closed realm prints "Invalid object" instead of reaching the getters,
     * which would throw. For a valid object the two lists appear only by their size, for example
     * RealmList<Integer>[3] for a three-element edit list. A null id is shown as the text null.
     */
    @Override
    public String toString() {
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        } else {
            StringBuilder stringBuilder = AppHelpers.newBuilder("FormFieldSetObject = proxy[", "{id:");
            AppHelpers.appendAll(stringBuilder, this.realmGet$id() != null ? this.realmGet$id() : "null", "}", ",", "{xmlInfo:");
            stringBuilder.append(this.realmGet$xmlInfo());
            stringBuilder.append("}");
            stringBuilder.append(",");
            stringBuilder.append("{clearIfUnset:");
            stringBuilder.append(this.realmGet$clearIfUnset());
            AppHelpers.appendAll(stringBuilder, "}", ",", "{edit:", "RealmList<Integer>[");
            return AppHelpers.appendAndToString(stringBuilder.append(this.realmGet$edit().size()).append("]").append("}").append(",").append("{readOnly:")
                    .append("RealmList<Integer>[").append(this.realmGet$readOnly().size()).append("]"), "}", "]");
        }
    }

    /**
     * Holds the table name as a constant, equal to the name passed to the schema builder and the
     * column info.
     */
    public static final class ClassNameHelper {
        public static final String INTERNAL_CLASS_NAME = "FormFieldSetObject";
    }
}
