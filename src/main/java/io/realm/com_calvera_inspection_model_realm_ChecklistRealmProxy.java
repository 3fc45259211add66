/*
 * Maps the Checklist model onto a Realm table. Field reads and writes go through a ProxyState that
 * holds the Realm and the Row, and column positions come from ChecklistColumnInfo. Static helpers
 * bring data in from JSON objects, JSON streams, unmanaged objects (copyOrUpdate, copy, update)
 * and the bulk insert and insertOrUpdate paths, which write to the native table directly. Each
 * path finds rows by the nullable string key id and recurses into the proxies of
 * ChecklistDefinition, InspectedObjectRecord and Inspection for the three links. A shared cache
 * map makes an object met twice map to one row. Proxies are only built while the thread-local
 * BaseRealm.objectContext holds a realm, row and column info, which callers set before
 * construction and clear afterwards.
 */
package io.realm;

import app.realm.proxy.AppHelpers;

import android.annotation.TargetApi;
import android.os.Build;
import android.util.JsonReader;
import android.util.JsonToken;

import com.calvera.inspection.model.realm.Checklist;
import com.calvera.inspection.model.realm.ChecklistDefinition;
import com.calvera.inspection.model.realm.InspectedObjectRecord;
import com.calvera.inspection.model.realm.Inspection;

import io.realm.internal.ColumnInfo;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.Property;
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
 * Each instance stands for one stored Checklist row and answers every realmGet$ and realmSet$ call
 * against that row instead of against Java fields. The static members are the import side, used
 * without an instance.
 */
