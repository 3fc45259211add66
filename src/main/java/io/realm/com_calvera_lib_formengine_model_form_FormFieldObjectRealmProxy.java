/*
 * Binds the form-field model to one row of a Realm table, and moves data into and out of that
 * table. Each realmGet$ or realmSet$ accessor reads or writes one column of the row held in
 * proxyState, using column indices that FormFieldObjectColumnInfo resolves by name from the
 * runtime schema. A proxy never builds its own state: realm$injectObjectContext takes the realm,
 * row, default-value policy and excluded fields from a thread-local context, which callers set
 * just before constructing the proxy and clear afterwards. The static methods load rows from
 * org.json objects, from a streaming JsonReader, or from another model instance, or insert and
 * overwrite rows directly by native table pointer. Links to form, section and link-filter objects,
 * and the fieldSets list, are handled by recursing into the matching proxy classes.
 * createDetachedCopy works the other way and builds unmanaged copies down to a depth limit.
 */
package io.realm;

import android.annotation.TargetApi;
import android.os.Build;
import android.util.JsonReader;
import android.util.JsonToken;

import io.realm.exceptions.RealmException;
import io.realm.internal.ColumnInfo;
import io.realm.internal.OsList;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.Property;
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

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Proxy subclass that stands in for the model once the model is managed. It inherits the model's
 * fields, but every accessor shown here reads or writes the table row through proxyState rather
 * than those inherited fields. Construction is only meaningful after the thread's object context
 * has been set, because the constructor relies on proxyState already being filled.
 */
