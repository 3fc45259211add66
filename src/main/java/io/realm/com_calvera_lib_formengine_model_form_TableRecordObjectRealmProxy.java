/*
 * Maps a TableRecordObject model onto one row of a Realm table and back again.
 * TableRecordObjectColumnInfo looks up each field's column index from the schema once. The
 * instance accessors then read and write the row held in proxyState through those indexes. The
 * static methods build rows from JSON or from unmanaged objects (insert, insertOrUpdate, copy,
 * update), or turn a row back into an unmanaged copy. Every static path that creates a proxy first
 * fills the thread-local BaseRealm.objectContext, constructs the proxy so
 * realm$injectObjectContext can take that context, and then clears it. The TableMetadataObject
 * link is handed to that type's proxy, and a shared cache map carries already handled objects
 * through the recursion.
 */
package io.realm;

import app.realm.proxy.AppHelpers;

import android.annotation.TargetApi;
import android.os.Build;
import android.util.JsonReader;
import android.util.JsonToken;

import com.calvera.lib.formengine.model.form.FormRecordObject;
import com.calvera.lib.formengine.model.form.TableMetadataObject;
import com.calvera.lib.formengine.model.form.TableRecordObject;

import io.realm.internal.ColumnInfo;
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
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Managed view of a TableRecordObject. Each realmGet$ reads straight from the underlying row
 * rather than from fields of the model, so values always reflect the current database state. Each
 * realmSet$ has two modes. While the proxy is still under construction, it writes defaults into
 * the new row or ignores them. Afterwards, it writes through the Row, which Realm only allows
 * inside a write transaction.
 */
public class com_calvera_lib_formengine_model_form_TableRecordObjectRealmProxy extends TableRecordObject implements RealmObjectProxy, com_calvera_lib_formengine_model_form_TableRecordObjectRealmProxyInterface {

    /**
     * Holds the column index of every persisted field, so that accessors and the static writers do
     * not have to look up column names on each call. An instance belongs to one schema, and the
     * copy methods let Realm clone it when the schema snapshot changes.
     */
    public static final class TableRecordObjectColumnInfo extends ColumnInfo {
        public long idIndex;
        public long uniqueIdIndex;
        public long tableMetadataIndex;
        public long serverIdIndex;
        public long key1Index;
        public long key2Index;
        public long nameIndex;
        public long sort1Index;
        public long sort2Index;
        public long blobIndex;
        public long isDeprecatedIndex;
        /**
         * Highest column index in the object schema. OsObjectBuilder uses it in copy and update to
         * size its buffer of column values.
         */
        public long maxColumnIndexValue;

        public TableRecordObjectColumnInfo(OsSchemaInfo schemaInfo) {
            // Room for 11 column entries, one for each persisted property listed below; the
            // computed formRecords backlink is registered separately.
            super(11);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("TableRecordObject");
            // addColumnDetails records the Java field name against the internal column name (the
            // same here) and returns the column's index in the table described by
            // objectSchemaInfo.
            this.idIndex = addColumnDetails("id", "id", objectSchemaInfo);
            this.uniqueIdIndex = addColumnDetails("uniqueId", "uniqueId", objectSchemaInfo);
            this.tableMetadataIndex = addColumnDetails("tableMetadata", "tableMetadata", objectSchemaInfo);
            this.serverIdIndex = addColumnDetails("serverId", "serverId", objectSchemaInfo);
            this.key1Index = addColumnDetails("key1", "key1", objectSchemaInfo);
            this.key2Index = addColumnDetails("key2", "key2", objectSchemaInfo);
            this.nameIndex = addColumnDetails("name", "name", objectSchemaInfo);
            this.sort1Index = addColumnDetails("sort1", "sort1", objectSchemaInfo);
            this.sort2Index = addColumnDetails("sort2", "sort2", objectSchemaInfo);
            this.blobIndex = addColumnDetails("blob", "blob", objectSchemaInfo);
            this.isDeprecatedIndex = addColumnDetails("isDeprecated", "isDeprecated", objectSchemaInfo);
            // Registers formRecords as a backlink: the rows of FormRecordObject whose tableRecord
            // link points at this row. It takes no column index because nothing is stored for it
            // in this table.
            addBacklinkDetails(schemaInfo, "formRecords", "FormRecordObject", "tableRecord");
            this.maxColumnIndexValue = objectSchemaInfo.getMaxColumnIndex();
        }

        /**
         * Copy constructor used by copy(boolean); the mutable flag is passed to ColumnInfo, and
         * then every index is copied field by field from src.
         */
        public TableRecordObjectColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        @Override
        public final ColumnInfo copy(boolean mutable) {
            return new TableRecordObjectColumnInfo(this, mutable);
        }

