/*
 * Backs the Section model with a database row: the proxy reads and writes the id, checklist and
 * definition columns of the "Section" table through a ProxyState, and its static methods build the
 * schema, import from JSON, copy unmanaged objects in, insert them in bulk and make detached
 * copies. Column positions come from SectionColumnInfo, which is resolved once per schema and
 * shared by the proxies. A proxy takes its realm, row and column info from
 * BaseRealm.objectContext, so the factories here fill that context right before calling the
 * constructor and clear it afterwards. The id column is the primary key, and the insert and update
 * paths find existing rows by it. Linked Checklist and SectionDefinition objects are handed to
 * their own proxy classes, with a shared identity map so an object reached twice, or through a
 * cycle, maps to one row.
 */
package io.realm;

import app.realm.proxy.AppHelpers;

import android.annotation.TargetApi;
import android.os.Build;
import android.util.JsonReader;
import android.util.JsonToken;

import com.calvera.inspection.model.realm.Checklist;
import com.calvera.inspection.model.realm.Section;
import com.calvera.inspection.model.realm.SectionDefinition;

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

@SuppressWarnings("all")
public class com_calvera_inspection_model_realm_SectionRealmProxy extends Section
    implements RealmObjectProxy, com_calvera_inspection_model_realm_SectionRealmProxyInterface {

    /**
     * Holds the resolved column positions of the three Section properties, plus the highest column
     * index, for one schema; the proxy getters, setters and static copy methods read positions
     * only from here.
     */
    public static final class SectionColumnInfo extends ColumnInfo {
        /**
         * Position of the string primary-key column; every lookup by id in this file searches this
         * column.
         */
        public long idIndex;
        public long checklistIndex;
        public long definitionIndex;
        /**
         * Highest column index of the table, used to size each OsObjectBuilder so that every
         * column index can be addressed.
         */
        public long maxColumnIndexValue;

        public SectionColumnInfo(OsSchemaInfo schemaInfo) {
            // The 3 matches the three properties registered below.
            super(3);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("Section");
            this.idIndex = addColumnDetails("id", "id", objectSchemaInfo);
            this.checklistIndex = addColumnDetails("checklist", "checklist", objectSchemaInfo);
            this.definitionIndex = addColumnDetails("definition", "definition", objectSchemaInfo);
            // Taken after the columns are registered so it reflects the full table layout.
            this.maxColumnIndexValue = objectSchemaInfo.getMaxColumnIndex();
        }

        /**
         * Builds a copy of another instance; the flag is passed through to ColumnInfo and
         * copy(src, this) then fills the Section-specific indices, which the base constructor does
         * not know about.
         */
        public SectionColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        @Override
        public final ColumnInfo copy(boolean mutable) {
            return new SectionColumnInfo(this, mutable);
        }

        /**
         * Both arguments must be SectionColumnInfo instances, since the casts below throw
         * ClassCastException otherwise; all four fields, including maxColumnIndexValue, are copied
         * together so source and destination describe the same layout.
         */
        @Override
        public final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final SectionColumnInfo src = (SectionColumnInfo) rawSrc;
            final SectionColumnInfo dst = (SectionColumnInfo) rawDst;
            dst.idIndex = src.idIndex;
            dst.checklistIndex = src.checklistIndex;
            dst.definitionIndex = src.definitionIndex;
            dst.maxColumnIndexValue = src.maxColumnIndexValue;
        }
    }

    /**
     * Built once when the class loads and handed out unchanged by getExpectedObjectSchemaInfo.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Set only in realm$injectObjectContext; the getters and setters dereference it without a null
     * check.
     */
    private SectionColumnInfo columnInfo;
    /**
     * Stays null until realm$injectObjectContext runs, which is why that method returns early when
     * it is already set, so a second call cannot replace the row.
     */
    private ProxyState<Section> proxyState;

    /**
     * The body dereferences proxyState, so the field must already be filled from the thread's
     * object context when it runs; marking construction finished switches the setters from the
     * default-value branches to the normal write path.
     */
    public com_calvera_inspection_model_realm_SectionRealmProxy() {
        proxyState.setConstructionFinished();
    }

    /**
     * Copies realm, row, default-value acceptance and excluded fields out of the thread-local
     * context that newProxyInstance, copyOrUpdate and createOrUpdateUsingJsonObject set right
     * before construction; the context must be filled before this runs, or the proxy is bound to
     * whatever row it holds.
     */
    @Override
    public void realm$injectObjectContext() {
        if (this.proxyState != null) {
            return;
        }
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (SectionColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<Section>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$id() {
        // Checks the realm is still usable before touching the row, then reads the string directly
        // from the id column.
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.idIndex);
    }

    /**
     * The id column is the primary key, so it can only be given when the row is created; any later
     * call throws, and during construction the value is dropped because the key was already
     * supplied to createObjectInternal or the row builder.
     */
    @Override
    public void realmSet$id(String value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the primary key is always ignored.
            return;
        }

        // Primary Key
        throw AppHelpers.checkValidAndCreateException(this.proxyState,"Primary key field 'id' cannot be changed after object was created.");
    }

    @Override
    @SuppressWarnings("cast")
    public com.calvera.inspection.model.realm.Checklist realmGet$checklist() {
        proxyState.getRealm$realm().checkIfValid();
        // A null link returns null instead of asking the realm to resolve a row.
        if (proxyState.getRow$realm().isNullLink(columnInfo.checklistIndex)) {
            return null;
        }
        // Resolves the linked row index into a Checklist object through the realm, with no
        // excluded fields.
        return (com.calvera.inspection.model.realm.Checklist) proxyState.getRealm$realm().get(com.calvera.inspection.model.realm.Checklist.class, proxyState.getRow$realm().getLink(columnInfo.checklistIndex), false, Collections.<String>emptyList());
    }

    /**
     * Two paths: during construction the call is treated as a default value from the model,
     * otherwise it is an ordinary write to the checklist link column.
     */
    @Override
    public void realmSet$checklist(com.calvera.inspection.model.realm.Checklist value) {
        if (proxyState.isUnderConstruction()) {
            // Defaults are dropped unless the context was set up to accept them; newProxyInstance
            // and the update lookups pass false, so field initializers in Section never overwrite
            // data there.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // createOrUpdateUsingJsonObject lists checklist here when the JSON carries it, so a
            // default cannot be written first and then replaced.
            if (proxyState.getExcludeFields$realm().contains("checklist")) {
                return;
            }
            // A link can only point at a row, so an unmanaged default value is copied into the
            // realm before linking.
            if (value != null && !RealmObject.isManaged(value)) {
                value = ((Realm) proxyState.getRealm$realm()).copyToRealm(value);
            }

            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.nullifyLink(columnInfo.checklistIndex);
                return;
            }
            // Validate object
            proxyState.checkValidObject(value);
            // Writes the link from this row to the linked object's row index directly on the
            // table.
            row.getTable().setLink(columnInfo.checklistIndex, row.getIndex(), AppHelpers.getRowIndex((RealmObjectProxy) value), true);
            return;
        }
        // Outside construction a null value clears the link rather than failing; a non-null value
        // must be a valid object, checked before the link is set.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().nullifyLink(columnInfo.checklistIndex);
            return;
        }
        proxyState.checkValidObject(value);
        AppHelpers.setLink((RealmObjectProxy) value, proxyState.getRow$realm(), columnInfo.checklistIndex);
    }

    /**
     * Same pattern as realmGet$checklist, for the definition link column: null link gives null,
     * otherwise the row is resolved to a SectionDefinition.
     */
    @Override
    @SuppressWarnings("cast")
    public com.calvera.inspection.model.realm.SectionDefinition realmGet$definition() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNullLink(columnInfo.definitionIndex)) {
            return null;
        }
        return (com.calvera.inspection.model.realm.SectionDefinition) proxyState.getRealm$realm().get(com.calvera.inspection.model.realm.SectionDefinition.class, proxyState.getRow$realm().getLink(columnInfo.definitionIndex), false, Collections.<String>emptyList());
    }

    /**
     * Mirrors realmSet$checklist for the definition column, including the rule that defaults are
     * dropped when not accepted or when "definition" is in the excluded fields.
     */
    @Override
    public void realmSet$definition(com.calvera.inspection.model.realm.SectionDefinition value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("definition")) {
                return;
            }
            if (value != null && !RealmObject.isManaged(value)) {
                value = ((Realm) proxyState.getRealm$realm()).copyToRealm(value);
            }

            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.nullifyLink(columnInfo.definitionIndex);
                return;
            }
            // Validate object
            proxyState.checkValidObject(value);
            row.getTable().setLink(columnInfo.definitionIndex, row.getIndex(), AppHelpers.getRowIndex((RealmObjectProxy) value), true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().nullifyLink(columnInfo.definitionIndex);
            return;
        }
        proxyState.checkValidObject(value);
        AppHelpers.setLink((RealmObjectProxy) value, proxyState.getRow$realm(), columnInfo.definitionIndex);
    }

    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    /**
     * Two proxies are equal when they sit on the same row: same realm file path, same table name
     * and same row index, compared in that order.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null) return false;
        // An exact class match is required, so a proxy never equals an unmanaged Section or
        // another model's proxy.
        if (getClass() != o.getClass()) return false;

        com_calvera_inspection_model_realm_SectionRealmProxy aSection = (com_calvera_inspection_model_realm_SectionRealmProxy)o;

        String path = proxyState.getRealm$realm().getPath();
        String otherPath = aSection.proxyState.getRealm$realm().getPath();
        // Null-safe comparison: two null paths count as equal, one null and one non-null do not.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = AppHelpers.getTableName(proxyState);
        String otherTableName = AppHelpers.getTableName(aSection.proxyState);
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // Example: two proxies in the same file and "Section" table, both on row 7, are equal even
        // though they are different Java objects.
        return proxyState.getRow$realm().getIndex() == aSection.proxyState.getRow$realm().getIndex();
    }

    /**
     * Built from the same three parts as equals, so equal proxies always produce the same hash.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = AppHelpers.getTableName(proxyState);
        long rowIndex = proxyState.getRow$realm().getIndex();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit index into an int by XORing its high and low halves; for row index
        // 0x100000002 that gives 1 XOR 2 = 3.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public String toString() {
        // A deleted row or closed realm yields a fixed text instead of reading columns that are no
        // longer reachable.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = AppHelpers.newStringBuilderWithInitial("Section = proxy[","{id:");
        // A null id is printed as the text "null".
        AppHelpers.appendFourStrings(stringBuilder, realmGet$id() != null ? realmGet$id() : "null", "}", ",", "{checklist:");
        // Links are shown only as their type name or "null" and never expanded, so printing cannot
        // recurse through linked objects.
        AppHelpers.appendFourStrings(stringBuilder, realmGet$checklist() != null ? "Checklist" : "null", "}", ",", "{definition:");
        return AppHelpers.appendThreeStrings(stringBuilder, realmGet$definition() != null ? "SectionDefinition" : "null", "}", "]");
    }

    /**
     * Describes the table this proxy expects: a nullable string id that is indexed and is the
     * primary key, plus two object links.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("Section", 3, 0);
        // primary key, indexed, not required
        builder.addPersistedProperty("id", RealmFieldType.STRING, true, true, false);
        // Links are declared by the internal class names "Checklist" and "SectionDefinition",
        // which must match the tables of the linked models.
        builder.addPersistedLinkProperty("checklist", RealmFieldType.OBJECT, "Checklist");
        builder.addPersistedLinkProperty("definition", RealmFieldType.OBJECT, "SectionDefinition");
        return builder.build();
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Each call builds a new column info instance from the given schema.
     */
    public static SectionColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new SectionColumnInfo(schemaInfo);
    }

    public static String getSimpleClassName() {
        return "Section";
    }

    public static final class ClassNameHelper {
        public static final String INTERNAL_CLASS_NAME = "Section";
    }

    /**
     * With update true an existing row whose id matches the JSON is reused; otherwise a new row is
     * created from the JSON's id, and then present link keys are applied to whichever row was
     * chosen.
     */
    @SuppressWarnings("cast")
    public static Section createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // Capacity 2 because only the two link fields can be excluded.
        final List<String> excludeFields = new ArrayList<String>(2);
        com.calvera.inspection.model.realm.Section obj = null;
        // Lookup by primary key happens only in update mode; with update false a new row is always
        // attempted.
        if (update) {
            Table table = realm.getTable(com.calvera.inspection.model.realm.Section.class);
            SectionColumnInfo columnInfo = (SectionColumnInfo) realm.getSchema().getColumnInfo(com.calvera.inspection.model.realm.Section.class);
            long pkColumnIndex = columnInfo.idIndex;
            long rowIndex = Table.NO_MATCH;
            // A JSON null id is looked up with findFirstNull, so null is treated as a real key
            // value; a missing id key goes to the string branch, where getString throws
            // JSONException.
            if (json.isNull("id")) {
                rowIndex = table.findFirstNull(pkColumnIndex);
            } else {
                rowIndex = table.findFirstString(pkColumnIndex, json.getString("id"));
            }
            if (rowIndex != Table.NO_MATCH) {
                // The context is filled only for the constructor call and cleared in finally, so a
                // failing constructor does not leave a stale row on this thread;
                // acceptDefaultValue is false, so the model's defaults are not written onto
                // existing data.
                final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
                try {
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(com.calvera.inspection.model.realm.Section.class), false, Collections.<String> emptyList());
                    obj = new io.realm.com_calvera_inspection_model_realm_SectionRealmProxy();
                } finally {
                    objectContext.clear();
                }
            }
        }
        // Reached when update is false or no row matched; the new row is created with defaults
        // accepted except for link fields the JSON sets itself.
        if (obj == null) {
            if (json.has("checklist")) {
                excludeFields.add("checklist");
            }
            if (json.has("definition")) {
                excludeFields.add("definition");
            }
            // An explicit JSON null id is passed as a null key; only a missing id key is rejected.
            if (json.has("id")) {
                if (json.isNull("id")) {
                    obj = (io.realm.com_calvera_inspection_model_realm_SectionRealmProxy) realm.createObjectInternal(com.calvera.inspection.model.realm.Section.class, null, true, excludeFields);
                } else {
                    obj = (io.realm.com_calvera_inspection_model_realm_SectionRealmProxy) realm.createObjectInternal(com.calvera.inspection.model.realm.Section.class, json.getString("id"), true, excludeFields);
                }
            } else {
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'id'.");
            }
        }
        // A present null clears the link; an absent key leaves the current link untouched, which
        // matters when an existing row is being updated.
        if (json.has("checklist")) {
            if (json.isNull("checklist")) {
                ((com_calvera_inspection_model_realm_SectionRealmProxyInterface) obj).realmSet$checklist(null);
            } else {
                // The nested object goes through the same create-or-update logic with the same
                // update flag, so it too may reuse an existing row by its own key.
                com.calvera.inspection.model.realm.Checklist checklistObj = io.realm.com_calvera_inspection_model_realm_ChecklistRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("checklist"), update);
                ((com_calvera_inspection_model_realm_SectionRealmProxyInterface) obj).realmSet$checklist(checklistObj);
            }
        }
        if (json.has("definition")) {
            if (json.isNull("definition")) {
                ((com_calvera_inspection_model_realm_SectionRealmProxyInterface) obj).realmSet$definition(null);
            } else {
                com.calvera.inspection.model.realm.SectionDefinition definitionObj = io.realm.com_calvera_inspection_model_realm_SectionDefinitionRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("definition"), update);
                ((com_calvera_inspection_model_realm_SectionRealmProxyInterface) obj).realmSet$definition(definitionObj);
            }
        }
        return obj;
    }

    /**
     * Reads one JSON object from the stream into an unmanaged Section and copies it into the realm
     * at the end, so the row is only created once the whole object has been read.
     */
    @SuppressWarnings("cast")
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public static Section createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        boolean jsonHasPrimaryKey = false;
        // Values go into a plain Section first because the primary key may appear after other
        // fields in the stream.
        final com.calvera.inspection.model.realm.Section obj = new com.calvera.inspection.model.realm.Section();
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("id")) {
                if (reader.peek() != JsonToken.NULL) {
                    ((com_calvera_inspection_model_realm_SectionRealmProxyInterface) obj).realmSet$id((String) reader.nextString());
                } else {
                    reader.skipValue();
                    ((com_calvera_inspection_model_realm_SectionRealmProxyInterface) obj).realmSet$id(null);
                }
                // Set for a null id as well, so only a missing id key fails the check below.
                jsonHasPrimaryKey = true;
            } else if (name.equals("checklist")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((com_calvera_inspection_model_realm_SectionRealmProxyInterface) obj).realmSet$checklist(null);
                } else {
                    // The nested reader call consumes the whole sub-object from the stream and
                    // returns a managed object, which is then stored on the unmanaged Section.
                    com.calvera.inspection.model.realm.Checklist checklistObj = io.realm.com_calvera_inspection_model_realm_ChecklistRealmProxy.createUsingJsonStream(realm, reader);
                    ((com_calvera_inspection_model_realm_SectionRealmProxyInterface) obj).realmSet$checklist(checklistObj);
                }
            } else if (name.equals("definition")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((com_calvera_inspection_model_realm_SectionRealmProxyInterface) obj).realmSet$definition(null);
                } else {
                    com.calvera.inspection.model.realm.SectionDefinition definitionObj = io.realm.com_calvera_inspection_model_realm_SectionDefinitionRealmProxy.createUsingJsonStream(realm, reader);
                    ((com_calvera_inspection_model_realm_SectionRealmProxyInterface) obj).realmSet$definition(definitionObj);
                }
            } else {
                // Unknown keys are skipped so extra JSON fields do not stop the import.
                reader.skipValue();
            }
        }
        reader.endObject();
        // Checked after the whole object is consumed, so the reader is left past the closing brace
        // even when this throws.
        if (!jsonHasPrimaryKey) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'id'.");
        }
        // The finished unmanaged object is copied into the realm in one step.
        return realm.copyToRealm(obj);
    }

    /**
     * Wraps an existing row in a proxy; the thread's context is filled right before construction
     * and cleared right after, as realm$injectObjectContext requires.
     */
    private static com_calvera_inspection_model_realm_SectionRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        // Wrap the row in a proxy, without accepting default values
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(com.calvera.inspection.model.realm.Section.class), false, Collections.<String>emptyList());
        io.realm.com_calvera_inspection_model_realm_SectionRealmProxy obj = new io.realm.com_calvera_inspection_model_realm_SectionRealmProxy();
        objectContext.clear();
        return obj;
    }

    /**
     * Returns the object itself when it already belongs to this realm file, a cached copy when one
     * exists, an updated existing row when update is true and the id matches, and otherwise a
     * fresh copy.
     */
    public static Section copyOrUpdate(Realm realm, SectionColumnInfo columnInfo, Section object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy cachedRealmObject = (RealmObjectProxy) object;
            if (cachedRealmObject.realmGet$proxyState().getRealm$realm() != null) {
                BaseRealm otherRealm = ((RealmObjectProxy) cachedRealmObject).realmGet$proxyState().getRealm$realm();
                // A managed object from a Realm instance on another thread is rejected before any
                // path comparison.
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                // Same file and thread means the object is already managed here, so nothing is
                // copied.
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The cache maps source objects to their managed copies within one copy operation, so an
        // object reached twice yields the same copy.
        Object realmObject = cache.get(object);
        if (realmObject != null) {
            return (Section) realmObject;
        }
        com.calvera.inspection.model.realm.Section realmObj = null;
        boolean canUpdate = update;
        // Example: update true and id "S1" already at row 4 wraps row 4, caches it and goes to
        // update(); id "S2" with no row sets canUpdate false and falls through to copy().
        if (canUpdate) {
            Table table = realm.getTable(com.calvera.inspection.model.realm.Section.class);
            long pkColumnIndex = columnInfo.idIndex;
            long rowIndex = Table.NO_MATCH;
            Object primaryKeyValue = ((com_calvera_inspection_model_realm_SectionRealmProxyInterface) object).realmGet$id();
            // A null id matches the row whose key is null, if one exists.
            if (primaryKeyValue == null) {
                rowIndex = table.findFirstNull(pkColumnIndex);
            } else {
                rowIndex = table.findFirstString(pkColumnIndex, (String) primaryKeyValue);
            }
            if (rowIndex != Table.NO_MATCH) {
                try {
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), columnInfo, false, Collections.<String> emptyList());
                    realmObj = new io.realm.com_calvera_inspection_model_realm_SectionRealmProxy();
                    // Cached before update() runs, so links back to this object during the update
                    // resolve to the same proxy.
                    cache.put(object, (RealmObjectProxy) realmObj);
                } finally {
                    objectContext.clear();
                }
            } else {
                canUpdate = false;
            }
        }

        // The original update flag is still passed to copy(), so linked objects may be updated
        // even when this one is newly created.
        if (canUpdate) {
            return update(realm, columnInfo, realmObj, object, cache, flags);
        } else {
            return copy(realm, columnInfo, object, update, cache, flags);
        }
    }

    /**
     * Creates a new row from an unmanaged Section, or returns the cached copy when this source was
     * already handled in the same operation.
     */
    public static Section copy(Realm realm, SectionColumnInfo columnInfo, Section newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        Object realmObject = cache.get(newObject);
        if (realmObject != null) {
            return (Section) realmObject;
        }

        // rejigger needs to happen after we add to cache
        // as there can be circular references in the Realm Objects
        com_calvera_inspection_model_realm_SectionRealmProxyInterface realmObjectSource = (com_calvera_inspection_model_realm_SectionRealmProxyInterface) newObject;
        Table table = realm.getTable(com.calvera.inspection.model.realm.Section.class);
        // Only the id is written through the builder; links are set afterwards on the created row.
        OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndexValue, flags);

        // Add all non-"object reference" fields
        builder.addString(columnInfo.idIndex, realmObjectSource.realmGet$id());

        // Create the underlying object and cache it before setting any object/objectlist references
        // This will allow us to break any circular dependencies by using the object cache.
        Row row = builder.createNewObject();
        // The new row is wrapped with defaults not accepted, so the proxy's setters below write
        // real values only.
        com_calvera_inspection_model_realm_SectionRealmProxy realmObjectCopy = newProxyInstance(realm, row);
        // Caching happens before links are followed, so a cycle that leads back to this source
        // finds this copy instead of creating another row.
        cache.put(newObject, realmObjectCopy);

        // Finally add all fields that reference other Realm Objects, either directly or through a list
        com.calvera.inspection.model.realm.Checklist checklistObj = realmObjectSource.realmGet$checklist();
        if (checklistObj == null) {
            realmObjectCopy.realmSet$checklist(null);
        } else {
            // A linked object already copied in this operation is reused; otherwise it goes
            // through its own copyOrUpdate with the same update flag and cache.
            com.calvera.inspection.model.realm.Checklist cachechecklist = (com.calvera.inspection.model.realm.Checklist) cache.get(checklistObj);
            if (cachechecklist != null) {
                realmObjectCopy.realmSet$checklist(cachechecklist);
            } else {
                realmObjectCopy.realmSet$checklist(io.realm.com_calvera_inspection_model_realm_ChecklistRealmProxy.copyOrUpdate(realm, (io.realm.com_calvera_inspection_model_realm_ChecklistRealmProxy.ChecklistColumnInfo) realm.getSchema().getColumnInfo(com.calvera.inspection.model.realm.Checklist.class), checklistObj, update, cache, flags));
            }
        }

        com.calvera.inspection.model.realm.SectionDefinition definitionObj = realmObjectSource.realmGet$definition();
        if (definitionObj == null) {
            realmObjectCopy.realmSet$definition(null);
        } else {
            com.calvera.inspection.model.realm.SectionDefinition cachedefinition = (com.calvera.inspection.model.realm.SectionDefinition) cache.get(definitionObj);
            if (cachedefinition != null) {
                realmObjectCopy.realmSet$definition(cachedefinition);
            } else {
                realmObjectCopy.realmSet$definition(io.realm.com_calvera_inspection_model_realm_SectionDefinitionRealmProxy.copyOrUpdate(realm, (io.realm.com_calvera_inspection_model_realm_SectionDefinitionRealmProxy.SectionDefinitionColumnInfo) realm.getSchema().getColumnInfo(com.calvera.inspection.model.realm.SectionDefinition.class), definitionObj, update, cache, flags));
            }
        }

        return realmObjectCopy;
    }

    /**
     * Inserts one Section row and its linked objects, returning the row index; already-managed
     * objects in this realm file are not written again.
     */
    public static long insert(Realm realm, Section object, Map<RealmModel,Long> cache) {
        // An object already managed in this same file only contributes its existing row index.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && AppHelpers.getRealmPath((RealmObjectProxy)object).equals(realm.getPath())) {
            return AppHelpers.getRowIndex((RealmObjectProxy)object);
        }
        Table table = realm.getTable(com.calvera.inspection.model.realm.Section.class);
        long tableNativePtr = table.getNativePtr();
        SectionColumnInfo columnInfo = (SectionColumnInfo) realm.getSchema().getColumnInfo(com.calvera.inspection.model.realm.Section.class);
        long pkColumnIndex = columnInfo.idIndex;
        long rowIndex = Table.NO_MATCH;
        Object primaryKeyValue = ((com_calvera_inspection_model_realm_SectionRealmProxyInterface) object).realmGet$id();
        if (primaryKeyValue == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
        } else {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, (String)primaryKeyValue);
        }
        // A new row is created only when no row has this id; an existing row triggers the
        // duplicate primary key exception instead of being overwritten.
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
        } else {
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        // Recorded before links are followed so a cycle back to this object reuses this row index.
        cache.put(object, rowIndex);

        com.calvera.inspection.model.realm.Checklist checklistObj = ((com_calvera_inspection_model_realm_SectionRealmProxyInterface) object).realmGet$checklist();
        if (checklistObj != null) {
            // A linked object already inserted in this call reuses its row index; otherwise it is
            // inserted recursively through its own proxy class.
            Long cachechecklist = cache.get(checklistObj);
            if (cachechecklist == null) {
                cachechecklist = io.realm.com_calvera_inspection_model_realm_ChecklistRealmProxy.insert(realm, checklistObj, cache);
            }
            // A null checklist leaves the link column as created instead of writing an explicit
            // null.
            Table.nativeSetLink(tableNativePtr, columnInfo.checklistIndex, rowIndex, cachechecklist, false);
        }

        com.calvera.inspection.model.realm.SectionDefinition definitionObj = ((com_calvera_inspection_model_realm_SectionRealmProxyInterface) object).realmGet$definition();
        if (definitionObj != null) {
            Long cachedefinition = cache.get(definitionObj);
            if (cachedefinition == null) {
                cachedefinition = io.realm.com_calvera_inspection_model_realm_SectionDefinitionRealmProxy.insert(realm, definitionObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.definitionIndex, rowIndex, cachedefinition, false);
        }

        return rowIndex;
    }

    /**
     * Batch form of insert that looks up the table, native pointer and column info once and then
     * processes each object with the same rules.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(com.calvera.inspection.model.realm.Section.class);
        long tableNativePtr = table.getNativePtr();
        SectionColumnInfo columnInfo = (SectionColumnInfo) realm.getSchema().getColumnInfo(com.calvera.inspection.model.realm.Section.class);
        long pkColumnIndex = columnInfo.idIndex;
        com.calvera.inspection.model.realm.Section object = null;
        while (objects.hasNext()) {
            object = (com.calvera.inspection.model.realm.Section) objects.next();
            // Objects already in the cache were inserted earlier in this call, or reached as links
            // of earlier objects, and are skipped.
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && AppHelpers.getRealmPath((RealmObjectProxy)object).equals(realm.getPath())) {
                    // A managed object in this file is recorded with its own row index and nothing
                    // is written for it.
                    cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
                long rowIndex = Table.NO_MATCH;
                Object primaryKeyValue = ((com_calvera_inspection_model_realm_SectionRealmProxyInterface) object).realmGet$id();
                if (primaryKeyValue == null) {
                    rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
                } else {
                    rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, (String)primaryKeyValue);
                }
                if (rowIndex == Table.NO_MATCH) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
                } else {
                    Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
                }
                cache.put(object, rowIndex);

                com.calvera.inspection.model.realm.Checklist checklistObj = ((com_calvera_inspection_model_realm_SectionRealmProxyInterface) object).realmGet$checklist();
                if (checklistObj != null) {
                    Long cachechecklist = cache.get(checklistObj);
                    if (cachechecklist == null) {
                        cachechecklist = io.realm.com_calvera_inspection_model_realm_ChecklistRealmProxy.insert(realm, checklistObj, cache);
                    }
                    // Same duplicate-key and link rules as the single insert.
                    table.setLink(columnInfo.checklistIndex, rowIndex, cachechecklist, false);
                }

                com.calvera.inspection.model.realm.SectionDefinition definitionObj = ((com_calvera_inspection_model_realm_SectionRealmProxyInterface) object).realmGet$definition();
                if (definitionObj != null) {
                    Long cachedefinition = cache.get(definitionObj);
                    if (cachedefinition == null) {
                        cachedefinition = io.realm.com_calvera_inspection_model_realm_SectionDefinitionRealmProxy.insert(realm, definitionObj, cache);
                    }
                    table.setLink(columnInfo.definitionIndex, rowIndex, cachedefinition, false);
                }

            }
        }
    }

    /**
     * Like insert, but a row with a matching id is reused and overwritten instead of raising a
     * duplicate key error.
     */
    public static long insertOrUpdate(Realm realm, Section object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && AppHelpers.getRealmPath((RealmObjectProxy)object).equals(realm.getPath())) {
            return AppHelpers.getRowIndex((RealmObjectProxy)object);
        }
        Table table = realm.getTable(com.calvera.inspection.model.realm.Section.class);
        long tableNativePtr = table.getNativePtr();
        SectionColumnInfo columnInfo = (SectionColumnInfo) realm.getSchema().getColumnInfo(com.calvera.inspection.model.realm.Section.class);
        long pkColumnIndex = columnInfo.idIndex;
        long rowIndex = Table.NO_MATCH;
        Object primaryKeyValue = ((com_calvera_inspection_model_realm_SectionRealmProxyInterface) object).realmGet$id();
        if (primaryKeyValue == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
        } else {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, (String)primaryKeyValue);
        }
        // Only a missing id creates a row; a match keeps its row index, so the link writes below
        // overwrite the existing row.
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
        }
        // Cached before links so a cycle resolves to this row index.
        cache.put(object, rowIndex);

        com.calvera.inspection.model.realm.Checklist checklistObj = ((com_calvera_inspection_model_realm_SectionRealmProxyInterface) object).realmGet$checklist();
        if (checklistObj != null) {
            Long cachechecklist = cache.get(checklistObj);
            if (cachechecklist == null) {
                cachechecklist = io.realm.com_calvera_inspection_model_realm_ChecklistRealmProxy.insertOrUpdate(realm, checklistObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.checklistIndex, rowIndex, cachechecklist, false);
        } else {
            // A null link is cleared explicitly, so an updated row drops a link the source object
            // no longer has.
            Table.nativeNullifyLink(tableNativePtr, columnInfo.checklistIndex, rowIndex);
        }

        com.calvera.inspection.model.realm.SectionDefinition definitionObj = ((com_calvera_inspection_model_realm_SectionRealmProxyInterface) object).realmGet$definition();
        if (definitionObj != null) {
            Long cachedefinition = cache.get(definitionObj);
            if (cachedefinition == null) {
                cachedefinition = io.realm.com_calvera_inspection_model_realm_SectionDefinitionRealmProxy.insertOrUpdate(realm, definitionObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.definitionIndex, rowIndex, cachedefinition, false);
        } else {
            // Same clearing rule as for checklist, applied to the definition link.
            Table.nativeNullifyLink(tableNativePtr, columnInfo.definitionIndex, rowIndex);
        }

        return rowIndex;
    }

    /**
     * Batch form of insertOrUpdate that shares the table and column lookups, skips objects already
     * in the cache and applies the same create-or-reuse and link-clearing rules to each one.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(com.calvera.inspection.model.realm.Section.class);
        long tableNativePtr = table.getNativePtr();
        SectionColumnInfo columnInfo = (SectionColumnInfo) realm.getSchema().getColumnInfo(com.calvera.inspection.model.realm.Section.class);
        long pkColumnIndex = columnInfo.idIndex;
        com.calvera.inspection.model.realm.Section object = null;
        while (objects.hasNext()) {
            object = (com.calvera.inspection.model.realm.Section) objects.next();
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && AppHelpers.getRealmPath((RealmObjectProxy)object).equals(realm.getPath())) {
                    cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
                long rowIndex = Table.NO_MATCH;
                Object primaryKeyValue = ((com_calvera_inspection_model_realm_SectionRealmProxyInterface) object).realmGet$id();
                if (primaryKeyValue == null) {
                    rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
                } else {
                    rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, (String)primaryKeyValue);
                }
                // No duplicate check here: an existing row with the same id is reused and its
                // links are rewritten.
                if (rowIndex == Table.NO_MATCH) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
                }
                cache.put(object, rowIndex);

                com.calvera.inspection.model.realm.Checklist checklistObj = ((com_calvera_inspection_model_realm_SectionRealmProxyInterface) object).realmGet$checklist();
                if (checklistObj != null) {
                    Long cachechecklist = cache.get(checklistObj);
                    if (cachechecklist == null) {
                        cachechecklist = io.realm.com_calvera_inspection_model_realm_ChecklistRealmProxy.insertOrUpdate(realm, checklistObj, cache);
                    }
                    Table.nativeSetLink(tableNativePtr, columnInfo.checklistIndex, rowIndex, cachechecklist, false);
                } else {
                    // Clearing the link keeps a reused row in step with a source object whose
                    // checklist is null.
                    Table.nativeNullifyLink(tableNativePtr, columnInfo.checklistIndex, rowIndex);
                }

                com.calvera.inspection.model.realm.SectionDefinition definitionObj = ((com_calvera_inspection_model_realm_SectionRealmProxyInterface) object).realmGet$definition();
                if (definitionObj != null) {
                    Long cachedefinition = cache.get(definitionObj);
                    if (cachedefinition == null) {
                        cachedefinition = io.realm.com_calvera_inspection_model_realm_SectionDefinitionRealmProxy.insertOrUpdate(realm, definitionObj, cache);
                    }
                    Table.nativeSetLink(tableNativePtr, columnInfo.definitionIndex, rowIndex, cachedefinition, false);
                } else {
                    Table.nativeNullifyLink(tableNativePtr, columnInfo.definitionIndex, rowIndex);
                }

            }
        }
    }

    /**
     * Builds an unmanaged copy of a managed Section, following links until maxDepth; the cache
     * holds, per source object, its copy and the shallowest depth at which it was filled.
     */
    public static Section createDetachedCopy(Section realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        // Past the depth limit the result is null, so link fields beyond maxDepth come out null;
        // for example with maxDepth 0 the Section is copied but its checklist and definition calls
        // run at depth 1 and return null.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        Section unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new Section();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // A copy already filled at this depth or shallower is reused as is, since it already
            // carries at least as many levels of links.
            if (currentDepth >= cachedObject.minDepth) {
                return (Section) cachedObject.object;
            }
            unmanagedObject = (Section) cachedObject.object;
            // Reached now at a shallower depth than before, so the same copy object is filled
            // again and its links are recopied with the larger remaining depth; for example first
            // filled at depth 2 and now reached at depth 1, minDepth becomes 1.
            cachedObject.minDepth = currentDepth;
        }
        com_calvera_inspection_model_realm_SectionRealmProxyInterface unmanagedCopy = (com_calvera_inspection_model_realm_SectionRealmProxyInterface) unmanagedObject;
        com_calvera_inspection_model_realm_SectionRealmProxyInterface realmSource = (com_calvera_inspection_model_realm_SectionRealmProxyInterface) realmObject;
        // The target is a plain Section, so its own setter stores the id; the proxy's primary-key
        // rule does not apply there.
        unmanagedCopy.realmSet$id(realmSource.realmGet$id());

        // Deep copy of checklist
        unmanagedCopy.realmSet$checklist(io.realm.com_calvera_inspection_model_realm_ChecklistRealmProxy.createDetachedCopy(realmSource.realmGet$checklist(), currentDepth + 1, maxDepth, cache));

        // Deep copy of definition
        unmanagedCopy.realmSet$definition(io.realm.com_calvera_inspection_model_realm_SectionDefinitionRealmProxy.createDetachedCopy(realmSource.realmGet$definition(), currentDepth + 1, maxDepth, cache));

        // Returns the copy that is in the cache, so a cycle leads back to this same unmanaged
        // object.
        return unmanagedObject;
    }

    /**
     * Overwrites every column of an existing managed row with the source object's values and
     * returns the managed target; copyOrUpdate calls it after finding the row by id.
     */
    public static Section update(Realm realm, SectionColumnInfo columnInfo, Section realmObject, Section newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        com_calvera_inspection_model_realm_SectionRealmProxyInterface realmObjectTarget = (com_calvera_inspection_model_realm_SectionRealmProxyInterface) realmObject;
        com_calvera_inspection_model_realm_SectionRealmProxyInterface realmObjectSource = (com_calvera_inspection_model_realm_SectionRealmProxyInterface) newObject;
        Table table = realm.getTable(com.calvera.inspection.model.realm.Section.class);
        // All columns, including the unchanged id, go through one builder so they are written to
        // the row together.
        OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndexValue, flags);
        builder.addString(columnInfo.idIndex, realmObjectSource.realmGet$id());

        com.calvera.inspection.model.realm.Checklist checklistObj = realmObjectSource.realmGet$checklist();
        if (checklistObj == null) {
            // A null link is written as null, clearing any link the row had.
            builder.addNull(columnInfo.checklistIndex);
        } else {
            com.calvera.inspection.model.realm.Checklist cachechecklist = (com.calvera.inspection.model.realm.Checklist) cache.get(checklistObj);
            if (cachechecklist != null) {
                // A linked object already handled in this operation is reused from the cache.
                builder.addObject(columnInfo.checklistIndex, cachechecklist);
            } else {
                // Nested objects are always copied with update true here, so a linked object whose
                // key already exists updates that row instead of adding another.
                builder.addObject(columnInfo.checklistIndex, io.realm.com_calvera_inspection_model_realm_ChecklistRealmProxy.copyOrUpdate(realm, (io.realm.com_calvera_inspection_model_realm_ChecklistRealmProxy.ChecklistColumnInfo) realm.getSchema().getColumnInfo(com.calvera.inspection.model.realm.Checklist.class), checklistObj, true, cache, flags));
            }
        }

        com.calvera.inspection.model.realm.SectionDefinition definitionObj = realmObjectSource.realmGet$definition();
        if (definitionObj == null) {
            builder.addNull(columnInfo.definitionIndex);
        } else {
            com.calvera.inspection.model.realm.SectionDefinition cachedefinition = (com.calvera.inspection.model.realm.SectionDefinition) cache.get(definitionObj);
            if (cachedefinition != null) {
                builder.addObject(columnInfo.definitionIndex, cachedefinition);
            } else {
                builder.addObject(columnInfo.definitionIndex, io.realm.com_calvera_inspection_model_realm_SectionDefinitionRealmProxy.copyOrUpdate(realm, (io.realm.com_calvera_inspection_model_realm_SectionDefinitionRealmProxy.SectionDefinitionColumnInfo) realm.getSchema().getColumnInfo(com.calvera.inspection.model.realm.SectionDefinition.class), definitionObj, true, cache, flags));
            }
        }

        // The collected values are written to the existing row only here; nothing in the row
        // changes before this call.
        builder.updateExistingObject();
        // The target proxy already wraps the updated row, so it is returned rather than a new
        // object.
        return realmObject;
    }

}
