/*
 * Stores and retrieves Question objects in a Realm table: the field accessors work directly on the
 * row held in proxyState, using the column indexes that QuestionColumnInfo looked up by name in
 * the "Question" schema. A proxy can only be built after the thread's BaseRealm.objectContext has
 * been filled with a realm, row and column info, which realm$injectObjectContext copies into
 * columnInfo and proxyState; newProxyInstance and the primary-key lookups set that context just
 * before construction and clear it right after. The static methods bring data in from JSON
 * objects, JSON streams and unmanaged objects (copyOrUpdate, copy, update, insert,
 * insertOrUpdate), recursing into linked Unit, Question, QuestionDefinition, Section, Checklist
 * and Choice objects through a cache that maps each source object to its result.
 * createDetachedCopy goes the other way and rebuilds a plain Question graph down to a depth limit.
 */
package io.realm;

import app.realm.proxy.AppHelpers;

import android.annotation.TargetApi;
import android.os.Build;
import android.util.JsonReader;
import android.util.JsonToken;

import com.calvera.inspection.model.realm.Checklist;
import com.calvera.inspection.model.realm.Choice;
import com.calvera.inspection.model.realm.Question;
import com.calvera.inspection.model.realm.QuestionDefinition;
import com.calvera.inspection.model.realm.Section;
import com.calvera.inspection.model.realm.Unit;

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

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Overrides Question's realmGet$/realmSet$ methods so that a Question reference backed by this
 * class reads and writes the stored row. The static helpers cast both managed and unmanaged
 * Question objects to the ProxyInterface so they can call those methods the same way on either
 * kind.
 */
