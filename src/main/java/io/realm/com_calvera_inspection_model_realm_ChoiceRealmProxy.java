/*
 * Maps a Choice to a row of the "Choice" table so that field reads and writes go straight to the
 * stored row rather than to Java fields. ChoiceColumnInfo resolves each property's column index
 * once per schema, and each proxy keeps it alongside a ProxyState that holds the realm and the
 * row. A proxy gets both from a thread-local object context: static helpers call
 * objectContext.set, construct the proxy, then clear the context. The static side imports Choice
 * objects from a JSONObject or a JsonReader, copies or updates unmanaged objects into a realm,
 * bulk-inserts through native table calls, and makes unmanaged detached copies. The link to
 * QuestionDefinition is always handed on to the matching QuestionDefinition proxy methods, sharing
 * the same identity cache.
 */
package io.realm;

import app.realm.proxy.AppHelpers;

import android.annotation.TargetApi;
import android.util.JsonReader;
import android.util.JsonToken;

import com.calvera.inspection.model.realm.Choice;
import com.calvera.inspection.model.realm.QuestionDefinition;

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
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stands in for a managed Choice: every realmGet$/realmSet$ override reads or writes the bound row
 * through proxyState, so the inherited Choice fields are not used while an object is managed.
 */
public class com_calvera_inspection_model_realm_ChoiceRealmProxy extends Choice
    implements RealmObjectProxy, com_calvera_inspection_model_realm_ChoiceRealmProxyInterface {

    /**
     * Holds the column index of each of the nine Choice properties, looked up by name in the realm
     * schema, so accessors never look up columns by name again.
     */
    public static final class ChoiceColumnInfo extends ColumnInfo {
        public long serverIdIndex;
        public long commentIndex;
        public long observationIndex;
        public long orderIndex;
        public long solvedIndex;
        public long conditionedQuestionDefinitionsIndex;
        public long questionDefinitionIndex;
        public long nameIndex;
        public long checkedIndex;
        /**
         * Highest column index reported by the schema; copy and update pass it to OsObjectBuilder
         * so the builder can size its buffer of values for one row.
         */
        public long maxColumnIndexValue;

        public ChoiceColumnInfo(OsSchemaInfo schemaInfo) {
            // Nine is the number of properties registered below with addColumnDetails.
            super(9);
            // The "Choice" schema is the one declared by createExpectedObjectSchemaInfo; each
            // index is found by the property's name, so the order of these calls does not have to
            // match the column order.
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("Choice");
            this.serverIdIndex = addColumnDetails("serverId", "serverId", objectSchemaInfo);
            this.commentIndex = addColumnDetails("comment", "comment", objectSchemaInfo);
            this.observationIndex = addColumnDetails("observation", "observation", objectSchemaInfo);
            this.orderIndex = addColumnDetails("order", "order", objectSchemaInfo);
            this.solvedIndex = addColumnDetails("solved", "solved", objectSchemaInfo);
            this.conditionedQuestionDefinitionsIndex = addColumnDetails("conditionedQuestionDefinitions", "conditionedQuestionDefinitions", objectSchemaInfo);
            this.questionDefinitionIndex = addColumnDetails("questionDefinition", "questionDefinition", objectSchemaInfo);
            this.nameIndex = addColumnDetails("name", "name", objectSchemaInfo);
            this.checkedIndex = addColumnDetails("checked", "checked", objectSchemaInfo);
            this.maxColumnIndexValue = objectSchemaInfo.getMaxColumnIndex();
        }

        /**
         * Builds a copy of an existing ColumnInfo. The superclass constructor copies the shared
         * state, and copy(src, this) then fills in the Choice-specific indices.
         */
        public ChoiceColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        @Override
        public final ColumnInfo copy(boolean mutable) {
            // Lets the base class duplicate this info as mutable or frozen without knowing the
            // concrete type.
            return new ChoiceColumnInfo(this, mutable);
        }

        @Override
        public final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final ChoiceColumnInfo src = (ChoiceColumnInfo) rawSrc;
            final ChoiceColumnInfo dst = (ChoiceColumnInfo) rawDst;
            dst.serverIdIndex = src.serverIdIndex;
            dst.commentIndex = src.commentIndex;
            dst.observationIndex = src.observationIndex;
            dst.orderIndex = src.orderIndex;
            dst.solvedIndex = src.solvedIndex;
            dst.conditionedQuestionDefinitionsIndex = src.conditionedQuestionDefinitionsIndex;
            dst.questionDefinitionIndex = src.questionDefinitionIndex;
            dst.nameIndex = src.nameIndex;
            dst.checkedIndex = src.checkedIndex;
            dst.maxColumnIndexValue = src.maxColumnIndexValue;
        }
    }

    /**
     * Built once, when the class loads, and returned by getExpectedObjectSchemaInfo, so each
     * caller shares one schema description.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Injected from the object context; it must be the ChoiceColumnInfo of the realm that owns the
     * row, because each accessor indexes the row with it.
     */
    private ChoiceColumnInfo columnInfo;
    /**
     * Holds the owning realm, the bound row, the construction flag, the accept-default flag and
     * the excluded field names. It is null until realm$injectObjectContext runs.
     */
    private ProxyState<Choice> proxyState;
    /**
     * Lazily created wrapper around the native integer list. It is kept after the first read so
     * that later reads return the same RealmList instance.
     */
    private RealmList<Integer> conditionedQuestionDefinitionsRealmList;

    /**
     * The constructor expects proxyState to have been injected already, during construction, from
     * a context set up by the caller. Marking construction as finished here makes later setter
     * calls write to the row directly instead of taking the default-value path.
     */
    public com_calvera_inspection_model_realm_ChoiceRealmProxy() {
        proxyState.setConstructionFinished();
    }

    /**
     * Reads the realm, row, column info and flags from the thread-local context that the static
     * factories fill just before they call new. Returning early when proxyState is already set
     * keeps a second call from rebinding the proxy to another row.
     */
    @Override
    public void realm$injectObjectContext() {
        if (this.proxyState != null) {
            return;
        }
        // The context is per thread, so a proxy can only be bound to data prepared on the thread
        // that constructs it.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (ChoiceColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<Choice>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    @Override
    @SuppressWarnings("cast")
    public Integer realmGet$serverId() {
        // checkIfValid throws when the realm is closed or used from the wrong thread, before any
        // native row access.
        proxyState.getRealm$realm().checkIfValid();
        // serverId is a nullable integer column, so null is checked for first; otherwise the
        // stored long is narrowed to int. A stored value above Integer.MAX_VALUE would wrap, but
        // values written through this class start out as Integer.
        if (proxyState.getRow$realm().isNull(columnInfo.serverIdIndex)) {
            return null;
        }
        return (int) proxyState.getRow$realm().getLong(columnInfo.serverIdIndex);
    }

    @Override
    public void realmSet$serverId(Integer value) {
        // The primary key can only be set while the object is being built, and even then the value
        // is dropped, because the row was already created with its key. After construction any
        // call throws, so serverId can never change on a managed object.
        if (proxyState.isUnderConstruction()) {
            return;
        }
        throw AppHelpers.createPrimaryKeyException(proxyState, "Primary key field 'serverId' cannot be changed after object was created.");
    }

    @Override
    @SuppressWarnings("cast")
    public Integer realmGet$comment() {
        proxyState.getRealm$realm().checkIfValid();
        // Same null-then-narrow read as serverId: comment is a nullable integer column, so an
        // unset value comes back as null rather than 0.
        if (proxyState.getRow$realm().isNull(columnInfo.commentIndex)) {
            return null;
        }
        return (int) proxyState.getRow$realm().getLong(columnInfo.commentIndex);
    }

    @Override
    public void realmSet$comment(Integer value) {
        // While under construction, values reach the row only when the context accepts defaults.
        // The write goes through the Table with a trailing true, which marks the value as a
        // default; after construction the row setters are used instead.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.commentIndex, row.getIndex(), true);
            } else {
                row.getTable().setLong(columnInfo.commentIndex, row.getIndex(), value, true);
            }
            return;
        }
        // Outside construction each write checks the realm first. A null becomes an explicit null
        // cell, because the column is nullable.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.commentIndex);
        } else {
            proxyState.getRow$realm().setLong(columnInfo.commentIndex, value);
        }
    }

    @Override
    @SuppressWarnings("cast")
    public Integer realmGet$observation() {
        // Nullable integer column read in the same way as comment.
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.observationIndex)) {
            return null;
        }
        return (int) proxyState.getRow$realm().getLong(columnInfo.observationIndex);
    }

    @Override
    public void realmSet$observation(Integer value) {
        // Follows the same construction and default rules as realmSet$comment, on the observation
        // column.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.observationIndex, row.getIndex(), true);
            } else {
                row.getTable().setLong(columnInfo.observationIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.observationIndex);
        } else {
            proxyState.getRow$realm().setLong(columnInfo.observationIndex, value);
        }
    }

    @Override
    public Double realmGet$order() {
        // order is a nullable double column, so the boxed Double is null when the cell is null and
        // the stored double otherwise.
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.orderIndex)) {
            return null;
        }
        return proxyState.getRow$realm().getDouble(columnInfo.orderIndex);
    }

    @Override
    public void realmSet$order(Double value) {
        // A Double null is stored as a null cell. Any other value, including NaN, is written as a
        // double, either as a default during construction or directly afterwards.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.orderIndex, row.getIndex(), true);
            } else {
                row.getTable().setDouble(columnInfo.orderIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.orderIndex);
        } else {
            proxyState.getRow$realm().setDouble(columnInfo.orderIndex, value);
        }
    }

    @Override
    public boolean realmGet$solved() {
        // solved is a required boolean column, so no null check is needed and a bare boolean is
        // returned.
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getBoolean(columnInfo.solvedIndex);
    }

    @Override
    public void realmSet$solved(boolean value) {
        // The primitive argument cannot be null, so there is no null branch. During construction
        // the value is written as a default only when the context accepts defaults.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.solvedIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.solvedIndex, value);
    }

    @Override
    public RealmList<Integer> realmGet$conditionedQuestionDefinitions() {
        // After the validity check, the first call wraps the row's INTEGER_LIST column in a
        // RealmList and keeps it, so every later call returns that same live list.
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (conditionedQuestionDefinitionsRealmList != null) {
            return conditionedQuestionDefinitionsRealmList;
        } else {
            OsList osList = proxyState.getRow$realm().getValueList(columnInfo.conditionedQuestionDefinitionsIndex, RealmFieldType.INTEGER_LIST);
            conditionedQuestionDefinitionsRealmList = new RealmList<Integer>(Integer.class, osList, proxyState.getRealm$realm());
            return conditionedQuestionDefinitionsRealmList;
        }
    }

    @Override
    public void realmSet$conditionedQuestionDefinitions(RealmList<Integer> value) {
        // During construction the list is left alone if defaults are refused or if the field is
        // excluded. createOrUpdateUsingJsonObject excludes it when the JSON carries the key,
        // because the JSON value is applied afterwards.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("conditionedQuestionDefinitions")) {
                return;
            }
        }

        proxyState.getRealm$realm().checkIfValid();
        // Replaces rather than merges: the stored list is emptied before the new items are added.
        // For example, a stored [1, 2] given [3, null] becomes [3, null].
        OsList osList = proxyState.getRow$realm().getValueList(columnInfo.conditionedQuestionDefinitionsIndex, RealmFieldType.INTEGER_LIST);
        osList.removeAll();

        // A null argument therefore leaves an empty list, not a null one.
        if (value == null) {
            return;
        }

        // Each element is cast to Integer and stored as a long, and null elements become null
        // entries, so the order and the nulls are kept.
        for (Object linkedObject : value) {
            if (linkedObject == null) {
                osList.addNull();
            } else {
                osList.addLong(((Integer) linkedObject).longValue());
            }
        }
    }

    @Override
    @SuppressWarnings("cast")
    public QuestionDefinition realmGet$questionDefinition() {
        // A null link returns null. Otherwise the linked row is fetched from the same realm as a
        // managed QuestionDefinition, with no field exclusions.
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNullLink(columnInfo.questionDefinitionIndex)) {
            return null;
        }
        return proxyState.getRealm$realm().get(QuestionDefinition.class, proxyState.getRow$realm().getLink(columnInfo.questionDefinitionIndex), false, Collections.<String>emptyList());
    }

    @Override
    public void realmSet$questionDefinition(QuestionDefinition value) {
        // While building, a link is set only when defaults are accepted and questionDefinition is
        // not among the excluded fields.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("questionDefinition")) {
                return;
            }
            // An unmanaged QuestionDefinition is first copied into this realm, because a link must
            // point at a row that already exists; this cast assumes the owning realm is a Realm.
            if (value != null && !(RealmObject.isManaged(value))) {
                value = ((Realm) proxyState.getRealm$realm()).copyToRealm(value);
            }

            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.nullifyLink(columnInfo.questionDefinitionIndex);
            } else {
                // checkValidObject rejects a value that is not usable from this proxy's realm
                // before its row index is taken for the link.
                proxyState.checkValidObject(value);
                row.getTable().setLink(columnInfo.questionDefinitionIndex, row.getIndex(), AppHelpers.getRowIndex((RealmObjectProxy) value), true);
            }
            return;
        }

        // After construction a null clears the link without deleting the QuestionDefinition row.
        // Any other value is validated and linked by its row through AppHelpers.setLinkToObject.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().nullifyLink(columnInfo.questionDefinitionIndex);
            return;
        }
        proxyState.checkValidObject(value);
        Row row = proxyState.getRow$realm();
        long questionDefinitionIndex = columnInfo.questionDefinitionIndex;
        AppHelpers.setLinkToObject((RealmObjectProxy) value, row, questionDefinitionIndex);
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$name() {
        proxyState.getRealm$realm().checkIfValid();
        // name is a nullable string column, so the native getter returns null for a null cell and
        // no separate null check is made.
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.nameIndex);
    }

    @Override
    public void realmSet$name(String value) {
        // Same default rules as the other nullable fields: null becomes a null cell and any other
        // value is stored as a string.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.nameIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.nameIndex, row.getIndex(), value, true);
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

    @Override
    public boolean realmGet$checked() {
        // checked is a required boolean column, read with no null handling.
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getBoolean(columnInfo.checkedIndex);
    }

    @Override
    public void realmSet$checked(boolean value) {
        // Same construction and default rules as realmSet$solved, applied to the checked column.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.checkedIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.checkedIndex, value);
    }

    /**
     * Describes the table this proxy expects: nine persisted properties and no computed ones. The
     * flags after each type are, in order, primary key, indexed and required. So serverId is an
     * indexed, nullable primary key, solved and checked are required, and comment, observation,
     * order and name may be null.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("Choice", 9, 0);
        builder.addPersistedProperty("serverId", RealmFieldType.INTEGER, true, true, false);
        builder.addPersistedProperty("comment", RealmFieldType.INTEGER, false, false, false);
        builder.addPersistedProperty("observation", RealmFieldType.INTEGER, false, false, false);
        builder.addPersistedProperty("order", RealmFieldType.DOUBLE, false, false, false);
        builder.addPersistedProperty("solved", RealmFieldType.BOOLEAN, false, false, true);
        // The integer list is declared with its element required flag false, which is why the
        // setters and insert methods can store null elements.
        builder.addPersistedValueListProperty("conditionedQuestionDefinitions", RealmFieldType.INTEGER_LIST, false);
        // A single link to the "QuestionDefinition" table; an unset link reads as null.
        builder.addPersistedLinkProperty("questionDefinition", RealmFieldType.OBJECT, "QuestionDefinition");
        builder.addPersistedProperty("name", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("checked", RealmFieldType.BOOLEAN, false, false, true);
        return builder.build();
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Called with the realm's actual schema, so the indices reflect the columns as they exist in
     * the open file.
     */
    public static ChoiceColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new ChoiceColumnInfo(schemaInfo);
    }

    public static String getSimpleClassName() {
        return "Choice";
    }

    public static final class ClassNameHelper {
        public static final String INTERNAL_CLASS_NAME = "Choice";
    }

    /**
     * Updates an existing row or creates one from a JSONObject. Only keys present in the JSON are
     * written, so with update true an existing row keeps every field the JSON omits. For example,
     * {"serverId": 5, "name": "A"} with a stored row 5 changes only name.
     */
    @SuppressWarnings("cast")
    public static Choice createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // Keys present in the JSON are excluded from default handling during creation, so their
        // defaults are not written to the row before the JSON values are applied below.
        final List<String> excludeFields = new ArrayList<String>(2);
        if (json.has("conditionedQuestionDefinitions")) {
            excludeFields.add("conditionedQuestionDefinitions");
        }
        if (json.has("questionDefinition")) {
            excludeFields.add("questionDefinition");
        }
        Choice obj = null;
        // The lookup matches null keys too. JSONObject.isNull also returns true when the key is
        // missing, so an object with no serverId is looked up as a null key and, if no row
        // matches, reaches the missing-key error below.
        if (update) {
            Table table = realm.getTable(Choice.class);
            ChoiceColumnInfo columnInfo = (ChoiceColumnInfo) realm.getSchema().getColumnInfo(Choice.class);
            long pkColumnIndex = columnInfo.serverIdIndex;
            long rowIndex = Table.NO_MATCH;
            if (json.isNull("serverId")) {
                rowIndex = table.findFirstNull(pkColumnIndex);
            } else {
                rowIndex = table.findFirstLong(pkColumnIndex, json.getLong("serverId"));
            }
            if (rowIndex != Table.NO_MATCH) {
                // The found row is wrapped by setting the thread-local context just long enough to
                // construct the proxy. The finally block clears it even if construction fails, so
                // no stale row is left for the next proxy built on this thread.
                final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
                try {
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(Choice.class), false, Collections.<String> emptyList());
                    obj = new io.realm.com_calvera_inspection_model_realm_ChoiceRealmProxy();
                } finally {
                    objectContext.clear();
                }
            }
        }
        // Reached when update is false or no row had the key. A new row needs the key up front, so
        // a JSON object without serverId is rejected. An explicit null key is accepted and creates
        // a row keyed by null.
        if (obj == null) {
            if (json.has("serverId")) {
                if (json.isNull("serverId")) {
                    obj = (io.realm.com_calvera_inspection_model_realm_ChoiceRealmProxy) realm.createObjectInternal(Choice.class, null, true, excludeFields);
                } else {
                    obj = (io.realm.com_calvera_inspection_model_realm_ChoiceRealmProxy) realm.createObjectInternal(Choice.class, json.getInt("serverId"), true, excludeFields);
                }
            } else {
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'serverId'.");
            }
        }
        // Each nullable field is cleared on an explicit JSON null, set when a value is present,
        // and left unchanged when the key is absent.
        if (json.has("comment")) {
            if (json.isNull("comment")) {
                ((com_calvera_inspection_model_realm_ChoiceRealmProxyInterface) obj).realmSet$comment(null);
            } else {
                ((com_calvera_inspection_model_realm_ChoiceRealmProxyInterface) obj).realmSet$comment((int) json.getInt("comment"));
            }
        }
        if (json.has("observation")) {
            if (json.isNull("observation")) {
                ((com_calvera_inspection_model_realm_ChoiceRealmProxyInterface) obj).realmSet$observation(null);
            } else {
                ((com_calvera_inspection_model_realm_ChoiceRealmProxyInterface) obj).realmSet$observation((int) json.getInt("observation"));
            }
        }
        if (json.has("order")) {
            if (json.isNull("order")) {
                ((com_calvera_inspection_model_realm_ChoiceRealmProxyInterface) obj).realmSet$order(null);
            } else {
                ((com_calvera_inspection_model_realm_ChoiceRealmProxyInterface) obj).realmSet$order((double) json.getDouble("order"));
            }
        }
        // solved is required, so an explicit null is refused with an exception instead of being
        // stored. Fields already written by then stay written.
        if (json.has("solved")) {
            if (json.isNull("solved")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'solved' to null.");
            } else {
                ((com_calvera_inspection_model_realm_ChoiceRealmProxyInterface) obj).realmSet$solved((boolean) json.getBoolean("solved"));
            }
        }
        // Called for every JSON object, whether or not it has the key; the list returned by the
        // getter is live, so changes made through it reach the row directly.
        ProxyUtils.setRealmListWithJsonObject(((com_calvera_inspection_model_realm_ChoiceRealmProxyInterface) obj).realmGet$conditionedQuestionDefinitions(), json, "conditionedQuestionDefinitions");
        if (json.has("questionDefinition")) {
            if (json.isNull("questionDefinition")) {
                ((com_calvera_inspection_model_realm_ChoiceRealmProxyInterface) obj).realmSet$questionDefinition(null);
            } else {
                // The nested object is created or updated with the same update flag before it is
                // linked. When update is true, a QuestionDefinition that already exists is reused
                // rather than duplicated.
                QuestionDefinition questionDefinitionObj = com_calvera_inspection_model_realm_QuestionDefinitionRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("questionDefinition"), update);
                ((com_calvera_inspection_model_realm_ChoiceRealmProxyInterface) obj).realmSet$questionDefinition(questionDefinitionObj);
            }
        }
        if (json.has("name")) {
            if (json.isNull("name")) {
                ((com_calvera_inspection_model_realm_ChoiceRealmProxyInterface) obj).realmSet$name(null);
            } else {
                ((com_calvera_inspection_model_realm_ChoiceRealmProxyInterface) obj).realmSet$name((java.lang.String) json.getString("name"));
            }
        }
        // Same required-field rule as solved.
        if (json.has("checked")) {
            if (json.isNull("checked")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'checked' to null.");
            } else {
                ((com_calvera_inspection_model_realm_ChoiceRealmProxyInterface) obj).realmSet$checked((boolean) json.getBoolean("checked"));
            }
        }
        return obj;
    }

    /**
     * Streams one JSON object into an unmanaged Choice and then copies it into the realm in one
     * step. For that reason the primary key may appear at any position among the keys.
     */
    @SuppressWarnings("cast")
    @TargetApi(11)
    public static Choice createUsingJsonStream(Realm realm, JsonReader reader) throws IOException {
        // A plain Choice, not a proxy, so these setters only fill Java fields until copyToRealm.
        Choice obj = new Choice();
        boolean jsonHasPrimaryKey = false;
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("serverId")) {
                // Each value is peeked first: a JSON null must be consumed with skipValue before
                // the next name can be read, and it then sets the field to null.
                if (reader.peek() != JsonToken.NULL) {
                    ((com_calvera_inspection_model_realm_ChoiceRealmProxyInterface) obj).realmSet$serverId((int) reader.nextInt());
                } else {
                    reader.skipValue();
                    ((com_calvera_inspection_model_realm_ChoiceRealmProxyInterface) obj).realmSet$serverId(null);
                }
                // Set for an explicit null too; only a missing key fails the check after the loop.
                jsonHasPrimaryKey = true;
            } else if (name.equals("comment")) {
                if (reader.peek() != JsonToken.NULL) {
                    ((com_calvera_inspection_model_realm_ChoiceRealmProxyInterface) obj).realmSet$comment((int) reader.nextInt());
                } else {
                    reader.skipValue();
                    ((com_calvera_inspection_model_realm_ChoiceRealmProxyInterface) obj).realmSet$comment(null);
                }
            } else if (name.equals("observation")) {
                if (reader.peek() != JsonToken.NULL) {
                    ((com_calvera_inspection_model_realm_ChoiceRealmProxyInterface) obj).realmSet$observation((int) reader.nextInt());
                } else {
                    reader.skipValue();
                    ((com_calvera_inspection_model_realm_ChoiceRealmProxyInterface) obj).realmSet$observation(null);
                }
            } else if (name.equals("order")) {
                if (reader.peek() != JsonToken.NULL) {
                    ((com_calvera_inspection_model_realm_ChoiceRealmProxyInterface) obj).realmSet$order((double) reader.nextDouble());
                } else {
                    reader.skipValue();
                    ((com_calvera_inspection_model_realm_ChoiceRealmProxyInterface) obj).realmSet$order(null);
                }
            } else if (name.equals("solved")) {
                if (reader.peek() != JsonToken.NULL) {
                    ((com_calvera_inspection_model_realm_ChoiceRealmProxyInterface) obj).realmSet$solved((boolean) reader.nextBoolean());
                } else {
                    // Required fields refuse null. The helper skips the null token before building
                    // the exception, so the reader is not left on the unread value.
                    throw AppHelpers.skipAndCreateArgumentException(reader, "Trying to set non-nullable field 'solved' to null.");
                }
            } else if (name.equals("conditionedQuestionDefinitions")) {
                ((com_calvera_inspection_model_realm_ChoiceRealmProxyInterface) obj).realmSet$conditionedQuestionDefinitions(ProxyUtils.createRealmListWithJsonStream(Integer.class, reader));
            } else if (name.equals("questionDefinition")) {
                if (reader.peek() != JsonToken.NULL) {
                    // The nested object is parsed from the same reader, which consumes its whole
                    // JSON object before the loop reads the next name.
                    QuestionDefinition questionDefinitionObj = com_calvera_inspection_model_realm_QuestionDefinitionRealmProxy.createUsingJsonStream(realm, reader);
                    ((com_calvera_inspection_model_realm_ChoiceRealmProxyInterface) obj).realmSet$questionDefinition(questionDefinitionObj);
                } else {
                    reader.skipValue();
                    ((com_calvera_inspection_model_realm_ChoiceRealmProxyInterface) obj).realmSet$questionDefinition(null);
                }
            } else if (name.equals("name")) {
                if (reader.peek() != JsonToken.NULL) {
                    ((com_calvera_inspection_model_realm_ChoiceRealmProxyInterface) obj).realmSet$name((java.lang.String) reader.nextString());
                } else {
                    reader.skipValue();
                    ((com_calvera_inspection_model_realm_ChoiceRealmProxyInterface) obj).realmSet$name(null);
                }
            } else if (name.equals("checked")) {
                if (reader.peek() != JsonToken.NULL) {
                    ((com_calvera_inspection_model_realm_ChoiceRealmProxyInterface) obj).realmSet$checked((boolean) reader.nextBoolean());
                } else {
                    throw AppHelpers.skipAndCreateArgumentException(reader, "Trying to set non-nullable field 'checked' to null.");
                }
            } else {
                // Unknown keys are skipped, value and all, so extra JSON fields are ignored.
                reader.skipValue();
            }
        }
        reader.endObject();
        // Checked only after the whole object is read, so a missing key fails before anything is
        // copied into the realm.
        if (!jsonHasPrimaryKey) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'serverId'.");
        }
        // copyToRealm creates a new row. A serverId that is already stored makes this copy fail
        // rather than update the existing row.
        return realm.copyToRealm(obj);
    }

    /**
     * Turns any Choice into a managed one in this realm. A managed object already in the same
     * realm is returned as is. Objects met earlier in this operation come from the cache. With
     * update true, an existing row with the same serverId is overwritten; otherwise a new row is
     * created.
     */
    public static Choice copyOrUpdate(Realm realm, ChoiceColumnInfo columnInfo, Choice object, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null) {
            final BaseRealm otherRealm = ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm();
            // Objects managed on another thread are refused, because their rows cannot be read
            // here.
            if (otherRealm.threadId != realm.threadId) {
                throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
            }
            // Same thread and same file means the object already belongs here, so nothing is
            // copied.
            if (otherRealm.getPath().equals(realm.getPath())) {
                return object;
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The cache maps source objects to their managed proxies, so an object reached twice, for
        // example through a shared link, is copied only once.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (Choice) cachedRealmObject;
        }

        Choice realmObject = null;
        boolean canUpdate = update;

        // The update path looks up the existing row by serverId, null-aware. A miss turns the call
        // into a plain copy, so copyOrUpdate with update true still creates rows that are missing.
        if (canUpdate) {
            Table table = realm.getTable(Choice.class);
            long pkColumnIndex = columnInfo.serverIdIndex;
            Number value = ((com_calvera_inspection_model_realm_ChoiceRealmProxyInterface) object).realmGet$serverId();
            long rowIndex = Table.NO_MATCH;
            if (value == null) {
                rowIndex = table.findFirstNull(pkColumnIndex);
            } else {
                rowIndex = table.findFirstLong(pkColumnIndex, value.longValue());
            }
            if (rowIndex == Table.NO_MATCH) {
                canUpdate = false;
            } else {
                try {
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), columnInfo, false, Collections.<String> emptyList());
                    realmObject = new io.realm.com_calvera_inspection_model_realm_ChoiceRealmProxy();
                    // The proxy for the existing row is cached before update runs, so links that
                    // lead back to this Choice resolve to the same proxy instead of recursing.
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    objectContext.clear();
                }
            }
        }

        // update overwrites the found row in place, while copy builds a new row from the source.
        return (canUpdate) ? update(realm, columnInfo, realmObject, object, cache, flags) : copy(realm, columnInfo, object, update, cache, flags);
    }

    /**
     * Creates one new row from newObject's values and returns its proxy. A cache hit returns the
     * earlier copy. A serverId already present in the table makes the row creation fail.
     */
    public static Choice copy(Realm realm, ChoiceColumnInfo columnInfo, Choice newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (Choice) cachedRealmObject;
        }

        com_calvera_inspection_model_realm_ChoiceRealmProxyInterface realmObjectSource = (com_calvera_inspection_model_realm_ChoiceRealmProxyInterface) newObject;

        Table table = realm.getTable(Choice.class);
        // Every non-link value is gathered first and written in one createNewObject call; the
        // flags decide how the builder treats unchanged values.
        OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndexValue, flags);
        builder.addInteger(columnInfo.serverIdIndex, realmObjectSource.realmGet$serverId());
        builder.addInteger(columnInfo.commentIndex, realmObjectSource.realmGet$comment());
        builder.addInteger(columnInfo.observationIndex, realmObjectSource.realmGet$observation());
        builder.addDouble(columnInfo.orderIndex, realmObjectSource.realmGet$order());
        builder.addBoolean(columnInfo.solvedIndex, realmObjectSource.realmGet$solved());
        // The list values are copied into the new row's list rather than shared, so later changes
        // to the source list do not reach the row.
        builder.addIntegerList(columnInfo.conditionedQuestionDefinitionsIndex, realmObjectSource.realmGet$conditionedQuestionDefinitions());
        builder.addString(columnInfo.nameIndex, realmObjectSource.realmGet$name());
        builder.addBoolean(columnInfo.checkedIndex, realmObjectSource.realmGet$checked());

        // The new row is wrapped in a proxy through the thread-local context; this happens before
        // the link is set, because the link setter needs a managed object.
        com_calvera_inspection_model_realm_ChoiceRealmProxy realmObjectCopy = newProxyInstance(realm, builder.createNewObject());
        cache.put(newObject, realmObjectCopy);

        // The link is set after the object exists so that cyclic references resolve through the cache.
        QuestionDefinition realmGet$questionDefinition = realmObjectSource.realmGet$questionDefinition();
        if (realmGet$questionDefinition == null) {
            realmObjectCopy.realmSet$questionDefinition(null);
        } else {
            // A QuestionDefinition already handled in this operation is linked directly. Otherwise
            // it is copied or updated with the same update flag and shares this cache.
            QuestionDefinition cachequestionDefinition = (QuestionDefinition) cache.get(realmGet$questionDefinition);
            if (cachequestionDefinition != null) {
                realmObjectCopy.realmSet$questionDefinition(cachequestionDefinition);
            } else {
                realmObjectCopy.realmSet$questionDefinition(com_calvera_inspection_model_realm_QuestionDefinitionRealmProxy.copyOrUpdate(realm, (com_calvera_inspection_model_realm_QuestionDefinitionRealmProxy.QuestionDefinitionColumnInfo) realm.getSchema().getColumnInfo(QuestionDefinition.class), realmGet$questionDefinition, update, cache, flags));
            }
        }
        return realmObjectCopy;
    }

    /**
     * Binds a new proxy to row by filling this thread's object context, constructing, then
     * clearing it. The constructor reads that context, so the set-then-construct order is
     * required.
     */
    private static com_calvera_inspection_model_realm_ChoiceRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(Choice.class), false, Collections.<String>emptyList());
        com_calvera_inspection_model_realm_ChoiceRealmProxy proxyObject = new com_calvera_inspection_model_realm_ChoiceRealmProxy();
        objectContext.clear();
        return proxyObject;
    }

    /**
     * Writes one object through native table calls without building proxies and returns its row
     * index. A managed object already in this realm just returns its row. Otherwise a new row is
     * created, and a serverId already present throws a duplicate key error.
     */
    public static long insert(Realm realm, Choice object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null
          && AppHelpers.getRealmPath((RealmObjectProxy)object).equals(realm.getPath())) {
            return AppHelpers.getRowIndex((RealmObjectProxy)object);
        }
        Table table = realm.getTable(Choice.class);
        long tableNativePtr = table.getNativePtr();
        ChoiceColumnInfo columnInfo = (ChoiceColumnInfo) realm.getSchema().getColumnInfo(Choice.class);
        long pkColumnIndex = columnInfo.serverIdIndex;
        long rowIndex = Table.NO_MATCH;
        // A null key is searched with findFirstNull, because the nullable primary key column can
        // hold one null value.
        Integer primaryKeyValue = ((com_calvera_inspection_model_realm_ChoiceRealmProxyInterface) object).realmGet$serverId();
        if (primaryKeyValue == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
        } else {
            rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((com_calvera_inspection_model_realm_ChoiceRealmProxyInterface) object).realmGet$serverId());
        }
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, ((com_calvera_inspection_model_realm_ChoiceRealmProxyInterface) object).realmGet$serverId());
        } else {
            // insert never overwrites: an existing row with the same key raises an exception
            // instead of being reused.
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        // The row is cached before the fields and link are written, so a QuestionDefinition that
        // leads back to this Choice finds its row instead of inserting it again.
        cache.put(object, rowIndex);
        Integer realmGet$comment = ((com_calvera_inspection_model_realm_ChoiceRealmProxyInterface) object).realmGet$comment();
        // Null nullable fields are not written at all, leaving the new row's initial value for
        // that column in place.
        if (realmGet$comment != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.commentIndex, rowIndex, realmGet$comment, false);
        }
        Integer realmGet$observation = ((com_calvera_inspection_model_realm_ChoiceRealmProxyInterface) object).realmGet$observation();
        if (realmGet$observation != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.observationIndex, rowIndex, realmGet$observation, false);
        }
        Double realmGet$order = ((com_calvera_inspection_model_realm_ChoiceRealmProxyInterface) object).realmGet$order();
        if (realmGet$order != null) {
            Table.nativeSetDouble(tableNativePtr, columnInfo.orderIndex, rowIndex, realmGet$order, false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.solvedIndex, rowIndex, ((com_calvera_inspection_model_realm_ChoiceRealmProxyInterface) object).realmGet$solved(), false);

        RealmList<Integer> conditionedQuestionDefinitionsList = ((com_calvera_inspection_model_realm_ChoiceRealmProxyInterface) object).realmGet$conditionedQuestionDefinitions();
        // The new row's list starts empty here and the source items are appended in order, null
        // elements as null entries.
        if (conditionedQuestionDefinitionsList != null) {
            OsList conditionedQuestionDefinitionsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.conditionedQuestionDefinitionsIndex);
            for (Integer conditionedQuestionDefinitionsItem : conditionedQuestionDefinitionsList) {
                if (conditionedQuestionDefinitionsItem == null) {
                    conditionedQuestionDefinitionsOsList.addNull();
                } else {
                    conditionedQuestionDefinitionsOsList.addLong(conditionedQuestionDefinitionsItem.longValue());
                }
            }
        }
        QuestionDefinition questionDefinitionObj = ((com_calvera_inspection_model_realm_ChoiceRealmProxyInterface) object).realmGet$questionDefinition();
        if (questionDefinitionObj != null) {
            // Reuses the row of a QuestionDefinition already inserted in this batch; otherwise it
            // inserts it first and links to the row index that comes back.
            Long cacheQuestionDefinition = cache.get(questionDefinitionObj);
            if (cacheQuestionDefinition == null) {
                cacheQuestionDefinition = com_calvera_inspection_model_realm_QuestionDefinitionRealmProxy.insert(realm, questionDefinitionObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.questionDefinitionIndex, rowIndex, cacheQuestionDefinition, false);
        }
        String realmGet$name = ((com_calvera_inspection_model_realm_ChoiceRealmProxyInterface) object).realmGet$name();
        if (realmGet$name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.nameIndex, rowIndex, realmGet$name, false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.checkedIndex, rowIndex, ((com_calvera_inspection_model_realm_ChoiceRealmProxyInterface) object).realmGet$checked(), false);
        return rowIndex;
    }

    /**
     * Bulk version of insert that skips objects already in the cache. A managed object from this
     * realm is only recorded with its row index. The others follow the same rules as the single
     * insert, including the duplicate key exception.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(Choice.class);
        long tableNativePtr = table.getNativePtr();
        ChoiceColumnInfo columnInfo = (ChoiceColumnInfo) realm.getSchema().getColumnInfo(Choice.class);
        long pkColumnIndex = columnInfo.serverIdIndex;
        RealmModel object = null;
        while (objects.hasNext()) {
            object = (RealmModel) objects.next();
            // Objects already in the cache were written earlier in this batch, possibly as links,
            // and are not written twice.
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null
                  && AppHelpers.getRealmPath((RealmObjectProxy)object).equals(realm.getPath())) {
                    cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
                long rowIndex = Table.NO_MATCH;
                Integer primaryKeyValue = ((com_calvera_inspection_model_realm_ChoiceRealmProxyInterface) object).realmGet$serverId();
                if (primaryKeyValue == null) {
                    rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
                } else {
                    rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((com_calvera_inspection_model_realm_ChoiceRealmProxyInterface) object).realmGet$serverId());
                }
                if (rowIndex == Table.NO_MATCH) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, ((com_calvera_inspection_model_realm_ChoiceRealmProxyInterface) object).realmGet$serverId());
                } else {
                    // Same as the single insert: an existing key aborts with an exception instead
                    // of updating.
                    Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
                }
                cache.put(object, rowIndex);
                Integer realmGet$comment = ((com_calvera_inspection_model_realm_ChoiceRealmProxyInterface) object).realmGet$comment();
                if (realmGet$comment != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.commentIndex, rowIndex, realmGet$comment, false);
                }
                Integer realmGet$observation = ((com_calvera_inspection_model_realm_ChoiceRealmProxyInterface) object).realmGet$observation();
                if (realmGet$observation != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.observationIndex, rowIndex, realmGet$observation, false);
                }
                Double realmGet$order = ((com_calvera_inspection_model_realm_ChoiceRealmProxyInterface) object).realmGet$order();
                if (realmGet$order != null) {
                    Table.nativeSetDouble(tableNativePtr, columnInfo.orderIndex, rowIndex, realmGet$order, false);
                }
                Table.nativeSetBoolean(tableNativePtr, columnInfo.solvedIndex, rowIndex, ((com_calvera_inspection_model_realm_ChoiceRealmProxyInterface) object).realmGet$solved(), false);

                RealmList<Integer> conditionedQuestionDefinitionsList = ((com_calvera_inspection_model_realm_ChoiceRealmProxyInterface) object).realmGet$conditionedQuestionDefinitions();
                if (conditionedQuestionDefinitionsList != null) {
                    OsList conditionedQuestionDefinitionsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.conditionedQuestionDefinitionsIndex);
                    for (Integer conditionedQuestionDefinitionsItem : conditionedQuestionDefinitionsList) {
                        if (conditionedQuestionDefinitionsItem == null) {
                            conditionedQuestionDefinitionsOsList.addNull();
                        } else {
                            conditionedQuestionDefinitionsOsList.addLong(conditionedQuestionDefinitionsItem.longValue());
                        }
                    }
                }

                QuestionDefinition questionDefinitionObj = ((com_calvera_inspection_model_realm_ChoiceRealmProxyInterface) object).realmGet$questionDefinition();
                if (questionDefinitionObj != null) {
                    Long cacheQuestionDefinition = cache.get(questionDefinitionObj);
                    if (cacheQuestionDefinition == null) {
                        cacheQuestionDefinition = com_calvera_inspection_model_realm_QuestionDefinitionRealmProxy.insert(realm, questionDefinitionObj, cache);
                    }
                    // Links through the Table object rather than the native call the single insert
                    // uses; both get the target row from the cache or from a nested insert.
                    table.setLink(columnInfo.questionDefinitionIndex, rowIndex, cacheQuestionDefinition, false);
                }
                String realmGet$name = ((com_calvera_inspection_model_realm_ChoiceRealmProxyInterface) object).realmGet$name();
                if (realmGet$name != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.nameIndex, rowIndex, realmGet$name, false);
                }
                Table.nativeSetBoolean(tableNativePtr, columnInfo.checkedIndex, rowIndex, ((com_calvera_inspection_model_realm_ChoiceRealmProxyInterface) object).realmGet$checked(), false);
            }
        }
    }

    /**
     * Upsert through native calls: the row with the same serverId is reused, or created when there
     * is none, and every column is then overwritten. Returns the row index, and a managed object
     * from this realm returns its own row untouched.
     */
    public static long insertOrUpdate(Realm realm, Choice object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null
          && AppHelpers.getRealmPath((RealmObjectProxy)object).equals(realm.getPath())) {
            return AppHelpers.getRowIndex((RealmObjectProxy)object);
        }
        Table table = realm.getTable(Choice.class);
        long tableNativePtr = table.getNativePtr();
        ChoiceColumnInfo columnInfo = (ChoiceColumnInfo) realm.getSchema().getColumnInfo(Choice.class);
        long pkColumnIndex = columnInfo.serverIdIndex;
        long rowIndex = Table.NO_MATCH;
        if (((com_calvera_inspection_model_realm_ChoiceRealmProxyInterface) object).realmGet$serverId() == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
        } else {
            rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((com_calvera_inspection_model_realm_ChoiceRealmProxyInterface) object).realmGet$serverId());
        }
        // Unlike insert, an existing row is not an error; it is reused and rewritten.
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, ((com_calvera_inspection_model_realm_ChoiceRealmProxyInterface) object).realmGet$serverId());
        }
        cache.put(object, rowIndex);
        Integer realmGet$comment = ((com_calvera_inspection_model_realm_ChoiceRealmProxyInterface) object).realmGet$comment();
        if (realmGet$comment != null) {
            // Null values are written as explicit nulls, because a reused row may still hold old
            // values. For example, a stored comment of 7 becomes null when the source comment is
            // null.
            Table.nativeSetLong(tableNativePtr, columnInfo.commentIndex, rowIndex, realmGet$comment, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.commentIndex, rowIndex, false);
        }
        Integer realmGet$observation = ((com_calvera_inspection_model_realm_ChoiceRealmProxyInterface) object).realmGet$observation();
        if (realmGet$observation != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.observationIndex, rowIndex, realmGet$observation, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.observationIndex, rowIndex, false);
        }
        Double realmGet$order = ((com_calvera_inspection_model_realm_ChoiceRealmProxyInterface) object).realmGet$order();
        if (realmGet$order != null) {
            Table.nativeSetDouble(tableNativePtr, columnInfo.orderIndex, rowIndex, realmGet$order, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.orderIndex, rowIndex, false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.solvedIndex, rowIndex, ((com_calvera_inspection_model_realm_ChoiceRealmProxyInterface) object).realmGet$solved(), false);

        // The stored list is cleared before the new items are added, so the result equals the
        // source list. A null source list leaves it empty.
        OsList conditionedQuestionDefinitionsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.conditionedQuestionDefinitionsIndex);
        conditionedQuestionDefinitionsOsList.removeAll();
        RealmList<Integer> conditionedQuestionDefinitionsList = ((com_calvera_inspection_model_realm_ChoiceRealmProxyInterface) object).realmGet$conditionedQuestionDefinitions();
        if (conditionedQuestionDefinitionsList != null) {
            for (Integer conditionedQuestionDefinitionsItem : conditionedQuestionDefinitionsList) {
                if (conditionedQuestionDefinitionsItem == null) {
                    conditionedQuestionDefinitionsOsList.addNull();
                } else {
                    conditionedQuestionDefinitionsOsList.addLong(conditionedQuestionDefinitionsItem.longValue());
                }
            }
        }

        QuestionDefinition questionDefinitionObj = ((com_calvera_inspection_model_realm_ChoiceRealmProxyInterface) object).realmGet$questionDefinition();
        if (questionDefinitionObj != null) {
            Long cacheQuestionDefinition = cache.get(questionDefinitionObj);
            if (cacheQuestionDefinition == null) {
                // A QuestionDefinition not yet in the cache is upserted as well, so it is updated
                // in place if its row exists.
                cacheQuestionDefinition = com_calvera_inspection_model_realm_QuestionDefinitionRealmProxy.insertOrUpdate(realm, questionDefinitionObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.questionDefinitionIndex, rowIndex, cacheQuestionDefinition, false);
        } else {
            // A null source link removes an existing link instead of leaving the old one.
            Table.nativeNullifyLink(tableNativePtr, columnInfo.questionDefinitionIndex, rowIndex);
        }
        String realmGet$name = ((com_calvera_inspection_model_realm_ChoiceRealmProxyInterface) object).realmGet$name();
        if (realmGet$name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.nameIndex, rowIndex, realmGet$name, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.nameIndex, rowIndex, false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.checkedIndex, rowIndex, ((com_calvera_inspection_model_realm_ChoiceRealmProxyInterface) object).realmGet$checked(), false);
        return rowIndex;
    }

    /**
     * Bulk upsert: each object not yet in the cache is written like the single insertOrUpdate, and
     * each object's row index is recorded in the cache, so objects shared by several items, or
     * reached through links, are written only once.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(Choice.class);
        long tableNativePtr = table.getNativePtr();
        ChoiceColumnInfo columnInfo = (ChoiceColumnInfo) realm.getSchema().getColumnInfo(Choice.class);
        long pkColumnIndex = columnInfo.serverIdIndex;
        RealmModel object = null;
        while (objects.hasNext()) {
            object = (RealmModel) objects.next();
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null
                  && AppHelpers.getRealmPath((RealmObjectProxy)object).equals(realm.getPath())) {
                    cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
                long rowIndex = Table.NO_MATCH;
                if (((com_calvera_inspection_model_realm_ChoiceRealmProxyInterface) object).realmGet$serverId() == null) {
                    rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
                } else {
                    rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((com_calvera_inspection_model_realm_ChoiceRealmProxyInterface) object).realmGet$serverId());
                }
                if (rowIndex == Table.NO_MATCH) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, ((com_calvera_inspection_model_realm_ChoiceRealmProxyInterface) object).realmGet$serverId());
                }
                cache.put(object, rowIndex);
                Integer realmGet$comment = ((com_calvera_inspection_model_realm_ChoiceRealmProxyInterface) object).realmGet$comment();
                if (realmGet$comment != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.commentIndex, rowIndex, realmGet$comment, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.commentIndex, rowIndex, false);
                }
                Integer realmGet$observation = ((com_calvera_inspection_model_realm_ChoiceRealmProxyInterface) object).realmGet$observation();
                if (realmGet$observation != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.observationIndex, rowIndex, realmGet$observation, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.observationIndex, rowIndex, false);
                }
                Double realmGet$order = ((com_calvera_inspection_model_realm_ChoiceRealmProxyInterface) object).realmGet$order();
                if (realmGet$order != null) {
                    Table.nativeSetDouble(tableNativePtr, columnInfo.orderIndex, rowIndex, realmGet$order, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.orderIndex, rowIndex, false);
                }
                Table.nativeSetBoolean(tableNativePtr, columnInfo.solvedIndex, rowIndex, ((com_calvera_inspection_model_realm_ChoiceRealmProxyInterface) object).realmGet$solved(), false);

                // As in the single version, the list is emptied before the source items are
                // appended, so a repeated import does not duplicate entries.
                OsList conditionedQuestionDefinitionsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.conditionedQuestionDefinitionsIndex);
                conditionedQuestionDefinitionsOsList.removeAll();
                RealmList<Integer> conditionedQuestionDefinitionsList = ((com_calvera_inspection_model_realm_ChoiceRealmProxyInterface) object).realmGet$conditionedQuestionDefinitions();
                if (conditionedQuestionDefinitionsList != null) {
                    for (Integer conditionedQuestionDefinitionsItem : conditionedQuestionDefinitionsList) {
                        if (conditionedQuestionDefinitionsItem == null) {
                            conditionedQuestionDefinitionsOsList.addNull();
                        } else {
                            conditionedQuestionDefinitionsOsList.addLong(conditionedQuestionDefinitionsItem.longValue());
                        }
                    }
                }

                QuestionDefinition questionDefinitionObj = ((com_calvera_inspection_model_realm_ChoiceRealmProxyInterface) object).realmGet$questionDefinition();
                if (questionDefinitionObj != null) {
                    Long cacheQuestionDefinition = cache.get(questionDefinitionObj);
                    if (cacheQuestionDefinition == null) {
                        cacheQuestionDefinition = com_calvera_inspection_model_realm_QuestionDefinitionRealmProxy.insertOrUpdate(realm, questionDefinitionObj, cache);
                    }
                    Table.nativeSetLink(tableNativePtr, columnInfo.questionDefinitionIndex, rowIndex, cacheQuestionDefinition, false);
                } else {
                    // A null link in the source clears any link the reused row had.
                    Table.nativeNullifyLink(tableNativePtr, columnInfo.questionDefinitionIndex, rowIndex);
                }
                String realmGet$name = ((com_calvera_inspection_model_realm_ChoiceRealmProxyInterface) object).realmGet$name();
                if (realmGet$name != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.nameIndex, rowIndex, realmGet$name, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.nameIndex, rowIndex, false);
                }
                Table.nativeSetBoolean(tableNativePtr, columnInfo.checkedIndex, rowIndex, ((com_calvera_inspection_model_realm_ChoiceRealmProxyInterface) object).realmGet$checked(), false);
            }
        }
    }

    /**
     * Builds an unmanaged Choice from realmObject, following links until maxDepth. For example,
     * with maxDepth 0 the Choice fields are copied, while questionDefinition is requested at depth
     * 1, which exceeds the limit, and so becomes null.
     */
    public static Choice createDetachedCopy(Choice realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        // A null source or a depth beyond the limit gives null, which is how a link is cut off at
        // the depth limit.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        // The cache keys source objects to their unmanaged copies and records the smallest depth
        // at which each was copied, so shared or circular references map to one copy.
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        Choice unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new Choice();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                // Meeting an object again at the same or a greater depth reuses its copy as is,
                // which stops cycles.
                return (Choice) cachedObject.object;
            }
            // Found again at a smaller depth, the same copy is refilled from here, so links that
            // were cut at the earlier depth can now be followed further.
            unmanagedObject = (Choice) cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        com_calvera_inspection_model_realm_ChoiceRealmProxyInterface unmanagedCopy = (com_calvera_inspection_model_realm_ChoiceRealmProxyInterface) unmanagedObject;
        com_calvera_inspection_model_realm_ChoiceRealmProxyInterface realmSource = (com_calvera_inspection_model_realm_ChoiceRealmProxyInterface) realmObject;
        // The copy is a plain Choice, so this setter only sets its field; realmSet$serverId throws
        // only on managed proxies after construction.
        unmanagedCopy.realmSet$serverId(realmSource.realmGet$serverId());
        unmanagedCopy.realmSet$comment(realmSource.realmGet$comment());
        unmanagedCopy.realmSet$observation(realmSource.realmGet$observation());
        unmanagedCopy.realmSet$order(realmSource.realmGet$order());
        unmanagedCopy.realmSet$solved(realmSource.realmGet$solved());

        // Deep copy of conditionedQuestionDefinitions
        unmanagedCopy.realmSet$conditionedQuestionDefinitions(new RealmList<Integer>());
        // The items are copied into a new unmanaged RealmList, so the detached copy does not
        // change when the managed list changes.
        unmanagedCopy.realmGet$conditionedQuestionDefinitions().addAll(realmSource.realmGet$conditionedQuestionDefinitions());

        // Deep copy of questionDefinition
        unmanagedCopy.realmSet$questionDefinition(com_calvera_inspection_model_realm_QuestionDefinitionRealmProxy.createDetachedCopy(realmSource.realmGet$questionDefinition(), currentDepth + 1, maxDepth, cache));
        unmanagedCopy.realmSet$name(realmSource.realmGet$name());
        unmanagedCopy.realmSet$checked(realmSource.realmGet$checked());
        return unmanagedObject;
    }

    /**
     * Overwrites the row bound to realmObject with every value from newObject, including the link,
     * and returns the same proxy. The builder carries the primary key with the other values, and
     * updateExistingObject writes them to the existing row.
     */
    public static Choice update(Realm realm, ChoiceColumnInfo columnInfo, Choice realmObject, Choice newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        com_calvera_inspection_model_realm_ChoiceRealmProxyInterface realmObjectSource = (com_calvera_inspection_model_realm_ChoiceRealmProxyInterface) newObject;
        Table table = realm.getTable(Choice.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndexValue, flags);
        builder.addInteger(columnInfo.serverIdIndex, realmObjectSource.realmGet$serverId());
        builder.addInteger(columnInfo.commentIndex, realmObjectSource.realmGet$comment());
        builder.addInteger(columnInfo.observationIndex, realmObjectSource.realmGet$observation());
        builder.addDouble(columnInfo.orderIndex, realmObjectSource.realmGet$order());
        builder.addBoolean(columnInfo.solvedIndex, realmObjectSource.realmGet$solved());
        // The whole list is written with the other values, so the stored list ends up equal to the
        // source list.
        builder.addIntegerList(columnInfo.conditionedQuestionDefinitionsIndex, realmObjectSource.realmGet$conditionedQuestionDefinitions());

        QuestionDefinition questionDefinitionObj = realmObjectSource.realmGet$questionDefinition();
        // A null link is written as null, clearing any existing link.
        if (questionDefinitionObj == null) {
            builder.addNull(columnInfo.questionDefinitionIndex);
        } else {
            QuestionDefinition cachequestionDefinition = (QuestionDefinition) cache.get(questionDefinitionObj);
            if (cachequestionDefinition != null) {
                builder.addObject(columnInfo.questionDefinitionIndex, cachequestionDefinition);
            } else {
                // A QuestionDefinition not yet handled is copied or updated with update forced to
                // true, so related objects are updated like the Choice itself.
                builder.addObject(columnInfo.questionDefinitionIndex, com_calvera_inspection_model_realm_QuestionDefinitionRealmProxy.copyOrUpdate(realm, (com_calvera_inspection_model_realm_QuestionDefinitionRealmProxy.QuestionDefinitionColumnInfo) realm.getSchema().getColumnInfo(QuestionDefinition.class), questionDefinitionObj, true, cache, flags));
            }
        }

        builder.addString(columnInfo.nameIndex, realmObjectSource.realmGet$name());
        builder.addBoolean(columnInfo.checkedIndex, realmObjectSource.realmGet$checked());
        builder.updateExistingObject();
        return realmObject;
    }

    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        com_calvera_inspection_model_realm_ChoiceRealmProxy aChoice = (com_calvera_inspection_model_realm_ChoiceRealmProxy)o;

        String path = proxyState.getRealm$realm().getPath();
        String otherPath = aChoice.proxyState.getRealm$realm().getPath();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = AppHelpers.getTableName(proxyState);
        String otherTableName = AppHelpers.getTableName(aChoice.proxyState);
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        return proxyState.getRow$realm().getIndex() == aChoice.proxyState.getRow$realm().getIndex();
    }

    @Override
    public int hashCode() {
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = AppHelpers.getTableName(proxyState);
        long rowIndex = proxyState.getRow$realm().getIndex();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // The hash depends on the row index, so a proxy should not stay in a hash-based set while
        // its row index can change.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public String toString() {
        // A deleted object or closed realm gives a fixed text instead of throwing from the getters
        // below.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = AppHelpers.newStringBuilderWithInitial("Choice = proxy[", "{serverId:");
        // Nullable fields are shown as the text "null" when unset; each call appends the value
        // followed by the closing and separator strings and the next field's label.
        AppHelpers.appendObjectAndStrings(stringBuilder, realmGet$serverId() != null ? realmGet$serverId() : "null", "}", ",", "{comment:");
        AppHelpers.appendObjectAndStrings(stringBuilder, realmGet$comment() != null ? realmGet$comment() : "null", "}", ",", "{observation:");
        AppHelpers.appendObjectAndStrings(stringBuilder, realmGet$observation() != null ? realmGet$observation() : "null", "}", ",", "{order:");
        AppHelpers.appendObjectAndStrings(stringBuilder, realmGet$order() != null ? realmGet$order() : "null", "}", ",", "{solved:");
        stringBuilder.append(realmGet$solved());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{conditionedQuestionDefinitions:");
        // Only the size of the integer list is printed, not its items, for example
        // "RealmList<Integer>[3]".
        stringBuilder.append("RealmList<Integer>[").append(realmGet$conditionedQuestionDefinitions().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{questionDefinition:");
        // The link is shown only as its type name or "null", so printing never walks into the
        // linked object.
        AppHelpers.appendStrings(stringBuilder, realmGet$questionDefinition() != null ? "QuestionDefinition" : "null", "}", ",", "{name:");
        AppHelpers.appendStrings(stringBuilder, realmGet$name() != null ? realmGet$name() : "null", "}", ",", "{checked:");
        stringBuilder.append(realmGet$checked());
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }
}
