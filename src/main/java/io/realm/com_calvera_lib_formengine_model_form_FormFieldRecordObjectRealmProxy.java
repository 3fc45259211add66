/*
 * Backs the FormFieldRecordObject model with a row in a Realm table. The proxy's getters and
 * setters read and write that row's seven columns using column indices kept in
 * FormFieldRecordObjectColumnInfo, plus a per-instance ProxyState that realm$injectObjectContext
 * fills from the thread's BaseRealm.objectContext. The static methods move data into the table
 * from JSON objects or streams, from other objects (copyOrUpdate, copy, update), or by direct
 * native table writes (insert, insertOrUpdate), and createDetachedCopy moves it back out as
 * unmanaged copies. Every path keys rows on the nullable string id and follows the formRecord and
 * formField links by calling the matching static methods of those types' proxies. Each copy or
 * insert path passes an identity cache through those recursive calls, so an object reached twice,
 * even through a cycle, maps to one row or copy. A caller must set the thread's object context
 * before constructing a proxy and clear it afterwards.
 */
package io.realm;

import app.realm.proxy.AppHelpers;

import android.annotation.TargetApi;
import android.os.Build;
import android.util.JsonReader;
import android.util.JsonToken;

import com.calvera.lib.formengine.model.form.FormFieldObject;
import com.calvera.lib.formengine.model.form.FormFieldRecordObject;
import com.calvera.lib.formengine.model.form.FormRecordObject;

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
 * Proxy instances stand for one row; equals and hashCode use the realm path, table name and row
 * index rather than field values.
 */