public class com_calvera_inspection_model_realm_ChecklistRealmProxy extends Checklist
    implements RealmObjectProxy, com_calvera_inspection_model_realm_ChecklistRealmProxyInterface {

    /**
     * Holds the column position of every Checklist property as resolved from the schema of the
     * open Realm, so the accessors never look columns up by name. super(9) matches the nine
     * properties registered in createExpectedObjectSchemaInfo. A new field needs a line in the
     * constructor, in copy(ColumnInfo, ColumnInfo) and in the schema builder.
     */
    public static final class ChecklistColumnInfo extends ColumnInfo {
        public long idIndex;
        public long commentsIndex;
        public long lastModificationDateIndex;
        public long serverIdIndex;
        public long isModifiedIndex;
        public long waitingForQuestionsIndex;
        public long definitionIndex;
        public long inspectedObjectRecordIndex;
        public long inspectionIndex;
        /**
         * Read from the schema rather than counted here; copy and update hand it to
         * OsObjectBuilder when they build a row.
         */
        public long maxColumnIndexValue;

        public ChecklistColumnInfo(OsSchemaInfo schemaInfo) {
            super(9);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("Checklist");
            // Both name arguments are equal because for every property of this class the Java
            // field name and the stored column name are the same.
            this.idIndex = addColumnDetails("id", "id", objectSchemaInfo);
            this.commentsIndex = addColumnDetails("comments", "comments", objectSchemaInfo);
            this.lastModificationDateIndex = addColumnDetails("lastModificationDate", "lastModificationDate", objectSchemaInfo);
            this.serverIdIndex = addColumnDetails("serverId", "serverId", objectSchemaInfo);
            this.isModifiedIndex = addColumnDetails("isModified", "isModified", objectSchemaInfo);
            this.waitingForQuestionsIndex = addColumnDetails("waitingForQuestions", "waitingForQuestions", objectSchemaInfo);
            this.definitionIndex = addColumnDetails("definition", "definition", objectSchemaInfo);
            this.inspectedObjectRecordIndex = addColumnDetails("inspectedObjectRecord", "inspectedObjectRecord", objectSchemaInfo);
            this.inspectionIndex = addColumnDetails("inspection", "inspection", objectSchemaInfo);
            // Read only after all nine columns are registered, so it reflects the schema as the
            // Realm reports it.
            this.maxColumnIndexValue = objectSchemaInfo.getMaxColumnIndex();
        }

        /**
         * Copy constructor used by copy(boolean); the mutable flag goes to the base class and
         * copy(src, this) then brings over every index.
         */
        public ChecklistColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        @Override
        public final ColumnInfo copy(boolean mutable) {
            return new ChecklistColumnInfo(this, mutable);
        }

        @Override
        public final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final ChecklistColumnInfo src = (ChecklistColumnInfo) rawSrc;
            final ChecklistColumnInfo dst = (ChecklistColumnInfo) rawDst;
            dst.idIndex = src.idIndex;
            dst.commentsIndex = src.commentsIndex;
            dst.lastModificationDateIndex = src.lastModificationDateIndex;
            dst.serverIdIndex = src.serverIdIndex;
            dst.isModifiedIndex = src.isModifiedIndex;
            dst.waitingForQuestionsIndex = src.waitingForQuestionsIndex;
            dst.definitionIndex = src.definitionIndex;
            dst.inspectedObjectRecordIndex = src.inspectedObjectRecordIndex;
            dst.inspectionIndex = src.inspectionIndex;
            dst.maxColumnIndexValue = src.maxColumnIndexValue;
        }
    }

    /**
     * Built once when the class loads; getExpectedObjectSchemaInfo hands out this single instance
     * every time.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Gives the column positions used by every accessor; filled together with proxyState in
     * realm$injectObjectContext.
     */
    private ChecklistColumnInfo columnInfo;
    /**
     * Carries the Realm, the Row, the accept-default-value flag and the excluded field names that
     * decide how each setter behaves.
     */
    private ProxyState<Checklist> proxyState;

    /**
     * Ends the construction phase. From then on each realmSet$ method skips its under-construction
     * branch and writes through the live row, and realmSet$id rejects every call.
     */
    public com_calvera_inspection_model_realm_ChecklistRealmProxy() {
        proxyState.setConstructionFinished();
    }

    @Override
    public void realm$injectObjectContext() {
        // Returns early when state is already present, so a second call cannot swap the row under
        // an existing proxy.
        if (this.proxyState != null) {
            return;
        }
        // The context is thread-local. newProxyInstance, copyOrUpdate and
        // createOrUpdateUsingJsonObject fill it just before they call the constructor, which is
        // how it holds this proxy's realm, row and column info.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (ChecklistColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<Checklist>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$id() {
        // Every getter checks the Realm first, so a read from a Realm that is no longer valid
        // stops before touching the row.
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.idIndex);
    }

    @Override
    public void realmSet$id(String value) {
        // The key is fixed when the row is created, so this setter never writes. During
        // construction the call does nothing, and afterwards any call throws, whatever the value.
        if (!proxyState.isUnderConstruction()) {
            throw AppHelpers.createProxyStateException(proxyState, "Primary key field 'id' cannot be changed after object was created.");
        }
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$comments() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.commentsIndex);
    }

    @Override
    public void realmSet$comments(String value) {
        // While the proxy is under construction, a value is stored only when the context accepts
        // defaults. With acceptDefaultValue false the call returns and the row keeps the value it
        // was created with.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // Construction-time writes go through the Table with the row's index rather than the
            // Row setters used after construction.
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.commentsIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.commentsIndex, row.getIndex(), value, true);
            }
            return;
        }
        // After construction the write takes the checked path: validity first, then either a null
        // or the string on the live row.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.commentsIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.commentsIndex, value);
        }
    }

    @Override
    @SuppressWarnings("cast")
    public java.util.Date realmGet$lastModificationDate() {
        proxyState.getRealm$realm().checkIfValid();
        // A null date is stored as a null cell, so isNull must be checked first; getDate runs only
        // for a present value.
        if (proxyState.getRow$realm().isNull(columnInfo.lastModificationDateIndex)) {
            return null;
        }
        return (java.util.Date) proxyState.getRow$realm().getDate(columnInfo.lastModificationDateIndex);
    }

    @Override
    public void realmSet$lastModificationDate(java.util.Date value) {
        // Same two-phase rule as realmSet$comments, with null written as a null cell and a Date as
        // a date cell.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.lastModificationDateIndex, row.getIndex(), true);
            } else {
                row.getTable().setDate(columnInfo.lastModificationDateIndex, row.getIndex(),
                        value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.lastModificationDateIndex);
        } else {
            proxyState.getRow$realm().setDate(columnInfo.lastModificationDateIndex, value);
        }
    }

    @Override
    @SuppressWarnings("cast")
    public Integer realmGet$serverId() {
        proxyState.getRealm$realm().checkIfValid();
        // The column is nullable, so a null cell comes back as null rather than as 0.
        if (proxyState.getRow$realm().isNull(columnInfo.serverIdIndex)) {
            return null;
        }
        // The column holds a long and the cast keeps its low 32 bits. This round-trips every value
        // written by realmSet$serverId, which only accepts an Integer.
        return (int) proxyState.getRow$realm().getLong(columnInfo.serverIdIndex);
    }

    @Override
    public void realmSet$serverId(Integer value) {
        // Same two-phase rule as the other nullable setters; an Integer value is widened to long
        // for the integer column.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.serverIdIndex, row.getIndex(), true);
            } else {
                row.getTable().setLong(columnInfo.serverIdIndex, row.getIndex(), value, true);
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

    @Override
    public boolean realmGet$isModified() {
        proxyState.getRealm$realm().checkIfValid();
        // isModified is a required column, so there is no null branch and the stored boolean is
        // returned as is.
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.isModifiedIndex);
    }

    @Override
    public void realmSet$isModified(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            // Booleans cannot be null, so the construction branch has a single write once defaults
            // are accepted.
            row.getTable().setBoolean(columnInfo.isModifiedIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.isModifiedIndex, value);
    }

    @Override
    public boolean realmGet$waitingForQuestions() {
        proxyState.getRealm$realm().checkIfValid();
        // Required like isModified; JSON imports reject null for both booleans.
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.waitingForQuestionsIndex);
    }

    @Override
    public void realmSet$waitingForQuestions(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.waitingForQuestionsIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.waitingForQuestionsIndex, value);
    }

    @Override
    @SuppressWarnings("cast")
    public ChecklistDefinition realmGet$definition() {
        proxyState.getRealm$realm().checkIfValid();
        // An empty link reads as null. Otherwise realm.get wraps the linked row index as a
        // ChecklistDefinition, with acceptDefaultValue false and no excluded fields.
        if (proxyState.getRow$realm().isNullLink(columnInfo.definitionIndex)) {
            return null;
        }
        return proxyState.getRealm$realm().get(ChecklistDefinition.class, proxyState.getRow$realm().getLink(columnInfo.definitionIndex), false, Collections.<String>emptyList());
    }

    @Override
    public void realmSet$definition(ChecklistDefinition value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // Fields named in excludeFields were listed by createOrUpdateUsingJsonObject because
            // the JSON sets them later. This way a value assigned during construction is not
            // copied into the Realm first.
            if (proxyState.getExcludeFields$realm().contains("definition")) {
                return;
            }
            // During construction an unmanaged object is first copied into this Realm by
            // copyToRealm, so the link points at a stored row. A managed value is used as is.
            if (value != null && !RealmObject.isManaged(value)) {
                value = ((Realm) proxyState.getRealm$realm()).copyToRealm(value);
            }

            Row row = proxyState.getRow$realm();
            if (value == null) {
                // A null value clears the link; only a non-null value reaches checkValidObject and
                // has its row index written.
                row.nullifyLink(columnInfo.definitionIndex);
            } else {
                proxyState.checkValidObject(value);
                row.getTable().setLink(columnInfo.definitionIndex, row.getIndex(), AppHelpers.getRowIndex(((RealmObjectProxy)value)), true);
            }
            return;
        }
        // After construction no copy is made. The value goes to checkValidObject as given, and
        // AppHelpers.setRowLink writes the link on the live row.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().nullifyLink(columnInfo.definitionIndex);
        } else {
            proxyState.checkValidObject(value);
            AppHelpers.setRowLink(((RealmObjectProxy)value), proxyState.getRow$realm(), columnInfo.definitionIndex);
        }
    }

    @Override
    @SuppressWarnings("cast")
    public InspectedObjectRecord realmGet$inspectedObjectRecord() {
        proxyState.getRealm$realm().checkIfValid();
        // Same scheme as realmGet$definition, for the single InspectedObjectRecord link.
        if (proxyState.getRow$realm().isNullLink(columnInfo.inspectedObjectRecordIndex)) {
            return null;
        }
        return proxyState.getRealm$realm().get(InspectedObjectRecord.class, proxyState.getRow$realm().getLink(columnInfo.inspectedObjectRecordIndex), false, Collections.<String>emptyList());
    }

    @Override
    public void realmSet$inspectedObjectRecord(InspectedObjectRecord value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // The excluded name checked here is inspectedObjectRecord; otherwise the steps match
            // realmSet$definition.
            if (proxyState.getExcludeFields$realm().contains("inspectedObjectRecord")) {
                return;
            }
            if (value != null && !RealmObject.isManaged(value)) {
                value = ((Realm) proxyState.getRealm$realm()).copyToRealm(value);
            }

            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.nullifyLink(columnInfo.inspectedObjectRecordIndex);
            } else {
                proxyState.checkValidObject(value);
                row.getTable().setLink(columnInfo.inspectedObjectRecordIndex, row.getIndex(), AppHelpers.getRowIndex(((RealmObjectProxy)value)), true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().nullifyLink(columnInfo.inspectedObjectRecordIndex);
        } else {
            proxyState.checkValidObject(value);
            AppHelpers.setRowLink(((RealmObjectProxy)value), proxyState.getRow$realm(), columnInfo.inspectedObjectRecordIndex);
        }
    }

    @Override
    @SuppressWarnings("cast")
    public Inspection realmGet$inspection() {
        proxyState.getRealm$realm().checkIfValid();
        // Same scheme as the other link getters, for the Inspection link.
        if (proxyState.getRow$realm().isNullLink(columnInfo.inspectionIndex)) {
            return null;
        }
        return proxyState.getRealm$realm().get(Inspection.class, proxyState.getRow$realm().getLink(columnInfo.inspectionIndex), false, Collections.<String>emptyList());
    }

    @Override
    public void realmSet$inspection(Inspection value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // The excluded name checked here is inspection; the copy, null and link steps match
            // the other two link setters.
            if (proxyState.getExcludeFields$realm().contains("inspection")) {
                return;
            }
            if (value != null && !RealmObject.isManaged(value)) {
                value = ((Realm) proxyState.getRealm$realm()).copyToRealm(value);
            }

            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.nullifyLink(columnInfo.inspectionIndex);
            } else {
                proxyState.checkValidObject(value);
                row.getTable().setLink(columnInfo.inspectionIndex, row.getIndex(), AppHelpers.getRowIndex(((RealmObjectProxy)value)), true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().nullifyLink(columnInfo.inspectionIndex);
        } else {
            proxyState.checkValidObject(value);
            AppHelpers.setRowLink(((RealmObjectProxy)value), proxyState.getRow$realm(), columnInfo.inspectionIndex);
        }
    }

    /**
     * Describes the table this proxy expects. id is the primary key, indexed and nullable.
     * comments, lastModificationDate and serverId are nullable, the two booleans are required, and
     * three single-object links point at the ChecklistDefinition, InspectedObjectRecord and
     * Inspection tables. The 9 passed to the builder equals the number of properties added below.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("Checklist", 9, 0);
        // Because the key is not REQUIRED, null is a legal id, which is why every lookup in this
        // class can search with findFirstNull.
        builder.addPersistedProperty("id", RealmFieldType.STRING, Property.PRIMARY_KEY, Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty("comments", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty("lastModificationDate", RealmFieldType.DATE, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty("serverId", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty("isModified", RealmFieldType.BOOLEAN, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
        builder.addPersistedProperty("waitingForQuestions", RealmFieldType.BOOLEAN, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
        builder.addPersistedLinkProperty("definition", RealmFieldType.OBJECT, "ChecklistDefinition");
        builder.addPersistedLinkProperty("inspectedObjectRecord", RealmFieldType.OBJECT, "InspectedObjectRecord");
        builder.addPersistedLinkProperty("inspection", RealmFieldType.OBJECT, "Inspection");
        return builder.build();
    }

    /**
     * Returns the instance built at class load, not a fresh description.
     */
    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Resolves the column positions against the given schema.
     */
    public static ChecklistColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new ChecklistColumnInfo(schemaInfo);
    }

    /**
     * Returns the same name the schema and ClassNameHelper use for the table.
     */
    public static String getSimpleClassName() {
        return "Checklist";
    }

    public static final class ClassNameHelper {
        public static final String INTERNAL_CLASS_NAME = "Checklist";
    }

    /**
     * Builds or updates a managed Checklist from a JSONObject. With update true it first looks for
     * a row with the same id and wraps it. Otherwise, or when no row matches, it creates a row
     * with the JSON id. Each key present in the JSON is then written through the proxy's setters.
     * Keys missing from the JSON leave the row as is, and nested link objects go to their own
     * proxy with the same update flag.
     */
    @SuppressWarnings("cast")
    public static Checklist createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // Capacity 3 matches the three link fields that may be listed; the list is read only when
        // a new row is created.
        final List<String> excludeFields = new ArrayList<String>(3);
        com_calvera_inspection_model_realm_ChecklistRealmProxy obj = null;
        if (update) {
            Table table = realm.getTable(Checklist.class);
            final long pkColumnIndex = ((ChecklistColumnInfo) realm.getSchema().getColumnInfo(Checklist.class)).idIndex;
            long rowIndex = Table.NO_MATCH;
            // org.json reports isNull as true when the key is absent too. So with update true and
            // no id key, the search is for a row whose id is null; if none exists, the creation
            // step below throws for the missing key.
            if (json.isNull("id")) {
                rowIndex = table.findFirstNull(pkColumnIndex);
            } else {
                rowIndex = table.findFirstString(pkColumnIndex, json.getString("id"));
            }
            if (rowIndex != Table.NO_MATCH) {
                // The proxy constructor takes its row from this thread-local context. It is set
                // just before the constructor and cleared in finally, so a failed construction
                // does not leave this row in the context.
                final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
                try {
                    // acceptDefaultValue is false here, so setters called while the wrapper is
                    // being built leave the existing row untouched.
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(Checklist.class), false, Collections.<String> emptyList());
                    obj = new io.realm.com_calvera_inspection_model_realm_ChecklistRealmProxy();
                } finally {
                    objectContext.clear();
                }
            }
        }
        // obj is still null when update was false or when no row had this id; both cases create a
        // new row.
        if (obj == null) {
            // Links present in the JSON are kept out of default values at creation, since the JSON
            // values assigned below replace them.
            if (json.has("definition")) {
                excludeFields.add("definition");
            }
            if (json.has("inspectedObjectRecord")) {
                excludeFields.add("inspectedObjectRecord");
            }
            if (json.has("inspection")) {
                excludeFields.add("inspection");
            }
            if (json.has("id")) {
                if (json.isNull("id")) {
                    // The true argument lets the model's default values reach the new row, except
                    // for the links listed in excludeFields.
                    obj = (io.realm.com_calvera_inspection_model_realm_ChecklistRealmProxy) realm.createObjectInternal(Checklist.class, null, true, excludeFields);
                } else {
                    obj = (io.realm.com_calvera_inspection_model_realm_ChecklistRealmProxy) realm.createObjectInternal(Checklist.class, json.getString("id"), true, excludeFields);
                }
            } else {
                // A JSON object without an id key cannot create a row, because the key must be
                // given at creation and realmSet$id never writes.
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'id'.");
            }
        }
        // From here on obj is either the wrapper of an existing row or a fresh row. Absent keys
        // are skipped, so an update only changes the fields the JSON names.
        if (json.has("comments")) {
            if (json.isNull("comments")) {
                ((com_calvera_inspection_model_realm_ChecklistRealmProxyInterface) obj).realmSet$comments(null);
            } else {
                ((com_calvera_inspection_model_realm_ChecklistRealmProxyInterface) obj).realmSet$comments((String) json.getString("comments"));
            }
        }
        if (json.has("lastModificationDate")) {
            if (json.isNull("lastModificationDate")) {
                ((com_calvera_inspection_model_realm_ChecklistRealmProxyInterface) obj).realmSet$lastModificationDate(null);
            } else {
                // A date may arrive as a string, parsed by JsonUtils.stringToDate, or as another
                // value read with getLong as milliseconds since the epoch. For example 1000
                // becomes one second past the epoch.
                Object timestamp = json.get("lastModificationDate");
                if (timestamp instanceof String) {
                    ((com_calvera_inspection_model_realm_ChecklistRealmProxyInterface) obj).realmSet$lastModificationDate(JsonUtils.stringToDate((String) timestamp));
                } else {
                    ((com_calvera_inspection_model_realm_ChecklistRealmProxyInterface) obj).realmSet$lastModificationDate(new Date(json.getLong("lastModificationDate")));
                }
            }
        }
        if (json.has("serverId")) {
            // An explicit null clears serverId. A value that cannot be read as an int makes getInt
            // throw a JSONException, which this method passes on.
            if (json.isNull("serverId")) {
                ((com_calvera_inspection_model_realm_ChecklistRealmProxyInterface) obj).realmSet$serverId(null);
            } else {
                ((com_calvera_inspection_model_realm_ChecklistRealmProxyInterface) obj).realmSet$serverId((int) json.getInt("serverId"));
            }
        }
        if (json.has("isModified")) {
            // isModified is a required column, so an explicit JSON null throws instead of being
            // stored, while a missing key leaves the current value.
            if (json.isNull("isModified")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'isModified' to null.");
            } else {
                ((com_calvera_inspection_model_realm_ChecklistRealmProxyInterface) obj).realmSet$isModified((boolean) json.getBoolean("isModified"));
            }
        }
        if (json.has("waitingForQuestions")) {
            if (json.isNull("waitingForQuestions")) {
                // Same rule for the second required boolean: a null is refused and the import
                // stops at this point.
                throw new IllegalArgumentException("Trying to set non-nullable field 'waitingForQuestions' to null.");
            } else {
                ((com_calvera_inspection_model_realm_ChecklistRealmProxyInterface) obj).realmSet$waitingForQuestions((boolean) json.getBoolean("waitingForQuestions"));
            }
        }
        if (json.has("definition")) {
            if (json.isNull("definition")) {
                ((com_calvera_inspection_model_realm_ChecklistRealmProxyInterface) obj).realmSet$definition(null);
            } else {
                // The nested object is created or updated by its own proxy with the same update
                // flag before it is linked, so the update rules apply to it as well.
                ChecklistDefinition definitionObj = io.realm.com_calvera_inspection_model_realm_ChecklistDefinitionRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("definition"), update);
                ((com_calvera_inspection_model_realm_ChecklistRealmProxyInterface) obj).realmSet$definition(definitionObj);
            }
        }
        if (json.has("inspectedObjectRecord")) {
            if (json.isNull("inspectedObjectRecord")) {
                ((com_calvera_inspection_model_realm_ChecklistRealmProxyInterface) obj).realmSet$inspectedObjectRecord(null);
            } else {
                // Same nested handling for the InspectedObjectRecord link; an explicit null clears
                // the link.
                InspectedObjectRecord inspectedObjectRecordObj = io.realm.com_calvera_inspection_model_realm_InspectedObjectRecordRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("inspectedObjectRecord"), update);
                ((com_calvera_inspection_model_realm_ChecklistRealmProxyInterface) obj).realmSet$inspectedObjectRecord(inspectedObjectRecordObj);
            }
        }
        if (json.has("inspection")) {
            if (json.isNull("inspection")) {
                ((com_calvera_inspection_model_realm_ChecklistRealmProxyInterface) obj).realmSet$inspection(null);
            } else {
                // Same nested handling for the Inspection link, the last field written before the
                // proxy is returned.
                Inspection inspectionObj = io.realm.com_calvera_inspection_model_realm_InspectionRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("inspection"), update);
                ((com_calvera_inspection_model_realm_ChecklistRealmProxyInterface) obj).realmSet$inspection(inspectionObj);
            }
        }
        return obj;
    }

    /**
     * Reads one JSON object from the stream into an unmanaged Checklist, and only at the end
     * copies it into the Realm with copyToRealm. Keys may come in any order and unknown keys are
     * skipped. The id may appear anywhere, but it must appear.
     */
    @SuppressWarnings("cast")
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public static Checklist createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        // A plain model object, not a proxy, so these setters store values in memory and setting
        // id is allowed.
        final Checklist obj = new Checklist();
        boolean jsonHasPrimaryKey = false;
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("id")) {
                if (reader.peek() != JsonToken.NULL) {
                    ((com_calvera_inspection_model_realm_ChecklistRealmProxyInterface) obj).realmSet$id((String) reader.nextString());
                } else {
                    reader.skipValue();
                    ((com_calvera_inspection_model_realm_ChecklistRealmProxyInterface) obj).realmSet$id(null);
                }
                // Set for an explicit null id too: null is a valid key, and only an absent key is
                // an error.
                jsonHasPrimaryKey = true;
            } else if (name.equals("comments")) {
                if (reader.peek() != JsonToken.NULL) {
                    ((com_calvera_inspection_model_realm_ChecklistRealmProxyInterface) obj).realmSet$comments((String) reader.nextString());
                } else {
                    reader.skipValue();
                    ((com_calvera_inspection_model_realm_ChecklistRealmProxyInterface) obj).realmSet$comments(null);
                }
            } else if (name.equals("lastModificationDate")) {
                // Three forms are accepted: null, a number of milliseconds, or a string handed to
                // JsonUtils.stringToDate.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((com_calvera_inspection_model_realm_ChecklistRealmProxyInterface) obj).realmSet$lastModificationDate(null);
                } else if (reader.peek() == JsonToken.NUMBER) {
                    long timestamp = reader.nextLong();
                    // Negative numbers are consumed but ignored, so the field keeps whatever the
                    // model set. For example -5 leaves it unchanged, while 0 gives the epoch.
                    if (timestamp > -1) {
                        ((com_calvera_inspection_model_realm_ChecklistRealmProxyInterface) obj).realmSet$lastModificationDate(new Date(timestamp));
                    }
                } else {
                    ((com_calvera_inspection_model_realm_ChecklistRealmProxyInterface) obj).realmSet$lastModificationDate(JsonUtils.stringToDate(reader.nextString()));
                }
            } else if (name.equals("serverId")) {
                // nextInt reads the number as an int; a null token is consumed with skipValue
                // before the field is set to null.
                if (reader.peek() != JsonToken.NULL) {
                    ((com_calvera_inspection_model_realm_ChecklistRealmProxyInterface) obj).realmSet$serverId((int) reader.nextInt());
                } else {
                    reader.skipValue();
                    ((com_calvera_inspection_model_realm_ChecklistRealmProxyInterface) obj).realmSet$serverId(null);
                }
            } else if (name.equals("isModified")) {
                if (reader.peek() == JsonToken.NULL) {
                    // A null for a required boolean stops the whole read; the exception comes from
                    // AppHelpers.skipAndCreateArgumentException and is thrown here.
                    throw AppHelpers.skipAndCreateArgumentException(reader, "Trying to set non-nullable field 'isModified' to null.");
                } else {
                    ((com_calvera_inspection_model_realm_ChecklistRealmProxyInterface) obj).realmSet$isModified((boolean) reader.nextBoolean());
                }
            } else if (name.equals("waitingForQuestions")) {
                if (reader.peek() == JsonToken.NULL) {
                    throw AppHelpers.skipAndCreateArgumentException(reader, "Trying to set non-nullable field 'waitingForQuestions' to null.");
                } else {
                    ((com_calvera_inspection_model_realm_ChecklistRealmProxyInterface) obj).realmSet$waitingForQuestions((boolean) reader.nextBoolean());
                }
            } else if (name.equals("definition")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((com_calvera_inspection_model_realm_ChecklistRealmProxyInterface) obj).realmSet$definition(null);
                } else {
                    // The nested proxy reads the whole nested object from the same reader, so on
                    // return the reader sits after it and the loop goes on with the next key.
                    ChecklistDefinition definitionObj = io.realm.com_calvera_inspection_model_realm_ChecklistDefinitionRealmProxy.createUsingJsonStream(realm, reader);
                    ((com_calvera_inspection_model_realm_ChecklistRealmProxyInterface) obj).realmSet$definition(definitionObj);
                }
            } else if (name.equals("inspectedObjectRecord")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((com_calvera_inspection_model_realm_ChecklistRealmProxyInterface) obj).realmSet$inspectedObjectRecord(null);
                } else {
                    InspectedObjectRecord inspectedObjectRecordObj = io.realm.com_calvera_inspection_model_realm_InspectedObjectRecordRealmProxy.createUsingJsonStream(realm, reader);
                    ((com_calvera_inspection_model_realm_ChecklistRealmProxyInterface) obj).realmSet$inspectedObjectRecord(inspectedObjectRecordObj);
                }
            } else if (name.equals("inspection")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((com_calvera_inspection_model_realm_ChecklistRealmProxyInterface) obj).realmSet$inspection(null);
                } else {
                    Inspection inspectionObj = io.realm.com_calvera_inspection_model_realm_InspectionRealmProxy.createUsingJsonStream(realm, reader);
                    ((com_calvera_inspection_model_realm_ChecklistRealmProxyInterface) obj).realmSet$inspection(inspectionObj);
                }
            } else {
                // Unknown keys are skipped together with their whole value, whether it is nested
                // or not.
                reader.skipValue();
            }
        }
        reader.endObject();
        // Checked only after endObject, because the key may come after any other field.
        if (!jsonHasPrimaryKey) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'id'.");
        }
        // copyToRealm turns the unmanaged object and its links into managed rows and returns the
        // managed copy.
        return realm.copyToRealm(obj);
    }

    /**
     * Entry point for copying an object into this Realm. Objects from a Realm on another thread
     * are rejected, and objects already in a Realm with the same path are returned unchanged.
     * Objects already handled in this call tree come from the cache. With update true a row with
     * the same id is wrapped and overwritten by update(); otherwise copy() creates a new row.
     */
    public static Checklist copyOrUpdate(Realm realm, ChecklistColumnInfo columnInfo, Checklist object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // Compares the thread ids of the two Realm instances; an unmanaged object has no Realm and
        // passes this check.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().threadId != realm.threadId) {
            throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
        }
        // Equal paths mean the same Realm file, so the object is already stored and no copy is
        // made.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return object;
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The cache maps source objects to the proxies made for them, so a source object reached
        // twice through links yields one row.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (Checklist) cachedRealmObject;
        }

        com_calvera_inspection_model_realm_ChecklistRealmProxy realmObject = null;
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.getTable(Checklist.class);
            long pkColumnIndex = columnInfo.idIndex;
            // The key is read from the source object, managed or not, and decides which row, if
            // any, is reused.
            Object value = ((com_calvera_inspection_model_realm_ChecklistRealmProxyInterface) object).realmGet$id();
            long rowIndex = Table.NO_MATCH;
            if (value == null) {
                rowIndex = table.findFirstNull(pkColumnIndex);
            } else {
                rowIndex = table.findFirstString(pkColumnIndex, (String) value);
            }
            if (rowIndex != Table.NO_MATCH) {
                try {
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), columnInfo, false, Collections.<String> emptyList());
                    realmObject = new io.realm.com_calvera_inspection_model_realm_ChecklistRealmProxy();
                    // Cached before update() runs, so a link chain that leads back to this object
                    // resolves to this proxy instead of recursing again.
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    objectContext.clear();
                }
            } else {
                // No row has this key, so the call falls through to copy() and creates a new row.
                // Links below are still copied with the caller's update flag.
                canUpdate = false;
            }
        }

        // realmObject is non-null only in the canUpdate branch, which is the only branch that
        // passes it on.
        return (canUpdate) ? update(realm, columnInfo, realmObject, object, cache, flags) : copy(realm, columnInfo, object, update, cache, flags);
    }

    /**
     * Creates a new row from newObject. Scalars go into an OsObjectBuilder sized by
     * maxColumnIndexValue, createNewObject inserts the row with its id, and the links are set
     * afterwards through the new proxy's setters.
     */
    public static Checklist copy(Realm realm, ChecklistColumnInfo columnInfo, Checklist newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // A second call for a source object already copied in this call tree returns the existing
        // proxy instead of inserting a duplicate key.
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (Checklist) cachedRealmObject;
        }

        Table table = realm.getTable(Checklist.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndexValue, flags);

        builder.addString(columnInfo.idIndex, ((com_calvera_inspection_model_realm_ChecklistRealmProxyInterface) newObject).realmGet$id());
        builder.addString(columnInfo.commentsIndex, ((com_calvera_inspection_model_realm_ChecklistRealmProxyInterface) newObject).realmGet$comments());
        builder.addDate(columnInfo.lastModificationDateIndex, ((com_calvera_inspection_model_realm_ChecklistRealmProxyInterface) newObject).realmGet$lastModificationDate());
        builder.addInteger(columnInfo.serverIdIndex, ((com_calvera_inspection_model_realm_ChecklistRealmProxyInterface) newObject).realmGet$serverId());
        builder.addBoolean(columnInfo.isModifiedIndex, ((com_calvera_inspection_model_realm_ChecklistRealmProxyInterface) newObject).realmGet$isModified());
        builder.addBoolean(columnInfo.waitingForQuestionsIndex, ((com_calvera_inspection_model_realm_ChecklistRealmProxyInterface) newObject).realmGet$waitingForQuestions());

        // The new proxy is cached before any link is copied. If a linked object links back to
        // newObject, the recursion finds this proxy and stops.
        com_calvera_inspection_model_realm_ChecklistRealmProxy realmObject = newProxyInstance(realm, builder.createNewObject());
        cache.put(newObject, realmObject);

        // Each link first checks the cache and otherwise falls back to the target's copyOrUpdate
        // with this call's update flag. A null source link leaves the new row's link null.
        ChecklistDefinition definitionObj = ((com_calvera_inspection_model_realm_ChecklistRealmProxyInterface) newObject).realmGet$definition();
        if (definitionObj == null) {
            ((com_calvera_inspection_model_realm_ChecklistRealmProxyInterface) realmObject).realmSet$definition(null);
        } else {
            ChecklistDefinition cachedisNullJsonDefinition = (ChecklistDefinition) cache.get(definitionObj);
            if (cachedisNullJsonDefinition != null) {
                ((com_calvera_inspection_model_realm_ChecklistRealmProxyInterface) realmObject).realmSet$definition(cachedisNullJsonDefinition);
            } else {
                ((com_calvera_inspection_model_realm_ChecklistRealmProxyInterface) realmObject).realmSet$definition(io.realm.com_calvera_inspection_model_realm_ChecklistDefinitionRealmProxy.copyOrUpdate(realm, (io.realm.com_calvera_inspection_model_realm_ChecklistDefinitionRealmProxy.ChecklistDefinitionColumnInfo) realm.getSchema().getColumnInfo(ChecklistDefinition.class), definitionObj, update, cache, flags));
            }
        }

        InspectedObjectRecord inspectedObjectRecordObj = ((com_calvera_inspection_model_realm_ChecklistRealmProxyInterface) newObject).realmGet$inspectedObjectRecord();
        if (inspectedObjectRecordObj == null) {
            ((com_calvera_inspection_model_realm_ChecklistRealmProxyInterface) realmObject).realmSet$inspectedObjectRecord(null);
        } else {
            InspectedObjectRecord cachedisNullJsonInspectedObjectRecord = (InspectedObjectRecord) cache.get(inspectedObjectRecordObj);
            if (cachedisNullJsonInspectedObjectRecord != null) {
                ((com_calvera_inspection_model_realm_ChecklistRealmProxyInterface) realmObject).realmSet$inspectedObjectRecord(cachedisNullJsonInspectedObjectRecord);
            } else {
                ((com_calvera_inspection_model_realm_ChecklistRealmProxyInterface) realmObject).realmSet$inspectedObjectRecord(io.realm.com_calvera_inspection_model_realm_InspectedObjectRecordRealmProxy.copyOrUpdate(realm, (io.realm.com_calvera_inspection_model_realm_InspectedObjectRecordRealmProxy.InspectedObjectRecordColumnInfo) realm.getSchema().getColumnInfo(InspectedObjectRecord.class), inspectedObjectRecordObj, update, cache, flags));
            }
        }

        Inspection inspectionObj = ((com_calvera_inspection_model_realm_ChecklistRealmProxyInterface) newObject).realmGet$inspection();
        if (inspectionObj == null) {
            ((com_calvera_inspection_model_realm_ChecklistRealmProxyInterface) realmObject).realmSet$inspection(null);
        } else {
            Inspection cachedisNullJsonInspection = (Inspection) cache.get(inspectionObj);
            if (cachedisNullJsonInspection != null) {
                ((com_calvera_inspection_model_realm_ChecklistRealmProxyInterface) realmObject).realmSet$inspection(cachedisNullJsonInspection);
            } else {
                ((com_calvera_inspection_model_realm_ChecklistRealmProxyInterface) realmObject).realmSet$inspection(io.realm.com_calvera_inspection_model_realm_InspectionRealmProxy.copyOrUpdate(realm, (io.realm.com_calvera_inspection_model_realm_InspectionRealmProxy.InspectionColumnInfo) realm.getSchema().getColumnInfo(Inspection.class), inspectionObj, update, cache, flags));
            }
        }
        // The returned proxy already carries all three links, because each link setter ran on it
        // after construction.
        return realmObject;
    }

    /**
     * Writes one object as a new row straight into the native table without building proxies, and
     * returns its row index. A managed object from the same Realm path returns its own row index.
     * A row that already has the same id makes Table.throwDuplicatePrimaryKeyException throw, so
     * insert never overwrites.
     */
    public static long insert(Realm realm, Checklist object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && AppHelpers.getRealmPath(((RealmObjectProxy) object)).equals(realm.getPath())) {
            return AppHelpers.getRowIndex(((RealmObjectProxy) object));
        }
        Table table = realm.getTable(Checklist.class);
        long tableNativePtr = table.getNativePtr();
        ChecklistColumnInfo columnInfo = (ChecklistColumnInfo) realm.getSchema().getColumnInfo(Checklist.class);
        long pkColumnIndex = columnInfo.idIndex;
        String primaryKeyValue = ((com_calvera_inspection_model_realm_ChecklistRealmProxyInterface) object).realmGet$id();
        long rowIndex = Table.NO_MATCH;
        // A null key is searched for as a null cell; for a string key the first exact match
        // counts.
        if (primaryKeyValue == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
        } else {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
        }
        if (rowIndex == Table.NO_MATCH) {
            // createRowWithPrimaryKey makes the row with its key set, so only the remaining
            // columns follow.
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
        } else {
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        // Recorded before the links are followed, so a cycle back to this object reuses this row
        // index.
        cache.put(object, rowIndex);
        String realmGet$comments = ((com_calvera_inspection_model_realm_ChecklistRealmProxyInterface) object).realmGet$comments();
        // Nulls are skipped rather than written: the row is new, so there is no older value to
        // clear, unlike in insertOrUpdate.
        if (realmGet$comments != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.commentsIndex, rowIndex, realmGet$comments, false);
        }
        java.util.Date realmGet$lastModificationDate = ((com_calvera_inspection_model_realm_ChecklistRealmProxyInterface) object).realmGet$lastModificationDate();
        if (realmGet$lastModificationDate != null) {
            // Dates are stored as getTime milliseconds; a Date built from 1500 is written as 1500.
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.lastModificationDateIndex, rowIndex, realmGet$lastModificationDate.getTime(), false);
        }
        Integer realmGet$serverId = ((com_calvera_inspection_model_realm_ChecklistRealmProxyInterface) object).realmGet$serverId();
        if (realmGet$serverId != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.serverIdIndex, rowIndex, realmGet$serverId, false);
        }
        // Both booleans are primitives and are always written, false included.
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isModifiedIndex, rowIndex, ((com_calvera_inspection_model_realm_ChecklistRealmProxyInterface) object).realmGet$isModified(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.waitingForQuestionsIndex, rowIndex, ((com_calvera_inspection_model_realm_ChecklistRealmProxyInterface) object).realmGet$waitingForQuestions(), false);

        ChecklistDefinition definitionObj = ((com_calvera_inspection_model_realm_ChecklistRealmProxyInterface) object).realmGet$definition();
        // A linked object is inserted through its own proxy unless the cache already holds its row
        // index. A null link is left unset on the new row.
        if (definitionObj != null) {
            Long cacheFielddefinition = cache.get(definitionObj);
            if (cacheFielddefinition == null) {
                cacheFielddefinition = io.realm.com_calvera_inspection_model_realm_ChecklistDefinitionRealmProxy.insert(realm, definitionObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.definitionIndex, rowIndex, cacheFielddefinition, false);
        }

        InspectedObjectRecord inspectedObjectRecordObj = ((com_calvera_inspection_model_realm_ChecklistRealmProxyInterface) object).realmGet$inspectedObjectRecord();
        if (inspectedObjectRecordObj != null) {
            Long cacheFieldinspectedObjectRecord = cache.get(inspectedObjectRecordObj);
            if (cacheFieldinspectedObjectRecord == null) {
                cacheFieldinspectedObjectRecord = io.realm.com_calvera_inspection_model_realm_InspectedObjectRecordRealmProxy.insert(realm, inspectedObjectRecordObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.inspectedObjectRecordIndex, rowIndex, cacheFieldinspectedObjectRecord, false);
        }

        Inspection inspectionObj = ((com_calvera_inspection_model_realm_ChecklistRealmProxyInterface) object).realmGet$inspection();
        if (inspectionObj != null) {
            Long cacheFieldinspection = cache.get(inspectionObj);
            if (cacheFieldinspection == null) {
                cacheFieldinspection = io.realm.com_calvera_inspection_model_realm_InspectionRealmProxy.insert(realm, inspectionObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.inspectionIndex, rowIndex, cacheFieldinspection, false);
        }
        // The index is also stored in the cache, which lets callers link other rows to this one.
        return rowIndex;
    }

    /**
     * Runs the steps of insert(Realm, Checklist, Map) for each element, with one table pointer and
     * one column info fetched for the whole batch. Objects already in the cache are skipped, and
     * managed objects from this Realm are only recorded with their row index.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(Checklist.class);
        long tableNativePtr = table.getNativePtr();
        ChecklistColumnInfo columnInfo = (ChecklistColumnInfo) realm.getSchema().getColumnInfo(Checklist.class);
        long pkColumnIndex = columnInfo.idIndex;
        Checklist object = null;
        while (objects.hasNext()) {
            object = (Checklist) objects.next();
            // containsKey also catches objects already written as links of an earlier element, so
            // each object is written once per cache.
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && AppHelpers.getRealmPath(((RealmObjectProxy) object)).equals(realm.getPath())) {
                    cache.put(object, ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
                String primaryKeyValue = ((com_calvera_inspection_model_realm_ChecklistRealmProxyInterface) object).realmGet$id();
                long rowIndex = Table.NO_MATCH;
                if (primaryKeyValue == null) {
                    rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
                } else {
                    rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
                }
                if (rowIndex == Table.NO_MATCH) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
                } else {
                    // A duplicate key throws partway through the batch; earlier elements have
                    // already been written by then.
                    Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
                }
                cache.put(object, rowIndex);
                String realmGet$comments = ((com_calvera_inspection_model_realm_ChecklistRealmProxyInterface) object).realmGet$comments();
                if (realmGet$comments != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.commentsIndex, rowIndex, realmGet$comments, false);
                }
                java.util.Date realmGet$lastModificationDate = ((com_calvera_inspection_model_realm_ChecklistRealmProxyInterface) object).realmGet$lastModificationDate();
                if (realmGet$lastModificationDate != null) {
                    Table.nativeSetTimestamp(tableNativePtr, columnInfo.lastModificationDateIndex, rowIndex, realmGet$lastModificationDate.getTime(), false);
                }
                Integer realmGet$serverId = ((com_calvera_inspection_model_realm_ChecklistRealmProxyInterface) object).realmGet$serverId();
                if (realmGet$serverId != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.serverIdIndex, rowIndex, realmGet$serverId, false);
                }
                Table.nativeSetBoolean(tableNativePtr, columnInfo.isModifiedIndex, rowIndex, ((com_calvera_inspection_model_realm_ChecklistRealmProxyInterface) object).realmGet$isModified(), false);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.waitingForQuestionsIndex, rowIndex, ((com_calvera_inspection_model_realm_ChecklistRealmProxyInterface) object).realmGet$waitingForQuestions(), false);

                ChecklistDefinition definitionObj = ((com_calvera_inspection_model_realm_ChecklistRealmProxyInterface) object).realmGet$definition();
                if (definitionObj != null) {
                    Long cacheFielddefinition = cache.get(definitionObj);
                    if (cacheFielddefinition == null) {
                        cacheFielddefinition = io.realm.com_calvera_inspection_model_realm_ChecklistDefinitionRealmProxy.insert(realm, definitionObj, cache);
                    }
                    // Links here are written through table.setLink with the same row and target
                    // indexes that the single-object insert passes to the native call.
                    table.setLink(columnInfo.definitionIndex, rowIndex, cacheFielddefinition, false);
                }

                InspectedObjectRecord inspectedObjectRecordObj = ((com_calvera_inspection_model_realm_ChecklistRealmProxyInterface) object).realmGet$inspectedObjectRecord();
                if (inspectedObjectRecordObj != null) {
                    Long cacheFieldinspectedObjectRecord = cache.get(inspectedObjectRecordObj);
                    if (cacheFieldinspectedObjectRecord == null) {
                        cacheFieldinspectedObjectRecord = io.realm.com_calvera_inspection_model_realm_InspectedObjectRecordRealmProxy.insert(realm, inspectedObjectRecordObj, cache);
                    }
                    table.setLink(columnInfo.inspectedObjectRecordIndex, rowIndex, cacheFieldinspectedObjectRecord, false);
                }

                Inspection inspectionObj = ((com_calvera_inspection_model_realm_ChecklistRealmProxyInterface) object).realmGet$inspection();
                if (inspectionObj != null) {
                    Long cacheFieldinspection = cache.get(inspectionObj);
                    if (cacheFieldinspection == null) {
                        cacheFieldinspection = io.realm.com_calvera_inspection_model_realm_InspectionRealmProxy.insert(realm, inspectionObj, cache);
                    }
                    table.setLink(columnInfo.inspectionIndex, rowIndex, cacheFieldinspection, false);
                }
            }
        }
    }

    /**
     * Like insert, but a row with the same id is reused instead of raising a duplicate error.
     * Every column is then written, nulls included, so the row ends up matching the object.
     */
    public static long insertOrUpdate(Realm realm, Checklist object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && AppHelpers.getRealmPath(((RealmObjectProxy) object)).equals(realm.getPath())) {
            return AppHelpers.getRowIndex(((RealmObjectProxy) object));
        }
        Table table = realm.getTable(Checklist.class);
        long tableNativePtr = table.getNativePtr();
        ChecklistColumnInfo columnInfo = (ChecklistColumnInfo) realm.getSchema().getColumnInfo(Checklist.class);
        long pkColumnIndex = columnInfo.idIndex;
        String primaryKeyValue = ((com_calvera_inspection_model_realm_ChecklistRealmProxyInterface) object).realmGet$id();
        long rowIndex = Table.NO_MATCH;
        if (primaryKeyValue == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
        } else {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
        }
        // Only a missing key creates a row; a match falls through and its columns are overwritten.
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
        }
        cache.put(object, rowIndex);
        String realmGet$comments = ((com_calvera_inspection_model_realm_ChecklistRealmProxyInterface) object).realmGet$comments();
        if (realmGet$comments != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.commentsIndex, rowIndex, realmGet$comments, false);
        } else {
            // The explicit null is needed because a reused row may still hold an older value; a
            // stored comment is cleared when the object's comment is null.
            Table.nativeSetNull(tableNativePtr, columnInfo.commentsIndex, rowIndex, false);
        }
        java.util.Date realmGet$lastModificationDate = ((com_calvera_inspection_model_realm_ChecklistRealmProxyInterface) object).realmGet$lastModificationDate();
        if (realmGet$lastModificationDate != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.lastModificationDateIndex, rowIndex, realmGet$lastModificationDate.getTime(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.lastModificationDateIndex, rowIndex, false);
        }
        Integer realmGet$serverId = ((com_calvera_inspection_model_realm_ChecklistRealmProxyInterface) object).realmGet$serverId();
        if (realmGet$serverId != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.serverIdIndex, rowIndex, realmGet$serverId, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.serverIdIndex, rowIndex, false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isModifiedIndex, rowIndex, ((com_calvera_inspection_model_realm_ChecklistRealmProxyInterface) object).realmGet$isModified(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.waitingForQuestionsIndex, rowIndex, ((com_calvera_inspection_model_realm_ChecklistRealmProxyInterface) object).realmGet$waitingForQuestions(), false);

        ChecklistDefinition definitionObj = ((com_calvera_inspection_model_realm_ChecklistRealmProxyInterface) object).realmGet$definition();
        if (definitionObj != null) {
            // Linked objects also go through insertOrUpdate, so they get the same reuse-or-create
            // treatment.
            Long cacheFielddefinition = cache.get(definitionObj);
            if (cacheFielddefinition == null) {
                cacheFielddefinition = io.realm.com_calvera_inspection_model_realm_ChecklistDefinitionRealmProxy.insertOrUpdate(realm, definitionObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.definitionIndex, rowIndex, cacheFielddefinition, false);
        } else {
            // A null link is likewise cleared on the row rather than left pointing at an old
            // target.
            Table.nativeNullifyLink(tableNativePtr, columnInfo.definitionIndex, rowIndex);
        }

        InspectedObjectRecord inspectedObjectRecordObj = ((com_calvera_inspection_model_realm_ChecklistRealmProxyInterface) object).realmGet$inspectedObjectRecord();
        if (inspectedObjectRecordObj != null) {
            Long cacheFieldinspectedObjectRecord = cache.get(inspectedObjectRecordObj);
            if (cacheFieldinspectedObjectRecord == null) {
                cacheFieldinspectedObjectRecord = io.realm.com_calvera_inspection_model_realm_InspectedObjectRecordRealmProxy.insertOrUpdate(realm, inspectedObjectRecordObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.inspectedObjectRecordIndex, rowIndex, cacheFieldinspectedObjectRecord, false);
        } else {
            Table.nativeNullifyLink(tableNativePtr, columnInfo.inspectedObjectRecordIndex, rowIndex);
        }

        Inspection inspectionObj = ((com_calvera_inspection_model_realm_ChecklistRealmProxyInterface) object).realmGet$inspection();
        if (inspectionObj != null) {
            Long cacheFieldinspection = cache.get(inspectionObj);
            if (cacheFieldinspection == null) {
                cacheFieldinspection = io.realm.com_calvera_inspection_model_realm_InspectionRealmProxy.insertOrUpdate(realm, inspectionObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.inspectionIndex, rowIndex, cacheFieldinspection, false);
        } else {
            Table.nativeNullifyLink(tableNativePtr, columnInfo.inspectionIndex, rowIndex);
        }
        return rowIndex;
    }

    /**
     * Runs the steps of insertOrUpdate(Realm, Checklist, Map) for each element, with the table
     * pointer and column info fetched once. Cached objects are skipped and managed objects from
     * this Realm are only recorded. Matching keys reuse their rows, so no duplicate error is
     * raised here.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(Checklist.class);
        long tableNativePtr = table.getNativePtr();
        ChecklistColumnInfo columnInfo = (ChecklistColumnInfo) realm.getSchema().getColumnInfo(Checklist.class);
        long pkColumnIndex = columnInfo.idIndex;
        Checklist object = null;
        while (objects.hasNext()) {
            object = (Checklist) objects.next();
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && AppHelpers.getRealmPath(((RealmObjectProxy) object)).equals(realm.getPath())) {
                    cache.put(object, ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
                String primaryKeyValue = ((com_calvera_inspection_model_realm_ChecklistRealmProxyInterface) object).realmGet$id();
                long rowIndex = Table.NO_MATCH;
                if (primaryKeyValue == null) {
                    rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
                } else {
                    rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
                }
                if (rowIndex == Table.NO_MATCH) {
                    // Rows are created only for keys not yet in the table; both a new row and a
                    // reused row then have every column written.
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
                }
                cache.put(object, rowIndex);
                String realmGet$comments = ((com_calvera_inspection_model_realm_ChecklistRealmProxyInterface) object).realmGet$comments();
                if (realmGet$comments != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.commentsIndex, rowIndex, realmGet$comments, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.commentsIndex, rowIndex, false);
                }
                java.util.Date realmGet$lastModificationDate = ((com_calvera_inspection_model_realm_ChecklistRealmProxyInterface) object).realmGet$lastModificationDate();
                if (realmGet$lastModificationDate != null) {
                    Table.nativeSetTimestamp(tableNativePtr, columnInfo.lastModificationDateIndex, rowIndex, realmGet$lastModificationDate.getTime(), false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.lastModificationDateIndex, rowIndex, false);
                }
                Integer realmGet$serverId = ((com_calvera_inspection_model_realm_ChecklistRealmProxyInterface) object).realmGet$serverId();
                if (realmGet$serverId != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.serverIdIndex, rowIndex, realmGet$serverId, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.serverIdIndex, rowIndex, false);
                }
                Table.nativeSetBoolean(tableNativePtr, columnInfo.isModifiedIndex, rowIndex, ((com_calvera_inspection_model_realm_ChecklistRealmProxyInterface) object).realmGet$isModified(), false);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.waitingForQuestionsIndex, rowIndex, ((com_calvera_inspection_model_realm_ChecklistRealmProxyInterface) object).realmGet$waitingForQuestions(), false);

                ChecklistDefinition definitionObj = ((com_calvera_inspection_model_realm_ChecklistRealmProxyInterface) object).realmGet$definition();
                if (definitionObj != null) {
                    Long cacheFielddefinition = cache.get(definitionObj);
                    if (cacheFielddefinition == null) {
                        cacheFielddefinition = io.realm.com_calvera_inspection_model_realm_ChecklistDefinitionRealmProxy.insertOrUpdate(realm, definitionObj, cache);
                    }
                    Table.nativeSetLink(tableNativePtr, columnInfo.definitionIndex, rowIndex, cacheFielddefinition, false);
                } else {
                    Table.nativeNullifyLink(tableNativePtr, columnInfo.definitionIndex, rowIndex);
                }

                InspectedObjectRecord inspectedObjectRecordObj = ((com_calvera_inspection_model_realm_ChecklistRealmProxyInterface) object).realmGet$inspectedObjectRecord();
                if (inspectedObjectRecordObj != null) {
                    Long cacheFieldinspectedObjectRecord = cache.get(inspectedObjectRecordObj);
                    if (cacheFieldinspectedObjectRecord == null) {
                        cacheFieldinspectedObjectRecord = io.realm.com_calvera_inspection_model_realm_InspectedObjectRecordRealmProxy.insertOrUpdate(realm, inspectedObjectRecordObj, cache);
                    }
                    Table.nativeSetLink(tableNativePtr, columnInfo.inspectedObjectRecordIndex, rowIndex, cacheFieldinspectedObjectRecord, false);
                } else {
                    Table.nativeNullifyLink(tableNativePtr, columnInfo.inspectedObjectRecordIndex, rowIndex);
                }

                Inspection inspectionObj = ((com_calvera_inspection_model_realm_ChecklistRealmProxyInterface) object).realmGet$inspection();
                if (inspectionObj != null) {
                    Long cacheFieldinspection = cache.get(inspectionObj);
                    if (cacheFieldinspection == null) {
                        cacheFieldinspection = io.realm.com_calvera_inspection_model_realm_InspectionRealmProxy.insertOrUpdate(realm, inspectionObj, cache);
                    }
                    Table.nativeSetLink(tableNativePtr, columnInfo.inspectionIndex, rowIndex, cacheFieldinspection, false);
                } else {
                    Table.nativeNullifyLink(tableNativePtr, columnInfo.inspectionIndex, rowIndex);
                }
            }
        }
    }

    /**
     * Wraps an existing row in a proxy by setting the thread-local context, constructing, then
     * clearing. acceptDefaultValue false and an empty exclude list mean construction writes
     * nothing to the row.
     */
    private static com_calvera_inspection_model_realm_ChecklistRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(Checklist.class), false, Collections.<String> emptyList());
        io.realm.com_calvera_inspection_model_realm_ChecklistRealmProxy obj = new io.realm.com_calvera_inspection_model_realm_ChecklistRealmProxy();
        objectContext.clear();
        return obj;
    }

    /**
     * Overwrites the row behind realmObject with every field of newObject, links included, through
     * one OsObjectBuilder and updateExistingObject, then returns realmObject. Unlike copy, the
     * links go into the builder before the write, and linked objects are always passed to
     * copyOrUpdate with update true.
     */
    public static Checklist update(Realm realm, ChecklistColumnInfo columnInfo, Checklist realmObject, Checklist newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        Table table = realm.getTable(Checklist.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndexValue, flags);

        // Add all non-"object reference" fields
        builder.addString(columnInfo.idIndex, ((com_calvera_inspection_model_realm_ChecklistRealmProxyInterface) newObject).realmGet$id());
        builder.addString(columnInfo.commentsIndex, ((com_calvera_inspection_model_realm_ChecklistRealmProxyInterface) newObject).realmGet$comments());
        builder.addDate(columnInfo.lastModificationDateIndex, ((com_calvera_inspection_model_realm_ChecklistRealmProxyInterface) newObject).realmGet$lastModificationDate());
        builder.addInteger(columnInfo.serverIdIndex, ((com_calvera_inspection_model_realm_ChecklistRealmProxyInterface) newObject).realmGet$serverId());
        builder.addBoolean(columnInfo.isModifiedIndex, ((com_calvera_inspection_model_realm_ChecklistRealmProxyInterface) newObject).realmGet$isModified());
        builder.addBoolean(columnInfo.waitingForQuestionsIndex, ((com_calvera_inspection_model_realm_ChecklistRealmProxyInterface) newObject).realmGet$waitingForQuestions());

        ChecklistDefinition definitionObj = ((com_calvera_inspection_model_realm_ChecklistRealmProxyInterface) newObject).realmGet$definition();
        if (definitionObj == null) {
            // A null link goes in as null, so a previous target is cleared rather than kept.
            builder.addNull(columnInfo.definitionIndex);
        } else {
            ChecklistDefinition cachedChecklistDefinition = (ChecklistDefinition) cache.get(definitionObj);
            if (cachedChecklistDefinition != null) {
                builder.addObject(columnInfo.definitionIndex, cachedChecklistDefinition);
            } else {
                // update is passed as true here whatever the caller asked, so linked rows with
                // matching keys are overwritten too.
                builder.addObject(columnInfo.definitionIndex, io.realm.com_calvera_inspection_model_realm_ChecklistDefinitionRealmProxy.copyOrUpdate(realm, (io.realm.com_calvera_inspection_model_realm_ChecklistDefinitionRealmProxy.ChecklistDefinitionColumnInfo) realm.getSchema().getColumnInfo(ChecklistDefinition.class), definitionObj, true, cache, flags));
            }
        }

        InspectedObjectRecord inspectedObjectRecordObj = ((com_calvera_inspection_model_realm_ChecklistRealmProxyInterface) newObject).realmGet$inspectedObjectRecord();
        if (inspectedObjectRecordObj == null) {
            builder.addNull(columnInfo.inspectedObjectRecordIndex);
        } else {
            InspectedObjectRecord cachedInspectedObjectRecord = (InspectedObjectRecord) cache.get(inspectedObjectRecordObj);
            if (cachedInspectedObjectRecord != null) {
                builder.addObject(columnInfo.inspectedObjectRecordIndex, cachedInspectedObjectRecord);
            } else {
                builder.addObject(columnInfo.inspectedObjectRecordIndex, io.realm.com_calvera_inspection_model_realm_InspectedObjectRecordRealmProxy.copyOrUpdate(realm, (io.realm.com_calvera_inspection_model_realm_InspectedObjectRecordRealmProxy.InspectedObjectRecordColumnInfo) realm.getSchema().getColumnInfo(InspectedObjectRecord.class), inspectedObjectRecordObj, true, cache, flags));
            }
        }

        Inspection inspectionObj = ((com_calvera_inspection_model_realm_ChecklistRealmProxyInterface) newObject).realmGet$inspection();
        if (inspectionObj == null) {
            builder.addNull(columnInfo.inspectionIndex);
        } else {
            Inspection cachedInspection = (Inspection) cache.get(inspectionObj);
            if (cachedInspection != null) {
                builder.addObject(columnInfo.inspectionIndex, cachedInspection);
            } else {
                builder.addObject(columnInfo.inspectionIndex, io.realm.com_calvera_inspection_model_realm_InspectionRealmProxy.copyOrUpdate(realm, (io.realm.com_calvera_inspection_model_realm_InspectionRealmProxy.InspectionColumnInfo) realm.getSchema().getColumnInfo(Inspection.class), inspectionObj, true, cache, flags));
            }
        }

        // Nothing reaches the row before this call; until then the builder only collects values.
        builder.updateExistingObject();
        return realmObject;
    }

    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    @Override
    public int hashCode() {
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = AppHelpers.getTableName(proxyState);
        long rowIndex = proxyState.getRow$realm().getIndex();

        // Starts at 17 and multiplies by 31 before each term; a null path or table name adds 0.
        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Only proxies of exactly this class can be equal, so an unmanaged Checklist never equals
        // a proxy, even with the same field values.
        if (o == null || getClass() != o.getClass()) return false;

        com_calvera_inspection_model_realm_ChecklistRealmProxy aChecklist = (com_calvera_inspection_model_realm_ChecklistRealmProxy)o;

        String path = proxyState.getRealm$realm().getPath();
        String otherPath = aChecklist.proxyState.getRealm$realm().getPath();
        // Proxies from different Realm files differ even when they share table and row index.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = AppHelpers.getTableName(proxyState);
        String otherTableName = AppHelpers.getTableName(aChecklist.proxyState);
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // With file and table equal, the row index alone decides; field contents are not compared.
        return proxyState.getRow$realm().getIndex() == aChecklist.proxyState.getRow$realm().getIndex();
    }

    @Override
    public String toString() {
        // An object that is no longer valid, such as one whose row was deleted, prints a fixed
        // text instead of reading its columns.
        if (!RealmObject.isValid(this)) return "Invalid object";
        StringBuilder stringBuilder = AppHelpers.newStringBuilderWithInitial("Checklist = proxy[", "{id:");
        stringBuilder.append(realmGet$id() != null ? realmGet$id() : "null").append("}").append(",");
        stringBuilder.append("{comments:");
        stringBuilder.append(realmGet$comments() != null ? realmGet$comments() : "null").append("}").append(",");
        stringBuilder.append("{lastModificationDate:");
        stringBuilder.append(realmGet$lastModificationDate() != null ? realmGet$lastModificationDate() : "null").append("}").append(",");
        stringBuilder.append("{serverId:");
        stringBuilder.append(realmGet$serverId() != null ? realmGet$serverId() : "null").append("}").append(",");
        stringBuilder.append("{isModified:");
        stringBuilder.append(realmGet$isModified()).append("}").append(",");
        stringBuilder.append("{waitingForQuestions:");
        stringBuilder.append(realmGet$waitingForQuestions()).append("}").append(",");
        stringBuilder.append("{definition:");
        // Links print only the target type name, so nested objects and any cycles through them are
        // not expanded.
        stringBuilder.append(realmGet$definition() != null ? "ChecklistDefinition" : "null").append("}").append(",");
        stringBuilder.append("{inspectedObjectRecord:");
        stringBuilder.append(realmGet$inspectedObjectRecord() != null ? "InspectedObjectRecord" : "null").append("}").append(",");
        stringBuilder.append("{inspection:");
        stringBuilder.append(realmGet$inspection() != null ? "Inspection" : "null").append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }
}
