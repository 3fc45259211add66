/*
 * Maps the FormRecordObject model onto one row of the Realm table of the same name. The nested
 * column-info class looks up each persisted field's column index by name, and the realmGet$ and
 * realmSet$ accessors read and write that row through the object's ProxyState. Static methods
 * bring data in by several routes: JSON objects and streams, copyOrUpdate (which copies or
 * updates), and the insert and insertOrUpdate families, which write native columns directly;
 * createDetachedCopy brings data back out as plain objects. The form and tableRecord links recurse
 * into the FormObject and TableRecordObject proxies, and identity-keyed caches make each source
 * object map to one row per pass. Every proxy is built only after the thread-local object context
 * has been set, and that context is cleared afterwards.
 */
package io.realm;

import app.realm.proxy.AppHelpers;

import android.annotation.TargetApi;
import android.util.JsonReader;
import android.util.JsonToken;

import com.calvera.lib.formengine.model.form.FormFieldRecordObject;
import com.calvera.lib.formengine.model.form.FormObject;
import com.calvera.lib.formengine.model.form.FormRecordObject;
import com.calvera.lib.formengine.model.form.TableRecordObject;

import io.realm.internal.ColumnInfo;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;
import io.realm.internal.Table;
import io.realm.internal.android.JsonUtils;
import io.realm.internal.objectstore.OsObjectBuilder;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Managed subclass of FormRecordObject whose accessors go to a database row instead of Java
 * fields. Because equals and hashCode are overridden on row identity, two instances bound to the
 * same row compare equal even though they are different Java objects. The fieldsRecords collection
 * is never stored here; it is read as a live backlink query on demand.
 */