public class com_calvera_lib_formengine_model_form_FormFieldRecordObjectRealmProxy extends FormFieldRecordObject
        implements RealmObjectProxy, com_calvera_lib_formengine_model_form_FormFieldRecordObjectRealmProxyInterface {

    /**
     * Holds the column index of each persisted field as found in the opened file's schema, so the
     * accessors never hard-code column positions.
     */
    public static final class FormFieldRecordObjectColumnInfo extends ColumnInfo {
        public long idIndex;
        public long valueIndex;
        public long fieldHashIndex;
        public long formRecordIndex;
        public long formFieldIndex;
        public long isValueValidIndex;
        public long needsToBeReviewedIndex;
        /**
         * Highest column index in the schema for this type; copy and update pass it to each
         * OsObjectBuilder they create.
         */
        public long maxColumnIndexValue;

        public FormFieldRecordObjectColumnInfo(OsSchemaInfo schemaInfo) {
            // Seven is the number of columns registered below, the same count as the persisted
            // properties declared in createExpectedObjectSchemaInfo.
            super(7);
            // Looks up the type by its internal name, the same string as
            // ClassNameHelper.INTERNAL_CLASS_NAME and getSimpleClassName.
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("FormFieldRecordObject");
            // Each call maps a Java field name to the column of the same name and returns that
            // column's index in this schema.
            this.idIndex = addColumnDetails("id", "id", objectSchemaInfo);
            this.valueIndex = addColumnDetails("value", "value", objectSchemaInfo);
            this.fieldHashIndex = addColumnDetails("fieldHash", "fieldHash", objectSchemaInfo);
            this.formRecordIndex = addColumnDetails("formRecord", "formRecord", objectSchemaInfo);
            this.formFieldIndex = addColumnDetails("formField", "formField", objectSchemaInfo);
            this.isValueValidIndex = addColumnDetails("isValueValid", "isValueValid", objectSchemaInfo);
            this.needsToBeReviewedIndex = addColumnDetails("needsToBeReviewed", "needsToBeReviewed", objectSchemaInfo);
            this.maxColumnIndexValue = objectSchemaInfo.getMaxColumnIndex();
        }

        /**
         * Builds a copy of another instance: the super call takes the base state and copy(src,
         * this) then fills in the index fields.
         */
        public FormFieldRecordObjectColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        @Override
        public final ColumnInfo copy(boolean mutable) {
            return new FormFieldRecordObjectColumnInfo(this, mutable);
        }

        @Override
        public final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            FormFieldRecordObjectColumnInfo src = (FormFieldRecordObjectColumnInfo) rawSrc;
            FormFieldRecordObjectColumnInfo dst = (FormFieldRecordObjectColumnInfo) rawDst;
            dst.idIndex = src.idIndex;
            dst.valueIndex = src.valueIndex;
            dst.fieldHashIndex = src.fieldHashIndex;
            dst.formRecordIndex = src.formRecordIndex;
            dst.formFieldIndex = src.formFieldIndex;
            dst.isValueValidIndex = src.isValueValidIndex;
            dst.needsToBeReviewedIndex = src.needsToBeReviewedIndex;
            dst.maxColumnIndexValue = src.maxColumnIndexValue;
        }
    }

    /**
     * Built once when the class loads and shared by every caller of getExpectedObjectSchemaInfo.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Both fields stay null until realm$injectObjectContext runs, and every accessor below
     * dereferences them.
     */
    private FormFieldRecordObjectColumnInfo columnInfo;
    private ProxyState<FormFieldRecordObject> proxyState;

    public static final class ClassNameHelper {
        public static final String INTERNAL_CLASS_NAME = "FormFieldRecordObject";
    }

    /**
     * The superclass constructor runs before this body, and proxyState is only assigned in
     * realm$injectObjectContext, so the thread's object context has to be set before a proxy is
     * built. This call ends the under-construction phase in which the setters follow their
     * construction branch.
     */
    public com_calvera_lib_formengine_model_form_FormFieldRecordObjectRealmProxy() {
        proxyState.setConstructionFinished();
    }

    @Override
    public void realm$injectObjectContext() {
        // Injecting only once keeps a second call from replacing the row and column info the proxy
        // was built with.
        if (this.proxyState != null) {
            return;
        }

        // Reads the realm, row, column info, default-value flag and excluded fields that the
        // caller put into the thread-local context. Every caller in this file passes false and an
        // empty exclude list.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (FormFieldRecordObjectColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<FormFieldRecordObject>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$id() {
        // checkIfValid throws when this Realm instance is closed or used from another thread, so
        // no read reaches a closed file.
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.idIndex);
    }

    /**
     * Outside construction any write to the key throws. During construction the value is dropped,
     * because the key is already written when the row is created through createObjectInternal,
     * OsObjectBuilder or createRowWithPrimaryKey.
     */
    @Override
    public void realmSet$id(String value) {
        // the primary key can only be set while the object is being created
        if (!proxyState.isUnderConstruction()) {
            // The exception built by AppHelpers.checkValidAndCreateException with this message is
            // thrown here.
            throw AppHelpers.checkValidAndCreateException(proxyState, "Primary key field 'id' cannot be changed after object was created.");
        }
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$value() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.valueIndex);
    }

    @Override
    public void realmSet$value(String value) {
        // Calls made before setConstructionFinished, such as ones from the superclass constructor,
        // take this branch and write through the table with true as the last argument. Everything
        // after construction goes through the row instead.
        if (proxyState.isUnderConstruction()) {
            final Row row = proxyState.getRow$realm();
            // default value of the field is used
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // Null is stored as a null cell, which the schema allows because value is not a
            // required property.
            if (value == null) {
                row.getTable().setNull(columnInfo.valueIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.valueIndex, row.getIndex(), value, true);
            return;
        }

        // After construction the write goes straight to the row, so like any change to a managed
        // object it has to happen inside a write transaction.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.valueIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.valueIndex, value);
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$fieldHash() {
        // Same read path as value; a null cell comes back as a Java null.
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.fieldHashIndex);
    }

    @Override
    public void realmSet$fieldHash(String value) {
        // Mirrors realmSet$value against the fieldHash column.
        if (proxyState.isUnderConstruction()) {
            final Row row = proxyState.getRow$realm();
            // default value of the field is used
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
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

    @Override
    public FormRecordObject realmGet$formRecord() {
        proxyState.getRealm$realm().checkIfValid();
        // A null link returns null without touching the linked table.
        if (proxyState.getRow$realm().isNullLink(columnInfo.formRecordIndex)) {
            return null;
        }
        // The linked row index is handed to the Realm, which returns a FormRecordObject for that
        // row with no excluded fields.
        return proxyState.getRealm$realm().get(FormRecordObject.class, proxyState.getRow$realm().getLink(columnInfo.formRecordIndex), false, Collections.<String>emptyList());
    }

    @Override
    public void realmSet$formRecord(FormRecordObject value) {
        // During construction a link named in excludeFields is left alone, because the caller sets
        // it later itself. createOrUpdateUsingJsonObject does this after it puts formRecord into
        // the exclude list.
        if (proxyState.isUnderConstruction()) {
            final Row row = proxyState.getRow$realm();
            // default value of the field is used
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("formRecord")) {
                return;
            }
            // An unmanaged FormRecordObject is copied into this Realm first, so the link points at
            // a managed row; the caller's own object stays unmanaged.
            if (value != null && !(RealmObject.isManaged(value))) {
                value = ((Realm) proxyState.getRealm$realm()).copyToRealm(value);
            }
            if (value == null) {
                row.nullifyLink(columnInfo.formRecordIndex);
                return;
            }
            proxyState.checkValidObject(value);
            row.getTable().setLink(columnInfo.formRecordIndex, row.getIndex(),
                    AppHelpers.getRowIndex((RealmObjectProxy) value), true);
            return;
        }

        // After construction an unmanaged value is not copied in first. It goes straight to
        // checkValidObject and AppHelpers.setRowLink, unlike the construction branch above.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().nullifyLink(columnInfo.formRecordIndex);
            return;
        }
        proxyState.checkValidObject(value);
        AppHelpers.setRowLink((RealmObjectProxy) value, proxyState.getRow$realm(), columnInfo.formRecordIndex);
    }

    @Override
    public FormFieldObject realmGet$formField() {
        proxyState.getRealm$realm().checkIfValid();
        // Same lookup as the formRecord getter, against FormFieldObject's table.
        if (proxyState.getRow$realm().isNullLink(columnInfo.formFieldIndex)) {
            return null;
        }
        return proxyState.getRealm$realm().get(FormFieldObject.class, proxyState.getRow$realm().getLink(columnInfo.formFieldIndex), false, Collections.<String>emptyList());
    }

    @Override
    public void realmSet$formField(FormFieldObject value) {
        // Same rules as realmSet$formRecord: skipped during construction when named in
        // excludeFields, and unmanaged values are copied in first only while under construction.
        if (proxyState.isUnderConstruction()) {
            final Row row = proxyState.getRow$realm();
            // default value of the field is used
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("formField")) {
                return;
            }
            if (value != null && !(RealmObject.isManaged(value))) {
                value = ((Realm) proxyState.getRealm$realm()).copyToRealm(value);
            }
            if (value == null) {
                row.nullifyLink(columnInfo.formFieldIndex);
                return;
            }
            proxyState.checkValidObject(value);
            row.getTable().setLink(columnInfo.formFieldIndex, row.getIndex(),
                    AppHelpers.getRowIndex((RealmObjectProxy) value), true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().nullifyLink(columnInfo.formFieldIndex);
            return;
        }
        proxyState.checkValidObject(value);
        AppHelpers.setRowLink((RealmObjectProxy) value, proxyState.getRow$realm(), columnInfo.formFieldIndex);
    }

    @Override
    @SuppressWarnings("cast")
    public Boolean realmGet$isValueValid() {
        proxyState.getRealm$realm().checkIfValid();
        // The column is nullable, so the Boolean carries three states: null, true and false. The
        // null check must come first because getBoolean returns a primitive.
        if (proxyState.getRow$realm().isNull(columnInfo.isValueValidIndex)) {
            return null;
        }
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.isValueValidIndex);
    }

    @Override
    public void realmSet$isValueValid(Boolean value) {
        // Boolean columns follow the same construction and post-construction split as the string
        // setters; a null Boolean clears the cell instead of storing false.
        if (proxyState.isUnderConstruction()) {
            final Row row = proxyState.getRow$realm();
            // default value of the field is used
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (value == null) {
                row.getTable().setNull(columnInfo.isValueValidIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setBoolean(columnInfo.isValueValidIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.isValueValidIndex);
            return;
        }
        proxyState.getRow$realm().setBoolean(columnInfo.isValueValidIndex, value);
    }

    @Override
    @SuppressWarnings("cast")
    public Boolean realmGet$needsToBeReviewed() {
        // Same three-state read as isValueValid.
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.needsToBeReviewedIndex)) {
            return null;
        }
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.needsToBeReviewedIndex);
    }

    @Override
    public void realmSet$needsToBeReviewed(Boolean value) {
        // Same as realmSet$isValueValid, for the needsToBeReviewed column.
        if (proxyState.isUnderConstruction()) {
            final Row row = proxyState.getRow$realm();
            // default value of the field is used
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (value == null) {
                row.getTable().setNull(columnInfo.needsToBeReviewedIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setBoolean(columnInfo.needsToBeReviewedIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.needsToBeReviewedIndex);
            return;
        }
        proxyState.getRow$realm().setBoolean(columnInfo.needsToBeReviewedIndex, value);
    }

    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        // The counts given are 7 persisted properties, matching the calls below, and 0 computed
        // ones.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("FormFieldRecordObject", 7, 0);
        // flags: primary key, indexed, required
        builder.addPersistedProperty("id", RealmFieldType.STRING, true, true, false);
        // Every other scalar passes false three times: not a key, not indexed and not required,
        // which is why each of their setters accepts null.
        builder.addPersistedProperty("value", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("fieldHash", RealmFieldType.STRING, false, false, false);
        // Link properties name their target type by its internal class name; such a column holds
        // either a row of that type or null.
        builder.addPersistedLinkProperty("formRecord", RealmFieldType.OBJECT, "FormRecordObject");
        builder.addPersistedLinkProperty("formField", RealmFieldType.OBJECT, "FormFieldObject");
        builder.addPersistedProperty("isValueValid", RealmFieldType.BOOLEAN, false, false, false);
        builder.addPersistedProperty("needsToBeReviewed", RealmFieldType.BOOLEAN, false, false, false);
        return builder.build();
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Called with the schema of an opened Realm, so the indices reflect that file rather than
     * expectedObjectSchemaInfo.
     */
    public static FormFieldRecordObjectColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new FormFieldRecordObjectColumnInfo(schemaInfo);
    }

    public static String getSimpleClassName() {
        return "FormFieldRecordObject";
    }

    /**
     * With update true, an existing row with the JSON's id is reused and only keys present in the
     * JSON are written, so absent fields keep their stored values. Otherwise, or when no row
     * matches, a new object is created with that id. Nested link objects are created or updated
     * recursively with the same update flag.
     */
    public static FormFieldRecordObject createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
            throws JSONException {
        // Capacity two fits the two link fields that can be excluded.
        final List<String> excludeFields = new ArrayList<String>(2);
        FormFieldRecordObject obj = null;
        if (update) {
            Table table = realm.getTable(FormFieldRecordObject.class);
            FormFieldRecordObjectColumnInfo columnInfo = (FormFieldRecordObjectColumnInfo) realm.getSchema().getColumnInfo(FormFieldRecordObject.class);
            long pkColumnIndex = columnInfo.idIndex;
            long rowIndex = Table.NO_MATCH;
            // org.json's isNull is also true when the key is absent, so a JSON without id looks up
            // the row whose key is null. Example: {"value":"x"} with update true updates the
            // null-key row if there is one and otherwise throws below.
            if (json.isNull("id")) {
                rowIndex = table.findFirstNull(pkColumnIndex);
            } else {
                // getString returns the id as text, so it is compared against the string key
                // column as is.
                rowIndex = table.findFirstString(pkColumnIndex, json.getString("id"));
            }
            // A proxy is built only on a match. The context is cleared in finally, so an exception
            // from the constructor cannot leave this row in the thread's context.
            if (rowIndex != Table.NO_MATCH) {
                final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
                try {
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(FormFieldRecordObject.class), false, Collections.<String> emptyList());
                    obj = new com_calvera_lib_formengine_model_form_FormFieldRecordObjectRealmProxy();
                } finally {
                    objectContext.clear();
                }
            }
        }
        if (obj == null) {
            // Links present in the JSON are kept out of object creation because the code below
            // sets them after the nested objects exist.
            if (json.has("formRecord")) {
                excludeFields.add("formRecord");
            }
            if (json.has("formField")) {
                excludeFields.add("formField");
            }
            // has checks only for the key, so an explicit null id creates an object with a null
            // key, while a missing id throws.
            if (json.has("id")) {
                if (json.isNull("id")) {
                    obj = realm.createObjectInternal(FormFieldRecordObject.class, null, true, excludeFields);
                } else {
                    obj = realm.createObjectInternal(FormFieldRecordObject.class, json.getString("id"), true, excludeFields);
                }
            } else {
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'id'.");
            }
        }
        // Each scalar below is written only when its key is present, and an explicit JSON null
        // clears it.
        if (json.has("value")) {
            if (json.isNull("value")) {
                ((com_calvera_lib_formengine_model_form_FormFieldRecordObjectRealmProxyInterface) obj).realmSet$value(null);
            } else {
                ((com_calvera_lib_formengine_model_form_FormFieldRecordObjectRealmProxyInterface) obj).realmSet$value((String) json.getString("value"));
            }
        }
        if (json.has("fieldHash")) {
            if (json.isNull("fieldHash")) {
                ((com_calvera_lib_formengine_model_form_FormFieldRecordObjectRealmProxyInterface) obj).realmSet$fieldHash(null);
            } else {
                ((com_calvera_lib_formengine_model_form_FormFieldRecordObjectRealmProxyInterface) obj).realmSet$fieldHash((String) json.getString("fieldHash"));
            }
        }
        // The nested JSON object is passed to
        // FormRecordObjectRealmProxy.createOrUpdateUsingJsonObject with the same update flag, and
        // the result is what gets linked.
        if (json.has("formRecord")) {
            if (json.isNull("formRecord")) {
                ((com_calvera_lib_formengine_model_form_FormFieldRecordObjectRealmProxyInterface) obj).realmSet$formRecord(null);
            } else {
                FormRecordObject formRecordObj = com_calvera_lib_formengine_model_form_FormRecordObjectRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("formRecord"), update);
                ((com_calvera_lib_formengine_model_form_FormFieldRecordObjectRealmProxyInterface) obj).realmSet$formRecord(formRecordObj);
            }
        }
        if (json.has("formField")) {
            if (json.isNull("formField")) {
                ((com_calvera_lib_formengine_model_form_FormFieldRecordObjectRealmProxyInterface) obj).realmSet$formField(null);
            } else {
                FormFieldObject formFieldObj = com_calvera_lib_formengine_model_form_FormFieldObjectRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("formField"), update);
                ((com_calvera_lib_formengine_model_form_FormFieldRecordObjectRealmProxyInterface) obj).realmSet$formField(formFieldObj);
            }
        }
        // org.json's getBoolean also accepts the strings "true" and "false" in any letter case,
        // and throws JSONException for other values.
        if (json.has("isValueValid")) {
            if (json.isNull("isValueValid")) {
                ((com_calvera_lib_formengine_model_form_FormFieldRecordObjectRealmProxyInterface) obj).realmSet$isValueValid(null);
            } else {
                ((com_calvera_lib_formengine_model_form_FormFieldRecordObjectRealmProxyInterface) obj).realmSet$isValueValid((boolean) json.getBoolean("isValueValid"));
            }
        }
        if (json.has("needsToBeReviewed")) {
            if (json.isNull("needsToBeReviewed")) {
                ((com_calvera_lib_formengine_model_form_FormFieldRecordObjectRealmProxyInterface) obj).realmSet$needsToBeReviewed(null);
            } else {
                ((com_calvera_lib_formengine_model_form_FormFieldRecordObjectRealmProxyInterface) obj).realmSet$needsToBeReviewed((boolean) json.getBoolean("needsToBeReviewed"));
            }
        }
        // Returns the proxy that was found by key or created above, with every field present in
        // the JSON applied.
        return obj;
    }

    /**
     * Reads one JSON object from the stream into an unmanaged FormFieldRecordObject and writes it
     * to the Realm only after the whole object has been read. Unknown keys are skipped. The object
     * is stored with copyToRealm, so this path never updates an existing row the way the
     * JSONObject path can.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public static FormFieldRecordObject createUsingJsonStream(Realm realm, JsonReader reader)
            throws IOException {
        // obj is a plain model instance, so the setters called on it are the model's own, not the
        // proxy overrides above.
        FormFieldRecordObject obj = new FormFieldRecordObject();
        boolean jsonHasPrimaryKey = false;
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("id")) {
                // A null token must be consumed with skipValue before the next name is read;
                // otherwise the reader would still be on the value.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((com_calvera_lib_formengine_model_form_FormFieldRecordObjectRealmProxyInterface) obj).realmSet$id(null);
                } else {
                    ((com_calvera_lib_formengine_model_form_FormFieldRecordObjectRealmProxyInterface) obj).realmSet$id((String) reader.nextString());
                }
                // Set for both a string and a null id, so after the loop only a missing id key is
                // rejected.
                jsonHasPrimaryKey = true;
            } else if (name.equals("value")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((com_calvera_lib_formengine_model_form_FormFieldRecordObjectRealmProxyInterface) obj).realmSet$value(null);
                } else {
                    ((com_calvera_lib_formengine_model_form_FormFieldRecordObjectRealmProxyInterface) obj).realmSet$value((String) reader.nextString());
                }
            } else if (name.equals("fieldHash")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((com_calvera_lib_formengine_model_form_FormFieldRecordObjectRealmProxyInterface) obj).realmSet$fieldHash(null);
                } else {
                    ((com_calvera_lib_formengine_model_form_FormFieldRecordObjectRealmProxyInterface) obj).realmSet$fieldHash((String) reader.nextString());
                }
            } else if (name.equals("formRecord")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((com_calvera_lib_formengine_model_form_FormFieldRecordObjectRealmProxyInterface) obj).realmSet$formRecord(null);
                } else {
                    // The nested call reads the entire nested object from the same reader and
                    // leaves it at the next name of this object.
                    FormRecordObject formRecordObj = com_calvera_lib_formengine_model_form_FormRecordObjectRealmProxy.createUsingJsonStream(realm, reader);
                    ((com_calvera_lib_formengine_model_form_FormFieldRecordObjectRealmProxyInterface) obj).realmSet$formRecord(formRecordObj);
                }
            } else if (name.equals("formField")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((com_calvera_lib_formengine_model_form_FormFieldRecordObjectRealmProxyInterface) obj).realmSet$formField(null);
                } else {
                    FormFieldObject formFieldObj = com_calvera_lib_formengine_model_form_FormFieldObjectRealmProxy.createUsingJsonStream(realm, reader);
                    ((com_calvera_lib_formengine_model_form_FormFieldRecordObjectRealmProxyInterface) obj).realmSet$formField(formFieldObj);
                }
            } else if (name.equals("isValueValid")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((com_calvera_lib_formengine_model_form_FormFieldRecordObjectRealmProxyInterface) obj).realmSet$isValueValid(null);
                } else {
                    ((com_calvera_lib_formengine_model_form_FormFieldRecordObjectRealmProxyInterface) obj).realmSet$isValueValid((boolean) reader.nextBoolean());
                }
            } else if (name.equals("needsToBeReviewed")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((com_calvera_lib_formengine_model_form_FormFieldRecordObjectRealmProxyInterface) obj).realmSet$needsToBeReviewed(null);
                } else {
                    ((com_calvera_lib_formengine_model_form_FormFieldRecordObjectRealmProxyInterface) obj).realmSet$needsToBeReviewed((boolean) reader.nextBoolean());
                }
            } else {
                // Unknown names are skipped along with their whole value, nested objects included,
                // so extra JSON keys do no harm.
                reader.skipValue();
            }
        }
        reader.endObject();
        // Checked after endObject, so the stream has been read past this object even when this
        // throws.
        if (!jsonHasPrimaryKey) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'id'.");
        }
        // copyToRealm writes the unmanaged object and returns its managed copy; obj itself stays
        // unmanaged and is not returned.
        return realm.copyToRealm(obj);
    }

    /**
     * Wraps a row that OsObjectBuilder just created in a proxy. copy uses it so the new proxy's
     * setters can write the links after construction.
     */
    private static com_calvera_lib_formengine_model_form_FormFieldRecordObjectRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        // the proxy constructor reads its realm, row and column info from the thread's object context
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(FormFieldRecordObject.class), false, Collections.<String>emptyList());
        com_calvera_lib_formengine_model_form_FormFieldRecordObjectRealmProxy obj = new com_calvera_lib_formengine_model_form_FormFieldRecordObjectRealmProxy();
        // Cleared right after construction so later proxies built on this thread do not pick up
        // this row.
        objectContext.clear();
        return obj;
    }

    /**
     * Returns a managed object for the given one. That is the same instance if it already lives in
     * a Realm with this path on this thread, a copy made earlier in this call tree, the existing
     * row updated in place when update is true and the id is found, or a new copy otherwise.
     * Example: with update true and id "a" but no such row, canUpdate turns false and copy creates
     * the row.
     */
    public static FormFieldRecordObject copyOrUpdate(Realm realm, FormFieldRecordObjectColumnInfo columnInfo, FormFieldRecordObject object, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        boolean canUpdate = update;
        if (object instanceof RealmObjectProxy
             && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null) {
            final BaseRealm otherRealm = ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm();
            // Managed objects from another thread are refused before any other check, since their
            // row cannot be read on this thread.
            if (otherRealm.threadId != realm.threadId) {
                throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
            }
            // The same path means the same file, so no copy is needed; a managed object from
            // another file falls through and is copied like an unmanaged one.
            if (otherRealm.getPath().equals(realm.getPath())) {
                return object;
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The cache maps source objects to results already produced in this call tree, which keeps
        // cycles between linked objects from recursing forever.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (FormFieldRecordObject) cachedRealmObject;
        }

        com_calvera_lib_formengine_model_form_FormFieldRecordObjectRealmProxy realmObject = null;
        if (canUpdate) {
            Table table = realm.getTable(FormFieldRecordObject.class);
            long pkColumnIndex = columnInfo.idIndex;
            String value = ((com_calvera_lib_formengine_model_form_FormFieldRecordObjectRealmProxyInterface) object).realmGet$id();
            long rowIndex = Table.NO_MATCH;
            if (value == null) {
                rowIndex = table.findFirstNull(pkColumnIndex);
            } else {
                rowIndex = table.findFirstString(pkColumnIndex, value);
            }
            // No row with that key means there is nothing to update, so the object is copied as
            // new even though update was asked for.
            if (rowIndex == Table.NO_MATCH) {
                canUpdate = false;
            } else {
                try {
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), columnInfo, false, Collections.<String> emptyList());
                    realmObject = new com_calvera_lib_formengine_model_form_FormFieldRecordObjectRealmProxy();
                    // Cached before update runs so that links leading back to this object resolve
                    // to this proxy.
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    objectContext.clear();
                }
            }
        }

        return (canUpdate) ? update(realm, columnInfo, realmObject, object, cache, flags) : copy(realm, columnInfo, object, update, cache, flags);
    }

    /**
     * Creates a new row from the object's scalar fields, wraps it in a proxy and then sets the two
     * links. For linked objects not yet in the cache it recurses into the linked types'
     * copyOrUpdate, passing the update flag on.
     */
    public static FormFieldRecordObject copy(Realm realm, FormFieldRecordObjectColumnInfo columnInfo, FormFieldRecordObject newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (FormFieldRecordObject) cachedRealmObject;
        }
        Table table = realm.getTable(FormFieldRecordObject.class);
        // All scalar columns, the primary key included, go into the builder, so the row is created
        // with its key in one step.
        OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndexValue, flags);
        builder.addString(columnInfo.idIndex, ((com_calvera_lib_formengine_model_form_FormFieldRecordObjectRealmProxyInterface) newObject).realmGet$id());
        builder.addString(columnInfo.valueIndex, ((com_calvera_lib_formengine_model_form_FormFieldRecordObjectRealmProxyInterface) newObject).realmGet$value());
        builder.addString(columnInfo.fieldHashIndex, ((com_calvera_lib_formengine_model_form_FormFieldRecordObjectRealmProxyInterface) newObject).realmGet$fieldHash());
        builder.addBoolean(columnInfo.isValueValidIndex, ((com_calvera_lib_formengine_model_form_FormFieldRecordObjectRealmProxyInterface) newObject).realmGet$isValueValid());
        builder.addBoolean(columnInfo.needsToBeReviewedIndex, ((com_calvera_lib_formengine_model_form_FormFieldRecordObjectRealmProxyInterface) newObject).realmGet$needsToBeReviewed());

        // Links are left out of the builder. They are set on the proxy after the row exists,
        // through the post-construction branch of the link setters.
        com_calvera_lib_formengine_model_form_FormFieldRecordObjectRealmProxy realmObject = newProxyInstance(realm, builder.createNewObject());
        // Cached before the links are followed, so a chain of links that returns to newObject
        // links to this row instead of copying it again.
        cache.put(newObject, realmObject);

        FormRecordObject formRecordObj = ((com_calvera_lib_formengine_model_form_FormFieldRecordObjectRealmProxyInterface) newObject).realmGet$formRecord();
        if (formRecordObj == null) {
            realmObject.realmSet$formRecord(null);
        } else {
            // A linked object already handled in this call tree is reused rather than copied a
            // second time.
            FormRecordObject cachedformRecord = (FormRecordObject) cache.get(formRecordObj);
            if (cachedformRecord != null) {
                realmObject.realmSet$formRecord(cachedformRecord);
            } else {
                // Fetches FormRecordObject's column info from the schema for the nested call,
                // which may update an existing FormRecordObject row when update is true.
                realmObject.realmSet$formRecord(com_calvera_lib_formengine_model_form_FormRecordObjectRealmProxy.copyOrUpdate(realm, (com_calvera_lib_formengine_model_form_FormRecordObjectRealmProxy.FormRecordObjectColumnInfo) realm.getSchema().getColumnInfo(FormRecordObject.class), formRecordObj, update, cache, flags));
            }
        }

        FormFieldObject formFieldObj = ((com_calvera_lib_formengine_model_form_FormFieldRecordObjectRealmProxyInterface) newObject).realmGet$formField();
        if (formFieldObj == null) {
            realmObject.realmSet$formField(null);
        } else {
            FormFieldObject cachedformField = (FormFieldObject) cache.get(formFieldObj);
            if (cachedformField != null) {
                realmObject.realmSet$formField(cachedformField);
            } else {
                realmObject.realmSet$formField(com_calvera_lib_formengine_model_form_FormFieldObjectRealmProxy.copyOrUpdate(realm, (com_calvera_lib_formengine_model_form_FormFieldObjectRealmProxy.FormFieldObjectColumnInfo) realm.getSchema().getColumnInfo(FormFieldObject.class), formFieldObj, update, cache, flags));
            }
        }
        return realmObject;
    }

    /**
     * Writes the object straight through native table calls, without building proxies, and returns
     * its row index. Null fields are skipped, so those columns keep whatever value the new row
     * starts with.
     */
    public static long insert(Realm realm, FormFieldRecordObject object, Map<RealmModel, Long> cache) {
        // An object already managed by a Realm with the same path is not inserted again; its
        // existing row index is returned.
        if (object instanceof RealmObjectProxy
            && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null
            && AppHelpers.getRealmPath(((RealmObjectProxy) object)).equals(realm.getPath())) {
            return AppHelpers.getRowIndex(((RealmObjectProxy) object));
        }
        Table table = realm.getTable(FormFieldRecordObject.class);
        // The native pointer lets the static Table.native calls below write each column without
        // going through a Table instance.
        long tableNativePtr = table.getNativePtr();
        FormFieldRecordObjectColumnInfo columnInfo = (FormFieldRecordObjectColumnInfo) realm.getSchema().getColumnInfo(FormFieldRecordObject.class);
        long pkColumnIndex = columnInfo.idIndex;
        String primaryKeyValue = ((com_calvera_lib_formengine_model_form_FormFieldRecordObjectRealmProxyInterface) object).realmGet$id();
        long rowIndex = Table.NO_MATCH;
        if (primaryKeyValue == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
        } else {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
        }
        // Insert only creates rows. A row with the same key, a second null key included, is passed
        // to Table.throwDuplicatePrimaryKeyException instead of being reused.
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
        } else {
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        // Recorded before the links are followed, so a linked object that points back here reuses
        // this row index.
        cache.put(object, rowIndex);
        String realmGet$value = ((com_calvera_lib_formengine_model_form_FormFieldRecordObjectRealmProxyInterface) object).realmGet$value();
        if (realmGet$value != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.valueIndex, rowIndex, realmGet$value, false);
        }
        String realmGet$fieldHash = ((com_calvera_lib_formengine_model_form_FormFieldRecordObjectRealmProxyInterface) object).realmGet$fieldHash();
        if (realmGet$fieldHash != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.fieldHashIndex, rowIndex, realmGet$fieldHash, false);
        }

        FormRecordObject formRecordObj = ((com_calvera_lib_formengine_model_form_FormFieldRecordObjectRealmProxyInterface) object).realmGet$formRecord();
        if (formRecordObj != null) {
            // A linked object inserted earlier in this call tree is found in the cache. Otherwise
            // FormRecordObject's proxy inserts it and returns the row index used for the link.
            Long cacheformRecord = cache.get(formRecordObj);
            if (cacheformRecord == null) {
                cacheformRecord = com_calvera_lib_formengine_model_form_FormRecordObjectRealmProxy.insert(realm, formRecordObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.formRecordIndex, rowIndex, cacheformRecord, false);
        }

        FormFieldObject formFieldObj = ((com_calvera_lib_formengine_model_form_FormFieldRecordObjectRealmProxyInterface) object).realmGet$formField();
        if (formFieldObj != null) {
            Long cacheformField = cache.get(formFieldObj);
            if (cacheformField == null) {
                cacheformField = com_calvera_lib_formengine_model_form_FormFieldObjectRealmProxy.insert(realm, formFieldObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.formFieldIndex, rowIndex, cacheformField, false);
        }
        Boolean realmGet$isValueValid = ((com_calvera_lib_formengine_model_form_FormFieldRecordObjectRealmProxyInterface) object).realmGet$isValueValid();
        if (realmGet$isValueValid != null) {
            Table.nativeSetBoolean(tableNativePtr, columnInfo.isValueValidIndex, rowIndex, realmGet$isValueValid, false);
        }
        Boolean realmGet$needsToBeReviewed = ((com_calvera_lib_formengine_model_form_FormFieldRecordObjectRealmProxyInterface) object).realmGet$needsToBeReviewed();
        if (realmGet$needsToBeReviewed != null) {
            Table.nativeSetBoolean(tableNativePtr, columnInfo.needsToBeReviewedIndex, rowIndex, realmGet$needsToBeReviewed, false);
        }
        return rowIndex;
    }

    /**
     * Bulk form of insert. The table, its pointer and the column info are fetched once for all
     * objects, and each object is then written as in the single insert.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(FormFieldRecordObject.class);
        long tableNativePtr = table.getNativePtr();
        FormFieldRecordObjectColumnInfo columnInfo = (FormFieldRecordObjectColumnInfo) realm.getSchema().getColumnInfo(FormFieldRecordObject.class);
        long pkColumnIndex = columnInfo.idIndex;
        FormFieldRecordObject object = null;
        while (objects.hasNext()) {
            object = (FormFieldRecordObject) objects.next();
            // Objects already in the cache are skipped, such as one repeated in the iterator or
            // one inserted earlier as another object's link.
            if(cache.containsKey(object)) {
                continue;
            }
            // A managed object from the same path only gets its row index recorded, so links to it
            // from later objects still resolve.
            if (object instanceof RealmObjectProxy
                 && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null
                 && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                cache.put(object, ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex());
                continue;
            }
            String primaryKeyValue = ((com_calvera_lib_formengine_model_form_FormFieldRecordObjectRealmProxyInterface) object).realmGet$id();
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
            String realmGet$value = ((com_calvera_lib_formengine_model_form_FormFieldRecordObjectRealmProxyInterface) object).realmGet$value();
            if (realmGet$value != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.valueIndex, rowIndex, realmGet$value, false);
            }
            String realmGet$fieldHash = ((com_calvera_lib_formengine_model_form_FormFieldRecordObjectRealmProxyInterface) object).realmGet$fieldHash();
            if (realmGet$fieldHash != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.fieldHashIndex, rowIndex, realmGet$fieldHash, false);
            }

            FormRecordObject formRecordObj = ((com_calvera_lib_formengine_model_form_FormFieldRecordObjectRealmProxyInterface) object).realmGet$formRecord();
            if (formRecordObj != null) {
                Long cacheformRecord = cache.get(formRecordObj);
                if (cacheformRecord == null) {
                    cacheformRecord = com_calvera_lib_formengine_model_form_FormRecordObjectRealmProxy.insert(realm, formRecordObj, cache);
                }
                table.setLink(columnInfo.formRecordIndex, rowIndex, cacheformRecord, false);
            }

            FormFieldObject formFieldObj = ((com_calvera_lib_formengine_model_form_FormFieldRecordObjectRealmProxyInterface) object).realmGet$formField();
            if (formFieldObj != null) {
                Long cacheformField = cache.get(formFieldObj);
                if (cacheformField == null) {
                    cacheformField = com_calvera_lib_formengine_model_form_FormFieldObjectRealmProxy.insert(realm, formFieldObj, cache);
                }
                table.setLink(columnInfo.formFieldIndex, rowIndex, cacheformField, false);
            }
            Boolean realmGet$isValueValid = ((com_calvera_lib_formengine_model_form_FormFieldRecordObjectRealmProxyInterface) object).realmGet$isValueValid();
            if (realmGet$isValueValid != null) {
                Table.nativeSetBoolean(tableNativePtr, columnInfo.isValueValidIndex, rowIndex, realmGet$isValueValid, false);
            }
            Boolean realmGet$needsToBeReviewed = ((com_calvera_lib_formengine_model_form_FormFieldRecordObjectRealmProxyInterface) object).realmGet$needsToBeReviewed();
            if (realmGet$needsToBeReviewed != null) {
                Table.nativeSetBoolean(tableNativePtr, columnInfo.needsToBeReviewedIndex, rowIndex, realmGet$needsToBeReviewed, false);
            }
        }
    }

    /**
     * Like insert, but a row with the same key is reused and overwritten instead of refused. Null
     * fields are written as null or as an empty link so stale values do not survive. Example: a
     * stored row whose value is "x" and an object whose value is null leave the row with a null
     * value.
     */
    public static long insertOrUpdate(Realm realm, FormFieldRecordObject object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy
            && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null
            && AppHelpers.getRealmPath(((RealmObjectProxy) object)).equals(realm.getPath())) {
            return AppHelpers.getRowIndex(((RealmObjectProxy) object));
        }
        Table table = realm.getTable(FormFieldRecordObject.class);
        long tableNativePtr = table.getNativePtr();
        FormFieldRecordObjectColumnInfo columnInfo = (FormFieldRecordObjectColumnInfo) realm.getSchema().getColumnInfo(FormFieldRecordObject.class);
        long pkColumnIndex = columnInfo.idIndex;
        String primaryKeyValue = ((com_calvera_lib_formengine_model_form_FormFieldRecordObjectRealmProxyInterface) object).realmGet$id();
        long rowIndex = Table.NO_MATCH;
        if (primaryKeyValue == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
        } else {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
        }
        // Only a missing key creates a row; a row that was found is written over in place.
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
        }
        cache.put(object, rowIndex);
        String realmGet$value = ((com_calvera_lib_formengine_model_form_FormFieldRecordObjectRealmProxyInterface) object).realmGet$value();
        if (realmGet$value != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.valueIndex, rowIndex, realmGet$value, false);
        } else {
            // Writing null explicitly is what separates this from insert, which leaves the column
            // alone.
            Table.nativeSetNull(tableNativePtr, columnInfo.valueIndex, rowIndex, false);
        }
        String realmGet$fieldHash = ((com_calvera_lib_formengine_model_form_FormFieldRecordObjectRealmProxyInterface) object).realmGet$fieldHash();
        if (realmGet$fieldHash != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.fieldHashIndex, rowIndex, realmGet$fieldHash, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.fieldHashIndex, rowIndex, false);
        }

        FormRecordObject formRecordObj = ((com_calvera_lib_formengine_model_form_FormFieldRecordObjectRealmProxyInterface) object).realmGet$formRecord();
        if (formRecordObj != null) {
            Long cacheformRecord = cache.get(formRecordObj);
            if (cacheformRecord == null) {
                // Nested objects use insertOrUpdate too, so a linked FormRecordObject whose key
                // already exists is overwritten as well.
                cacheformRecord = com_calvera_lib_formengine_model_form_FormRecordObjectRealmProxy.insertOrUpdate(realm, formRecordObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.formRecordIndex, rowIndex, cacheformRecord, false);
        } else {
            // A null link clears any link the existing row had.
            Table.nativeNullifyLink(tableNativePtr, columnInfo.formRecordIndex, rowIndex);
        }

        FormFieldObject formFieldObj = ((com_calvera_lib_formengine_model_form_FormFieldRecordObjectRealmProxyInterface) object).realmGet$formField();
        if (formFieldObj != null) {
            Long cacheformField = cache.get(formFieldObj);
            if (cacheformField == null) {
                cacheformField = com_calvera_lib_formengine_model_form_FormFieldObjectRealmProxy.insertOrUpdate(realm, formFieldObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.formFieldIndex, rowIndex, cacheformField, false);
        } else {
            Table.nativeNullifyLink(tableNativePtr, columnInfo.formFieldIndex, rowIndex);
        }
        Boolean realmGet$isValueValid = ((com_calvera_lib_formengine_model_form_FormFieldRecordObjectRealmProxyInterface) object).realmGet$isValueValid();
        if (realmGet$isValueValid != null) {
            Table.nativeSetBoolean(tableNativePtr, columnInfo.isValueValidIndex, rowIndex, realmGet$isValueValid, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.isValueValidIndex, rowIndex, false);
        }
        Boolean realmGet$needsToBeReviewed = ((com_calvera_lib_formengine_model_form_FormFieldRecordObjectRealmProxyInterface) object).realmGet$needsToBeReviewed();
        if (realmGet$needsToBeReviewed != null) {
            Table.nativeSetBoolean(tableNativePtr, columnInfo.needsToBeReviewedIndex, rowIndex, realmGet$needsToBeReviewed, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.needsToBeReviewedIndex, rowIndex, false);
        }
        return rowIndex;
    }

    /**
     * Bulk form of insertOrUpdate, with the same skip rules as the bulk insert for cached objects
     * and for managed objects from the same path.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(FormFieldRecordObject.class);
        long tableNativePtr = table.getNativePtr();
        FormFieldRecordObjectColumnInfo columnInfo = (FormFieldRecordObjectColumnInfo) realm.getSchema().getColumnInfo(FormFieldRecordObject.class);
        long pkColumnIndex = columnInfo.idIndex;
        FormFieldRecordObject object = null;
        while (objects.hasNext()) {
            object = (FormFieldRecordObject) objects.next();
            // A source object that appears more than once is written only once per call.
            if(cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy
                 && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null
                 && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                cache.put(object, ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex());
                continue;
            }
            String primaryKeyValue = ((com_calvera_lib_formengine_model_form_FormFieldRecordObjectRealmProxyInterface) object).realmGet$id();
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
            String realmGet$value = ((com_calvera_lib_formengine_model_form_FormFieldRecordObjectRealmProxyInterface) object).realmGet$value();
            if (realmGet$value != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.valueIndex, rowIndex, realmGet$value, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.valueIndex, rowIndex, false);
            }
            String realmGet$fieldHash = ((com_calvera_lib_formengine_model_form_FormFieldRecordObjectRealmProxyInterface) object).realmGet$fieldHash();
            if (realmGet$fieldHash != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.fieldHashIndex, rowIndex, realmGet$fieldHash, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.fieldHashIndex, rowIndex, false);
            }

            FormRecordObject formRecordObj = ((com_calvera_lib_formengine_model_form_FormFieldRecordObjectRealmProxyInterface) object).realmGet$formRecord();
            if (formRecordObj != null) {
                Long cacheformRecord = cache.get(formRecordObj);
                if (cacheformRecord == null) {
                    cacheformRecord = com_calvera_lib_formengine_model_form_FormRecordObjectRealmProxy.insertOrUpdate(realm, formRecordObj, cache);
                }
                Table.nativeSetLink(tableNativePtr, columnInfo.formRecordIndex, rowIndex, cacheformRecord, false);
            } else {
                Table.nativeNullifyLink(tableNativePtr, columnInfo.formRecordIndex, rowIndex);
            }

            FormFieldObject formFieldObj = ((com_calvera_lib_formengine_model_form_FormFieldRecordObjectRealmProxyInterface) object).realmGet$formField();
            if (formFieldObj != null) {
                Long cacheformField = cache.get(formFieldObj);
                if (cacheformField == null) {
                    cacheformField = com_calvera_lib_formengine_model_form_FormFieldObjectRealmProxy.insertOrUpdate(realm, formFieldObj, cache);
                }
                Table.nativeSetLink(tableNativePtr, columnInfo.formFieldIndex, rowIndex, cacheformField, false);
            } else {
                Table.nativeNullifyLink(tableNativePtr, columnInfo.formFieldIndex, rowIndex);
            }
            Boolean realmGet$isValueValid = ((com_calvera_lib_formengine_model_form_FormFieldRecordObjectRealmProxyInterface) object).realmGet$isValueValid();
            if (realmGet$isValueValid != null) {
                Table.nativeSetBoolean(tableNativePtr, columnInfo.isValueValidIndex, rowIndex, realmGet$isValueValid, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.isValueValidIndex, rowIndex, false);
            }
            Boolean realmGet$needsToBeReviewed = ((com_calvera_lib_formengine_model_form_FormFieldRecordObjectRealmProxyInterface) object).realmGet$needsToBeReviewed();
            if (realmGet$needsToBeReviewed != null) {
                Table.nativeSetBoolean(tableNativePtr, columnInfo.needsToBeReviewedIndex, rowIndex, realmGet$needsToBeReviewed, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.needsToBeReviewedIndex, rowIndex, false);
            }
        }
    }

    /**
     * Builds an unmanaged copy of a managed object, following links up to maxDepth levels; links
     * beyond that become null. Example: with maxDepth 0 the scalar fields are copied, but
     * createDetachedCopy for formRecord gets depth 1, which is greater than 0, so the link is set
     * to null.
     */
    public static FormFieldRecordObject createDetachedCopy(FormFieldRecordObject realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        FormFieldRecordObject unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new FormFieldRecordObject();
            // Cached before the links are followed, so a cycle back to this object returns the
            // same unmanaged instance.
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reuse the cached object; refill it when it is now reached at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                return (FormFieldRecordObject) cachedObject.object;
            }
            // Example: an object first reached at depth 2 with maxDepth 2 got null links. Meeting
            // it again at depth 1 lowers minDepth to 1 and fills its fields again, so its links
            // are followed one level further.
            unmanagedObject = (FormFieldRecordObject) cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        ((com_calvera_lib_formengine_model_form_FormFieldRecordObjectRealmProxyInterface) unmanagedObject).realmSet$id(((com_calvera_lib_formengine_model_form_FormFieldRecordObjectRealmProxyInterface) realmObject).realmGet$id());
        ((com_calvera_lib_formengine_model_form_FormFieldRecordObjectRealmProxyInterface) unmanagedObject).realmSet$value(((com_calvera_lib_formengine_model_form_FormFieldRecordObjectRealmProxyInterface) realmObject).realmGet$value());
        ((com_calvera_lib_formengine_model_form_FormFieldRecordObjectRealmProxyInterface) unmanagedObject).realmSet$fieldHash(((com_calvera_lib_formengine_model_form_FormFieldRecordObjectRealmProxyInterface) realmObject).realmGet$fieldHash());

        ((com_calvera_lib_formengine_model_form_FormFieldRecordObjectRealmProxyInterface) unmanagedObject).realmSet$formRecord(com_calvera_lib_formengine_model_form_FormRecordObjectRealmProxy.createDetachedCopy(((com_calvera_lib_formengine_model_form_FormFieldRecordObjectRealmProxyInterface) realmObject).realmGet$formRecord(), currentDepth + 1, maxDepth, cache));
        ((com_calvera_lib_formengine_model_form_FormFieldRecordObjectRealmProxyInterface) unmanagedObject).realmSet$formField(com_calvera_lib_formengine_model_form_FormFieldObjectRealmProxy.createDetachedCopy(((com_calvera_lib_formengine_model_form_FormFieldRecordObjectRealmProxyInterface) realmObject).realmGet$formField(), currentDepth + 1, maxDepth, cache));
        ((com_calvera_lib_formengine_model_form_FormFieldRecordObjectRealmProxyInterface) unmanagedObject).realmSet$isValueValid(((com_calvera_lib_formengine_model_form_FormFieldRecordObjectRealmProxyInterface) realmObject).realmGet$isValueValid());
        ((com_calvera_lib_formengine_model_form_FormFieldRecordObjectRealmProxyInterface) unmanagedObject).realmSet$needsToBeReviewed(((com_calvera_lib_formengine_model_form_FormFieldRecordObjectRealmProxyInterface) realmObject).realmGet$needsToBeReviewed());
        // Every field was set through the model's own setters, so the result holds plain values,
        // and its links point to detached copies or null.
        return unmanagedObject;
    }

    /**
     * Overwrites the existing row with every field of newObject, nulls included, and returns the
     * proxy that copyOrUpdate already bound to that row. Linked objects are copied or updated with
     * update fixed to true.
     */
    public static FormFieldRecordObject update(Realm realm, FormFieldRecordObjectColumnInfo columnInfo, FormFieldRecordObject realmObject, FormFieldRecordObject newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        Table table = realm.getTable(FormFieldRecordObject.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndexValue, flags);
        builder.addString(columnInfo.idIndex, ((com_calvera_lib_formengine_model_form_FormFieldRecordObjectRealmProxyInterface) newObject).realmGet$id());
        builder.addString(columnInfo.valueIndex, ((com_calvera_lib_formengine_model_form_FormFieldRecordObjectRealmProxyInterface) newObject).realmGet$value());
        builder.addString(columnInfo.fieldHashIndex, ((com_calvera_lib_formengine_model_form_FormFieldRecordObjectRealmProxyInterface) newObject).realmGet$fieldHash());
        FormRecordObject formRecordObj = ((com_calvera_lib_formengine_model_form_FormFieldRecordObjectRealmProxyInterface) newObject).realmGet$formRecord();
        if (formRecordObj == null) {
            // A null link is sent to the builder explicitly so that an old link on the row is
            // cleared.
            builder.addNull(columnInfo.formRecordIndex);
        } else {
            FormRecordObject cachedformRecord = (FormRecordObject) cache.get(formRecordObj);
            if (cachedformRecord != null) {
                builder.addObject(columnInfo.formRecordIndex, cachedformRecord);
            } else {
                builder.addObject(columnInfo.formRecordIndex, com_calvera_lib_formengine_model_form_FormRecordObjectRealmProxy.copyOrUpdate(realm, (com_calvera_lib_formengine_model_form_FormRecordObjectRealmProxy.FormRecordObjectColumnInfo)realm.getSchema().getColumnInfo(FormRecordObject.class), formRecordObj, true, cache, flags));
            }
        }

        FormFieldObject formFieldObj = ((com_calvera_lib_formengine_model_form_FormFieldRecordObjectRealmProxyInterface) newObject).realmGet$formField();
        if (formFieldObj == null) {
            builder.addNull(columnInfo.formFieldIndex);
        } else {
            FormFieldObject cachedformField = (FormFieldObject) cache.get(formFieldObj);
            if (cachedformField != null) {
                builder.addObject(columnInfo.formFieldIndex, cachedformField);
            } else {
                builder.addObject(columnInfo.formFieldIndex, com_calvera_lib_formengine_model_form_FormFieldObjectRealmProxy.copyOrUpdate(realm, (com_calvera_lib_formengine_model_form_FormFieldObjectRealmProxy.FormFieldObjectColumnInfo)realm.getSchema().getColumnInfo(FormFieldObject.class), formFieldObj, true, cache, flags));
            }
        }
        builder.addBoolean(columnInfo.isValueValidIndex, ((com_calvera_lib_formengine_model_form_FormFieldRecordObjectRealmProxyInterface) newObject).realmGet$isValueValid());
        builder.addBoolean(columnInfo.needsToBeReviewedIndex, ((com_calvera_lib_formengine_model_form_FormFieldRecordObjectRealmProxyInterface) newObject).realmGet$needsToBeReviewed());
        // All the values collected above are applied to the existing object in this single call.
        builder.updateExistingObject();
        return realmObject;
    }

    @Override
    public String toString() {
        // A deleted object or a closed Realm gives a fixed text instead of reading the row.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = AppHelpers.newStringBuilderWithInitial("FormFieldRecordObject = proxy[", "{id:");
        AppHelpers.appendFourToBuilder(stringBuilder,realmGet$id() != null ? realmGet$id() : "null", "}", ",", "{value:");
        AppHelpers.appendFourToBuilder(stringBuilder,realmGet$value() != null ? realmGet$value() : "null", "}", ",", "{fieldHash:");
        AppHelpers.appendFourToBuilder(stringBuilder,realmGet$fieldHash() != null ? realmGet$fieldHash() : "null", "}", ",", "{formRecord:");
        // Links are printed only by type name, never by content, so cycles between linked objects
        // cannot make toString recurse.
        AppHelpers.appendFourToBuilder(stringBuilder,realmGet$formRecord() != null ? "FormRecordObject" : "null", "}", ",", "{formField:");
        AppHelpers.appendFourToBuilder(stringBuilder,realmGet$formField() != null ? "FormFieldObject" : "null", "}", ",", "{isValueValid:");
        AppHelpers.appendObjectAndStrings(stringBuilder,realmGet$isValueValid() != null ? realmGet$isValueValid() : "null", "}", ",", "{needsToBeReviewed:");
        // The last field is appended directly, followed by the closing brace and the bracket that
        // closes the proxy[ opened above.
        stringBuilder.append(realmGet$needsToBeReviewed() != null ? realmGet$needsToBeReviewed() : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    @Override
    @SuppressWarnings("NPathComplexity")
    public boolean equals(Object o) {
        // Identity is the row, not the field values: two proxies are equal when they share class,
        // realm path, table name and row index. An unmanaged FormFieldRecordObject never equals a
        // proxy, because getClass differs.
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        com_calvera_lib_formengine_model_form_FormFieldRecordObjectRealmProxy aformFieldRecordObject = (com_calvera_lib_formengine_model_form_FormFieldRecordObjectRealmProxy)o;

        String path = proxyState.getRealm$realm().getPath();
        String otherPath = aformFieldRecordObject.proxyState.getRealm$realm().getPath();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = AppHelpers.getTableName(proxyState);
        String otherTableName = AppHelpers.getTableName(aformFieldRecordObject.proxyState);
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        if (proxyState.getRow$realm().getIndex() != aformFieldRecordObject.proxyState.getRow$realm().getIndex()) return false;

        return true;
    }

    @Override
    public int hashCode() {
        // Combines the same three values that equals compares, so equal proxies hash alike.
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = AppHelpers.getTableName(proxyState);
        long rowIndex = proxyState.getRow$realm().getIndex();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit row index into an int. Example: row index 5 adds (int)(5 ^ 0) = 5, and
        // row index 2^32 adds (int)(2^32 ^ 1) = 1.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

}
