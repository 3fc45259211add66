/*
 * Maps the Inspection model onto a Realm table row. The nested InspectionColumnInfo looks up each
 * property's column index once from the schema, and every realmGet$/realmSet$ accessor reads or
 * writes the row held by proxyState through those indexes. A proxy gets its realm, row and column
 * info from the shared object context that callers fill just before construction, so
 * realm$injectObjectContext must have run before the constructor body. The static methods move
 * data in from JSON objects or streams, from unmanaged copies (copy, update, copyOrUpdate) and
 * through bulk native writes (insert, insertOrUpdate), all keyed by the string primary key 'id';
 * createDetachedCopy moves data back out into plain Inspection objects. Linked
 * ChecklistDefinition, InspectionType and Site objects are handed to their own proxy classes, with
 * one identity cache passed through the whole call tree so each source object is handled once.
 */
package io.realm;

import app.realm.proxy.AppHelpers;

import android.annotation.TargetApi;
import android.util.JsonReader;
import android.util.JsonToken;

import com.calvera.inspection.model.realm.ChecklistDefinition;
import com.calvera.inspection.model.realm.Inspection;
import com.calvera.inspection.model.realm.InspectionType;
import com.calvera.inspection.model.realm.Site;

import io.realm.internal.ColumnInfo;
import io.realm.internal.OsList;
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

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Subclasses Inspection so a managed instance can stand wherever an Inspection is expected, while
 * every field access is rerouted to the stored row rather than Java fields. Identity is the row:
 * equals and hashCode compare realm path, table name and row index, so two proxy objects over the
 * same row are equal.
 */