public class com_calvera_lib_formengine_model_form_FormRecordObjectRealmProxy extends FormRecordObject
    implements RealmObjectProxy, com_calvera_lib_formengine_model_form_FormRecordObjectRealmProxyInterface {

    /**
     * Holds the table column index for each persisted field, resolved from the schema by field
     * name, so the accessors work whatever order the columns have in the file. Instances are
     * created once per schema and shared by every proxy of this type bound to that realm.
     */
    public static final class FormRecordObjectColumnInfo extends ColumnInfo {
        public long idIndex;
        public long formIndex;
        public long uniqueIdIndex;
        public long isSynchronizedIndex;
        public long lastModificationDateIndex;
        public long creationDateIndex;
        public long tableRecordIndex;
        public long isDraftIndex;
        public long formHashIndex;
        public long errorValueTypeIndex;
        /**
         * Highest column index in the object schema. It is passed to every OsObjectBuilder created
         * in copy and update, so the builder can take a value for any column index used here.
         */
        public long maxColumnIndexValue;

        public FormRecordObjectColumnInfo(OsSchemaInfo schemaInfo) {
            // Ten is the number of persisted columns registered below; fieldsRecords is added as a
            // backlink and is not counted as a column.
            super(10);
            // Resolves everything against the "FormRecordObject" schema entry, the same name
            // returned by getSimpleClassName and used by ClassNameHelper.
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("FormRecordObject");
            this.idIndex = addColumnDetails("id", "id", objectSchemaInfo);
            this.formIndex = addColumnDetails("form", "form", objectSchemaInfo);
            this.uniqueIdIndex = addColumnDetails("uniqueId", "uniqueId", objectSchemaInfo);
            this.isSynchronizedIndex = addColumnDetails("isSynchronized", "isSynchronized", objectSchemaInfo);
            this.lastModificationDateIndex = addColumnDetails("lastModificationDate", "lastModificationDate", objectSchemaInfo);
            this.creationDateIndex = addColumnDetails("creationDate", "creationDate", objectSchemaInfo);
            this.tableRecordIndex = addColumnDetails("tableRecord", "tableRecord", objectSchemaInfo);
            this.isDraftIndex = addColumnDetails("isDraft", "isDraft", objectSchemaInfo);
            this.formHashIndex = addColumnDetails("formHash", "formHash", objectSchemaInfo);
            this.errorValueTypeIndex = addColumnDetails("errorValueType", "errorValueType", objectSchemaInfo);
            // fieldsRecords has no column of its own. It is recorded as the reverse of the
            // formRecord link in FormFieldRecordObject, which is the same pairing that
            // realmGet$fieldsRecords queries.
            addBacklinkDetails(schemaInfo, "fieldsRecords", "FormFieldRecordObject", "formRecord");
            this.maxColumnIndexValue = objectSchemaInfo.getMaxColumnIndex();
        }

        /**
         * Copy constructor behind copy(boolean). The mutable flag goes to ColumnInfo, and then
         * every index is copied field by field through copy(src, dst).
         */
        public FormRecordObjectColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        @Override
        public final ColumnInfo copy(boolean mutable) {
            return new FormRecordObjectColumnInfo(this, mutable);
        }

        @Override
        public final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final FormRecordObjectColumnInfo src = (FormRecordObjectColumnInfo) rawSrc;
            final FormRecordObjectColumnInfo dst = (FormRecordObjectColumnInfo) rawDst;
            dst.idIndex = src.idIndex;
            dst.formIndex = src.formIndex;
            dst.uniqueIdIndex = src.uniqueIdIndex;
            dst.isSynchronizedIndex = src.isSynchronizedIndex;
            dst.lastModificationDateIndex = src.lastModificationDateIndex;
            dst.creationDateIndex = src.creationDateIndex;
            dst.tableRecordIndex = src.tableRecordIndex;
            dst.isDraftIndex = src.isDraftIndex;
            dst.formHashIndex = src.formHashIndex;
            dst.errorValueTypeIndex = src.errorValueTypeIndex;
            dst.maxColumnIndexValue = src.maxColumnIndexValue;
        }
    }

    /**
     * Built once when the class loads. The names, types and flags it describes must stay in step
     * with the column lookups in FormRecordObjectColumnInfo and with the accessors below.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Column indexes for the realm this instance is bound to. This is taken from the thread-local
     * context in realm$injectObjectContext and never changes afterwards.
     */
    private FormRecordObjectColumnInfo columnInfo;
    /**
     * Realm, row, default-value flag and excluded fields for this object. It is null until
     * realm$injectObjectContext has run, and every accessor dereferences it.
     */
    private ProxyState<FormRecordObject> proxyState;
    /**
     * Created by the first realmGet$fieldsRecords call and reused afterwards, so each instance
     * hands out one live result set rather than building a new query on each access.
     */
    private RealmResults<FormFieldRecordObject> fieldsRecordsBacklinks;

    public com_calvera_lib_formengine_model_form_FormRecordObjectRealmProxy() {
        // Expects proxyState to have been injected from BaseRealm.objectContext before this line
        // runs. Every construction site in this class sets that context just before calling new.
        // Ending construction switches the setters from their default-value branch to their normal
        // checked writes.
        proxyState.setConstructionFinished();
    }

    @Override
    public void realm$injectObjectContext() {
        // Returns early once state exists, so a later call cannot rebind an already built instance
        // to whatever row the context holds at that moment.
        if (this.proxyState != null) {
            return;
        }
        // The context is thread-local. Callers fill it immediately before constructing the object
        // and clear it afterwards, so the realm, row and column info read here belong to the
        // object being built.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (FormRecordObjectColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<FormRecordObject>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        // The accept-default flag and the exclude list only matter while the object is under
        // construction, where the setters use them to decide whether model initializers may write
        // to the row.
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$id() {
        // Every getter first checks that the realm is still valid, so a read on a closed realm
        // throws instead of touching a released row.
        proxyState.getRealm$realm().checkIfValid();
        // id is a nullable string column, so this can return null; the lookup methods below treat
        // a null id as a real key value.
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.idIndex);
    }

    @Override
    public void realmSet$id(String value) {
        // While under construction, the primary key was already stored when the row was created,
        // so a value assigned by the model's own initializer is dropped. Once construction has
        // finished, any attempt to change the key throws.
        if (proxyState.isUnderConstruction()) {
            // default value of the primary key is always ignored.
            return;
        }

        // This is the primary key - throw an exception
        throw AppHelpers.checkValidAndCreateException(proxyState, "Primary key field 'id' cannot be changed after object was created.");
    }

    @Override
    @SuppressWarnings({"cast", "unchecked"})
    public FormObject realmGet$form() {
        proxyState.getRealm$realm().checkIfValid();
        // A cleared link reads as null. Otherwise the stored target row index is wrapped as a
        // FormObject in the same realm, with no fields excluded.
        if (proxyState.getRow$realm().isNullLink(columnInfo.formIndex)) {
            return null;
        }
        return (FormObject) proxyState.getRealm$realm().get(FormObject.class, proxyState.getRow$realm().getLink(columnInfo.formIndex), false, Collections.<String>emptyList());
    }

    @Override
    public void realmSet$form(FormObject value) {
        // Under construction, a default from the model's initializer is written only when defaults
        // are accepted and "form" is not excluded. The JSON import excludes "form" whenever the
        // JSON carries that key, so the JSON value is the one that remains.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("form")) {
                return;
            }
            // A link can only point at a row, so an unmanaged FormObject is first copied into this
            // realm. The copyToRealm call needs the realm to be a Realm and not another BaseRealm
            // subtype.
            if (value != null && !RealmObject.isManaged(value)) {
                value = ((Realm) proxyState.getRealm$realm()).copyToRealm(value);
            }

            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.nullifyLink(columnInfo.formIndex);
            } else {
                // Rejects a target that is not managed or that belongs to a different realm before
                // its row index is stored.
                proxyState.checkValidObject(value);
                // Writes through the table with the trailing true, the same flag the other
                // construction-time setters in this class pass; the normal path below omits it.
                row.getTable().setLink(columnInfo.formIndex, row.getIndex(), AppHelpers.getRowIndex((RealmObjectProxy) value), true);
            }
            return;
        }

        // After construction the realm is checked first, then the link is either cleared or
        // pointed at the target's row index.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().nullifyLink(columnInfo.formIndex);
        } else {
            proxyState.checkValidObject(value);
            // Only the target's row index is stored. The target object is not copied, which is why
            // it must already be managed in this realm.
            proxyState.getRow$realm().setLink(columnInfo.formIndex, ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getIndex());
        }
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$uniqueId() {
        // Same validity check as the other getters; a null cell comes back as a null String.
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.uniqueIdIndex);
    }

    @Override
    public void realmSet$uniqueId(String value) {
        // Unlike the link setters, this has no exclude-list check; only the two link fields are
        // ever put into excludeFields by createOrUpdateUsingJsonObject.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            // uniqueId is a nullable column, so null is stored as a real null instead of being
            // refused or turned into an empty string.
            if (value == null) {
                row.getTable().setNull(columnInfo.uniqueIdIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.uniqueIdIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.uniqueIdIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.uniqueIdIndex, value);
    }

    @Override
    @SuppressWarnings("cast")
    public boolean realmGet$isSynchronized() {
        proxyState.getRealm$realm().checkIfValid();
        // isSynchronized is a required column, so there is no null branch; a row always holds true
        // or false here.
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.isSynchronizedIndex);
    }

    @Override
    public void realmSet$isSynchronized(boolean value) {
        // Only the accept-default flag is consulted under construction. With defaults off, the
        // initializer's value is ignored and the row keeps what it already has.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.isSynchronizedIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.isSynchronizedIndex, value);
    }

    @Override
    @SuppressWarnings("cast")
    public java.util.Date realmGet$lastModificationDate() {
        proxyState.getRealm$realm().checkIfValid();
        // The date column is nullable, so a null cell is reported as null before getDate is
        // called.
        if (proxyState.getRow$realm().isNull(columnInfo.lastModificationDateIndex)) {
            return null;
        }
        return (java.util.Date) proxyState.getRow$realm().getDate(columnInfo.lastModificationDateIndex);
    }

    @Override
    public void realmSet$lastModificationDate(java.util.Date value) {
        // Same construction rules as the other scalar setters: defaults may be turned off, and
        // null writes a true null into the nullable date column.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.lastModificationDateIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setDate(columnInfo.lastModificationDateIndex, row.getIndex(), value, true);
            return;
        }

        // Outside construction the realm is validated first, then the date is stored or the cell
        // is nulled.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.lastModificationDateIndex);
            return;
        }
        proxyState.getRow$realm().setDate(columnInfo.lastModificationDateIndex, value);
    }

    @Override
    @SuppressWarnings("cast")
    public java.util.Date realmGet$creationDate() {
        proxyState.getRealm$realm().checkIfValid();
        // creationDate follows the same null-then-read rule as lastModificationDate.
        if (proxyState.getRow$realm().isNull(columnInfo.creationDateIndex)) {
            return null;
        }
        return (java.util.Date) proxyState.getRow$realm().getDate(columnInfo.creationDateIndex);
    }

    @Override
    public void realmSet$creationDate(java.util.Date value) {
        // Mirrors realmSet$lastModificationDate on its own column; the two dates are independent
        // and neither is filled in automatically here.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.creationDateIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setDate(columnInfo.creationDateIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.creationDateIndex);
            return;
        }
        proxyState.getRow$realm().setDate(columnInfo.creationDateIndex, value);
    }

    @Override
    @SuppressWarnings({"cast", "unchecked"})
    public RealmResults<FormFieldRecordObject> realmGet$fieldsRecords() {
        // The backlink query is built from this row, so the row must still be attached, not only
        // the realm valid; a deleted record fails here.
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().checkIfAttached();
        // Lazily created once. Later calls return the same live RealmResults, which reflects
        // FormFieldRecordObject rows whose formRecord points at this record.
        if (fieldsRecordsBacklinks == null) {
            fieldsRecordsBacklinks = RealmResults.createBacklinkResults(proxyState.getRealm$realm(), proxyState.getRow$realm(), FormFieldRecordObject.class, "formRecord");
        }
        return fieldsRecordsBacklinks;
    }

    @Override
    @SuppressWarnings({"cast", "unchecked"})
    public TableRecordObject realmGet$tableRecord() {
        proxyState.getRealm$realm().checkIfValid();
        // Same null-link handling as realmGet$form, resolved against the TableRecordObject class.
        if (proxyState.getRow$realm().isNullLink(columnInfo.tableRecordIndex)) {
            return null;
        }
        return (TableRecordObject) proxyState.getRealm$realm().get(TableRecordObject.class, proxyState.getRow$realm().getLink(columnInfo.tableRecordIndex), false, Collections.<String>emptyList());
    }

    @Override
    public void realmSet$tableRecord(TableRecordObject value) {
        // Same construction rules as realmSet$form. Import excludes "tableRecord" when the JSON
        // supplies it, and an unmanaged target is copied into the realm before linking.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("tableRecord")) {
                return;
            }
            if (value != null && !RealmObject.isManaged(value)) {
                value = ((Realm) proxyState.getRealm$realm()).copyToRealm(value);
            }

            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.nullifyLink(columnInfo.tableRecordIndex);
            } else {
                proxyState.checkValidObject(value);
                row.getTable().setLink(columnInfo.tableRecordIndex, row.getIndex(), AppHelpers.getRowIndex((RealmObjectProxy) value), true);
            }
            return;
        }

        // Outside construction the target must already be a valid managed object of this realm;
        // only its row index is written into the link column.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().nullifyLink(columnInfo.tableRecordIndex);
        } else {
            proxyState.checkValidObject(value);
            proxyState.getRow$realm().setLink(columnInfo.tableRecordIndex, ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getIndex());
        }
    }

    @Override
    @SuppressWarnings("cast")
    public boolean realmGet$isDraft() {
        proxyState.getRealm$realm().checkIfValid();
        // isDraft is required, like isSynchronized, so the stored boolean is returned with no null
        // check.
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.isDraftIndex);
    }

    @Override
    public void realmSet$isDraft(boolean value) {
        // With defaults accepted, the model initializer's isDraft value is written into the new
        // row; otherwise the row keeps its existing value.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.isDraftIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.isDraftIndex, value);
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$formHash() {
        proxyState.getRealm$realm().checkIfValid();
        // formHash is a nullable string column; null is returned as is.
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.formHashIndex);
    }

    @Override
    public void realmSet$formHash(String value) {
        // Construction-time writes go through the table with the default flag, exactly as for
        // uniqueId.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.formHashIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.formHashIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.formHashIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.formHashIndex, value);
    }

    @Override
    @SuppressWarnings("cast")
    public Integer realmGet$errorValueType() {
        proxyState.getRealm$realm().checkIfValid();
        // errorValueType is a nullable INTEGER column. The null test comes first because getLong
        // cannot report a missing value.
        if (proxyState.getRow$realm().isNull(columnInfo.errorValueTypeIndex)) {
            return null;
        }
        // Values written through this class come from an Integer, so they fit in an int and
        // survive the (int) cast unchanged. For example, 42 is stored as the long 42 and read back
        // as 42.
        return (int) proxyState.getRow$realm().getLong(columnInfo.errorValueTypeIndex);
    }

    @Override
    public void realmSet$errorValueType(Integer value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.errorValueTypeIndex, row.getIndex(), true);
                return;
            }
            // The Integer is unboxed and widened to long for the INTEGER column; null has already
            // been handled above.
            row.getTable().setLong(columnInfo.errorValueTypeIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.errorValueTypeIndex);
            return;
        }
        // Same unboxing as the construction branch, applied after the realm validity check.
        proxyState.getRow$realm().setLong(columnInfo.errorValueTypeIndex, value);
    }

    /**
     * Declares ten persisted properties and one computed one, matching the counts given to the
     * builder. The three booleans after each type are primary key, indexed and required.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("FormRecordObject", 10, 1);
        // id is the primary key and indexed but not required, so a null id is a legal key. That is
        // why every lookup in this class searches with findFirstNull when id is null.
        builder.addPersistedProperty("id", RealmFieldType.STRING, true, true, false);
        builder.addPersistedLinkProperty("form", RealmFieldType.OBJECT, "FormObject");
        builder.addPersistedProperty("uniqueId", RealmFieldType.STRING, false, false, false);
        // Only isSynchronized and isDraft are required; every other scalar column accepts null,
        // which is why they have null branches in the setters and imports.
        builder.addPersistedProperty("isSynchronized", RealmFieldType.BOOLEAN, false, false, true);
        builder.addPersistedProperty("lastModificationDate", RealmFieldType.DATE, false, false, false);
        builder.addPersistedProperty("creationDate", RealmFieldType.DATE, false, false, false);
        builder.addPersistedLinkProperty("tableRecord", RealmFieldType.OBJECT, "TableRecordObject");
        builder.addPersistedProperty("isDraft", RealmFieldType.BOOLEAN, false, false, true);
        builder.addPersistedProperty("formHash", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("errorValueType", RealmFieldType.INTEGER, false, false, false);
        // Computed from FormFieldRecordObject.formRecord; it has no storage here, so copies,
        // inserts and detached copies never write it.
        builder.addComputedLinkProperty("fieldsRecords", "FormFieldRecordObject", "formRecord");
        return builder.build();
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    public static FormRecordObjectColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new FormRecordObjectColumnInfo(schemaInfo);
    }

    public static String getSimpleClassName() {
        return "FormRecordObject";
    }

    /**
     * Exposes the internal class name as a compile-time constant, the same value as
     * getSimpleClassName.
     */
    public static final class ClassNameHelper {
        public static final String INTERNAL_CLASS_NAME = "FormRecordObject";
    }

    /**
     * Finds or creates the row keyed by the JSON "id", then applies each key present in the JSON
     * through the setters. Keys missing from the JSON leave the stored value on an existing row,
     * or the model default on a new one. With update false, no lookup is made and a new row is
     * always requested.
     */
    public static FormRecordObject createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // Capacity two matches the two link fields that may be excluded from defaults below.
        final List<String> excludeFields = new ArrayList<String>(2);
        com_calvera_lib_formengine_model_form_FormRecordObjectRealmProxy obj = null;
        if (update) {
            Table table = realm.getTable(FormRecordObject.class);
            FormRecordObjectColumnInfo columnInfo = (FormRecordObjectColumnInfo) realm.getSchema().getColumnInfo(FormRecordObject.class);
            long pkColumnIndex = columnInfo.idIndex;
            long rowIndex = Table.NO_MATCH;
            // A JSON null id is looked up as a null primary key, which the nullable id column
            // allows.
            if (json.isNull("id")) {
                rowIndex = table.findFirstNull(pkColumnIndex);
            } else {
                rowIndex = table.findFirstString(pkColumnIndex, json.getString("id"));
            }
            if (rowIndex != Table.NO_MATCH) {
                final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
                try {
                    // The matched row is bound with defaults turned off, so the model's field
                    // initializers cannot overwrite stored values during construction.
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(FormRecordObject.class), false, Collections.<String> emptyList());
                    obj = new io.realm.com_calvera_lib_formengine_model_form_FormRecordObjectRealmProxy();
                } finally {
                    // Cleared in finally, so a failure while constructing cannot leave this row in
                    // the thread-local context for the next object built on this thread.
                    objectContext.clear();
                }
            }
        }
        // Reached when update is false or when no row matched the id.
        if (obj == null) {
            // Link keys present in the JSON are excluded from defaults, so objects assigned by the
            // model's initializer are not copied into the realm only to be replaced a few lines
            // later.
            if (json.has("form")) {
                excludeFields.add("form");
            }
            if (json.has("tableRecord")) {
                excludeFields.add("tableRecord");
            }
            if (json.has("id")) {
                if (json.isNull("id")) {
                    obj = (io.realm.com_calvera_lib_formengine_model_form_FormRecordObjectRealmProxy) realm.createObjectInternal(FormRecordObject.class, null, true, excludeFields);
                } else {
                    obj = (io.realm.com_calvera_lib_formengine_model_form_FormRecordObjectRealmProxy) realm.createObjectInternal(FormRecordObject.class, json.getString("id"), true, excludeFields);
                }
            } else {
                // Without an "id" key there is nothing to create the row under, so the import
                // stops before any field is written.
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'id'.");
            }
        }
        if (json.has("form")) {
            if (json.isNull("form")) {
                obj.realmSet$form(null);
            } else {
                // Nested objects are handed to the FormObject proxy with the same update flag, so
                // with update set an existing FormObject can be matched by its own key instead of
                // being duplicated.
                FormObject formObj = com_calvera_lib_formengine_model_form_FormObjectRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("form"), update);
                obj.realmSet$form(formObj);
            }
        }
        if (json.has("uniqueId")) {
            if (json.isNull("uniqueId")) {
                obj.realmSet$uniqueId(null);
            } else {
                obj.realmSet$uniqueId((String) json.getString("uniqueId"));
            }
        }
        if (json.has("isSynchronized")) {
            if (json.isNull("isSynchronized")) {
                // isSynchronized is required in the schema, so a JSON null is rejected with an
                // exception instead of being stored.
                throw new IllegalArgumentException("Trying to set non-nullable field 'isSynchronized' to null.");
            } else {
                obj.realmSet$isSynchronized((boolean) json.getBoolean("isSynchronized"));
            }
        }
        if (json.has("lastModificationDate")) {
            if (json.isNull("lastModificationDate")) {
                obj.realmSet$lastModificationDate(null);
            } else {
                // A date may be given as a string, parsed by JsonUtils.stringToDate, or as a
                // number taken as milliseconds since the epoch. For example, 1500 becomes a Date
                // 1.5 seconds after the epoch.
                Object timestamp = json.get("lastModificationDate");
                if (timestamp instanceof String) {
                    obj.realmSet$lastModificationDate(JsonUtils.stringToDate((String) timestamp));
                } else {
                    obj.realmSet$lastModificationDate(new Date(json.getLong("lastModificationDate")));
                }
            }
        }
        if (json.has("creationDate")) {
            if (json.isNull("creationDate")) {
                obj.realmSet$creationDate(null);
            } else {
                Object timestamp = json.get("creationDate");
                if (timestamp instanceof String) {
                    obj.realmSet$creationDate(JsonUtils.stringToDate((String) timestamp));
                } else {
                    obj.realmSet$creationDate(new Date(json.getLong("creationDate")));
                }
            }
        }
        if (json.has("tableRecord")) {
            if (json.isNull("tableRecord")) {
                obj.realmSet$tableRecord(null);
            } else {
                // Same recursive route as form, through the TableRecordObject proxy and with the
                // same update flag.
                TableRecordObject tableRecordObj = com_calvera_lib_formengine_model_form_TableRecordObjectRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("tableRecord"), update);
                obj.realmSet$tableRecord(tableRecordObj);
            }
        }
        if (json.has("isDraft")) {
            if (json.isNull("isDraft")) {
                // isDraft is required too, so a null is refused just like isSynchronized.
                throw new IllegalArgumentException("Trying to set non-nullable field 'isDraft' to null.");
            } else {
                obj.realmSet$isDraft((boolean) json.getBoolean("isDraft"));
            }
        }
        if (json.has("formHash")) {
            if (json.isNull("formHash")) {
                obj.realmSet$formHash(null);
            } else {
                obj.realmSet$formHash((String) json.getString("formHash"));
            }
        }
        if (json.has("errorValueType")) {
            if (json.isNull("errorValueType")) {
                obj.realmSet$errorValueType(null);
            } else {
                // getInt converts the JSON value to an int and throws JSONException when it
                // cannot; null has already been handled.
                obj.realmSet$errorValueType((int) json.getInt("errorValueType"));
            }
        }
        return obj;
    }

    /**
     * Reads one JSON object into an unmanaged FormRecordObject and only then copies it into the
     * realm, so nothing is written until the whole object has been read and its id seen. Keys may
     * come in any order, and unknown keys are skipped.
     */
    @TargetApi(11)
    public static FormRecordObject createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        // A plain model, not this class, so the setters called on it below run the model's own
        // code rather than the row-writing proxy setters.
        final FormRecordObject obj = new FormRecordObject();
        reader.beginObject();
        // Tracks whether the "id" key appeared at all, so an explicit null id still counts as
        // present.
        boolean jsonHasPrimaryKey = false;
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("id")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$id((String) reader.nextString());
                } else {
                    // A null token must still be consumed with skipValue, or the reader would stay
                    // on the value and fail on the next nextName.
                    reader.skipValue();
                    obj.realmSet$id(null);
                }
                jsonHasPrimaryKey = true;
            } else if (name.equals("form")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.realmSet$form(null);
                } else {
                    // The nested call has to consume the whole nested object from the same reader,
                    // so the loop resumes at the next key of this object.
                    FormObject formObj = com_calvera_lib_formengine_model_form_FormObjectRealmProxy.createUsingJsonStream(realm, reader);
                    obj.realmSet$form(formObj);
                }
            } else if (name.equals("uniqueId")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$uniqueId((String) reader.nextString());
                } else {
                    reader.skipValue();
                    obj.realmSet$uniqueId(null);
                }
            } else if (name.equals("isSynchronized")) {
                if (reader.peek() == JsonToken.NULL) {
                    // A null for a required boolean ends the read with an exception; nothing has
                    // been written to the realm yet because obj is still unmanaged.
                    throw AppHelpers.skipAndCreateArgumentException(reader, "Trying to set non-nullable field 'isSynchronized' to null.");
                } else {
                    obj.realmSet$isSynchronized((boolean) reader.nextBoolean());
                }
            } else if (name.equals("lastModificationDate")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.realmSet$lastModificationDate(null);
                } else if (reader.peek() == JsonToken.NUMBER) {
                    long timestamp = reader.nextLong();
                    // Only non-negative numbers are stored. For example, -1 or -5000 leaves
                    // lastModificationDate unset on obj, while 0 is kept as the epoch itself.
                    if (timestamp > -1) {
                        obj.realmSet$lastModificationDate(new Date(timestamp));
                    }
                } else {
                    // Any token that is neither null nor a number is read as a string and parsed
                    // as a date.
                    obj.realmSet$lastModificationDate(JsonUtils.stringToDate(reader.nextString()));
                }
            } else if (name.equals("creationDate")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.realmSet$creationDate(null);
                } else if (reader.peek() == JsonToken.NUMBER) {
                    long timestamp = reader.nextLong();
                    // Same rule as lastModificationDate: negative timestamps are consumed but
                    // leave creationDate unset.
                    if (timestamp > -1) {
                        obj.realmSet$creationDate(new Date(timestamp));
                    }
                } else {
                    obj.realmSet$creationDate(JsonUtils.stringToDate(reader.nextString()));
                }
            } else if (name.equals("tableRecord")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.realmSet$tableRecord(null);
                } else {
                    TableRecordObject tableRecordObj = com_calvera_lib_formengine_model_form_TableRecordObjectRealmProxy.createUsingJsonStream(realm, reader);
                    obj.realmSet$tableRecord(tableRecordObj);
                }
            } else if (name.equals("isDraft")) {
                if (reader.peek() == JsonToken.NULL) {
                    throw AppHelpers.skipAndCreateArgumentException(reader, "Trying to set non-nullable field 'isDraft' to null.");
                } else {
                    obj.realmSet$isDraft((boolean) reader.nextBoolean());
                }
            } else if (name.equals("formHash")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$formHash((String) reader.nextString());
                } else {
                    reader.skipValue();
                    obj.realmSet$formHash(null);
                }
            } else if (name.equals("errorValueType")) {
                if (reader.peek() != JsonToken.NULL) {
                    // nextInt reads the number as an int before boxing; a JSON null instead
                    // becomes a null Integer through the else branch.
                    obj.realmSet$errorValueType((int) reader.nextInt());
                } else {
                    reader.skipValue();
                    obj.realmSet$errorValueType(null);
                }
            } else {
                // Keys the model does not know, including the computed fieldsRecords, are skipped
                // together with their whole value.
                reader.skipValue();
            }
        }
        reader.endObject();
        // Checked after endObject, so id may appear anywhere in the object, even after every other
        // key.
        if (!jsonHasPrimaryKey) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'id'.");
        }
        // copyToRealm turns the gathered values into a managed object in this realm and returns
        // it.
        return realm.copyToRealm(obj);
    }

    /**
     * Returns a managed FormRecordObject for object: the object itself if it already lives in this
     * realm's file, a result already made in this pass from cache, the existing row updated when
     * update is set and the id matches, or a fresh copy otherwise.
     */
    public static FormRecordObject copyOrUpdate(Realm realm, FormRecordObjectColumnInfo columnInfo, FormRecordObject object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy realmObjectProxy = (RealmObjectProxy) object;
            if (realmObjectProxy.realmGet$proxyState().getRealm$realm() != null) {
                BaseRealm otherRealm = ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm();
                // An object managed by a realm on another thread is refused outright, even when it
                // belongs to the same file.
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                // Same thread and same file means the object is already managed here, so it is
                // returned unchanged and nothing is written.
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The cache maps source objects to the managed results of this pass. It is what lets
        // cyclic graphs and shared targets come out as one row each.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (FormRecordObject) cachedRealmObject;
        }

        FormRecordObject realmObject = null;
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.getTable(FormRecordObject.class);
            long pkColumnIndex = columnInfo.idIndex;
            String value = ((com_calvera_lib_formengine_model_form_FormRecordObjectRealmProxyInterface) object).realmGet$id();
            long rowIndex = Table.NO_MATCH;
            // A null id is a legal key, so it is looked up with findFirstNull instead of a string
            // search.
            if (value == null) {
                rowIndex = table.findFirstNull(pkColumnIndex);
            } else {
                rowIndex = table.findFirstString(pkColumnIndex, value);
            }
            if (rowIndex != Table.NO_MATCH) {
                try {
                    // The found row is bound with defaults off and cached before update runs, so
                    // any link leading back to this source object resolves to this same managed
                    // object.
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), columnInfo, false, Collections.<String> emptyList());
                    realmObject = new io.realm.com_calvera_lib_formengine_model_form_FormRecordObjectRealmProxy();
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    objectContext.clear();
                }
            } else {
                // No row has that id, so control falls through to copy, which creates the row.
                canUpdate = false;
            }
        }

        if (canUpdate) {
            return update(realm, columnInfo, realmObject, object, cache, flags);
        } else {
            // update is still passed along so that linked objects can be matched and updated by
            // their own keys.
            return copy(realm, columnInfo, object, update, cache, flags);
        }
    }

    /**
     * Creates a new row holding every scalar field in one builder call, then sets the two links,
     * recursing through the linked types' copyOrUpdate when a target has not yet been handled in
     * this pass.
     */
    public static FormRecordObject copy(Realm realm, FormRecordObjectColumnInfo columnInfo, FormRecordObject newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // A source object already copied in this pass returns its earlier result, so the same
        // object is never inserted twice.
        RealmObjectProxy realmObject = cache.get(newObject);
        if (realmObject != null) {
            return (FormRecordObject) realmObject;
        }

        Table table = realm.getTable(FormRecordObject.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndexValue, flags);

        // The builder collects values keyed by column index; nothing reaches the table until
        // createNewObject runs.
        builder.addString(columnInfo.idIndex, ((com_calvera_lib_formengine_model_form_FormRecordObjectRealmProxyInterface) newObject).realmGet$id());
        builder.addString(columnInfo.uniqueIdIndex, ((com_calvera_lib_formengine_model_form_FormRecordObjectRealmProxyInterface) newObject).realmGet$uniqueId());
        builder.addBoolean(columnInfo.isSynchronizedIndex, ((com_calvera_lib_formengine_model_form_FormRecordObjectRealmProxyInterface) newObject).realmGet$isSynchronized());
        builder.addDate(columnInfo.lastModificationDateIndex, ((com_calvera_lib_formengine_model_form_FormRecordObjectRealmProxyInterface) newObject).realmGet$lastModificationDate());
        builder.addDate(columnInfo.creationDateIndex, ((com_calvera_lib_formengine_model_form_FormRecordObjectRealmProxyInterface) newObject).realmGet$creationDate());
        builder.addBoolean(columnInfo.isDraftIndex, ((com_calvera_lib_formengine_model_form_FormRecordObjectRealmProxyInterface) newObject).realmGet$isDraft());
        builder.addString(columnInfo.formHashIndex, ((com_calvera_lib_formengine_model_form_FormRecordObjectRealmProxyInterface) newObject).realmGet$formHash());
        // errorValueType is passed as a possibly null Integer, which the nullable column accepts.
        builder.addInteger(columnInfo.errorValueTypeIndex, ((com_calvera_lib_formengine_model_form_FormRecordObjectRealmProxyInterface) newObject).realmGet$errorValueType());

        // Create the underlying object and cache it before setting any object/objectlist references
        // This will allow us to break any circular dependencies by using the object cache.
        Row row = builder.createNewObject();
        io.realm.com_calvera_lib_formengine_model_form_FormRecordObjectRealmProxy realmObjectCopy = newProxyInstance(realm, row);
        // Keyed by the source object, which is the key copyOrUpdate and the link steps below look
        // up.
        cache.put(newObject, realmObjectCopy);

        // The links are set through this object's own setters, now past construction, so each
        // target is validated against this realm before its row index is stored.
        FormObject formObj = ((com_calvera_lib_formengine_model_form_FormRecordObjectRealmProxyInterface) newObject).realmGet$form();
        if (formObj == null) {
            realmObjectCopy.realmSet$form(null);
        } else {
            // A target already handled in this pass is reused, so two records that share one
            // FormObject end up linking to a single row.
            FormObject cachedformObj = (FormObject) cache.get(formObj);
            if (cachedformObj != null) {
                realmObjectCopy.realmSet$form(cachedformObj);
            } else {
                // Passes update through, so with update set an existing FormObject with the same
                // key is updated rather than duplicated.
                realmObjectCopy.realmSet$form(com_calvera_lib_formengine_model_form_FormObjectRealmProxy.copyOrUpdate(realm, (com_calvera_lib_formengine_model_form_FormObjectRealmProxy.FormObjectColumnInfo) realm.getSchema().getColumnInfo(FormObject.class), formObj, update, cache, flags));
            }
        }
        TableRecordObject tableRecordObj = ((com_calvera_lib_formengine_model_form_FormRecordObjectRealmProxyInterface) newObject).realmGet$tableRecord();
        if (tableRecordObj == null) {
            realmObjectCopy.realmSet$tableRecord(null);
        } else {
            TableRecordObject cachedtableRecordObj = (TableRecordObject) cache.get(tableRecordObj);
            if (cachedtableRecordObj != null) {
                realmObjectCopy.realmSet$tableRecord(cachedtableRecordObj);
            } else {
                // Same resolution as for form: reuse a cached target, otherwise copy or update it
                // through the TableRecordObject proxy.
                realmObjectCopy.realmSet$tableRecord(com_calvera_lib_formengine_model_form_TableRecordObjectRealmProxy.copyOrUpdate(realm, (com_calvera_lib_formengine_model_form_TableRecordObjectRealmProxy.TableRecordObjectColumnInfo) realm.getSchema().getColumnInfo(TableRecordObject.class), tableRecordObj, update, cache, flags));
            }
        }
        return realmObjectCopy;
    }

    /**
     * Writes object straight into native table columns without creating any managed objects and
     * returns the row index. A row already holding the same id is an error, and null values are
     * not written to the freshly created row.
     */
    public static long insert(Realm realm, FormRecordObject object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy realmObjectProxy = (RealmObjectProxy) object;
            // An object already managed in this same file is not copied; its existing row index is
            // returned instead.
            if (realmObjectProxy.realmGet$proxyState().getRealm$realm() != null && AppHelpers.getRealmPath(realmObjectProxy).equals(realm.getPath())) {
                return AppHelpers.getRowIndex(realmObjectProxy);
            }
        }
        Table table = realm.getTable(FormRecordObject.class);
        // The raw native pointer is used by the static native setters below, which take it in
        // place of the Table object.
        long tableNativePtr = table.getNativePtr();
        FormRecordObjectColumnInfo columnInfo = (FormRecordObjectColumnInfo) realm.getSchema().getColumnInfo(FormRecordObject.class);
        long pkColumnIndex = columnInfo.idIndex;
        String value = ((com_calvera_lib_formengine_model_form_FormRecordObjectRealmProxyInterface) object).realmGet$id();
        long rowIndex = Table.NO_MATCH;
        if (value == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
        } else {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, value);
        }
        // No match creates the row keyed by id; a match throws through
        // throwDuplicatePrimaryKeyException, so insert never overwrites an existing record.
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, value);
        } else {
            Table.throwDuplicatePrimaryKeyException(value);
        }
        // Recorded before the links are followed, so a cycle leading back to this object resolves
        // to this row instead of inserting it again.
        cache.put(object, rowIndex);
        FormObject formObj = ((com_calvera_lib_formengine_model_form_FormRecordObjectRealmProxyInterface) object).realmGet$form();
        if (formObj != null) {
            // A target inserted earlier in this pass is reused by its row index; otherwise it is
            // inserted now, recursively, and its new index is used.
            Long cacheformObj = cache.get(formObj);
            if (cacheformObj == null) {
                cacheformObj = com_calvera_lib_formengine_model_form_FormObjectRealmProxy.insert(realm, formObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.formIndex, rowIndex, cacheformObj, false);
        }
        String realmGet$uniqueId = ((com_calvera_lib_formengine_model_form_FormRecordObjectRealmProxyInterface) object).realmGet$uniqueId();
        if (realmGet$uniqueId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.uniqueIdIndex, rowIndex, realmGet$uniqueId, false);
        }
        // Required booleans are written unconditionally, since the model always has a value for
        // them.
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isSynchronizedIndex, rowIndex, ((com_calvera_lib_formengine_model_form_FormRecordObjectRealmProxyInterface) object).realmGet$isSynchronized(), false);
        java.util.Date realmGet$lastModificationDate = ((com_calvera_lib_formengine_model_form_FormRecordObjectRealmProxyInterface) object).realmGet$lastModificationDate();
        if (realmGet$lastModificationDate != null) {
            // Dates are stored as the milliseconds returned by getTime(); for example, a Date 1500
            // ms after the epoch is stored as 1500.
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.lastModificationDateIndex, rowIndex, realmGet$lastModificationDate.getTime(), false);
        }
        java.util.Date realmGet$creationDate = ((com_calvera_lib_formengine_model_form_FormRecordObjectRealmProxyInterface) object).realmGet$creationDate();
        if (realmGet$creationDate != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.creationDateIndex, rowIndex, realmGet$creationDate.getTime(), false);
        }
        TableRecordObject tableRecordObj = ((com_calvera_lib_formengine_model_form_FormRecordObjectRealmProxyInterface) object).realmGet$tableRecord();
        if (tableRecordObj != null) {
            Long cachetableRecordObj = cache.get(tableRecordObj);
            if (cachetableRecordObj == null) {
                cachetableRecordObj = com_calvera_lib_formengine_model_form_TableRecordObjectRealmProxy.insert(realm, tableRecordObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.tableRecordIndex, rowIndex, cachetableRecordObj, false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isDraftIndex, rowIndex, ((com_calvera_lib_formengine_model_form_FormRecordObjectRealmProxyInterface) object).realmGet$isDraft(), false);
        String realmGet$formHash = ((com_calvera_lib_formengine_model_form_FormRecordObjectRealmProxyInterface) object).realmGet$formHash();
        if (realmGet$formHash != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.formHashIndex, rowIndex, realmGet$formHash, false);
        }
        Integer realmGet$errorValueType = ((com_calvera_lib_formengine_model_form_FormRecordObjectRealmProxyInterface) object).realmGet$errorValueType();
        if (realmGet$errorValueType != null) {
            // The Integer is unboxed to a long; only a non-null value is written.
            Table.nativeSetLong(tableNativePtr, columnInfo.errorValueTypeIndex, rowIndex, realmGet$errorValueType, false);
        }
        return rowIndex;
    }

    /**
     * Applies the single-object insert logic to every object the iterator yields, sharing one
     * table pointer and column lookup. Objects already in cache are skipped, so duplicates in the
     * input and objects reached earlier through links are written only once.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(FormRecordObject.class);
        long tableNativePtr = table.getNativePtr();
        FormRecordObjectColumnInfo columnInfo = (FormRecordObjectColumnInfo) realm.getSchema().getColumnInfo(FormRecordObject.class);
        long pkColumnIndex = columnInfo.idIndex;
        FormRecordObject object = null;
        while (objects.hasNext()) {
            object = (FormRecordObject) objects.next();
            // Objects inserted earlier in this call, directly or through a link, are already keyed
            // here and are skipped.
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy) {
                    RealmObjectProxy realmObjectProxy = (RealmObjectProxy) object;
                    if (realmObjectProxy.realmGet$proxyState().getRealm$realm() != null && AppHelpers.getRealmPath(realmObjectProxy).equals(realm.getPath())) {
                        // A managed object from this file is only recorded by its existing row
                        // index; its columns are not rewritten.
                        cache.put(object, realmObjectProxy.realmGet$proxyState().getRow$realm().getIndex());
                        continue;
                    }
                }
                String realmGet$id = ((com_calvera_lib_formengine_model_form_FormRecordObjectRealmProxyInterface) object).realmGet$id();
                long rowIndex = Table.NO_MATCH;
                if (realmGet$id == null) {
                    rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
                } else {
                    rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, realmGet$id);
                }
                if (rowIndex == Table.NO_MATCH) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, realmGet$id);
                } else {
                    // A duplicate id, whether against a stored row or against an earlier input,
                    // throws at that object.
                    Table.throwDuplicatePrimaryKeyException(realmGet$id);
                }
                cache.put(object, rowIndex);
                FormObject formObj = ((com_calvera_lib_formengine_model_form_FormRecordObjectRealmProxyInterface) object).realmGet$form();
                if (formObj != null) {
                    Long cacheformObj = cache.get(formObj);
                    if (cacheformObj == null) {
                        cacheformObj = com_calvera_lib_formengine_model_form_FormObjectRealmProxy.insert(realm, formObj, cache);
                    }
                    // Uses the Table method here, while the single-object insert uses
                    // Table.nativeSetLink; both take the column, the row and the target row index.
                    table.setLink(columnInfo.formIndex, rowIndex, cacheformObj, false);
                }
                String realmGet$uniqueId = ((com_calvera_lib_formengine_model_form_FormRecordObjectRealmProxyInterface) object).realmGet$uniqueId();
                if (realmGet$uniqueId != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.uniqueIdIndex, rowIndex, realmGet$uniqueId, false);
                }
                Table.nativeSetBoolean(tableNativePtr, columnInfo.isSynchronizedIndex, rowIndex, ((com_calvera_lib_formengine_model_form_FormRecordObjectRealmProxyInterface) object).realmGet$isSynchronized(), false);
                java.util.Date realmGet$lastModificationDate = ((com_calvera_lib_formengine_model_form_FormRecordObjectRealmProxyInterface) object).realmGet$lastModificationDate();
                if (realmGet$lastModificationDate != null) {
                    Table.nativeSetTimestamp(tableNativePtr, columnInfo.lastModificationDateIndex, rowIndex, realmGet$lastModificationDate.getTime(), false);
                }
                java.util.Date realmGet$creationDate = ((com_calvera_lib_formengine_model_form_FormRecordObjectRealmProxyInterface) object).realmGet$creationDate();
                if (realmGet$creationDate != null) {
                    Table.nativeSetTimestamp(tableNativePtr, columnInfo.creationDateIndex, rowIndex, realmGet$creationDate.getTime(), false);
                }
                TableRecordObject tableRecordObj = ((com_calvera_lib_formengine_model_form_FormRecordObjectRealmProxyInterface) object).realmGet$tableRecord();
                if (tableRecordObj != null) {
                    Long cachetableRecordObj = cache.get(tableRecordObj);
                    if (cachetableRecordObj == null) {
                        cachetableRecordObj = com_calvera_lib_formengine_model_form_TableRecordObjectRealmProxy.insert(realm, tableRecordObj, cache);
                    }
                    table.setLink(columnInfo.tableRecordIndex, rowIndex, cachetableRecordObj, false);
                }
                Table.nativeSetBoolean(tableNativePtr, columnInfo.isDraftIndex, rowIndex, ((com_calvera_lib_formengine_model_form_FormRecordObjectRealmProxyInterface) object).realmGet$isDraft(), false);
                String realmGet$formHash = ((com_calvera_lib_formengine_model_form_FormRecordObjectRealmProxyInterface) object).realmGet$formHash();
                if (realmGet$formHash != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.formHashIndex, rowIndex, realmGet$formHash, false);
                }
                Integer realmGet$errorValueType = ((com_calvera_lib_formengine_model_form_FormRecordObjectRealmProxyInterface) object).realmGet$errorValueType();
                if (realmGet$errorValueType != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.errorValueTypeIndex, rowIndex, realmGet$errorValueType, false);
                }
            }
        }
    }

    /**
     * Like insert, but a row with the same id is reused and every column is written, nulls
     * included, so the stored row ends up matching object field for field. Links are cleared when
     * the object's link is null.
     */
    public static long insertOrUpdate(Realm realm, FormRecordObject object, Map<RealmModel,Long> cache) {
        if(object instanceof RealmObjectProxy) {
            RealmObjectProxy realmObjectProxy = (RealmObjectProxy)object;
            if (realmObjectProxy.realmGet$proxyState().getRealm$realm() != null && AppHelpers.getRealmPath(realmObjectProxy).equals(realm.getPath())) {
                return AppHelpers.getRowIndex(realmObjectProxy);
            }
        }
        Table table = realm.getTable(FormRecordObject.class);
        long tableNativePtr = table.getNativePtr();
        FormRecordObjectColumnInfo columnInfo = (FormRecordObjectColumnInfo) realm.getSchema().getColumnInfo(FormRecordObject.class);
        long pkColumnIndex = columnInfo.idIndex;
        String value = ((com_calvera_lib_formengine_model_form_FormRecordObjectRealmProxyInterface) object).realmGet$id();
        long rowIndex = Table.NO_MATCH;
        if (value == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
        } else {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, value);
        }
        // An existing id is not an error here; that row simply becomes the target of the writes
        // below.
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, value);
        }
        // Cached before the links are followed, so a cycle back to this object reuses this row
        // index.
        cache.put(object, rowIndex);
        FormObject formObj = ((com_calvera_lib_formengine_model_form_FormRecordObjectRealmProxyInterface) object).realmGet$form();
        if (formObj != null) {
            Long cacheformObj = cache.get(formObj);
            if (cacheformObj == null) {
                cacheformObj = com_calvera_lib_formengine_model_form_FormObjectRealmProxy.insertOrUpdate(realm, formObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.formIndex, rowIndex, cacheformObj, false);
        } else {
            // A reused row may still hold an old link, so a null link is actively cleared rather
            // than skipped.
            Table.nativeNullifyLink(tableNativePtr, columnInfo.formIndex, rowIndex);
        }
        String realmGet$uniqueId = ((com_calvera_lib_formengine_model_form_FormRecordObjectRealmProxyInterface) object).realmGet$uniqueId();
        if (realmGet$uniqueId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.uniqueIdIndex, rowIndex, realmGet$uniqueId, false);
        } else {
            // The same reasoning applies to nullable scalars: null is written explicitly so an old
            // value cannot survive the update.
            Table.nativeSetNull(tableNativePtr, columnInfo.uniqueIdIndex, rowIndex, false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isSynchronizedIndex, rowIndex, ((com_calvera_lib_formengine_model_form_FormRecordObjectRealmProxyInterface) object).realmGet$isSynchronized(), false);
        java.util.Date realmGet$lastModificationDate = ((com_calvera_lib_formengine_model_form_FormRecordObjectRealmProxyInterface) object).realmGet$lastModificationDate();
        if (realmGet$lastModificationDate != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.lastModificationDateIndex, rowIndex, realmGet$lastModificationDate.getTime(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.lastModificationDateIndex, rowIndex, false);
        }
        java.util.Date realmGet$creationDate = ((com_calvera_lib_formengine_model_form_FormRecordObjectRealmProxyInterface) object).realmGet$creationDate();
        if (realmGet$creationDate != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.creationDateIndex, rowIndex, realmGet$creationDate.getTime(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.creationDateIndex, rowIndex, false);
        }
        TableRecordObject tableRecordObj = ((com_calvera_lib_formengine_model_form_FormRecordObjectRealmProxyInterface) object).realmGet$tableRecord();
        if (tableRecordObj != null) {
            Long cachetableRecordObj = cache.get(tableRecordObj);
            if (cachetableRecordObj == null) {
                cachetableRecordObj = com_calvera_lib_formengine_model_form_TableRecordObjectRealmProxy.insertOrUpdate(realm, tableRecordObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.tableRecordIndex, rowIndex, cachetableRecordObj, false);
        } else {
            // Same clearing rule as for form: a null tableRecord removes any link the reused row
            // held before.
            Table.nativeNullifyLink(tableNativePtr, columnInfo.tableRecordIndex, rowIndex);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isDraftIndex, rowIndex, ((com_calvera_lib_formengine_model_form_FormRecordObjectRealmProxyInterface) object).realmGet$isDraft(), false);
        String realmGet$formHash = ((com_calvera_lib_formengine_model_form_FormRecordObjectRealmProxyInterface) object).realmGet$formHash();
        if (realmGet$formHash != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.formHashIndex, rowIndex, realmGet$formHash, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.formHashIndex, rowIndex, false);
        }
        Integer realmGet$errorValueType = ((com_calvera_lib_formengine_model_form_FormRecordObjectRealmProxyInterface) object).realmGet$errorValueType();
        if (realmGet$errorValueType != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.errorValueTypeIndex, rowIndex, realmGet$errorValueType, false);
        } else {
            // A null errorValueType explicitly nulls the cell, matching the object exactly.
            Table.nativeSetNull(tableNativePtr, columnInfo.errorValueTypeIndex, rowIndex, false);
        }
        return rowIndex;
    }

    /**
     * Applies the single-object insertOrUpdate logic to each object the iterator yields, with one
     * shared table pointer and column lookup. Objects already in cache, or already managed in this
     * file, are not written again.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(FormRecordObject.class);
        long tableNativePtr = table.getNativePtr();
        FormRecordObjectColumnInfo columnInfo = (FormRecordObjectColumnInfo) realm.getSchema().getColumnInfo(FormRecordObject.class);
        long pkColumnIndex = columnInfo.idIndex;
        FormRecordObject object = null;
        while (objects.hasNext()) {
            object = (FormRecordObject) objects.next();
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy) {
                    RealmObjectProxy realmObjectProxy = (RealmObjectProxy) object;
                    if (realmObjectProxy.realmGet$proxyState().getRealm$realm() != null && AppHelpers.getRealmPath(realmObjectProxy).equals(realm.getPath())) {
                        // Managed objects from this file are recorded by their current row index
                        // and left untouched.
                        cache.put(object, realmObjectProxy.realmGet$proxyState().getRow$realm().getIndex());
                        continue;
                    }
                }
                String value = ((com_calvera_lib_formengine_model_form_FormRecordObjectRealmProxyInterface) object).realmGet$id();
                long rowIndex = Table.NO_MATCH;
                if (value == null) {
                    rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
                } else {
                    rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, value);
                }
                if (rowIndex == Table.NO_MATCH) {
                    // Rows are matched by id and created only when absent; unlike the batch
                    // insert, a match is updated in place.
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, value);
                }
                cache.put(object, rowIndex);
                FormObject formObj = ((com_calvera_lib_formengine_model_form_FormRecordObjectRealmProxyInterface) object).realmGet$form();
                if (formObj != null) {
                    Long cacheformObj = cache.get(formObj);
                    if (cacheformObj == null) {
                        cacheformObj = com_calvera_lib_formengine_model_form_FormObjectRealmProxy.insertOrUpdate(realm, formObj, cache);
                    }
                    Table.nativeSetLink(tableNativePtr, columnInfo.formIndex, rowIndex, cacheformObj, false);
                } else {
                    // Null links and null scalars are written explicitly in this loop, for the
                    // same reason as in the single-object form: reused rows must not keep old
                    // values.
                    Table.nativeNullifyLink(tableNativePtr, columnInfo.formIndex, rowIndex);
                }
                String realmGet$uniqueId = ((com_calvera_lib_formengine_model_form_FormRecordObjectRealmProxyInterface) object).realmGet$uniqueId();
                if (realmGet$uniqueId != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.uniqueIdIndex, rowIndex, realmGet$uniqueId, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.uniqueIdIndex, rowIndex, false);
                }
                Table.nativeSetBoolean(tableNativePtr, columnInfo.isSynchronizedIndex, rowIndex, ((com_calvera_lib_formengine_model_form_FormRecordObjectRealmProxyInterface) object).realmGet$isSynchronized(), false);
                java.util.Date realmGet$lastModificationDate = ((com_calvera_lib_formengine_model_form_FormRecordObjectRealmProxyInterface) object).realmGet$lastModificationDate();
                if (realmGet$lastModificationDate != null) {
                    Table.nativeSetTimestamp(tableNativePtr, columnInfo.lastModificationDateIndex, rowIndex, realmGet$lastModificationDate.getTime(), false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.lastModificationDateIndex, rowIndex, false);
                }
                java.util.Date realmGet$creationDate = ((com_calvera_lib_formengine_model_form_FormRecordObjectRealmProxyInterface) object).realmGet$creationDate();
                if (realmGet$creationDate != null) {
                    Table.nativeSetTimestamp(tableNativePtr, columnInfo.creationDateIndex, rowIndex, realmGet$creationDate.getTime(), false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.creationDateIndex, rowIndex, false);
                }
                TableRecordObject tableRecordObj = ((com_calvera_lib_formengine_model_form_FormRecordObjectRealmProxyInterface) object).realmGet$tableRecord();
                if (tableRecordObj != null) {
                    Long cachetableRecordObj = cache.get(tableRecordObj);
                    if (cachetableRecordObj == null) {
                        cachetableRecordObj = com_calvera_lib_formengine_model_form_TableRecordObjectRealmProxy.insertOrUpdate(realm, tableRecordObj, cache);
                    }
                    Table.nativeSetLink(tableNativePtr, columnInfo.tableRecordIndex, rowIndex, cachetableRecordObj, false);
                } else {
                    Table.nativeNullifyLink(tableNativePtr, columnInfo.tableRecordIndex, rowIndex);
                }
                Table.nativeSetBoolean(tableNativePtr, columnInfo.isDraftIndex, rowIndex, ((com_calvera_lib_formengine_model_form_FormRecordObjectRealmProxyInterface) object).realmGet$isDraft(), false);
                String realmGet$formHash = ((com_calvera_lib_formengine_model_form_FormRecordObjectRealmProxyInterface) object).realmGet$formHash();
                if (realmGet$formHash != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.formHashIndex, rowIndex, realmGet$formHash, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.formHashIndex, rowIndex, false);
                }
                Integer realmGet$errorValueType = ((com_calvera_lib_formengine_model_form_FormRecordObjectRealmProxyInterface) object).realmGet$errorValueType();
                if (realmGet$errorValueType != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.errorValueTypeIndex, rowIndex, realmGet$errorValueType, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.errorValueTypeIndex, rowIndex, false);
                }
            }
        }
    }

    /**
     * Builds an unmanaged copy of realmObject, following links to at most maxDepth levels; a link
     * beyond the limit comes out null. For example, with maxDepth 0 the scalars are copied, but
     * form and tableRecord are both null because their copies are requested at depth 1.
     */
    public static FormRecordObject createDetachedCopy(FormRecordObject realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        // A null input or a depth past the limit yields null, which becomes the value of the
        // parent's link.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        FormRecordObject unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new FormRecordObject();
            // Cached before the fields are filled in, so a link cycle returns this same object
            // instead of recursing forever.
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                // Example: an object first seen at depth 2 and met again at depth 3 is returned as
                // it is; met again at depth 1, it is refilled so its links reach one level deeper.
                return (FormRecordObject)cachedObject.object;
            }
            unmanagedObject = (FormRecordObject)cachedObject.object;
            // Lowering minDepth records the deeper link budget this refill provides, so later
            // visits at depth 1 or more reuse it.
            cachedObject.minDepth = currentDepth;
        }
        ((com_calvera_lib_formengine_model_form_FormRecordObjectRealmProxyInterface) unmanagedObject).realmSet$id(((com_calvera_lib_formengine_model_form_FormRecordObjectRealmProxyInterface) realmObject).realmGet$id());
        ((com_calvera_lib_formengine_model_form_FormRecordObjectRealmProxyInterface) unmanagedObject).realmSet$form(com_calvera_lib_formengine_model_form_FormObjectRealmProxy.createDetachedCopy(((com_calvera_lib_formengine_model_form_FormRecordObjectRealmProxyInterface) realmObject).realmGet$form(), currentDepth + 1, maxDepth, cache));
        ((com_calvera_lib_formengine_model_form_FormRecordObjectRealmProxyInterface) unmanagedObject).realmSet$uniqueId(((com_calvera_lib_formengine_model_form_FormRecordObjectRealmProxyInterface) realmObject).realmGet$uniqueId());
        ((com_calvera_lib_formengine_model_form_FormRecordObjectRealmProxyInterface) unmanagedObject).realmSet$isSynchronized(((com_calvera_lib_formengine_model_form_FormRecordObjectRealmProxyInterface) realmObject).realmGet$isSynchronized());
        ((com_calvera_lib_formengine_model_form_FormRecordObjectRealmProxyInterface) unmanagedObject).realmSet$lastModificationDate(((com_calvera_lib_formengine_model_form_FormRecordObjectRealmProxyInterface) realmObject).realmGet$lastModificationDate());
        ((com_calvera_lib_formengine_model_form_FormRecordObjectRealmProxyInterface) unmanagedObject).realmSet$creationDate(((com_calvera_lib_formengine_model_form_FormRecordObjectRealmProxyInterface) realmObject).realmGet$creationDate());

        // Deep copy of tableRecord
        ((com_calvera_lib_formengine_model_form_FormRecordObjectRealmProxyInterface) unmanagedObject).realmSet$tableRecord(com_calvera_lib_formengine_model_form_TableRecordObjectRealmProxy.createDetachedCopy(((com_calvera_lib_formengine_model_form_FormRecordObjectRealmProxyInterface) realmObject).realmGet$tableRecord(), currentDepth + 1, maxDepth, cache));
        ((com_calvera_lib_formengine_model_form_FormRecordObjectRealmProxyInterface) unmanagedObject).realmSet$isDraft(((com_calvera_lib_formengine_model_form_FormRecordObjectRealmProxyInterface) realmObject).realmGet$isDraft());
        ((com_calvera_lib_formengine_model_form_FormRecordObjectRealmProxyInterface) unmanagedObject).realmSet$formHash(((com_calvera_lib_formengine_model_form_FormRecordObjectRealmProxyInterface) realmObject).realmGet$formHash());
        ((com_calvera_lib_formengine_model_form_FormRecordObjectRealmProxyInterface) unmanagedObject).realmSet$errorValueType(((com_calvera_lib_formengine_model_form_FormRecordObjectRealmProxyInterface) realmObject).realmGet$errorValueType());
        // The returned object is a plain model; the computed fieldsRecords is not copied because
        // it has no column.
        return unmanagedObject;
    }

    /**
     * Writes every field of newObject onto the existing row behind realmObject in one builder call
     * and returns realmObject. Nulls are written too, so fields the new object leaves null are
     * cleared, and links are resolved through the cache or through copyOrUpdate with update forced
     * to true.
     */
    public static FormRecordObject update(Realm realm, FormRecordObjectColumnInfo columnInfo, FormRecordObject realmObject, FormRecordObject newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        Table table = realm.getTable(FormRecordObject.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndexValue, flags);

        // The id is written back although it is the key that was matched; it equals the stored
        // value because the row was found by it.
        builder.addString(columnInfo.idIndex, ((com_calvera_lib_formengine_model_form_FormRecordObjectRealmProxyInterface) newObject).realmGet$id());

        FormObject formObj = ((com_calvera_lib_formengine_model_form_FormRecordObjectRealmProxyInterface) newObject).realmGet$form();
        if (formObj == null) {
            // A null link is written as null, which clears any link the row held before the
            // update.
            builder.addNull(columnInfo.formIndex);
        } else {
            FormObject cacheformObj = (FormObject) cache.get(formObj);
            if (cacheformObj != null) {
                builder.addObject(columnInfo.formIndex, cacheformObj);
            } else {
                // update is passed as true because this method runs only on the update path.
                builder.addObject(columnInfo.formIndex, com_calvera_lib_formengine_model_form_FormObjectRealmProxy.copyOrUpdate(realm, (com_calvera_lib_formengine_model_form_FormObjectRealmProxy.FormObjectColumnInfo) realm.getSchema().getColumnInfo(FormObject.class), formObj, true, cache, flags));
            }
        }

        builder.addString(columnInfo.uniqueIdIndex, ((com_calvera_lib_formengine_model_form_FormRecordObjectRealmProxyInterface) newObject).realmGet$uniqueId());
        builder.addBoolean(columnInfo.isSynchronizedIndex, ((com_calvera_lib_formengine_model_form_FormRecordObjectRealmProxyInterface) newObject).realmGet$isSynchronized());
        builder.addDate(columnInfo.lastModificationDateIndex, ((com_calvera_lib_formengine_model_form_FormRecordObjectRealmProxyInterface) newObject).realmGet$lastModificationDate());
        builder.addDate(columnInfo.creationDateIndex, ((com_calvera_lib_formengine_model_form_FormRecordObjectRealmProxyInterface) newObject).realmGet$creationDate());

        TableRecordObject tableRecordObj = ((com_calvera_lib_formengine_model_form_FormRecordObjectRealmProxyInterface) newObject).realmGet$tableRecord();
        if (tableRecordObj == null) {
            builder.addNull(columnInfo.tableRecordIndex);
        } else {
            TableRecordObject cachetableRecordObj = (TableRecordObject) cache.get(tableRecordObj);
            if (cachetableRecordObj != null) {
                builder.addObject(columnInfo.tableRecordIndex, cachetableRecordObj);
            } else {
                // Same resolution as for form: reuse a cached target, otherwise update or copy it
                // by its own key.
                builder.addObject(columnInfo.tableRecordIndex, com_calvera_lib_formengine_model_form_TableRecordObjectRealmProxy.copyOrUpdate(realm, (com_calvera_lib_formengine_model_form_TableRecordObjectRealmProxy.TableRecordObjectColumnInfo) realm.getSchema().getColumnInfo(TableRecordObject.class), tableRecordObj, true, cache, flags));
            }
        }
        builder.addBoolean(columnInfo.isDraftIndex, ((com_calvera_lib_formengine_model_form_FormRecordObjectRealmProxyInterface) newObject).realmGet$isDraft());
        builder.addString(columnInfo.formHashIndex, ((com_calvera_lib_formengine_model_form_FormRecordObjectRealmProxyInterface) newObject).realmGet$formHash());
        builder.addInteger(columnInfo.errorValueTypeIndex, ((com_calvera_lib_formengine_model_form_FormRecordObjectRealmProxyInterface) newObject).realmGet$errorValueType());

        // Applies all the collected values to the row matched by the id in a single step.
        builder.updateExistingObject();
        return realmObject;
    }

    /**
     * Binds the thread-local context to row, constructs the object (which reads that context), and
     * clears the context. Defaults are off, so the model's initializers do not overwrite the
     * freshly created row.
     */
    private static com_calvera_lib_formengine_model_form_FormRecordObjectRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(FormRecordObject.class), false, Collections.<String>emptyList());
        io.realm.com_calvera_lib_formengine_model_form_FormRecordObjectRealmProxy obj = new io.realm.com_calvera_lib_formengine_model_form_FormRecordObjectRealmProxy();
        objectContext.clear();
        return obj;
    }

    /**
     * Linked objects are shown only by their type name or null, so printing never walks the object
     * graph. For example, a record without a form prints {form:null}, and one with a form prints
     * {form:FormObject}.
     */
    @Override
    public String toString() {
        // An object that is no longer valid prints fixed text instead of reading its row, so
        // toString does not throw for such objects.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = AppHelpers.newStringBuilderWithInitial("FormRecordObject = proxy[", "{id:");
        stringBuilder.append(realmGet$id() != null ? realmGet$id() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{form").append(":");
        stringBuilder.append(realmGet$form() != null ? "FormObject" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{uniqueId").append(":");
        stringBuilder.append(realmGet$uniqueId() != null ? realmGet$uniqueId() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{isSynchronized").append(":");
        // Required booleans are appended directly, since they cannot be null.
        stringBuilder.append(realmGet$isSynchronized());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{lastModificationDate").append(":");
        stringBuilder.append(realmGet$lastModificationDate() != null ? realmGet$lastModificationDate() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{creationDate").append(":");
        stringBuilder.append(realmGet$creationDate() != null ? realmGet$creationDate() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{tableRecord").append(":");
        stringBuilder.append(realmGet$tableRecord() != null ? "TableRecordObject" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{isDraft").append(":");
        stringBuilder.append(realmGet$isDraft());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{formHash").append(":");
        stringBuilder.append(realmGet$formHash() != null ? realmGet$formHash() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{errorValueType").append(":");
        stringBuilder.append(realmGet$errorValueType() != null ? realmGet$errorValueType() : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    /**
     * Hashes the realm path, table name and row index, the same three things equals compares, so
     * equal objects hash alike. The 64-bit row index is folded to 32 bits by XOR with its high
     * half; for example, row 5 contributes 5.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = AppHelpers.getTableName(proxyState);
        long rowIndex = proxyState.getRow$realm().getIndex();
        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Two instances are equal when they point at the same row index of the same table in the same
     * realm file, whatever their field values.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Uses getClass rather than instanceof, so a plain FormRecordObject never equals an
        // instance of this class.
        if (o == null || getClass() != o.getClass()) return false;

        com_calvera_lib_formengine_model_form_FormRecordObjectRealmProxy aFormRecordObject = (com_calvera_lib_formengine_model_form_FormRecordObjectRealmProxy)o;

        String path = proxyState.getRealm$realm().getPath();
        String otherPath = aFormRecordObject.proxyState.getRealm$realm().getPath();
        // Paths are compared null-aware, so two null paths count as the same file.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = AppHelpers.getTableName(proxyState);
        String otherTableName = AppHelpers.getTableName(aFormRecordObject.proxyState);
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // Rows are compared last, after path and table agree, since a row index alone is
        // meaningful only within one table.
        if (proxyState.getRow$realm().getIndex() != aFormRecordObject.proxyState.getRow$realm().getIndex()) return false;

        return true;
    }
}
