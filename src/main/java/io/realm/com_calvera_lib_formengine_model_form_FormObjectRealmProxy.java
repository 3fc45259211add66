/*
 * Maps the FormObject model onto a Realm table row. Each realmGet$/realmSet$ accessor reads or
 * writes one column of the row held in proxyState, using column keys resolved once in
 * FormObjectColumnInfo. The static methods move data into the table by several routes: JSON
 * objects, JSON streams, copy, copyOrUpdate and update through OsObjectBuilder, and direct native
 * inserts. createDetachedCopy moves data back out into plain FormObject instances. A proxy works
 * only after realm$injectObjectContext has taken the realm, row and column info from the
 * thread-local BaseRealm.objectContext, so each path here that constructs a proxy sets that
 * context first and clears it afterwards.
 */
package io.realm;

import app.realm.proxy.AppHelpers;

import android.annotation.TargetApi;
import android.os.Build;
import android.util.JsonReader;
import android.util.JsonToken;

import com.calvera.lib.formengine.model.form.FormFieldObject;
import com.calvera.lib.formengine.model.form.FormObject;
import com.calvera.lib.formengine.model.form.FormStepObject;
import com.calvera.lib.formengine.model.form.TableMetadataObject;
import com.calvera.lib.formengine.model.form.linkfield.FormLinkFieldDataObject;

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