public class com_calvera_inspection_model_realm_InspectionRealmProxy extends Inspection
        implements RealmObjectProxy, com_calvera_inspection_model_realm_InspectionRealmProxyInterface {

    /**
     * Holds the column index of each of the 17 persisted properties, resolved by name in the
     * 'Inspection' object schema. Every accessor reads these indexes on each call, so a proxy's
     * columnInfo must come from the same schema its row belongs to, or reads land in the wrong
     * columns.
     */
    public static final class InspectionColumnInfo extends ColumnInfo {
        public long idIndex;
        public long workflowStatusIndex;
        public long waitingForChecklistsIndex;
        public long titleIndex;
        public long statusIndex;
        public long startDateIndex;
        public long serverIdIndex;
        public long endDateIndex;
        public long creationDateIndex;
        public long waitingForProgressIndex;
        public long checklistDefinitionsIndex;
        public long inspectionTypeIndex;
        public long siteIndex;
        public long completedIndex;
        public long isSynchronizedIndex;
        public long progressIndex;
        public long formRecordIdIndex;
        /**
         * Highest column index of the table's schema; copy and update pass it to every
         * OsObjectBuilder they create.
         */
        public long maxColumnIndexValue;

        public InspectionColumnInfo(OsSchemaInfo schemaInfo) {
            // The 17 given here matches the number of addColumnDetails calls below; keep the two
            // in step when a persisted field is added or removed.
            super(17);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("Inspection");
            // Each call pairs the Java field name with the stored property name, identical for all
            // 17 here, and returns the column index the accessors and static writers use.
            this.idIndex = this.addColumnDetails("id", "id", objectSchemaInfo);
            this.workflowStatusIndex = this.addColumnDetails("workflowStatus", "workflowStatus", objectSchemaInfo);
            this.waitingForChecklistsIndex = this.addColumnDetails("waitingForChecklists", "waitingForChecklists", objectSchemaInfo);
            this.titleIndex = this.addColumnDetails("title", "title", objectSchemaInfo);
            this.statusIndex = this.addColumnDetails("status", "status", objectSchemaInfo);
            this.startDateIndex = this.addColumnDetails("startDate", "startDate", objectSchemaInfo);
            this.serverIdIndex = this.addColumnDetails("serverId", "serverId", objectSchemaInfo);
            this.endDateIndex = this.addColumnDetails("endDate", "endDate", objectSchemaInfo);
            this.creationDateIndex = this.addColumnDetails("creationDate", "creationDate", objectSchemaInfo);
            this.waitingForProgressIndex = this.addColumnDetails("waitingForProgress", "waitingForProgress", objectSchemaInfo);
            this.checklistDefinitionsIndex = this.addColumnDetails("checklistDefinitions", "checklistDefinitions", objectSchemaInfo);
            this.inspectionTypeIndex = this.addColumnDetails("inspectionType", "inspectionType", objectSchemaInfo);
            this.siteIndex = this.addColumnDetails("site", "site", objectSchemaInfo);
            this.completedIndex = this.addColumnDetails("completed", "completed", objectSchemaInfo);
            this.isSynchronizedIndex = this.addColumnDetails("isSynchronized", "isSynchronized", objectSchemaInfo);
            this.progressIndex = this.addColumnDetails("progress", "progress", objectSchemaInfo);
            this.formRecordIdIndex = this.addColumnDetails("formRecordId", "formRecordId", objectSchemaInfo);
            // Taken after all properties are registered, so it reflects the whole object schema
            // rather than just the columns listed above.
            this.maxColumnIndexValue = objectSchemaInfo.getMaxColumnIndex();
        }

        /**
         * Copy constructor behind copy(boolean): the base class takes src and the mutable flag,
         * then copy(src, this) carries over the 17 indexes and maxColumnIndexValue declared in
         * this class.
         */
        public InspectionColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            this.copy(src, this);
        }

        @Override
        public final ColumnInfo copy(boolean mutable) {
            // Returns a new instance, so callers holding the old one are not affected by later
            // changes to the copy.
            return new InspectionColumnInfo(this, mutable);
        }

        @Override
        public final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            InspectionColumnInfo src = (InspectionColumnInfo) rawSrc;
            InspectionColumnInfo dst = (InspectionColumnInfo) rawDst;
            dst.idIndex = src.idIndex;
            dst.workflowStatusIndex = src.workflowStatusIndex;
            dst.waitingForChecklistsIndex = src.waitingForChecklistsIndex;
            dst.titleIndex = src.titleIndex;
            dst.statusIndex = src.statusIndex;
            dst.startDateIndex = src.startDateIndex;
            dst.serverIdIndex = src.serverIdIndex;
            dst.endDateIndex = src.endDateIndex;
            dst.creationDateIndex = src.creationDateIndex;
            dst.waitingForProgressIndex = src.waitingForProgressIndex;
            dst.checklistDefinitionsIndex = src.checklistDefinitionsIndex;
            dst.inspectionTypeIndex = src.inspectionTypeIndex;
            dst.siteIndex = src.siteIndex;
            dst.completedIndex = src.completedIndex;
            dst.isSynchronizedIndex = src.isSynchronizedIndex;
            dst.progressIndex = src.progressIndex;
            dst.formRecordIdIndex = src.formRecordIdIndex;
            dst.maxColumnIndexValue = src.maxColumnIndexValue;
        }
    }

    /**
     * Built once when the class loads; getExpectedObjectSchemaInfo hands out this same instance to
     * every caller.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Assigned only in realm$injectObjectContext; until then it is null and every accessor would
     * fail on it.
     */
    private InspectionColumnInfo columnInfo;
    /**
     * Carries the realm, row, construction flag, acceptDefaultValue and excludeFields for this
     * proxy; like columnInfo it stays null until realm$injectObjectContext runs.
     */
    private ProxyState<Inspection> proxyState;
    /**
     * Lazily created wrapper over the row's checklistDefinitions list column, built on the first
     * realmGet$checklistDefinitions call and reused by later calls.
     */
    private RealmList<ChecklistDefinition> checklistDefinitionsRealmList;

    /**
     * proxyState is assigned only in realm$injectObjectContext, so that method must already have
     * run by the time this body executes, otherwise this throws NullPointerException. Marking
     * construction finished switches every setter from the construction path to the checked write
     * path.
     */
    public com_calvera_inspection_model_realm_InspectionRealmProxy() {
        proxyState.setConstructionFinished();
    }

    @Override
    public void realm$injectObjectContext() {
        if (proxyState != null) {
            return;
        }
        // The cast requires the context to carry Inspection column info; a context set for another
        // model fails here with ClassCastException.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        columnInfo = (InspectionColumnInfo) context.getColumnInfo();
        proxyState = new ProxyState<Inspection>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        // With acceptDefaultValue false, as the update paths pass, every setter called while the
        // proxy is still under construction returns without writing, so an existing row keeps its
        // stored values.
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        // Link setters called during construction return early for any field named in this list;
        // createOrUpdateUsingJsonObject fills it with the link keys present in its JSON.
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    @SuppressWarnings("cast")
    public String realmGet$id() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.idIndex);
    }

    /**
     * The primary key is fixed once the row exists: after construction any call throws, and during
     * construction the value is dropped, because createObjectInternal and createRowWithPrimaryKey
     * receive the key when the row is made.
     */
    public void realmSet$id(String value) {
        if (!proxyState.isUnderConstruction()) {
            throw AppHelpers.createProxyStateException(proxyState, "Primary key field 'id' cannot be changed after object was created.");
        }
    }

    @SuppressWarnings("cast")
    public Integer realmGet$workflowStatus() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.workflowStatusIndex)) {
            return null;
        }
        return (int) proxyState.getRow$realm().getLong(columnInfo.workflowStatusIndex);
    }

    /**
     * Two paths: while under construction the value goes straight to the table and is dropped
     * entirely when acceptDefaultValue is false; after construction checkIfValid runs and the row
     * setter writes. A null value clears the column, which is allowed because workflowStatus is
     * not a required property.
     */
    public void realmSet$workflowStatus(Integer value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                // The table-level setters take the row index explicitly because the row object is
                // only read here for its table and index, not written through.
                row.getTable().setNull(columnInfo.workflowStatusIndex, row.getIndex(), true);
            } else {
                row.getTable().setLong(columnInfo.workflowStatusIndex, row.getIndex(), value, true);
            }
            return;
        }
        // Outside construction the realm is checked before writing, so a write to a closed realm
        // throws instead of reaching the row.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.workflowStatusIndex);
        } else {
            proxyState.getRow$realm().setLong(columnInfo.workflowStatusIndex, value);
        }
    }

    @SuppressWarnings("cast")
    public boolean realmGet$waitingForChecklists() {
        proxyState.getRealm$realm().checkIfValid();
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.waitingForChecklistsIndex);
    }

    /**
     * No null branch: the parameter is primitive and the column is required, which matches the
     * JSON readers that throw on a null for this field.
     */
    public void realmSet$waitingForChecklists(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.waitingForChecklistsIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.waitingForChecklistsIndex, value);
    }

    @SuppressWarnings("cast")
    public String realmGet$title() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.titleIndex);
    }

    /**
     * Same two-path scheme as workflowStatus; a null title clears the column on both paths.
     */
    public void realmSet$title(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.titleIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.titleIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.titleIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.titleIndex, value);
        }
    }

    @SuppressWarnings("cast")
    public Integer realmGet$status() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.statusIndex)) {
            return null;
        }
        return (int) proxyState.getRow$realm().getLong(columnInfo.statusIndex);
    }

    /**
     * Writes status as a long, or clears it for null, following the construction and normal paths
     * used by workflowStatus.
     */
    public void realmSet$status(Integer value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.statusIndex, row.getIndex(), true);
            } else {
                row.getTable().setLong(columnInfo.statusIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.statusIndex);
        } else {
            proxyState.getRow$realm().setLong(columnInfo.statusIndex, value);
        }
    }

    @SuppressWarnings("cast")
    public Date realmGet$startDate() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.startDateIndex)) {
            return null;
        }
        return (java.util.Date) proxyState.getRow$realm().getDate(columnInfo.startDateIndex);
    }

    /**
     * Writes startDate through setDate, or clears it for null, with the same construction guard as
     * the other nullable setters.
     */
    public void realmSet$startDate(Date value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.startDateIndex, row.getIndex(), true);
            } else {
                row.getTable().setDate(columnInfo.startDateIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.startDateIndex);
        } else {
            proxyState.getRow$realm().setDate(columnInfo.startDateIndex, value);
        }
    }

    @SuppressWarnings("cast")
    public Integer realmGet$serverId() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.serverIdIndex)) {
            return null;
        }
        return (int) proxyState.getRow$realm().getLong(columnInfo.serverIdIndex);
    }

    /**
     * Writes serverId as a long or clears it for null; a value set here is not checked against any
     * other row.
     */
    public void realmSet$serverId(Integer value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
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

    @SuppressWarnings("cast")
    public Date realmGet$endDate() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.endDateIndex)) {
            return null;
        }
        return (java.util.Date) proxyState.getRow$realm().getDate(columnInfo.endDateIndex);
    }

    /**
     * Writes or clears endDate with the construction guard used by every scalar setter.
     */
    public void realmSet$endDate(Date value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.endDateIndex, row.getIndex(), true);
            } else {
                row.getTable().setDate(columnInfo.endDateIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.endDateIndex);
        } else {
            proxyState.getRow$realm().setDate(columnInfo.endDateIndex, value);
        }
    }

    @SuppressWarnings("cast")
    public Date realmGet$creationDate() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.creationDateIndex)) {
            return null;
        }
        return (java.util.Date) proxyState.getRow$realm().getDate(columnInfo.creationDateIndex);
    }

    /**
     * Writes or clears creationDate; during construction it is skipped when acceptDefaultValue is
     * false.
     */
    public void realmSet$creationDate(Date value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.creationDateIndex, row.getIndex(), true);
            } else {
                row.getTable().setDate(columnInfo.creationDateIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.creationDateIndex);
        } else {
            proxyState.getRow$realm().setDate(columnInfo.creationDateIndex, value);
        }
    }

    @SuppressWarnings("cast")
    public Boolean realmGet$waitingForProgress() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.waitingForProgressIndex)) {
            return null;
        }
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.waitingForProgressIndex);
    }

    /**
     * A null value clears the column; a non-null Boolean is unboxed for setBoolean.
     */
    public void realmSet$waitingForProgress(Boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.waitingForProgressIndex, row.getIndex(), true);
            } else {
                row.getTable().setBoolean(columnInfo.waitingForProgressIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.waitingForProgressIndex);
        } else {
            proxyState.getRow$realm().setBoolean(columnInfo.waitingForProgressIndex, value);
        }
    }

    /**
     * Reuses the cached RealmList, so repeated calls return the same instance bound to the row's
     * OsList; adding to or clearing that list writes to the stored list column, which the JSON and
     * copy paths rely on.
     */
    public RealmList<ChecklistDefinition> realmGet$checklistDefinitions() {
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (checklistDefinitionsRealmList != null) {
            return checklistDefinitionsRealmList;
        } else {
            OsList osList = proxyState.getRow$realm().getModelList(columnInfo.checklistDefinitionsIndex);
            checklistDefinitionsRealmList = new RealmList<ChecklistDefinition>(ChecklistDefinition.class, osList, proxyState.getRealm$realm());
            return checklistDefinitionsRealmList;
        }
    }

    /**
     * During construction the call is ignored when acceptDefaultValue is false or the field is
     * excluded; otherwise an unmanaged list is first rebuilt, passing each unmanaged element
     * through copyToRealm while null items and already managed items are kept as they are. Unlike
     * the scalar setters, construction then falls through to the same write as a normal call.
     */
    public void realmSet$checklistDefinitions(RealmList<ChecklistDefinition> value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("checklistDefinitions")) {
                return;
            }
            // A managed list is already bound to a realm, so its elements are used as they stand.
            if (value != null && !value.isManaged()) {
                final Realm realm = (Realm) proxyState.getRealm$realm();
                RealmList<ChecklistDefinition> original = value;
                value = new RealmList<ChecklistDefinition>();
                for (ChecklistDefinition item : original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.copyToRealm(item));
                    }
                }
            }
        }

        // When the new list has the same length as the stored one, each slot is overwritten with
        // setRow; otherwise the stored list is emptied and refilled. Example: stored 3, given 3
        // gives three setRow calls; given 2 gives removeAll then two addRow calls; given null
        // gives removeAll and nothing more, leaving an empty list.
        proxyState.getRealm$realm().checkIfValid();
        OsList osList = proxyState.getRow$realm().getModelList(columnInfo.checklistDefinitionsIndex);
        int objects = (value == null) ? 0 : value.size();
        if (value != null && objects == osList.size()) {
            for (int i = 0; i < objects; i++) {
                ChecklistDefinition linkedObject = value.get(i);
                // checkValidObject runs for each element before its row index is read; the cast to
                // RealmObjectProxy needs every element to be managed at this point.
                proxyState.checkValidObject(linkedObject);
                osList.setRow(i, ((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getIndex());
            }
        } else {
            osList.removeAll();
            if (value == null) {
                return;
            }
            for (int i = 0; i < objects; i++) {
                ChecklistDefinition linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                osList.addRow(((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getIndex());
            }
        }
    }

    /**
     * An empty link column returns null; otherwise getLink gives the target row index and the
     * realm builds an InspectionType over that row with acceptDefaultValue false and no excluded
     * fields.
     */
    public InspectionType realmGet$inspectionType() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNullLink(columnInfo.inspectionTypeIndex)) {
            return null;
        }
        return proxyState.getRealm$realm().get(InspectionType.class, proxyState.getRow$realm().getLink(columnInfo.inspectionTypeIndex), false, Collections.<String>emptyList());
    }

    /**
     * During construction the call is ignored when acceptDefaultValue is false or the field is
     * excluded, and an unmanaged value is first copied in with copyToRealm before the link is
     * written through the table. After construction the value must pass checkValidObject, and null
     * clears the link with nullifyLink.
     */
    public void realmSet$inspectionType(InspectionType value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("inspectionType")) {
                return;
            }
            if (value != null && !RealmObject.isManaged(value)) {
                final Realm realm = (Realm) proxyState.getRealm$realm();
                InspectionType linkedObject = value;
                value = realm.copyToRealm(linkedObject);
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.nullifyLink(columnInfo.inspectionTypeIndex);
                return;
            } else {
                proxyState.checkValidObject(value);
                row.getTable().setLink(columnInfo.inspectionTypeIndex, row.getIndex(), AppHelpers.getRowIndex((RealmObjectProxy) value), true);
                return;
            }
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().nullifyLink(columnInfo.inspectionTypeIndex);
            return;
        }
        proxyState.checkValidObject(value);
        // Only reached with a non-null value that passed checkValidObject, so the cast to
        // RealmObjectProxy holds for managed objects here.
        AppHelpers.setLink((RealmObjectProxy) value, proxyState.getRow$realm(), columnInfo.inspectionTypeIndex);
    }

    /**
     * Same link read as inspectionType, applied to the site column.
     */
    public Site realmGet$site() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNullLink(columnInfo.siteIndex)) {
            return null;
        }
        return proxyState.getRealm$realm().get(Site.class, proxyState.getRow$realm().getLink(columnInfo.siteIndex), false, Collections.<String>emptyList());
    }

    /**
     * Same handling as realmSet$inspectionType for the site link, including copyToRealm of an
     * unmanaged Site during construction and the excludeFields check.
     */
    public void realmSet$site(Site value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("site")) {
                return;
            }
            if (value != null && !RealmObject.isManaged(value)) {
                final Realm realm = (Realm) proxyState.getRealm$realm();
                Site linkedObject = value;
                value = realm.copyToRealm(linkedObject);
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.nullifyLink(columnInfo.siteIndex);
                return;
            } else {
                proxyState.checkValidObject(value);
                row.getTable().setLink(columnInfo.siteIndex, row.getIndex(), AppHelpers.getRowIndex((RealmObjectProxy) value), true);
                return;
            }
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().nullifyLink(columnInfo.siteIndex);
            return;
        }
        proxyState.checkValidObject(value);
        AppHelpers.setLink((RealmObjectProxy) value, proxyState.getRow$realm(), columnInfo.siteIndex);
    }

    @SuppressWarnings("cast")
    public boolean realmGet$completed() {
        proxyState.getRealm$realm().checkIfValid();
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.completedIndex);
    }

    /**
     * Primitive parameter for a required column, so there is nothing to clear.
     */
    public void realmSet$completed(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.completedIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.completedIndex, value);
    }

    @SuppressWarnings("cast")
    public boolean realmGet$isSynchronized() {
        proxyState.getRealm$realm().checkIfValid();
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.isSynchronizedIndex);
    }

    /**
     * Same write scheme as completed for the isSynchronized column.
     */
    public void realmSet$isSynchronized(boolean value) {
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

    @SuppressWarnings("cast")
    public double realmGet$progress() {
        proxyState.getRealm$realm().checkIfValid();
        return (double) proxyState.getRow$realm().getDouble(columnInfo.progressIndex);
    }

    /**
     * Writes progress as a double with the usual construction guard.
     */
    public void realmSet$progress(double value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setDouble(columnInfo.progressIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setDouble(columnInfo.progressIndex, value);
    }

    @SuppressWarnings("cast")
    public String realmGet$formRecordId() {
        // Nullable string; unlike id it can be changed after construction.
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.formRecordIdIndex);
    }

    /**
     * Writes or clears formRecordId, following the same two paths as title.
     */
    public void realmSet$formRecordId(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.formRecordIdIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.formRecordIdIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.formRecordIdIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.formRecordIdIndex, value);
        }
    }

    /**
     * Exposes the row binding to the static helpers, which read realm and row from it to detect
     * objects already stored in this realm file.
     */
    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    /**
     * Describes the table layout this class expects: 17 persisted properties and 0 computed ones.
     * The properties marked required here (waitingForChecklists, completed, isSynchronized,
     * progress) are exactly those whose JSON readers throw on null, and 'id' is the only primary
     * key and the only indexed column.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("Inspection", 17, 0);
        // arguments: name, type, primary key, indexed, required
        builder.addPersistedProperty("id", RealmFieldType.STRING, true, true, false);
        builder.addPersistedProperty("workflowStatus", RealmFieldType.INTEGER, false, false, false);
        builder.addPersistedProperty("waitingForChecklists", RealmFieldType.BOOLEAN, false, false, true);
        builder.addPersistedProperty("title", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("status", RealmFieldType.INTEGER, false, false, false);
        builder.addPersistedProperty("startDate", RealmFieldType.DATE, false, false, false);
        builder.addPersistedProperty("serverId", RealmFieldType.INTEGER, false, false, false);
        builder.addPersistedProperty("endDate", RealmFieldType.DATE, false, false, false);
        builder.addPersistedProperty("creationDate", RealmFieldType.DATE, false, false, false);
        builder.addPersistedProperty("waitingForProgress", RealmFieldType.BOOLEAN, false, false, false);
        // Link properties take the target class name instead of flags; LIST holds any number of
        // ChecklistDefinition rows, OBJECT a single InspectionType or Site row.
        builder.addPersistedLinkProperty("checklistDefinitions", RealmFieldType.LIST, "ChecklistDefinition");
        builder.addPersistedLinkProperty("inspectionType", RealmFieldType.OBJECT, "InspectionType");
        builder.addPersistedLinkProperty("site", RealmFieldType.OBJECT, "Site");
        builder.addPersistedProperty("completed", RealmFieldType.BOOLEAN, false, false, true);
        builder.addPersistedProperty("isSynchronized", RealmFieldType.BOOLEAN, false, false, true);
        builder.addPersistedProperty("progress", RealmFieldType.DOUBLE, false, false, true);
        builder.addPersistedProperty("formRecordId", RealmFieldType.STRING, false, false, false);
        return builder.build();
    }

    /**
     * Returns the shared instance created at class load; callers get the same object each time.
     */
    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Looks the column indexes up in the given schema, which must contain the 'Inspection' class.
     */
    public static InspectionColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new InspectionColumnInfo(schemaInfo);
    }

    /**
     * Returns the internal class name, the same string used for the schema lookup and in
     * ClassNameHelper.
     */
    public static String getSimpleClassName() {
        return "Inspection";
    }

    /**
     * Exposes the internal class name as a compile-time constant.
     */
    public static final class ClassNameHelper {
        public static final String INTERNAL_CLASS_NAME = "Inspection";
    }

    @SuppressWarnings("cast")
    public static Inspection createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // Will hold the link fields the JSON sets, so the new object's construction-time link
        // setters skip them.
        final List<String> excludeFields = new ArrayList<String>(3);
        Inspection obj = null;
        if (update) {
            Table table = realm.getTable(Inspection.class);
            InspectionColumnInfo columnInfo = (InspectionColumnInfo) realm.getSchema().getColumnInfo(Inspection.class);
            long pkColumnIndex = columnInfo.idIndex;
            long rowIndex = Table.NO_MATCH;
            // org.json's isNull is true both for an explicit null and for a missing key, so a JSON
            // without 'id' is looked up as a null primary key here, and rejected below when no
            // such row exists.
            if (json.isNull("id")) {
                rowIndex = table.findFirstNull(pkColumnIndex);
            } else {
                rowIndex = table.findFirstString(pkColumnIndex, json.getString("id"));
            }
            if (rowIndex != Table.NO_MATCH) {
                final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
                try {
                    // acceptDefaultValue false makes any setter run during construction return
                    // without writing, so the found row keeps its stored values until the JSON
                    // keys are applied.
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(Inspection.class), false, Collections.<String> emptyList());
                    obj = new io.realm.com_calvera_inspection_model_realm_InspectionRealmProxy();
                } finally {
                    // Cleared in finally so a failing construction does not leave this row in the
                    // context for the next proxy.
                    objectContext.clear();
                }
            }
        }
        // Reached for update false or no matching row; link keys present in the JSON are excluded
        // so construction-time values for them are not written before the JSON values.
        if (obj == null) {
            if (json.has("checklistDefinitions")) {
                excludeFields.add("checklistDefinitions");
            }
            if (json.has("inspectionType")) {
                excludeFields.add("inspectionType");
            }
            if (json.has("site")) {
                excludeFields.add("site");
            }
            if (json.has("id")) {
                if (json.isNull("id")) {
                    obj = (io.realm.com_calvera_inspection_model_realm_InspectionRealmProxy) realm.createObjectInternal(Inspection.class, null, true, excludeFields);
                } else {
                    obj = (io.realm.com_calvera_inspection_model_realm_InspectionRealmProxy) realm.createObjectInternal(Inspection.class, json.getString("id"), true, excludeFields);
                }
            } else {
                // A new row needs its primary key, so a JSON with no 'id' key at all is refused.
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'id'.");
            }
        }
        if (json.has("workflowStatus")) {
            if (json.isNull("workflowStatus")) {
                ((com_calvera_inspection_model_realm_InspectionRealmProxyInterface) obj).realmSet$workflowStatus(null);
            } else {
                ((com_calvera_inspection_model_realm_InspectionRealmProxyInterface) obj).realmSet$workflowStatus((int) json.getInt("workflowStatus"));
            }
        }
        if (json.has("waitingForChecklists")) {
            if (json.isNull("waitingForChecklists")) {
                // Required columns cannot hold null, so an explicit JSON null throws instead of
                // being stored; a missing key leaves the field unchanged.
                throw new IllegalArgumentException("Trying to set non-nullable field 'waitingForChecklists' to null.");
            } else {
                ((com_calvera_inspection_model_realm_InspectionRealmProxyInterface) obj).realmSet$waitingForChecklists((boolean) json.getBoolean("waitingForChecklists"));
            }
        }
        if (json.has("title")) {
            if (json.isNull("title")) {
                ((com_calvera_inspection_model_realm_InspectionRealmProxyInterface) obj).realmSet$title(null);
            } else {
                ((com_calvera_inspection_model_realm_InspectionRealmProxyInterface) obj).realmSet$title((java.lang.String) json.getString("title"));
            }
        }
        if (json.has("status")) {
            if (json.isNull("status")) {
                ((com_calvera_inspection_model_realm_InspectionRealmProxyInterface) obj).realmSet$status(null);
            } else {
                ((com_calvera_inspection_model_realm_InspectionRealmProxyInterface) obj).realmSet$status((int) json.getInt("status"));
            }
        }
        if (json.has("startDate")) {
            if (json.isNull("startDate")) {
                ((com_calvera_inspection_model_realm_InspectionRealmProxyInterface) obj).realmSet$startDate(null);
            } else {
                // A date arrives either as a string, parsed by JsonUtils.stringToDate, or as a
                // number read with getLong and taken as milliseconds since the epoch; e.g. 1000
                // gives one second after the epoch.
                Object timestamp = json.get("startDate");
                if (timestamp instanceof String) {
                    ((com_calvera_inspection_model_realm_InspectionRealmProxyInterface) obj).realmSet$startDate(JsonUtils.stringToDate((String) timestamp));
                } else {
                    ((com_calvera_inspection_model_realm_InspectionRealmProxyInterface) obj).realmSet$startDate(new Date(json.getLong("startDate")));
                }
            }
        }
        if (json.has("serverId")) {
            if (json.isNull("serverId")) {
                ((com_calvera_inspection_model_realm_InspectionRealmProxyInterface) obj).realmSet$serverId(null);
            } else {
                ((com_calvera_inspection_model_realm_InspectionRealmProxyInterface) obj).realmSet$serverId((int) json.getInt("serverId"));
            }
        }
        if (json.has("endDate")) {
            if (json.isNull("endDate")) {
                ((com_calvera_inspection_model_realm_InspectionRealmProxyInterface) obj).realmSet$endDate(null);
            } else {
                // endDate accepts the same two forms as startDate.
                Object timestamp = json.get("endDate");
                if (timestamp instanceof String) {
                    ((com_calvera_inspection_model_realm_InspectionRealmProxyInterface) obj).realmSet$endDate(JsonUtils.stringToDate((String) timestamp));
                } else {
                    ((com_calvera_inspection_model_realm_InspectionRealmProxyInterface) obj).realmSet$endDate(new Date(json.getLong("endDate")));
                }
            }
        }
        if (json.has("creationDate")) {
            if (json.isNull("creationDate")) {
                ((com_calvera_inspection_model_realm_InspectionRealmProxyInterface) obj).realmSet$creationDate(null);
            } else {
                // creationDate accepts the same two forms as startDate.
                Object timestamp = json.get("creationDate");
                if (timestamp instanceof String) {
                    ((com_calvera_inspection_model_realm_InspectionRealmProxyInterface) obj).realmSet$creationDate(JsonUtils.stringToDate((String) timestamp));
                } else {
                    ((com_calvera_inspection_model_realm_InspectionRealmProxyInterface) obj).realmSet$creationDate(new Date(json.getLong("creationDate")));
                }
            }
        }
        if (json.has("waitingForProgress")) {
            if (json.isNull("waitingForProgress")) {
                ((com_calvera_inspection_model_realm_InspectionRealmProxyInterface) obj).realmSet$waitingForProgress(null);
            } else {
                ((com_calvera_inspection_model_realm_InspectionRealmProxyInterface) obj).realmSet$waitingForProgress((boolean) json.getBoolean("waitingForProgress"));
            }
        }
        if (json.has("checklistDefinitions")) {
            // A JSON null goes through the setter, which removes every entry and returns, leaving
            // an empty list.
            if (json.isNull("checklistDefinitions")) {
                ((com_calvera_inspection_model_realm_InspectionRealmProxyInterface) obj).realmSet$checklistDefinitions(null);
            } else {
                ((com_calvera_inspection_model_realm_InspectionRealmProxyInterface) obj).realmGet$checklistDefinitions().clear();
                // The stored list was cleared just before, so it ends up holding exactly the
                // array's items in array order, each created or updated through the
                // ChecklistDefinition proxy with the same update flag.
                JSONArray array = json.getJSONArray("checklistDefinitions");
                for (int i = 0; i < array.length(); i++) {
                    ChecklistDefinition item = com_calvera_inspection_model_realm_ChecklistDefinitionRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                    ((com_calvera_inspection_model_realm_InspectionRealmProxyInterface) obj).realmGet$checklistDefinitions().add(item);
                }
            }
        }
        if (json.has("inspectionType")) {
            if (json.isNull("inspectionType")) {
                ((com_calvera_inspection_model_realm_InspectionRealmProxyInterface) obj).realmSet$inspectionType(null);
            } else {
                // The nested object is created or updated through the InspectionType proxy with
                // the same update flag, and the returned object is linked.
                InspectionType inspectionTypeObj = com_calvera_inspection_model_realm_InspectionTypeRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("inspectionType"), update);
                ((com_calvera_inspection_model_realm_InspectionRealmProxyInterface) obj).realmSet$inspectionType(inspectionTypeObj);
            }
        }
        if (json.has("site")) {
            if (json.isNull("site")) {
                ((com_calvera_inspection_model_realm_InspectionRealmProxyInterface) obj).realmSet$site(null);
            } else {
                // The nested site is created or updated through the Site proxy with the same
                // update flag before being linked.
                Site siteObj = com_calvera_inspection_model_realm_SiteRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("site"), update);
                ((com_calvera_inspection_model_realm_InspectionRealmProxyInterface) obj).realmSet$site(siteObj);
            }
        }
        if (json.has("completed")) {
            if (json.isNull("completed")) {
                // Same null rule as waitingForChecklists for the required completed column.
                throw new IllegalArgumentException("Trying to set non-nullable field 'completed' to null.");
            } else {
                ((com_calvera_inspection_model_realm_InspectionRealmProxyInterface) obj).realmSet$completed((boolean) json.getBoolean("completed"));
            }
        }
        if (json.has("isSynchronized")) {
            if (json.isNull("isSynchronized")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'isSynchronized' to null.");
            } else {
                ((com_calvera_inspection_model_realm_InspectionRealmProxyInterface) obj).realmSet$isSynchronized((boolean) json.getBoolean("isSynchronized"));
            }
        }
        if (json.has("progress")) {
            if (json.isNull("progress")) {
                // progress is a required double, so a JSON null throws rather than storing 0.
                throw new IllegalArgumentException("Trying to set non-nullable field 'progress' to null.");
            } else {
                ((com_calvera_inspection_model_realm_InspectionRealmProxyInterface) obj).realmSet$progress((double) json.getDouble("progress"));
            }
        }
        if (json.has("formRecordId")) {
            if (json.isNull("formRecordId")) {
                ((com_calvera_inspection_model_realm_InspectionRealmProxyInterface) obj).realmSet$formRecordId(null);
            } else {
                ((com_calvera_inspection_model_realm_InspectionRealmProxyInterface) obj).realmSet$formRecordId((java.lang.String) json.getString("formRecordId"));
            }
        }
        // obj is either a proxy over the existing row or a newly created one; in both cases every
        // value above has already been written to the row.
        return obj;
    }

    @SuppressWarnings("cast")
    @TargetApi(11)
    public static Inspection createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        Inspection obj = new Inspection();
        // Records whether 'id' appeared at all; a null id still counts as present.
        boolean foundPrimaryKey = false;
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("id")) {
                if (reader.peek() == JsonToken.NULL) {
                    // skipValue consumes the null token so the reader moves on to the next name
                    // before the field is set.
                    reader.skipValue();
                    ((com_calvera_inspection_model_realm_InspectionRealmProxyInterface) obj).realmSet$id(null);
                } else {
                    ((com_calvera_inspection_model_realm_InspectionRealmProxyInterface) obj).realmSet$id((java.lang.String) reader.nextString());
                }
                foundPrimaryKey = true;
            } else if (name.equals("workflowStatus")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((com_calvera_inspection_model_realm_InspectionRealmProxyInterface) obj).realmSet$workflowStatus(null);
                } else {
                    ((com_calvera_inspection_model_realm_InspectionRealmProxyInterface) obj).realmSet$workflowStatus((int) reader.nextInt());
                }
            } else if (name.equals("waitingForChecklists")) {
                if (reader.peek() == JsonToken.NULL) {
                    // Null for a required field stops the whole read with the exception built by
                    // AppHelpers.createJsonReaderException.
                    throw AppHelpers.createJsonReaderException(reader, "Trying to set non-nullable field 'waitingForChecklists' to null.");
                } else {
                    ((com_calvera_inspection_model_realm_InspectionRealmProxyInterface) obj).realmSet$waitingForChecklists((boolean) reader.nextBoolean());
                }
            } else if (name.equals("title")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((com_calvera_inspection_model_realm_InspectionRealmProxyInterface) obj).realmSet$title(null);
                } else {
                    ((com_calvera_inspection_model_realm_InspectionRealmProxyInterface) obj).realmSet$title((java.lang.String) reader.nextString());
                }
            } else if (name.equals("status")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((com_calvera_inspection_model_realm_InspectionRealmProxyInterface) obj).realmSet$status(null);
                } else {
                    ((com_calvera_inspection_model_realm_InspectionRealmProxyInterface) obj).realmSet$status((int) reader.nextInt());
                }
            } else if (name.equals("startDate")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((com_calvera_inspection_model_realm_InspectionRealmProxyInterface) obj).realmSet$startDate(null);
                } else if (reader.peek() == JsonToken.NUMBER) {
                    // A numeric date is milliseconds since the epoch; only values above -1 are
                    // applied, so a negative number such as -1 leaves the field as the unmanaged
                    // object already held it, while 0 sets the epoch itself.
                    long timestamp = reader.nextLong();
                    if (timestamp > -1) {
                        ((com_calvera_inspection_model_realm_InspectionRealmProxyInterface) obj).realmSet$startDate(new Date(timestamp));
                    }
                } else {
                    ((com_calvera_inspection_model_realm_InspectionRealmProxyInterface) obj).realmSet$startDate(JsonUtils.stringToDate(reader.nextString()));
                }
            } else if (name.equals("serverId")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((com_calvera_inspection_model_realm_InspectionRealmProxyInterface) obj).realmSet$serverId(null);
                } else {
                    ((com_calvera_inspection_model_realm_InspectionRealmProxyInterface) obj).realmSet$serverId((int) reader.nextInt());
                }
            } else if (name.equals("endDate")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((com_calvera_inspection_model_realm_InspectionRealmProxyInterface) obj).realmSet$endDate(null);
                } else if (reader.peek() == JsonToken.NUMBER) {
                    // Same numeric rule as startDate: negative timestamps are read but not
                    // applied.
                    long timestamp = reader.nextLong();
                    if (timestamp > -1) {
                        ((com_calvera_inspection_model_realm_InspectionRealmProxyInterface) obj).realmSet$endDate(new Date(timestamp));
                    }
                } else {
                    ((com_calvera_inspection_model_realm_InspectionRealmProxyInterface) obj).realmSet$endDate(JsonUtils.stringToDate(reader.nextString()));
                }
            } else if (name.equals("creationDate")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((com_calvera_inspection_model_realm_InspectionRealmProxyInterface) obj).realmSet$creationDate(null);
                } else if (reader.peek() == JsonToken.NUMBER) {
                    // Same numeric rule as startDate for creationDate.
                    long timestamp = reader.nextLong();
                    if (timestamp > -1) {
                        ((com_calvera_inspection_model_realm_InspectionRealmProxyInterface) obj).realmSet$creationDate(new Date(timestamp));
                    }
                } else {
                    ((com_calvera_inspection_model_realm_InspectionRealmProxyInterface) obj).realmSet$creationDate(JsonUtils.stringToDate(reader.nextString()));
                }
            } else if (name.equals("waitingForProgress")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((com_calvera_inspection_model_realm_InspectionRealmProxyInterface) obj).realmSet$waitingForProgress(null);
                } else {
                    ((com_calvera_inspection_model_realm_InspectionRealmProxyInterface) obj).realmSet$waitingForProgress((boolean) reader.nextBoolean());
                }
            } else if (name.equals("checklistDefinitions")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((com_calvera_inspection_model_realm_InspectionRealmProxyInterface) obj).realmSet$checklistDefinitions(null);
                } else {
                    ((com_calvera_inspection_model_realm_InspectionRealmProxyInterface) obj).realmSet$checklistDefinitions(new RealmList<ChecklistDefinition>());
                    // A new unmanaged list was installed just before; beginArray and endArray
                    // bracket the loop so the reader stays in step while each element is read by
                    // the ChecklistDefinition proxy and appended.
                    reader.beginArray();
                    while (reader.hasNext()) {
                        ChecklistDefinition item = com_calvera_inspection_model_realm_ChecklistDefinitionRealmProxy.createUsingJsonStream(realm, reader);
                        ((com_calvera_inspection_model_realm_InspectionRealmProxyInterface) obj).realmGet$checklistDefinitions().add(item);
                    }
                    reader.endArray();
                }
            } else if (name.equals("inspectionType")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((com_calvera_inspection_model_realm_InspectionRealmProxyInterface) obj).realmSet$inspectionType(null);
                } else {
                    // The nested object is read from the same reader position, so the reader must
                    // be at the start of that object here.
                    InspectionType inspectionTypeObj = com_calvera_inspection_model_realm_InspectionTypeRealmProxy.createUsingJsonStream(realm, reader);
                    ((com_calvera_inspection_model_realm_InspectionRealmProxyInterface) obj).realmSet$inspectionType(inspectionTypeObj);
                }
            } else if (name.equals("site")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((com_calvera_inspection_model_realm_InspectionRealmProxyInterface) obj).realmSet$site(null);
                } else {
                    Site siteObj = com_calvera_inspection_model_realm_SiteRealmProxy.createUsingJsonStream(realm, reader);
                    ((com_calvera_inspection_model_realm_InspectionRealmProxyInterface) obj).realmSet$site(siteObj);
                }
            } else if (name.equals("completed")) {
                if (reader.peek() == JsonToken.NULL) {
                    throw AppHelpers.createJsonReaderException(reader, "Trying to set non-nullable field 'completed' to null.");
                } else {
                    ((com_calvera_inspection_model_realm_InspectionRealmProxyInterface) obj).realmSet$completed((boolean) reader.nextBoolean());
                }
            } else if (name.equals("isSynchronized")) {
                if (reader.peek() == JsonToken.NULL) {
                    throw AppHelpers.createJsonReaderException(reader, "Trying to set non-nullable field 'isSynchronized' to null.");
                } else {
                    ((com_calvera_inspection_model_realm_InspectionRealmProxyInterface) obj).realmSet$isSynchronized((boolean) reader.nextBoolean());
                }
            } else if (name.equals("progress")) {
                if (reader.peek() == JsonToken.NULL) {
                    throw AppHelpers.createJsonReaderException(reader, "Trying to set non-nullable field 'progress' to null.");
                } else {
                    ((com_calvera_inspection_model_realm_InspectionRealmProxyInterface) obj).realmSet$progress((double) reader.nextDouble());
                }
            } else if (name.equals("formRecordId")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((com_calvera_inspection_model_realm_InspectionRealmProxyInterface) obj).realmSet$formRecordId(null);
                } else {
                    ((com_calvera_inspection_model_realm_InspectionRealmProxyInterface) obj).realmSet$formRecordId((java.lang.String) reader.nextString());
                }
            } else {
                // Unknown keys are skipped together with their whole value, including nested
                // objects or arrays.
                reader.skipValue();
            }
        }
        reader.endObject();
        // Checked only after the object is fully consumed, so the reader has moved past it even
        // when this throws.
        if (!foundPrimaryKey) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'id'.");
        }
        // copyToRealm stores the object with its links and returns the managed copy, which is what
        // callers receive.
        return realm.copyToRealm(obj);
    }

    /**
     * Chooses among returning the object as it is, reusing an earlier result from cache, merging
     * into an existing row with the same 'id', or copying into a new row.
     */
    public static Inspection copyOrUpdate(Realm realm, InspectionColumnInfo columnInfo, Inspection object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy cachedRealmObjectProxy = (RealmObjectProxy)object;
            if (cachedRealmObjectProxy.realmGet$proxyState().getRealm$realm() != null) {
                BaseRealm otherRealm = ((BaseRealm) cachedRealmObjectProxy.realmGet$proxyState().getRealm$realm());
                // An object managed by a realm on another thread is refused outright.
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                // The same path means the object already lives in this realm file, so it is
                // returned with no copy.
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // cache maps source objects to the proxies made for them in this call tree; a hit means
        // the object was already handled, which also stops endless recursion through link cycles.
        RealmObjectProxy cachedRealmObjectProxy = cache.get(object);
        if (cachedRealmObjectProxy != null) {
            return (Inspection) cachedRealmObjectProxy;
        }

        Inspection realmObject = null;
        boolean canUpdate = update;
        // With update true a row with the same primary key is looked for, e.g. id 'A1' finds the
        // stored row and the object is merged into it; without a match canUpdate turns false and a
        // new row is copied instead.
        if (canUpdate) {
            Table table = realm.getTable(Inspection.class);
            long pkColumnIndex = columnInfo.idIndex;
            long rowIndex = Table.NO_MATCH;
            String primaryKeyValue = ((com_calvera_inspection_model_realm_InspectionRealmProxyInterface) object).realmGet$id();
            if (primaryKeyValue == null) {
                rowIndex = table.findFirstNull(pkColumnIndex);
            } else {
                rowIndex = table.findFirstString(pkColumnIndex, primaryKeyValue);
            }
            if (rowIndex == Table.NO_MATCH) {
                canUpdate = false;
            } else {
                try {
                    // acceptDefaultValue false keeps construction from writing into the found row;
                    // the proxy is cached before update runs, so nested objects that link back to
                    // this one resolve to it.
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), columnInfo, false, Collections.<String> emptyList());
                    realmObject = new io.realm.com_calvera_inspection_model_realm_InspectionRealmProxy();
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    objectContext.clear();
                }
            }
        }

        // update overwrites the found row, while copy creates a row; both receive the same cache
        // and flags.
        return (canUpdate) ? update(realm, columnInfo, realmObject, object, cache, flags) : copy(realm, columnInfo, object, update, cache, flags);
    }

    /**
     * Creates a new row holding all scalar columns in one OsObjectBuilder write, wraps it in a
     * proxy and then fills the links through that proxy's setters.
     */
    public static Inspection copy(Realm realm, InspectionColumnInfo columnInfo, Inspection newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        RealmObjectProxy cachedRealmObjectProxy = cache.get(newObject);
        if (cachedRealmObjectProxy != null) {
            return (Inspection) cachedRealmObjectProxy;
        }

        com_calvera_inspection_model_realm_InspectionRealmProxyInterface realmObjectSource = (com_calvera_inspection_model_realm_InspectionRealmProxyInterface) newObject;

        Table table = realm.getTable(Inspection.class);
        // The builder is sized from maxColumnIndexValue and gets the import flags, which apply to
        // every value added below.
        OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndexValue, flags);

        builder.addString(columnInfo.idIndex, realmObjectSource.realmGet$id());
        builder.addInteger(columnInfo.workflowStatusIndex, realmObjectSource.realmGet$workflowStatus());
        builder.addBoolean(columnInfo.waitingForChecklistsIndex, realmObjectSource.realmGet$waitingForChecklists());
        builder.addString(columnInfo.titleIndex, realmObjectSource.realmGet$title());
        builder.addInteger(columnInfo.statusIndex, realmObjectSource.realmGet$status());
        builder.addDate(columnInfo.startDateIndex, realmObjectSource.realmGet$startDate());
        builder.addInteger(columnInfo.serverIdIndex, realmObjectSource.realmGet$serverId());
        builder.addDate(columnInfo.endDateIndex, realmObjectSource.realmGet$endDate());
        builder.addDate(columnInfo.creationDateIndex, realmObjectSource.realmGet$creationDate());
        builder.addBoolean(columnInfo.waitingForProgressIndex, realmObjectSource.realmGet$waitingForProgress());
        builder.addBoolean(columnInfo.completedIndex, realmObjectSource.realmGet$completed());
        builder.addBoolean(columnInfo.isSynchronizedIndex, realmObjectSource.realmGet$isSynchronized());
        builder.addDouble(columnInfo.progressIndex, realmObjectSource.realmGet$progress());
        builder.addString(columnInfo.formRecordIdIndex, realmObjectSource.realmGet$formRecordId());

        // createNewObject creates the row with every added column at once, including the id added
        // first as its primary key.
        com_calvera_inspection_model_realm_InspectionRealmProxy realmObject = newProxyInstance(realm, builder.createNewObject());
        // Caching before the links are walked means a linked object that refers back to this
        // Inspection receives this new proxy rather than a second copy.
        cache.put(newObject, realmObject);

        com_calvera_inspection_model_realm_InspectionRealmProxyInterface realmObjectCopy = realmObject;

        // Links are set only after the row exists, since the builder above carries scalar columns
        // only.
        RealmList<ChecklistDefinition> checklistDefinitionsList = realmObjectSource.realmGet$checklistDefinitions();
        if (checklistDefinitionsList != null) {
            RealmList<ChecklistDefinition> checklistDefinitionsRealmList = realmObjectCopy.realmGet$checklistDefinitions();
            // Cleared so the list ends up holding exactly the source's items, in source order.
            checklistDefinitionsRealmList.clear();
            for (int i = 0; i < checklistDefinitionsList.size(); i++) {
                ChecklistDefinition checklistDefinitionsItem = checklistDefinitionsList.get(i);
                // Items already handled in this call tree are taken from cache; others go through
                // ChecklistDefinition's copyOrUpdate with the same update flag, cache and flags.
                ChecklistDefinition cachechecklistDefinitions = (ChecklistDefinition) cache.get(checklistDefinitionsItem);
                if (cachechecklistDefinitions != null) {
                    checklistDefinitionsRealmList.add(cachechecklistDefinitions);
                } else {
                    checklistDefinitionsRealmList.add(com_calvera_inspection_model_realm_ChecklistDefinitionRealmProxy.copyOrUpdate(realm, (com_calvera_inspection_model_realm_ChecklistDefinitionRealmProxy.ChecklistDefinitionColumnInfo) realm.getSchema().getColumnInfo(ChecklistDefinition.class), checklistDefinitionsItem, update, cache, flags));
                }
            }
        }

        // A null source link clears the link on the copy; otherwise a cached or newly copied
        // InspectionType is linked.
        InspectionType inspectionTypeObj = realmObjectSource.realmGet$inspectionType();
        if (inspectionTypeObj == null) {
            realmObjectCopy.realmSet$inspectionType(null);
        } else {
            InspectionType cacheinspectionType = (InspectionType) cache.get(inspectionTypeObj);
            if (cacheinspectionType != null) {
                realmObjectCopy.realmSet$inspectionType(cacheinspectionType);
            } else {
                realmObjectCopy.realmSet$inspectionType(com_calvera_inspection_model_realm_InspectionTypeRealmProxy.copyOrUpdate(realm, (com_calvera_inspection_model_realm_InspectionTypeRealmProxy.InspectionTypeColumnInfo) realm.getSchema().getColumnInfo(InspectionType.class), inspectionTypeObj, update, cache, flags));
            }
        }

        // Same cache-or-copy handling for the site link.
        Site siteObj = realmObjectSource.realmGet$site();
        if (siteObj == null) {
            realmObjectCopy.realmSet$site(null);
        } else {
            Site cachesite = (Site) cache.get(siteObj);
            if (cachesite != null) {
                realmObjectCopy.realmSet$site(cachesite);
            } else {
                realmObjectCopy.realmSet$site(com_calvera_inspection_model_realm_SiteRealmProxy.copyOrUpdate(realm, (com_calvera_inspection_model_realm_SiteRealmProxy.SiteColumnInfo) realm.getSchema().getColumnInfo(Site.class), siteObj, update, cache, flags));
            }
        }

        // The returned proxy is bound to the new row, not to the source object passed in.
        return realmObject;
    }

    /**
     * Writes one object and its links straight into the table through native calls, without
     * creating proxies, and returns the row index; an existing primary key makes it fail instead
     * of overwriting.
     */
    public static long insert(Realm realm, Inspection object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            // An object already managed by this realm file is not written again; its own row index
            // is returned.
            if (proxy.realmGet$proxyState().getRealm$realm() != null && AppHelpers.getRealmPath(proxy).equals(realm.getPath())) {
                return AppHelpers.getRowIndex(proxy);
            }
        }
        Table table = realm.getTable(Inspection.class);
        long tableNativePtr = table.getNativePtr();
        InspectionColumnInfo columnInfo = (InspectionColumnInfo) realm.getSchema().getColumnInfo(Inspection.class);
        long pkColumnIndex = columnInfo.idIndex;
        long rowIndex = Table.NO_MATCH;
        Object primaryKeyValue = ((com_calvera_inspection_model_realm_InspectionRealmProxyInterface) object).realmGet$id();
        // Looks for a row with the same primary key first; a null id is matched against rows whose
        // key is null.
        if (primaryKeyValue == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
        } else {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, (String) primaryKeyValue);
        }
        // No match creates the row with its key; a match ends in
        // throwDuplicatePrimaryKeyException, so insert never overwrites a row.
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
        } else {
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        // Cached before the links so a link cycle back to this object finds its row index instead
        // of inserting it again.
        cache.put(object, rowIndex);

        Integer realmGet$workflowStatus = ((com_calvera_inspection_model_realm_InspectionRealmProxyInterface) object).realmGet$workflowStatus();
        // Only non-null values are written; the row was just created, so a skipped column keeps
        // the value a new row starts with.
        if (realmGet$workflowStatus != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.workflowStatusIndex, rowIndex, realmGet$workflowStatus, false);
        }
        // Required primitive columns are written unconditionally, since their getters cannot
        // return null.
        Table.nativeSetBoolean(tableNativePtr, columnInfo.waitingForChecklistsIndex, rowIndex, ((com_calvera_inspection_model_realm_InspectionRealmProxyInterface)object).realmGet$waitingForChecklists(), false);
        String realmGet$title = ((com_calvera_inspection_model_realm_InspectionRealmProxyInterface) object).realmGet$title();
        if (realmGet$title != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.titleIndex, rowIndex, realmGet$title, false);
        }
        Integer realmGet$status = ((com_calvera_inspection_model_realm_InspectionRealmProxyInterface) object).realmGet$status();
        if (realmGet$status != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.statusIndex, rowIndex, realmGet$status, false);
        }
        java.util.Date realmGet$startDate = ((com_calvera_inspection_model_realm_InspectionRealmProxyInterface) object).realmGet$startDate();
        if (realmGet$startDate != null) {
            // Dates are stored as milliseconds taken from getTime.
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.startDateIndex, rowIndex, realmGet$startDate.getTime(), false);
        }
        Integer realmGet$serverId = ((com_calvera_inspection_model_realm_InspectionRealmProxyInterface) object).realmGet$serverId();
        if (realmGet$serverId != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.serverIdIndex, rowIndex, realmGet$serverId, false);
        }
        java.util.Date realmGet$endDate = ((com_calvera_inspection_model_realm_InspectionRealmProxyInterface) object).realmGet$endDate();
        if (realmGet$endDate != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.endDateIndex, rowIndex, realmGet$endDate.getTime(), false);
        }
        java.util.Date realmGet$creationDate = ((com_calvera_inspection_model_realm_InspectionRealmProxyInterface) object).realmGet$creationDate();
        if (realmGet$creationDate != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.creationDateIndex, rowIndex, realmGet$creationDate.getTime(), false);
        }
        Boolean realmGet$waitingForProgress = ((com_calvera_inspection_model_realm_InspectionRealmProxyInterface) object).realmGet$waitingForProgress();
        if (realmGet$waitingForProgress != null) {
            Table.nativeSetBoolean(tableNativePtr, columnInfo.waitingForProgressIndex, rowIndex, realmGet$waitingForProgress, false);
        }

        RealmList<ChecklistDefinition> realmGet$checklistDefinitions = ((com_calvera_inspection_model_realm_InspectionRealmProxyInterface) object).realmGet$checklistDefinitions();
        if (realmGet$checklistDefinitions != null) {
            // The OsList is bound to the new row's list column; each item's row index comes from
            // cache or from a recursive insert of that item, then is appended in source order.
            OsList checklistDefinitionsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.checklistDefinitionsIndex);
            for (ChecklistDefinition checklistDefinitionsItem : realmGet$checklistDefinitions) {
                Long cacheItemIndexchecklistDefinitions = cache.get(checklistDefinitionsItem);
                if (cacheItemIndexchecklistDefinitions == null) {
                    cacheItemIndexchecklistDefinitions = com_calvera_inspection_model_realm_ChecklistDefinitionRealmProxy.insert(realm, checklistDefinitionsItem, cache);
                }
                checklistDefinitionsOsList.addRow(cacheItemIndexchecklistDefinitions);
            }
        }

        InspectionType realmGet$inspectionType = ((com_calvera_inspection_model_realm_InspectionRealmProxyInterface) object).realmGet$inspectionType();
        if (realmGet$inspectionType != null) {
            // A linked object reuses its cached row index or is inserted first, and the link is
            // then pointed at that row.
            Long cacheinspectionType = cache.get(realmGet$inspectionType);
            if (cacheinspectionType == null) {
                cacheinspectionType = com_calvera_inspection_model_realm_InspectionTypeRealmProxy.insert(realm, realmGet$inspectionType, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.inspectionTypeIndex, rowIndex, cacheinspectionType, false);
        }

        Site realmGet$site = ((com_calvera_inspection_model_realm_InspectionRealmProxyInterface) object).realmGet$site();
        if (realmGet$site != null) {
            // Same cache-or-insert rule for the site link.
            Long cachesite = cache.get(realmGet$site);
            if (cachesite == null) {
                cachesite = com_calvera_inspection_model_realm_SiteRealmProxy.insert(realm, realmGet$site, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.siteIndex, rowIndex, cachesite, false);
        }
        // The remaining required columns are written unconditionally like waitingForChecklists.
        Table.nativeSetBoolean(tableNativePtr, columnInfo.completedIndex, rowIndex, ((com_calvera_inspection_model_realm_InspectionRealmProxyInterface)object).realmGet$completed(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isSynchronizedIndex, rowIndex, ((com_calvera_inspection_model_realm_InspectionRealmProxyInterface)object).realmGet$isSynchronized(), false);
        Table.nativeSetDouble(tableNativePtr, columnInfo.progressIndex, rowIndex, ((com_calvera_inspection_model_realm_InspectionRealmProxyInterface)object).realmGet$progress(), false);
        String realmGet$formRecordId = ((com_calvera_inspection_model_realm_InspectionRealmProxyInterface) object).realmGet$formRecordId();
        if (realmGet$formRecordId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.formRecordIdIndex, rowIndex, realmGet$formRecordId, false);
        }
        // Returned so the caller, e.g. a parent's list or link, can point at this row.
        return rowIndex;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(Inspection.class);
        long tableNativePtr = table.getNativePtr();
        InspectionColumnInfo columnInfo = (InspectionColumnInfo) realm.getSchema().getColumnInfo(Inspection.class);
        long pkColumnIndex = columnInfo.idIndex;
        com_calvera_inspection_model_realm_InspectionRealmProxyInterface object = null;
        while (objects.hasNext()) {
            object = (com_calvera_inspection_model_realm_InspectionRealmProxyInterface) objects.next();
            // Elements already in cache, such as the same object appearing twice in the iterator
            // or reached earlier as a link, are skipped.
            if(cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy) {
                RealmObjectProxy proxy = (RealmObjectProxy) object;
                // An element already managed by this realm file only has its existing row index
                // recorded; nothing is written for it.
                if (proxy.realmGet$proxyState().getRealm$realm() != null && AppHelpers.getRealmPath(proxy).equals(realm.getPath())) {
                    ((Map) cache).put(object, proxy.realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
            }
            long rowIndex = Table.NO_MATCH;
            Object primaryKeyValue = object.realmGet$id();
            if (primaryKeyValue == null) {
                rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
            } else {
                rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, (String) primaryKeyValue);
            }
            if (rowIndex == Table.NO_MATCH) {
                rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
            } else {
                // A duplicate key throws here, after earlier elements of the same call have
                // already been written.
                Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
            }
            ((Map) cache).put(object, rowIndex);

            Integer realmGet$workflowStatus = object.realmGet$workflowStatus();
            if (realmGet$workflowStatus != null) {
                Table.nativeSetLong(tableNativePtr, columnInfo.workflowStatusIndex, rowIndex, realmGet$workflowStatus, false);
            }
            // Required columns are written unconditionally, nullable ones only when non-null, as
            // in the single-object insert.
            Table.nativeSetBoolean(tableNativePtr, columnInfo.waitingForChecklistsIndex, rowIndex, object.realmGet$waitingForChecklists(), false);
            String realmGet$title = object.realmGet$title();
            if (realmGet$title != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.titleIndex, rowIndex, realmGet$title, false);
            }
            Integer realmGet$status = object.realmGet$status();
            if (realmGet$status != null) {
                Table.nativeSetLong(tableNativePtr, columnInfo.statusIndex, rowIndex, realmGet$status, false);
            }
            java.util.Date realmGet$startDate = object.realmGet$startDate();
            if (realmGet$startDate != null) {
                Table.nativeSetTimestamp(tableNativePtr, columnInfo.startDateIndex, rowIndex, realmGet$startDate.getTime(), false);
            }
            Integer realmGet$serverId = object.realmGet$serverId();
            if (realmGet$serverId != null) {
                Table.nativeSetLong(tableNativePtr, columnInfo.serverIdIndex, rowIndex, realmGet$serverId, false);
            }
            java.util.Date realmGet$endDate = object.realmGet$endDate();
            if (realmGet$endDate != null) {
                Table.nativeSetTimestamp(tableNativePtr, columnInfo.endDateIndex, rowIndex, realmGet$endDate.getTime(), false);
            }
            java.util.Date realmGet$creationDate = object.realmGet$creationDate();
            if (realmGet$creationDate != null) {
                Table.nativeSetTimestamp(tableNativePtr, columnInfo.creationDateIndex, rowIndex, realmGet$creationDate.getTime(), false);
            }
            Boolean realmGet$waitingForProgress = object.realmGet$waitingForProgress();
            if (realmGet$waitingForProgress != null) {
                Table.nativeSetBoolean(tableNativePtr, columnInfo.waitingForProgressIndex, rowIndex, realmGet$waitingForProgress, false);
            }

            RealmList<ChecklistDefinition> realmGet$checklistDefinitions = object.realmGet$checklistDefinitions();
            if (realmGet$checklistDefinitions != null) {
                // Each list item is resolved through cache or a recursive insert before its row
                // index is appended.
                OsList checklistDefinitionsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.checklistDefinitionsIndex);
                for (ChecklistDefinition checklistDefinitionsItem : realmGet$checklistDefinitions) {
                    Long cacheItemIndexchecklistDefinitions = cache.get(checklistDefinitionsItem);
                    if (cacheItemIndexchecklistDefinitions == null) {
                        cacheItemIndexchecklistDefinitions = com_calvera_inspection_model_realm_ChecklistDefinitionRealmProxy.insert(realm, checklistDefinitionsItem, cache);
                    }
                    checklistDefinitionsOsList.addRow(cacheItemIndexchecklistDefinitions);
                }
            }

            InspectionType realmGet$inspectionType = object.realmGet$inspectionType();
            if (realmGet$inspectionType != null) {
                Long cacheinspectionType = cache.get(realmGet$inspectionType);
                if (cacheinspectionType == null) {
                    cacheinspectionType = com_calvera_inspection_model_realm_InspectionTypeRealmProxy.insert(realm, realmGet$inspectionType, cache);
                }
                // Links are set through the Table wrapper here, with the row index from cache or a
                // recursive insert.
                table.setLink(columnInfo.inspectionTypeIndex, rowIndex, cacheinspectionType, false);
            }

            Site realmGet$site = object.realmGet$site();
            if (realmGet$site != null) {
                Long cachesite = cache.get(realmGet$site);
                if (cachesite == null) {
                    cachesite = com_calvera_inspection_model_realm_SiteRealmProxy.insert(realm, realmGet$site, cache);
                }
                table.setLink(columnInfo.siteIndex, rowIndex, cachesite, false);
            }
            // The required columns after the links are written for every element.
            Table.nativeSetBoolean(tableNativePtr, columnInfo.completedIndex, rowIndex, object.realmGet$completed(), false);
            Table.nativeSetBoolean(tableNativePtr, columnInfo.isSynchronizedIndex, rowIndex, object.realmGet$isSynchronized(), false);
            Table.nativeSetDouble(tableNativePtr, columnInfo.progressIndex, rowIndex, object.realmGet$progress(), false);
            String realmGet$formRecordId = object.realmGet$formRecordId();
            if (realmGet$formRecordId != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.formRecordIdIndex, rowIndex, realmGet$formRecordId, false);
            }
        }
    }

    /**
     * Like insert, except that an existing row with the same primary key is reused and
     * overwritten, so every column is written, nulls included.
     */
    public static long insertOrUpdate(Realm realm, Inspection object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.realmGet$proxyState().getRealm$realm() != null && AppHelpers.getRealmPath(proxy).equals(realm.getPath())) {
                return AppHelpers.getRowIndex(proxy);
            }
        }
        Table table = realm.getTable(Inspection.class);
        long tableNativePtr = table.getNativePtr();
        InspectionColumnInfo columnInfo = (InspectionColumnInfo) realm.getSchema().getColumnInfo(Inspection.class);
        long pkColumnIndex = columnInfo.idIndex;
        long rowIndex = Table.NO_MATCH;
        Object primaryKeyValue = ((com_calvera_inspection_model_realm_InspectionRealmProxyInterface) object).realmGet$id();
        if (primaryKeyValue == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
        } else {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, (String) primaryKeyValue);
        }
        // No duplicate check: a found row is simply reused and its values replaced below.
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
        }
        cache.put(object, rowIndex);

        Integer realmGet$workflowStatus = ((com_calvera_inspection_model_realm_InspectionRealmProxyInterface) object).realmGet$workflowStatus();
        if (realmGet$workflowStatus != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.workflowStatusIndex, rowIndex, realmGet$workflowStatus, false);
        } else {
            // The row may already hold an older value, so null is written explicitly instead of
            // skipped as insert does.
            Table.nativeSetNull(tableNativePtr, columnInfo.workflowStatusIndex, rowIndex, false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.waitingForChecklistsIndex, rowIndex, ((com_calvera_inspection_model_realm_InspectionRealmProxyInterface)object).realmGet$waitingForChecklists(), false);
        String realmGet$title = ((com_calvera_inspection_model_realm_InspectionRealmProxyInterface) object).realmGet$title();
        if (realmGet$title != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.titleIndex, rowIndex, realmGet$title, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.titleIndex, rowIndex, false);
        }
        Integer realmGet$status = ((com_calvera_inspection_model_realm_InspectionRealmProxyInterface) object).realmGet$status();
        if (realmGet$status != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.statusIndex, rowIndex, realmGet$status, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.statusIndex, rowIndex, false);
        }
        java.util.Date realmGet$startDate = ((com_calvera_inspection_model_realm_InspectionRealmProxyInterface) object).realmGet$startDate();
        if (realmGet$startDate != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.startDateIndex, rowIndex, realmGet$startDate.getTime(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.startDateIndex, rowIndex, false);
        }
        Integer realmGet$serverId = ((com_calvera_inspection_model_realm_InspectionRealmProxyInterface) object).realmGet$serverId();
        if (realmGet$serverId != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.serverIdIndex, rowIndex, realmGet$serverId, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.serverIdIndex, rowIndex, false);
        }
        java.util.Date realmGet$endDate = ((com_calvera_inspection_model_realm_InspectionRealmProxyInterface) object).realmGet$endDate();
        if (realmGet$endDate != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.endDateIndex, rowIndex, realmGet$endDate.getTime(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.endDateIndex, rowIndex, false);
        }
        java.util.Date realmGet$creationDate = ((com_calvera_inspection_model_realm_InspectionRealmProxyInterface) object).realmGet$creationDate();
        if (realmGet$creationDate != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.creationDateIndex, rowIndex, realmGet$creationDate.getTime(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.creationDateIndex, rowIndex, false);
        }
        Boolean realmGet$waitingForProgress = ((com_calvera_inspection_model_realm_InspectionRealmProxyInterface) object).realmGet$waitingForProgress();
        if (realmGet$waitingForProgress != null) {
            Table.nativeSetBoolean(tableNativePtr, columnInfo.waitingForProgressIndex, rowIndex, realmGet$waitingForProgress, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.waitingForProgressIndex, rowIndex, false);
        }

        // A null source list ends in the else branch, which removes every entry and adds nothing,
        // leaving the stored list empty.
        OsList checklistDefinitionsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.checklistDefinitionsIndex);
        RealmList<ChecklistDefinition> realmGet$checklistDefinitions = ((com_calvera_inspection_model_realm_InspectionRealmProxyInterface) object).realmGet$checklistDefinitions();
        if (realmGet$checklistDefinitions != null && realmGet$checklistDefinitions.size() == checklistDefinitionsOsList.size()) {
            // lists of equal length are overwritten element by element
            int objects = realmGet$checklistDefinitions.size();
            for (int i = 0; i < objects; ) {
                ChecklistDefinition checklistDefinitionsItem = realmGet$checklistDefinitions.get(i);
                Long cacheItemIndexchecklistDefinitions = cache.get(checklistDefinitionsItem);
                // The loop counter advances only by the value setRowAndAdvance returns; the row
                // index written for slot i comes from cache or from a recursive insertOrUpdate of
                // that item.
                i = AppHelpers.setRowAndAdvance(cacheItemIndexchecklistDefinitions == null
                        ? Long.valueOf(com_calvera_inspection_model_realm_ChecklistDefinitionRealmProxy.insertOrUpdate(realm, checklistDefinitionsItem, cache))
                        : cacheItemIndexchecklistDefinitions, checklistDefinitionsOsList, i, i, 1);
            }
        } else {
            // Different lengths: all stored entries are dropped, then each item's row index is
            // appended in source order.
            checklistDefinitionsOsList.removeAll();
            if (realmGet$checklistDefinitions != null) {
                for (ChecklistDefinition checklistDefinitionsItem : realmGet$checklistDefinitions) {
                    Long cacheItemIndexchecklistDefinitions = cache.get(checklistDefinitionsItem);
                    if (cacheItemIndexchecklistDefinitions == null) {
                        cacheItemIndexchecklistDefinitions = com_calvera_inspection_model_realm_ChecklistDefinitionRealmProxy.insertOrUpdate(realm, checklistDefinitionsItem, cache);
                    }
                    checklistDefinitionsOsList.addRow(cacheItemIndexchecklistDefinitions);
                }
            }
        }

        InspectionType realmGet$inspectionType = ((com_calvera_inspection_model_realm_InspectionRealmProxyInterface) object).realmGet$inspectionType();
        if (realmGet$inspectionType != null) {
            Long cacheinspectionType = cache.get(realmGet$inspectionType);
            if (cacheinspectionType == null) {
                cacheinspectionType = com_calvera_inspection_model_realm_InspectionTypeRealmProxy.insertOrUpdate(realm, realmGet$inspectionType, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.inspectionTypeIndex, rowIndex, cacheinspectionType, false);
        } else {
            // A null link in the source clears any link the existing row had.
            Table.nativeNullifyLink(tableNativePtr, columnInfo.inspectionTypeIndex, rowIndex);
        }

        Site realmGet$site = ((com_calvera_inspection_model_realm_InspectionRealmProxyInterface) object).realmGet$site();
        if (realmGet$site != null) {
            Long cachesite = cache.get(realmGet$site);
            if (cachesite == null) {
                cachesite = com_calvera_inspection_model_realm_SiteRealmProxy.insertOrUpdate(realm, realmGet$site, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.siteIndex, rowIndex, cachesite, false);
        } else {
            // Same clearing rule for the site link.
            Table.nativeNullifyLink(tableNativePtr, columnInfo.siteIndex, rowIndex);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.completedIndex, rowIndex, ((com_calvera_inspection_model_realm_InspectionRealmProxyInterface)object).realmGet$completed(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isSynchronizedIndex, rowIndex, ((com_calvera_inspection_model_realm_InspectionRealmProxyInterface)object).realmGet$isSynchronized(), false);
        Table.nativeSetDouble(tableNativePtr, columnInfo.progressIndex, rowIndex, ((com_calvera_inspection_model_realm_InspectionRealmProxyInterface)object).realmGet$progress(), false);
        String realmGet$formRecordId = ((com_calvera_inspection_model_realm_InspectionRealmProxyInterface) object).realmGet$formRecordId();
        if (realmGet$formRecordId != null) {
            // formRecordId is overwritten or nulled like the other nullable columns.
            Table.nativeSetString(tableNativePtr, columnInfo.formRecordIdIndex, rowIndex, realmGet$formRecordId, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.formRecordIdIndex, rowIndex, false);
        }
        // Returns the row that now holds the object's values, whether it existed before or was
        // created here.
        return rowIndex;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(Inspection.class);
        long tableNativePtr = table.getNativePtr();
        InspectionColumnInfo columnInfo = (InspectionColumnInfo) realm.getSchema().getColumnInfo(Inspection.class);
        long pkColumnIndex = columnInfo.idIndex;
        com_calvera_inspection_model_realm_InspectionRealmProxyInterface object = null;
        while (objects.hasNext()) {
            object = (com_calvera_inspection_model_realm_InspectionRealmProxyInterface) objects.next();
            if(cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy) {
                RealmObjectProxy proxy = (RealmObjectProxy) object;
                if (proxy.realmGet$proxyState().getRealm$realm() != null && AppHelpers.getRealmPath(proxy).equals(realm.getPath())) {
                    ((Map) cache).put(object, proxy.realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
            }
            long rowIndex = Table.NO_MATCH;
            Object primaryKeyValue = object.realmGet$id();
            if (primaryKeyValue == null) {
                rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
            } else {
                rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, (String) primaryKeyValue);
            }
            // A found row is reused, so a batch holding two unmanaged objects with the same id
            // leaves the later one's values in that row.
            if (rowIndex == Table.NO_MATCH) {
                rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
            }
            ((Map) cache).put(object, rowIndex);

            Integer realmGet$workflowStatus = object.realmGet$workflowStatus();
            if (realmGet$workflowStatus != null) {
                Table.nativeSetLong(tableNativePtr, columnInfo.workflowStatusIndex, rowIndex, realmGet$workflowStatus, false);
            } else {
                // Nulls are written explicitly for each element, as in the single-object
                // insertOrUpdate.
                Table.nativeSetNull(tableNativePtr, columnInfo.workflowStatusIndex, rowIndex, false);
            }
            Table.nativeSetBoolean(tableNativePtr, columnInfo.waitingForChecklistsIndex, rowIndex, object.realmGet$waitingForChecklists(), false);
            String realmGet$title = object.realmGet$title();
            if (realmGet$title != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.titleIndex, rowIndex, realmGet$title, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.titleIndex, rowIndex, false);
            }
            Integer realmGet$status = object.realmGet$status();
            if (realmGet$status != null) {
                Table.nativeSetLong(tableNativePtr, columnInfo.statusIndex, rowIndex, realmGet$status, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.statusIndex, rowIndex, false);
            }
            java.util.Date realmGet$startDate = object.realmGet$startDate();
            if (realmGet$startDate != null) {
                Table.nativeSetTimestamp(tableNativePtr, columnInfo.startDateIndex, rowIndex, realmGet$startDate.getTime(), false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.startDateIndex, rowIndex, false);
            }
            Integer realmGet$serverId = object.realmGet$serverId();
            if (realmGet$serverId != null) {
                Table.nativeSetLong(tableNativePtr, columnInfo.serverIdIndex, rowIndex, realmGet$serverId, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.serverIdIndex, rowIndex, false);
            }
            java.util.Date realmGet$endDate = object.realmGet$endDate();
            if (realmGet$endDate != null) {
                Table.nativeSetTimestamp(tableNativePtr, columnInfo.endDateIndex, rowIndex, realmGet$endDate.getTime(), false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.endDateIndex, rowIndex, false);
            }
            java.util.Date realmGet$creationDate = object.realmGet$creationDate();
            if (realmGet$creationDate != null) {
                Table.nativeSetTimestamp(tableNativePtr, columnInfo.creationDateIndex, rowIndex, realmGet$creationDate.getTime(), false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.creationDateIndex, rowIndex, false);
            }
            Boolean realmGet$waitingForProgress = object.realmGet$waitingForProgress();
            if (realmGet$waitingForProgress != null) {
                Table.nativeSetBoolean(tableNativePtr, columnInfo.waitingForProgressIndex, rowIndex, realmGet$waitingForProgress, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.waitingForProgressIndex, rowIndex, false);
            }

            // The list column is rebound for every element because each element has its own row.
            OsList checklistDefinitionsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.checklistDefinitionsIndex);
            RealmList<ChecklistDefinition> realmGet$checklistDefinitions = object.realmGet$checklistDefinitions();
            if (realmGet$checklistDefinitions != null && realmGet$checklistDefinitions.size() == checklistDefinitionsOsList.size()) {
                // lists of equal length are overwritten element by element
                int size = realmGet$checklistDefinitions.size();
                for (int i = 0; i < size; ) {
                    ChecklistDefinition checklistDefinitionsItem = realmGet$checklistDefinitions.get(i);
                    Long cacheItemIndexchecklistDefinitions = cache.get(checklistDefinitionsItem);
                    // Same counter rule as the single-object form: the index advances only by the
                    // returned value.
                    i = AppHelpers.setRowAndAdvance(cacheItemIndexchecklistDefinitions == null
                            ? Long.valueOf(com_calvera_inspection_model_realm_ChecklistDefinitionRealmProxy.insertOrUpdate(realm, checklistDefinitionsItem, cache))
                            : cacheItemIndexchecklistDefinitions, checklistDefinitionsOsList, i, i, 1);
                }
            } else {
                checklistDefinitionsOsList.removeAll();
                if (realmGet$checklistDefinitions != null) {
                    for (ChecklistDefinition checklistDefinitionsItem : realmGet$checklistDefinitions) {
                        Long cacheItemIndexchecklistDefinitions = cache.get(checklistDefinitionsItem);
                        if (cacheItemIndexchecklistDefinitions == null) {
                            cacheItemIndexchecklistDefinitions = com_calvera_inspection_model_realm_ChecklistDefinitionRealmProxy.insertOrUpdate(realm, checklistDefinitionsItem, cache);
                        }
                        checklistDefinitionsOsList.addRow(cacheItemIndexchecklistDefinitions);
                    }
                }
            }

            InspectionType realmGet$inspectionType = object.realmGet$inspectionType();
            if (realmGet$inspectionType != null) {
                Long cacheinspectionType = cache.get(realmGet$inspectionType);
                if (cacheinspectionType == null) {
                    cacheinspectionType = com_calvera_inspection_model_realm_InspectionTypeRealmProxy.insertOrUpdate(realm, realmGet$inspectionType, cache);
                }
                Table.nativeSetLink(tableNativePtr, columnInfo.inspectionTypeIndex, rowIndex, cacheinspectionType, false);
            } else {
                // A null link in the source clears the stored link for this element's row.
                Table.nativeNullifyLink(tableNativePtr, columnInfo.inspectionTypeIndex, rowIndex);
            }

            Site realmGet$site = object.realmGet$site();
            if (realmGet$site != null) {
                Long cachesite = cache.get(realmGet$site);
                if (cachesite == null) {
                    cachesite = com_calvera_inspection_model_realm_SiteRealmProxy.insertOrUpdate(realm, realmGet$site, cache);
                }
                Table.nativeSetLink(tableNativePtr, columnInfo.siteIndex, rowIndex, cachesite, false);
            } else {
                Table.nativeNullifyLink(tableNativePtr, columnInfo.siteIndex, rowIndex);
            }
            Table.nativeSetBoolean(tableNativePtr, columnInfo.completedIndex, rowIndex, object.realmGet$completed(), false);
            Table.nativeSetBoolean(tableNativePtr, columnInfo.isSynchronizedIndex, rowIndex, object.realmGet$isSynchronized(), false);
            Table.nativeSetDouble(tableNativePtr, columnInfo.progressIndex, rowIndex, object.realmGet$progress(), false);
            String realmGet$formRecordId = object.realmGet$formRecordId();
            if (realmGet$formRecordId != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.formRecordIdIndex, rowIndex, realmGet$formRecordId, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.formRecordIdIndex, rowIndex, false);
            }
        }
    }

    /**
     * Builds an unmanaged Inspection from a managed one, following links up to maxDepth levels;
     * the cache maps each managed object to its copy and the shallowest depth it was copied at.
     */
    public static Inspection createDetachedCopy(Inspection realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // Beyond the depth limit, or for a null source, the result is null, which the caller
        // stores as an empty link or list item.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        Inspection unmanagedObject;
        // A first visit creates the copy and caches it before any link is followed, so link cycles
        // come back to this same copy.
        if (cachedObject == null) {
            unmanagedObject = new Inspection();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // an earlier copy made at the same or a shallower depth is reused
            if (currentDepth >= cachedObject.minDepth) {
                return (Inspection) cachedObject.object;
            }
            // A copy made at a deeper level before is reused and refilled from this shallower
            // depth, so links cut off earlier are now followed further. Example: maxDepth 2,
            // object first reached at depth 2 with its list set to null; reached again at depth 1
            // it is refilled and its list items copied at depth 2.
            unmanagedObject = (Inspection) cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        com_calvera_inspection_model_realm_InspectionRealmProxyInterface unmanagedCopy = (com_calvera_inspection_model_realm_InspectionRealmProxyInterface) unmanagedObject;
        com_calvera_inspection_model_realm_InspectionRealmProxyInterface realmSource = (com_calvera_inspection_model_realm_InspectionRealmProxyInterface) realmObject;
        // Scalar values are copied through the unmanaged object's own setters.
        unmanagedCopy.realmSet$id(realmSource.realmGet$id());
        unmanagedCopy.realmSet$workflowStatus(realmSource.realmGet$workflowStatus());
        unmanagedCopy.realmSet$waitingForChecklists(realmSource.realmGet$waitingForChecklists());
        unmanagedCopy.realmSet$title(realmSource.realmGet$title());
        unmanagedCopy.realmSet$status(realmSource.realmGet$status());
        unmanagedCopy.realmSet$startDate(realmSource.realmGet$startDate());
        unmanagedCopy.realmSet$serverId(realmSource.realmGet$serverId());
        unmanagedCopy.realmSet$endDate(realmSource.realmGet$endDate());
        unmanagedCopy.realmSet$creationDate(realmSource.realmGet$creationDate());
        unmanagedCopy.realmSet$waitingForProgress(realmSource.realmGet$waitingForProgress());

        // At the depth limit the list is set to null rather than to an empty list; below it each
        // element is copied at currentDepth + 1. Example with maxDepth 0: the Inspection is copied
        // with a null list.
        if (currentDepth == maxDepth) {
            unmanagedCopy.realmSet$checklistDefinitions(null);
        } else {
            RealmList<ChecklistDefinition> managedchecklistDefinitionsList = realmSource.realmGet$checklistDefinitions();
            RealmList<ChecklistDefinition> unmanagedchecklistDefinitionsList = new RealmList<ChecklistDefinition>();
            // The list is attached before it is filled, so the copy already holds it while
            // elements are being copied.
            unmanagedCopy.realmSet$checklistDefinitions(unmanagedchecklistDefinitionsList);
            int nextDepth = currentDepth + 1;
            int size = managedchecklistDefinitionsList.size();
            for (int i = 0; i < size; i++) {
                ChecklistDefinition item = com_calvera_inspection_model_realm_ChecklistDefinitionRealmProxy.createDetachedCopy(managedchecklistDefinitionsList.get(i), nextDepth, maxDepth, cache);
                unmanagedchecklistDefinitionsList.add(item);
            }
        }

        // Linked objects are copied one level deeper; the callee receives the depth and limit and
        // applies them itself.
        unmanagedCopy.realmSet$inspectionType(com_calvera_inspection_model_realm_InspectionTypeRealmProxy.createDetachedCopy(realmSource.realmGet$inspectionType(), currentDepth + 1, maxDepth, cache));
        unmanagedCopy.realmSet$site(com_calvera_inspection_model_realm_SiteRealmProxy.createDetachedCopy(realmSource.realmGet$site(), currentDepth + 1, maxDepth, cache));
        unmanagedCopy.realmSet$completed(realmSource.realmGet$completed());
        unmanagedCopy.realmSet$isSynchronized(realmSource.realmGet$isSynchronized());
        unmanagedCopy.realmSet$progress(realmSource.realmGet$progress());
        unmanagedCopy.realmSet$formRecordId(realmSource.realmGet$formRecordId());

        // The same unmanaged object is returned for every later hit in cache at the same or a
        // deeper depth.
        return unmanagedObject;
    }

    /**
     * The context must be set before construction because realm$injectObjectContext reads realm,
     * row and column info from it, and it is cleared right after so the next construction does not
     * pick it up.
     */
    private static com_calvera_inspection_model_realm_InspectionRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(Inspection.class), false, Collections.<String>emptyList());
        io.realm.com_calvera_inspection_model_realm_InspectionRealmProxy obj = new io.realm.com_calvera_inspection_model_realm_InspectionRealmProxy();
        objectContext.clear();
        return obj;
    }

    /**
     * Overwrites the existing row with all values of newObject in one builder write, links
     * included, and returns the proxy that was passed in.
     */
    public static Inspection update(Realm realm, InspectionColumnInfo columnInfo, Inspection realmObject, Inspection newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        com_calvera_inspection_model_realm_InspectionRealmProxyInterface realmObjectSource = (com_calvera_inspection_model_realm_InspectionRealmProxyInterface) newObject;
        Table table = realm.getTable(Inspection.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndexValue, flags);

        // Every scalar column is added, nulls included, so each column is set from newObject
        // rather than kept from the old row.
        builder.addString(columnInfo.idIndex, realmObjectSource.realmGet$id());
        builder.addInteger(columnInfo.workflowStatusIndex, realmObjectSource.realmGet$workflowStatus());
        builder.addBoolean(columnInfo.waitingForChecklistsIndex, realmObjectSource.realmGet$waitingForChecklists());
        builder.addString(columnInfo.titleIndex, realmObjectSource.realmGet$title());
        builder.addInteger(columnInfo.statusIndex, realmObjectSource.realmGet$status());
        builder.addDate(columnInfo.startDateIndex, realmObjectSource.realmGet$startDate());
        builder.addInteger(columnInfo.serverIdIndex, realmObjectSource.realmGet$serverId());
        builder.addDate(columnInfo.endDateIndex, realmObjectSource.realmGet$endDate());
        builder.addDate(columnInfo.creationDateIndex, realmObjectSource.realmGet$creationDate());
        builder.addBoolean(columnInfo.waitingForProgressIndex, realmObjectSource.realmGet$waitingForProgress());

        // Items come from cache or from ChecklistDefinition's copyOrUpdate with update forced to
        // true, so nested objects with known keys are merged too.
        RealmList<ChecklistDefinition> checklistDefinitionsList = realmObjectSource.realmGet$checklistDefinitions();
        if (checklistDefinitionsList != null) {
            RealmList<ChecklistDefinition> checklistDefinitionsRealmList = new RealmList<ChecklistDefinition>();
            for (int i = 0; i < checklistDefinitionsList.size(); i++) {
                ChecklistDefinition checklistDefinitionsItem = checklistDefinitionsList.get(i);
                ChecklistDefinition cachechecklistDefinitions = (ChecklistDefinition) cache.get(checklistDefinitionsItem);
                if (cachechecklistDefinitions != null) {
                    checklistDefinitionsRealmList.add(cachechecklistDefinitions);
                } else {
                    checklistDefinitionsRealmList.add(com_calvera_inspection_model_realm_ChecklistDefinitionRealmProxy.copyOrUpdate(realm, (com_calvera_inspection_model_realm_ChecklistDefinitionRealmProxy.ChecklistDefinitionColumnInfo) realm.getSchema().getColumnInfo(ChecklistDefinition.class), checklistDefinitionsItem, true, cache, flags));
                }
            }
            builder.addObjectList(columnInfo.checklistDefinitionsIndex, checklistDefinitionsRealmList);
        } else {
            // A null source list is stored as an empty list, clearing the row's existing entries.
            builder.addObjectList(columnInfo.checklistDefinitionsIndex, new RealmList<ChecklistDefinition>());
        }

        InspectionType inspectionTypeObj = realmObjectSource.realmGet$inspectionType();
        if (inspectionTypeObj == null) {
            // A null link is written as null, clearing the row's existing link.
            builder.addNull(columnInfo.inspectionTypeIndex);
        } else {
            InspectionType cacheinspectionType = (InspectionType) cache.get(inspectionTypeObj);
            if (cacheinspectionType != null) {
                builder.addObject(columnInfo.inspectionTypeIndex, cacheinspectionType);
            } else {
                // update is forced to true for the nested InspectionType, whatever the caller
                // passed to copyOrUpdate.
                builder.addObject(columnInfo.inspectionTypeIndex, com_calvera_inspection_model_realm_InspectionTypeRealmProxy.copyOrUpdate(realm, (com_calvera_inspection_model_realm_InspectionTypeRealmProxy.InspectionTypeColumnInfo) realm.getSchema().getColumnInfo(InspectionType.class), inspectionTypeObj, true, cache, flags));
            }
        }

        Site siteObj = realmObjectSource.realmGet$site();
        if (siteObj == null) {
            builder.addNull(columnInfo.siteIndex);
        } else {
            Site cachesite = (Site) cache.get(siteObj);
            if (cachesite != null) {
                builder.addObject(columnInfo.siteIndex, cachesite);
            } else {
                // Same forced update for the nested Site.
                builder.addObject(columnInfo.siteIndex, com_calvera_inspection_model_realm_SiteRealmProxy.copyOrUpdate(realm, (com_calvera_inspection_model_realm_SiteRealmProxy.SiteColumnInfo) realm.getSchema().getColumnInfo(Site.class), siteObj, true, cache, flags));
            }
        }

        builder.addBoolean(columnInfo.completedIndex, realmObjectSource.realmGet$completed());
        builder.addBoolean(columnInfo.isSynchronizedIndex, realmObjectSource.realmGet$isSynchronized());
        builder.addDouble(columnInfo.progressIndex, realmObjectSource.realmGet$progress());
        builder.addString(columnInfo.formRecordIdIndex, realmObjectSource.realmGet$formRecordId());

        // The values collected above reach the existing row only here.
        builder.updateExistingObject();
        // realmObject is the proxy bound to the updated row, so it now reads the new values.
        return realmObject;
    }

    @Override
    public int hashCode() {
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = AppHelpers.getTableName(proxyState);
        long rowIndex = proxyState.getRow$realm().getIndex();

        int result = 17;
        // A null path or table name contributes 0 instead of failing.
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        com_calvera_inspection_model_realm_InspectionRealmProxy aInspection = (com_calvera_inspection_model_realm_InspectionRealmProxy)o;

        String path = proxyState.getRealm$realm().getPath();
        String otherPath = aInspection.proxyState.getRealm$realm().getPath();
        // Null-safe comparison: two null paths count as equal, one null path does not.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = AppHelpers.getTableName(proxyState);
        String otherTableName = AppHelpers.getTableName(aInspection.proxyState);
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // With path and table equal, the row index alone decides.
        return proxyState.getRow$realm().getIndex() == aInspection.proxyState.getRow$realm().getIndex();
    }

    @Override
    public String toString() {
        // An object whose row was deleted or whose realm was closed prints a fixed text instead of
        // reading columns.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = AppHelpers.newStringBuilder("Inspection = proxy[", "{id:");
        AppHelpers.appendString(stringBuilder, realmGet$id() != null ? realmGet$id() : "null", "}", ",", "{workflowStatus:");
        AppHelpers.appendValue(stringBuilder, realmGet$workflowStatus() != null ? realmGet$workflowStatus() : "null", "}", ",", "{waitingForChecklists:");
        stringBuilder.append(realmGet$waitingForChecklists());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{title:");
        AppHelpers.appendString(stringBuilder, realmGet$title() != null ? realmGet$title() : "null", "}", ",", "{status:");
        AppHelpers.appendValue(stringBuilder, realmGet$status() != null ? realmGet$status() : "null", "}", ",", "{startDate:");
        AppHelpers.appendValue(stringBuilder, realmGet$startDate() != null ? realmGet$startDate() : "null", "}", ",", "{serverId:");
        AppHelpers.appendValue(stringBuilder, realmGet$serverId() != null ? realmGet$serverId() : "null", "}", ",", "{endDate:");
        AppHelpers.appendValue(stringBuilder, realmGet$endDate() != null ? realmGet$endDate() : "null", "}", ",", "{creationDate:");
        AppHelpers.appendValue(stringBuilder, realmGet$creationDate() != null ? realmGet$creationDate() : "null", "}", ",", "{waitingForProgress:");
        AppHelpers.appendValue(stringBuilder, realmGet$waitingForProgress() != null ? realmGet$waitingForProgress() : "null", "}", ",", "{checklistDefinitions:");
        // The list is shown only by its size, e.g. RealmList<ChecklistDefinition>[3], and links
        // only by class name, so printing never walks linked objects.
        stringBuilder.append("RealmList<ChecklistDefinition>[");
        stringBuilder.append(realmGet$checklistDefinitions().size());
        stringBuilder.append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{inspectionType:");
        AppHelpers.appendString(stringBuilder, realmGet$inspectionType() != null ? "InspectionType" : "null", "}", ",", "{site:");
        AppHelpers.appendString(stringBuilder, realmGet$site() != null ? "Site" : "null", "}", ",", "{completed:");
        // The remaining columns are read in schema order and the text is closed by
        // AppHelpers.appendAndBuild.
        return AppHelpers.appendAndBuild(stringBuilder.append(realmGet$completed()).append("}").append(",").append("{isSynchronized:")
                .append(realmGet$isSynchronized()).append("}").append(",").append("{progress:")
                .append(realmGet$progress()).append("}").append(",").append("{formRecordId:"),
                realmGet$formRecordId() != null ? realmGet$formRecordId() : "null", "}", "]");
    }
}