        @Override
        public final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            TableRecordObjectColumnInfo src = (TableRecordObjectColumnInfo) rawSrc;
            TableRecordObjectColumnInfo dst = (TableRecordObjectColumnInfo) rawDst;
            dst.idIndex = src.idIndex;
            dst.uniqueIdIndex = src.uniqueIdIndex;
            dst.tableMetadataIndex = src.tableMetadataIndex;
            dst.serverIdIndex = src.serverIdIndex;
            dst.key1Index = src.key1Index;
            dst.key2Index = src.key2Index;
            dst.nameIndex = src.nameIndex;
            dst.sort1Index = src.sort1Index;
            dst.sort2Index = src.sort2Index;
            dst.blobIndex = src.blobIndex;
            dst.isDeprecatedIndex = src.isDeprecatedIndex;
            dst.maxColumnIndexValue = src.maxColumnIndexValue;
        }
    }

    /**
     * Schema that this proxy expects, built once when the class loads. Realm compares it with the
     * file's actual schema before handing out ColumnInfo.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        // The 11 is the count of persisted properties added below and the 1 is the count of
        // computed ones (the formRecords backlink); these counts must change whenever a property
        // is added or removed.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("TableRecordObject", 11, 1);
        // The three flags are primary key, indexed and required. id is the primary key and
        // indexed, but not required, so a single row may hold a null id.
        builder.addPersistedProperty("id", RealmFieldType.STRING, true, true, false);
        builder.addPersistedProperty("uniqueId", RealmFieldType.STRING, false, false, false);
        // Link to a TableMetadataObject row. Links are always nullable, which is why the link
        // setter can clear it.
        builder.addPersistedLinkProperty("tableMetadata", RealmFieldType.OBJECT, "TableMetadataObject");
        builder.addPersistedProperty("serverId", RealmFieldType.INTEGER, false, false, false);
        builder.addPersistedProperty("key1", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("key2", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("name", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("sort1", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("sort2", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("blob", RealmFieldType.STRING, false, false, false);
        // isDeprecated is the only required property, matching its primitive boolean accessors,
        // and it can never hold null; the JSON readers reject null for it.
        builder.addPersistedProperty("isDeprecated", RealmFieldType.BOOLEAN, false, false, true);
        // Declares formRecords as computed from FormRecordObject.tableRecord. No column is stored,
        // and the value is only readable, through realmGet$formRecords.
        builder.addComputedLinkProperty("formRecords", "FormRecordObject", "tableRecord");
        return builder.build();
    }

    /**
     * Set only by realm$injectObjectContext, from the thread's object context.
     */
    private TableRecordObjectColumnInfo columnInfo;
    /**
     * Holds the realm, the row, and the construction-time flags for this proxy. Every accessor
     * goes through it.
     */
    private ProxyState<TableRecordObject> proxyState;
    /**
     * Lazily created live backlink results, reused on later calls to realmGet$formRecords.
     */
    private RealmResults<FormRecordObject> formRecordsBacklinks;

    /**
     * proxyState must already be non-null when this runs, so realm$injectObjectContext has to have
     * run with BaseRealm.objectContext filled. The static factories below set that context right
     * before calling new and clear it afterwards. Marking construction finished turns the setters
     * from default-value handling into real row writes.
     */
    public com_calvera_lib_formengine_model_form_TableRecordObjectRealmProxy() {
        proxyState.setConstructionFinished();
    }

    @Override
    public void realm$injectObjectContext() {
        // A second call is ignored, so the proxy keeps the context it was built with even if the
        // thread's context later changes.
        if (proxyState != null) {
            return;
        }
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        columnInfo = (TableRecordObjectColumnInfo) context.getColumnInfo();
        proxyState = new ProxyState<TableRecordObject>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    @SuppressWarnings("cast")
    public String realmGet$id() {
        // checkIfValid stops reads on a closed realm or on the wrong thread before the row is
        // touched.
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.idIndex);
    }

    /**
     * The primary key is fixed once the row exists, because the key was already passed in when the
     * row was created. During construction the call is a no-op, so a default id assigned in the
     * model's constructor does not touch the row.
     */
    public void realmSet$id(String value) {
        if (proxyState.isUnderConstruction()) {
            return;
        }
        // Outside construction, any call throws; the exception comes from the helper and is thrown
        // here.
        throw AppHelpers.checkValidAndCreateException(proxyState, "Primary key field 'id' cannot be changed after object was created.");
    }

    @SuppressWarnings("cast")
    public String realmGet$uniqueId() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.uniqueIdIndex);
    }

    /**
     * Same two-phase pattern as the other nullable setters. Under construction, the value is
     * written only when the context accepts defaults. The final true passed to Table marks the
     * write as a default value. After construction, the realm is checked and the Row is written
     * directly.
     */
    public void realmSet$uniqueId(String value) {
        if (proxyState.isUnderConstruction()) {
            // When defaults are not accepted, values set by the model's constructor are dropped,
            // so the new row keeps what the caller supplies afterwards.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row$realm = proxyState.getRow$realm();
            if (value == null) {
                row$realm.getTable().setNull(columnInfo.uniqueIdIndex, row$realm.getIndex(), true);
            } else {
                row$realm.getTable().setString(columnInfo.uniqueIdIndex, row$realm.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.uniqueIdIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.uniqueIdIndex, value);
        }
    }

    /**
     * A null link reads as null. Otherwise, the linked row index is wrapped in a
     * TableMetadataObject proxy from the same realm, with no excluded fields.
     */
    public TableMetadataObject realmGet$tableMetadata() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNullLink(columnInfo.tableMetadataIndex)) {
            return null;
        }
        return proxyState.getRealm$realm().get(TableMetadataObject.class, proxyState.getRow$realm().getLink(columnInfo.tableMetadataIndex), false, Collections.<String>emptyList());
    }

    /**
     * The link setter adds two rules to the usual pattern: fields named in excludeFields are
     * skipped during construction, and an unmanaged value is copied into the realm first, because
     * a link can only point at a stored row.
     */
    public void realmSet$tableMetadata(TableMetadataObject value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // createOrUpdateUsingJsonObject puts tableMetadata here when the JSON supplies it, so
            // a default link from the constructor is not created and then overwritten.
            if (proxyState.getExcludeFields$realm().contains("tableMetadata")) {
                return;
            }
            // copyToRealm returns the managed counterpart, and that counterpart is what gets
            // linked. The cast to Realm assumes the proxy belongs to a typed Realm.
            if (value != null && !RealmObject.isManaged(value)) {
                value = ((Realm) proxyState.getRealm$realm()).copyToRealm((TableMetadataObject) value);
            }
            Row row$realm = proxyState.getRow$realm();
            if (value == null) {
                row$realm.nullifyLink(columnInfo.tableMetadataIndex);
            } else {
                // checkValidObject rejects targets that are invalid or belong to another realm
                // before the link is written.
                proxyState.checkValidObject(value);
                row$realm.getTable().setLink(columnInfo.tableMetadataIndex, row$realm.getIndex(), AppHelpers.getRowIndex((RealmObjectProxy)value), true);
            }
            return;
        }
        // After construction, a null value clears the link. Otherwise, the managed target is
        // validated and its row is linked through the helper.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().nullifyLink(columnInfo.tableMetadataIndex);
            return;
        }
        proxyState.checkValidObject(value);
        AppHelpers.setRowLink((RealmObjectProxy) value, proxyState.getRow$realm(), columnInfo.tableMetadataIndex);
    }

    @SuppressWarnings("cast")
    public Integer realmGet$serverId() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.serverIdIndex)) {
            return null;
        }
        // The column stores a long, and the narrowing cast returns it as the int this field uses.
        return (int) proxyState.getRow$realm().getLong(columnInfo.serverIdIndex);
    }

    /**
     * As with uniqueId; a non-null value is unboxed and widened to long for the INTEGER column.
     */
    public void realmSet$serverId(Integer value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row$realm = proxyState.getRow$realm();
            if (value == null) {
                row$realm.getTable().setNull(columnInfo.serverIdIndex, row$realm.getIndex(), true);
            } else {
                row$realm.getTable().setLong(columnInfo.serverIdIndex, row$realm.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.serverIdIndex);
        } else {
            proxyState.getRow$realm().setLong(columnInfo.serverIdIndex, value);
        }
    }

    @SuppressWarnings("cast")
    public String realmGet$key1() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.key1Index);
    }

    /**
     * Same construction and null handling as realmSet$uniqueId, applied to the key1 column.
     */
    public void realmSet$key1(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row$realm = proxyState.getRow$realm();
            if (value == null) {
                row$realm.getTable().setNull(columnInfo.key1Index, row$realm.getIndex(), true);
            } else {
                row$realm.getTable().setString(columnInfo.key1Index, row$realm.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.key1Index);
        } else {
            proxyState.getRow$realm().setString(columnInfo.key1Index, value);
        }
    }

    @SuppressWarnings("cast")
    public String realmGet$key2() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.key2Index);
    }

    /**
     * Same construction and null handling as realmSet$uniqueId, applied to the key2 column.
     */
    public void realmSet$key2(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row$realm = proxyState.getRow$realm();
            if (value == null) {
                row$realm.getTable().setNull(columnInfo.key2Index, row$realm.getIndex(), true);
            } else {
                row$realm.getTable().setString(columnInfo.key2Index, row$realm.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.key2Index);
        } else {
            proxyState.getRow$realm().setString(columnInfo.key2Index, value);
        }
    }

    @SuppressWarnings("cast")
    public String realmGet$name() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.nameIndex);
    }

    /**
     * Same construction and null handling as realmSet$uniqueId, applied to the name column.
     */
    public void realmSet$name(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row$realm = proxyState.getRow$realm();
            if (value == null) {
                row$realm.getTable().setNull(columnInfo.nameIndex, row$realm.getIndex(), true);
            } else {
                row$realm.getTable().setString(columnInfo.nameIndex, row$realm.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.nameIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.nameIndex, value);
        }
    }

    @SuppressWarnings("cast")
    public String realmGet$sort1() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.sort1Index);
    }

    /**
     * Same construction and null handling as realmSet$uniqueId, applied to the sort1 column.
     */
    public void realmSet$sort1(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row$realm = proxyState.getRow$realm();
            if (value == null) {
                row$realm.getTable().setNull(columnInfo.sort1Index, row$realm.getIndex(), true);
            } else {
                row$realm.getTable().setString(columnInfo.sort1Index, row$realm.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.sort1Index);
        } else {
            proxyState.getRow$realm().setString(columnInfo.sort1Index, value);
        }
    }

    @SuppressWarnings("cast")
    public String realmGet$sort2() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.sort2Index);
    }

    /**
     * Same construction and null handling as realmSet$uniqueId, applied to the sort2 column.
     */
    public void realmSet$sort2(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row$realm = proxyState.getRow$realm();
            if (value == null) {
                row$realm.getTable().setNull(columnInfo.sort2Index, row$realm.getIndex(), true);
            } else {
                row$realm.getTable().setString(columnInfo.sort2Index, row$realm.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.sort2Index);
        } else {
            proxyState.getRow$realm().setString(columnInfo.sort2Index, value);
        }
    }

    @SuppressWarnings("cast")
    public String realmGet$blob() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.blobIndex);
    }

    /**
     * Same construction and null handling as realmSet$uniqueId, applied to the blob column, which
     * is stored as a STRING.
     */
    public void realmSet$blob(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row$realm = proxyState.getRow$realm();
            if (value == null) {
                row$realm.getTable().setNull(columnInfo.blobIndex, row$realm.getIndex(), true);
            } else {
                row$realm.getTable().setString(columnInfo.blobIndex, row$realm.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.blobIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.blobIndex, value);
        }
    }

    /**
     * The column is required, so getBoolean always has a value to return and no null check is
     * needed.
     */
    public boolean realmGet$isDeprecated() {
        proxyState.getRealm$realm().checkIfValid();
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.isDeprecatedIndex);
    }

    /**
     * With a primitive parameter there is no null branch: only the default-value gate during
     * construction, then a direct write.
     */
    public void realmSet$isDeprecated(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row$realm = proxyState.getRow$realm();
            row$realm.getTable().setBoolean(columnInfo.isDeprecatedIndex, row$realm.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.isDeprecatedIndex, value);
    }

    /**
     * Returns the FormRecordObject rows whose tableRecord link points here. Both the realm and the
     * row must be valid and attached, because backlink results are built from this row.
     */
    public RealmResults<FormRecordObject> realmGet$formRecords() {
        final BaseRealm realm = proxyState.getRealm$realm();
        realm.checkIfValid();
        proxyState.getRow$realm().checkIfAttached();
        // Created on first use and then reused; RealmResults are live, so the cached instance
        // keeps tracking later link changes without being rebuilt.
        if (formRecordsBacklinks == null) {
            formRecordsBacklinks = RealmResults.createBacklinkResults(realm, proxyState.getRow$realm(), FormRecordObject.class, "tableRecord");
        }
        return formRecordsBacklinks;
    }

    /**
     * Returns the schema built once in the static initializer; no new schema is built on each
     * call.
     */
    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    @SuppressWarnings("cast")
    public static TableRecordObjectColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new TableRecordObjectColumnInfo(schemaInfo);
    }

    /**
     * The table's internal name, without package; it matches the name used for the schema and
     * column lookups above.
     */
    public static String getSimpleClassName() {
        return "TableRecordObject";
    }

    /**
     * Exposes the same internal name as a compile-time constant for callers that need it without
     * calling a method.
     */
    public static final class ClassNameHelper {
        public static final String INTERNAL_CLASS_NAME = "TableRecordObject";

    }

    /**
     * Builds or refreshes a managed TableRecordObject from a JSON object. With update set, an
     * existing row with the same id is wrapped and overwritten field by field. Otherwise a new row
     * is created with the id as primary key. Only keys present in the JSON are written, so absent
     * keys leave the row's current or default values. Nested tableMetadata objects are handled
     * recursively by the TableMetadataObject proxy. Must run inside a write transaction.
     */
    public static TableRecordObject createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update) throws JSONException {
            // Collects fields whose constructor defaults must not be written while the new row is
            // being built, because the JSON will set them itself.
            final List<String> excludeFields = new ArrayList<String>(1);
            com_calvera_lib_formengine_model_form_TableRecordObjectRealmProxy obj = null;
            // In update mode, the lookup uses the id column. A JSON null id looks for the row with
            // a null key, since the schema permits one.
            if (update) {
                Table table = realm.getTable(TableRecordObject.class);
                TableRecordObjectColumnInfo columnInfo = (TableRecordObjectColumnInfo) realm.getSchema().getColumnInfo(TableRecordObject.class);
                long pkColumnIndex = columnInfo.idIndex;
                long rowIndex = Table.NO_MATCH;
                if (json.isNull("id")) {
                    rowIndex = table.findFirstNull(pkColumnIndex);
                } else {
                    rowIndex = table.findFirstString(pkColumnIndex, json.getString("id"));
                }
                // A match is wrapped in a proxy through the object context. The try/finally clears
                // the context even if construction throws, so a stale row is not left for the
                // thread's next proxy.
                if (rowIndex != Table.NO_MATCH) {
                    final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
                    try {
                        // acceptDefaultValue is false here, so constructor defaults cannot
                        // overwrite the existing row's data.
                        objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(TableRecordObject.class), false, Collections.<String> emptyList());
                        obj = new com_calvera_lib_formengine_model_form_TableRecordObjectRealmProxy();
                    } finally {
                        objectContext.clear();
                    }
                }
            }
            // Reached when update is false or no row matched the id; a new row must then be
            // created.
            if (obj == null) {
                // Excluding tableMetadata keeps the constructor from creating a default linked
                // object that the JSON value below would replace at once.
                if (json.has("tableMetadata")) {
                    excludeFields.add("tableMetadata");
                }
            // createObjectInternal creates the row with the id as primary key and accepts defaults
            // (true), except for the fields in excludeFields.
            if (json.has("id")) {
                if (json.isNull("id")) {
                    obj = (com_calvera_lib_formengine_model_form_TableRecordObjectRealmProxy) realm.createObjectInternal(TableRecordObject.class, null, true, excludeFields);
                } else {
                    obj = (com_calvera_lib_formengine_model_form_TableRecordObjectRealmProxy) realm.createObjectInternal(TableRecordObject.class, json.getString("id"), true, excludeFields);
                }
            } else {
                // Creating a row needs a primary key, so JSON without an id key cannot be
                // inserted.
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'id'.");
            }
        }
        // Each optional field follows the same three cases: key absent leaves the column alone,
        // explicit null clears it, and any other value is written through the managed setter.
        if (json.has("uniqueId")) {
            if (json.isNull("uniqueId")) {
                obj.realmSet$uniqueId(null);
            } else {
                obj.realmSet$uniqueId((String) json.getString("uniqueId"));
            }
        }
        if (json.has("tableMetadata")) {
            if (json.isNull("tableMetadata")) {
                obj.realmSet$tableMetadata(null);
            } else {
                // The nested object is created or updated with the same update flag, then linked;
                // a JSON null instead clears the link.
                TableMetadataObject tableMetadataObj = com_calvera_lib_formengine_model_form_TableMetadataObjectRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("tableMetadata"), update);
                obj.realmSet$tableMetadata(tableMetadataObj);
            }
        }
        if (json.has("serverId")) {
            if (json.isNull("serverId")) {
                obj.realmSet$serverId(null);
            } else {
                // getInt lets org.json convert numbers or numeric strings, and throws
                // JSONException for values it cannot convert.
                obj.realmSet$serverId((int) json.getInt("serverId"));
            }
        }
        if (json.has("key1")) {
            if (json.isNull("key1")) {
                obj.realmSet$key1(null);
            } else {
                obj.realmSet$key1((String) json.getString("key1"));
            }
        }
        if (json.has("key2")) {
            if (json.isNull("key2")) {
                obj.realmSet$key2(null);
            } else {
                obj.realmSet$key2((String) json.getString("key2"));
            }
        }
        if (json.has("name")) {
            if (json.isNull("name")) {
                obj.realmSet$name(null);
            } else {
                obj.realmSet$name((String) json.getString("name"));
            }
        }
        if (json.has("sort1")) {
            if (json.isNull("sort1")) {
                obj.realmSet$sort1(null);
            } else {
                obj.realmSet$sort1((String) json.getString("sort1"));
            }
        }
        if (json.has("sort2")) {
            if (json.isNull("sort2")) {
                obj.realmSet$sort2(null);
            } else {
                obj.realmSet$sort2((String) json.getString("sort2"));
            }
        }
        if (json.has("blob")) {
            if (json.isNull("blob")) {
                obj.realmSet$blob(null);
            } else {
                obj.realmSet$blob((String) json.getString("blob"));
            }
        }
        // isDeprecated is required, so an explicit JSON null is rejected instead of being stored;
        // an absent key leaves the current value.
        if (json.has("isDeprecated")) {
            if (json.isNull("isDeprecated")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'isDeprecated' to null.");
            } else {
                obj.realmSet$isDeprecated((boolean) json.getBoolean("isDeprecated"));
            }
        }
        return obj;
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public static TableRecordObject createUsingJsonStream(Realm realm, JsonReader reader) throws IOException {
        // A plain model instance, not a proxy, so these setters only fill Java fields and touch no
        // row until copyToRealm.
        TableRecordObject obj = new TableRecordObject();
        reader.beginObject();
        boolean jsonHasPrimaryKey = false;
        while (reader.hasNext()) {
            String name = reader.nextName();
            // A null token has to be consumed with skipValue before moving on, or the reader would
            // stay on it and the next nextName would fail.
            if (name.equals("id")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.realmSet$id(null);
                } else {
                    obj.realmSet$id((String) reader.nextString());
                }
                // Set for both a string and a null id, since null is a valid key here; only a
                // missing id key is an error.
                jsonHasPrimaryKey = true;
            } else if (name.equals("uniqueId")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.realmSet$uniqueId(null);
                } else {
                    obj.realmSet$uniqueId((String) reader.nextString());
                }
            } else if (name.equals("tableMetadata")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.realmSet$tableMetadata(null);
                } else {
                    // The nested object is read from the same reader, which advances past it, so
                    // the loop continues with the next key of this object.
                    TableMetadataObject tableMetadataObj = com_calvera_lib_formengine_model_form_TableMetadataObjectRealmProxy.createUsingJsonStream(realm, reader);
                    obj.realmSet$tableMetadata(tableMetadataObj);
                }
            } else if (name.equals("serverId")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.realmSet$serverId(null);
                } else {
                    obj.realmSet$serverId((int) reader.nextInt());
                }
            } else if (name.equals("key1")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.realmSet$key1(null);
                } else {
                    obj.realmSet$key1((String) reader.nextString());
                }
            } else if (name.equals("key2")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.realmSet$key2(null);
                } else {
                    obj.realmSet$key2((String) reader.nextString());
                }
            } else if (name.equals("name")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.realmSet$name(null);
                } else {
                    obj.realmSet$name((String) reader.nextString());
                }
            } else if (name.equals("sort1")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.realmSet$sort1(null);
                } else {
                    obj.realmSet$sort1((String) reader.nextString());
                }
            } else if (name.equals("sort2")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.realmSet$sort2(null);
                } else {
                    obj.realmSet$sort2((String) reader.nextString());
                }
            } else if (name.equals("blob")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.realmSet$blob(null);
                } else {
                    obj.realmSet$blob((String) reader.nextString());
                }
            } else if (name.equals("isDeprecated")) {
                // The helper consumes the null token and returns an exception, which is thrown
                // here, because isDeprecated cannot be null.
                if (reader.peek() == JsonToken.NULL) {
                    throw AppHelpers.skipAndCreateArgumentException(reader, "Trying to set non-nullable field 'isDeprecated' to null.");
                } else {
                    obj.realmSet$isDeprecated((boolean) reader.nextBoolean());
                }
            } else {
                // Unknown keys are skipped with their whole value, nested objects included, so
                // extra JSON fields are tolerated.
                reader.skipValue();
            }
        }
        reader.endObject();
        // Checked only after the closing brace, since id may appear anywhere in the object.
        if (!jsonHasPrimaryKey) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'id'.");
        }
        // copyToRealm throws if a row with this id already exists, because this path never
        // updates.
        return realm.copyToRealm(obj);
    }

    /**
     * Writes one unmanaged object as a new row using direct native table calls, without building a
     * proxy, and returns its row index. The cache maps objects already written in this batch to
     * their rows, so shared or cyclic links are written once. A duplicate primary key makes the
     * call throw instead of overwriting.
     */
    public static long insert(Realm realm, TableRecordObject object, Map<RealmModel,Long> cache) {
        // An object that is already managed by a realm at the same path is not copied; its
        // existing row index is returned. It is not added to the cache.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && AppHelpers.getRealmPath((RealmObjectProxy)object).equals(realm.getPath())) {
            return AppHelpers.getRowIndex((RealmObjectProxy)object);
        }
        Table table = realm.getTable(TableRecordObject.class);
        long tableNativePtr = table.getNativePtr();
        TableRecordObjectColumnInfo columnInfo = (TableRecordObjectColumnInfo) realm.getSchema().getColumnInfo(TableRecordObject.class);
        long pkColumnIndex = columnInfo.idIndex;
        long rowIndex = Table.NO_MATCH;
        // The id is read through the model's getter, so both unmanaged objects and proxies from
        // another realm work here.
        Object primaryKeyValue = object.realmGet$id();
        if (primaryKeyValue == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
        } else {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, (String)primaryKeyValue);
        }
        // A new row is created with the key already set. An existing key is an error in insert
        // mode; insertOrUpdate reuses the row instead.
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
        } else {
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        // The cache entry is made before the link is followed, so a TableMetadataObject that links
        // back to this object finds its row instead of recursing forever.
        cache.put(object, rowIndex);
        String realmGet$uniqueId = object.realmGet$uniqueId();
        // Null values are skipped because the new row's nullable columns already start out null,
        // which saves one native call per empty field.
        if (realmGet$uniqueId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.uniqueIdIndex, rowIndex, realmGet$uniqueId, false);
        }
        TableMetadataObject realmGet$tableMetadata = object.realmGet$tableMetadata();
        if (realmGet$tableMetadata != null) {
            // A linked object already written in this batch is reused by row index; otherwise it
            // is inserted now, and that call adds it to the same cache.
            Long cachetableMetadataIndex = cache.get(realmGet$tableMetadata);
            if (cachetableMetadataIndex == null) {
                cachetableMetadataIndex = com_calvera_lib_formengine_model_form_TableMetadataObjectRealmProxy.insert(realm, realmGet$tableMetadata, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.tableMetadataIndex, rowIndex, cachetableMetadataIndex, false);
        }
        Number realmGet$serverId = object.realmGet$serverId();
        if (realmGet$serverId != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.serverIdIndex, rowIndex, realmGet$serverId.longValue(), false);
        }
        String realmGet$key1 = object.realmGet$key1();
        if (realmGet$key1 != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.key1Index, rowIndex, realmGet$key1, false);
        }
        String realmGet$key2 = object.realmGet$key2();
        if (realmGet$key2 != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.key2Index, rowIndex, realmGet$key2, false);
        }
        String realmGet$name = object.realmGet$name();
        if (realmGet$name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.nameIndex, rowIndex, realmGet$name, false);
        }
        String realmGet$sort1 = object.realmGet$sort1();
        if (realmGet$sort1 != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.sort1Index, rowIndex, realmGet$sort1, false);
        }
        String realmGet$sort2 = object.realmGet$sort2();
        if (realmGet$sort2 != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.sort2Index, rowIndex, realmGet$sort2, false);
        }
        String realmGet$blob = object.realmGet$blob();
        if (realmGet$blob != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.blobIndex, rowIndex, realmGet$blob, false);
        }
        // Always written, since the primitive field has no null case.
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isDeprecatedIndex, rowIndex, object.realmGet$isDeprecated(), false);
        return rowIndex;
    }

    /**
     * Batch version of insert: the table, native pointer and column info are looked up once for
     * the whole iterator. Every element must be a TableRecordObject, or the cast throws
     * ClassCastException.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(TableRecordObject.class);
        long tableNativePtr = table.getNativePtr();
        TableRecordObjectColumnInfo columnInfo = (TableRecordObjectColumnInfo) realm.getSchema().getColumnInfo(TableRecordObject.class);
        long pkColumnIndex = columnInfo.idIndex;
        TableRecordObject object = null;
        while (objects.hasNext()) {
            object = (TableRecordObject) objects.next();
            // Objects already in the cache, for example reached earlier through a link, are
            // skipped, so each object creates at most one row.
            if(!cache.containsKey(object)) {
                // A same-realm managed object is not copied: its row index is recorded in the
                // cache and the loop moves on.
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && AppHelpers.getRealmPath((RealmObjectProxy)object).equals(realm.getPath())) {
                    cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
                long rowIndex = Table.NO_MATCH;
                Object primaryKeyValue = ((com_calvera_lib_formengine_model_form_TableRecordObjectRealmProxyInterface) object).realmGet$id();
                if (primaryKeyValue == null) {
                    rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
                } else {
                    rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, (String)primaryKeyValue);
                }
                if (rowIndex == Table.NO_MATCH) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
                } else {
                    // As in the single insert, an id already in the table stops the batch with an
                    // exception; rows written before it stay in the open transaction.
                    Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
                }
                cache.put(object, rowIndex);
                String realmGet$uniqueId = ((com_calvera_lib_formengine_model_form_TableRecordObjectRealmProxyInterface)object).realmGet$uniqueId();
                if (realmGet$uniqueId != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.uniqueIdIndex, rowIndex, realmGet$uniqueId, false);
                }
                TableMetadataObject realmGet$tableMetadata = ((com_calvera_lib_formengine_model_form_TableRecordObjectRealmProxyInterface)object).realmGet$tableMetadata();
                if (realmGet$tableMetadata != null) {
                    Long cachetableMetadataIndex = cache.get(realmGet$tableMetadata);
                    if (cachetableMetadataIndex == null) {
                        cachetableMetadataIndex = com_calvera_lib_formengine_model_form_TableMetadataObjectRealmProxy.insert(realm, realmGet$tableMetadata, cache);
                    }
                    // Link written through the Table wrapper rather than the static native call;
                    // either way it targets the column of the current row.
                    table.setLink(columnInfo.tableMetadataIndex, rowIndex, cachetableMetadataIndex, false);
                }
                Number realmGet$serverId = ((com_calvera_lib_formengine_model_form_TableRecordObjectRealmProxyInterface)object).realmGet$serverId();
                if (realmGet$serverId != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.serverIdIndex, rowIndex, realmGet$serverId.longValue(), false);
                }
                String realmGet$key1 = ((com_calvera_lib_formengine_model_form_TableRecordObjectRealmProxyInterface)object).realmGet$key1();
                if (realmGet$key1 != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.key1Index, rowIndex, realmGet$key1, false);
                }
                String realmGet$key2 = ((com_calvera_lib_formengine_model_form_TableRecordObjectRealmProxyInterface)object).realmGet$key2();
                if (realmGet$key2 != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.key2Index, rowIndex, realmGet$key2, false);
                }
                String realmGet$name = ((com_calvera_lib_formengine_model_form_TableRecordObjectRealmProxyInterface)object).realmGet$name();
                if (realmGet$name != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.nameIndex, rowIndex, realmGet$name, false);
                }
                String realmGet$sort1 = ((com_calvera_lib_formengine_model_form_TableRecordObjectRealmProxyInterface)object).realmGet$sort1();
                if (realmGet$sort1 != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.sort1Index, rowIndex, realmGet$sort1, false);
                }
                String realmGet$sort2 = ((com_calvera_lib_formengine_model_form_TableRecordObjectRealmProxyInterface)object).realmGet$sort2();
                if (realmGet$sort2 != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.sort2Index, rowIndex, realmGet$sort2, false);
                }
                String realmGet$blob = ((com_calvera_lib_formengine_model_form_TableRecordObjectRealmProxyInterface)object).realmGet$blob();
                if (realmGet$blob != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.blobIndex, rowIndex, realmGet$blob, false);
                }
                Table.nativeSetBoolean(tableNativePtr, columnInfo.isDeprecatedIndex, rowIndex, ((com_calvera_lib_formengine_model_form_TableRecordObjectRealmProxyInterface)object).realmGet$isDeprecated(), false);
            }
        }
    }

    /**
     * Upsert of one object: an existing row with the same id is reused, otherwise one is created,
     * and then every column is written. Unlike insert, null values are written explicitly, so a
     * field that is null on the object clears whatever the reused row held before.
     */
    public static long insertOrUpdate(Realm realm, TableRecordObject object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && AppHelpers.getRealmPath((RealmObjectProxy)object).equals(realm.getPath())) {
            return AppHelpers.getRowIndex((RealmObjectProxy)object);
        }
        Table table = realm.getTable(TableRecordObject.class);
        long tableNativePtr = table.getNativePtr();
        TableRecordObjectColumnInfo columnInfo = (TableRecordObjectColumnInfo) realm.getSchema().getColumnInfo(TableRecordObject.class);
        long pkColumnIndex = columnInfo.idIndex;
        long rowIndex = Table.NO_MATCH;
        Object primaryKeyValue = object.realmGet$id();
        if (primaryKeyValue == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
        } else {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, (String)primaryKeyValue);
        }
        // No duplicate check here: a matching row is simply reused and overwritten.
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
        }
        cache.put(object, rowIndex);
        String realmGet$uniqueId = object.realmGet$uniqueId();
        if (realmGet$uniqueId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.uniqueIdIndex, rowIndex, realmGet$uniqueId, false);
        } else {
            // An explicit null is needed because the row may be an existing one with an older
            // value in this column.
            Table.nativeSetNull(tableNativePtr, columnInfo.uniqueIdIndex, rowIndex, false);
        }
        TableMetadataObject realmGet$tableMetadata = object.realmGet$tableMetadata();
        if (realmGet$tableMetadata != null) {
            Long cachetableMetadataIndex = cache.get(realmGet$tableMetadata);
            if (cachetableMetadataIndex == null) {
                cachetableMetadataIndex = com_calvera_lib_formengine_model_form_TableMetadataObjectRealmProxy.insertOrUpdate(realm, realmGet$tableMetadata, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.tableMetadataIndex, rowIndex, cachetableMetadataIndex, false);
        } else {
            // A null link clears any link left from the earlier state of the row.
            Table.nativeNullifyLink(tableNativePtr, columnInfo.tableMetadataIndex, rowIndex);
        }
        Number realmGet$serverId = object.realmGet$serverId();
        if (realmGet$serverId != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.serverIdIndex, rowIndex, realmGet$serverId.longValue(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.serverIdIndex, rowIndex, false);
        }
        String realmGet$key1 = object.realmGet$key1();
        if (realmGet$key1 != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.key1Index, rowIndex, realmGet$key1, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.key1Index, rowIndex, false);
        }
        String realmGet$key2 = object.realmGet$key2();
        if (realmGet$key2 != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.key2Index, rowIndex, realmGet$key2, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.key2Index, rowIndex, false);
        }
        String realmGet$name = object.realmGet$name();
        if (realmGet$name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.nameIndex, rowIndex, realmGet$name, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.nameIndex, rowIndex, false);
        }
        String realmGet$sort1 = object.realmGet$sort1();
        if (realmGet$sort1 != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.sort1Index, rowIndex, realmGet$sort1, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.sort1Index, rowIndex, false);
        }
        String realmGet$sort2 = object.realmGet$sort2();
        if (realmGet$sort2 != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.sort2Index, rowIndex, realmGet$sort2, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.sort2Index, rowIndex, false);
        }
        String realmGet$blob = object.realmGet$blob();
        if (realmGet$blob != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.blobIndex, rowIndex, realmGet$blob, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.blobIndex, rowIndex, false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isDeprecatedIndex, rowIndex, object.realmGet$isDeprecated(), false);
        return rowIndex;
    }

    /**
     * Batch version of insertOrUpdate, with the same skip rules for cached and same-realm managed
     * objects as the batch insert, and explicit null writes for every empty field.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(TableRecordObject.class);
        long tableNativePtr = table.getNativePtr();
        TableRecordObjectColumnInfo columnInfo = (TableRecordObjectColumnInfo) realm.getSchema().getColumnInfo(TableRecordObject.class);
        long pkColumnIndex = columnInfo.idIndex;
        TableRecordObject object = null;
        while (objects.hasNext()) {
            object = (TableRecordObject) objects.next();
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && AppHelpers.getRealmPath((RealmObjectProxy)object).equals(realm.getPath())) {
                    cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
                long rowIndex = Table.NO_MATCH;
                Object primaryKeyValue = ((com_calvera_lib_formengine_model_form_TableRecordObjectRealmProxyInterface) object).realmGet$id();
                if (primaryKeyValue == null) {
                    rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
                } else {
                    rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, (String)primaryKeyValue);
                }
                // Found rows are reused, so if two objects in one batch share an id, the later
                // one's values overwrite the earlier one's.
                if (rowIndex == Table.NO_MATCH) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
                }
                cache.put(object, rowIndex);
                String realmGet$uniqueId = ((com_calvera_lib_formengine_model_form_TableRecordObjectRealmProxyInterface)object).realmGet$uniqueId();
                if (realmGet$uniqueId != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.uniqueIdIndex, rowIndex, realmGet$uniqueId, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.uniqueIdIndex, rowIndex, false);
                }
                TableMetadataObject realmGet$tableMetadata = ((com_calvera_lib_formengine_model_form_TableRecordObjectRealmProxyInterface)object).realmGet$tableMetadata();
                if (realmGet$tableMetadata != null) {
                    Long cachetableMetadataIndex = cache.get(realmGet$tableMetadata);
                    if (cachetableMetadataIndex == null) {
                        cachetableMetadataIndex = com_calvera_lib_formengine_model_form_TableMetadataObjectRealmProxy.insertOrUpdate(realm, realmGet$tableMetadata, cache);
                    }
                    Table.nativeSetLink(tableNativePtr, columnInfo.tableMetadataIndex, rowIndex, cachetableMetadataIndex, false);
                } else {
                    Table.nativeNullifyLink(tableNativePtr, columnInfo.tableMetadataIndex, rowIndex);
                }
                Number realmGet$serverId = ((com_calvera_lib_formengine_model_form_TableRecordObjectRealmProxyInterface)object).realmGet$serverId();
                if (realmGet$serverId != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.serverIdIndex, rowIndex, realmGet$serverId.longValue(), false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.serverIdIndex, rowIndex, false);
                }
                String realmGet$key1 = ((com_calvera_lib_formengine_model_form_TableRecordObjectRealmProxyInterface)object).realmGet$key1();
                if (realmGet$key1 != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.key1Index, rowIndex, realmGet$key1, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.key1Index, rowIndex, false);
                }
                String realmGet$key2 = ((com_calvera_lib_formengine_model_form_TableRecordObjectRealmProxyInterface)object).realmGet$key2();
                if (realmGet$key2 != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.key2Index, rowIndex, realmGet$key2, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.key2Index, rowIndex, false);
                }
                String realmGet$name = ((com_calvera_lib_formengine_model_form_TableRecordObjectRealmProxyInterface)object).realmGet$name();
                if (realmGet$name != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.nameIndex, rowIndex, realmGet$name, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.nameIndex, rowIndex, false);
                }
                String realmGet$sort1 = ((com_calvera_lib_formengine_model_form_TableRecordObjectRealmProxyInterface)object).realmGet$sort1();
                if (realmGet$sort1 != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.sort1Index, rowIndex, realmGet$sort1, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.sort1Index, rowIndex, false);
                }
                String realmGet$sort2 = ((com_calvera_lib_formengine_model_form_TableRecordObjectRealmProxyInterface)object).realmGet$sort2();
                if (realmGet$sort2 != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.sort2Index, rowIndex, realmGet$sort2, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.sort2Index, rowIndex, false);
                }
                String realmGet$blob = ((com_calvera_lib_formengine_model_form_TableRecordObjectRealmProxyInterface)object).realmGet$blob();
                if (realmGet$blob != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.blobIndex, rowIndex, realmGet$blob, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.blobIndex, rowIndex, false);
                }
                Table.nativeSetBoolean(tableNativePtr, columnInfo.isDeprecatedIndex, rowIndex, ((com_calvera_lib_formengine_model_form_TableRecordObjectRealmProxyInterface)object).realmGet$isDeprecated(), false);
            }
        }
    }

    /**
     * Builds an unmanaged copy of a managed object, following links to at most maxDepth levels.
     * The cache maps each managed object to its copy and the shallowest depth at which it was
     * filled. For example, with maxDepth 1, the top object is copied at depth 0 and its
     * tableMetadata at depth 1. That metadata's own links would be at depth 2, so they come back
     * as null.
     */
    public static TableRecordObject createDetachedCopy(TableRecordObject realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // Both null input and exceeding the depth limit give null, which becomes a null link in
        // the parent copy.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        // Cached copies are shared, so an object reached by several links yields one unmanaged
        // instance and cycles end.
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        TableRecordObject unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new TableRecordObject();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
                // If the cached copy was already filled at this depth or a shallower one, it
                // already holds at least as many levels as this path would add.
                if (currentDepth >= cachedObject.minDepth) {
                    return (TableRecordObject)cachedObject.object;
                }
            // Reached at a shallower depth than before, for example depth 1 after depth 2. The
            // same instance is filled again from here so it gets the deeper links it missed
            // earlier.
            unmanagedObject = (TableRecordObject)cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        unmanagedObject.realmSet$id(realmObject.realmGet$id());
        unmanagedObject.realmSet$uniqueId(realmObject.realmGet$uniqueId());
        // Passes depth + 1 so the limit applies along each chain of links.
        unmanagedObject.realmSet$tableMetadata(com_calvera_lib_formengine_model_form_TableMetadataObjectRealmProxy.createDetachedCopy(realmObject.realmGet$tableMetadata(), currentDepth + 1, maxDepth, cache));
        unmanagedObject.realmSet$serverId(realmObject.realmGet$serverId());
        unmanagedObject.realmSet$key1(realmObject.realmGet$key1());
        unmanagedObject.realmSet$key2(realmObject.realmGet$key2());
        unmanagedObject.realmSet$name(realmObject.realmGet$name());
        unmanagedObject.realmSet$sort1(realmObject.realmGet$sort1());
        unmanagedObject.realmSet$sort2(realmObject.realmGet$sort2());
        unmanagedObject.realmSet$blob(realmObject.realmGet$blob());
        unmanagedObject.realmSet$isDeprecated(realmObject.realmGet$isDeprecated());
        return unmanagedObject;
    }

    /**
     * Wraps an existing row in a proxy. The context must be set before the constructor runs,
     * because realm$injectObjectContext reads it there, and it is cleared afterwards so later
     * constructions on this thread do not reuse this row.
     */
    private static com_calvera_lib_formengine_model_form_TableRecordObjectRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(TableRecordObject.class), false, Collections.<String> emptyList());
        com_calvera_lib_formengine_model_form_TableRecordObjectRealmProxy obj = new com_calvera_lib_formengine_model_form_TableRecordObjectRealmProxy();
        objectContext.clear();
        return obj;
    }

    /**
     * Entry point for copyToRealm and copyToRealmOrUpdate. Managed objects from the same realm
     * come back unchanged. An object already handled in this operation returns its cached proxy.
     * With update set and a row matching the id, that row is overwritten through update. Every
     * other case creates a new row through copy.
     */
    public static TableRecordObject copyOrUpdate(Realm realm, TableRecordObjectColumnInfo columnInfo, TableRecordObject object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        if (object instanceof RealmObjectProxy) {
            ProxyState proxyState = ((RealmObjectProxy)object).realmGet$proxyState();
            if (proxyState.getRealm$realm() != null) {
                BaseRealm otherRealm = proxyState.getRealm$realm();
                // Managed objects are confined to their thread, so reading one that belongs to
                // another thread's realm is refused.
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                // Same file means the object is already stored here, so no copy is made.
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The cache keeps a shared or cyclic object graph from being copied twice within one call.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (TableRecordObject) cachedRealmObject;
        }

        TableRecordObject realmObject = null;
        boolean canUpdate = update;
        // Only the update mode looks for an existing row; copy then handles the insert case, and
        // its builder fails if the id already exists.
        if (canUpdate) {
            Table table = realm.getTable(TableRecordObject.class);
            long pkColumnIndex = columnInfo.idIndex;
            long rowIndex = Table.NO_MATCH;
            Object primaryKeyValue = object.realmGet$id();
            if (primaryKeyValue == null) {
                rowIndex = table.findFirstNull(pkColumnIndex);
            } else {
                rowIndex = table.findFirstString(pkColumnIndex, (String)primaryKeyValue);
            }
            if (rowIndex != Table.NO_MATCH) {
                try {
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), columnInfo, false, Collections.<String> emptyList());
                    realmObject = new com_calvera_lib_formengine_model_form_TableRecordObjectRealmProxy();
                    // Cached before update runs, so links that lead back to this object resolve to
                    // the same proxy.
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    objectContext.clear();
                }
            } else {
                // No row with this id exists, so the update falls back to inserting a new one.
                canUpdate = false;
            }
        }

        if (canUpdate) {
            return update(realm, columnInfo, realmObject, object, cache, flags);
        } else {
            return copy(realm, columnInfo, object, update, cache, flags);
        }
    }

    /**
     * Creates a new row from an unmanaged object. All scalar columns, id included, are added to an
     * OsObjectBuilder and written together in createNewObject. The link is set afterwards through
     * the new proxy's setter.
     */
    public static TableRecordObject copy(Realm realm, TableRecordObjectColumnInfo columnInfo, TableRecordObject newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (TableRecordObject) cachedRealmObject;
        }
        Table table = realm.getTable(TableRecordObject.class);
        // Buffer sized by maxColumnIndexValue; the flags change how the builder writes, for
        // example whether unchanged values are skipped.
        OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndexValue, flags);
        builder.addString(columnInfo.idIndex, newObject.realmGet$id());
        builder.addString(columnInfo.uniqueIdIndex, newObject.realmGet$uniqueId());
        builder.addInteger(columnInfo.serverIdIndex, newObject.realmGet$serverId());
        builder.addString(columnInfo.key1Index, newObject.realmGet$key1());
        builder.addString(columnInfo.key2Index, newObject.realmGet$key2());
        builder.addString(columnInfo.nameIndex, newObject.realmGet$name());
        builder.addString(columnInfo.sort1Index, newObject.realmGet$sort1());
        builder.addString(columnInfo.sort2Index, newObject.realmGet$sort2());
        builder.addString(columnInfo.blobIndex, newObject.realmGet$blob());
        builder.addBoolean(columnInfo.isDeprecatedIndex, newObject.realmGet$isDeprecated());
        // The builder creates the row with its primary key and values in one step, and the row is
        // then wrapped in a proxy whose construction is already finished.
        com_calvera_lib_formengine_model_form_TableRecordObjectRealmProxy realmObject = newProxyInstance(realm, builder.createNewObject());
        // Cached before the link is resolved, so a TableMetadataObject that links back here gets
        // this proxy instead of a second copy.
        cache.put(newObject, realmObject);
        TableMetadataObject tableMetadataObj = newObject.realmGet$tableMetadata();
        if (tableMetadataObj == null) {
            // The proxy is no longer under construction, so this goes down the managed branch of
            // the setter and needs the open write transaction.
            realmObject.realmSet$tableMetadata(null);
        } else {
            // A linked object already copied in this operation is reused; otherwise it is copied
            // or updated recursively with the same update flag and cache.
            TableMetadataObject cachetableMetadata = (TableMetadataObject) cache.get(tableMetadataObj);
            if (cachetableMetadata != null) {
                realmObject.realmSet$tableMetadata(cachetableMetadata);
            } else {
                realmObject.realmSet$tableMetadata(com_calvera_lib_formengine_model_form_TableMetadataObjectRealmProxy.copyOrUpdate(realm, (com_calvera_lib_formengine_model_form_TableMetadataObjectRealmProxy.TableMetadataObjectColumnInfo) realm.getSchema().getColumnInfo(TableMetadataObject.class), tableMetadataObj, update, cache, flags));
            }
        }
        return realmObject;
    }

    /**
     * Overwrites the existing row behind realmObject with every field of newObject, in one builder
     * pass, and returns the same proxy. Unlike copy, the link is resolved first and added to the
     * builder, so the row is written once with all its columns.
     */
    public static TableRecordObject update(Realm realm, TableRecordObjectColumnInfo columnInfo, TableRecordObject realmObject, TableRecordObject newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        Table table = realm.getTable(TableRecordObject.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndexValue, flags);
        builder.addString(columnInfo.idIndex, newObject.realmGet$id());
        builder.addString(columnInfo.uniqueIdIndex, newObject.realmGet$uniqueId());
        TableMetadataObject tableMetadataObj = newObject.realmGet$tableMetadata();
        // A null link on the source clears the stored link instead of keeping the old one.
        if (tableMetadataObj == null) {
            builder.addNull(columnInfo.tableMetadataIndex);
        } else {
            TableMetadataObject cachetableMetadata = (TableMetadataObject) cache.get(tableMetadataObj);
            if (cachetableMetadata != null) {
                builder.addObject(columnInfo.tableMetadataIndex, cachetableMetadata);
            } else {
                // Nested objects are always copied in update mode here, so existing metadata rows
                // with matching keys are overwritten instead of duplicated.
                builder.addObject(columnInfo.tableMetadataIndex, com_calvera_lib_formengine_model_form_TableMetadataObjectRealmProxy.copyOrUpdate(realm, (com_calvera_lib_formengine_model_form_TableMetadataObjectRealmProxy.TableMetadataObjectColumnInfo) realm.getSchema().getColumnInfo(TableMetadataObject.class), tableMetadataObj, true, cache, flags));
            }
        }
        builder.addInteger(columnInfo.serverIdIndex, newObject.realmGet$serverId());
        builder.addString(columnInfo.key1Index, newObject.realmGet$key1());
        builder.addString(columnInfo.key2Index, newObject.realmGet$key2());
        builder.addString(columnInfo.nameIndex, newObject.realmGet$name());
        builder.addString(columnInfo.sort1Index, newObject.realmGet$sort1());
        builder.addString(columnInfo.sort2Index, newObject.realmGet$sort2());
        builder.addString(columnInfo.blobIndex, newObject.realmGet$blob());
        builder.addBoolean(columnInfo.isDeprecatedIndex, newObject.realmGet$isDeprecated());
        // Writes the buffered values into the row found by the id; that row already exists,
        // because copyOrUpdate only reaches here after a match.
        builder.updateExistingObject();
        return realmObject;
    }

    @SuppressWarnings("cast")
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    @Override
    public String toString() {
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        // Fields are printed in schema order, each as {name:value} and separated by commas, inside
        // "TableRecordObject = proxy[ ... ]"; null values print as the text null.
        StringBuilder stringBuilder = AppHelpers.newStringBuilderWithInitial("TableRecordObject = proxy[", "{id:");
        AppHelpers.appendFourToBuilder(stringBuilder, realmGet$id() != null ? realmGet$id() : "null", "}", ",", "{uniqueId:");
        AppHelpers.appendFourToBuilder(stringBuilder, realmGet$uniqueId() != null ? realmGet$uniqueId() : "null", "}", ",", "{tableMetadata:");
        // The linked object is shown only by its type name, not by its contents, which keeps the
        // output flat even if links form a cycle.
        AppHelpers.appendFourToBuilder(stringBuilder, realmGet$tableMetadata() != null ? "TableMetadataObject" : "null", "}", ",", "{serverId:");
        AppHelpers.appendObjectAndStrings(stringBuilder, realmGet$serverId() != null ? realmGet$serverId() : "null", "}", ",", "{key1:");
        AppHelpers.appendFourToBuilder(stringBuilder, realmGet$key1() != null ? realmGet$key1() : "null", "}", ",", "{key2:");
        AppHelpers.appendFourToBuilder(stringBuilder, realmGet$key2() != null ? realmGet$key2() : "null", "}", ",", "{name:");
        AppHelpers.appendFourToBuilder(stringBuilder, realmGet$name() != null ? realmGet$name() : "null", "}", ",", "{sort1:");
        AppHelpers.appendFourToBuilder(stringBuilder, realmGet$sort1() != null ? realmGet$sort1() : "null", "}", ",", "{sort2:");
        AppHelpers.appendFourToBuilder(stringBuilder, realmGet$sort2() != null ? realmGet$sort2() : "null", "}", ",", "{blob:");
        AppHelpers.appendFourToBuilder(stringBuilder, realmGet$blob() != null ? realmGet$blob() : "null", "}", ",", "{isDeprecated:");
        stringBuilder.append(realmGet$isDeprecated());
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @SuppressWarnings("cast")
    @Override
    public int hashCode() {
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = AppHelpers.getTableName(proxyState);
        long rowIndex = proxyState.getRow$realm().getIndex();
        // Standard 17/31 combination, with a null path or name adding 0.
        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit row index into an int by XOR of its high and low halves. For example,
        // 4294967299 (2^32 + 3) gives 4294967299 ^ 1 = 4294967298, whose low 32 bits are 2.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @SuppressWarnings("cast")
    @Override
    public boolean equals(Object o) {
        if (this == o) { return true; }
        // Only another instance of this proxy class can be equal; an unmanaged TableRecordObject
        // never is, even with the same values.
        if (o == null || getClass() != o.getClass()) { return false; }
        com_calvera_lib_formengine_model_form_TableRecordObjectRealmProxy aTableRecordObject = (com_calvera_lib_formengine_model_form_TableRecordObjectRealmProxy)o;
        String path = proxyState.getRealm$realm().getPath();
        String otherPath = aTableRecordObject.proxyState.getRealm$realm().getPath();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;
        String tableName = AppHelpers.getTableName(proxyState);
        String otherTableName = AppHelpers.getTableName(aTableRecordObject.proxyState);
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // Compares row positions only after path and table name have matched, since equal indexes
        // in different tables or files are different rows.
        return proxyState.getRow$realm().getIndex() == aTableRecordObject.proxyState.getRow$realm().getIndex();

    }}