@SuppressWarnings("all")
public class com_calvera_lib_formengine_model_form_FormFieldObjectRealmProxy extends com.calvera.lib.formengine.model.form.FormFieldObject
    implements RealmObjectProxy, com_calvera_lib_formengine_model_form_FormFieldObjectRealmProxyInterface {

    /**
     * Holds the runtime column index of each persisted property, looked up by name in the schema
     * of the opened file, so no accessor hard-codes a column position. A property added to the
     * model needs a field here, a line in the schema constructor and a line in copy(). Without the
     * copy() line, copied instances would keep the default index 0 for that property.
     */
    public static final class FormFieldObjectColumnInfo extends ColumnInfo {
        /**
         * Column indices, one per property, in declaration order. They are long because the native
         * table calls address columns by long index. Each is filled by the schema constructor or
         * copied from another instance by copy().
         */
        public long idIndex;
        public long xmlInfoIndex;
        public long serverIdIndex;
        public long typeIndex;
        public long requiredForAdditionIndex;
        public long requiredForEditionIndex;
        public long nameIndex;
        public long longNameIndex;
        public long helpIndex;
        public long formIndex;
        public long sectionIndex;
        public long linkFilterIndex;
        public long fieldHashIndex;
        public long propertiesIndex;
        public long localPropertiesIndex;
        public long isLocalIndex;
        public long visibilityViewReadIndex;
        public long visibilityAddReadIndex;
        public long visibilityAddWriteIndex;
        public long visibilityEditReadIndex;
        public long visibilityEditWriteIndex;
        public long expressionIndex;
        public long fieldSetsIndex;
        /**
         * Highest column index in the table's schema. It is passed to every OsObjectBuilder
         * created in copy and update as the upper bound of the columns it will address.
         */
        public long maxColumnIndexValue;

        /**
         * Resolves every index from the object schema named FormFieldObject. addColumnDetails
         * receives the Java field name and the internal column name, which are identical here, and
         * returns that column's index.
         */
        public FormFieldObjectColumnInfo(OsSchemaInfo schemaInfo) {
            // The 23 passed to the base class matches the 23 addColumnDetails calls below and the
            // property count given to the schema builder in createExpectedObjectSchemaInfo. Adding
            // or removing a property means changing all three.
            super(23);
            // The lookup uses the same internal class name as ClassNameHelper, getSimpleClassName
            // and the schema builder, so renaming one of them without the others breaks this
            // lookup.
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("FormFieldObject");
            this.idIndex = addColumnDetails("id", "id", objectSchemaInfo);
            this.xmlInfoIndex = addColumnDetails("xmlInfo", "xmlInfo", objectSchemaInfo);
            this.serverIdIndex = addColumnDetails("serverId", "serverId", objectSchemaInfo);
            this.typeIndex = addColumnDetails("type", "type", objectSchemaInfo);
            this.requiredForAdditionIndex = addColumnDetails("requiredForAddition", "requiredForAddition", objectSchemaInfo);
            this.requiredForEditionIndex = addColumnDetails("requiredForEdition", "requiredForEdition", objectSchemaInfo);
            this.nameIndex = addColumnDetails("name", "name", objectSchemaInfo);
            this.longNameIndex = addColumnDetails("longName", "longName", objectSchemaInfo);
            this.helpIndex = addColumnDetails("help", "help", objectSchemaInfo);
            this.formIndex = addColumnDetails("form", "form", objectSchemaInfo);
            this.sectionIndex = addColumnDetails("section", "section", objectSchemaInfo);
            this.linkFilterIndex = addColumnDetails("linkFilter", "linkFilter", objectSchemaInfo);
            this.fieldHashIndex = addColumnDetails("fieldHash", "fieldHash", objectSchemaInfo);
            this.propertiesIndex = addColumnDetails("properties", "properties", objectSchemaInfo);
            this.localPropertiesIndex = addColumnDetails("localProperties", "localProperties", objectSchemaInfo);
            this.isLocalIndex = addColumnDetails("isLocal", "isLocal", objectSchemaInfo);
            this.visibilityViewReadIndex = addColumnDetails("visibilityViewRead", "visibilityViewRead", objectSchemaInfo);
            this.visibilityAddReadIndex = addColumnDetails("visibilityAddRead", "visibilityAddRead", objectSchemaInfo);
            this.visibilityAddWriteIndex = addColumnDetails("visibilityAddWrite", "visibilityAddWrite", objectSchemaInfo);
            this.visibilityEditReadIndex = addColumnDetails("visibilityEditRead", "visibilityEditRead", objectSchemaInfo);
            this.visibilityEditWriteIndex = addColumnDetails("visibilityEditWrite", "visibilityEditWrite", objectSchemaInfo);
            this.expressionIndex = addColumnDetails("expression", "expression", objectSchemaInfo);
            this.fieldSetsIndex = addColumnDetails("fieldSets", "fieldSets", objectSchemaInfo);
            // Read last, after every property is registered, and taken straight from the schema
            // info rather than computed from the indices above.
            this.maxColumnIndexValue = objectSchemaInfo.getMaxColumnIndex();
        }

        /**
         * Copy constructor. The base class receives the mutability flag, then copy() fills the
         * index fields, which belong only to this subclass.
         */
        public FormFieldObjectColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            // Without this call every index in the new instance would stay 0 and point all
            // accessors at the first column.
            copy(src, this);
        }

        /**
         * Returns a separate instance with the same indices and the requested mutability. Every
         * index is a primitive copied by value, so later changes to one instance do not reach the
         * other.
         */
        @Override
        public final ColumnInfo copy(boolean mutableColumnInfo) {
            return new FormFieldObjectColumnInfo(this, mutableColumnInfo);
        }

        /**
         * Copies each index and maxColumnIndexValue from one instance to another. It is used by
         * the copy constructor and can also copy between two existing instances.
         */
        @Override
        public final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            // Both arguments must really be FormFieldObjectColumnInfo, otherwise these casts throw
            // ClassCastException before any field is copied.
            final FormFieldObjectColumnInfo src = (FormFieldObjectColumnInfo) rawSrc;
            final FormFieldObjectColumnInfo dst = (FormFieldObjectColumnInfo) rawDst;
            dst.idIndex = src.idIndex;
            dst.xmlInfoIndex = src.xmlInfoIndex;
            dst.serverIdIndex = src.serverIdIndex;
            dst.typeIndex = src.typeIndex;
            dst.requiredForAdditionIndex = src.requiredForAdditionIndex;
            dst.requiredForEditionIndex = src.requiredForEditionIndex;
            dst.nameIndex = src.nameIndex;
            dst.longNameIndex = src.longNameIndex;
            dst.helpIndex = src.helpIndex;
            dst.formIndex = src.formIndex;
            dst.sectionIndex = src.sectionIndex;
            dst.linkFilterIndex = src.linkFilterIndex;
            dst.fieldHashIndex = src.fieldHashIndex;
            dst.propertiesIndex = src.propertiesIndex;
            dst.localPropertiesIndex = src.localPropertiesIndex;
            dst.isLocalIndex = src.isLocalIndex;
            dst.visibilityViewReadIndex = src.visibilityViewReadIndex;
            dst.visibilityAddReadIndex = src.visibilityAddReadIndex;
            dst.visibilityAddWriteIndex = src.visibilityAddWriteIndex;
            dst.visibilityEditReadIndex = src.visibilityEditReadIndex;
            dst.visibilityEditWriteIndex = src.visibilityEditWriteIndex;
            dst.expressionIndex = src.expressionIndex;
            dst.fieldSetsIndex = src.fieldSetsIndex;
            dst.maxColumnIndexValue = src.maxColumnIndexValue;
        }
    }

    /**
     * Holds the internal class name as a constant. It matches the name used for the table and
     * schema lookups in this proxy.
     */
    public static final class ClassNameHelper {
        public static final String INTERNAL_CLASS_NAME = "FormFieldObject";
    }

    /**
     * Built once when the class loads, then returned by getExpectedObjectSchemaInfo. It describes
     * the properties this proxy expects the file's schema to contain.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Column indices for this proxy's row. realm$injectObjectContext assigns the field from the
     * context, and every accessor reads its index from here.
     */
    private FormFieldObjectColumnInfo columnInfo;
    /**
     * Realm, row and construction flags for this instance. It stays null until
     * realm$injectObjectContext runs and is never replaced after that, because of the early return
     * there.
     */
    private ProxyState<com.calvera.lib.formengine.model.form.FormFieldObject> proxyState;
    /**
     * Wrapper around the native fieldSets list, created on first read so that repeated
     * realmGet$fieldSets calls return the same RealmList. The setter edits the stored list in
     * place instead of replacing this field, so the field is never reset.
     */
    private RealmList<com.calvera.lib.formengine.model.form.FormFieldSetObject> fieldSetsRealmList;

    /**
     * The body dereferences proxyState, so realm$injectObjectContext must already have filled it
     * from the thread's object context when this runs. Every construction in this class sets that
     * context first and clears it afterwards. Marking construction finished switches the setters
     * from their construction branch to normal row writes.
     */
    public com_calvera_lib_formengine_model_form_FormFieldObjectRealmProxy() {
        proxyState.setConstructionFinished();
    }

    /**
     * Copies the thread-local context into this proxy: column info, a new ProxyState, and the
     * realm, row, default-value flag and excluded fields that the caller put there. It is the only
     * place that assigns columnInfo and proxyState.
     */
    @Override
    public void realm$injectObjectContext() {
        // Returns early on a second call, so a proxy that is already bound is never rebound to
        // whatever context happens to be current.
        if (this.proxyState != null) {
            return;
        }
        // The context is held per thread. The caller's set and this read must happen on the same
        // thread, with no other proxy construction in between.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        // The cast assumes the context was set with this class's column info. copyOrUpdate,
        // newProxyInstance and createOrUpdateUsingJsonObject all pass the FormFieldObject entry
        // from the schema.
        this.columnInfo = (FormFieldObjectColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<com.calvera.lib.formengine.model.form.FormFieldObject>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        // When this flag is false, setters called during construction are ignored. Every
        // construction inside this class passes false.
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        // Names of link and list properties that the setters must leave alone during construction.
        // Constructions in this class pass an empty list, while createOrUpdateUsingJsonObject
        // hands its own list to createObjectInternal.
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    
    /**
     * Reads the primary key from the row on every call; nothing is cached on the Java side. The
     * value may be null, because the id column is not REQUIRED.
     */
    @Override
    public String realmGet$id() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.idIndex);
    }

    /**
     * The primary key can only be given when the object is created. During construction the call
     * is ignored. Afterwards, on a usable Realm, it always throws RealmException, even when the
     * new value equals the current one.
     */
    @Override
    public void realmSet$id(String value) {
        if (proxyState.isUnderConstruction()) {
            // the primary key is set when the object is created
            return;
        }
        // The validity check runs first, so a Realm that can no longer be used from here reports
        // that problem instead of the primary-key error.
        proxyState.getRealm$realm().checkIfValid();
        throw new RealmException("Primary key field 'id' cannot be changed after object was created.");
    }

    
    /**
     * Returns null when the column holds null, since xmlInfo is declared nullable in the schema.
     */
    @Override
    public String realmGet$xmlInfo() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.xmlInfoIndex);
    }

    /**
     * Every nullable setter has this shape. A construction branch writes through the table with
     * the default flag set. The normal branch checks validity and then writes through the row.
     * Null values are routed to setNull instead of setString.
     */
    @Override
    public void realmSet$xmlInfo(String value) {
        // Construction mode lasts until the constructor calls setConstructionFinished. Setters
        // invoked by the model's own initialisation arrive in this branch.
        if (proxyState.isUnderConstruction()) {
            // When default values are refused, values from initialisation are dropped. Creating a
            // proxy over an existing row therefore never overwrites the data already stored in it.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                // Table-level write addressed by the row's index. The trailing true marks the
                // value as a default rather than an explicit write.
                row.getTable().setNull(columnInfo.xmlInfoIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.xmlInfoIndex, row.getIndex(), value, true);
            return;
        }
        // Outside construction the Realm must be usable and, as for any Realm write, inside a
        // write transaction, or the row write fails.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.xmlInfoIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.xmlInfoIndex, value);
    }

    
    /**
     * Nullable string column. An unset value comes back as null, not as an empty string.
     */
    @Override
    public String realmGet$serverId() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.serverIdIndex);
    }

    /**
     * Same two-mode write as realmSet$xmlInfo, aimed at serverIdIndex. A null argument clears the
     * column instead of storing text.
     */
    @Override
    public void realmSet$serverId(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.serverIdIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.serverIdIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.serverIdIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.serverIdIndex, value);
    }

    
    /**
     * Boxed getter for a nullable integer column. The null check comes first because getLong
     * returns a primitive and cannot report null.
     */
    @Override
    public Integer realmGet$type() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.typeIndex)) {
            return null;
        }
        // The column stores a 64-bit long, and the int cast keeps only its low 32 bits. A stored
        // 4294967297 (2^32 + 1) would therefore read back as 1.
        return (int) proxyState.getRow$realm().getLong(columnInfo.typeIndex);
    }

    /**
     * Accepts null to clear the column. A non-null Integer is unboxed and widened to long for
     * storage, so every int value round-trips unchanged.
     */
    @Override
    public void realmSet$type(Integer value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.typeIndex, row.getIndex(), true);
                return;
            }
            // The Integer unboxes and widens to long here. The default flag is set, as in the
            // other construction writes.
            row.getTable().setLong(columnInfo.typeIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.typeIndex);
            return;
        }
        proxyState.getRow$realm().setLong(columnInfo.typeIndex, value);
    }

    
    /**
     * Required boolean column, so there is no null check: the row always holds true or false.
     */
    @Override
    public boolean realmGet$requiredForAddition() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getBoolean(columnInfo.requiredForAdditionIndex);
    }

    /**
     * Takes a primitive, so there is no null branch. A JSON null for this property is rejected
     * earlier, by both JSON readers, with IllegalArgumentException.
     */
    @Override
    public void realmSet$requiredForAddition(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            // Write with the default flag during construction. It is skipped entirely when default
            // values are refused.
            row.getTable().setBoolean(columnInfo.requiredForAdditionIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.requiredForAdditionIndex, value);
    }

    
    /**
     * Nullable Boolean column, unlike requiredForAddition. An unset value reads as null; otherwise
     * the stored boolean is boxed.
     */
    @Override
    public Boolean realmGet$requiredForEdition() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.requiredForEditionIndex)) {
            return null;
        }
        // The cast to boolean does nothing to getBoolean's result; boxing to Boolean happens on
        // return.
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.requiredForEditionIndex);
    }

    /**
     * Null clears the column through setNull. A non-null value unboxes to a primitive boolean for
     * setBoolean.
     */
    @Override
    public void realmSet$requiredForEdition(Boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.requiredForEditionIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setBoolean(columnInfo.requiredForEditionIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.requiredForEditionIndex);
            return;
        }
        proxyState.getRow$realm().setBoolean(columnInfo.requiredForEditionIndex, value);
    }

    
    /**
     * Plain nullable string read, done on every call.
     */
    @Override
    public String realmGet$name() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.nameIndex);
    }

    /**
     * Same two-mode write as the other string setters; only nameIndex differs.
     */
    @Override
    public void realmSet$name(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.nameIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.nameIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.nameIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.nameIndex, value);
    }

    
    /**
     * Read directly from longNameIndex; an unset value returns null.
     */
    @Override
    public String realmGet$longName() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.longNameIndex);
    }

    /**
     * Same pattern as realmSet$name, on longNameIndex.
     */
    @Override
    public void realmSet$longName(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.longNameIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.longNameIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.longNameIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.longNameIndex, value);
    }

    
    /**
     * Nullable string read from helpIndex.
     */
    @Override
    public String realmGet$help() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.helpIndex);
    }

    /**
     * Two-mode write on helpIndex. Null clears the column in both modes.
     */
    @Override
    public void realmSet$help(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.helpIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.helpIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.helpIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.helpIndex, value);
    }

    
    /**
     * Returns a managed FormObject for the linked row, or null when the link is empty. Each call
     * goes through realm.get instead of caching the linked object on this proxy.
     */
    @Override
    public com.calvera.lib.formengine.model.form.FormObject realmGet$form() {
        proxyState.getRealm$realm().checkIfValid();
        // Checked first, so getLink is never asked for the target of an empty link.
        if (proxyState.getRow$realm().isNullLink(columnInfo.formIndex)) {
            return null;
        }
        // false and an empty exclude list mean the linked proxy is built without accepting default
        // values, so building it changes nothing in the linked row.
        return proxyState.getRealm$realm().get(com.calvera.lib.formengine.model.form.FormObject.class, proxyState.getRow$realm().getLink(columnInfo.formIndex), false, Collections.<String>emptyList());
    }

    /**
     * Links this row to a FormObject. Only during construction is an unmanaged value copied into
     * the Realm first. Outside construction the value goes straight to checkValidObject before its
     * row index is stored.
     */
    @Override
    public void realmSet$form(com.calvera.lib.formengine.model.form.FormObject value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // Skips the link when the caller listed it among the excluded fields, so
            // createOrUpdateUsingJsonObject can set it from the JSON instead of from the model's
            // initialiser.
            if (proxyState.getExcludeFields$realm().contains("form")) {
                return;
            }
            // An unmanaged FormObject assigned by the initialiser is copied into the Realm so that
            // it can be linked. The cast means this path expects a typed Realm instance.
            if (value != null && !RealmObject.isManaged(value)) {
                value = ((Realm) proxyState.getRealm$realm()).copyToRealm(value);
            }

            final Row row = proxyState.getRow$realm();
            if (value == null) {
                // A null value empties the link instead of pointing it at any row.
                row.nullifyLink(columnInfo.formIndex);
                return;
            }
            proxyState.checkValidObject(value);
            // Links by the target's row index, read from the target's own proxy state, with the
            // default flag set.
            row.getTable().setLink(columnInfo.formIndex, row.getIndex(), ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getIndex(), true);
            return;
        }
        // Outside construction there is no automatic copy. An unmanaged FormObject reaches
        // checkValidObject as it is.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().nullifyLink(columnInfo.formIndex);
            return;
        }
        proxyState.checkValidObject(value);
        // Stores only the target's row index, so later edits to the linked object are seen through
        // the link without rewriting it.
        proxyState.getRow$realm().setLink(columnInfo.formIndex, ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getIndex());
    }

    
    /**
     * Returns the linked FormSectionObject through realm.get, or null when the link is empty.
     */
    @Override
    public com.calvera.lib.formengine.model.form.FormSectionObject realmGet$section() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNullLink(columnInfo.sectionIndex)) {
            return null;
        }
        return proxyState.getRealm$realm().get(com.calvera.lib.formengine.model.form.FormSectionObject.class, proxyState.getRow$realm().getLink(columnInfo.sectionIndex), false, Collections.<String>emptyList());
    }

    /**
     * Same rules as realmSet$form, for the section link: it honours excluded fields and copies
     * unmanaged values during construction, and nullifies the link on null.
     */
    @Override
    public void realmSet$section(com.calvera.lib.formengine.model.form.FormSectionObject value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // Excluded during JSON creation, so the section from the JSON is linked later instead
            // of an initialiser value.
            if (proxyState.getExcludeFields$realm().contains("section")) {
                return;
            }
            if (value != null && !RealmObject.isManaged(value)) {
                value = ((Realm) proxyState.getRealm$realm()).copyToRealm(value);
            }

            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.nullifyLink(columnInfo.sectionIndex);
                return;
            }
            proxyState.checkValidObject(value);
            row.getTable().setLink(columnInfo.sectionIndex, row.getIndex(), ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getIndex(), true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().nullifyLink(columnInfo.sectionIndex);
            return;
        }
        proxyState.checkValidObject(value);
        proxyState.getRow$realm().setLink(columnInfo.sectionIndex, ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getIndex());
    }

    
    /**
     * Returns the linked FormLinkFieldFilterObject through realm.get, or null when no filter is
     * linked.
     */
    @Override
    public com.calvera.lib.formengine.model.form.linkfield.filter.FormLinkFieldFilterObject realmGet$linkFilter() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNullLink(columnInfo.linkFilterIndex)) {
            return null;
        }
        return proxyState.getRealm$realm().get(com.calvera.lib.formengine.model.form.linkfield.filter.FormLinkFieldFilterObject.class, proxyState.getRow$realm().getLink(columnInfo.linkFilterIndex), false, Collections.<String>emptyList());
    }

    /**
     * Same link-setting pattern as realmSet$form, for the linkFilter column.
     */
    @Override
    public void realmSet$linkFilter(com.calvera.lib.formengine.model.form.linkfield.filter.FormLinkFieldFilterObject value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // The exclusion check uses the property's schema name, so it must match the string
            // used in createOrUpdateUsingJsonObject exactly.
            if (proxyState.getExcludeFields$realm().contains("linkFilter")) {
                return;
            }
            if (value != null && !RealmObject.isManaged(value)) {
                value = ((Realm) proxyState.getRealm$realm()).copyToRealm(value);
            }

            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.nullifyLink(columnInfo.linkFilterIndex);
                return;
            }
            proxyState.checkValidObject(value);
            row.getTable().setLink(columnInfo.linkFilterIndex, row.getIndex(), ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getIndex(), true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().nullifyLink(columnInfo.linkFilterIndex);
            return;
        }
        proxyState.checkValidObject(value);
        proxyState.getRow$realm().setLink(columnInfo.linkFilterIndex, ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getIndex());
    }

    
    /**
     * Nullable string read from fieldHashIndex.
     */
    @Override
    public String realmGet$fieldHash() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.fieldHashIndex);
    }

    /**
     * Two-mode nullable string write on fieldHashIndex.
     */
    @Override
    public void realmSet$fieldHash(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.fieldHashIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.fieldHashIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.fieldHashIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.fieldHashIndex, value);
    }

    
    /**
     * Nullable string read from propertiesIndex; it is returned as stored, without any parsing.
     */
    @Override
    public String realmGet$properties() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.propertiesIndex);
    }

    /**
     * Two-mode nullable string write on propertiesIndex.
     */
    @Override
    public void realmSet$properties(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.propertiesIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.propertiesIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.propertiesIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.propertiesIndex, value);
    }

    
    /**
     * Nullable string read from localPropertiesIndex.
     */
    @Override
    public String realmGet$localProperties() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.localPropertiesIndex);
    }

    /**
     * Two-mode nullable string write on localPropertiesIndex.
     */
    @Override
    public void realmSet$localProperties(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.localPropertiesIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.localPropertiesIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.localPropertiesIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.localPropertiesIndex, value);
    }

    
    /**
     * Required boolean column; never null.
     */
    @Override
    public boolean realmGet$isLocal() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getBoolean(columnInfo.isLocalIndex);
    }

    /**
     * Primitive write with no null branch. During construction it is written with the default
     * flag, or dropped when defaults are refused.
     */
    @Override
    public void realmSet$isLocal(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.isLocalIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.isLocalIndex, value);
    }

    
    /**
     * All five visibility getters, from here down, read REQUIRED boolean columns and never return
     * null.
     */
    @Override
    public boolean realmGet$visibilityViewRead() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getBoolean(columnInfo.visibilityViewReadIndex);
    }

    /**
     * Same primitive boolean write pattern as realmSet$isLocal, on visibilityViewReadIndex.
     */
    @Override
    public void realmSet$visibilityViewRead(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.visibilityViewReadIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.visibilityViewReadIndex, value);
    }

    
    @Override
    public boolean realmGet$visibilityAddRead() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getBoolean(columnInfo.visibilityAddReadIndex);
    }

    /**
     * Primitive boolean write on visibilityAddReadIndex; a JSON null for it is rejected by the
     * readers before it gets here.
     */
    @Override
    public void realmSet$visibilityAddRead(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.visibilityAddReadIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.visibilityAddReadIndex, value);
    }

    
    @Override
    public boolean realmGet$visibilityAddWrite() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getBoolean(columnInfo.visibilityAddWriteIndex);
    }

    /**
     * Primitive boolean write on visibilityAddWriteIndex.
     */
    @Override
    public void realmSet$visibilityAddWrite(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.visibilityAddWriteIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.visibilityAddWriteIndex, value);
    }

    
    @Override
    public boolean realmGet$visibilityEditRead() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getBoolean(columnInfo.visibilityEditReadIndex);
    }

    /**
     * Primitive boolean write on visibilityEditReadIndex.
     */
    @Override
    public void realmSet$visibilityEditRead(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.visibilityEditReadIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.visibilityEditReadIndex, value);
    }

    
    @Override
    public boolean realmGet$visibilityEditWrite() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getBoolean(columnInfo.visibilityEditWriteIndex);
    }

    /**
     * Primitive boolean write on visibilityEditWriteIndex.
     */
    @Override
    public void realmSet$visibilityEditWrite(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.visibilityEditWriteIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.visibilityEditWriteIndex, value);
    }

    
    /**
     * Nullable string read from expressionIndex; it is returned as stored, without evaluation.
     */
    @Override
    public String realmGet$expression() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.expressionIndex);
    }

    /**
     * Two-mode nullable string write on expressionIndex.
     */
    @Override
    public void realmSet$expression(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.expressionIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.expressionIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.expressionIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.expressionIndex, value);
    }

    
    /**
     * Returns the same RealmList on every call once it has been built. The list is live: adding to
     * it or removing from it writes to the row's list column and needs a write transaction.
     */
    @Override
    public RealmList<com.calvera.lib.formengine.model.form.FormFieldSetObject> realmGet$fieldSets() {
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (fieldSetsRealmList != null) {
            return fieldSetsRealmList;
        } else {
            // getModelList returns the native list of links stored in this row's fieldSets column.
            OsList osList = proxyState.getRow$realm().getModelList(columnInfo.fieldSetsIndex);
            // The wrapper is given the element class and the Realm so that items read from it come
            // back as managed FormFieldSetObject objects.
            fieldSetsRealmList = new RealmList<com.calvera.lib.formengine.model.form.FormFieldSetObject>(com.calvera.lib.formengine.model.form.FormFieldSetObject.class, osList, proxyState.getRealm$realm());
            return fieldSetsRealmList;
        }
    }

    /**
     * Replaces the contents of the row's fieldSets list with the given objects, in order. Unlike
     * the other construction-mode setters, the construction branch does not return after preparing
     * the value. It falls through to the write below, so the list is written during construction
     * whenever defaults are accepted and the property is not excluded.
     */
    @Override
    public void realmSet$fieldSets(RealmList<com.calvera.lib.formengine.model.form.FormFieldSetObject> value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // Excluded during JSON creation, so the JSON array fills the list instead of the
            // initialiser's list.
            if (proxyState.getExcludeFields$realm().contains("fieldSets")) {
                return;
            }
            // An unmanaged list is rebuilt with managed items; a managed list is used as it is.
            if (value != null && !value.isManaged()) {
                final Realm realm = (Realm) proxyState.getRealm$realm();
                final RealmList<com.calvera.lib.formengine.model.form.FormFieldSetObject> original = value;
                value = new RealmList<com.calvera.lib.formengine.model.form.FormFieldSetObject>();
                for (com.calvera.lib.formengine.model.form.FormFieldSetObject item : original) {
                    // Null entries and entries that are already managed are kept unchanged.
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        // Each unmanaged item is copied into the Realm on its own, in list order.
                        value.add(realm.copyToRealm(item));
                    }
                }
            }
        }

        // Reached both after construction and from the construction branch above. The Realm must
        // be usable and writable at this point.
        proxyState.getRealm$realm().checkIfValid();
        OsList osList = proxyState.getRow$realm().getModelList(columnInfo.fieldSetsIndex);
        // For example, if the row holds 3 links and the new list has 3 items, slots 0, 1 and 2 are
        // overwritten. With 2 or 4 items, the branch below empties the list and appends each item.
        if (value != null && value.size() == osList.size()) {
            // Lists of equal length are updated element by element.
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                com.calvera.lib.formengine.model.form.FormFieldSetObject linkedObject = value.get(i);
                // Each element must pass checkValidObject before its row index is taken.
                proxyState.checkValidObject(linkedObject);
                // Overwrites slot i with the element's row index and leaves the list length
                // unchanged.
                osList.setRow(i, ((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getIndex());
            }
        } else {
            // Otherwise the list is cleared and refilled.
            osList.removeAll();

            // A null value leaves the list empty, not untouched, because removeAll has already
            // run.
            if (value == null) {
                return;
            }
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                com.calvera.lib.formengine.model.form.FormFieldSetObject linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                // Appends in input order, so the stored order matches the order of value.
                osList.addRow(((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getIndex());
            }
        }
    }

    /**
     * Returns the schema description built at class load; every call returns the same instance.
     */
    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Creates column info against the schema of an opened file, resolving every index by name.
     */
    public static FormFieldObjectColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new FormFieldObjectColumnInfo(schemaInfo);
    }

    /**
     * Returns the internal name, the same string as ClassNameHelper.INTERNAL_CLASS_NAME.
     */
    public static String getSimpleClassName() {
        return "FormFieldObject";
    }

    /**
     * Declares all 23 properties with their type, primary-key, index and required flags. String,
     * integer and Boolean properties without REQUIRED accept null. The six primitive boolean
     * properties are REQUIRED, which is why their setters and the JSON readers have no null path
     * for them.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        // 23 persisted properties and 0 computed ones. The first number must agree with the
        // capacity passed by the ColumnInfo constructor.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("FormFieldObject", 23, 0);
        // id is the primary key, indexed for lookups, and nullable, so one row may hold a null
        // primary key. The findFirstNull lookups elsewhere in this class depend on that.
        builder.addPersistedProperty("id", RealmFieldType.STRING, Property.PRIMARY_KEY, Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty("xmlInfo", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty("serverId", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty("type", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        // REQUIRED boolean: the stored value is never null, matching the primitive accessor.
        builder.addPersistedProperty("requiredForAddition", RealmFieldType.BOOLEAN, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
        // Not REQUIRED, so this boolean may be null, matching the boxed accessor.
        builder.addPersistedProperty("requiredForEdition", RealmFieldType.BOOLEAN, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty("name", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty("longName", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty("help", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        // Link properties name their target class by its internal name. Object links can be empty
        // and take no required flag.
        builder.addPersistedLinkProperty("form", RealmFieldType.OBJECT, "FormObject");
        builder.addPersistedLinkProperty("section", RealmFieldType.OBJECT, "FormSectionObject");
        builder.addPersistedLinkProperty("linkFilter", RealmFieldType.OBJECT, "FormLinkFieldFilterObject");
        builder.addPersistedProperty("fieldHash", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty("properties", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty("localProperties", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty("isLocal", RealmFieldType.BOOLEAN, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
        builder.addPersistedProperty("visibilityViewRead", RealmFieldType.BOOLEAN, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
        builder.addPersistedProperty("visibilityAddRead", RealmFieldType.BOOLEAN, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
        builder.addPersistedProperty("visibilityAddWrite", RealmFieldType.BOOLEAN, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
        builder.addPersistedProperty("visibilityEditRead", RealmFieldType.BOOLEAN, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
        builder.addPersistedProperty("visibilityEditWrite", RealmFieldType.BOOLEAN, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
        builder.addPersistedProperty("expression", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        // LIST of links to FormFieldSetObject rows. The list column itself is not null; an absent
        // list is stored as an empty one.
        builder.addPersistedLinkProperty("fieldSets", RealmFieldType.LIST, "FormFieldSetObject");
        return builder.build();
    }

    /**
     * Creates or updates one row from a JSONObject. With update true it first looks for a row
     * whose id matches the JSON and binds a proxy to it; otherwise it creates a new row with the
     * JSON's id. It then applies only the keys present in the JSON, recursing into linked objects
     * and list items with the same update flag, and returns the managed object.
     */
    @SuppressWarnings("cast")
    public static com.calvera.lib.formengine.model.form.FormFieldObject createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // Collects the link and list names present in the JSON so that object creation leaves them
        // for this method to fill. The capacity of 4 matches the four link and list properties.
        final ArrayList<String> excludeFields = new ArrayList<String>(4);
        com.calvera.lib.formengine.model.form.FormFieldObject obj = null;
        // The lookup runs only when update is asked for. If no row is found, obj stays null and
        // the creation below runs, so update true acts as an insert for new ids.
        if (update) {
            Table table = realm.getTable(com.calvera.lib.formengine.model.form.FormFieldObject.class);
            long pkColumnIndex = ((FormFieldObjectColumnInfo)realm.getSchema().getColumnInfo(com.calvera.lib.formengine.model.form.FormFieldObject.class)).idIndex;
            long rowIndex = Table.NO_MATCH;
            // org.json's isNull also returns true when the key is missing entirely. With update
            // true and no id key, the lookup therefore targets a row whose id is null; only if
            // there is none does the missing-key exception below fire.
            if (json.isNull("id")) {
                rowIndex = table.findFirstNull(pkColumnIndex);
            } else {
                rowIndex = table.findFirstString(pkColumnIndex, json.getString("id"));
            }
            // A row was found: a proxy is bound to it, with the context set only for the
            // constructor call.
            if (rowIndex != Table.NO_MATCH) {
                final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
                try {
                    // Default values are refused, so the model's initialisation cannot overwrite
                    // the found row's columns.
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(com.calvera.lib.formengine.model.form.FormFieldObject.class), false, Collections.<String> emptyList());
                    obj = new io.realm.com_calvera_lib_formengine_model_form_FormFieldObjectRealmProxy();
                } finally {
                    // Cleared in finally, so a failing constructor does not leave a stale context
                    // for the next proxy built on this thread.
                    objectContext.clear();
                }
            }
        }
        // Reached for inserts and for updates that found no row.
        if (obj == null) {
            // Each link or list key that is present is excluded from creation defaults. A key set
            // to JSON null is excluded too, and is then cleared below.
            if (json.has("form")) {
                excludeFields.add("form");
            }
            if (json.has("section")) {
                excludeFields.add("section");
            }
            if (json.has("linkFilter")) {
                excludeFields.add("linkFilter");
            }
            if (json.has("fieldSets")) {
                excludeFields.add("fieldSets");
            }
            // The primary key must be present as a key. A JSON null id creates a row with a null
            // primary key.
            if (json.has("id")) {
                if (json.isNull("id")) {
                    // The true argument accepts default values, so initialiser values for
                    // properties that are not excluded are written into the new row.
                    obj = (io.realm.com_calvera_lib_formengine_model_form_FormFieldObjectRealmProxy) realm.createObjectInternal(com.calvera.lib.formengine.model.form.FormFieldObject.class, null, true, excludeFields);
                } else {
                    obj = (io.realm.com_calvera_lib_formengine_model_form_FormFieldObjectRealmProxy) realm.createObjectInternal(com.calvera.lib.formengine.model.form.FormFieldObject.class, json.getString("id"), true, excludeFields);
                }
            } else {
                // Thrown before any column write in this method, so the JSON object's other keys
                // are never applied.
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'id'.");
            }
        }
        // A missing key leaves the column as it is, or at its default for a new row. A key present
        // with null clears a nullable column.
        if (json.has("xmlInfo")) {
            if (json.isNull("xmlInfo")) {
                ((com_calvera_lib_formengine_model_form_FormFieldObjectRealmProxyInterface) obj).realmSet$xmlInfo(null);
            } else {
                ((com_calvera_lib_formengine_model_form_FormFieldObjectRealmProxyInterface) obj).realmSet$xmlInfo((String) json.getString("xmlInfo"));
            }
        }
        if (json.has("serverId")) {
            if (json.isNull("serverId")) {
                ((com_calvera_lib_formengine_model_form_FormFieldObjectRealmProxyInterface) obj).realmSet$serverId(null);
            } else {
                ((com_calvera_lib_formengine_model_form_FormFieldObjectRealmProxyInterface) obj).realmSet$serverId((String) json.getString("serverId"));
            }
        }
        // getInt reads the JSON value as an int, which the setter then stores widened to long.
        if (json.has("type")) {
            if (json.isNull("type")) {
                ((com_calvera_lib_formengine_model_form_FormFieldObjectRealmProxyInterface) obj).realmSet$type(null);
            } else {
                ((com_calvera_lib_formengine_model_form_FormFieldObjectRealmProxyInterface) obj).realmSet$type((int) json.getInt("type"));
            }
        }
        // Keys are applied in this method's fixed order, not the JSON's order. By the time a null
        // requiredForAddition throws, id, xmlInfo, serverId and type have already been written to
        // the row.
        if (json.has("requiredForAddition")) {
            if (json.isNull("requiredForAddition")) {
                // Required booleans reject an explicit null. Leaving the key out entirely keeps
                // the current or default value instead.
                throw new IllegalArgumentException("Trying to set non-nullable field 'requiredForAddition' to null.");
            } else {
                ((com_calvera_lib_formengine_model_form_FormFieldObjectRealmProxyInterface) obj).realmSet$requiredForAddition((boolean) json.getBoolean("requiredForAddition"));
            }
        }
        if (json.has("requiredForEdition")) {
            if (json.isNull("requiredForEdition")) {
                ((com_calvera_lib_formengine_model_form_FormFieldObjectRealmProxyInterface) obj).realmSet$requiredForEdition(null);
            } else {
                ((com_calvera_lib_formengine_model_form_FormFieldObjectRealmProxyInterface) obj).realmSet$requiredForEdition((boolean) json.getBoolean("requiredForEdition"));
            }
        }
        if (json.has("name")) {
            if (json.isNull("name")) {
                ((com_calvera_lib_formengine_model_form_FormFieldObjectRealmProxyInterface) obj).realmSet$name(null);
            } else {
                ((com_calvera_lib_formengine_model_form_FormFieldObjectRealmProxyInterface) obj).realmSet$name((String) json.getString("name"));
            }
        }
        if (json.has("longName")) {
            if (json.isNull("longName")) {
                ((com_calvera_lib_formengine_model_form_FormFieldObjectRealmProxyInterface) obj).realmSet$longName(null);
            } else {
                ((com_calvera_lib_formengine_model_form_FormFieldObjectRealmProxyInterface) obj).realmSet$longName((String) json.getString("longName"));
            }
        }
        if (json.has("help")) {
            if (json.isNull("help")) {
                ((com_calvera_lib_formengine_model_form_FormFieldObjectRealmProxyInterface) obj).realmSet$help(null);
            } else {
                ((com_calvera_lib_formengine_model_form_FormFieldObjectRealmProxyInterface) obj).realmSet$help((String) json.getString("help"));
            }
        }
        // A nested object is created or updated through its own proxy class and then linked; a
        // JSON null unlinks.
        if (json.has("form")) {
            if (json.isNull("form")) {
                ((com_calvera_lib_formengine_model_form_FormFieldObjectRealmProxyInterface) obj).realmSet$form(null);
            } else {
                // The update flag is passed down unchanged to the nested FormObject.
                com.calvera.lib.formengine.model.form.FormObject formObj = com_calvera_lib_formengine_model_form_FormObjectRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("form"), update);
                ((com_calvera_lib_formengine_model_form_FormFieldObjectRealmProxyInterface) obj).realmSet$form(formObj);
            }
        }
        if (json.has("section")) {
            if (json.isNull("section")) {
                ((com_calvera_lib_formengine_model_form_FormFieldObjectRealmProxyInterface) obj).realmSet$section(null);
            } else {
                com.calvera.lib.formengine.model.form.FormSectionObject sectionObj = com_calvera_lib_formengine_model_form_FormSectionObjectRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("section"), update);
                ((com_calvera_lib_formengine_model_form_FormFieldObjectRealmProxyInterface) obj).realmSet$section(sectionObj);
            }
        }
        if (json.has("linkFilter")) {
            if (json.isNull("linkFilter")) {
                ((com_calvera_lib_formengine_model_form_FormFieldObjectRealmProxyInterface) obj).realmSet$linkFilter(null);
            } else {
                com.calvera.lib.formengine.model.form.linkfield.filter.FormLinkFieldFilterObject linkFilterObj = com_calvera_lib_formengine_model_form_linkfield_filter_FormLinkFieldFilterObjectRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("linkFilter"), update);
                ((com_calvera_lib_formengine_model_form_FormFieldObjectRealmProxyInterface) obj).realmSet$linkFilter(linkFilterObj);
            }
        }
        if (json.has("fieldHash")) {
            if (json.isNull("fieldHash")) {
                ((com_calvera_lib_formengine_model_form_FormFieldObjectRealmProxyInterface) obj).realmSet$fieldHash(null);
            } else {
                ((com_calvera_lib_formengine_model_form_FormFieldObjectRealmProxyInterface) obj).realmSet$fieldHash((String) json.getString("fieldHash"));
            }
        }
        if (json.has("properties")) {
            if (json.isNull("properties")) {
                ((com_calvera_lib_formengine_model_form_FormFieldObjectRealmProxyInterface) obj).realmSet$properties(null);
            } else {
                ((com_calvera_lib_formengine_model_form_FormFieldObjectRealmProxyInterface) obj).realmSet$properties((String) json.getString("properties"));
            }
        }
        if (json.has("localProperties")) {
            if (json.isNull("localProperties")) {
                ((com_calvera_lib_formengine_model_form_FormFieldObjectRealmProxyInterface) obj).realmSet$localProperties(null);
            } else {
                ((com_calvera_lib_formengine_model_form_FormFieldObjectRealmProxyInterface) obj).realmSet$localProperties((String) json.getString("localProperties"));
            }
        }
        if (json.has("isLocal")) {
            if (json.isNull("isLocal")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'isLocal' to null.");
            } else {
                ((com_calvera_lib_formengine_model_form_FormFieldObjectRealmProxyInterface) obj).realmSet$isLocal((boolean) json.getBoolean("isLocal"));
            }
        }
        if (json.has("visibilityViewRead")) {
            if (json.isNull("visibilityViewRead")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'visibilityViewRead' to null.");
            } else {
                ((com_calvera_lib_formengine_model_form_FormFieldObjectRealmProxyInterface) obj).realmSet$visibilityViewRead((boolean) json.getBoolean("visibilityViewRead"));
            }
        }
        if (json.has("visibilityAddRead")) {
            if (json.isNull("visibilityAddRead")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'visibilityAddRead' to null.");
            } else {
                ((com_calvera_lib_formengine_model_form_FormFieldObjectRealmProxyInterface) obj).realmSet$visibilityAddRead((boolean) json.getBoolean("visibilityAddRead"));
            }
        }
        if (json.has("visibilityAddWrite")) {
            if (json.isNull("visibilityAddWrite")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'visibilityAddWrite' to null.");
            } else {
                ((com_calvera_lib_formengine_model_form_FormFieldObjectRealmProxyInterface) obj).realmSet$visibilityAddWrite((boolean) json.getBoolean("visibilityAddWrite"));
            }
        }
        if (json.has("visibilityEditRead")) {
            if (json.isNull("visibilityEditRead")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'visibilityEditRead' to null.");
            } else {
                ((com_calvera_lib_formengine_model_form_FormFieldObjectRealmProxyInterface) obj).realmSet$visibilityEditRead((boolean) json.getBoolean("visibilityEditRead"));
            }
        }
        if (json.has("visibilityEditWrite")) {
            if (json.isNull("visibilityEditWrite")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'visibilityEditWrite' to null.");
            } else {
                ((com_calvera_lib_formengine_model_form_FormFieldObjectRealmProxyInterface) obj).realmSet$visibilityEditWrite((boolean) json.getBoolean("visibilityEditWrite"));
            }
        }
        if (json.has("expression")) {
            if (json.isNull("expression")) {
                ((com_calvera_lib_formengine_model_form_FormFieldObjectRealmProxyInterface) obj).realmSet$expression(null);
            } else {
                ((com_calvera_lib_formengine_model_form_FormFieldObjectRealmProxyInterface) obj).realmSet$expression((String) json.getString("expression"));
            }
        }
        // A JSON array replaces the list: the current links are cleared first, then each element
        // is created or updated and appended in array order. A JSON null clears the list through
        // the setter.
        if (json.has("fieldSets")) {
            if (json.isNull("fieldSets")) {
                ((com_calvera_lib_formengine_model_form_FormFieldObjectRealmProxyInterface) obj).realmSet$fieldSets(null);
            } else {
                ((com_calvera_lib_formengine_model_form_FormFieldObjectRealmProxyInterface) obj).realmGet$fieldSets().clear();
                // Items are appended through the live RealmList returned by realmGet$fieldSets, so
                // each add writes its link at once.
                JSONArray array = json.getJSONArray("fieldSets");
                for (int i = 0; i < array.length(); i++) {
                    // Each array element must be a JSON object; getJSONObject throws JSONException
                    // otherwise, leaving the items before it already appended.
                    com.calvera.lib.formengine.model.form.FormFieldSetObject item = com_calvera_lib_formengine_model_form_FormFieldSetObjectRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                    ((com_calvera_lib_formengine_model_form_FormFieldObjectRealmProxyInterface) obj).realmGet$fieldSets().add(item);
                }
            }
        }
        // Returns the proxy bound to the written row, whether that row was found or newly created.
        return obj;
    }

    /**
     * Builds an unmanaged model from a streamed JSON object, then copies it into the Realm in one
     * step. Unlike the JSONObject path it never updates, because copyToRealm creates a new row.
     * Unknown keys are skipped, and nested objects and array items are read from the same reader
     * by their own proxies.
     */
    @SuppressWarnings("cast")
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public static com.calvera.lib.formengine.model.form.FormFieldObject createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        // Set when an id key is seen, even one with a null value. It is checked only after the
        // whole object has been read.
        boolean jsonHasPrimaryKey = false;
        // A plain model instance, not a proxy, so the setters below set Java fields and need no
        // transaction.
        final com.calvera.lib.formengine.model.form.FormFieldObject obj = new com.calvera.lib.formengine.model.form.FormFieldObject();
        // The reader must be positioned at the start of a JSON object; beginObject throws
        // otherwise.
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            // Names are matched exactly and case-sensitively, so a key written with different
            // capitalisation falls through to skipValue.
            if (name.equals("id")) {
                // peek decides between reading a value and consuming a JSON null. The token is
                // consumed in both cases so the reader stays aligned for the next name.
                if (reader.peek() != JsonToken.NULL) {
                    ((com_calvera_lib_formengine_model_form_FormFieldObjectRealmProxyInterface) obj).realmSet$id((String) reader.nextString());
                } else {
                    // skipValue consumes the null token before the field is set to null.
                    reader.skipValue();
                    ((com_calvera_lib_formengine_model_form_FormFieldObjectRealmProxyInterface) obj).realmSet$id(null);
                }
                // Marked even when the id is null, since a null primary key is allowed.
                jsonHasPrimaryKey = true;
            } else if (name.equals("xmlInfo")) {
                if (reader.peek() != JsonToken.NULL) {
                    ((com_calvera_lib_formengine_model_form_FormFieldObjectRealmProxyInterface) obj).realmSet$xmlInfo((String) reader.nextString());
                } else {
                    reader.skipValue();
                    ((com_calvera_lib_formengine_model_form_FormFieldObjectRealmProxyInterface) obj).realmSet$xmlInfo(null);
                }
            } else if (name.equals("serverId")) {
                if (reader.peek() != JsonToken.NULL) {
                    ((com_calvera_lib_formengine_model_form_FormFieldObjectRealmProxyInterface) obj).realmSet$serverId((String) reader.nextString());
                } else {
                    reader.skipValue();
                    ((com_calvera_lib_formengine_model_form_FormFieldObjectRealmProxyInterface) obj).realmSet$serverId(null);
                }
            } else if (name.equals("type")) {
                // nextInt fails on numbers that are not exact ints, such as 1.5, rather than
                // truncating them.
                if (reader.peek() != JsonToken.NULL) {
                    ((com_calvera_lib_formengine_model_form_FormFieldObjectRealmProxyInterface) obj).realmSet$type((int) reader.nextInt());
                } else {
                    reader.skipValue();
                    ((com_calvera_lib_formengine_model_form_FormFieldObjectRealmProxyInterface) obj).realmSet$type(null);
                }
            } else if (name.equals("requiredForAddition")) {
                // Required boolean: nextBoolean accepts only true or false tokens, and a null is
                // consumed and then rejected.
                if (reader.peek() != JsonToken.NULL) {
                    ((com_calvera_lib_formengine_model_form_FormFieldObjectRealmProxyInterface) obj).realmSet$requiredForAddition((boolean) reader.nextBoolean());
                } else {
                    // The null is consumed before the exception, so the reader is past the value
                    // when the caller sees the failure.
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'requiredForAddition' to null.");
                }
            } else if (name.equals("requiredForEdition")) {
                if (reader.peek() != JsonToken.NULL) {
                    ((com_calvera_lib_formengine_model_form_FormFieldObjectRealmProxyInterface) obj).realmSet$requiredForEdition((boolean) reader.nextBoolean());
                } else {
                    reader.skipValue();
                    ((com_calvera_lib_formengine_model_form_FormFieldObjectRealmProxyInterface) obj).realmSet$requiredForEdition(null);
                }
            } else if (name.equals("name")) {
                if (reader.peek() != JsonToken.NULL) {
                    ((com_calvera_lib_formengine_model_form_FormFieldObjectRealmProxyInterface) obj).realmSet$name((String) reader.nextString());
                } else {
                    reader.skipValue();
                    ((com_calvera_lib_formengine_model_form_FormFieldObjectRealmProxyInterface) obj).realmSet$name(null);
                }
            } else if (name.equals("longName")) {
                if (reader.peek() != JsonToken.NULL) {
                    ((com_calvera_lib_formengine_model_form_FormFieldObjectRealmProxyInterface) obj).realmSet$longName((String) reader.nextString());
                } else {
                    reader.skipValue();
                    ((com_calvera_lib_formengine_model_form_FormFieldObjectRealmProxyInterface) obj).realmSet$longName(null);
                }
            } else if (name.equals("help")) {
                if (reader.peek() != JsonToken.NULL) {
                    ((com_calvera_lib_formengine_model_form_FormFieldObjectRealmProxyInterface) obj).realmSet$help((String) reader.nextString());
                } else {
                    reader.skipValue();
                    ((com_calvera_lib_formengine_model_form_FormFieldObjectRealmProxyInterface) obj).realmSet$help(null);
                }
            } else if (name.equals("form")) {
                // For links the test is inverted: null unlinks, and anything else is handed to the
                // nested reader.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((com_calvera_lib_formengine_model_form_FormFieldObjectRealmProxyInterface) obj).realmSet$form(null);
                } else {
                    // The nested reader consumes the whole nested object from this same reader;
                    // its result is then assigned to the unmanaged model.
                    com.calvera.lib.formengine.model.form.FormObject formObj = com_calvera_lib_formengine_model_form_FormObjectRealmProxy.createUsingJsonStream(realm, reader);
                    ((com_calvera_lib_formengine_model_form_FormFieldObjectRealmProxyInterface) obj).realmSet$form(formObj);
                }
            } else if (name.equals("section")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((com_calvera_lib_formengine_model_form_FormFieldObjectRealmProxyInterface) obj).realmSet$section(null);
                } else {
                    com.calvera.lib.formengine.model.form.FormSectionObject sectionObj = com_calvera_lib_formengine_model_form_FormSectionObjectRealmProxy.createUsingJsonStream(realm, reader);
                    ((com_calvera_lib_formengine_model_form_FormFieldObjectRealmProxyInterface) obj).realmSet$section(sectionObj);
                }
            } else if (name.equals("linkFilter")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((com_calvera_lib_formengine_model_form_FormFieldObjectRealmProxyInterface) obj).realmSet$linkFilter(null);
                } else {
                    com.calvera.lib.formengine.model.form.linkfield.filter.FormLinkFieldFilterObject linkFilterObj = com_calvera_lib_formengine_model_form_linkfield_filter_FormLinkFieldFilterObjectRealmProxy.createUsingJsonStream(realm, reader);
                    ((com_calvera_lib_formengine_model_form_FormFieldObjectRealmProxyInterface) obj).realmSet$linkFilter(linkFilterObj);
                }
            } else if (name.equals("fieldHash")) {
                if (reader.peek() != JsonToken.NULL) {
                    ((com_calvera_lib_formengine_model_form_FormFieldObjectRealmProxyInterface) obj).realmSet$fieldHash((String) reader.nextString());
                } else {
                    reader.skipValue();
                    ((com_calvera_lib_formengine_model_form_FormFieldObjectRealmProxyInterface) obj).realmSet$fieldHash(null);
                }
            } else if (name.equals("properties")) {
                if (reader.peek() != JsonToken.NULL) {
                    ((com_calvera_lib_formengine_model_form_FormFieldObjectRealmProxyInterface) obj).realmSet$properties((String) reader.nextString());
                } else {
                    reader.skipValue();
                    ((com_calvera_lib_formengine_model_form_FormFieldObjectRealmProxyInterface) obj).realmSet$properties(null);
                }
            } else if (name.equals("localProperties")) {
                if (reader.peek() != JsonToken.NULL) {
                    ((com_calvera_lib_formengine_model_form_FormFieldObjectRealmProxyInterface) obj).realmSet$localProperties((String) reader.nextString());
                } else {
                    reader.skipValue();
                    ((com_calvera_lib_formengine_model_form_FormFieldObjectRealmProxyInterface) obj).realmSet$localProperties(null);
                }
            } else if (name.equals("isLocal")) {
                if (reader.peek() != JsonToken.NULL) {
                    ((com_calvera_lib_formengine_model_form_FormFieldObjectRealmProxyInterface) obj).realmSet$isLocal((boolean) reader.nextBoolean());
                } else {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'isLocal' to null.");
                }
            } else if (name.equals("visibilityViewRead")) {
                if (reader.peek() != JsonToken.NULL) {
                    ((com_calvera_lib_formengine_model_form_FormFieldObjectRealmProxyInterface) obj).realmSet$visibilityViewRead((boolean) reader.nextBoolean());
                } else {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'visibilityViewRead' to null.");
                }
            } else if (name.equals("visibilityAddRead")) {
                if (reader.peek() != JsonToken.NULL) {
                    ((com_calvera_lib_formengine_model_form_FormFieldObjectRealmProxyInterface) obj).realmSet$visibilityAddRead((boolean) reader.nextBoolean());
                } else {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'visibilityAddRead' to null.");
                }
            } else if (name.equals("visibilityAddWrite")) {
                if (reader.peek() != JsonToken.NULL) {
                    ((com_calvera_lib_formengine_model_form_FormFieldObjectRealmProxyInterface) obj).realmSet$visibilityAddWrite((boolean) reader.nextBoolean());
                } else {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'visibilityAddWrite' to null.");
                }
            } else if (name.equals("visibilityEditRead")) {
                if (reader.peek() != JsonToken.NULL) {
                    ((com_calvera_lib_formengine_model_form_FormFieldObjectRealmProxyInterface) obj).realmSet$visibilityEditRead((boolean) reader.nextBoolean());
                } else {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'visibilityEditRead' to null.");
                }
            } else if (name.equals("visibilityEditWrite")) {
                if (reader.peek() != JsonToken.NULL) {
                    ((com_calvera_lib_formengine_model_form_FormFieldObjectRealmProxyInterface) obj).realmSet$visibilityEditWrite((boolean) reader.nextBoolean());
                } else {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'visibilityEditWrite' to null.");
                }
            } else if (name.equals("expression")) {
                if (reader.peek() != JsonToken.NULL) {
                    ((com_calvera_lib_formengine_model_form_FormFieldObjectRealmProxyInterface) obj).realmSet$expression((String) reader.nextString());
                } else {
                    reader.skipValue();
                    ((com_calvera_lib_formengine_model_form_FormFieldObjectRealmProxyInterface) obj).realmSet$expression(null);
                }
            } else if (name.equals("fieldSets")) {
                // A JSON null sets the model's list to null. An array installs a fresh list and
                // appends each item read by the item proxy.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((com_calvera_lib_formengine_model_form_FormFieldObjectRealmProxyInterface) obj).realmSet$fieldSets(null);
                } else {
                    ((com_calvera_lib_formengine_model_form_FormFieldObjectRealmProxyInterface) obj).realmSet$fieldSets(new RealmList<com.calvera.lib.formengine.model.form.FormFieldSetObject>());
                    // beginArray requires an array token here; any other token that is not null
                    // makes it throw.
                    reader.beginArray();
                    while (reader.hasNext()) {
                        // Items are read until the array's closing bracket, each consuming its own
                        // nested object from the shared reader.
                        com.calvera.lib.formengine.model.form.FormFieldSetObject item = com_calvera_lib_formengine_model_form_FormFieldSetObjectRealmProxy.createUsingJsonStream(realm, reader);
                        ((com_calvera_lib_formengine_model_form_FormFieldObjectRealmProxyInterface) obj).realmGet$fieldSets().add(item);
                    }
                    reader.endArray();
                }
            } else {
                // Unknown names are skipped together with their whole value, nested or not, so
                // extra JSON keys are tolerated.
                reader.skipValue();
            }
        }
        // Consumes the closing brace, so the caller's reader ends up positioned after this object.
        reader.endObject();
        // Checked after reading, so an object missing id is fully consumed before the exception.
        if (!jsonHasPrimaryKey) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'id'.");
        }
        // The fully read model, with its links and list, is written into the Realm only here, as
        // one copy.
        return realm.copyToRealm(obj);
    }

    /**
     * Wraps an existing row in a new proxy without writing to that row.
     */
    private static io.realm.com_calvera_lib_formengine_model_form_FormFieldObjectRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        // Ignore default values to avoid creating unexpected objects from RealmModel/RealmList fields
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // Default values are refused and no field is excluded, so the constructor only binds the
        // proxy to the row.
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(com.calvera.lib.formengine.model.form.FormFieldObject.class), false, Collections.<String>emptyList());
        io.realm.com_calvera_lib_formengine_model_form_FormFieldObjectRealmProxy obj = new io.realm.com_calvera_lib_formengine_model_form_FormFieldObjectRealmProxy();
        // Cleared right after construction, so the next proxy built on this thread does not
        // inherit this row.
        objectContext.clear();
        return obj;
    }

    /**
     * Entry point for copying a model object into this Realm, optionally as an update. A managed
     * object of the same file is returned unchanged, and an object already handled in this call
     * tree comes from the cache. With update true, an existing row with the same id is overwritten
     * through update(); otherwise copy() creates a new row.
     */
    public static com.calvera.lib.formengine.model.form.FormFieldObject copyOrUpdate(Realm realm, FormFieldObjectColumnInfo columnInfo, com.calvera.lib.formengine.model.form.FormFieldObject object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // Only proxies bound to a Realm take this branch; unmanaged models skip it.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null) {
            final BaseRealm otherRealm = ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm();
            // Objects from a Realm instance on another thread are refused outright.
            if (otherRealm.threadId != realm.threadId) {
                throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
            }
            // Same file and same thread: the object already lives here, so it is returned as it
            // is, with no copy or update.
            if (otherRealm.getPath().equals(realm.getPath())) {
                return object;
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The cache maps source objects to the proxies already made for them in this copy, so
        // shared and cyclic references resolve to one row.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (com.calvera.lib.formengine.model.form.FormFieldObject) cachedRealmObject;
        }

        com.calvera.lib.formengine.model.form.FormFieldObject realmObject = null;
        // Starts as the caller's flag and becomes false when no row has this id, which sends the
        // object to copy().
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.getTable(com.calvera.lib.formengine.model.form.FormFieldObject.class);
            long pkColumnIndex = columnInfo.idIndex;
            String value = ((com_calvera_lib_formengine_model_form_FormFieldObjectRealmProxyInterface) object).realmGet$id();
            long rowIndex = Table.NO_MATCH;
            // A null id looks up the row whose primary key is null, since id is nullable.
            if (value == null) {
                rowIndex = table.findFirstNull(pkColumnIndex);
            } else {
                rowIndex = table.findFirstString(pkColumnIndex, value);
            }
            if (rowIndex == Table.NO_MATCH) {
                canUpdate = false;
            } else {
                try {
                    // Binds a proxy to the found row with defaults refused, leaving its columns
                    // unchanged until update() writes them.
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), columnInfo, false, Collections.<String> emptyList());
                    realmObject = new io.realm.com_calvera_lib_formengine_model_form_FormFieldObjectRealmProxy();
                    // Cached before update() runs, so references back to this object resolve to
                    // the same proxy.
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    // Cleared in finally, so the thread's context never outlives this
                    // construction.
                    objectContext.clear();
                }
            }
        }

        // update() overwrites every column of the found row. copy() creates a row and passes the
        // caller's update flag on to nested objects.
        return (canUpdate) ? update(realm, columnInfo, realmObject, object, cache, flags) : copy(realm, columnInfo, object, update, cache, flags);
    }

    /**
     * Creates a new row from an object not yet in this Realm. Scalar columns are collected in an
     * OsObjectBuilder and written by one createNewObject call. Links and the list are then set
     * through the new proxy's setters, recursing through copyOrUpdate for referenced objects that
     * are not already cached.
     */
    public static com.calvera.lib.formengine.model.form.FormFieldObject copy(Realm realm, FormFieldObjectColumnInfo columnInfo, com.calvera.lib.formengine.model.form.FormFieldObject newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // A second visit to the same source object during one copy returns the proxy made on the
        // first visit.
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (com.calvera.lib.formengine.model.form.FormFieldObject) cachedRealmObject;
        }

        // The builder writes into this table and receives the caller's import flags.
        OsObjectBuilder builder = new OsObjectBuilder(realm.getTable(com.calvera.lib.formengine.model.form.FormFieldObject.class), columnInfo.maxColumnIndexValue, flags);
        
        // Add all non-"object reference" fields
        builder.addString(columnInfo.idIndex, ((com_calvera_lib_formengine_model_form_FormFieldObjectRealmProxyInterface) newObject).realmGet$id());
        builder.addString(columnInfo.xmlInfoIndex, ((com_calvera_lib_formengine_model_form_FormFieldObjectRealmProxyInterface) newObject).realmGet$xmlInfo());
        builder.addString(columnInfo.serverIdIndex, ((com_calvera_lib_formengine_model_form_FormFieldObjectRealmProxyInterface) newObject).realmGet$serverId());
        builder.addInteger(columnInfo.typeIndex, ((com_calvera_lib_formengine_model_form_FormFieldObjectRealmProxyInterface) newObject).realmGet$type());
        builder.addBoolean(columnInfo.requiredForAdditionIndex, ((com_calvera_lib_formengine_model_form_FormFieldObjectRealmProxyInterface) newObject).realmGet$requiredForAddition());
        builder.addBoolean(columnInfo.requiredForEditionIndex, ((com_calvera_lib_formengine_model_form_FormFieldObjectRealmProxyInterface) newObject).realmGet$requiredForEdition());
        builder.addString(columnInfo.nameIndex, ((com_calvera_lib_formengine_model_form_FormFieldObjectRealmProxyInterface) newObject).realmGet$name());
        builder.addString(columnInfo.longNameIndex, ((com_calvera_lib_formengine_model_form_FormFieldObjectRealmProxyInterface) newObject).realmGet$longName());
        builder.addString(columnInfo.helpIndex, ((com_calvera_lib_formengine_model_form_FormFieldObjectRealmProxyInterface) newObject).realmGet$help());
        builder.addString(columnInfo.fieldHashIndex, ((com_calvera_lib_formengine_model_form_FormFieldObjectRealmProxyInterface) newObject).realmGet$fieldHash());
        builder.addString(columnInfo.propertiesIndex, ((com_calvera_lib_formengine_model_form_FormFieldObjectRealmProxyInterface) newObject).realmGet$properties());
        builder.addString(columnInfo.localPropertiesIndex, ((com_calvera_lib_formengine_model_form_FormFieldObjectRealmProxyInterface) newObject).realmGet$localProperties());
        builder.addBoolean(columnInfo.isLocalIndex, ((com_calvera_lib_formengine_model_form_FormFieldObjectRealmProxyInterface) newObject).realmGet$isLocal());
        builder.addBoolean(columnInfo.visibilityViewReadIndex, ((com_calvera_lib_formengine_model_form_FormFieldObjectRealmProxyInterface) newObject).realmGet$visibilityViewRead());
        builder.addBoolean(columnInfo.visibilityAddReadIndex, ((com_calvera_lib_formengine_model_form_FormFieldObjectRealmProxyInterface) newObject).realmGet$visibilityAddRead());
        builder.addBoolean(columnInfo.visibilityAddWriteIndex, ((com_calvera_lib_formengine_model_form_FormFieldObjectRealmProxyInterface) newObject).realmGet$visibilityAddWrite());
        builder.addBoolean(columnInfo.visibilityEditReadIndex, ((com_calvera_lib_formengine_model_form_FormFieldObjectRealmProxyInterface) newObject).realmGet$visibilityEditRead());
        builder.addBoolean(columnInfo.visibilityEditWriteIndex, ((com_calvera_lib_formengine_model_form_FormFieldObjectRealmProxyInterface) newObject).realmGet$visibilityEditWrite());
        builder.addString(columnInfo.expressionIndex, ((com_calvera_lib_formengine_model_form_FormFieldObjectRealmProxyInterface) newObject).realmGet$expression());


        // Create the underlying object and cache it before setting any object/objectlist references
        Row row = builder.createNewObject();
        // The proxy is created through newProxyInstance, so the model initialiser cannot touch the
        // row just written.
        io.realm.com_calvera_lib_formengine_model_form_FormFieldObjectRealmProxy realmObjectCopy = newProxyInstance(realm, row);
        // The cache entry is what stops infinite recursion when a linked object points back to
        // this one.
        cache.put(newObject, realmObjectCopy);

        // Finally add all fields that reference other Realm Objects, either directly or through a list
        com.calvera.lib.formengine.model.form.FormObject formObj = ((com_calvera_lib_formengine_model_form_FormFieldObjectRealmProxyInterface) newObject).realmGet$form();
        // A null source link is written as an empty link.
        if (formObj == null) {
            ((com_calvera_lib_formengine_model_form_FormFieldObjectRealmProxyInterface) realmObjectCopy).realmSet$form(null);
        } else {
            // Looks up the source FormObject in the shared cache first, so an object reached twice
            // is copied only once.
            com.calvera.lib.formengine.model.form.FormObject cachedformObj = (com.calvera.lib.formengine.model.form.FormObject) cache.get(formObj);
            if (cachedformObj != null) {
                ((com_calvera_lib_formengine_model_form_FormFieldObjectRealmProxyInterface) realmObjectCopy).realmSet$form(cachedformObj);
            } else {
                ((com_calvera_lib_formengine_model_form_FormFieldObjectRealmProxyInterface) realmObjectCopy).realmSet$form(com_calvera_lib_formengine_model_form_FormObjectRealmProxy.copyOrUpdate(realm, (com_calvera_lib_formengine_model_form_FormObjectRealmProxy.FormObjectColumnInfo) realm.getSchema().getColumnInfo(com.calvera.lib.formengine.model.form.FormObject.class), formObj, update, cache, flags));
            }
        }

        com.calvera.lib.formengine.model.form.FormSectionObject sectionObj = ((com_calvera_lib_formengine_model_form_FormFieldObjectRealmProxyInterface) newObject).realmGet$section();
        if (sectionObj == null) {
            ((com_calvera_lib_formengine_model_form_FormFieldObjectRealmProxyInterface) realmObjectCopy).realmSet$section(null);
        } else {
            com.calvera.lib.formengine.model.form.FormSectionObject cachedsectionObj = (com.calvera.lib.formengine.model.form.FormSectionObject) cache.get(sectionObj);
            if (cachedsectionObj != null) {
                ((com_calvera_lib_formengine_model_form_FormFieldObjectRealmProxyInterface) realmObjectCopy).realmSet$section(cachedsectionObj);
            } else {
                ((com_calvera_lib_formengine_model_form_FormFieldObjectRealmProxyInterface) realmObjectCopy).realmSet$section(com_calvera_lib_formengine_model_form_FormSectionObjectRealmProxy.copyOrUpdate(realm, (com_calvera_lib_formengine_model_form_FormSectionObjectRealmProxy.FormSectionObjectColumnInfo) realm.getSchema().getColumnInfo(com.calvera.lib.formengine.model.form.FormSectionObject.class), sectionObj, update, cache, flags));
            }
        }

        com.calvera.lib.formengine.model.form.linkfield.filter.FormLinkFieldFilterObject linkFilterObj = ((com_calvera_lib_formengine_model_form_FormFieldObjectRealmProxyInterface) newObject).realmGet$linkFilter();
        if (linkFilterObj == null) {
            ((com_calvera_lib_formengine_model_form_FormFieldObjectRealmProxyInterface) realmObjectCopy).realmSet$linkFilter(null);
        } else {
            com.calvera.lib.formengine.model.form.linkfield.filter.FormLinkFieldFilterObject cachedlinkFilterObj = (com.calvera.lib.formengine.model.form.linkfield.filter.FormLinkFieldFilterObject) cache.get(linkFilterObj);
            if (cachedlinkFilterObj != null) {
                ((com_calvera_lib_formengine_model_form_FormFieldObjectRealmProxyInterface) realmObjectCopy).realmSet$linkFilter(cachedlinkFilterObj);
            } else {
                ((com_calvera_lib_formengine_model_form_FormFieldObjectRealmProxyInterface) realmObjectCopy).realmSet$linkFilter(com_calvera_lib_formengine_model_form_linkfield_filter_FormLinkFieldFilterObjectRealmProxy.copyOrUpdate(realm, (com_calvera_lib_formengine_model_form_linkfield_filter_FormLinkFieldFilterObjectRealmProxy.FormLinkFieldFilterObjectColumnInfo) realm.getSchema().getColumnInfo(com.calvera.lib.formengine.model.form.linkfield.filter.FormLinkFieldFilterObject.class), linkFilterObj, update, cache, flags));
            }
        }

        // When the source list is null, the new row's list is left as created, which for a new row
        // means empty.
        RealmList<com.calvera.lib.formengine.model.form.FormFieldSetObject> fieldSetsList = ((com_calvera_lib_formengine_model_form_FormFieldObjectRealmProxyInterface) newObject).realmGet$fieldSets();
        if (fieldSetsList != null) {
            RealmList<com.calvera.lib.formengine.model.form.FormFieldSetObject> fieldSetsRealmList = ((com_calvera_lib_formengine_model_form_FormFieldObjectRealmProxyInterface) realmObjectCopy).realmGet$fieldSets();
            // Cleared before filling, so the list holds exactly the source items in source order.
            fieldSetsRealmList.clear();
            for (int i = 0; i < fieldSetsList.size(); i++) {
                com.calvera.lib.formengine.model.form.FormFieldSetObject fieldSetsItem = fieldSetsList.get(i);
                // Cached items reuse their proxy; other items go through copyOrUpdate with the
                // caller's update flag.
                com.calvera.lib.formengine.model.form.FormFieldSetObject cachefieldSets = (com.calvera.lib.formengine.model.form.FormFieldSetObject) cache.get(fieldSetsItem);
                if (cachefieldSets != null) {
                    fieldSetsRealmList.add(cachefieldSets);
                } else {
                    fieldSetsRealmList.add(com_calvera_lib_formengine_model_form_FormFieldSetObjectRealmProxy.copyOrUpdate(realm, (com_calvera_lib_formengine_model_form_FormFieldSetObjectRealmProxy.FormFieldSetObjectColumnInfo) realm.getSchema().getColumnInfo(com.calvera.lib.formengine.model.form.FormFieldSetObject.class), fieldSetsItem, update, cache, flags));
                }
            }
        }

        return realmObjectCopy;
    }

    /**
     * Overwrites every column of an existing row with the source object's values, including links
     * and the list, using one OsObjectBuilder and updateExistingObject. Nested objects that are
     * not cached are copied or updated with update forced to true. Returns the realmObject passed
     * in, which the caller has already bound to the row.
     */
    public static com.calvera.lib.formengine.model.form.FormFieldObject update(Realm realm, FormFieldObjectColumnInfo columnInfo, com.calvera.lib.formengine.model.form.FormFieldObject realmObject, com.calvera.lib.formengine.model.form.FormFieldObject newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        com_calvera_lib_formengine_model_form_FormFieldObjectRealmProxyInterface realmObjectSource = (com_calvera_lib_formengine_model_form_FormFieldObjectRealmProxyInterface) newObject;
        Table table = realm.getTable(com.calvera.lib.formengine.model.form.FormFieldObject.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndexValue, flags);
        // The primary key is added as well. It equals the row's current key, because copyOrUpdate
        // found the row by this value.
        builder.addString(columnInfo.idIndex, realmObjectSource.realmGet$id());
        builder.addString(columnInfo.xmlInfoIndex, realmObjectSource.realmGet$xmlInfo());
        builder.addString(columnInfo.serverIdIndex, realmObjectSource.realmGet$serverId());
        builder.addInteger(columnInfo.typeIndex, realmObjectSource.realmGet$type());
        builder.addBoolean(columnInfo.requiredForAdditionIndex, realmObjectSource.realmGet$requiredForAddition());
        builder.addBoolean(columnInfo.requiredForEditionIndex, realmObjectSource.realmGet$requiredForEdition());
        builder.addString(columnInfo.nameIndex, realmObjectSource.realmGet$name());
        builder.addString(columnInfo.longNameIndex, realmObjectSource.realmGet$longName());
        builder.addString(columnInfo.helpIndex, realmObjectSource.realmGet$help());

        com.calvera.lib.formengine.model.form.FormObject formObj = realmObjectSource.realmGet$form();
        // Unlike in copy(), links go through the builder here, and null is written as an empty
        // link.
        if (formObj == null) {
            builder.addNull(columnInfo.formIndex);
        } else {
            com.calvera.lib.formengine.model.form.FormObject cacheformObj = (com.calvera.lib.formengine.model.form.FormObject) cache.get(formObj);
            if (cacheformObj != null) {
                builder.addObject(columnInfo.formIndex, cacheformObj);
            } else {
                // true is passed here whatever the outer call began with, since this path only
                // runs for updates.
                builder.addObject(columnInfo.formIndex, com_calvera_lib_formengine_model_form_FormObjectRealmProxy.copyOrUpdate(realm, (com_calvera_lib_formengine_model_form_FormObjectRealmProxy.FormObjectColumnInfo) realm.getSchema().getColumnInfo(com.calvera.lib.formengine.model.form.FormObject.class), formObj, true, cache, flags));
            }
        }

        com.calvera.lib.formengine.model.form.FormSectionObject sectionObj = realmObjectSource.realmGet$section();
        if (sectionObj == null) {
            builder.addNull(columnInfo.sectionIndex);
        } else {
            com.calvera.lib.formengine.model.form.FormSectionObject cachesectionObj = (com.calvera.lib.formengine.model.form.FormSectionObject) cache.get(sectionObj);
            if (cachesectionObj != null) {
                builder.addObject(columnInfo.sectionIndex, cachesectionObj);
            } else {
                builder.addObject(columnInfo.sectionIndex, com_calvera_lib_formengine_model_form_FormSectionObjectRealmProxy.copyOrUpdate(realm, (com_calvera_lib_formengine_model_form_FormSectionObjectRealmProxy.FormSectionObjectColumnInfo) realm.getSchema().getColumnInfo(com.calvera.lib.formengine.model.form.FormSectionObject.class), sectionObj, true, cache, flags));
            }
        }

        com.calvera.lib.formengine.model.form.linkfield.filter.FormLinkFieldFilterObject linkFilterObj = realmObjectSource.realmGet$linkFilter();
        if (linkFilterObj == null) {
            builder.addNull(columnInfo.linkFilterIndex);
        } else {
            com.calvera.lib.formengine.model.form.linkfield.filter.FormLinkFieldFilterObject cachelinkFilterObj = (com.calvera.lib.formengine.model.form.linkfield.filter.FormLinkFieldFilterObject) cache.get(linkFilterObj);
            if (cachelinkFilterObj != null) {
                builder.addObject(columnInfo.linkFilterIndex, cachelinkFilterObj);
            } else {
                builder.addObject(columnInfo.linkFilterIndex, com_calvera_lib_formengine_model_form_linkfield_filter_FormLinkFieldFilterObjectRealmProxy.copyOrUpdate(realm, (com_calvera_lib_formengine_model_form_linkfield_filter_FormLinkFieldFilterObjectRealmProxy.FormLinkFieldFilterObjectColumnInfo) realm.getSchema().getColumnInfo(com.calvera.lib.formengine.model.form.linkfield.filter.FormLinkFieldFilterObject.class), linkFilterObj, true, cache, flags));
            }
        }
        builder.addString(columnInfo.fieldHashIndex, realmObjectSource.realmGet$fieldHash());
        builder.addString(columnInfo.propertiesIndex, realmObjectSource.realmGet$properties());
        builder.addString(columnInfo.localPropertiesIndex, realmObjectSource.realmGet$localProperties());
        builder.addBoolean(columnInfo.isLocalIndex, realmObjectSource.realmGet$isLocal());
        builder.addBoolean(columnInfo.visibilityViewReadIndex, realmObjectSource.realmGet$visibilityViewRead());
        builder.addBoolean(columnInfo.visibilityAddReadIndex, realmObjectSource.realmGet$visibilityAddRead());
        builder.addBoolean(columnInfo.visibilityAddWriteIndex, realmObjectSource.realmGet$visibilityAddWrite());
        builder.addBoolean(columnInfo.visibilityEditReadIndex, realmObjectSource.realmGet$visibilityEditRead());
        builder.addBoolean(columnInfo.visibilityEditWriteIndex, realmObjectSource.realmGet$visibilityEditWrite());
        builder.addString(columnInfo.expressionIndex, realmObjectSource.realmGet$expression());

        // The list is rebuilt as a RealmList of managed items before the builder replaces the
        // row's list with it.
        RealmList<com.calvera.lib.formengine.model.form.FormFieldSetObject> fieldSetsList = realmObjectSource.realmGet$fieldSets();
        if (fieldSetsList != null) {
            RealmList<com.calvera.lib.formengine.model.form.FormFieldSetObject> fieldSetsManagedCopy = new RealmList<com.calvera.lib.formengine.model.form.FormFieldSetObject>();
            for (int i = 0; i < fieldSetsList.size(); i++) {
                com.calvera.lib.formengine.model.form.FormFieldSetObject fieldSetsItem = fieldSetsList.get(i);
                com.calvera.lib.formengine.model.form.FormFieldSetObject cachefieldSets = (com.calvera.lib.formengine.model.form.FormFieldSetObject) cache.get(fieldSetsItem);
                if (cachefieldSets != null) {
                    fieldSetsManagedCopy.add(cachefieldSets);
                } else {
                    fieldSetsManagedCopy.add(com_calvera_lib_formengine_model_form_FormFieldSetObjectRealmProxy.copyOrUpdate(realm, (com_calvera_lib_formengine_model_form_FormFieldSetObjectRealmProxy.FormFieldSetObjectColumnInfo) realm.getSchema().getColumnInfo(com.calvera.lib.formengine.model.form.FormFieldSetObject.class), fieldSetsItem, true, cache, flags));
                }
            }
            builder.addObjectList(columnInfo.fieldSetsIndex, fieldSetsManagedCopy);
        } else {
            // A null source list is written as an empty list, which clears the row's existing
            // links.
            builder.addObjectList(columnInfo.fieldSetsIndex, new RealmList<com.calvera.lib.formengine.model.form.FormFieldSetObject>());
        }

        // Writes all collected values to the existing row at once; until this call the row's own
        // columns are unchanged.
        builder.updateExistingObject();
        return realmObject;
    }

    /**
     * Inserts one object without creating proxies. Columns are written directly through the native
     * table pointer, and the new row index is returned. Nested objects are inserted recursively
     * and cached by identity, so the same object reached twice in one call becomes one row. Null
     * values are simply not written, so those columns keep their defaults.
     */
    public static long insert(Realm realm, com.calvera.lib.formengine.model.form.FormFieldObject object, Map<RealmModel,Long> cache) {
        // An object already managed in this same file is not inserted again; its existing row
        // index is returned.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(com.calvera.lib.formengine.model.form.FormFieldObject.class);
        long tableNativePtr = table.getNativePtr();
        FormFieldObjectColumnInfo columnInfo = (FormFieldObjectColumnInfo) realm.getSchema().getColumnInfo(com.calvera.lib.formengine.model.form.FormFieldObject.class);
        long pkColumnIndex = columnInfo.idIndex;
        long rowIndex = Table.NO_MATCH;
        String primaryKeyValue = ((com_calvera_lib_formengine_model_form_FormFieldObjectRealmProxyInterface) object).realmGet$id();
        // Searching for null covers the nullable primary key.
        if (primaryKeyValue == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
        } else {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
        }
        // A new row is created with its primary key set.
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
        } else {
            // A matching id is passed to throwDuplicatePrimaryKeyException instead of updating
            // that row; insertOrUpdate reuses the row in this case.
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        // Cached before links are followed, so a nested object pointing back at this one receives
        // this row index instead of causing a second insert.
        cache.put(object, rowIndex);
        String realmGet$xmlInfo = ((com_calvera_lib_formengine_model_form_FormFieldObjectRealmProxyInterface) object).realmGet$xmlInfo();
        // Null strings are skipped rather than written as null, which is enough for a freshly
        // created row.
        if (realmGet$xmlInfo != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.xmlInfoIndex, rowIndex, realmGet$xmlInfo, false);
        }
        String realmGet$serverId = ((com_calvera_lib_formengine_model_form_FormFieldObjectRealmProxyInterface) object).realmGet$serverId();
        if (realmGet$serverId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.serverIdIndex, rowIndex, realmGet$serverId, false);
        }
        Integer realmGet$type = ((com_calvera_lib_formengine_model_form_FormFieldObjectRealmProxyInterface) object).realmGet$type();
        if (realmGet$type != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.typeIndex, rowIndex, realmGet$type, false);
        }
        // Required booleans are always written. The final false marks these as ordinary writes,
        // not default-value writes.
        Table.nativeSetBoolean(tableNativePtr, columnInfo.requiredForAdditionIndex, rowIndex, ((com_calvera_lib_formengine_model_form_FormFieldObjectRealmProxyInterface) object).realmGet$requiredForAddition(), false);
        Boolean realmGet$requiredForEdition = ((com_calvera_lib_formengine_model_form_FormFieldObjectRealmProxyInterface) object).realmGet$requiredForEdition();
        if (realmGet$requiredForEdition != null) {
            Table.nativeSetBoolean(tableNativePtr, columnInfo.requiredForEditionIndex, rowIndex, realmGet$requiredForEdition, false);
        }
        String realmGet$name = ((com_calvera_lib_formengine_model_form_FormFieldObjectRealmProxyInterface) object).realmGet$name();
        if (realmGet$name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.nameIndex, rowIndex, realmGet$name, false);
        }
        String realmGet$longName = ((com_calvera_lib_formengine_model_form_FormFieldObjectRealmProxyInterface) object).realmGet$longName();
        if (realmGet$longName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.longNameIndex, rowIndex, realmGet$longName, false);
        }
        String realmGet$help = ((com_calvera_lib_formengine_model_form_FormFieldObjectRealmProxyInterface) object).realmGet$help();
        if (realmGet$help != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.helpIndex, rowIndex, realmGet$help, false);
        }
        
        com.calvera.lib.formengine.model.form.FormObject formObj = ((com_calvera_lib_formengine_model_form_FormFieldObjectRealmProxyInterface) object).realmGet$form();
        if (formObj != null) {
            // In this cache the values are row indices, not proxies. A hit means the linked object
            // was already inserted during this call.
            Long cacheformObj = cache.get(formObj);
            if (cacheformObj == null) {
                // Recurses into the FormObject proxy's insert, which adds that object's row index
                // to the cache.
                cacheformObj = com_calvera_lib_formengine_model_form_FormObjectRealmProxy.insert(realm, formObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.formIndex, rowIndex, cacheformObj, false);
        }
        
        com.calvera.lib.formengine.model.form.FormSectionObject sectionObj = ((com_calvera_lib_formengine_model_form_FormFieldObjectRealmProxyInterface) object).realmGet$section();
        if (sectionObj != null) {
            Long cachesectionObj = cache.get(sectionObj);
            if (cachesectionObj == null) {
                cachesectionObj = com_calvera_lib_formengine_model_form_FormSectionObjectRealmProxy.insert(realm, sectionObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.sectionIndex, rowIndex, cachesectionObj, false);
        }
        
        com.calvera.lib.formengine.model.form.linkfield.filter.FormLinkFieldFilterObject linkFilterObj = ((com_calvera_lib_formengine_model_form_FormFieldObjectRealmProxyInterface) object).realmGet$linkFilter();
        if (linkFilterObj != null) {
            Long cachelinkFilterObj = cache.get(linkFilterObj);
            if (cachelinkFilterObj == null) {
                cachelinkFilterObj = com_calvera_lib_formengine_model_form_linkfield_filter_FormLinkFieldFilterObjectRealmProxy.insert(realm, linkFilterObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.linkFilterIndex, rowIndex, cachelinkFilterObj, false);
        }
        String realmGet$fieldHash = ((com_calvera_lib_formengine_model_form_FormFieldObjectRealmProxyInterface) object).realmGet$fieldHash();
        if (realmGet$fieldHash != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.fieldHashIndex, rowIndex, realmGet$fieldHash, false);
        }
        String realmGet$properties = ((com_calvera_lib_formengine_model_form_FormFieldObjectRealmProxyInterface) object).realmGet$properties();
        if (realmGet$properties != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.propertiesIndex, rowIndex, realmGet$properties, false);
        }
        String realmGet$localProperties = ((com_calvera_lib_formengine_model_form_FormFieldObjectRealmProxyInterface) object).realmGet$localProperties();
        if (realmGet$localProperties != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.localPropertiesIndex, rowIndex, realmGet$localProperties, false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isLocalIndex, rowIndex, ((com_calvera_lib_formengine_model_form_FormFieldObjectRealmProxyInterface) object).realmGet$isLocal(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.visibilityViewReadIndex, rowIndex, ((com_calvera_lib_formengine_model_form_FormFieldObjectRealmProxyInterface) object).realmGet$visibilityViewRead(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.visibilityAddReadIndex, rowIndex, ((com_calvera_lib_formengine_model_form_FormFieldObjectRealmProxyInterface) object).realmGet$visibilityAddRead(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.visibilityAddWriteIndex, rowIndex, ((com_calvera_lib_formengine_model_form_FormFieldObjectRealmProxyInterface) object).realmGet$visibilityAddWrite(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.visibilityEditReadIndex, rowIndex, ((com_calvera_lib_formengine_model_form_FormFieldObjectRealmProxyInterface) object).realmGet$visibilityEditRead(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.visibilityEditWriteIndex, rowIndex, ((com_calvera_lib_formengine_model_form_FormFieldObjectRealmProxyInterface) object).realmGet$visibilityEditWrite(), false);
        String realmGet$expression = ((com_calvera_lib_formengine_model_form_FormFieldObjectRealmProxyInterface) object).realmGet$expression();
        if (realmGet$expression != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.expressionIndex, rowIndex, realmGet$expression, false);
        }

        RealmList<com.calvera.lib.formengine.model.form.FormFieldSetObject> fieldSetsList = ((com_calvera_lib_formengine_model_form_FormFieldObjectRealmProxyInterface) object).realmGet$fieldSets();
        if (fieldSetsList != null) {
            // An OsList over the new row's fieldSets column; items are appended in source order.
            OsList fieldSetsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.fieldSetsIndex);
            for (com.calvera.lib.formengine.model.form.FormFieldSetObject fieldSetsItem : fieldSetsList) {
                Long cacheItemIndexfieldSets = cache.get(fieldSetsItem);
                if (cacheItemIndexfieldSets == null) {
                    cacheItemIndexfieldSets = com_calvera_lib_formengine_model_form_FormFieldSetObjectRealmProxy.insert(realm, fieldSetsItem, cache);
                }
                // Each item's row index comes from the cache or from a recursive insert.
                fieldSetsOsList.addRow(cacheItemIndexfieldSets);
            }
        }
        return rowIndex;
    }

    /**
     * Batch form of insert over an iterator of objects. The table, pointer and column info are
     * looked up once, and each object is then written as in the single-object insert. Objects
     * already in the cache are skipped, and managed objects of this file only record their
     * existing row index.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(com.calvera.lib.formengine.model.form.FormFieldObject.class);
        long tableNativePtr = table.getNativePtr();
        FormFieldObjectColumnInfo columnInfo = (FormFieldObjectColumnInfo) realm.getSchema().getColumnInfo(com.calvera.lib.formengine.model.form.FormFieldObject.class);
        long pkColumnIndex = columnInfo.idIndex;
        RealmModel object = null;
        // Every element is cast to FormFieldObject, so the iterator must yield only this class or
        // the cast throws.
        while (objects.hasNext()) {
            object = (com.calvera.lib.formengine.model.form.FormFieldObject) objects.next();
            // Skips objects already handled earlier in this batch, including those inserted as
            // nested objects of earlier ones.
            if(cache.containsKey(object)) {
                continue;
            }
            // Managed objects of this file are recorded with their own row index, so later links
            // to them resolve without an insert.
            if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                cache.put(object, ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex());
                continue;
            }
            long rowIndex = Table.NO_MATCH;
            String primaryKeyValue = ((com_calvera_lib_formengine_model_form_FormFieldObjectRealmProxyInterface) object).realmGet$id();
            if (primaryKeyValue == null) {
                rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
            } else {
                rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
            }
            if (rowIndex == Table.NO_MATCH) {
                rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
            } else {
                // As in the single-object insert, an existing id goes to
                // throwDuplicatePrimaryKeyException.
                Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
            }
            // Cached before any nested writes, for the same cycle handling as the single-object
            // insert.
            cache.put(object, rowIndex);
            String realmGet$xmlInfo = ((com_calvera_lib_formengine_model_form_FormFieldObjectRealmProxyInterface) object).realmGet$xmlInfo();
            if (realmGet$xmlInfo != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.xmlInfoIndex, rowIndex, realmGet$xmlInfo, false);
            }
            String realmGet$serverId = ((com_calvera_lib_formengine_model_form_FormFieldObjectRealmProxyInterface) object).realmGet$serverId();
            if (realmGet$serverId != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.serverIdIndex, rowIndex, realmGet$serverId, false);
            }
            Integer realmGet$type = ((com_calvera_lib_formengine_model_form_FormFieldObjectRealmProxyInterface) object).realmGet$type();
            if (realmGet$type != null) {
                Table.nativeSetLong(tableNativePtr, columnInfo.typeIndex, rowIndex, realmGet$type, false);
            }
            Table.nativeSetBoolean(tableNativePtr, columnInfo.requiredForAdditionIndex, rowIndex, ((com_calvera_lib_formengine_model_form_FormFieldObjectRealmProxyInterface) object).realmGet$requiredForAddition(), false);
            Boolean realmGet$requiredForEdition = ((com_calvera_lib_formengine_model_form_FormFieldObjectRealmProxyInterface) object).realmGet$requiredForEdition();
            if (realmGet$requiredForEdition != null) {
                Table.nativeSetBoolean(tableNativePtr, columnInfo.requiredForEditionIndex, rowIndex, realmGet$requiredForEdition, false);
            }
            String realmGet$name = ((com_calvera_lib_formengine_model_form_FormFieldObjectRealmProxyInterface) object).realmGet$name();
            if (realmGet$name != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.nameIndex, rowIndex, realmGet$name, false);
            }
            String realmGet$longName = ((com_calvera_lib_formengine_model_form_FormFieldObjectRealmProxyInterface) object).realmGet$longName();
            if (realmGet$longName != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.longNameIndex, rowIndex, realmGet$longName, false);
            }
            String realmGet$help = ((com_calvera_lib_formengine_model_form_FormFieldObjectRealmProxyInterface) object).realmGet$help();
            if (realmGet$help != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.helpIndex, rowIndex, realmGet$help, false);
            }

            com.calvera.lib.formengine.model.form.FormObject formObj = ((com_calvera_lib_formengine_model_form_FormFieldObjectRealmProxyInterface) object).realmGet$form();
            if (formObj != null) {
                Long cacheformObj = cache.get(formObj);
                if (cacheformObj == null) {
                    cacheformObj = com_calvera_lib_formengine_model_form_FormObjectRealmProxy.insert(realm, formObj, cache);
                }
                // Links are set through table.setLink, with the same column, row and target index
                // that the single-object insert passes to nativeSetLink.
                table.setLink(columnInfo.formIndex, rowIndex, cacheformObj, false);
            }

            com.calvera.lib.formengine.model.form.FormSectionObject sectionObj = ((com_calvera_lib_formengine_model_form_FormFieldObjectRealmProxyInterface) object).realmGet$section();
            if (sectionObj != null) {
                Long cachesectionObj = cache.get(sectionObj);
                if (cachesectionObj == null) {
                    cachesectionObj = com_calvera_lib_formengine_model_form_FormSectionObjectRealmProxy.insert(realm, sectionObj, cache);
                }
                table.setLink(columnInfo.sectionIndex, rowIndex, cachesectionObj, false);
            }

            com.calvera.lib.formengine.model.form.linkfield.filter.FormLinkFieldFilterObject linkFilterObj = ((com_calvera_lib_formengine_model_form_FormFieldObjectRealmProxyInterface) object).realmGet$linkFilter();
            if (linkFilterObj != null) {
                Long cachelinkFilterObj = cache.get(linkFilterObj);
                if (cachelinkFilterObj == null) {
                    cachelinkFilterObj = com_calvera_lib_formengine_model_form_linkfield_filter_FormLinkFieldFilterObjectRealmProxy.insert(realm, linkFilterObj, cache);
                }
                table.setLink(columnInfo.linkFilterIndex, rowIndex, cachelinkFilterObj, false);
            }
            String realmGet$fieldHash = ((com_calvera_lib_formengine_model_form_FormFieldObjectRealmProxyInterface) object).realmGet$fieldHash();
            if (realmGet$fieldHash != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.fieldHashIndex, rowIndex, realmGet$fieldHash, false);
            }
            String realmGet$properties = ((com_calvera_lib_formengine_model_form_FormFieldObjectRealmProxyInterface) object).realmGet$properties();
            if (realmGet$properties != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.propertiesIndex, rowIndex, realmGet$properties, false);
            }
            String realmGet$localProperties = ((com_calvera_lib_formengine_model_form_FormFieldObjectRealmProxyInterface) object).realmGet$localProperties();
            if (realmGet$localProperties != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.localPropertiesIndex, rowIndex, realmGet$localProperties, false);
            }
            Table.nativeSetBoolean(tableNativePtr, columnInfo.isLocalIndex, rowIndex, ((com_calvera_lib_formengine_model_form_FormFieldObjectRealmProxyInterface) object).realmGet$isLocal(), false);
            Table.nativeSetBoolean(tableNativePtr, columnInfo.visibilityViewReadIndex, rowIndex, ((com_calvera_lib_formengine_model_form_FormFieldObjectRealmProxyInterface) object).realmGet$visibilityViewRead(), false);
            Table.nativeSetBoolean(tableNativePtr, columnInfo.visibilityAddReadIndex, rowIndex, ((com_calvera_lib_formengine_model_form_FormFieldObjectRealmProxyInterface) object).realmGet$visibilityAddRead(), false);
            Table.nativeSetBoolean(tableNativePtr, columnInfo.visibilityAddWriteIndex, rowIndex, ((com_calvera_lib_formengine_model_form_FormFieldObjectRealmProxyInterface) object).realmGet$visibilityAddWrite(), false);
            Table.nativeSetBoolean(tableNativePtr, columnInfo.visibilityEditReadIndex, rowIndex, ((com_calvera_lib_formengine_model_form_FormFieldObjectRealmProxyInterface) object).realmGet$visibilityEditRead(), false);
            Table.nativeSetBoolean(tableNativePtr, columnInfo.visibilityEditWriteIndex, rowIndex, ((com_calvera_lib_formengine_model_form_FormFieldObjectRealmProxyInterface) object).realmGet$visibilityEditWrite(), false);
            String realmGet$expression = ((com_calvera_lib_formengine_model_form_FormFieldObjectRealmProxyInterface) object).realmGet$expression();
            if (realmGet$expression != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.expressionIndex, rowIndex, realmGet$expression, false);
            }

            RealmList<com.calvera.lib.formengine.model.form.FormFieldSetObject> fieldSetsList = ((com_calvera_lib_formengine_model_form_FormFieldObjectRealmProxyInterface) object).realmGet$fieldSets();
            if (fieldSetsList != null) {
                OsList fieldSetsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.fieldSetsIndex);
                for (com.calvera.lib.formengine.model.form.FormFieldSetObject fieldSetsItem : fieldSetsList) {
                    Long cacheItemIndexfieldSets = cache.get(fieldSetsItem);
                    if (cacheItemIndexfieldSets == null) {
                        cacheItemIndexfieldSets = com_calvera_lib_formengine_model_form_FormFieldSetObjectRealmProxy.insert(realm, fieldSetsItem, cache);
                    }
                    fieldSetsOsList.addRow(cacheItemIndexfieldSets);
                }
            }
        }
    }

    /**
     * Inserts one object, or overwrites the row with the same primary key, without creating
     * proxies. Unlike insert, null values are written as explicit nulls and empty links, so old
     * data in a reused row is cleared. Returns the row index.
     */
    public static long insertOrUpdate(Realm realm, com.calvera.lib.formengine.model.form.FormFieldObject object, Map<RealmModel,Long> cache) {
        // A managed object of this file is left as it is, and its row index is returned.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(com.calvera.lib.formengine.model.form.FormFieldObject.class);
        long tableNativePtr = table.getNativePtr();
        FormFieldObjectColumnInfo columnInfo = (FormFieldObjectColumnInfo) realm.getSchema().getColumnInfo(com.calvera.lib.formengine.model.form.FormFieldObject.class);
        long pkColumnIndex = columnInfo.idIndex;
        long rowIndex = Table.NO_MATCH;
        String primaryKeyValue = ((com_calvera_lib_formengine_model_form_FormFieldObjectRealmProxyInterface) object).realmGet$id();
        if (primaryKeyValue == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
        } else {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
        }
        // No duplicate error here: a row found with the same id is reused.
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
        }
        // Cached before nested writes, so a cycle back to this object reuses its row.
        cache.put(object, rowIndex);
        String realmGet$xmlInfo = ((com_calvera_lib_formengine_model_form_FormFieldObjectRealmProxyInterface) object).realmGet$xmlInfo();
        if (realmGet$xmlInfo != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.xmlInfoIndex, rowIndex, realmGet$xmlInfo, false);
        } else {
            // Explicit null, so a reused row does not keep its previous value.
            Table.nativeSetNull(tableNativePtr, columnInfo.xmlInfoIndex, rowIndex, false);
        }
        String realmGet$serverId = ((com_calvera_lib_formengine_model_form_FormFieldObjectRealmProxyInterface) object).realmGet$serverId();
        if (realmGet$serverId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.serverIdIndex, rowIndex, realmGet$serverId, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.serverIdIndex, rowIndex, false);
        }
        Integer realmGet$type = ((com_calvera_lib_formengine_model_form_FormFieldObjectRealmProxyInterface) object).realmGet$type();
        if (realmGet$type != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.typeIndex, rowIndex, realmGet$type, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.typeIndex, rowIndex, false);
        }
        // Required booleans are overwritten on every call, whether the row is new or reused.
        Table.nativeSetBoolean(tableNativePtr, columnInfo.requiredForAdditionIndex, rowIndex, ((com_calvera_lib_formengine_model_form_FormFieldObjectRealmProxyInterface) object).realmGet$requiredForAddition(), false);
        Boolean realmGet$requiredForEdition = ((com_calvera_lib_formengine_model_form_FormFieldObjectRealmProxyInterface) object).realmGet$requiredForEdition();
        if (realmGet$requiredForEdition != null) {
            Table.nativeSetBoolean(tableNativePtr, columnInfo.requiredForEditionIndex, rowIndex, realmGet$requiredForEdition, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.requiredForEditionIndex, rowIndex, false);
        }
        String realmGet$name = ((com_calvera_lib_formengine_model_form_FormFieldObjectRealmProxyInterface) object).realmGet$name();
        if (realmGet$name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.nameIndex, rowIndex, realmGet$name, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.nameIndex, rowIndex, false);
        }
        String realmGet$longName = ((com_calvera_lib_formengine_model_form_FormFieldObjectRealmProxyInterface) object).realmGet$longName();
        if (realmGet$longName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.longNameIndex, rowIndex, realmGet$longName, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.longNameIndex, rowIndex, false);
        }
        String realmGet$help = ((com_calvera_lib_formengine_model_form_FormFieldObjectRealmProxyInterface) object).realmGet$help();
        if (realmGet$help != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.helpIndex, rowIndex, realmGet$help, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.helpIndex, rowIndex, false);
        }
        
        com.calvera.lib.formengine.model.form.FormObject formObj = ((com_calvera_lib_formengine_model_form_FormFieldObjectRealmProxyInterface) object).realmGet$form();
        if (formObj != null) {
            Long cacheformObj = cache.get(formObj);
            if (cacheformObj == null) {
                cacheformObj = com_calvera_lib_formengine_model_form_FormObjectRealmProxy.insertOrUpdate(realm, formObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.formIndex, rowIndex, cacheformObj, false);
        } else {
            // Empties the link when the source has none, replacing any link left in a reused row.
            Table.nativeNullifyLink(tableNativePtr, columnInfo.formIndex, rowIndex);
        }
        
        com.calvera.lib.formengine.model.form.FormSectionObject sectionObj = ((com_calvera_lib_formengine_model_form_FormFieldObjectRealmProxyInterface) object).realmGet$section();
        if (sectionObj != null) {
            Long cachesectionObj = cache.get(sectionObj);
            if (cachesectionObj == null) {
                cachesectionObj = com_calvera_lib_formengine_model_form_FormSectionObjectRealmProxy.insertOrUpdate(realm, sectionObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.sectionIndex, rowIndex, cachesectionObj, false);
        } else {
            Table.nativeNullifyLink(tableNativePtr, columnInfo.sectionIndex, rowIndex);
        }
        
        com.calvera.lib.formengine.model.form.linkfield.filter.FormLinkFieldFilterObject linkFilterObj = ((com_calvera_lib_formengine_model_form_FormFieldObjectRealmProxyInterface) object).realmGet$linkFilter();
        if (linkFilterObj != null) {
            Long cachelinkFilterObj = cache.get(linkFilterObj);
            if (cachelinkFilterObj == null) {
                cachelinkFilterObj = com_calvera_lib_formengine_model_form_linkfield_filter_FormLinkFieldFilterObjectRealmProxy.insertOrUpdate(realm, linkFilterObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.linkFilterIndex, rowIndex, cachelinkFilterObj, false);
        } else {
            Table.nativeNullifyLink(tableNativePtr, columnInfo.linkFilterIndex, rowIndex);
        }
        String realmGet$fieldHash = ((com_calvera_lib_formengine_model_form_FormFieldObjectRealmProxyInterface) object).realmGet$fieldHash();
        if (realmGet$fieldHash != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.fieldHashIndex, rowIndex, realmGet$fieldHash, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.fieldHashIndex, rowIndex, false);
        }
        String realmGet$properties = ((com_calvera_lib_formengine_model_form_FormFieldObjectRealmProxyInterface) object).realmGet$properties();
        if (realmGet$properties != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.propertiesIndex, rowIndex, realmGet$properties, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.propertiesIndex, rowIndex, false);
        }
        String realmGet$localProperties = ((com_calvera_lib_formengine_model_form_FormFieldObjectRealmProxyInterface) object).realmGet$localProperties();
        if (realmGet$localProperties != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.localPropertiesIndex, rowIndex, realmGet$localProperties, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.localPropertiesIndex, rowIndex, false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isLocalIndex, rowIndex, ((com_calvera_lib_formengine_model_form_FormFieldObjectRealmProxyInterface) object).realmGet$isLocal(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.visibilityViewReadIndex, rowIndex, ((com_calvera_lib_formengine_model_form_FormFieldObjectRealmProxyInterface) object).realmGet$visibilityViewRead(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.visibilityAddReadIndex, rowIndex, ((com_calvera_lib_formengine_model_form_FormFieldObjectRealmProxyInterface) object).realmGet$visibilityAddRead(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.visibilityAddWriteIndex, rowIndex, ((com_calvera_lib_formengine_model_form_FormFieldObjectRealmProxyInterface) object).realmGet$visibilityAddWrite(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.visibilityEditReadIndex, rowIndex, ((com_calvera_lib_formengine_model_form_FormFieldObjectRealmProxyInterface) object).realmGet$visibilityEditRead(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.visibilityEditWriteIndex, rowIndex, ((com_calvera_lib_formengine_model_form_FormFieldObjectRealmProxyInterface) object).realmGet$visibilityEditWrite(), false);
        String realmGet$expression = ((com_calvera_lib_formengine_model_form_FormFieldObjectRealmProxyInterface) object).realmGet$expression();
        if (realmGet$expression != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.expressionIndex, rowIndex, realmGet$expression, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.expressionIndex, rowIndex, false);
        }
        // The existing list of the reused or new row. Its length chooses between the two update
        // paths below.
        OsList fieldSetsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.fieldSetsIndex);
        RealmList<com.calvera.lib.formengine.model.form.FormFieldSetObject> fieldSetsList = ((com_calvera_lib_formengine_model_form_FormFieldObjectRealmProxyInterface) object).realmGet$fieldSets();
        // For example, if the row holds 2 links and the source list has 2 items, slots 0 and 1 are
        // overwritten with setRow. With 0, 1 or 3 items the list is emptied and refilled.
        if (fieldSetsList != null && fieldSetsList.size() == fieldSetsOsList.size()) {
            // Lists of equal length are updated element by element.
            int objects = fieldSetsList.size();
            for (int i = 0; i < objects; i++) {
                com.calvera.lib.formengine.model.form.FormFieldSetObject fieldSetsItem = fieldSetsList.get(i);
                Long cacheItemIndexfieldSets = cache.get(fieldSetsItem);
                if (cacheItemIndexfieldSets == null) {
                    cacheItemIndexfieldSets = com_calvera_lib_formengine_model_form_FormFieldSetObjectRealmProxy.insertOrUpdate(realm, fieldSetsItem, cache);
                }
                // Overwrites the existing slot instead of removing and re-adding it.
                fieldSetsOsList.setRow(i, cacheItemIndexfieldSets);
            }
        } else {
            // A null source list leaves the row's list empty.
            fieldSetsOsList.removeAll();
            if (fieldSetsList != null) {
                for (com.calvera.lib.formengine.model.form.FormFieldSetObject fieldSetsItem : fieldSetsList) {
                    Long cacheItemIndexfieldSets = cache.get(fieldSetsItem);
                    if (cacheItemIndexfieldSets == null) {
                        cacheItemIndexfieldSets = com_calvera_lib_formengine_model_form_FormFieldSetObjectRealmProxy.insertOrUpdate(realm, fieldSetsItem, cache);
                    }
                    fieldSetsOsList.addRow(cacheItemIndexfieldSets);
                }
            }
        }
        return rowIndex;
    }

    /**
     * Batch form of insertOrUpdate. It uses the same skip rules as the batch insert, and the same
     * null-clearing writes and list handling as the single-object insertOrUpdate.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(com.calvera.lib.formengine.model.form.FormFieldObject.class);
        long tableNativePtr = table.getNativePtr();
        FormFieldObjectColumnInfo columnInfo = (FormFieldObjectColumnInfo) realm.getSchema().getColumnInfo(com.calvera.lib.formengine.model.form.FormFieldObject.class);
        long pkColumnIndex = columnInfo.idIndex;
        RealmModel object = null;
        while (objects.hasNext()) {
            object = (com.calvera.lib.formengine.model.form.FormFieldObject) objects.next();
            // Objects already written in this batch, directly or as nested objects, are not
            // written twice.
            if(cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                cache.put(object, ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex());
                continue;
            }
            long rowIndex = Table.NO_MATCH;
            String primaryKeyValue = ((com_calvera_lib_formengine_model_form_FormFieldObjectRealmProxyInterface) object).realmGet$id();
            if (primaryKeyValue == null) {
                rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
            } else {
                rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
            }
            // A matching row is reused and overwritten below.
            if (rowIndex == Table.NO_MATCH) {
                rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
            }
            cache.put(object, rowIndex);
            String realmGet$xmlInfo = ((com_calvera_lib_formengine_model_form_FormFieldObjectRealmProxyInterface) object).realmGet$xmlInfo();
            if (realmGet$xmlInfo != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.xmlInfoIndex, rowIndex, realmGet$xmlInfo, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.xmlInfoIndex, rowIndex, false);
            }
            String realmGet$serverId = ((com_calvera_lib_formengine_model_form_FormFieldObjectRealmProxyInterface) object).realmGet$serverId();
            if (realmGet$serverId != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.serverIdIndex, rowIndex, realmGet$serverId, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.serverIdIndex, rowIndex, false);
            }
            Integer realmGet$type = ((com_calvera_lib_formengine_model_form_FormFieldObjectRealmProxyInterface) object).realmGet$type();
            if (realmGet$type != null) {
                Table.nativeSetLong(tableNativePtr, columnInfo.typeIndex, rowIndex, realmGet$type, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.typeIndex, rowIndex, false);
            }
            Table.nativeSetBoolean(tableNativePtr, columnInfo.requiredForAdditionIndex, rowIndex, ((com_calvera_lib_formengine_model_form_FormFieldObjectRealmProxyInterface) object).realmGet$requiredForAddition(), false);
            Boolean realmGet$requiredForEdition = ((com_calvera_lib_formengine_model_form_FormFieldObjectRealmProxyInterface) object).realmGet$requiredForEdition();
            if (realmGet$requiredForEdition != null) {
                Table.nativeSetBoolean(tableNativePtr, columnInfo.requiredForEditionIndex, rowIndex, realmGet$requiredForEdition, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.requiredForEditionIndex, rowIndex, false);
            }
            String realmGet$name = ((com_calvera_lib_formengine_model_form_FormFieldObjectRealmProxyInterface) object).realmGet$name();
            if (realmGet$name != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.nameIndex, rowIndex, realmGet$name, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.nameIndex, rowIndex, false);
            }
            String realmGet$longName = ((com_calvera_lib_formengine_model_form_FormFieldObjectRealmProxyInterface) object).realmGet$longName();
            if (realmGet$longName != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.longNameIndex, rowIndex, realmGet$longName, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.longNameIndex, rowIndex, false);
            }
            String realmGet$help = ((com_calvera_lib_formengine_model_form_FormFieldObjectRealmProxyInterface) object).realmGet$help();
            if (realmGet$help != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.helpIndex, rowIndex, realmGet$help, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.helpIndex, rowIndex, false);
            }

            com.calvera.lib.formengine.model.form.FormObject formObj = ((com_calvera_lib_formengine_model_form_FormFieldObjectRealmProxyInterface) object).realmGet$form();
            if (formObj != null) {
                Long cacheformObj = cache.get(formObj);
                if (cacheformObj == null) {
                    cacheformObj = com_calvera_lib_formengine_model_form_FormObjectRealmProxy.insertOrUpdate(realm, formObj, cache);
                }
                Table.nativeSetLink(tableNativePtr, columnInfo.formIndex, rowIndex, cacheformObj, false);
            } else {
                Table.nativeNullifyLink(tableNativePtr, columnInfo.formIndex, rowIndex);
            }

            com.calvera.lib.formengine.model.form.FormSectionObject sectionObj = ((com_calvera_lib_formengine_model_form_FormFieldObjectRealmProxyInterface) object).realmGet$section();
            if (sectionObj != null) {
                Long cachesectionObj = cache.get(sectionObj);
                if (cachesectionObj == null) {
                    cachesectionObj = com_calvera_lib_formengine_model_form_FormSectionObjectRealmProxy.insertOrUpdate(realm, sectionObj, cache);
                }
                Table.nativeSetLink(tableNativePtr, columnInfo.sectionIndex, rowIndex, cachesectionObj, false);
            } else {
                Table.nativeNullifyLink(tableNativePtr, columnInfo.sectionIndex, rowIndex);
            }

            com.calvera.lib.formengine.model.form.linkfield.filter.FormLinkFieldFilterObject linkFilterObj = ((com_calvera_lib_formengine_model_form_FormFieldObjectRealmProxyInterface) object).realmGet$linkFilter();
            if (linkFilterObj != null) {
                Long cachelinkFilterObj = cache.get(linkFilterObj);
                if (cachelinkFilterObj == null) {
                    cachelinkFilterObj = com_calvera_lib_formengine_model_form_linkfield_filter_FormLinkFieldFilterObjectRealmProxy.insertOrUpdate(realm, linkFilterObj, cache);
                }
                Table.nativeSetLink(tableNativePtr, columnInfo.linkFilterIndex, rowIndex, cachelinkFilterObj, false);
            } else {
                Table.nativeNullifyLink(tableNativePtr, columnInfo.linkFilterIndex, rowIndex);
            }
            String realmGet$fieldHash = ((com_calvera_lib_formengine_model_form_FormFieldObjectRealmProxyInterface) object).realmGet$fieldHash();
            if (realmGet$fieldHash != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.fieldHashIndex, rowIndex, realmGet$fieldHash, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.fieldHashIndex, rowIndex, false);
            }
            String realmGet$properties = ((com_calvera_lib_formengine_model_form_FormFieldObjectRealmProxyInterface) object).realmGet$properties();
            if (realmGet$properties != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.propertiesIndex, rowIndex, realmGet$properties, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.propertiesIndex, rowIndex, false);
            }
            String realmGet$localProperties = ((com_calvera_lib_formengine_model_form_FormFieldObjectRealmProxyInterface) object).realmGet$localProperties();
            if (realmGet$localProperties != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.localPropertiesIndex, rowIndex, realmGet$localProperties, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.localPropertiesIndex, rowIndex, false);
            }
            Table.nativeSetBoolean(tableNativePtr, columnInfo.isLocalIndex, rowIndex, ((com_calvera_lib_formengine_model_form_FormFieldObjectRealmProxyInterface) object).realmGet$isLocal(), false);
            Table.nativeSetBoolean(tableNativePtr, columnInfo.visibilityViewReadIndex, rowIndex, ((com_calvera_lib_formengine_model_form_FormFieldObjectRealmProxyInterface) object).realmGet$visibilityViewRead(), false);
            Table.nativeSetBoolean(tableNativePtr, columnInfo.visibilityAddReadIndex, rowIndex, ((com_calvera_lib_formengine_model_form_FormFieldObjectRealmProxyInterface) object).realmGet$visibilityAddRead(), false);
            Table.nativeSetBoolean(tableNativePtr, columnInfo.visibilityAddWriteIndex, rowIndex, ((com_calvera_lib_formengine_model_form_FormFieldObjectRealmProxyInterface) object).realmGet$visibilityAddWrite(), false);
            Table.nativeSetBoolean(tableNativePtr, columnInfo.visibilityEditReadIndex, rowIndex, ((com_calvera_lib_formengine_model_form_FormFieldObjectRealmProxyInterface) object).realmGet$visibilityEditRead(), false);
            Table.nativeSetBoolean(tableNativePtr, columnInfo.visibilityEditWriteIndex, rowIndex, ((com_calvera_lib_formengine_model_form_FormFieldObjectRealmProxyInterface) object).realmGet$visibilityEditWrite(), false);
            String realmGet$expression = ((com_calvera_lib_formengine_model_form_FormFieldObjectRealmProxyInterface) object).realmGet$expression();
            if (realmGet$expression != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.expressionIndex, rowIndex, realmGet$expression, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.expressionIndex, rowIndex, false);
            }

            OsList fieldSetsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.fieldSetsIndex);
            RealmList<com.calvera.lib.formengine.model.form.FormFieldSetObject> fieldSetsList = ((com_calvera_lib_formengine_model_form_FormFieldObjectRealmProxyInterface) object).realmGet$fieldSets();
            // Same equal-length shortcut as the single-object insertOrUpdate. Lists of another
            // length, and null lists, are emptied first.
            if (fieldSetsList != null && fieldSetsList.size() == fieldSetsOsList.size()) {
                int objectCount = fieldSetsList.size();
                for (int i = 0; i < objectCount; i++) {
                    com.calvera.lib.formengine.model.form.FormFieldSetObject fieldSetsItem = fieldSetsList.get(i);
                    Long cacheItemIndexfieldSets = cache.get(fieldSetsItem);
                    if (cacheItemIndexfieldSets == null) {
                        cacheItemIndexfieldSets = com_calvera_lib_formengine_model_form_FormFieldSetObjectRealmProxy.insertOrUpdate(realm, fieldSetsItem, cache);
                    }
                    fieldSetsOsList.setRow(i, cacheItemIndexfieldSets);
                }
            } else {
                fieldSetsOsList.removeAll();
                if (fieldSetsList != null) {
                    for (com.calvera.lib.formengine.model.form.FormFieldSetObject fieldSetsItem : fieldSetsList) {
                        Long cacheItemIndexfieldSets = cache.get(fieldSetsItem);
                        if (cacheItemIndexfieldSets == null) {
                            cacheItemIndexfieldSets = com_calvera_lib_formengine_model_form_FormFieldSetObjectRealmProxy.insertOrUpdate(realm, fieldSetsItem, cache);
                        }
                        fieldSetsOsList.addRow(cacheItemIndexfieldSets);
                    }
                }
            }
        }
    }

    /**
     * Builds an unmanaged copy of a managed object, following links and the list down to maxDepth.
     * The cache maps each managed object to its copy and the depth at which it was copied, so an
     * object reached twice shares one copy and cycles end. Returns null above maxDepth or for a
     * null input.
     */
    public static com.calvera.lib.formengine.model.form.FormFieldObject createDetachedCopy(com.calvera.lib.formengine.model.form.FormFieldObject realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        // Example with maxDepth 1: this object at depth 0 is copied, its form at depth 1 is
        // copied, and calls made for depth 2 return null here.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        // A cache entry records, in minDepth, the shallowest depth at which its object has been
        // seen.
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        com.calvera.lib.formengine.model.form.FormFieldObject unmanagedObject;
        if (cachedObject == null) {
            // Object does not exist in cache, create it and cache instance
            unmanagedObject = new com.calvera.lib.formengine.model.form.FormFieldObject();
            // Cached before fields are copied, so a link back to this object during the recursion
            // below returns this copy instead of looping.
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Object was found in the cache, check if it can be used
            if (currentDepth < cachedObject.minDepth) {
                // Object was cached at a greater depth: reuse it and lower its depth.
                unmanagedObject = (com.calvera.lib.formengine.model.form.FormFieldObject) cachedObject.object;
                // Lowered to the current depth. The fields below are then copied again, so links
                // that were cut off at the greater depth are now followed further.
                cachedObject.minDepth = currentDepth;
            } else {
                // Already copied at this depth or a shallower one, which reached at least as deep,
                // so the existing copy is returned as it is.
                return (com.calvera.lib.formengine.model.form.FormFieldObject) cachedObject.object;
            }
        }
        // Both sides are used through the accessor interface; on the unmanaged copy the setters
        // set plain fields.
        com_calvera_lib_formengine_model_form_FormFieldObjectRealmProxyInterface unmanagedCopy = (com_calvera_lib_formengine_model_form_FormFieldObjectRealmProxyInterface) unmanagedObject;
        com_calvera_lib_formengine_model_form_FormFieldObjectRealmProxyInterface realmSource = (com_calvera_lib_formengine_model_form_FormFieldObjectRealmProxyInterface) realmObject;

        // Deep copy of id
        unmanagedCopy.realmSet$id(realmSource.realmGet$id());

        // Deep copy of xmlInfo
        unmanagedCopy.realmSet$xmlInfo(realmSource.realmGet$xmlInfo());

        // Deep copy of serverId
        unmanagedCopy.realmSet$serverId(realmSource.realmGet$serverId());

        // Deep copy of type
        unmanagedCopy.realmSet$type(realmSource.realmGet$type());

        // Deep copy of requiredForAddition
        unmanagedCopy.realmSet$requiredForAddition(realmSource.realmGet$requiredForAddition());

        // Deep copy of requiredForEdition
        unmanagedCopy.realmSet$requiredForEdition(realmSource.realmGet$requiredForEdition());

        // Deep copy of name
        unmanagedCopy.realmSet$name(realmSource.realmGet$name());

        // Deep copy of longName
        unmanagedCopy.realmSet$longName(realmSource.realmGet$longName());

        // Deep copy of help
        unmanagedCopy.realmSet$help(realmSource.realmGet$help());

        // Deep copy of form
        unmanagedCopy.realmSet$form(com_calvera_lib_formengine_model_form_FormObjectRealmProxy.createDetachedCopy(realmSource.realmGet$form(), currentDepth + 1, maxDepth, cache));

        // Deep copy of section
        unmanagedCopy.realmSet$section(com_calvera_lib_formengine_model_form_FormSectionObjectRealmProxy.createDetachedCopy(realmSource.realmGet$section(), currentDepth + 1, maxDepth, cache));

        // Deep copy of linkFilter
        unmanagedCopy.realmSet$linkFilter(com_calvera_lib_formengine_model_form_linkfield_filter_FormLinkFieldFilterObjectRealmProxy.createDetachedCopy(realmSource.realmGet$linkFilter(), currentDepth + 1, maxDepth, cache));

        // Deep copy of fieldHash
        unmanagedCopy.realmSet$fieldHash(realmSource.realmGet$fieldHash());

        // Deep copy of properties
        unmanagedCopy.realmSet$properties(realmSource.realmGet$properties());

        // Deep copy of localProperties
        unmanagedCopy.realmSet$localProperties(realmSource.realmGet$localProperties());

        // Deep copy of isLocal
        unmanagedCopy.realmSet$isLocal(realmSource.realmGet$isLocal());

        // Deep copy of visibilityViewRead
        unmanagedCopy.realmSet$visibilityViewRead(realmSource.realmGet$visibilityViewRead());

        // Deep copy of visibilityAddRead
        unmanagedCopy.realmSet$visibilityAddRead(realmSource.realmGet$visibilityAddRead());

        // Deep copy of visibilityAddWrite
        unmanagedCopy.realmSet$visibilityAddWrite(realmSource.realmGet$visibilityAddWrite());

        // Deep copy of visibilityEditRead
        unmanagedCopy.realmSet$visibilityEditRead(realmSource.realmGet$visibilityEditRead());

        // Deep copy of visibilityEditWrite
        unmanagedCopy.realmSet$visibilityEditWrite(realmSource.realmGet$visibilityEditWrite());

        // Deep copy of expression
        unmanagedCopy.realmSet$expression(realmSource.realmGet$expression());

        // Deep copy of fieldSets
        if (currentDepth == maxDepth) {
            // At the depth limit the list is left null rather than set to an empty list.
            unmanagedCopy.realmSet$fieldSets(null);
        } else {
            RealmList<com.calvera.lib.formengine.model.form.FormFieldSetObject> managedfieldSetsList = realmSource.realmGet$fieldSets();
            RealmList<com.calvera.lib.formengine.model.form.FormFieldSetObject> unmanagedfieldSetsList = new RealmList<com.calvera.lib.formengine.model.form.FormFieldSetObject>();
            // The new list is attached before it is filled, and items are then added through this
            // same reference.
            unmanagedCopy.realmSet$fieldSets(unmanagedfieldSetsList);
            // Items sit one level deeper than this object.
            int nextDepth = currentDepth + 1;
            int size = managedfieldSetsList.size();
            for (int i = 0; i < size; i++) {
                // Each item goes through its proxy's createDetachedCopy with the shared cache and
                // the next depth.
                com.calvera.lib.formengine.model.form.FormFieldSetObject item = com_calvera_lib_formengine_model_form_FormFieldSetObjectRealmProxy.createDetachedCopy(managedfieldSetsList.get(i), nextDepth, maxDepth, cache);
                unmanagedfieldSetsList.add(item);
            }
        }

        return unmanagedObject;
    }

    /**
     * Lists every column in declaration order as {name:value} pairs. Links show only their target
     * type name or null, and the list shows only its size, so nothing recurses into linked
     * objects.
     */
    @Override
    @SuppressWarnings("ArrayToString")
    public String toString() {
        // An invalid object is reported instead of read, since reading its columns would fail.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        // Example: for id "a" and a null xmlInfo, the text begins FormFieldObject =
        // proxy[{id:a},{xmlInfo:null},
        StringBuilder stringBuilder = new StringBuilder("FormFieldObject = proxy[");
        stringBuilder.append("{id:");
        stringBuilder.append(realmGet$id() != null ? realmGet$id() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{xmlInfo:");
        stringBuilder.append(realmGet$xmlInfo() != null ? realmGet$xmlInfo() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{serverId:");
        stringBuilder.append(realmGet$serverId() != null ? realmGet$serverId() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{type:");
        stringBuilder.append(realmGet$type() != null ? realmGet$type() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{requiredForAddition:");
        stringBuilder.append(realmGet$requiredForAddition());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{requiredForEdition:");
        stringBuilder.append(realmGet$requiredForEdition() != null ? realmGet$requiredForEdition() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{name:");
        stringBuilder.append(realmGet$name() != null ? realmGet$name() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{longName:");
        stringBuilder.append(realmGet$longName() != null ? realmGet$longName() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{help:");
        stringBuilder.append(realmGet$help() != null ? realmGet$help() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{form:");
        // Only the target type name is printed when the link is set, never the linked object's
        // contents.
        stringBuilder.append(realmGet$form() != null ? "FormObject" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{section:");
        stringBuilder.append(realmGet$section() != null ? "FormSectionObject" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{linkFilter:");
        stringBuilder.append(realmGet$linkFilter() != null ? "FormLinkFieldFilterObject" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{fieldHash:");
        stringBuilder.append(realmGet$fieldHash() != null ? realmGet$fieldHash() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{properties:");
        stringBuilder.append(realmGet$properties() != null ? realmGet$properties() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{localProperties:");
        stringBuilder.append(realmGet$localProperties() != null ? realmGet$localProperties() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{isLocal:");
        stringBuilder.append(realmGet$isLocal());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{visibilityViewRead:");
        stringBuilder.append(realmGet$visibilityViewRead());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{visibilityAddRead:");
        stringBuilder.append(realmGet$visibilityAddRead());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{visibilityAddWrite:");
        stringBuilder.append(realmGet$visibilityAddWrite());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{visibilityEditRead:");
        stringBuilder.append(realmGet$visibilityEditRead());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{visibilityEditWrite:");
        stringBuilder.append(realmGet$visibilityEditWrite());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{expression:");
        stringBuilder.append(realmGet$expression() != null ? realmGet$expression() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{fieldSets:");
        // Prints the list size, for example RealmList<FormFieldSetObject>[3] for three links.
        stringBuilder.append("RealmList<FormFieldSetObject>[").append(realmGet$fieldSets().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Exposes the proxy state to the static helpers, which read its realm and row to tell whether
     * an object is already managed, and where.
     */
    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    /**
     * Hashes the identity of the row rather than its contents: file path, table name and row
     * index. Two proxies for the same row therefore hash alike even when created separately.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getIndex();

        // Example: result starts at 17, becomes 31*17 plus the path hash, then 31 times that plus
        // the table name hash, then 31 times that plus the folded row index.
        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit row index into 32 bits by XORing its high and low halves. Row 5
        // contributes 5, and row 2^32 contributes 1.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Two proxies are equal when they point at the same row of the same table in the same file;
     * column values are not compared.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Because getClass must match, an unmanaged FormFieldObject is never equal to a proxy,
        // even with identical values.
        if (o == null || getClass() != o.getClass()) return false;

        com_calvera_lib_formengine_model_form_FormFieldObjectRealmProxy aFormFieldObject = (com_calvera_lib_formengine_model_form_FormFieldObjectRealmProxy)o;

        String path = proxyState.getRealm$realm().getPath();
        String otherPath = aFormFieldObject.proxyState.getRealm$realm().getPath();
        // Path comparison that tolerates null: two null paths count as equal.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aFormFieldObject.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // Finally, the row indices must match.
        if (proxyState.getRow$realm().getIndex() != aFormFieldObject.proxyState.getRow$realm().getIndex()) return false;

        return true;
    }

}