public class com_calvera_inspection_model_realm_QuestionRealmProxy extends Question
    implements RealmObjectProxy, com_calvera_inspection_model_realm_QuestionRealmProxyInterface {

    /**
     * Caches one column index per persisted Question field so the accessors address columns by
     * number instead of searching by name on each read and write. An instance comes from
     * createColumnInfo for a given schema or from copy(boolean), and realm$injectObjectContext
     * receives it through the thread's object context.
     */
    public static final class QuestionColumnInfo extends ColumnInfo {
        public long idIndex;
        public long serverIdIndex;
        public long waitingForLinkIndex;
        public long modifiedSinceLastSynchronizationIndex;
        public long activeIndex;
        public long answeredIndex;
        public long commentIndex;
        public long chosenChoiceIdsIndex;
        public long dateIndex;
        public long floatValueIndex;
        public long intValueIndex;
        public long textIndex;
        public long unitIndex;
        public long conditioningQuestionIndex;
        public long definitionIndex;
        public long sectionIndex;
        public long checklistIndex;
        public long defaultCheckboxChoiceIndex;
        /**
         * Not a field index but the largest column index the schema reports; copy and update pass
         * it to each OsObjectBuilder they create.
         */
        public long maxColumnIndexValue;

        public QuestionColumnInfo(OsSchemaInfo schemaInfo) {
            // 18 is the number of columns registered below and the same count given to the schema
            // builder in createExpectedObjectSchemaInfo; a new model field needs a new index
            // field, an addColumnDetails call, a line in copy, and a higher count in both places.
            super(18);
            // The lookup name "Question" must match the name given to OsObjectSchemaInfo.Builder
            // and INTERNAL_CLASS_NAME, because the class is registered in the schema under that
            // string.
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("Question");
            // Each call passes the same string twice, once as the Java field name and once as the
            // stored column name, so columns are stored under exactly the field names and a
            // renamed field would look up a different column.
            this.idIndex = addColumnDetails("id", "id", objectSchemaInfo);
            this.serverIdIndex = addColumnDetails("serverId", "serverId", objectSchemaInfo);
            this.waitingForLinkIndex = addColumnDetails("waitingForLink", "waitingForLink", objectSchemaInfo);
            this.modifiedSinceLastSynchronizationIndex = addColumnDetails("modifiedSinceLastSynchronization", "modifiedSinceLastSynchronization", objectSchemaInfo);
            this.activeIndex = addColumnDetails("active", "active", objectSchemaInfo);
            this.answeredIndex = addColumnDetails("answered", "answered", objectSchemaInfo);
            this.commentIndex = addColumnDetails("comment", "comment", objectSchemaInfo);
            this.chosenChoiceIdsIndex = addColumnDetails("chosenChoiceIds", "chosenChoiceIds", objectSchemaInfo);
            this.dateIndex = addColumnDetails("date", "date", objectSchemaInfo);
            this.floatValueIndex = addColumnDetails("floatValue", "floatValue", objectSchemaInfo);
            this.intValueIndex = addColumnDetails("intValue", "intValue", objectSchemaInfo);
            this.textIndex = addColumnDetails("text", "text", objectSchemaInfo);
            this.unitIndex = addColumnDetails("unit", "unit", objectSchemaInfo);
            this.conditioningQuestionIndex = addColumnDetails("conditioningQuestion", "conditioningQuestion", objectSchemaInfo);
            this.definitionIndex = addColumnDetails("definition", "definition", objectSchemaInfo);
            this.sectionIndex = addColumnDetails("section", "section", objectSchemaInfo);
            this.checklistIndex = addColumnDetails("checklist", "checklist", objectSchemaInfo);
            this.defaultCheckboxChoiceIndex = addColumnDetails("defaultCheckboxChoice", "defaultCheckboxChoice", objectSchemaInfo);
            // Recorded after every column is registered, so it reflects the whole class as the
            // schema sees it.
            this.maxColumnIndexValue = objectSchemaInfo.getMaxColumnIndex();
        }

        /**
         * Copy constructor used by copy(boolean): the superclass receives the mutable flag, then
         * copy(src, this) fills in the indexes; src has to be a QuestionColumnInfo or the cast
         * inside copy throws ClassCastException.
         */
        public QuestionColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        @Override
        public final ColumnInfo copy(boolean mutable) {
            return new QuestionColumnInfo(this, mutable);
        }

        /**
         * Copies every index plus maxColumnIndexValue one by one; an index left out here would
         * keep Java's default of 0 in the destination and point its accessor at column 0.
         */
        @Override
        public final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            QuestionColumnInfo src = (QuestionColumnInfo) rawSrc;
            QuestionColumnInfo dst = (QuestionColumnInfo) rawDst;
            dst.idIndex = src.idIndex;
            dst.serverIdIndex = src.serverIdIndex;
            dst.waitingForLinkIndex = src.waitingForLinkIndex;
            dst.modifiedSinceLastSynchronizationIndex = src.modifiedSinceLastSynchronizationIndex;
            dst.activeIndex = src.activeIndex;
            dst.answeredIndex = src.answeredIndex;
            dst.commentIndex = src.commentIndex;
            dst.chosenChoiceIdsIndex = src.chosenChoiceIdsIndex;
            dst.dateIndex = src.dateIndex;
            dst.floatValueIndex = src.floatValueIndex;
            dst.intValueIndex = src.intValueIndex;
            dst.textIndex = src.textIndex;
            dst.unitIndex = src.unitIndex;
            dst.conditioningQuestionIndex = src.conditioningQuestionIndex;
            dst.definitionIndex = src.definitionIndex;
            dst.sectionIndex = src.sectionIndex;
            dst.checklistIndex = src.checklistIndex;
            dst.defaultCheckboxChoiceIndex = src.defaultCheckboxChoiceIndex;
            dst.maxColumnIndexValue = src.maxColumnIndexValue;
        }
    }

    /**
     * Built once when the class loads, so getExpectedObjectSchemaInfo hands out the same instance
     * on each call.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Assigned only in realm$injectObjectContext; until then it is null and any accessor that
     * reads an index from it fails with a NullPointerException.
     */
    private QuestionColumnInfo columnInfo;
    /**
     * Null until realm$injectObjectContext runs; being non-null is also what makes a second
     * injection return early without replacing anything.
     */
    private ProxyState<Question> proxyState;
    /**
     * Lazily built wrapper for the stored integer list, created on the first
     * realmGet$chosenChoiceIds call and reused by every later call on this proxy.
     */
    private RealmList<Integer> chosenChoiceIdsRealmList;

    /**
     * proxyState must already be non-null here, and in this class only realm$injectObjectContext
     * assigns it from BaseRealm.objectContext, which is why callers fill that context before
     * constructing. Marking construction finished switches every setter from its construction
     * branch to its normal branch.
     */
    public com_calvera_inspection_model_realm_QuestionRealmProxy() {
        proxyState.setConstructionFinished();
    }

    /**
     * Copies the thread's pending object context into this proxy: the column info, the realm and
     * row, whether setters may write values while under construction, and which fields they must
     * skip. The early return keeps the first context if the method runs again.
     */
    @Override
    public void realm$injectObjectContext() {
        if (this.proxyState != null) {
            return;
        }
        final BaseRealm.RealmObjectContext realmObjectContext = BaseRealm.objectContext.get();
        this.columnInfo = (QuestionColumnInfo) realmObjectContext.getColumnInfo();
        this.proxyState = new ProxyState<Question>(this);
        proxyState.setRealm$realm(realmObjectContext.getRealm());
        proxyState.setRow$realm(realmObjectContext.getRow());
        // This flag decides whether setters called while under construction write to the row;
        // newProxyInstance and the id lookups pass false, so setter calls made during construction
        // leave the stored row untouched.
        proxyState.setAcceptDefaultValue$realm(realmObjectContext.getAcceptDefaultValue());
        // Field names that the list and link setters must leave alone while under construction;
        // createOrUpdateUsingJsonObject builds such a list for createObjectInternal from the list
        // and link keys found in the JSON.
        proxyState.setExcludeFields$realm(realmObjectContext.getExcludeFields());
    }

    /**
     * Validates the owning realm before each read, then returns the string straight from the row;
     * nothing is cached on the Java side, so each call sees what the row holds at that moment.
     */
    @Override
    public String realmGet$id() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.idIndex);
    }

    /**
     * Writes nothing on either path: while under construction the call just returns, and
     * afterwards it throws what AppHelpers.createException builds. The id reaches storage only
     * when a row is created, through createObjectInternal, OsObject.createRowWithPrimaryKey or the
     * builder's addString on idIndex.
     */
    @Override
    public void realmSet$id(String value) {
        // The primary key may only be set while the object is under construction.
        if (!proxyState.isUnderConstruction()) {
            throw AppHelpers.createException(proxyState, "Primary key field 'id' cannot be changed after object was created.");
        }
    }

    /**
     * A null column maps to a null Integer rather than 0; otherwise the stored long is narrowed
     * with an int cast, which keeps the value intact as long as it was written from an Integer as
     * the setter does.
     */
    @Override
    public Integer realmGet$serverId() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.serverIdIndex)) {
            return null;
        }
        return (int) proxyState.getRow$realm().getLong(columnInfo.serverIdIndex);
    }

    /**
     * Shows the setter pattern the other scalar setters repeat. While under construction the write
     * is dropped unless default values are accepted, and goes through the Table with a trailing
     * true flag instead of the Row; after construction the realm is validated and the Row is
     * written directly. A null Integer stores a column null, so serverId null and serverId 0 stay
     * distinct.
     */
    @Override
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
        // checkIfValid runs before the write so an unusable realm is reported before the row is
        // touched.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.serverIdIndex);
        } else {
            proxyState.getRow$realm().setLong(columnInfo.serverIdIndex, value);
        }
    }

    /**
     * The four booleans are declared required in createExpectedObjectSchemaInfo, so there is no
     * null check and the row's boolean is returned as it is.
     */
    @Override
    public boolean realmGet$waitingForLink() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getBoolean(columnInfo.waitingForLinkIndex);
    }

    /**
     * Takes a primitive, so unlike serverId there is no null branch; the construction path writes
     * through the Table only when default values are accepted.
     */
    @Override
    public void realmSet$waitingForLink(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.waitingForLinkIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.waitingForLinkIndex, value);
    }

    /**
     * Read without caching; copy, update, insert and insertOrUpdate all carry this flag over
     * unchanged into the target row.
     */
    @Override
    public boolean realmGet$modifiedSinceLastSynchronization() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getBoolean(columnInfo.modifiedSinceLastSynchronizationIndex);
    }

    /**
     * Same two-branch write as waitingForLink; insert and insertOrUpdate do not go through this
     * setter and write the column with Table.nativeSetBoolean instead.
     */
    @Override
    public void realmSet$modifiedSinceLastSynchronization(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.modifiedSinceLastSynchronizationIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.modifiedSinceLastSynchronizationIndex, value);
    }

    @Override
    public boolean realmGet$active() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getBoolean(columnInfo.activeIndex);
    }

    /**
     * JSON input reaches this setter only with a real boolean: createOrUpdateUsingJsonObject and
     * createUsingJsonStream both throw IllegalArgumentException on an explicit null for active
     * before calling it.
     */
    @Override
    public void realmSet$active(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.activeIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.activeIndex, value);
    }

    @Override
    public boolean realmGet$answered() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getBoolean(columnInfo.answeredIndex);
    }

    /**
     * As with the other boolean setters, a call during construction while default values are
     * refused returns without writing, so the column keeps whatever the row already holds.
     */
    @Override
    public void realmSet$answered(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.answeredIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.answeredIndex, value);
    }

    /**
     * A null column comes back as null, so callers see null and an empty string as two different
     * stored values.
     */
    @Override
    public String realmGet$comment() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.commentIndex);
    }

    /**
     * Null clears the column with setNull instead of writing an empty string; toString then prints
     * the comment as the text null.
     */
    @Override
    public void realmSet$comment(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.commentIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.commentIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.commentIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.commentIndex, value);
        }
    }

    /**
     * Returns a RealmList backed by the stored list: the wrapper is created once and cached, so
     * repeated calls return the same object, whose contents follow the native list it wraps.
     */
    @Override
    public RealmList<Integer> realmGet$chosenChoiceIds() {
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (chosenChoiceIdsRealmList != null) {
            return chosenChoiceIdsRealmList;
        } else {
            // The INTEGER_LIST type must match the type declared for chosenChoiceIds in
            // createExpectedObjectSchemaInfo, since the native list is requested by column and
            // type.
            OsList osList = proxyState.getRow$realm().getValueList(columnInfo.chosenChoiceIdsIndex, RealmFieldType.INTEGER_LIST);
            chosenChoiceIdsRealmList = new RealmList<Integer>(Integer.class, osList, proxyState.getRealm$realm());
            return chosenChoiceIdsRealmList;
        }
    }

    /**
     * Replaces the list's contents rather than swapping a reference. While under construction it
     * returns early when defaults are refused or when chosenChoiceIds is excluded; otherwise,
     * unlike the scalar setters, it carries on into the normal path. The stored list is emptied
     * and refilled in order, so [3, null, 7] becomes three entries with a null in the middle, and
     * a null argument leaves the list empty.
     */
    @Override
    public void realmSet$chosenChoiceIds(RealmList<Integer> value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("chosenChoiceIds")) {
                return;
            }
        }
        proxyState.getRealm$realm().checkIfValid();
        OsList osList = proxyState.getRow$realm().getValueList(columnInfo.chosenChoiceIdsIndex, RealmFieldType.INTEGER_LIST);
        osList.removeAll();
        if (value == null) {
            return;
        }
        // Elements are appended one at a time with addNull or addLong, keeping the order of value;
        // each Integer is widened to a long for storage.
        for (Object linkedObject : value) {
            if (linkedObject == null) {
                osList.addNull();
            } else {
                osList.addLong(((Integer) linkedObject).longValue());
            }
        }
    }

    /**
     * Returns null for a null column; the cast is to java.util.Date, the type the setter writes
     * and the insert methods store as milliseconds.
     */
    @Override
    public Date realmGet$date() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.dateIndex)) {
            return null;
        }
        return (java.util.Date) proxyState.getRow$realm().getDate(columnInfo.dateIndex);
    }

    /**
     * Writes Date objects through the Row or Table, while insert and insertOrUpdate store the
     * millisecond value from getTime with nativeSetTimestamp.
     */
    @Override
    public void realmSet$date(Date value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.dateIndex, row.getIndex(), true);
            } else {
                row.getTable().setDate(columnInfo.dateIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.dateIndex);
        } else {
            proxyState.getRow$realm().setDate(columnInfo.dateIndex, value);
        }
    }

    /**
     * Despite the name the column is a DOUBLE; a null column gives a null Double, otherwise the
     * double is boxed.
     */
    @Override
    public Double realmGet$floatValue() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.floatValueIndex)) {
            return null;
        }
        return (double) proxyState.getRow$realm().getDouble(columnInfo.floatValueIndex);
    }

    /**
     * Null writes a column null, so null and 0.0 remain different stored values.
     */
    @Override
    public void realmSet$floatValue(Double value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.floatValueIndex, row.getIndex(), true);
            } else {
                row.getTable().setDouble(columnInfo.floatValueIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.floatValueIndex);
        } else {
            proxyState.getRow$realm().setDouble(columnInfo.floatValueIndex, value);
        }
    }

    /**
     * Same narrowing as serverId: the stored long is cast to int, and a null column returns null
     * rather than 0.
     */
    @Override
    public Integer realmGet$intValue() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.intValueIndex)) {
            return null;
        }
        return (int) proxyState.getRow$realm().getLong(columnInfo.intValueIndex);
    }

    /**
     * The Integer unboxes into setLong, so the stored long equals the int passed in; null goes to
     * setNull instead.
     */
    @Override
    public void realmSet$intValue(Integer value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.intValueIndex, row.getIndex(), true);
            } else {
                row.getTable().setLong(columnInfo.intValueIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.intValueIndex);
        } else {
            proxyState.getRow$realm().setLong(columnInfo.intValueIndex, value);
        }
    }

    @Override
    public String realmGet$text() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.textIndex);
    }

    /**
     * Same null handling as comment: null becomes a column null, and any other string, an empty
     * one included, is stored as given.
     */
    @Override
    public void realmSet$text(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.textIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.textIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.textIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.textIndex, value);
        }
    }

    /**
     * Checks isNullLink first, so an empty link maps to null. Otherwise realm.get wraps the linked
     * row index in a Unit object with default values refused and nothing excluded; links are not
     * cached here, so each call asks the realm again.
     */
    @Override
    public Unit realmGet$unit() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNullLink(columnInfo.unitIndex)) {
            return null;
        }
        return proxyState.getRealm$realm().get(Unit.class, proxyState.getRow$realm().getLink(columnInfo.unitIndex), false, Collections.<String>emptyList());
    }

    /**
     * While under construction the setter returns when defaults are refused or when unit is
     * excluded; an unmanaged Unit is first copied in with copyToRealm, which needs the realm to be
     * a Realm for the cast to work. After checkValidObject the link is written through the Table
     * using the managed object's row index. Outside construction no copy is made, so the value is
     * checked as given and linked through AppHelpers.setRowLink.
     */
    @Override
    public void realmSet$unit(Unit value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("unit")) {
                return;
            }
            Unit realmObj = value;
            // copyToRealm returns a separate managed object; the caller's unmanaged Unit stays
            // unmanaged and only the returned copy is linked.
            if (value != null && !RealmObject.isManaged(value)) {
                realmObj = ((Realm) proxyState.getRealm$realm()).copyToRealm(value);
            }
            final Row row = proxyState.getRow$realm();
            if (realmObj == null) {
                row.nullifyLink(columnInfo.unitIndex);
            } else {
                proxyState.checkValidObject(realmObj);
                row.getTable().setLink(columnInfo.unitIndex, row.getIndex(), AppHelpers.getRowIndex(((RealmObjectProxy) realmObj)), true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().nullifyLink(columnInfo.unitIndex);
            return;
        }
        proxyState.checkValidObject(value);
        AppHelpers.setRowLink(((RealmObjectProxy) value), proxyState.getRow$realm(), columnInfo.unitIndex);
    }

    /**
     * Links to another row of this same Question table, so the result is another proxy of this
     * class; a question linked to itself gives back a second proxy for the same row, which equals
     * this one.
     */
    @Override
    public Question realmGet$conditioningQuestion() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNullLink(columnInfo.conditioningQuestionIndex)) {
            return null;
        }
        return proxyState.getRealm$realm().get(Question.class, proxyState.getRow$realm().getLink(columnInfo.conditioningQuestionIndex), false, Collections.<String>emptyList());
    }

    /**
     * Same flow as realmSet$unit for the self-referencing link: during construction an unmanaged
     * Question is copied into the realm first, and outside construction the value must already
     * pass checkValidObject as it stands.
     */
    @Override
    public void realmSet$conditioningQuestion(Question value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("conditioningQuestion")) {
                return;
            }
            Question realmObj = value;
            if (value != null && !RealmObject.isManaged(value)) {
                realmObj = ((Realm) proxyState.getRealm$realm()).copyToRealm(value);
            }
            final Row row = proxyState.getRow$realm();
            if (realmObj == null) {
                row.nullifyLink(columnInfo.conditioningQuestionIndex);
            } else {
                proxyState.checkValidObject(realmObj);
                row.getTable().setLink(columnInfo.conditioningQuestionIndex, row.getIndex(), AppHelpers.getRowIndex(((RealmObjectProxy) realmObj)), true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().nullifyLink(columnInfo.conditioningQuestionIndex);
            return;
        }
        proxyState.checkValidObject(value);
        AppHelpers.setRowLink(((RealmObjectProxy) value), proxyState.getRow$realm(), columnInfo.conditioningQuestionIndex);
    }

    /**
     * Reads the link to a QuestionDefinition row; null when the link is empty, otherwise an object
     * obtained from the realm for the linked row index.
     */
    @Override
    public QuestionDefinition realmGet$definition() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNullLink(columnInfo.definitionIndex)) {
            return null;
        }
        return proxyState.getRealm$realm().get(QuestionDefinition.class, proxyState.getRow$realm().getLink(columnInfo.definitionIndex), false, Collections.<String>emptyList());
    }

    /**
     * The exclude name "definition" must match the string createOrUpdateUsingJsonObject adds, or a
     * JSON import would let this setter run during construction for a field the import sets
     * itself.
     */
    @Override
    public void realmSet$definition(QuestionDefinition value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("definition")) {
                return;
            }
            QuestionDefinition realmObj = value;
            if (value != null && !RealmObject.isManaged(value)) {
                realmObj = ((Realm) proxyState.getRealm$realm()).copyToRealm(value);
            }
            final Row row = proxyState.getRow$realm();
            if (realmObj == null) {
                row.nullifyLink(columnInfo.definitionIndex);
            } else {
                proxyState.checkValidObject(realmObj);
                row.getTable().setLink(columnInfo.definitionIndex, row.getIndex(), AppHelpers.getRowIndex(((RealmObjectProxy) realmObj)), true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().nullifyLink(columnInfo.definitionIndex);
            return;
        }
        proxyState.checkValidObject(value);
        AppHelpers.setRowLink(((RealmObjectProxy) value), proxyState.getRow$realm(), columnInfo.definitionIndex);
    }

    @Override
    public Section realmGet$section() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNullLink(columnInfo.sectionIndex)) {
            return null;
        }
        return proxyState.getRealm$realm().get(Section.class, proxyState.getRow$realm().getLink(columnInfo.sectionIndex), false, Collections.<String>emptyList());
    }

    /**
     * During construction the null branch clears the link with row.nullifyLink, while the non-null
     * branch writes through Table.setLink with the trailing true flag; both run only when defaults
     * are accepted and section is not excluded.
     */
    @Override
    public void realmSet$section(Section value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("section")) {
                return;
            }
            Section realmObj = value;
            if (value != null && !RealmObject.isManaged(value)) {
                realmObj = ((Realm) proxyState.getRealm$realm()).copyToRealm(value);
            }
            final Row row = proxyState.getRow$realm();
            if (realmObj == null) {
                row.nullifyLink(columnInfo.sectionIndex);
            } else {
                proxyState.checkValidObject(realmObj);
                row.getTable().setLink(columnInfo.sectionIndex, row.getIndex(), AppHelpers.getRowIndex(((RealmObjectProxy) realmObj)), true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().nullifyLink(columnInfo.sectionIndex);
            return;
        }
        proxyState.checkValidObject(value);
        AppHelpers.setRowLink(((RealmObjectProxy) value), proxyState.getRow$realm(), columnInfo.sectionIndex);
    }

    @Override
    public Checklist realmGet$checklist() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNullLink(columnInfo.checklistIndex)) {
            return null;
        }
        return proxyState.getRealm$realm().get(Checklist.class, proxyState.getRow$realm().getLink(columnInfo.checklistIndex), false, Collections.<String>emptyList());
    }

    /**
     * After construction a null value clears the link and returns before checkValidObject, so
     * clearing needs no object to validate.
     */
    @Override
    public void realmSet$checklist(Checklist value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("checklist")) {
                return;
            }
            Checklist realmObj = value;
            if (value != null && !RealmObject.isManaged(value)) {
                realmObj = ((Realm) proxyState.getRealm$realm()).copyToRealm(value);
            }
            final Row row = proxyState.getRow$realm();
            if (realmObj == null) {
                row.nullifyLink(columnInfo.checklistIndex);
            } else {
                proxyState.checkValidObject(realmObj);
                row.getTable().setLink(columnInfo.checklistIndex, row.getIndex(), AppHelpers.getRowIndex(((RealmObjectProxy) realmObj)), true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().nullifyLink(columnInfo.checklistIndex);
            return;
        }
        proxyState.checkValidObject(value);
        AppHelpers.setRowLink(((RealmObjectProxy) value), proxyState.getRow$realm(), columnInfo.checklistIndex);
    }

    @Override
    public Choice realmGet$defaultCheckboxChoice() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNullLink(columnInfo.defaultCheckboxChoiceIndex)) {
            return null;
        }
        return proxyState.getRealm$realm().get(Choice.class, proxyState.getRow$realm().getLink(columnInfo.defaultCheckboxChoiceIndex), false, Collections.<String>emptyList());
    }

    /**
     * Mirrors the other five link setters; the name checked here is defaultCheckboxChoice, the
     * seventh and last entry createOrUpdateUsingJsonObject can put on its exclude list.
     */
    @Override
    public void realmSet$defaultCheckboxChoice(Choice value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("defaultCheckboxChoice")) {
                return;
            }
            Choice realmObj = value;
            if (value != null && !RealmObject.isManaged(value)) {
                realmObj = ((Realm) proxyState.getRealm$realm()).copyToRealm(value);
            }
            final Row row = proxyState.getRow$realm();
            if (realmObj == null) {
                row.nullifyLink(columnInfo.defaultCheckboxChoiceIndex);
            } else {
                proxyState.checkValidObject(realmObj);
                row.getTable().setLink(columnInfo.defaultCheckboxChoiceIndex, row.getIndex(), AppHelpers.getRowIndex(((RealmObjectProxy) realmObj)), true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().nullifyLink(columnInfo.defaultCheckboxChoiceIndex);
            return;
        }
        proxyState.checkValidObject(value);
        AppHelpers.setRowLink(((RealmObjectProxy) value), proxyState.getRow$realm(), columnInfo.defaultCheckboxChoiceIndex);
    }

    /**
     * Gives the static helpers here access to this object's realm and row, which they use to test
     * whether an object is already stored in a given realm file.
     */
    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    /**
     * Wraps an existing row in a new proxy by setting the thread's object context, constructing,
     * and clearing it; copy uses it for the row that OsObjectBuilder has just created.
     */
    private static com_calvera_inspection_model_realm_QuestionRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        // Ignore default values to avoid creating unexpected objects from RealmModel/RealmList fields
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The column info comes from the realm's schema rather than from a caller, so the proxy
        // uses the indexes of the realm it is opened in.
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(Question.class), false, Collections.<String>emptyList());
        io.realm.com_calvera_inspection_model_realm_QuestionRealmProxy obj = new io.realm.com_calvera_inspection_model_realm_QuestionRealmProxy();
        // Cleared right after construction so a later proxy built on this thread does not pick up
        // this row and realm.
        objectContext.clear();
        return obj;
    }

    /**
     * Declares the expected layout of the Question class: 18 persisted properties and 0 computed
     * ones. For addPersistedProperty the flags after the type are primary key, indexed and
     * required, so id is the indexed primary key and nullable, the four booleans are required, and
     * the other scalars are nullable.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("Question", 18, 0);
        builder.addPersistedProperty("id", RealmFieldType.STRING, true, true, false);
        builder.addPersistedProperty("serverId", RealmFieldType.INTEGER, false, false, false);
        builder.addPersistedProperty("waitingForLink", RealmFieldType.BOOLEAN, false, false, true);
        builder.addPersistedProperty("modifiedSinceLastSynchronization", RealmFieldType.BOOLEAN, false, false, true);
        builder.addPersistedProperty("active", RealmFieldType.BOOLEAN, false, false, true);
        builder.addPersistedProperty("answered", RealmFieldType.BOOLEAN, false, false, true);
        builder.addPersistedProperty("comment", RealmFieldType.STRING, false, false, false);
        // A list of integers whose elements are not required, which is why the setters and insert
        // methods accept and store null elements.
        builder.addPersistedValueListProperty("chosenChoiceIds", RealmFieldType.INTEGER_LIST, false);
        builder.addPersistedProperty("date", RealmFieldType.DATE, false, false, false);
        builder.addPersistedProperty("floatValue", RealmFieldType.DOUBLE, false, false, false);
        builder.addPersistedProperty("intValue", RealmFieldType.INTEGER, false, false, false);
        builder.addPersistedProperty("text", RealmFieldType.STRING, false, false, false);
        // Each link names its target class by schema name, so Unit, Question, QuestionDefinition,
        // Section, Checklist and Choice must be registered under exactly these names;
        // conditioningQuestion points back to this same class.
        builder.addPersistedLinkProperty("unit", RealmFieldType.OBJECT, "Unit");
        builder.addPersistedLinkProperty("conditioningQuestion", RealmFieldType.OBJECT, "Question");
        builder.addPersistedLinkProperty("definition", RealmFieldType.OBJECT, "QuestionDefinition");
        builder.addPersistedLinkProperty("section", RealmFieldType.OBJECT, "Section");
        builder.addPersistedLinkProperty("checklist", RealmFieldType.OBJECT, "Checklist");
        builder.addPersistedLinkProperty("defaultCheckboxChoice", RealmFieldType.OBJECT, "Choice");
        return builder.build();
    }

    /**
     * Returns the instance built once at class load rather than building a new one on each call.
     */
    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Resolves column indexes against the given schema, which must already contain a class named
     * Question, because the constructor looks it up by that name.
     */
    public static QuestionColumnInfo createColumnInfo(OsSchemaInfo osSchemaInfo) {
        return new QuestionColumnInfo(osSchemaInfo);
    }

    /**
     * Returns the same name the schema builder and the column lookup use for this class.
     */
    public static String getSimpleClassName() {
        return "Question";
    }

    public static final class ClassNameHelper {
        public static final String INTERNAL_CLASS_NAME = "Question";
    }

    /**
     * Imports one JSON object. With update set, an existing row is found by id and reused;
     * otherwise, or when no row matches, a new row is created with the JSON's id, and an object
     * without an id key throws IllegalArgumentException. Only keys present in the JSON are
     * written, so with update an absent key keeps the stored value, while a null value clears it,
     * or throws for the four boolean fields. Linked objects are imported recursively with the same
     * update flag.
     */
    public static Question createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // List and link keys present in the JSON are collected so that row creation skips setting
        // those fields, since the JSON values are applied to them further down. The capacity of 7
        // matches the one list and six link fields.
        final List<String> excludeFields = new ArrayList<String>(7);
        if (json.has("chosenChoiceIds")) {
            excludeFields.add("chosenChoiceIds");
        }
        if (json.has("unit")) {
            excludeFields.add("unit");
        }
        if (json.has("conditioningQuestion")) {
            excludeFields.add("conditioningQuestion");
        }
        if (json.has("definition")) {
            excludeFields.add("definition");
        }
        if (json.has("section")) {
            excludeFields.add("section");
        }
        if (json.has("checklist")) {
            excludeFields.add("checklist");
        }
        if (json.has("defaultCheckboxChoice")) {
            excludeFields.add("defaultCheckboxChoice");
        }
        Question obj = null;
        if (update) {
            Table table = realm.getTable(Question.class);
            long pkColumnIndex = ((QuestionColumnInfo) realm.getSchema().getColumnInfo(Question.class)).idIndex;
            long rowIndex = Table.NO_MATCH;
            // A null id searches for the row whose key is null; org.json's isNull is also true
            // when the key is absent, so an update with no id key first looks for a null-key row
            // and only throws below if none is found.
            if (json.isNull("id")) {
                rowIndex = table.findFirstNull(pkColumnIndex);
            } else {
                rowIndex = table.findFirstString(pkColumnIndex, json.getString("id"));
            }
            if (rowIndex != Table.NO_MATCH) {
                final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
                // The context is cleared in finally, so even a failing constructor leaves no stale
                // row for the next proxy built on this thread.
                try {
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(Question.class), false, Collections.<String>emptyList());
                    obj = new io.realm.com_calvera_inspection_model_realm_QuestionRealmProxy();
                } finally {
                    objectContext.clear();
                }
            }
        }
        // Reached when update is false or no row matched; the id goes to createObjectInternal so
        // the row is created with its key set, together with the exclude list.
        if (obj == null) {
            if (json.has("id")) {
                if (json.isNull("id")) {
                    obj = (io.realm.com_calvera_inspection_model_realm_QuestionRealmProxy) realm.createObjectInternal(Question.class, null, true, excludeFields);
                } else {
                    obj = (io.realm.com_calvera_inspection_model_realm_QuestionRealmProxy) realm.createObjectInternal(Question.class, json.getString("id"), true, excludeFields);
                }
            } else {
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'id'.");
            }
        }
        // From here on the same setters run whether obj wraps a found row or a new one;
        // construction is already finished, so they write straight to the row.
        final com_calvera_inspection_model_realm_QuestionRealmProxyInterface objProxy = (com_calvera_inspection_model_realm_QuestionRealmProxyInterface) obj;
        // Each scalar key follows the same three-way rule: an absent key leaves the column alone,
        // null stores a null, and any other value is converted by the org.json getter and stored.
        if (json.has("serverId")) {
            if (json.isNull("serverId")) {
                objProxy.realmSet$serverId(null);
            } else {
                objProxy.realmSet$serverId((int) json.getInt("serverId"));
            }
        }
        // Booleans are required columns, so an explicit JSON null is rejected with
        // IllegalArgumentException instead of being stored.
        if (json.has("waitingForLink")) {
            if (json.isNull("waitingForLink")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'waitingForLink' to null.");
            } else {
                objProxy.realmSet$waitingForLink((boolean) json.getBoolean("waitingForLink"));
            }
        }
        if (json.has("modifiedSinceLastSynchronization")) {
            if (json.isNull("modifiedSinceLastSynchronization")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'modifiedSinceLastSynchronization' to null.");
            } else {
                objProxy.realmSet$modifiedSinceLastSynchronization((boolean) json.getBoolean("modifiedSinceLastSynchronization"));
            }
        }
        if (json.has("active")) {
            if (json.isNull("active")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'active' to null.");
            } else {
                objProxy.realmSet$active((boolean) json.getBoolean("active"));
            }
        }
        if (json.has("answered")) {
            if (json.isNull("answered")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'answered' to null.");
            } else {
                objProxy.realmSet$answered((boolean) json.getBoolean("answered"));
            }
        }
        if (json.has("comment")) {
            if (json.isNull("comment")) {
                objProxy.realmSet$comment(null);
            } else {
                objProxy.realmSet$comment((String) json.getString("comment"));
            }
        }
        // Unlike the scalar keys there is no has() check here; what happens for an absent or null
        // chosenChoiceIds key is left to ProxyUtils.setRealmListWithJsonObject.
        ProxyUtils.setRealmListWithJsonObject(objProxy.realmGet$chosenChoiceIds(), json, "chosenChoiceIds");
        if (json.has("date")) {
            if (json.isNull("date")) {
                objProxy.realmSet$date(null);
            } else {
                // A string date is parsed by JsonUtils.stringToDate; anything else is read as a
                // long count of milliseconds since the epoch, so 0 gives the epoch itself and
                // 86400000 one day later.
                Object timestamp = json.get("date");
                if (timestamp instanceof String) {
                    objProxy.realmSet$date(JsonUtils.stringToDate((String) timestamp));
                } else {
                    objProxy.realmSet$date(new Date(json.getLong("date")));
                }
            }
        }
        if (json.has("floatValue")) {
            if (json.isNull("floatValue")) {
                objProxy.realmSet$floatValue(null);
            } else {
                objProxy.realmSet$floatValue((double) json.getDouble("floatValue"));
            }
        }
        if (json.has("intValue")) {
            if (json.isNull("intValue")) {
                objProxy.realmSet$intValue(null);
            } else {
                objProxy.realmSet$intValue((int) json.getInt("intValue"));
            }
        }
        if (json.has("text")) {
            if (json.isNull("text")) {
                objProxy.realmSet$text(null);
            } else {
                objProxy.realmSet$text((String) json.getString("text"));
            }
        }
        if (json.has("unit")) {
            if (json.isNull("unit")) {
                objProxy.realmSet$unit(null);
            } else {
                // The nested object is imported first with the same update flag, and only its
                // result is linked; obj is already constructed, so realmSet$unit takes its managed
                // path.
                Unit unitObj = com_calvera_inspection_model_realm_UnitRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("unit"), update);
                objProxy.realmSet$unit(unitObj);
            }
        }
        if (json.has("conditioningQuestion")) {
            if (json.isNull("conditioningQuestion")) {
                objProxy.realmSet$conditioningQuestion(null);
            } else {
                // Self-recursive: a nested conditioningQuestion is imported as its own Question
                // with its own id, so n levels of nesting make n nested calls.
                Question conditioningQuestionObj = com_calvera_inspection_model_realm_QuestionRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("conditioningQuestion"), update);
                objProxy.realmSet$conditioningQuestion(conditioningQuestionObj);
            }
        }
        if (json.has("definition")) {
            if (json.isNull("definition")) {
                objProxy.realmSet$definition(null);
            } else {
                QuestionDefinition definitionObj = com_calvera_inspection_model_realm_QuestionDefinitionRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("definition"), update);
                objProxy.realmSet$definition(definitionObj);
            }
        }
        if (json.has("section")) {
            if (json.isNull("section")) {
                objProxy.realmSet$section(null);
            } else {
                Section sectionObj = com_calvera_inspection_model_realm_SectionRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("section"), update);
                objProxy.realmSet$section(sectionObj);
            }
        }
        if (json.has("checklist")) {
            if (json.isNull("checklist")) {
                objProxy.realmSet$checklist(null);
            } else {
                Checklist checklistObj = com_calvera_inspection_model_realm_ChecklistRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("checklist"), update);
                objProxy.realmSet$checklist(checklistObj);
            }
        }
        if (json.has("defaultCheckboxChoice")) {
            if (json.isNull("defaultCheckboxChoice")) {
                objProxy.realmSet$defaultCheckboxChoice(null);
            } else {
                Choice defaultCheckboxChoiceObj = com_calvera_inspection_model_realm_ChoiceRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("defaultCheckboxChoice"), update);
                objProxy.realmSet$defaultCheckboxChoice(defaultCheckboxChoiceObj);
            }
        }
        return obj;
    }

    /**
     * Reads one JSON object from a stream into an unmanaged Question, then stores it with
     * copyToRealm. Keys may come in any order and unknown keys are skipped; the id check runs only
     * after the whole object is consumed, so a missing id throws IllegalArgumentException after
     * the reader has reached the closing brace. No existing row is looked up here, so an id
     * already stored is left for copyToRealm to handle.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public static Question createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        // The target is a plain Question rather than a proxy, so the setters below change the
        // unmanaged object and nothing reaches the realm until copyToRealm at the end.
        final Question obj = new Question();
        final com_calvera_inspection_model_realm_QuestionRealmProxyInterface objProxy = (com_calvera_inspection_model_realm_QuestionRealmProxyInterface) obj;
        reader.beginObject();
        boolean jsonHasPrimaryKey = false;
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("id")) {
                // peek picks the branch before anything is consumed; a JSON null has to be
                // consumed with skipValue, since nextString does not accept a null token.
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$id((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$id(null);
                }
                // Set for a null id as well, so an explicit null key counts as present and passes
                // the check after endObject.
                jsonHasPrimaryKey = true;
            } else if (name.equals("serverId")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$serverId((int) reader.nextInt());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$serverId(null);
                }
            } else if (name.equals("waitingForLink")) {
                // For required booleans a JSON null is turned into an exception through
                // AppHelpers.skipAndCreateArgumentException instead of being stored.
                if (reader.peek() == JsonToken.NULL) {
                    throw AppHelpers.skipAndCreateArgumentException(reader, "Trying to set non-nullable field 'waitingForLink' to null.");
                } else {
                    objProxy.realmSet$waitingForLink((boolean) reader.nextBoolean());
                }
            } else if (name.equals("modifiedSinceLastSynchronization")) {
                if (reader.peek() == JsonToken.NULL) {
                    throw AppHelpers.skipAndCreateArgumentException(reader, "Trying to set non-nullable field 'modifiedSinceLastSynchronization' to null.");
                } else {
                    objProxy.realmSet$modifiedSinceLastSynchronization((boolean) reader.nextBoolean());
                }
            } else if (name.equals("active")) {
                if (reader.peek() == JsonToken.NULL) {
                    throw AppHelpers.skipAndCreateArgumentException(reader, "Trying to set non-nullable field 'active' to null.");
                } else {
                    objProxy.realmSet$active((boolean) reader.nextBoolean());
                }
            } else if (name.equals("answered")) {
                if (reader.peek() == JsonToken.NULL) {
                    throw AppHelpers.skipAndCreateArgumentException(reader, "Trying to set non-nullable field 'answered' to null.");
                } else {
                    objProxy.realmSet$answered((boolean) reader.nextBoolean());
                }
            } else if (name.equals("comment")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$comment((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$comment(null);
                }
            } else if (name.equals("chosenChoiceIds")) {
                // The whole array is read by ProxyUtils.createRealmListWithJsonStream and assigned
                // as one list.
                objProxy.realmSet$chosenChoiceIds(ProxyUtils.createRealmListWithJsonStream(Integer.class, reader));
            } else if (name.equals("date")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$date(null);
                } else if (reader.peek() == JsonToken.NUMBER) {
                    long timestamp = reader.nextLong();
                    if (timestamp > -1) {
                        objProxy.realmSet$date(new Date(timestamp));
                    }
                } else {
                    // Any other token is read as a string and parsed with JsonUtils.stringToDate.
                    objProxy.realmSet$date(JsonUtils.stringToDate(reader.nextString()));
                }
            } else if (name.equals("floatValue")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$floatValue((double) reader.nextDouble());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$floatValue(null);
                }
            } else if (name.equals("intValue")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$intValue((int) reader.nextInt());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$intValue(null);
                }
            } else if (name.equals("text")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$text((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$text(null);
                }
            } else if (name.equals("unit")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$unit(null);
                } else {
                    // The nested stream call reads the nested object itself and returns what its
                    // own copyToRealm produced, so the unmanaged parent holds a managed Unit until
                    // the parent is stored.
                    Unit unitObj = com_calvera_inspection_model_realm_UnitRealmProxy.createUsingJsonStream(realm, reader);
                    objProxy.realmSet$unit(unitObj);
                }
            } else if (name.equals("conditioningQuestion")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$conditioningQuestion(null);
                } else {
                    Question conditioningQuestionObj = com_calvera_inspection_model_realm_QuestionRealmProxy.createUsingJsonStream(realm, reader);
                    objProxy.realmSet$conditioningQuestion(conditioningQuestionObj);
                }
            } else if (name.equals("definition")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$definition(null);
                } else {
                    QuestionDefinition definitionObj = com_calvera_inspection_model_realm_QuestionDefinitionRealmProxy.createUsingJsonStream(realm, reader);
                    objProxy.realmSet$definition(definitionObj);
                }
            } else if (name.equals("section")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$section(null);
                } else {
                    Section sectionObj = com_calvera_inspection_model_realm_SectionRealmProxy.createUsingJsonStream(realm, reader);
                    objProxy.realmSet$section(sectionObj);
                }
            } else if (name.equals("checklist")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$checklist(null);
                } else {
                    Checklist checklistObj = com_calvera_inspection_model_realm_ChecklistRealmProxy.createUsingJsonStream(realm, reader);
                    objProxy.realmSet$checklist(checklistObj);
                }
            } else if (name.equals("defaultCheckboxChoice")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$defaultCheckboxChoice(null);
                } else {
                    Choice defaultCheckboxChoiceObj = com_calvera_inspection_model_realm_ChoiceRealmProxy.createUsingJsonStream(realm, reader);
                    objProxy.realmSet$defaultCheckboxChoice(defaultCheckboxChoiceObj);
                }
            } else {
                // Unknown keys are consumed with skipValue so the reader is positioned at the next
                // name.
                reader.skipValue();
            }
        }
        reader.endObject();
        if (!jsonHasPrimaryKey) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'id'.");
        }
        // Only here does the question reach the realm; the managed copy is returned, while obj
        // itself stays unmanaged.
        return realm.copyToRealm(obj);
    }

    /**
     * Entry point for copying an object into the realm. A proxy from a realm on another thread is
     * refused, a proxy already in this realm file is returned as it is, and a source already
     * handled in this pass comes back from the cache. With update, a row with the same id is
     * reused and overwritten by update; when none exists, or update is false, copy creates a new
     * row.
     */
    public static Question copyOrUpdate(Realm realm, QuestionColumnInfo columnInfo, Question object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        if (object instanceof RealmObjectProxy) {
            final RealmObjectProxy cachedRealmObject = (RealmObjectProxy) object;
            // An object counts as managed only when its proxy state has a realm; an unmanaged
            // object goes on to the cache and copy logic.
            if (cachedRealmObject.realmGet$proxyState().getRealm$realm() != null) {
                final BaseRealm otherRealm = ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm();
                // Comparing thread ids blocks copying from a realm opened on another thread; a
                // proxy from a different file on this same thread falls through and is copied.
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other" +
                            " threads cannot be copied into this Realm instance.");
                }
                // Same file on the same thread: the object is already stored here, so it is
                // returned without copying or updating.
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The cache maps each source to its result for this one copy pass, so an object reached
        // twice through links is copied once and a link cycle ends at the cached result.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (Question) cachedRealmObject;
        }

        Question realmObject = null;
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.getTable(Question.class);
            long pkColumnIndex = columnInfo.idIndex;
            long rowIndex = Table.NO_MATCH;
            String value = ((com_calvera_inspection_model_realm_QuestionRealmProxyInterface) object).realmGet$id();
            // A null id searches for the row whose key is null, the same rule the JSON and insert
            // paths use.
            if (value == null) {
                rowIndex = table.findFirstNull(pkColumnIndex);
            } else {
                rowIndex = table.findFirstString(pkColumnIndex, value);
            }
            if (rowIndex != Table.NO_MATCH) {
                try {
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), columnInfo, false, Collections.<String> emptyList());
                    realmObject = new io.realm.com_calvera_inspection_model_realm_QuestionRealmProxy();
                    // The found proxy is cached before update runs, so if the source links back to
                    // itself the recursion resolves to this proxy instead of searching again.
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    objectContext.clear();
                }
            } else {
                // No matching row: copy is used even though update was requested, and update is
                // still passed on, so linked objects can still overwrite rows that match their own
                // ids.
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
     * Creates a new row from newObject. Scalar and list values are collected in an OsObjectBuilder
     * and written together by createNewObject; the proxy for that row is cached at once, and then
     * each link is resolved: null clears it, a cached source reuses its result, and otherwise the
     * target's own copyOrUpdate runs with the same update flag, cache and flags.
     */
    public static Question copy(Realm realm, QuestionColumnInfo columnInfo, Question newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (Question) cachedRealmObject;
        }

        com_calvera_inspection_model_realm_QuestionRealmProxyInterface realmObjectSource = (com_calvera_inspection_model_realm_QuestionRealmProxyInterface) newObject;

        Table table = realm.getTable(Question.class);
        // The builder gets the import flags, which are also passed unchanged to every nested
        // copyOrUpdate below.
        OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndexValue, flags);

        // Plain fields are written through the builder; links are set on the new proxy afterwards.
        builder.addString(columnInfo.idIndex, realmObjectSource.realmGet$id());
        builder.addInteger(columnInfo.serverIdIndex, realmObjectSource.realmGet$serverId());
        builder.addBoolean(columnInfo.waitingForLinkIndex, realmObjectSource.realmGet$waitingForLink());
        builder.addBoolean(columnInfo.modifiedSinceLastSynchronizationIndex, realmObjectSource.realmGet$modifiedSinceLastSynchronization());
        builder.addBoolean(columnInfo.activeIndex, realmObjectSource.realmGet$active());
        builder.addBoolean(columnInfo.answeredIndex, realmObjectSource.realmGet$answered());
        builder.addString(columnInfo.commentIndex, realmObjectSource.realmGet$comment());
        builder.addIntegerList(columnInfo.chosenChoiceIdsIndex, realmObjectSource.realmGet$chosenChoiceIds());
        builder.addDate(columnInfo.dateIndex, realmObjectSource.realmGet$date());
        builder.addDouble(columnInfo.floatValueIndex, realmObjectSource.realmGet$floatValue());
        builder.addInteger(columnInfo.intValueIndex, realmObjectSource.realmGet$intValue());
        builder.addString(columnInfo.textIndex, realmObjectSource.realmGet$text());

        // newProxyInstance finishes construction, so the link setters below take their managed
        // path and need managed values, which the cache and the nested copyOrUpdate calls supply.
        com_calvera_inspection_model_realm_QuestionRealmProxy realmObjectCopy = newProxyInstance(realm, builder.createNewObject());
        // Cached before links are followed: for a question whose conditioningQuestion is itself,
        // cache.get(conditioningQuestionObj) finds this new copy and the row is linked to itself
        // instead of being copied again.
        cache.put(newObject, realmObjectCopy);

        Unit unitObj = realmObjectSource.realmGet$unit();
        if (unitObj == null) {
            realmObjectCopy.realmSet$unit(null);
        } else {
            Unit cacheunit = (Unit) cache.get(unitObj);
            if (cacheunit != null) {
                realmObjectCopy.realmSet$unit(cacheunit);
            } else {
                realmObjectCopy.realmSet$unit(com_calvera_inspection_model_realm_UnitRealmProxy.copyOrUpdate(realm, (com_calvera_inspection_model_realm_UnitRealmProxy.UnitColumnInfo) realm.getSchema().getColumnInfo(Unit.class), unitObj, update, cache, flags));
            }
        }

        Question conditioningQuestionObj = realmObjectSource.realmGet$conditioningQuestion();
        if (conditioningQuestionObj == null) {
            realmObjectCopy.realmSet$conditioningQuestion(null);
        } else {
            Question cacheconditioningQuestion = (Question) cache.get(conditioningQuestionObj);
            if (cacheconditioningQuestion != null) {
                realmObjectCopy.realmSet$conditioningQuestion(cacheconditioningQuestion);
            } else {
                // Recursion into this same class; each level caches its copy first, so a chain A
                // to B back to A copies A and B once each.
                realmObjectCopy.realmSet$conditioningQuestion(com_calvera_inspection_model_realm_QuestionRealmProxy.copyOrUpdate(realm, (QuestionColumnInfo) realm.getSchema().getColumnInfo(Question.class), conditioningQuestionObj, update, cache, flags));
            }
        }

        QuestionDefinition definitionObj = realmObjectSource.realmGet$definition();
        if (definitionObj == null) {
            realmObjectCopy.realmSet$definition(null);
        } else {
            QuestionDefinition cachedefinition = (QuestionDefinition) cache.get(definitionObj);
            if (cachedefinition != null) {
                realmObjectCopy.realmSet$definition(cachedefinition);
            } else {
                realmObjectCopy.realmSet$definition(com_calvera_inspection_model_realm_QuestionDefinitionRealmProxy.copyOrUpdate(realm, (com_calvera_inspection_model_realm_QuestionDefinitionRealmProxy.QuestionDefinitionColumnInfo) realm.getSchema().getColumnInfo(QuestionDefinition.class), definitionObj, update, cache, flags));
            }
        }

        Section sectionObj = realmObjectSource.realmGet$section();
        if (sectionObj == null) {
            realmObjectCopy.realmSet$section(null);
        } else {
            Section cachesection = (Section) cache.get(sectionObj);
            if (cachesection != null) {
                realmObjectCopy.realmSet$section(cachesection);
            } else {
                realmObjectCopy.realmSet$section(com_calvera_inspection_model_realm_SectionRealmProxy.copyOrUpdate(realm, (com_calvera_inspection_model_realm_SectionRealmProxy.SectionColumnInfo) realm.getSchema().getColumnInfo(Section.class), sectionObj, update, cache, flags));
            }
        }

        Checklist checklistObj = realmObjectSource.realmGet$checklist();
        if (checklistObj == null) {
            realmObjectCopy.realmSet$checklist(null);
        } else {
            Checklist cachechecklist = (Checklist) cache.get(checklistObj);
            if (cachechecklist != null) {
                realmObjectCopy.realmSet$checklist(cachechecklist);
            } else {
                realmObjectCopy.realmSet$checklist(com_calvera_inspection_model_realm_ChecklistRealmProxy.copyOrUpdate(realm, (com_calvera_inspection_model_realm_ChecklistRealmProxy.ChecklistColumnInfo) realm.getSchema().getColumnInfo(Checklist.class), checklistObj, update, cache, flags));
            }
        }

        Choice defaultCheckboxChoiceObj = realmObjectSource.realmGet$defaultCheckboxChoice();
        if (defaultCheckboxChoiceObj == null) {
            realmObjectCopy.realmSet$defaultCheckboxChoice(null);
        } else {
            Choice cachedefaultCheckboxChoice = (Choice) cache.get(defaultCheckboxChoiceObj);
            if (cachedefaultCheckboxChoice != null) {
                realmObjectCopy.realmSet$defaultCheckboxChoice(cachedefaultCheckboxChoice);
            } else {
                realmObjectCopy.realmSet$defaultCheckboxChoice(com_calvera_inspection_model_realm_ChoiceRealmProxy.copyOrUpdate(realm, (com_calvera_inspection_model_realm_ChoiceRealmProxy.ChoiceColumnInfo) realm.getSchema().getColumnInfo(Choice.class), defaultCheckboxChoiceObj, update, cache, flags));
            }
        }
        return realmObjectCopy;
    }

    /**
     * Fast insert for a single object that returns its row index. An object already managed in
     * this realm file is not copied; its row index is returned. Otherwise the id must be new: a
     * matching row is passed to Table.throwDuplicatePrimaryKeyException instead of being reused.
     * Only non-null values are written, so columns for null values are not touched, and links are
     * inserted recursively through the shared cache.
     */
    public static long insert(Realm realm, Question object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && AppHelpers.getRealmPath(((RealmObjectProxy) object)).equals(realm.getPath())) {
            return AppHelpers.getRowIndex(((RealmObjectProxy) object));
        }
        Table table = realm.getTable(Question.class);
        // The native table pointer is fetched once and reused for every nativeSet call below.
        long tableNativePtr = table.getNativePtr();
        QuestionColumnInfo columnInfo = (QuestionColumnInfo) realm.getSchema().getColumnInfo(Question.class);
        long pkColumnIndex = columnInfo.idIndex;
        String primaryKeyValue = ((com_calvera_inspection_model_realm_QuestionRealmProxyInterface)object).realmGet$id();
        long rowIndex = Table.NO_MATCH;
        if (primaryKeyValue == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
        } else {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
        }
        if (rowIndex == Table.NO_MATCH) {
            // The row is created with its key value in one step.
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
        } else {
            // An existing row with the same id goes here instead of being written to;
            // insertOrUpdate has no such branch and reuses the row.
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        // Cached before links are processed, so a link from a nested object back to this one
        // resolves to rowIndex instead of inserting it a second time.
        cache.put(object, rowIndex);
        Integer realmGet$serverId = ((com_calvera_inspection_model_realm_QuestionRealmProxyInterface)object).realmGet$serverId();
        if (realmGet$serverId != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.serverIdIndex, rowIndex, realmGet$serverId, false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.waitingForLinkIndex, rowIndex, ((com_calvera_inspection_model_realm_QuestionRealmProxyInterface)object).realmGet$waitingForLink(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.modifiedSinceLastSynchronizationIndex, rowIndex, ((com_calvera_inspection_model_realm_QuestionRealmProxyInterface)object).realmGet$modifiedSinceLastSynchronization(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.activeIndex, rowIndex, ((com_calvera_inspection_model_realm_QuestionRealmProxyInterface)object).realmGet$active(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.answeredIndex, rowIndex, ((com_calvera_inspection_model_realm_QuestionRealmProxyInterface)object).realmGet$answered(), false);
        String realmGet$comment = ((com_calvera_inspection_model_realm_QuestionRealmProxyInterface)object).realmGet$comment();
        if (realmGet$comment != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.commentIndex, rowIndex, realmGet$comment, false);
        }
        RealmList<Integer> realmGet$chosenChoiceIds = ((com_calvera_inspection_model_realm_QuestionRealmProxyInterface)object).realmGet$chosenChoiceIds();
        // A null list is skipped; the row is new, so elements are only appended and nothing is
        // cleared first.
        if (realmGet$chosenChoiceIds != null) {
            OsList chosenChoiceIdsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.chosenChoiceIdsIndex);
            for (Integer chosenChoiceIdsItem : realmGet$chosenChoiceIds) {
                if (chosenChoiceIdsItem == null) {
                    chosenChoiceIdsOsList.addNull();
                } else {
                    chosenChoiceIdsOsList.addLong(chosenChoiceIdsItem.longValue());
                }
            }
        }
        java.util.Date realmGet$date = ((com_calvera_inspection_model_realm_QuestionRealmProxyInterface)object).realmGet$date();
        if (realmGet$date != null) {
            // Dates are stored as epoch milliseconds taken from getTime.
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.dateIndex, rowIndex, realmGet$date.getTime(), false);
        }
        Double realmGet$floatValue = ((com_calvera_inspection_model_realm_QuestionRealmProxyInterface)object).realmGet$floatValue();
        if (realmGet$floatValue != null) {
            Table.nativeSetDouble(tableNativePtr, columnInfo.floatValueIndex, rowIndex, realmGet$floatValue, false);
        }
        Integer realmGet$intValue = ((com_calvera_inspection_model_realm_QuestionRealmProxyInterface)object).realmGet$intValue();
        if (realmGet$intValue != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.intValueIndex, rowIndex, realmGet$intValue, false);
        }
        String realmGet$text = ((com_calvera_inspection_model_realm_QuestionRealmProxyInterface)object).realmGet$text();
        if (realmGet$text != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.textIndex, rowIndex, realmGet$text, false);
        }

        Unit unitObj = ((com_calvera_inspection_model_realm_QuestionRealmProxyInterface)object).realmGet$unit();
        if (unitObj != null) {
            Long cacheunit = cache.get(unitObj);
            if (cacheunit == null) {
                // A linked object not yet in the cache is inserted first, and the row index that
                // insert returns is the one written into the link.
                cacheunit = com_calvera_inspection_model_realm_UnitRealmProxy.insert(realm, unitObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.unitIndex, rowIndex, cacheunit, false);
        }

        Question conditioningQuestionObj = ((com_calvera_inspection_model_realm_QuestionRealmProxyInterface)object).realmGet$conditioningQuestion();
        if (conditioningQuestionObj != null) {
            Long cacheconditioningQuestion = cache.get(conditioningQuestionObj);
            if (cacheconditioningQuestion == null) {
                // Recursion into this method for the self-link; a linked question already cached,
                // this one included, is reused, so a cycle ends instead of recursing.
                cacheconditioningQuestion = com_calvera_inspection_model_realm_QuestionRealmProxy.insert(realm, conditioningQuestionObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.conditioningQuestionIndex, rowIndex, cacheconditioningQuestion, false);
        }

        QuestionDefinition definitionObj = ((com_calvera_inspection_model_realm_QuestionRealmProxyInterface)object).realmGet$definition();
        if (definitionObj != null) {
            Long cachedefinition = cache.get(definitionObj);
            if (cachedefinition == null) {
                cachedefinition = com_calvera_inspection_model_realm_QuestionDefinitionRealmProxy.insert(realm, definitionObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.definitionIndex, rowIndex, cachedefinition, false);
        }

        Section sectionObj = ((com_calvera_inspection_model_realm_QuestionRealmProxyInterface)object).realmGet$section();
        if (sectionObj != null) {
            Long cachesection = cache.get(sectionObj);
            if (cachesection == null) {
                cachesection = com_calvera_inspection_model_realm_SectionRealmProxy.insert(realm, sectionObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.sectionIndex, rowIndex, cachesection, false);
        }

        Checklist checklistObj = ((com_calvera_inspection_model_realm_QuestionRealmProxyInterface)object).realmGet$checklist();
        if (checklistObj != null) {
            Long cachechecklist = cache.get(checklistObj);
            if (cachechecklist == null) {
                cachechecklist = com_calvera_inspection_model_realm_ChecklistRealmProxy.insert(realm, checklistObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.checklistIndex, rowIndex, cachechecklist, false);
        }

        Choice defaultCheckboxChoiceObj = ((com_calvera_inspection_model_realm_QuestionRealmProxyInterface)object).realmGet$defaultCheckboxChoice();
        if (defaultCheckboxChoiceObj != null) {
            Long cachedefaultCheckboxChoice = cache.get(defaultCheckboxChoiceObj);
            if (cachedefaultCheckboxChoice == null) {
                cachedefaultCheckboxChoice = com_calvera_inspection_model_realm_ChoiceRealmProxy.insert(realm, defaultCheckboxChoiceObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.defaultCheckboxChoiceIndex, rowIndex, cachedefaultCheckboxChoice, false);
        }
        return rowIndex;
    }

    /**
     * Batch form of insert: table, pointer and column info are looked up once for the whole
     * iteration. Objects already in the cache are skipped, managed objects from this realm file
     * are only recorded with their row index, and every other object is written as in the
     * single-object insert, including the duplicate-id check.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(Question.class);
        long tableNativePtr = table.getNativePtr();
        QuestionColumnInfo columnInfo = (QuestionColumnInfo) realm.getSchema().getColumnInfo(Question.class);
        long pkColumnIndex = columnInfo.idIndex;
        Question object = null;
        while (objects.hasNext()) {
            object = (Question) objects.next();
            // Skipping cached objects means an object already inserted as someone's link, or
            // listed twice in the iterator, is written once.
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && AppHelpers.getRealmPath(((RealmObjectProxy) object)).equals(realm.getPath())) {
                    cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
                String primaryKeyValue = ((com_calvera_inspection_model_realm_QuestionRealmProxyInterface)object).realmGet$id();
                long rowIndex = Table.NO_MATCH;
                if (primaryKeyValue == null) {
                    rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
                } else {
                    rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
                }
                if (rowIndex == Table.NO_MATCH) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
                } else {
                    Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
                }
                cache.put(object, rowIndex);
                Integer realmGet$serverId = ((com_calvera_inspection_model_realm_QuestionRealmProxyInterface)object).realmGet$serverId();
                if (realmGet$serverId != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.serverIdIndex, rowIndex, realmGet$serverId, false);
                }
                Table.nativeSetBoolean(tableNativePtr, columnInfo.waitingForLinkIndex, rowIndex, ((com_calvera_inspection_model_realm_QuestionRealmProxyInterface)object).realmGet$waitingForLink(), false);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.modifiedSinceLastSynchronizationIndex, rowIndex, ((com_calvera_inspection_model_realm_QuestionRealmProxyInterface)object).realmGet$modifiedSinceLastSynchronization(), false);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.activeIndex, rowIndex, ((com_calvera_inspection_model_realm_QuestionRealmProxyInterface)object).realmGet$active(), false);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.answeredIndex, rowIndex, ((com_calvera_inspection_model_realm_QuestionRealmProxyInterface)object).realmGet$answered(), false);
                String realmGet$comment = ((com_calvera_inspection_model_realm_QuestionRealmProxyInterface)object).realmGet$comment();
                if (realmGet$comment != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.commentIndex, rowIndex, realmGet$comment, false);
                }
                RealmList<Integer> realmGet$chosenChoiceIds = ((com_calvera_inspection_model_realm_QuestionRealmProxyInterface)object).realmGet$chosenChoiceIds();
                if (realmGet$chosenChoiceIds != null) {
                    OsList chosenChoiceIdsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.chosenChoiceIdsIndex);
                    for (Integer chosenChoiceIdsItem : realmGet$chosenChoiceIds) {
                        if (chosenChoiceIdsItem == null) {
                            chosenChoiceIdsOsList.addNull();
                        } else {
                            chosenChoiceIdsOsList.addLong(chosenChoiceIdsItem.longValue());
                        }
                    }
                }
                java.util.Date realmGet$date = ((com_calvera_inspection_model_realm_QuestionRealmProxyInterface)object).realmGet$date();
                if (realmGet$date != null) {
                    Table.nativeSetTimestamp(tableNativePtr, columnInfo.dateIndex, rowIndex, realmGet$date.getTime(), false);
                }
                Double realmGet$floatValue = ((com_calvera_inspection_model_realm_QuestionRealmProxyInterface)object).realmGet$floatValue();
                if (realmGet$floatValue != null) {
                    Table.nativeSetDouble(tableNativePtr, columnInfo.floatValueIndex, rowIndex, realmGet$floatValue, false);
                }
                Integer realmGet$intValue = ((com_calvera_inspection_model_realm_QuestionRealmProxyInterface)object).realmGet$intValue();
                if (realmGet$intValue != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.intValueIndex, rowIndex, realmGet$intValue, false);
                }
                String realmGet$text = ((com_calvera_inspection_model_realm_QuestionRealmProxyInterface)object).realmGet$text();
                if (realmGet$text != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.textIndex, rowIndex, realmGet$text, false);
                }

                Unit unitObj = ((com_calvera_inspection_model_realm_QuestionRealmProxyInterface)object).realmGet$unit();
                if (unitObj != null) {
                    Long cacheunit = cache.get(unitObj);
                    if (cacheunit == null) {
                        cacheunit = com_calvera_inspection_model_realm_UnitRealmProxy.insert(realm, unitObj, cache);
                    }
                    // Uses table.setLink where the single-object form calls Table.nativeSetLink
                    // with the pointer; both receive the column, row, target row and the same
                    // false flag.
                    table.setLink(columnInfo.unitIndex, rowIndex, cacheunit, false);
                }

                Question conditioningQuestionObj = ((com_calvera_inspection_model_realm_QuestionRealmProxyInterface)object).realmGet$conditioningQuestion();
                if (conditioningQuestionObj != null) {
                    Long cacheconditioningQuestion = cache.get(conditioningQuestionObj);
                    if (cacheconditioningQuestion == null) {
                        cacheconditioningQuestion = com_calvera_inspection_model_realm_QuestionRealmProxy.insert(realm, conditioningQuestionObj, cache);
                    }
                    table.setLink(columnInfo.conditioningQuestionIndex, rowIndex, cacheconditioningQuestion, false);
                }

                QuestionDefinition definitionObj = ((com_calvera_inspection_model_realm_QuestionRealmProxyInterface)object).realmGet$definition();
                if (definitionObj != null) {
                    Long cachedefinition = cache.get(definitionObj);
                    if (cachedefinition == null) {
                        cachedefinition = com_calvera_inspection_model_realm_QuestionDefinitionRealmProxy.insert(realm, definitionObj, cache);
                    }
                    table.setLink(columnInfo.definitionIndex, rowIndex, cachedefinition, false);
                }

                Section sectionObj = ((com_calvera_inspection_model_realm_QuestionRealmProxyInterface)object).realmGet$section();
                if (sectionObj != null) {
                    Long cachesection = cache.get(sectionObj);
                    if (cachesection == null) {
                        cachesection = com_calvera_inspection_model_realm_SectionRealmProxy.insert(realm, sectionObj, cache);
                    }
                    table.setLink(columnInfo.sectionIndex, rowIndex, cachesection, false);
                }

                Checklist checklistObj = ((com_calvera_inspection_model_realm_QuestionRealmProxyInterface)object).realmGet$checklist();
                if (checklistObj != null) {
                    Long cachechecklist = cache.get(checklistObj);
                    if (cachechecklist == null) {
                        cachechecklist = com_calvera_inspection_model_realm_ChecklistRealmProxy.insert(realm, checklistObj, cache);
                    }
                    table.setLink(columnInfo.checklistIndex, rowIndex, cachechecklist, false);
                }

                Choice defaultCheckboxChoiceObj = ((com_calvera_inspection_model_realm_QuestionRealmProxyInterface)object).realmGet$defaultCheckboxChoice();
                if (defaultCheckboxChoiceObj != null) {
                    Long cachedefaultCheckboxChoice = cache.get(defaultCheckboxChoiceObj);
                    if (cachedefaultCheckboxChoice == null) {
                        cachedefaultCheckboxChoice = com_calvera_inspection_model_realm_ChoiceRealmProxy.insert(realm, defaultCheckboxChoiceObj, cache);
                    }
                    table.setLink(columnInfo.defaultCheckboxChoiceIndex, rowIndex, cachedefaultCheckboxChoice, false);
                }
            }
        }
    }

    /**
     * Like insert, but a row with the same id is reused instead of rejected, and every column is
     * written, nulls included, so the stored row ends up matching the object. A stored row whose
     * comment is "draft", updated from an object whose comment is null, ends with a null comment
     * because the else branch calls nativeSetNull.
     */
    public static long insertOrUpdate(Realm realm, Question object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && AppHelpers.getRealmPath(((RealmObjectProxy) object)).equals(realm.getPath())) {
            return AppHelpers.getRowIndex(((RealmObjectProxy) object));
        }
        Table table = realm.getTable(Question.class);
        long tableNativePtr = table.getNativePtr();
        QuestionColumnInfo columnInfo = (QuestionColumnInfo) realm.getSchema().getColumnInfo(Question.class);
        long pkColumnIndex = columnInfo.idIndex;
        String primaryKeyValue = ((com_calvera_inspection_model_realm_QuestionRealmProxyInterface)object).realmGet$id();
        long rowIndex = Table.NO_MATCH;
        if (primaryKeyValue == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
        } else {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
        }
        if (rowIndex == Table.NO_MATCH) {
            // A row is created only when no row holds this id; otherwise the found rowIndex is
            // overwritten in place.
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
        }
        cache.put(object, rowIndex);
        Integer realmGet$serverId = ((com_calvera_inspection_model_realm_QuestionRealmProxyInterface)object).realmGet$serverId();
        if (realmGet$serverId != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.serverIdIndex, rowIndex, realmGet$serverId, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.serverIdIndex, rowIndex, false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.waitingForLinkIndex, rowIndex, ((com_calvera_inspection_model_realm_QuestionRealmProxyInterface)object).realmGet$waitingForLink(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.modifiedSinceLastSynchronizationIndex, rowIndex, ((com_calvera_inspection_model_realm_QuestionRealmProxyInterface)object).realmGet$modifiedSinceLastSynchronization(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.activeIndex, rowIndex, ((com_calvera_inspection_model_realm_QuestionRealmProxyInterface)object).realmGet$active(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.answeredIndex, rowIndex, ((com_calvera_inspection_model_realm_QuestionRealmProxyInterface)object).realmGet$answered(), false);
        String realmGet$comment = ((com_calvera_inspection_model_realm_QuestionRealmProxyInterface)object).realmGet$comment();
        if (realmGet$comment != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.commentIndex, rowIndex, realmGet$comment, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.commentIndex, rowIndex, false);
        }
        // The stored list is emptied before refilling, so a row holding [1, 2] updated from an
        // object holding [5] ends up as [5], and a null list leaves it empty.
        OsList chosenChoiceIdsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.chosenChoiceIdsIndex);
        chosenChoiceIdsOsList.removeAll();
        RealmList<Integer> realmGet$chosenChoiceIds = ((com_calvera_inspection_model_realm_QuestionRealmProxyInterface)object).realmGet$chosenChoiceIds();
        if (realmGet$chosenChoiceIds != null) {
            for (Integer chosenChoiceIdsItem : realmGet$chosenChoiceIds) {
                if (chosenChoiceIdsItem == null) {
                    chosenChoiceIdsOsList.addNull();
                } else {
                    chosenChoiceIdsOsList.addLong(chosenChoiceIdsItem.longValue());
                }
            }
        }
        java.util.Date realmGet$date = ((com_calvera_inspection_model_realm_QuestionRealmProxyInterface)object).realmGet$date();
        if (realmGet$date != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.dateIndex, rowIndex, realmGet$date.getTime(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.dateIndex, rowIndex, false);
        }
        Double realmGet$floatValue = ((com_calvera_inspection_model_realm_QuestionRealmProxyInterface)object).realmGet$floatValue();
        if (realmGet$floatValue != null) {
            Table.nativeSetDouble(tableNativePtr, columnInfo.floatValueIndex, rowIndex, realmGet$floatValue, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.floatValueIndex, rowIndex, false);
        }
        Integer realmGet$intValue = ((com_calvera_inspection_model_realm_QuestionRealmProxyInterface)object).realmGet$intValue();
        if (realmGet$intValue != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.intValueIndex, rowIndex, realmGet$intValue, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.intValueIndex, rowIndex, false);
        }
        String realmGet$text = ((com_calvera_inspection_model_realm_QuestionRealmProxyInterface)object).realmGet$text();
        if (realmGet$text != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.textIndex, rowIndex, realmGet$text, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.textIndex, rowIndex, false);
        }

        Unit unitObj = ((com_calvera_inspection_model_realm_QuestionRealmProxyInterface)object).realmGet$unit();
        if (unitObj != null) {
            Long cacheunit = cache.get(unitObj);
            if (cacheunit == null) {
                cacheunit = com_calvera_inspection_model_realm_UnitRealmProxy.insertOrUpdate(realm, unitObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.unitIndex, rowIndex, cacheunit, false);
        } else {
            Table.nativeNullifyLink(tableNativePtr, columnInfo.unitIndex, rowIndex);
        }

        Question conditioningQuestionObj = ((com_calvera_inspection_model_realm_QuestionRealmProxyInterface)object).realmGet$conditioningQuestion();
        if (conditioningQuestionObj != null) {
            Long cacheconditioningQuestion = cache.get(conditioningQuestionObj);
            if (cacheconditioningQuestion == null) {
                cacheconditioningQuestion = com_calvera_inspection_model_realm_QuestionRealmProxy.insertOrUpdate(realm, conditioningQuestionObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.conditioningQuestionIndex, rowIndex, cacheconditioningQuestion, false);
        } else {
            Table.nativeNullifyLink(tableNativePtr, columnInfo.conditioningQuestionIndex, rowIndex);
        }

        QuestionDefinition definitionObj = ((com_calvera_inspection_model_realm_QuestionRealmProxyInterface)object).realmGet$definition();
        if (definitionObj != null) {
            Long cachedefinition = cache.get(definitionObj);
            if (cachedefinition == null) {
                cachedefinition = com_calvera_inspection_model_realm_QuestionDefinitionRealmProxy.insertOrUpdate(realm, definitionObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.definitionIndex, rowIndex, cachedefinition, false);
        } else {
            Table.nativeNullifyLink(tableNativePtr, columnInfo.definitionIndex, rowIndex);
        }

        Section sectionObj = ((com_calvera_inspection_model_realm_QuestionRealmProxyInterface)object).realmGet$section();
        if (sectionObj != null) {
            Long cachesection = cache.get(sectionObj);
            if (cachesection == null) {
                cachesection = com_calvera_inspection_model_realm_SectionRealmProxy.insertOrUpdate(realm, sectionObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.sectionIndex, rowIndex, cachesection, false);
        } else {
            Table.nativeNullifyLink(tableNativePtr, columnInfo.sectionIndex, rowIndex);
        }

        Checklist checklistObj = ((com_calvera_inspection_model_realm_QuestionRealmProxyInterface)object).realmGet$checklist();
        if (checklistObj != null) {
            Long cachechecklist = cache.get(checklistObj);
            if (cachechecklist == null) {
                cachechecklist = com_calvera_inspection_model_realm_ChecklistRealmProxy.insertOrUpdate(realm, checklistObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.checklistIndex, rowIndex, cachechecklist, false);
        } else {
            Table.nativeNullifyLink(tableNativePtr, columnInfo.checklistIndex, rowIndex);
        }

        Choice defaultCheckboxChoiceObj = ((com_calvera_inspection_model_realm_QuestionRealmProxyInterface)object).realmGet$defaultCheckboxChoice();
        if (defaultCheckboxChoiceObj != null) {
            Long cachedefaultCheckboxChoice = cache.get(defaultCheckboxChoiceObj);
            if (cachedefaultCheckboxChoice == null) {
                cachedefaultCheckboxChoice = com_calvera_inspection_model_realm_ChoiceRealmProxy.insertOrUpdate(realm, defaultCheckboxChoiceObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.defaultCheckboxChoiceIndex, rowIndex, cachedefaultCheckboxChoice, false);
        } else {
            Table.nativeNullifyLink(tableNativePtr, columnInfo.defaultCheckboxChoiceIndex, rowIndex);
        }
        return rowIndex;
    }

    /**
     * Batch insertOrUpdate: the per-object writes match the single-object form, table lookups are
     * done once, and objects already in the cache are skipped, so a question reached both directly
     * and as another's conditioningQuestion is written once.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(Question.class);
        long tableNativePtr = table.getNativePtr();
        QuestionColumnInfo columnInfo = (QuestionColumnInfo) realm.getSchema().getColumnInfo(Question.class);
        long pkColumnIndex = columnInfo.idIndex;
        Question object = null;
        while (objects.hasNext()) {
            object = (Question) objects.next();
            // Cached objects count as already written; a managed object from this realm file is
            // only recorded with its current row index and left unchanged.
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && AppHelpers.getRealmPath(((RealmObjectProxy) object)).equals(realm.getPath())) {
                    cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
                String primaryKeyValue = ((com_calvera_inspection_model_realm_QuestionRealmProxyInterface)object).realmGet$id();
                long rowIndex = Table.NO_MATCH;
                if (primaryKeyValue == null) {
                    rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
                } else {
                    rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
                }
                if (rowIndex == Table.NO_MATCH) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
                }
                cache.put(object, rowIndex);
                Integer realmGet$serverId = ((com_calvera_inspection_model_realm_QuestionRealmProxyInterface)object).realmGet$serverId();
                if (realmGet$serverId != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.serverIdIndex, rowIndex, realmGet$serverId, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.serverIdIndex, rowIndex, false);
                }
                Table.nativeSetBoolean(tableNativePtr, columnInfo.waitingForLinkIndex, rowIndex, ((com_calvera_inspection_model_realm_QuestionRealmProxyInterface)object).realmGet$waitingForLink(), false);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.modifiedSinceLastSynchronizationIndex, rowIndex, ((com_calvera_inspection_model_realm_QuestionRealmProxyInterface)object).realmGet$modifiedSinceLastSynchronization(), false);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.activeIndex, rowIndex, ((com_calvera_inspection_model_realm_QuestionRealmProxyInterface)object).realmGet$active(), false);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.answeredIndex, rowIndex, ((com_calvera_inspection_model_realm_QuestionRealmProxyInterface)object).realmGet$answered(), false);
                String realmGet$comment = ((com_calvera_inspection_model_realm_QuestionRealmProxyInterface)object).realmGet$comment();
                if (realmGet$comment != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.commentIndex, rowIndex, realmGet$comment, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.commentIndex, rowIndex, false);
                }
                // A new OsList is built on the row for each object and cleared first, so elements
                // from an earlier import of the same id do not remain.
                OsList chosenChoiceIdsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.chosenChoiceIdsIndex);
                chosenChoiceIdsOsList.removeAll();
                RealmList<Integer> realmGet$chosenChoiceIds = ((com_calvera_inspection_model_realm_QuestionRealmProxyInterface)object).realmGet$chosenChoiceIds();
                if (realmGet$chosenChoiceIds != null) {
                    for(Integer chosenChoiceIdsItem : realmGet$chosenChoiceIds) {
                        if (chosenChoiceIdsItem == null) {
                            chosenChoiceIdsOsList.addNull();
                        } else {
                            chosenChoiceIdsOsList.addLong(chosenChoiceIdsItem.longValue());
                        }
                    }
                }
                java.util.Date realmGet$date = ((com_calvera_inspection_model_realm_QuestionRealmProxyInterface)object).realmGet$date();
                if (realmGet$date != null) {
                    Table.nativeSetTimestamp(tableNativePtr, columnInfo.dateIndex, rowIndex, realmGet$date.getTime(), false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.dateIndex, rowIndex, false);
                }
                Double realmGet$floatValue = ((com_calvera_inspection_model_realm_QuestionRealmProxyInterface)object).realmGet$floatValue();
                if (realmGet$floatValue != null) {
                    Table.nativeSetDouble(tableNativePtr, columnInfo.floatValueIndex, rowIndex, realmGet$floatValue, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.floatValueIndex, rowIndex, false);
                }
                Integer realmGet$intValue = ((com_calvera_inspection_model_realm_QuestionRealmProxyInterface)object).realmGet$intValue();
                if (realmGet$intValue != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.intValueIndex, rowIndex, realmGet$intValue, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.intValueIndex, rowIndex, false);
                }
                String realmGet$text = ((com_calvera_inspection_model_realm_QuestionRealmProxyInterface)object).realmGet$text();
                if (realmGet$text != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.textIndex, rowIndex, realmGet$text, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.textIndex, rowIndex, false);
                }

                Unit unitObj = ((com_calvera_inspection_model_realm_QuestionRealmProxyInterface)object).realmGet$unit();
                if (unitObj != null) {
                    Long cacheunit = cache.get(unitObj);
                    if (cacheunit == null) {
                        cacheunit = com_calvera_inspection_model_realm_UnitRealmProxy.insertOrUpdate(realm, unitObj, cache);
                    }
                    Table.nativeSetLink(tableNativePtr, columnInfo.unitIndex, rowIndex, cacheunit, false);
                } else {
                    Table.nativeNullifyLink(tableNativePtr, columnInfo.unitIndex, rowIndex);
                }

                Question conditioningQuestionObj = ((com_calvera_inspection_model_realm_QuestionRealmProxyInterface)object).realmGet$conditioningQuestion();
                if (conditioningQuestionObj != null) {
                    Long cacheconditioningQuestion = cache.get(conditioningQuestionObj);
                    if (cacheconditioningQuestion == null) {
                        cacheconditioningQuestion = com_calvera_inspection_model_realm_QuestionRealmProxy.insertOrUpdate(realm, conditioningQuestionObj, cache);
                    }
                    Table.nativeSetLink(tableNativePtr, columnInfo.conditioningQuestionIndex, rowIndex, cacheconditioningQuestion, false);
                } else {
                    Table.nativeNullifyLink(tableNativePtr, columnInfo.conditioningQuestionIndex, rowIndex);
                }

                QuestionDefinition definitionObj = ((com_calvera_inspection_model_realm_QuestionRealmProxyInterface)object).realmGet$definition();
                if (definitionObj != null) {
                    Long cachedefinition = cache.get(definitionObj);
                    if (cachedefinition == null) {
                        cachedefinition = com_calvera_inspection_model_realm_QuestionDefinitionRealmProxy.insertOrUpdate(realm, definitionObj, cache);
                    }
                    Table.nativeSetLink(tableNativePtr, columnInfo.definitionIndex, rowIndex, cachedefinition, false);
                } else {
                    Table.nativeNullifyLink(tableNativePtr, columnInfo.definitionIndex, rowIndex);
                }

                Section sectionObj = ((com_calvera_inspection_model_realm_QuestionRealmProxyInterface)object).realmGet$section();
                if (sectionObj != null) {
                    Long cachesection = cache.get(sectionObj);
                    if (cachesection == null) {
                        cachesection = com_calvera_inspection_model_realm_SectionRealmProxy.insertOrUpdate(realm, sectionObj, cache);
                    }
                    Table.nativeSetLink(tableNativePtr, columnInfo.sectionIndex, rowIndex, cachesection, false);
                } else {
                    Table.nativeNullifyLink(tableNativePtr, columnInfo.sectionIndex, rowIndex);
                }

                Checklist checklistObj = ((com_calvera_inspection_model_realm_QuestionRealmProxyInterface)object).realmGet$checklist();
                if (checklistObj != null) {
                    Long cachechecklist = cache.get(checklistObj);
                    if (cachechecklist == null) {
                        cachechecklist = com_calvera_inspection_model_realm_ChecklistRealmProxy.insertOrUpdate(realm, checklistObj, cache);
                    }
                    Table.nativeSetLink(tableNativePtr, columnInfo.checklistIndex, rowIndex, cachechecklist, false);
                } else {
                    Table.nativeNullifyLink(tableNativePtr, columnInfo.checklistIndex, rowIndex);
                }

                Choice defaultCheckboxChoiceObj = ((com_calvera_inspection_model_realm_QuestionRealmProxyInterface)object).realmGet$defaultCheckboxChoice();
                if (defaultCheckboxChoiceObj != null) {
                    Long cachedefaultCheckboxChoice = cache.get(defaultCheckboxChoiceObj);
                    if (cachedefaultCheckboxChoice == null) {
                        cachedefaultCheckboxChoice = com_calvera_inspection_model_realm_ChoiceRealmProxy.insertOrUpdate(realm, defaultCheckboxChoiceObj, cache);
                    }
                    Table.nativeSetLink(tableNativePtr, columnInfo.defaultCheckboxChoiceIndex, rowIndex, cachedefaultCheckboxChoice, false);
                } else {
                    Table.nativeNullifyLink(tableNativePtr, columnInfo.defaultCheckboxChoiceIndex, rowIndex);
                }
            }
        }
    }

    /**
     * Builds an unmanaged Question graph from a managed one, down to maxDepth links. Objects past
     * the limit, and null inputs, become null. The cache records each source with the shallowest
     * depth at which it was copied: a later visit at the same or a deeper depth returns the cached
     * copy, while a visit at a shallower depth refills that same copy so its links reach further.
     */
    public static Question createDetachedCopy(Question realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            // With maxDepth 1, the root at depth 0 is copied, its links are copied at depth 1, and
            // their links at depth 2 come back null.
            return null;
        }
        final CacheData<RealmModel> cachedObject = cache.get(realmObject);
        final Question unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new Question();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                // With maxDepth 2, a question first copied at depth 1 and met again at depth 2 is
                // returned unchanged.
                return (Question)cachedObject.object;
            }
            unmanagedObject = (Question)cachedObject.object;
            // Lowering minDepth and falling through reruns the field copying on the same object:
            // with maxDepth 2, a question first met at depth 2 has null links, and meeting it
            // again at depth 1 fills those links at depth 2.
            cachedObject.minDepth = currentDepth;
        }
        com_calvera_inspection_model_realm_QuestionRealmProxyInterface unmanagedCopy = (com_calvera_inspection_model_realm_QuestionRealmProxyInterface) unmanagedObject;
        com_calvera_inspection_model_realm_QuestionRealmProxyInterface realmSource = (com_calvera_inspection_model_realm_QuestionRealmProxyInterface) realmObject;
        unmanagedCopy.realmSet$id(realmSource.realmGet$id());
        unmanagedCopy.realmSet$serverId(realmSource.realmGet$serverId());
        unmanagedCopy.realmSet$waitingForLink(realmSource.realmGet$waitingForLink());
        unmanagedCopy.realmSet$modifiedSinceLastSynchronization(realmSource.realmGet$modifiedSinceLastSynchronization());
        unmanagedCopy.realmSet$active(realmSource.realmGet$active());
        unmanagedCopy.realmSet$answered(realmSource.realmGet$answered());
        unmanagedCopy.realmSet$comment(realmSource.realmGet$comment());
        // A new RealmList receives the elements, so the detached copy holds its own list rather
        // than the managed one.
        unmanagedCopy.realmSet$chosenChoiceIds(new RealmList<Integer>());
        unmanagedCopy.realmGet$chosenChoiceIds().addAll(realmSource.realmGet$chosenChoiceIds());
        unmanagedCopy.realmSet$date(realmSource.realmGet$date());
        unmanagedCopy.realmSet$floatValue(realmSource.realmGet$floatValue());
        unmanagedCopy.realmSet$intValue(realmSource.realmGet$intValue());
        unmanagedCopy.realmSet$text(realmSource.realmGet$text());

        // Deep copy of unit
        unmanagedCopy.realmSet$unit(com_calvera_inspection_model_realm_UnitRealmProxy.createDetachedCopy(realmSource.realmGet$unit(), currentDepth + 1, maxDepth, cache));

        // Deep copy of conditioningQuestion
        unmanagedCopy.realmSet$conditioningQuestion(com_calvera_inspection_model_realm_QuestionRealmProxy.createDetachedCopy(realmSource.realmGet$conditioningQuestion(), currentDepth + 1, maxDepth, cache));

        // Deep copy of definition
        unmanagedCopy.realmSet$definition(com_calvera_inspection_model_realm_QuestionDefinitionRealmProxy.createDetachedCopy(realmSource.realmGet$definition(), currentDepth + 1, maxDepth, cache));

        // Deep copy of section
        unmanagedCopy.realmSet$section(com_calvera_inspection_model_realm_SectionRealmProxy.createDetachedCopy(realmSource.realmGet$section(), currentDepth + 1, maxDepth, cache));

        // Deep copy of checklist
        unmanagedCopy.realmSet$checklist(com_calvera_inspection_model_realm_ChecklistRealmProxy.createDetachedCopy(realmSource.realmGet$checklist(), currentDepth + 1, maxDepth, cache));

        // Deep copy of defaultCheckboxChoice
        unmanagedCopy.realmSet$defaultCheckboxChoice(com_calvera_inspection_model_realm_ChoiceRealmProxy.createDetachedCopy(realmSource.realmGet$defaultCheckboxChoice(), currentDepth + 1, maxDepth, cache));

        // Every visit of one source returns the same unmanagedObject instance, so objects shared
        // in the managed graph stay shared in the copy.
        return unmanagedObject;
    }

    /**
     * Overwrites the existing row that copyOrUpdate found with the values of newObject. All
     * scalar, list and link values, nulls included, go into one OsObjectBuilder and are applied by
     * updateExistingObject; linked objects come from the cache or from copyOrUpdate with update
     * forced to true, so nested objects with a matching id are overwritten too. Returns the proxy
     * passed in, not a new one.
     */
    public static Question update(Realm realm, QuestionColumnInfo columnInfo, Question realmObject, Question newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        com_calvera_inspection_model_realm_QuestionRealmProxyInterface realmObjectTarget = (com_calvera_inspection_model_realm_QuestionRealmProxyInterface) realmObject;
        com_calvera_inspection_model_realm_QuestionRealmProxyInterface realmObjectSource = (com_calvera_inspection_model_realm_QuestionRealmProxyInterface) newObject;
        Table table = realm.getTable(Question.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndexValue, flags);

        // The id is added as well; it equals the key of the target row, because copyOrUpdate found
        // that row by this same id.
        builder.addString(columnInfo.idIndex, realmObjectSource.realmGet$id());
        builder.addInteger(columnInfo.serverIdIndex, realmObjectSource.realmGet$serverId());
        builder.addBoolean(columnInfo.waitingForLinkIndex, realmObjectSource.realmGet$waitingForLink());
        builder.addBoolean(columnInfo.modifiedSinceLastSynchronizationIndex, realmObjectSource.realmGet$modifiedSinceLastSynchronization());
        builder.addBoolean(columnInfo.activeIndex, realmObjectSource.realmGet$active());
        builder.addBoolean(columnInfo.answeredIndex, realmObjectSource.realmGet$answered());
        builder.addString(columnInfo.commentIndex, realmObjectSource.realmGet$comment());
        builder.addIntegerList(columnInfo.chosenChoiceIdsIndex, realmObjectSource.realmGet$chosenChoiceIds());
        builder.addDate(columnInfo.dateIndex, realmObjectSource.realmGet$date());
        builder.addDouble(columnInfo.floatValueIndex, realmObjectSource.realmGet$floatValue());
        builder.addInteger(columnInfo.intValueIndex, realmObjectSource.realmGet$intValue());
        builder.addString(columnInfo.textIndex, realmObjectSource.realmGet$text());

        Unit unitObj = realmObjectSource.realmGet$unit();
        if (unitObj == null) {
            // A null link is recorded explicitly with addNull, so an existing link on the row is
            // cleared rather than kept.
            builder.addNull(columnInfo.unitIndex);
        } else {
            Unit cacheunit = (Unit) cache.get(unitObj);
            if (cacheunit != null) {
                builder.addObject(columnInfo.unitIndex, cacheunit);
            } else {
                builder.addObject(columnInfo.unitIndex, com_calvera_inspection_model_realm_UnitRealmProxy.copyOrUpdate(realm, (com_calvera_inspection_model_realm_UnitRealmProxy.UnitColumnInfo) realm.getSchema().getColumnInfo(Unit.class), unitObj, true, cache, flags));
            }
        }

        Question conditioningQuestionObj = realmObjectSource.realmGet$conditioningQuestion();
        if (conditioningQuestionObj == null) {
            builder.addNull(columnInfo.conditioningQuestionIndex);
        } else {
            Question cacheconditioningQuestion = (Question) cache.get(conditioningQuestionObj);
            if (cacheconditioningQuestion != null) {
                builder.addObject(columnInfo.conditioningQuestionIndex, cacheconditioningQuestion);
            } else {
                builder.addObject(columnInfo.conditioningQuestionIndex, com_calvera_inspection_model_realm_QuestionRealmProxy.copyOrUpdate(realm, (QuestionColumnInfo) realm.getSchema().getColumnInfo(Question.class), conditioningQuestionObj, true, cache, flags));
            }
        }

        QuestionDefinition definitionObj = realmObjectSource.realmGet$definition();
        if (definitionObj == null) {
            builder.addNull(columnInfo.definitionIndex);
        } else {
            QuestionDefinition cachedefinition = (QuestionDefinition) cache.get(definitionObj);
            if (cachedefinition != null) {
                builder.addObject(columnInfo.definitionIndex, cachedefinition);
            } else {
                builder.addObject(columnInfo.definitionIndex, com_calvera_inspection_model_realm_QuestionDefinitionRealmProxy.copyOrUpdate(realm, (com_calvera_inspection_model_realm_QuestionDefinitionRealmProxy.QuestionDefinitionColumnInfo) realm.getSchema().getColumnInfo(QuestionDefinition.class), definitionObj, true, cache, flags));
            }
        }

        Section sectionObj = realmObjectSource.realmGet$section();
        if (sectionObj == null) {
            builder.addNull(columnInfo.sectionIndex);
        } else {
            Section cachesection = (Section) cache.get(sectionObj);
            if (cachesection != null) {
                builder.addObject(columnInfo.sectionIndex, cachesection);
            } else {
                builder.addObject(columnInfo.sectionIndex, com_calvera_inspection_model_realm_SectionRealmProxy.copyOrUpdate(realm, (com_calvera_inspection_model_realm_SectionRealmProxy.SectionColumnInfo) realm.getSchema().getColumnInfo(Section.class), sectionObj, true, cache, flags));
            }
        }

        Checklist checklistObj = realmObjectSource.realmGet$checklist();
        if (checklistObj == null) {
            builder.addNull(columnInfo.checklistIndex);
        } else {
            Checklist cachechecklist = (Checklist) cache.get(checklistObj);
            if (cachechecklist != null) {
                builder.addObject(columnInfo.checklistIndex, cachechecklist);
            } else {
                builder.addObject(columnInfo.checklistIndex, com_calvera_inspection_model_realm_ChecklistRealmProxy.copyOrUpdate(realm, (com_calvera_inspection_model_realm_ChecklistRealmProxy.ChecklistColumnInfo) realm.getSchema().getColumnInfo(Checklist.class), checklistObj, true, cache, flags));
            }
        }

        Choice defaultCheckboxChoiceObj = realmObjectSource.realmGet$defaultCheckboxChoice();
        if (defaultCheckboxChoiceObj == null) {
            builder.addNull(columnInfo.defaultCheckboxChoiceIndex);
        } else {
            Choice cachedefaultCheckboxChoice = (Choice) cache.get(defaultCheckboxChoiceObj);
            if (cachedefaultCheckboxChoice != null) {
                builder.addObject(columnInfo.defaultCheckboxChoiceIndex, cachedefaultCheckboxChoice);
            } else {
                builder.addObject(columnInfo.defaultCheckboxChoiceIndex, com_calvera_inspection_model_realm_ChoiceRealmProxy.copyOrUpdate(realm, (com_calvera_inspection_model_realm_ChoiceRealmProxy.ChoiceColumnInfo) realm.getSchema().getColumnInfo(Choice.class), defaultCheckboxChoiceObj, true, cache, flags));
            }
        }

        // The collected values are written only by this call, after every nested copyOrUpdate
        // above has finished.
        builder.updateExistingObject();
        return realmObject;
    }

    /**
     * Describes the proxy as text, or returns "Invalid object" when RealmObject.isValid reports
     * false. Links are shown only by their class name and the list only by its size, so a question
     * linked to itself does not send toString into endless recursion.
     */
    @Override
    public String toString() {
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = AppHelpers.newStringBuilderWithInitial("Question = proxy[", "{id:");
        AppHelpers.appendFourStrings(stringBuilder, realmGet$id() != null ? realmGet$id() : "null", "}", ",", "{serverId:");
        AppHelpers.appendObjectAndThreeStrings(stringBuilder, realmGet$serverId() != null ? realmGet$serverId() : "null", "}", ",", "{waitingForLink:");
        stringBuilder.append(realmGet$waitingForLink());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{modifiedSinceLastSynchronization:");
        stringBuilder.append(realmGet$modifiedSinceLastSynchronization());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{active:");
        stringBuilder.append(realmGet$active());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{answered:");
        stringBuilder.append(realmGet$answered());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{comment:");
        AppHelpers.appendFourStrings(stringBuilder, realmGet$comment() != null ? realmGet$comment() : "null", "}", ",", "{chosenChoiceIds:");
        // Only the element count is printed, so a list of three elements shows as
        // RealmList<Integer>[3].
        stringBuilder.append("RealmList<Integer>[").append(realmGet$chosenChoiceIds().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{date:");
        AppHelpers.appendObjectAndThreeStrings(stringBuilder, realmGet$date() != null ? realmGet$date() : "null", "}", ",", "{floatValue:");
        AppHelpers.appendObjectAndThreeStrings(stringBuilder, realmGet$floatValue() != null ? realmGet$floatValue() : "null", "}", ",", "{intValue:");
        AppHelpers.appendObjectAndThreeStrings(stringBuilder, realmGet$intValue() != null ? realmGet$intValue() : "null", "}", ",", "{text:");
        AppHelpers.appendFourStrings(stringBuilder, realmGet$text() != null ? realmGet$text() : "null", "}", ",", "{unit:");
        AppHelpers.appendFourStrings(stringBuilder, realmGet$unit() != null ? "Unit" : "null", "}", ",", "{conditioningQuestion:");
        AppHelpers.appendFourStrings(stringBuilder, realmGet$conditioningQuestion() != null ? "Question" : "null", "}", ",", "{definition:");
        AppHelpers.appendFourStrings(stringBuilder, realmGet$definition() != null ? "QuestionDefinition" : "null", "}", ",", "{section:");
        AppHelpers.appendFourStrings(stringBuilder, realmGet$section() != null ? "Section" : "null", "}", ",", "{checklist:");
        AppHelpers.appendFourStrings(stringBuilder, realmGet$checklist() != null ? "Checklist" : "null", "}", ",", "{defaultCheckboxChoice:");
        return AppHelpers.appendThreeStrings(stringBuilder, realmGet$defaultCheckboxChoice() != null ? "Choice" : "null", "}", "]");
    }

    /**
     * Combines the realm file path, table name and row index, the same three values equals
     * compares, so equal proxies give equal hashes. Starting at 17 and multiplying by 31 mixes
     * them in order; the 64-bit row index is folded to 32 bits by XOR of its two halves, so row 5
     * contributes 5.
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
     * Two proxies are equal when both are of this class and point at the same row index of the
     * same table in the same realm file, so two separate proxies obtained for one row compare
     * equal; a null path or table name matches only another null.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        com_calvera_inspection_model_realm_QuestionRealmProxy aQuestion = (com_calvera_inspection_model_realm_QuestionRealmProxy)o;
        BaseRealm otherRealm = ((com_calvera_inspection_model_realm_QuestionRealmProxy)o).proxyState.getRealm$realm();
        String path = proxyState.getRealm$realm().getPath();
        String otherPath = otherRealm.getPath();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = AppHelpers.getTableName(proxyState);
        String otherTableName = AppHelpers.getTableName(aQuestion.proxyState);
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        if (proxyState.getRow$realm().getIndex() != aQuestion.proxyState.getRow$realm().getIndex()) return false;

        return true;
    }
}