public class com_calvera_lib_formengine_model_form_FormObjectRealmProxy extends FormObject
    implements RealmObjectProxy, com_calvera_lib_formengine_model_form_FormObjectRealmProxyInterface {

    /**
     * Holds the column key of every persisted FormObject property, resolved by name from a
     * concrete schema. Accessors then pass plain longs to Row and Table instead of looking columns
     * up by name on each call.
     */
    public static final class FormObjectColumnInfo extends ColumnInfo {
        /**
         * Each ...Index field is the key returned by addColumnDetails for the property of the same
         * name. The accessors, the OsObjectBuilder calls and the native inserts all address
         * columns only through these fields.
         */
        public long idIndex;
        public long uniqueIdIndex;
        public long presentationTypeIndex;
        public long serverHashIndex;
        public long lastModificationDateIndex;
        public long isSeenIndex;
        public long tableMetadataIndex;
        public long canViewRecordsIndex;
        public long canAddRecordsIndex;
        public long canEditRecordsIndex;
        public long canDeleteRecordsIndex;
        /**
         * Largest column key of the table. copy and update pass it to OsObjectBuilder as the size
         * of the value buffer they build.
         */
        public long maxColumnIndexValue;

        public FormObjectColumnInfo(OsSchemaInfo schemaInfo) {
            // 11 is the number of persisted columns registered below. The three backlinks are
            // added separately and are not columns.
            super(11);
            // The lookup name must match INTERNAL_CLASS_NAME and the name given to the schema
            // builder in createExpectedObjectSchemaInfo, or the column keys would come from
            // another table.
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("FormObject");
            this.idIndex = this.addColumnDetails("id", "id", objectSchemaInfo);
            this.uniqueIdIndex = this.addColumnDetails("uniqueId", "uniqueId", objectSchemaInfo);
            this.presentationTypeIndex = this.addColumnDetails("presentationType", "presentationType", objectSchemaInfo);
            this.serverHashIndex = this.addColumnDetails("serverHash", "serverHash", objectSchemaInfo);
            this.lastModificationDateIndex = this.addColumnDetails("lastModificationDate", "lastModificationDate", objectSchemaInfo);
            this.isSeenIndex = this.addColumnDetails("isSeen", "isSeen", objectSchemaInfo);
            this.tableMetadataIndex = this.addColumnDetails("tableMetadata", "tableMetadata", objectSchemaInfo);
            this.canViewRecordsIndex = this.addColumnDetails("canViewRecords", "canViewRecords", objectSchemaInfo);
            this.canAddRecordsIndex = this.addColumnDetails("canAddRecords", "canAddRecords", objectSchemaInfo);
            this.canEditRecordsIndex = this.addColumnDetails("canEditRecords", "canEditRecords", objectSchemaInfo);
            this.canDeleteRecordsIndex = this.addColumnDetails("canDeleteRecords", "canDeleteRecords", objectSchemaInfo);
            // Backlinks have no column of their own. Each one records that links, steps or fields
            // are the rows of the named class whose "form" link points at this object.
            this.addBacklinkDetails(schemaInfo, "links", "FormLinkFieldDataObject", "form");
            this.addBacklinkDetails(schemaInfo, "steps", "FormStepObject", "form");
            this.addBacklinkDetails(schemaInfo, "fields", "FormFieldObject", "form");
            this.maxColumnIndexValue = objectSchemaInfo.getMaxColumnIndex();
        }

        /**
         * Used by copy(boolean). The superclass first copies its own state with the mutability
         * flag, then copy(src, this) fills in every index field.
         */
        public FormObjectColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            this.copy(src, this);
        }

        @Override
        public final ColumnInfo copy(boolean mutable) {
            return new FormObjectColumnInfo(this, mutable);
        }

        @Override
        public final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            FormObjectColumnInfo src = (FormObjectColumnInfo)rawSrc;
            FormObjectColumnInfo dst = (FormObjectColumnInfo)rawDst;
            dst.idIndex = src.idIndex;
            dst.uniqueIdIndex = src.uniqueIdIndex;
            dst.presentationTypeIndex = src.presentationTypeIndex;
            dst.serverHashIndex = src.serverHashIndex;
            dst.lastModificationDateIndex = src.lastModificationDateIndex;
            dst.isSeenIndex = src.isSeenIndex;
            dst.tableMetadataIndex = src.tableMetadataIndex;
            dst.canViewRecordsIndex = src.canViewRecordsIndex;
            dst.canAddRecordsIndex = src.canAddRecordsIndex;
            dst.canEditRecordsIndex = src.canEditRecordsIndex;
            dst.canDeleteRecordsIndex = src.canDeleteRecordsIndex;
            dst.maxColumnIndexValue = src.maxColumnIndexValue;
        }
    }

    /**
     * The table's internal class name, the same string used in the schema lookups and in
     * getSimpleClassName.
     */
    public static final class ClassNameHelper {
        public static final String INTERNAL_CLASS_NAME = "FormObject";
    }

    /**
     * Built once when the class is loaded. getExpectedObjectSchemaInfo returns this same instance
     * each time.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();
    /**
     * columnInfo and proxyState stay null until realm$injectObjectContext runs. Every accessor
     * dereferences both without a null check.
     */
    private FormObjectColumnInfo columnInfo;
    private ProxyState<FormObject> proxyState;
    /**
     * The three backlink results are created lazily on first access and then reused for the life
     * of this proxy instance.
     */
    private RealmResults<FormLinkFieldDataObject> linksBacklinks;
    private RealmResults<FormStepObject> stepsBacklinks;
    private RealmResults<FormFieldObject> fieldsBacklinks;

    public com_calvera_lib_formengine_model_form_FormObjectRealmProxy() {
        // This line dereferences proxyState, so realm$injectObjectContext must already have run
        // before the constructor body, or a NullPointerException follows. After this call,
        // isUnderConstruction is false and the setters take their normal, checked branch.
        this.proxyState.setConstructionFinished();
    }

    @Override
    public void realm$injectObjectContext() {
        // Only the first call has an effect, because the null check keeps a later call from
        // swapping the row. The values come from the thread-local context that the caller filled
        // just before constructing the proxy, as newProxyInstance does.
        if (this.proxyState == null) {
            BaseRealm.RealmObjectContext context = (BaseRealm.RealmObjectContext)BaseRealm.objectContext.get();
            this.columnInfo = (FormObjectColumnInfo)context.getColumnInfo();
            this.proxyState = new ProxyState<>(this);
            this.proxyState.setRealm$realm(context.getRealm());
            this.proxyState.setRow$realm(context.getRow());
            this.proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
            this.proxyState.setExcludeFields$realm(context.getExcludeFields());
        }
    }

    @Override
    public ProxyState<?> realmGet$proxyState() {
        return this.proxyState;
    }

    @Override
    public boolean realmGet$canAddRecords() {
        this.proxyState.getRealm$realm().checkIfValid();
        return this.proxyState.getRow$realm().getBoolean(this.columnInfo.canAddRecordsIndex);
    }

    @Override
    public void realmSet$canAddRecords(boolean value) {
        // Writes made while the proxy is still being constructed are dropped unless the context
        // accepts default values. When they are accepted, they go through Table with the trailing
        // true, which marks them as default values rather than ordinary edits.
        if (this.proxyState.isUnderConstruction()) {
            if (!this.proxyState.getAcceptDefaultValue$realm()) {
                return;
            }

            Row row = this.proxyState.getRow$realm();
            row.getTable().setBoolean(this.columnInfo.canAddRecordsIndex, row.getIndex(), value, true);
        } else {
            this.proxyState.getRealm$realm().checkIfValid();
            // Once construction is finished, the value is written through the Row after the same
            // validity check the getter does.
            this.proxyState.getRow$realm().setBoolean(this.columnInfo.canAddRecordsIndex, value);
        }

    }

    @Override
    public boolean realmGet$canDeleteRecords() {
        // Same read pattern as realmGet$canAddRecords, on the required canDeleteRecords column.
        this.proxyState.getRealm$realm().checkIfValid();
        return this.proxyState.getRow$realm().getBoolean(this.columnInfo.canDeleteRecordsIndex);
    }

    @Override
    public void realmSet$canDeleteRecords(boolean value) {
        // Same construction-time default handling as realmSet$canAddRecords. Only the column key
        // differs.
        if (this.proxyState.isUnderConstruction()) {
            if (!this.proxyState.getAcceptDefaultValue$realm()) {
                return;
            }

            Row row = this.proxyState.getRow$realm();
            row.getTable().setBoolean(this.columnInfo.canDeleteRecordsIndex, row.getIndex(), value, true);
        } else {
            this.proxyState.getRealm$realm().checkIfValid();
            this.proxyState.getRow$realm().setBoolean(this.columnInfo.canDeleteRecordsIndex, value);
        }

    }

    @Override
    public boolean realmGet$canEditRecords() {
        // Required boolean column, so getBoolean is read with no null branch.
        this.proxyState.getRealm$realm().checkIfValid();
        return this.proxyState.getRow$realm().getBoolean(this.columnInfo.canEditRecordsIndex);
    }

    @Override
    public void realmSet$canEditRecords(boolean value) {
        // Under construction, a write is either skipped or stored as a default, exactly as in the
        // other boolean setters.
        if (this.proxyState.isUnderConstruction()) {
            if (!this.proxyState.getAcceptDefaultValue$realm()) {
                return;
            }

            Row row = this.proxyState.getRow$realm();
            row.getTable().setBoolean(this.columnInfo.canEditRecordsIndex, row.getIndex(), value, true);
        } else {
            this.proxyState.getRealm$realm().checkIfValid();
            this.proxyState.getRow$realm().setBoolean(this.columnInfo.canEditRecordsIndex, value);
        }

    }

    @Override
    public boolean realmGet$canViewRecords() {
        // Reads the required canViewRecords column after the Realm validity check.
        this.proxyState.getRealm$realm().checkIfValid();
        return this.proxyState.getRow$realm().getBoolean(this.columnInfo.canViewRecordsIndex);
    }

    @Override
    public void realmSet$canViewRecords(boolean value) {
        // Follows the same two-branch pattern as the other boolean setters: default-value write
        // during construction, checked row write afterwards.
        if (this.proxyState.isUnderConstruction()) {
            if (!this.proxyState.getAcceptDefaultValue$realm()) {
                return;
            }

            Row row = this.proxyState.getRow$realm();
            row.getTable().setBoolean(this.columnInfo.canViewRecordsIndex, row.getIndex(), value, true);
        } else {
            this.proxyState.getRealm$realm().checkIfValid();
            this.proxyState.getRow$realm().setBoolean(this.columnInfo.canViewRecordsIndex, value);
        }

    }

    @Override
    public RealmResults<FormFieldObject> realmGet$fields() {
        this.proxyState.getRealm$realm().checkIfValid();
        // checkIfAttached requires a real table row, because the backlinks are found by querying
        // FormFieldObject rows whose "form" link points at this row. The RealmResults is built
        // once and cached in fieldsBacklinks, so later calls return the same live collection.
        this.proxyState.getRow$realm().checkIfAttached();
        if (this.fieldsBacklinks == null) {
            this.fieldsBacklinks = RealmResults.createBacklinkResults(this.proxyState.getRealm$realm(), this.proxyState.getRow$realm(), FormFieldObject.class, "form");
        }

        return this.fieldsBacklinks;
    }

    @Override
    public String realmGet$id() {
        this.proxyState.getRealm$realm().checkIfValid();
        // id is the primary key and is declared nullable in the schema, so getString may return
        // null.
        return this.proxyState.getRow$realm().getString(this.columnInfo.idIndex);
    }

    @Override
    public void realmSet$id(String value) {
        // Outside construction, any attempt to change the primary key throws the exception built
        // by AppHelpers.checkValidAndCreateException. During construction the value is silently
        // ignored, because the key was already fixed when the row was created by
        // createObjectInternal or createRowWithPrimaryKey.
        if (!this.proxyState.isUnderConstruction()) {
            throw AppHelpers.checkValidAndCreateException(proxyState, "Primary key field 'id' cannot be changed after object was created.");
        }
    }

    @Override
    public boolean realmGet$isSeen() {
        // isSeen is a required column, so it never reads as null.
        this.proxyState.getRealm$realm().checkIfValid();
        return this.proxyState.getRow$realm().getBoolean(this.columnInfo.isSeenIndex);
    }

    @Override
    public void realmSet$isSeen(boolean value) {
        // Construction-time writes to isSeen are skipped or stored as defaults, just as for the
        // permission flags.
        if (this.proxyState.isUnderConstruction()) {
            if (!this.proxyState.getAcceptDefaultValue$realm()) {
                return;
            }

            Row row = this.proxyState.getRow$realm();
            row.getTable().setBoolean(this.columnInfo.isSeenIndex, row.getIndex(), value, true);
        } else {
            this.proxyState.getRealm$realm().checkIfValid();
            this.proxyState.getRow$realm().setBoolean(this.columnInfo.isSeenIndex, value);
        }

    }

    @Override
    public Date realmGet$lastModificationDate() {
        this.proxyState.getRealm$realm().checkIfValid();
        // The null check comes first because the column is nullable and getDate is given no null
        // case.
        if (this.proxyState.getRow$realm().isNull(this.columnInfo.lastModificationDateIndex)) {
            return null;
        } else {
            return this.proxyState.getRow$realm().getDate(this.columnInfo.lastModificationDateIndex);
        }
    }

    @Override
    public void realmSet$lastModificationDate(Date value) {
        // null maps to setNull and a Date maps to setDate, in both the construction branch and the
        // normal branch.
        if (this.proxyState.isUnderConstruction()) {
            if (!this.proxyState.getAcceptDefaultValue$realm()) {
                return;
            }

            Row row = this.proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(this.columnInfo.lastModificationDateIndex, row.getIndex(), true);
            } else {
                row.getTable().setDate(this.columnInfo.lastModificationDateIndex, row.getIndex(), value, true);
            }
        } else {
            this.proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                this.proxyState.getRow$realm().setNull(this.columnInfo.lastModificationDateIndex);
            } else {
                this.proxyState.getRow$realm().setDate(this.columnInfo.lastModificationDateIndex, value);
            }
        }

    }

    @Override
    public RealmResults<FormLinkFieldDataObject> realmGet$links() {
        // Like realmGet$fields, this needs an attached row. The backlink query over
        // FormLinkFieldDataObject.form is created once and kept in linksBacklinks.
        this.proxyState.getRealm$realm().checkIfValid();
        this.proxyState.getRow$realm().checkIfAttached();
        if (this.linksBacklinks == null) {
            this.linksBacklinks = RealmResults.createBacklinkResults(this.proxyState.getRealm$realm(), this.proxyState.getRow$realm(), FormLinkFieldDataObject.class, "form");
        }

        return this.linksBacklinks;
    }

    @Override
    public Integer realmGet$presentationType() {
        this.proxyState.getRealm$realm().checkIfValid();
        // The column is a nullable integer, so null is returned as null rather than as 0.
        if (this.proxyState.getRow$realm().isNull(this.columnInfo.presentationTypeIndex)) {
            return null;
        } else {
            // The stored value is read as a long and narrowed with an int cast. Values written by
            // realmSet$presentationType come from an Integer, so they fit that range.
            return (int)this.proxyState.getRow$realm().getLong(this.columnInfo.presentationTypeIndex);
        }
    }

    @Override
    public void realmSet$presentationType(Integer value) {
        // Under construction without default acceptance, the write is dropped; otherwise a null
        // becomes setNull and a number is stored as a long.
        if (this.proxyState.isUnderConstruction()) {
            if (!this.proxyState.getAcceptDefaultValue$realm()) {
                return;
            }

            Row row = this.proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(this.columnInfo.presentationTypeIndex, row.getIndex(), true);
            } else {
                // The Integer is unboxed only after the null branch above has handled the null
                // case.
                row.getTable().setLong(this.columnInfo.presentationTypeIndex, row.getIndex(), (long)value, true);
            }
        } else {
            this.proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                this.proxyState.getRow$realm().setNull(this.columnInfo.presentationTypeIndex);
            } else {
                this.proxyState.getRow$realm().setLong(this.columnInfo.presentationTypeIndex, (long)value);
            }
        }

    }

    @Override
    public String realmGet$serverHash() {
        // serverHash is a nullable string column, so null comes back as null.
        this.proxyState.getRealm$realm().checkIfValid();
        return this.proxyState.getRow$realm().getString(this.columnInfo.serverHashIndex);
    }

    @Override
    public void realmSet$serverHash(String value) {
        // Same null-or-string split as realmSet$uniqueId, guarded by the construction-time default
        // rule.
        if (this.proxyState.isUnderConstruction()) {
            if (!this.proxyState.getAcceptDefaultValue$realm()) {
                return;
            }

            Row row = this.proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(this.columnInfo.serverHashIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(this.columnInfo.serverHashIndex, row.getIndex(), value, true);
            }
        } else {
            this.proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                this.proxyState.getRow$realm().setNull(this.columnInfo.serverHashIndex);
            } else {
                this.proxyState.getRow$realm().setString(this.columnInfo.serverHashIndex, value);
            }
        }

    }

    @Override
    public RealmResults<FormStepObject> realmGet$steps() {
        // Steps are found through the "form" link of FormStepObject rows. The result is created on
        // first use and stored in stepsBacklinks.
        this.proxyState.getRealm$realm().checkIfValid();
        this.proxyState.getRow$realm().checkIfAttached();
        if (this.stepsBacklinks == null) {
            this.stepsBacklinks = RealmResults.createBacklinkResults(this.proxyState.getRealm$realm(), this.proxyState.getRow$realm(), FormStepObject.class, "form");
        }

        return this.stepsBacklinks;
    }

    @Override
    public TableMetadataObject realmGet$tableMetadata() {
        this.proxyState.getRealm$realm().checkIfValid();
        // A null link yields null. Otherwise the linked row is wrapped by realm.get as a
        // TableMetadataObject, with acceptDefaultValue false so wrapping does not write to that
        // row.
        return this.proxyState.getRow$realm().isNullLink(this.columnInfo.tableMetadataIndex) ? null : (TableMetadataObject)this.proxyState.getRealm$realm().get(TableMetadataObject.class, this.proxyState.getRow$realm().getLink(this.columnInfo.tableMetadataIndex), false, Collections.emptyList());
    }

    @Override
    public void realmSet$tableMetadata(TableMetadataObject value) {
        if (this.proxyState.isUnderConstruction()) {
            if (!this.proxyState.getAcceptDefaultValue$realm()) {
                return;
            }

            // Skipped when tableMetadata is in the excluded fields. createOrUpdateUsingJsonObject
            // adds it there when its JSON carries tableMetadata, so only the JSON value, set
            // later, is written to the link.
            if (this.proxyState.getExcludeFields$realm().contains("tableMetadata")) {
                return;
            }

            // A link can only point at a stored row, so an unmanaged value is first copied into
            // this Realm. The copy, not the caller's object, becomes the link target.
            if (value != null && !RealmObject.isManaged(value)) {
                value = ((Realm)this.proxyState.getRealm$realm()).copyToRealm(value);
            }

            Row row = this.proxyState.getRow$realm();
            if (value == null) {
                row.nullifyLink(this.columnInfo.tableMetadataIndex);
            } else {
                // checkValidObject rejects a value that is not valid for this proxy's Realm before
                // its row index is used.
                this.proxyState.checkValidObject(value);
                row.getTable().setLink(this.columnInfo.tableMetadataIndex, row.getIndex(), AppHelpers.getRowIndex((RealmObjectProxy)(value)), true);
            }
        } else {
            this.proxyState.getRealm$realm().checkIfValid();
            // Assigning null clears the link; the TableMetadataObject row it pointed at is not
            // deleted here.
            if (value == null) {
                this.proxyState.getRow$realm().nullifyLink(this.columnInfo.tableMetadataIndex);
            } else {
                this.proxyState.checkValidObject(value);
                // The link is written by AppHelpers.setRowLink from value's row into this row's
                // tableMetadata column. No copyToRealm happens here, so after construction the
                // value is expected to pass checkValidObject as it is.
                AppHelpers.setRowLink((RealmObjectProxy) value, this.proxyState.getRow$realm(), this.columnInfo.tableMetadataIndex);
            }
        }

    }

    @Override
    public String realmGet$uniqueId() {
        // uniqueId is an ordinary nullable, unindexed string column. The schema below enforces no
        // uniqueness for it.
        this.proxyState.getRealm$realm().checkIfValid();
        return this.proxyState.getRow$realm().getString(this.columnInfo.uniqueIdIndex);
    }

    @Override
    public void realmSet$uniqueId(String value) {
        // A null goes to setNull and a non-null string to setString. Under construction, both are
        // stored as defaults or dropped, depending on the context flag.
        if (this.proxyState.isUnderConstruction()) {
            if (!this.proxyState.getAcceptDefaultValue$realm()) {
                return;
            }

            Row row = this.proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(this.columnInfo.uniqueIdIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(this.columnInfo.uniqueIdIndex, row.getIndex(), value, true);
            }
        } else {
            this.proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                this.proxyState.getRow$realm().setNull(this.columnInfo.uniqueIdIndex);
            } else {
                this.proxyState.getRow$realm().setString(this.columnInfo.uniqueIdIndex, value);
            }
        }

    }

    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        // Declares 11 persisted and 3 computed properties. The three booleans after each type mean
        // primary key, indexed and required. So id is the indexed primary key that allows null,
        // the four other scalar columns allow null, and the five booleans are required.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("FormObject", 11, 3);
        builder.addPersistedProperty("id", RealmFieldType.STRING, true, true, false);
        builder.addPersistedProperty("uniqueId", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("presentationType", RealmFieldType.INTEGER, false, false, false);
        builder.addPersistedProperty("serverHash", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("lastModificationDate", RealmFieldType.DATE, false, false, false);
        builder.addPersistedProperty("isSeen", RealmFieldType.BOOLEAN, false, false, true);
        // tableMetadata is a single-object link into the TableMetadataObject table. A link column
        // has no required flag, and it can hold null.
        builder.addPersistedLinkProperty("tableMetadata", RealmFieldType.OBJECT, "TableMetadataObject");
        builder.addPersistedProperty("canViewRecords", RealmFieldType.BOOLEAN, false, false, true);
        builder.addPersistedProperty("canAddRecords", RealmFieldType.BOOLEAN, false, false, true);
        builder.addPersistedProperty("canEditRecords", RealmFieldType.BOOLEAN, false, false, true);
        builder.addPersistedProperty("canDeleteRecords", RealmFieldType.BOOLEAN, false, false, true);
        // The computed properties are the backlinks: rows of each named class whose "form" field
        // links here.
        builder.addComputedLinkProperty("links", "FormLinkFieldDataObject", "form");
        builder.addComputedLinkProperty("steps", "FormStepObject", "form");
        builder.addComputedLinkProperty("fields", "FormFieldObject", "form");
        return builder.build();
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * The column keys are resolved against the given schema, so the result belongs to the Realm
     * file that schema came from.
     */
    public static FormObjectColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new FormObjectColumnInfo(schemaInfo);
    }

    /**
     * Returns the same literal as INTERNAL_CLASS_NAME.
     */
    public static String getSimpleClassName() {
        return "FormObject";
    }

    /**
     * With update true, an existing row matched by id is reused and only the JSON keys that are
     * present are written. Otherwise, or when no row matches, a new row is created with id as
     * primary key. Absent keys leave existing columns unchanged, and on new rows they keep
     * whatever construction wrote.
     */
    public static FormObject createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update) throws JSONException {
        // Capacity 1, since tableMetadata is the only field this method can exclude.
        List<String> excludeFields = new ArrayList<>(1);
        com_calvera_lib_formengine_model_form_FormObjectRealmProxy obj = null;
        if (update) {
            Table table = realm.getTable(FormObject.class);
            long pkColumnIndex = ((FormObjectColumnInfo)realm.getSchema().getColumnInfo(FormObject.class)).idIndex;
	        long rowIndex;
            // JSONObject.isNull is also true when the key is missing. For example,
            // {"uniqueId":"a"} with update true looks up the row whose id is null and updates it
            // if one exists; if none exists, it reaches the missing-key exception below.
            if (json.isNull("id")) {
		        rowIndex = table.findFirstNull(pkColumnIndex);
            }
			else {
		        rowIndex = table.findFirstString(pkColumnIndex, json.getString("id"));
            }
            // -1 means no row holds this key. obj stays null, and a new row is created below.
            if (rowIndex != -1L) {
                BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();

                try {
                    // acceptDefaultValue false keeps construction from overwriting an existing
                    // row's columns with default values.
                    context.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(FormObject.class), false, Collections.emptyList());
                    obj = new com_calvera_lib_formengine_model_form_FormObjectRealmProxy();
                } finally {
                    // finally clears the thread-local context even if construction throws, so a
                    // later proxy on this thread cannot pick up this row.
                    context.clear();
                }
            }
        }

        if (obj == null) {
            // Excluding tableMetadata stops construction from writing a default link that the JSON
            // value would replace anyway.
            if (json.has("tableMetadata")) {
                excludeFields.add("tableMetadata");
            }

            if (json.has("id")) {
                if (json.isNull("id")) {
                    // The third argument, true, lets construction write default values for every
                    // field not excluded. The new row takes the JSON id, here null, as its primary
                    // key.
                    obj = (com_calvera_lib_formengine_model_form_FormObjectRealmProxy)realm.createObjectInternal(FormObject.class, (Object)null, true, excludeFields);
                } else {
                    obj = (com_calvera_lib_formengine_model_form_FormObjectRealmProxy)realm.createObjectInternal(FormObject.class, json.getString("id"), true, excludeFields);
                }
            } else {
                // Reached only when no existing row was taken and the id key is absent altogether;
                // an explicit null id is accepted above.
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'id'.");
            }
        }

        if (json.has("uniqueId")) {
            if (json.isNull("uniqueId")) {
                obj.realmSet$uniqueId((String)null);
            } else {
                obj.realmSet$uniqueId(json.getString("uniqueId"));
            }
        }

        if (json.has("presentationType")) {
            if (json.isNull("presentationType")) {
                obj.realmSet$presentationType((Integer)null);
            } else {
                // getInt throws JSONException when the value cannot be read as a number.
                obj.realmSet$presentationType(json.getInt("presentationType"));
            }
        }

        if (json.has("serverHash")) {
            if (json.isNull("serverHash")) {
                obj.realmSet$serverHash((String)null);
            } else {
                obj.realmSet$serverHash(json.getString("serverHash"));
            }
        }

        if (json.has("lastModificationDate")) {
            if (json.isNull("lastModificationDate")) {
                obj.realmSet$lastModificationDate((Date)null);
            } else {
                // A string is parsed by JsonUtils.stringToDate. Any other value is read with
                // getLong as milliseconds since the epoch, so 1000 becomes one second after it.
                Object timestamp = json.get("lastModificationDate");
                if (timestamp instanceof String) {
                    obj.realmSet$lastModificationDate(JsonUtils.stringToDate((String)timestamp));
                } else {
                    obj.realmSet$lastModificationDate(new Date(json.getLong("lastModificationDate")));
                }
            }
        }

        if (json.has("isSeen")) {
            // Required columns reject an explicit null with IllegalArgumentException. Columns
            // handled earlier in this method have already been written to the row by then.
            if (json.isNull("isSeen")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'isSeen' to null.");
            }

            obj.realmSet$isSeen(json.getBoolean("isSeen"));
        }

        if (json.has("tableMetadata")) {
            if (json.isNull("tableMetadata")) {
                obj.realmSet$tableMetadata((TableMetadataObject)null);
            } else {
                // The nested object goes through the TableMetadataObject proxy with the same
                // update flag. It is created or updated first, and the object returned is then
                // linked.
                TableMetadataObject tableMetadataObj = com_calvera_lib_formengine_model_form_TableMetadataObjectRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("tableMetadata"), update);
                obj.realmSet$tableMetadata(tableMetadataObj);
            }
        }

        if (json.has("canViewRecords")) {
            if (json.isNull("canViewRecords")) {
                // The four permission flags follow the isSeen rule: an absent key changes nothing,
                // and an explicit null throws.
                throw new IllegalArgumentException("Trying to set non-nullable field 'canViewRecords' to null.");
            }

            obj.realmSet$canViewRecords(json.getBoolean("canViewRecords"));
        }

        if (json.has("canAddRecords")) {
            if (json.isNull("canAddRecords")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'canAddRecords' to null.");
            }

            obj.realmSet$canAddRecords(json.getBoolean("canAddRecords"));
        }

        if (json.has("canEditRecords")) {
            if (json.isNull("canEditRecords")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'canEditRecords' to null.");
            }

            obj.realmSet$canEditRecords(json.getBoolean("canEditRecords"));
        }

        if (json.has("canDeleteRecords")) {
            if (json.isNull("canDeleteRecords")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'canDeleteRecords' to null.");
            }

            obj.realmSet$canDeleteRecords(json.getBoolean("canDeleteRecords"));
        }

        return obj;
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public static FormObject createUsingJsonStream(Realm realm, JsonReader reader) throws IOException {
        boolean jsonHasPrimaryKey = false;
        FormObject obj = new FormObject();
        reader.beginObject();
        while(reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("id")) {
                // A null token must be consumed with skipValue before the loop moves on, or the
                // next nextName call would hit an unread value.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.realmSet$id(null);
                } else {
                    obj.realmSet$id(reader.nextString());
                }

                // A null id still counts as present. Only a missing key triggers the exception at
                // the end.
                jsonHasPrimaryKey = true;
            } else if (name.equals("uniqueId")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.realmSet$uniqueId(null);
                } else {
                    obj.realmSet$uniqueId(reader.nextString());
                }
            } else if (name.equals("presentationType")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.realmSet$presentationType(null);
                } else {
                    obj.realmSet$presentationType(reader.nextInt());
                }
            } else if (name.equals("serverHash")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.realmSet$serverHash(null);
                } else {
                    obj.realmSet$serverHash(reader.nextString());
                }
            } else if (name.equals("lastModificationDate")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.realmSet$lastModificationDate(null);
                } else {
                    // A number is a millisecond timestamp; any other token is read as a string and
                    // parsed by JsonUtils.stringToDate.
                    if (reader.peek() == JsonToken.NUMBER) {
                        long timestamp = reader.nextLong();
                        // Numeric timestamps of -1 or lower are ignored, leaving the field at its
                        // initial value. -1 is skipped, while 0 becomes the epoch.
                        if (timestamp > -1L) {
                            obj.realmSet$lastModificationDate(new Date(timestamp));
                        }
                    } else {
                        obj.realmSet$lastModificationDate(JsonUtils.stringToDate(reader.nextString()));
                    }
                }
            } else if (name.equals("isSeen")) {
                if (reader.peek() == JsonToken.NULL) {
                    // The helper is given the reader along with the message, and its result is
                    // thrown as the error for a null in a required column.
                    throw AppHelpers.skipAndCreateArgumentException(reader, "Trying to set non-nullable field 'isSeen' to null.");
                }
                obj.realmSet$isSeen(reader.nextBoolean());
            } else if (name.equals("tableMetadata")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.realmSet$tableMetadata((TableMetadataObject)null);
                } else {
                    // The nested object is read from the same reader, so that call must consume
                    // exactly that object before this loop reads the next name.
                    TableMetadataObject tableMetadataObj = com_calvera_lib_formengine_model_form_TableMetadataObjectRealmProxy.createUsingJsonStream(realm, reader);
                    obj.realmSet$tableMetadata(tableMetadataObj);
                }
            } else if (name.equals("canViewRecords")) {
                if (reader.peek() == JsonToken.NULL) {
                    throw AppHelpers.skipAndCreateArgumentException(reader, "Trying to set non-nullable field 'canViewRecords' to null.");
                } else {
                    obj.realmSet$canViewRecords(reader.nextBoolean());
                }
            } else if (name.equals("canAddRecords")) {
                if (reader.peek() == JsonToken.NULL) {
                    throw AppHelpers.skipAndCreateArgumentException(reader, "Trying to set non-nullable field 'canAddRecords' to null.");
                } else {
                    obj.realmSet$canAddRecords(reader.nextBoolean());
                }
            } else if (name.equals("canEditRecords")) {
                if (reader.peek() == JsonToken.NULL) {
                    throw AppHelpers.skipAndCreateArgumentException(reader, "Trying to set non-nullable field 'canEditRecords' to null.");
                } else {
                    obj.realmSet$canEditRecords(reader.nextBoolean());
                }
            } else if (name.equals("canDeleteRecords")) {
                if (reader.peek() == JsonToken.NULL) {
                    throw AppHelpers.skipAndCreateArgumentException(reader, "Trying to set non-nullable field 'canDeleteRecords' to null.");
                } else {
                    obj.realmSet$canDeleteRecords(reader.nextBoolean());
                }
            } else {
                // Unknown names are skipped together with their values, so extra JSON keys are
                // ignored.
                reader.skipValue();
            }
        }
        reader.endObject();
        // The primary-key check comes only after the whole object has been consumed, so a missing
        // id still reads the stream to the end of this object.
        if (jsonHasPrimaryKey) {
            return (FormObject)realm.copyToRealm(obj);
        } else {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'id'.");
        }
    }

    /**
     * Sets the thread-local context for the row, constructs the proxy so realm$injectObjectContext
     * can pick that row up, then clears the context. acceptDefaultValue false keeps construction
     * from overwriting the row just built.
     */
    private static com_calvera_lib_formengine_model_form_FormObjectRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(FormObject.class), false, Collections.emptyList());
        com_calvera_lib_formengine_model_form_FormObjectRealmProxy proxy = new com_calvera_lib_formengine_model_form_FormObjectRealmProxy();
        objectContext.clear();
        return proxy;
    }

    /**
     * Returns a managed FormObject for the given object. It is the same instance if the object is
     * already stored in this Realm file, the cached proxy if this operation already handled it,
     * the existing row updated when update is on and the id matches, and otherwise a fresh copy.
     */
    public static FormObject copyOrUpdate(Realm realm, FormObjectColumnInfo columnInfo, FormObject object, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy objProxy = (RealmObjectProxy)object;
            // A proxy with a Realm is managed. One from another thread is rejected, and one from a
            // Realm with the same path is returned unchanged because it is already stored there.
            if (objProxy.realmGet$proxyState().getRealm$realm() != null) {
                BaseRealm otherRealm = objProxy.realmGet$proxyState().getRealm$realm();
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }

                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }

        BaseRealm.RealmObjectContext objectContext = (BaseRealm.RealmObjectContext)BaseRealm.objectContext.get();
        // The cache maps source objects to proxies already produced in this operation, so an
        // object reached twice, for example through a reference cycle, maps to a single row.
        RealmObjectProxy cachedRealmObject = (RealmObjectProxy)cache.get(object);
        if (cachedRealmObject != null) {
            return (FormObject)cachedRealmObject;
        } else {
            FormObject realmObject = null;
            boolean canUpdate = update;
            // With update on, the row is looked up by id. On a hit, the row is wrapped and the
            // proxy is put in the cache before update runs, so nested references back to this
            // object resolve to it.
            if (update) {
                Table table = realm.getTable(FormObject.class);
                long pkColumnIndex = columnInfo.idIndex;
                String value = object.realmGet$id();
	            long rowIndex;
                if (value == null) {
		            rowIndex = table.findFirstNull(pkColumnIndex);
                }
				else {
		            rowIndex = table.findFirstString(pkColumnIndex, value);
                }
				// No matching row, so the method falls back to copy, which creates one. update is
				// still passed on, so nested objects may still be updated.
				if (rowIndex == -1L) {
                    canUpdate = false;
                } else {
                    try {
                        objectContext.set(realm, table.getUncheckedRow(rowIndex), columnInfo, false, Collections.emptyList());
                        realmObject = new com_calvera_lib_formengine_model_form_FormObjectRealmProxy();
                        cache.put(object, (RealmObjectProxy)realmObject);
                    } finally {
                        objectContext.clear();
                    }
                }
            }

            return canUpdate ? update(realm, columnInfo, realmObject, object, cache, flags) : copy(realm, columnInfo, object, update, cache, flags);
        }
    }

    /**
     * Creates a new row from every scalar column in one OsObjectBuilder call, then sets
     * tableMetadata afterwards through the finished proxy's setter.
     */
    public static FormObject copy(Realm realm, FormObjectColumnInfo columnInfo, FormObject newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        RealmObjectProxy cachedRealmObject = (RealmObjectProxy)cache.get(newObject);
        if (cachedRealmObject != null) {
            return (FormObject)cachedRealmObject;
        } else {
            Table table = realm.getTable(FormObject.class);
            OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndexValue, flags);
            builder.addString(columnInfo.idIndex, newObject.realmGet$id());
            builder.addString(columnInfo.uniqueIdIndex, newObject.realmGet$uniqueId());
            builder.addInteger(columnInfo.presentationTypeIndex, newObject.realmGet$presentationType());
            builder.addString(columnInfo.serverHashIndex, newObject.realmGet$serverHash());
            builder.addDate(columnInfo.lastModificationDateIndex, newObject.realmGet$lastModificationDate());
            builder.addBoolean(columnInfo.isSeenIndex, newObject.realmGet$isSeen());
            builder.addBoolean(columnInfo.canViewRecordsIndex, newObject.realmGet$canViewRecords());
            builder.addBoolean(columnInfo.canAddRecordsIndex, newObject.realmGet$canAddRecords());
            builder.addBoolean(columnInfo.canEditRecordsIndex, newObject.realmGet$canEditRecords());
            builder.addBoolean(columnInfo.canDeleteRecordsIndex, newObject.realmGet$canDeleteRecords());
            com_calvera_lib_formengine_model_form_FormObjectRealmProxy proxy = newProxyInstance(realm, builder.createNewObject());
            // The proxy is cached before the link is resolved, so if tableMetadata leads back to
            // newObject, the recursion finds this proxy instead of creating a second row.
            cache.put(newObject, proxy);
            TableMetadataObject tableMetadataObj = newObject.realmGet$tableMetadata();
            if (tableMetadataObj == null) {
                // The proxy's construction has finished, so this takes the setter's normal branch
                // and clears the link.
                proxy.realmSet$tableMetadata((TableMetadataObject)null);
            } else {
                TableMetadataObject cachetableMetadata = (TableMetadataObject)cache.get(tableMetadataObj);
                if (cachetableMetadata != null) {
                    proxy.realmSet$tableMetadata(cachetableMetadata);
                } else {
                    // Not yet copied, so this delegates to the TableMetadataObject proxy with the
                    // same update flag and cache. Its result, managed in this Realm, becomes the
                    // link target.
                    proxy.realmSet$tableMetadata(com_calvera_lib_formengine_model_form_TableMetadataObjectRealmProxy.copyOrUpdate(realm, (com_calvera_lib_formengine_model_form_TableMetadataObjectRealmProxy.TableMetadataObjectColumnInfo)realm.getSchema().getColumnInfo(TableMetadataObject.class), tableMetadataObj, update, cache, flags));
                }
            }

            return proxy;
        }
    }

    /**
     * Writes straight to the native table without creating proxies and returns the row index. A
     * managed object from the same Realm path is not rewritten; its existing row index is
     * returned.
     */
    public static long insert(Realm realm, FormObject object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && AppHelpers.getRealmPath((RealmObjectProxy)object).equals(realm.getPath())) {
            return AppHelpers.getRowIndex((RealmObjectProxy)(object));
        } else {
            Table table = realm.getTable(FormObject.class);
            long tableNativePtr = table.getNativePtr();

            FormObjectColumnInfo columnInfo = (FormObjectColumnInfo)realm.getSchema().getColumnInfo(FormObject.class);
            long pkColumnIndex = columnInfo.idIndex;
            String primaryKeyValue = object.realmGet$id();
            long iRowIndex;
	        
			if (primaryKeyValue == null) {
                iRowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
            }
			else {
                iRowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
            }

	        // A new row is created with the primary key. An existing row with the same key goes to
	        // Table.throwDuplicatePrimaryKeyException instead of being written.
	        if (iRowIndex == -1L) {
            	iRowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
            }
			else {
                Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
            }
			// Cached before tableMetadata is inserted, so nested calls that share this cache map
			// this object to its row.
			cache.put(object, iRowIndex);
            String realmGet$uniqueId = object.realmGet$uniqueId();
            // Null values are not written, which leaves that column as the new row was created.
            if (realmGet$uniqueId != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.uniqueIdIndex, iRowIndex, realmGet$uniqueId, false);
            }

            Number realmGet$presentationType = object.realmGet$presentationType();
            if (realmGet$presentationType != null) {
                Table.nativeSetLong(tableNativePtr, columnInfo.presentationTypeIndex, iRowIndex, realmGet$presentationType.longValue(), false);
            }

            String realmGet$serverHash = object.realmGet$serverHash();
            if (realmGet$serverHash != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.serverHashIndex, iRowIndex, realmGet$serverHash, false);
            }

            Date realmGet$lastModificationDate = object.realmGet$lastModificationDate();
            if (realmGet$lastModificationDate != null) {
                Table.nativeSetTimestamp(tableNativePtr, columnInfo.lastModificationDateIndex, iRowIndex, realmGet$lastModificationDate.getTime(), false);
            }

            // Booleans are primitives, so they are written unconditionally.
            Table.nativeSetBoolean(tableNativePtr, columnInfo.isSeenIndex, iRowIndex, object.realmGet$isSeen(), false);
            TableMetadataObject tableMetadataObj = object.realmGet$tableMetadata();
            if (tableMetadataObj != null) {
                // A link target already inserted in this operation is reused by its row index.
                // Otherwise it is inserted first, and the index it returns is linked.
                Long cachetableMetadata = (Long)cache.get(tableMetadataObj);
                if (cachetableMetadata == null) {
                    cachetableMetadata = com_calvera_lib_formengine_model_form_TableMetadataObjectRealmProxy.insert(realm, tableMetadataObj, cache);
                }

                Table.nativeSetLink(tableNativePtr, columnInfo.tableMetadataIndex, iRowIndex, cachetableMetadata, false);
            }

            Table.nativeSetBoolean(tableNativePtr, columnInfo.canViewRecordsIndex, iRowIndex, object.realmGet$canViewRecords(), false);
            Table.nativeSetBoolean(tableNativePtr, columnInfo.canAddRecordsIndex, iRowIndex, object.realmGet$canAddRecords(), false);
            Table.nativeSetBoolean(tableNativePtr, columnInfo.canEditRecordsIndex, iRowIndex, object.realmGet$canEditRecords(), false);
            Table.nativeSetBoolean(tableNativePtr, columnInfo.canDeleteRecordsIndex, iRowIndex, object.realmGet$canDeleteRecords(), false);
            return iRowIndex;
        }
    }

    /**
     * Runs the same per-object steps as the single insert, but looks up the table, native pointer
     * and column info once for the whole batch. Objects already in the cache are skipped, so
     * duplicates within the iterator are written once.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(FormObject.class);
        long tableNativePtr = table.getNativePtr();

        FormObjectColumnInfo columnInfo = (FormObjectColumnInfo)realm.getSchema().getColumnInfo(FormObject.class);
        long pkColumnIndex = columnInfo.idIndex;

        FormObject object;
        while(objects.hasNext()) {
            object = (FormObject)objects.next();
            if (!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && AppHelpers.getRealmPath((RealmObjectProxy)object).equals(realm.getPath())) {
                    // A managed object of this Realm contributes only its existing row index to
                    // the cache; nothing is written for it.
                    cache.put(object, ((RealmObjectProxy)(object)).realmGet$proxyState().getRow$realm().getIndex());
                } else {
                    String primaryKeyValue = object.realmGet$id();
                    long iRowIndex;
	            
					if (primaryKeyValue == null) {
                        iRowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
                    }
					else {
                        iRowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
                    }

                    if (iRowIndex == -1L) {
                        iRowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
                    }
					else {
                        // As in the single insert, a key that already has a row is not written
                        // over.
                        Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
                    }

                    cache.put(object, iRowIndex);
                    String realmGet$uniqueId = object.realmGet$uniqueId();
                    if (realmGet$uniqueId != null) {
                        Table.nativeSetString(tableNativePtr, columnInfo.uniqueIdIndex, iRowIndex, realmGet$uniqueId, false);
                    }

                    Number realmGet$presentationType = object.realmGet$presentationType();
                    if (realmGet$presentationType != null) {
                        Table.nativeSetLong(tableNativePtr, columnInfo.presentationTypeIndex, iRowIndex, realmGet$presentationType.longValue(), false);
                    }

                    String realmGet$serverHash = object.realmGet$serverHash();
                    if (realmGet$serverHash != null) {
                        Table.nativeSetString(tableNativePtr, columnInfo.serverHashIndex, iRowIndex, realmGet$serverHash, false);
                    }

                    Date realmGet$lastModificationDate = object.realmGet$lastModificationDate();
                    if (realmGet$lastModificationDate != null) {
                        Table.nativeSetTimestamp(tableNativePtr, columnInfo.lastModificationDateIndex, iRowIndex, realmGet$lastModificationDate.getTime(), false);
                    }

                    Table.nativeSetBoolean(tableNativePtr, columnInfo.isSeenIndex, iRowIndex, object.realmGet$isSeen(), false);
                    TableMetadataObject tableMetadataObj = object.realmGet$tableMetadata();
                    if (tableMetadataObj != null) {
                        Long cachetableMetadata = (Long)cache.get(tableMetadataObj);
                        if (cachetableMetadata == null) {
                            cachetableMetadata = com_calvera_lib_formengine_model_form_TableMetadataObjectRealmProxy.insert(realm, tableMetadataObj, cache);
                        }

                        table.setLink(columnInfo.tableMetadataIndex, iRowIndex, cachetableMetadata, false);
                    }

                    Table.nativeSetBoolean(tableNativePtr, columnInfo.canViewRecordsIndex, iRowIndex, object.realmGet$canViewRecords(), false);
                    Table.nativeSetBoolean(tableNativePtr, columnInfo.canAddRecordsIndex, iRowIndex, object.realmGet$canAddRecords(), false);
                    Table.nativeSetBoolean(tableNativePtr, columnInfo.canEditRecordsIndex, iRowIndex, object.realmGet$canEditRecords(), false);
                    Table.nativeSetBoolean(tableNativePtr, columnInfo.canDeleteRecordsIndex, iRowIndex, object.realmGet$canDeleteRecords(), false);
                }
            }
        }

    }

    /**
     * Differs from insert in two ways. A matching id reuses the existing row instead of going to
     * the duplicate-key path. Null values are written as nulls and a missing tableMetadata clears
     * the link, so every column of a reused row ends up with the object's values.
     */
    public static long insertOrUpdate(Realm realm, FormObject object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && AppHelpers.getRealmPath((RealmObjectProxy)object).equals(realm.getPath())) {
            return AppHelpers.getRowIndex((RealmObjectProxy)(object));
        } else {
            Table table = realm.getTable(FormObject.class);
            long tableNativePtr = table.getNativePtr();

            FormObjectColumnInfo columnInfo = (FormObjectColumnInfo)realm.getSchema().getColumnInfo(FormObject.class);
            long pkColumnIndex = columnInfo.idIndex;
            String primaryKeyValue = object.realmGet$id();
            long iRowIndex;
	        
			if (primaryKeyValue == null) {
                iRowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
            }
			else {
                iRowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
            }

            // The row is either an existing one with this key or a newly created one; no duplicate
            // check happens.
            if (iRowIndex == -1L) {
                iRowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
            }

            cache.put(object, iRowIndex);
            String realmGet$uniqueId = object.realmGet$uniqueId();
            if (realmGet$uniqueId != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.uniqueIdIndex, iRowIndex, realmGet$uniqueId, false);
            } else {
                // An explicit null, so a reused row loses its old uniqueId instead of keeping it.
                Table.nativeSetNull(tableNativePtr, columnInfo.uniqueIdIndex, iRowIndex, false);
            }

            Number realmGet$presentationType = object.realmGet$presentationType();
            if (realmGet$presentationType != null) {
                Table.nativeSetLong(tableNativePtr, columnInfo.presentationTypeIndex, iRowIndex, realmGet$presentationType.longValue(), false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.presentationTypeIndex, iRowIndex, false);
            }

            String realmGet$serverHash = object.realmGet$serverHash();
            if (realmGet$serverHash != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.serverHashIndex, iRowIndex, realmGet$serverHash, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.serverHashIndex, iRowIndex, false);
            }

            Date realmGet$lastModificationDate = object.realmGet$lastModificationDate();
            if (realmGet$lastModificationDate != null) {
                Table.nativeSetTimestamp(tableNativePtr, columnInfo.lastModificationDateIndex, iRowIndex, realmGet$lastModificationDate.getTime(), false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.lastModificationDateIndex, iRowIndex, false);
            }

            Table.nativeSetBoolean(tableNativePtr, columnInfo.isSeenIndex, iRowIndex, object.realmGet$isSeen(), false);
            TableMetadataObject tableMetadataObj = object.realmGet$tableMetadata();
            if (tableMetadataObj != null) {
                Long cachetableMetadata = (Long)cache.get(tableMetadataObj);
                if (cachetableMetadata == null) {
                    cachetableMetadata = com_calvera_lib_formengine_model_form_TableMetadataObjectRealmProxy.insertOrUpdate(realm, tableMetadataObj, cache);
                }

                Table.nativeSetLink(tableNativePtr, columnInfo.tableMetadataIndex, iRowIndex, cachetableMetadata, false);
            } else {
                // Clears any previous link on a reused row when the object has no tableMetadata.
                Table.nativeNullifyLink(tableNativePtr, columnInfo.tableMetadataIndex, iRowIndex);
            }

            Table.nativeSetBoolean(tableNativePtr, columnInfo.canViewRecordsIndex, iRowIndex, object.realmGet$canViewRecords(), false);
            Table.nativeSetBoolean(tableNativePtr, columnInfo.canAddRecordsIndex, iRowIndex, object.realmGet$canAddRecords(), false);
            Table.nativeSetBoolean(tableNativePtr, columnInfo.canEditRecordsIndex, iRowIndex, object.realmGet$canEditRecords(), false);
            Table.nativeSetBoolean(tableNativePtr, columnInfo.canDeleteRecordsIndex, iRowIndex, object.realmGet$canDeleteRecords(), false);
            return iRowIndex;
        }
    }

    /**
     * Batch form of insertOrUpdate. Lookups happen once, objects already in the cache are skipped,
     * and each remaining object gets the same create-or-reuse and full overwrite as the single
     * version.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(FormObject.class);
        long tableNativePtr = table.getNativePtr();

        FormObjectColumnInfo columnInfo = (FormObjectColumnInfo)realm.getSchema().getColumnInfo(FormObject.class);
        long pkColumnIndex = columnInfo.idIndex;

        FormObject object;
        while(objects.hasNext()) {
            object = (FormObject)objects.next();
            if (!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && AppHelpers.getRealmPath((RealmObjectProxy)object).equals(realm.getPath())) {
                    // Objects already stored in this Realm are only recorded in the cache under
                    // their row index.
                    cache.put(object, ((RealmObjectProxy)(object)).realmGet$proxyState().getRow$realm().getIndex());
                } else {
                    String primaryKeyValue = object.realmGet$id();
                    long iRowIndex;
	                
					if (primaryKeyValue == null) {
	                    iRowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
                    }
					else {
	                    iRowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
                    }

                    if (iRowIndex == -1L) {
                        iRowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
                    }

                    cache.put(object, iRowIndex);
                    String realmGet$uniqueId = object.realmGet$uniqueId();
                    if (realmGet$uniqueId != null) {
                        Table.nativeSetString(tableNativePtr, columnInfo.uniqueIdIndex, iRowIndex, realmGet$uniqueId, false);
                    } else {
                        Table.nativeSetNull(tableNativePtr, columnInfo.uniqueIdIndex, iRowIndex, false);
                    }

                    Number realmGet$presentationType = object.realmGet$presentationType();
                    if (realmGet$presentationType != null) {
                        Table.nativeSetLong(tableNativePtr, columnInfo.presentationTypeIndex, iRowIndex, realmGet$presentationType.longValue(), false);
                    } else {
                        Table.nativeSetNull(tableNativePtr, columnInfo.presentationTypeIndex, iRowIndex, false);
                    }

                    String realmGet$serverHash = object.realmGet$serverHash();
                    if (realmGet$serverHash != null) {
                        Table.nativeSetString(tableNativePtr, columnInfo.serverHashIndex, iRowIndex, realmGet$serverHash, false);
                    } else {
                        Table.nativeSetNull(tableNativePtr, columnInfo.serverHashIndex, iRowIndex, false);
                    }

                    Date realmGet$lastModificationDate = object.realmGet$lastModificationDate();
                    if (realmGet$lastModificationDate != null) {
                        Table.nativeSetTimestamp(tableNativePtr, columnInfo.lastModificationDateIndex, iRowIndex, realmGet$lastModificationDate.getTime(), false);
                    } else {
                        Table.nativeSetNull(tableNativePtr, columnInfo.lastModificationDateIndex, iRowIndex, false);
                    }

                    Table.nativeSetBoolean(tableNativePtr, columnInfo.isSeenIndex, iRowIndex, object.realmGet$isSeen(), false);
                    TableMetadataObject tableMetadataObj = object.realmGet$tableMetadata();
                    if (tableMetadataObj != null) {
                        Long cachetableMetadata = (Long)cache.get(tableMetadataObj);
                        if (cachetableMetadata == null) {
                            cachetableMetadata = com_calvera_lib_formengine_model_form_TableMetadataObjectRealmProxy.insertOrUpdate(realm, tableMetadataObj, cache);
                        }

                        Table.nativeSetLink(tableNativePtr, columnInfo.tableMetadataIndex, iRowIndex, cachetableMetadata, false);
                    } else {
                        Table.nativeNullifyLink(tableNativePtr, columnInfo.tableMetadataIndex, iRowIndex);
                    }

                    Table.nativeSetBoolean(tableNativePtr, columnInfo.canViewRecordsIndex, iRowIndex, object.realmGet$canViewRecords(), false);
                    Table.nativeSetBoolean(tableNativePtr, columnInfo.canAddRecordsIndex, iRowIndex, object.realmGet$canAddRecords(), false);
                    Table.nativeSetBoolean(tableNativePtr, columnInfo.canEditRecordsIndex, iRowIndex, object.realmGet$canEditRecords(), false);
                    Table.nativeSetBoolean(tableNativePtr, columnInfo.canDeleteRecordsIndex, iRowIndex, object.realmGet$canDeleteRecords(), false);
                }
            }
        }

    }

    public static FormObject createDetachedCopy(FormObject realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        // Beyond maxDepth, or for a null input, the result is null. With maxDepth 0, the form
        // itself is copied, but tableMetadata, requested at depth 1, becomes null.
        if (currentDepth <= maxDepth && realmObject != null) {
            CacheData<RealmModel> cachedObject = (CacheData)cache.get(realmObject);
			FormObject unmanagedObject;
            if (cachedObject == null) {
                unmanagedObject = new FormObject();
                cache.put(realmObject, new CacheData<>(currentDepth, unmanagedObject));
            } else {
				// An object already copied at this depth or shallower is reused as is. If it was
				// first reached deeper, it is refilled from this shallower depth so its links are
				// copied further, and minDepth is lowered.
				if (currentDepth >= cachedObject.minDepth) {
                    return (FormObject)cachedObject.object;
                }

                unmanagedObject = (FormObject)cachedObject.object;
                cachedObject.minDepth = currentDepth;
            }

            // Only stored columns and the tableMetadata link are copied. The links, steps and
            // fields backlinks are not set on the unmanaged copy.
            unmanagedObject.realmSet$id(realmObject.realmGet$id());
            unmanagedObject.realmSet$uniqueId(realmObject.realmGet$uniqueId());
            unmanagedObject.realmSet$presentationType(realmObject.realmGet$presentationType());
            unmanagedObject.realmSet$serverHash(realmObject.realmGet$serverHash());
            unmanagedObject.realmSet$lastModificationDate(realmObject.realmGet$lastModificationDate());
            unmanagedObject.realmSet$isSeen(realmObject.realmGet$isSeen());
            // The recursion goes one level deeper and shares the cache, so a TableMetadataObject
            // seen before is reused rather than duplicated.
            unmanagedObject.realmSet$tableMetadata(com_calvera_lib_formengine_model_form_TableMetadataObjectRealmProxy.createDetachedCopy(realmObject.realmGet$tableMetadata(), currentDepth + 1, maxDepth, cache));
            unmanagedObject.realmSet$canViewRecords(realmObject.realmGet$canViewRecords());
            unmanagedObject.realmSet$canAddRecords(realmObject.realmGet$canAddRecords());
            unmanagedObject.realmSet$canEditRecords(realmObject.realmGet$canEditRecords());
            unmanagedObject.realmSet$canDeleteRecords(realmObject.realmGet$canDeleteRecords());
            return unmanagedObject;
        } else {
			return null;
        }
    }

    /**
     * Rewrites every column of the existing row from newObject, including id and the link, with
     * one OsObjectBuilder, writing nulls as nulls. It returns realmObject, the proxy copyOrUpdate
     * created for that row.
     */
    public static FormObject update(Realm realm, FormObjectColumnInfo columnInfo, FormObject realmObject, FormObject newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        Table table = realm.getTable(FormObject.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndexValue, flags);
        builder.addString(columnInfo.idIndex, newObject.realmGet$id());
        builder.addString(columnInfo.uniqueIdIndex, newObject.realmGet$uniqueId());
        builder.addInteger(columnInfo.presentationTypeIndex, newObject.realmGet$presentationType());
        builder.addString(columnInfo.serverHashIndex, newObject.realmGet$serverHash());
        builder.addDate(columnInfo.lastModificationDateIndex, newObject.realmGet$lastModificationDate());
        builder.addBoolean(columnInfo.isSeenIndex, newObject.realmGet$isSeen());
        TableMetadataObject tableMetadataObj = newObject.realmGet$tableMetadata();
        if (tableMetadataObj == null) {
            // A null tableMetadata on newObject clears the link of the existing row.
            builder.addNull(columnInfo.tableMetadataIndex);
        } else {
            TableMetadataObject cachetableMetadata = (TableMetadataObject)cache.get(tableMetadataObj);
            if (cachetableMetadata != null) {
                builder.addObject(columnInfo.tableMetadataIndex, cachetableMetadata);
            } else {
                // Link targets missing from the cache are also copied or updated, with the update
                // flag forced to true.
                builder.addObject(columnInfo.tableMetadataIndex, com_calvera_lib_formengine_model_form_TableMetadataObjectRealmProxy.copyOrUpdate(realm, (com_calvera_lib_formengine_model_form_TableMetadataObjectRealmProxy.TableMetadataObjectColumnInfo)realm.getSchema().getColumnInfo(TableMetadataObject.class), tableMetadataObj, true, cache, flags));
            }
        }

        builder.addBoolean(columnInfo.canViewRecordsIndex, newObject.realmGet$canViewRecords());
        builder.addBoolean(columnInfo.canAddRecordsIndex, newObject.realmGet$canAddRecords());
        builder.addBoolean(columnInfo.canEditRecordsIndex, newObject.realmGet$canEditRecords());
        builder.addBoolean(columnInfo.canDeleteRecordsIndex, newObject.realmGet$canDeleteRecords());
        builder.updateExistingObject();
        return realmObject;
    }

    @Override
    public String toString() {
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        } else {
			StringBuilder stringBuilder = AppHelpers.newStringBuilderWithInitial("FormObject = proxy[", "{id:");
			AppHelpers.appendFourToBuilder(stringBuilder, this.realmGet$id() != null ? this.realmGet$id() : "null", "}", ",", "{uniqueId:");
			AppHelpers.appendFourToBuilder(stringBuilder, this.realmGet$uniqueId() != null ? this.realmGet$uniqueId() : "null", "}", ",", "{presentationType:");
			AppHelpers.appendValueToBuilder(stringBuilder, this.realmGet$presentationType() != null ? this.realmGet$presentationType() : "null", "}", ",", "{serverHash:");
			AppHelpers.appendFourToBuilder(stringBuilder, this.realmGet$serverHash() != null ? this.realmGet$serverHash() : "null", "}", ",", "{lastModificationDate:");
			AppHelpers.appendValueToBuilder(stringBuilder, this.realmGet$lastModificationDate() != null ? this.realmGet$lastModificationDate() : "null", "}", ",", "{isSeen:");
			stringBuilder.append(this.realmGet$isSeen());
			stringBuilder.append("}").append(",").append("{tableMetadata:");
			AppHelpers.appendFourToBuilder(stringBuilder, this.realmGet$tableMetadata() != null ? "TableMetadataObject" : "null", "}", ",", "{canViewRecords:");
			return AppHelpers.appendTwoStrings(stringBuilder.append(this.realmGet$canViewRecords()).append("}").append(",").append("{canAddRecords:")
					.append(this.realmGet$canAddRecords()).append("}").append(",").append("{canEditRecords:")
					.append(this.realmGet$canEditRecords()).append("}").append(",").append("{canDeleteRecords:")
					.append(this.realmGet$canDeleteRecords()), "}", "]");
		}
    }

    @Override
    public int hashCode() {
        // The hash depends on the Realm file path, table name and row index, not on field values,
        // so two proxies for the same row hash alike.
        String realmName = this.proxyState.getRealm$realm().getPath();
        String tableName = AppHelpers.getTableName(this.proxyState);
        long rowIndex = this.proxyState.getRow$realm().getIndex();
        int result = 17;
        result = 31 * result + (realmName != null ? realmName.hashCode() : 0);
        result = 31 * result + (tableName != null ? tableName.hashCode() : 0);
        // Folds the 64-bit row index into 32 bits by XORing its high half onto its low half, so
        // index 5 contributes 5. A null path or table name contributes 0.
        result = 31 * result + (int)(rowIndex ^ rowIndex >>> 32);
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // getClass is used rather than instanceof, so an unmanaged FormObject never equals a
        // proxy.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        com_calvera_lib_formengine_model_form_FormObjectRealmProxy other = (com_calvera_lib_formengine_model_form_FormObjectRealmProxy)o;

        String path = this.proxyState.getRealm$realm().getPath();
        String otherPath = other.proxyState.getRealm$realm().getPath();
        if (path != null ? !path.equals(otherPath) : otherPath != null) {
            return false;
        }

        String tableName = AppHelpers.getTableName(this.proxyState);
        String otherTableName = AppHelpers.getTableName(other.proxyState);
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) {
            return false;
        }

        // Field values are never compared: equality means the same Realm path, table and row
        // index, which keeps equals consistent with hashCode.
        return this.proxyState.getRow$realm().getIndex() == other.proxyState.getRow$realm().getIndex();
    }
}
