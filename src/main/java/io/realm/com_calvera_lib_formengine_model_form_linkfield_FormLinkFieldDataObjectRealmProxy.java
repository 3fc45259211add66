/*
 * Maps FormLinkFieldDataObject onto a Realm table row and keeps the two in step. Reads and writes
 * on a managed instance go through proxyState's row, at the column indices held in columnInfo.
 * Static methods move data in: copy, copyOrUpdate and update build rows from unmanaged objects,
 * insert and insertOrUpdate write rows directly through native table calls, and the JSON methods
 * import objects. createDetachedCopy moves data back out to plain objects. A proxy is only built
 * after BaseRealm.objectContext is set for the current thread, and that context is cleared
 * afterward. The "form" link is handed to the FormObject proxy's matching method with the same
 * cache map, and "records" is a computed backlink over FormLinkFieldRecordObject.data.
 */
package io.realm;

import app.realm.proxy.AppHelpers;

import android.annotation.TargetApi;
import android.os.Build;
import android.util.JsonReader;
import android.util.JsonToken;

import com.calvera.lib.formengine.model.form.FormObject;
import com.calvera.lib.formengine.model.form.linkfield.FormLinkFieldDataObject;
import com.calvera.lib.formengine.model.form.linkfield.FormLinkFieldRecordObject;

import io.realm.internal.ColumnInfo;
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
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Extends the model class so a managed instance can be used wherever a FormLinkFieldDataObject is
 * expected, while every accessor below reads or writes the bound row instead of Java fields.
 */
public class com_calvera_lib_formengine_model_form_linkfield_FormLinkFieldDataObjectRealmProxy
        extends FormLinkFieldDataObject implements RealmObjectProxy,
        com_calvera_lib_formengine_model_form_linkfield_FormLinkFieldDataObjectRealmProxyInterface {

    /**
     * Built once when the class loads and returned unchanged by getExpectedObjectSchemaInfo, so
     * every caller sees the same schema description.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();
    /**
     * Filled by realm$injectObjectContext from the thread's object context; every getter and
     * setter looks up its column index here.
     */
    private FormLinkFieldDataObjectColumnInfo columnInfo;
    /**
     * Holds the Realm, row, default-value flag and excluded fields for this instance; null until
     * realm$injectObjectContext runs.
     */
    private ProxyState<FormLinkFieldDataObject> proxyState;
    /**
     * Created on the first call to realmGet$records and then reused, so repeated calls return the
     * same results object.
     */
    private RealmResults<FormLinkFieldRecordObject> recordsBacklinks;

    public com_calvera_lib_formengine_model_form_linkfield_FormLinkFieldDataObjectRealmProxy() {
        // Needs proxyState to be set already, as realm$injectObjectContext does from the thread's
        // object context; the callers in this class set that context before construction and clear
        // it afterward.
        proxyState.setConstructionFinished();
    }

    /**
     * Creates a new row from an unmanaged object and returns its proxy. The cache maps source
     * objects to proxies already made in this pass, so an object reached twice in one graph gets
     * only one row.
     */
    public static FormLinkFieldDataObject copy(Realm realm, FormLinkFieldDataObjectColumnInfo columnInfo, FormLinkFieldDataObject newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        RealmObjectProxy realmObjectProxy = cache.get(newObject);
        if (realmObjectProxy != null) {
            return (FormLinkFieldDataObject) realmObjectProxy;
        } else {
            Table table = realm.getTable(FormLinkFieldDataObject.class);
            // The builder is sized by maxColumnIndexValue so every column index of this table
            // fits; the scalar columns are gathered first and written in one step by
            // createNewObject.
            OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndexValue, flags);
            builder.addString(columnInfo.idIndex, newObject.realmGet$id());
            builder.addString(columnInfo.serverIdIndex, newObject.realmGet$serverId());
            builder.addString(columnInfo.serverHashIndex, newObject.realmGet$serverHash());
            builder.addString(columnInfo.dataRefIndex, newObject.realmGet$dataRef());
            builder.addString(columnInfo.metadataRefIndex, newObject.realmGet$metadataRef());

            // The link column is not in the builder; it is set through the new proxy afterward,
            // because the linked FormObject may itself need copying first.
            com_calvera_lib_formengine_model_form_linkfield_FormLinkFieldDataObjectRealmProxy realmObjectTarget = newProxyInstance(realm, builder.createNewObject());
            // Registered before the form link is followed, so a FormObject graph that leads back
            // to this same source object finds the new proxy here instead of copying again without
            // end.
            cache.put(newObject, realmObjectTarget);
            FormObject formObj = newObject.realmGet$form();
            if (formObj == null) {
                realmObjectTarget.realmSet$form(null);
            } else {
                // A FormObject already copied earlier in this pass is linked as it is rather than
                // copied a second time.
                FormObject formCopyFormRealm = (FormObject) cache.get(formObj);
                if (formCopyFormRealm != null) {
                    realmObjectTarget.realmSet$form(formCopyFormRealm);
                } else {
                    com_calvera_lib_formengine_model_form_FormObjectRealmProxy.FormObjectColumnInfo formObjectColumnInfo = (com_calvera_lib_formengine_model_form_FormObjectRealmProxy.FormObjectColumnInfo) realm.getSchema().getColumnInfo(FormObject.class);
                    // Copies the linked FormObject with the same update flag and cache, so a
                    // nested object with a known key is updated when update is true.
                    realmObjectTarget.realmSet$form(com_calvera_lib_formengine_model_form_FormObjectRealmProxy.copyOrUpdate(realm, formObjectColumnInfo, formObj, update, cache, flags));
                }
            }
            return realmObjectTarget;
        }
    }

    /**
     * Entry point for bringing an object into this Realm. A managed object on another thread
     * throws; a managed object from the same file is returned unchanged; an object already in the
     * cache returns its proxy. Otherwise, with update true, a row with the same id is updated, and
     * in every other case a new row is copied.
     */
    public static FormLinkFieldDataObject copyOrUpdate(Realm realm, FormLinkFieldDataObjectColumnInfo columnInfo, FormLinkFieldDataObject object, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy realmObjectProxy = (RealmObjectProxy) object;
            if (realmObjectProxy.realmGet$proxyState().getRealm$realm() != null) {
                BaseRealm otherRealm = realmObjectProxy.realmGet$proxyState().getRealm$realm();
                // Objects from a Realm on a different thread cannot be read from here, so the copy
                // is refused before any field is touched.
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other" + " threads cannot be copied into this Realm instance.");
                }
                // A managed object from a Realm with a different file path on the same thread is
                // not returned here; it falls through and is copied like an unmanaged one.
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        // The per-thread context that the proxy constructor reads through
        // realm$injectObjectContext.
        BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        RealmObjectProxy realmObjectProxy = cache.get(object);
        if (realmObjectProxy != null) {
            return (FormLinkFieldDataObject) realmObjectProxy;
        }

        com_calvera_lib_formengine_model_form_linkfield_FormLinkFieldDataObjectRealmProxy realmObjectCopy = null;
        boolean canUpdate = update;
        // Only with update true is an existing row looked for; without it a row is always created,
        // and a clash on the primary key is left to the builder.
        if (canUpdate) {
            Table table = realm.getTable(FormLinkFieldDataObject.class);
            long pkColumnIndex = columnInfo.idIndex;
            String value = ((com_calvera_lib_formengine_model_form_linkfield_FormLinkFieldDataObjectRealmProxyInterface) object).realmGet$id();
            long rowIndex = Table.NO_MATCH;
            // id is a nullable primary key, so a null id is searched with findFirstNull and can
            // match one row whose key is null.
            if (value == null) {
                rowIndex = table.findFirstNull(pkColumnIndex);
            } else {
                rowIndex = table.findFirstString(pkColumnIndex, value);
            }
            // No row carries this key, so the object is copied instead, and a fresh row is created
            // by copy.
            if (rowIndex == Table.NO_MATCH) {
                canUpdate = false;
            } else {
                try {
                    // The row and column info are placed in the thread context so the constructor
                    // on the next line binds to that row; acceptDefaultValue is false.
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), columnInfo, false, Collections.<String>emptyList());
                    realmObjectCopy = new com_calvera_lib_formengine_model_form_linkfield_FormLinkFieldDataObjectRealmProxy();
                    // Cached before update runs so that links followed during the update that lead
                    // back to this object reuse this proxy.
                    cache.put(object, realmObjectCopy);
                } finally {
                    // Cleared in finally so that a later proxy built on this thread does not pick
                    // up this row, even if construction throws.
                    objectContext.clear();
                }
            }
        }

        // For example, with update true and a row whose id is "a1" already present, the object
        // with id "a1" updates that row; with "a1" absent, or update false, copy makes a new row.
        return (canUpdate) ? update(realm, columnInfo, realmObjectCopy, object, cache, flags) : copy(realm, columnInfo, object, update, cache, flags);

    }

    public static FormLinkFieldDataObjectColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new FormLinkFieldDataObjectColumnInfo(schemaInfo);
    }

    /**
     * Builds an unmanaged copy that goes at most maxDepth links deep; returns null past that depth
     * or for a null input. With maxDepth 1, this object is copied at depth 0 and its form at depth
     * 1, while the form's own links at depth 2 come back null.
     */
    public static FormLinkFieldDataObject createDetachedCopy(FormLinkFieldDataObject realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        FormLinkFieldDataObject unmanagedObject;
        // First visit: the empty copy is cached before the fields are filled, so a cycle back to
        // this object returns the same copy.
        if (cachedObject == null) {
            unmanagedObject = new FormLinkFieldDataObject();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Seen before at the same or a shallower depth: the cached copy already reaches at
            // least as deep, so it is returned as is.
            if (currentDepth >= cachedObject.minDepth) {
                return (FormLinkFieldDataObject) cachedObject.object;
            }
            // Seen before only at a deeper level; the cached copy is filled again from this
            // shallower depth so its links can reach further, and minDepth records the new depth.
            unmanagedObject = (FormLinkFieldDataObject) cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        unmanagedObject.realmSet$id(realmObject.realmGet$id());
        unmanagedObject.realmSet$serverId(realmObject.realmGet$serverId());
        unmanagedObject.realmSet$serverHash(realmObject.realmGet$serverHash());
        // The only link is copied one level deeper, which is where the maxDepth limit cuts in.
        unmanagedObject.realmSet$form(com_calvera_lib_formengine_model_form_FormObjectRealmProxy.createDetachedCopy(realmObject.realmGet$form(), currentDepth + 1, maxDepth, cache));
        unmanagedObject.realmSet$dataRef(realmObject.realmGet$dataRef());
        unmanagedObject.realmSet$metadataRef(realmObject.realmGet$metadataRef());

        return unmanagedObject;
    }

    /**
     * Describes the table the code expects: six persisted properties and one computed property,
     * matching the two counts given to the builder.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("FormLinkFieldDataObject", 6, 1);
        // id is the primary key, is indexed and is not required, so null is a valid key value for
        // at most one row.
        builder.addPersistedProperty("id", RealmFieldType.STRING, Property.PRIMARY_KEY, Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty("serverId", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty("serverHash", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedLinkProperty("form", RealmFieldType.OBJECT, "FormObject");
        builder.addPersistedProperty("dataRef", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty("metadataRef", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        // "records" has no column of its own; it is derived from the rows of
        // FormLinkFieldRecordObject whose "data" link points at this object.
        builder.addComputedLinkProperty("records", "FormLinkFieldRecordObject", "data");

        return builder.build();
    }

    /**
     * Creates or updates a managed object from a JSONObject. Keys that are present are written,
     * with a JSON null writing null; keys that are absent leave the current value alone. For a new
     * object, an "id" key is required.
     */
    public static FormLinkFieldDataObject createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update) throws JSONException {
        FormLinkFieldDataObject obj = null;
        boolean realmSchemaUpdate = update;
        if (realmSchemaUpdate) {
            Table table = realm.getTable(FormLinkFieldDataObject.class);
            FormLinkFieldDataObjectColumnInfo columnInfo = (FormLinkFieldDataObjectColumnInfo) realm.getSchema().getColumnInfo(FormLinkFieldDataObject.class);
            long pkColumnIndex = columnInfo.idIndex;
            long rowIndex = Table.NO_MATCH;
            // JSONObject.isNull is also true when "id" is missing, so with update a missing id can
            // match the row whose key is null.
            if (json.isNull("id")) {
                rowIndex = table.findFirstNull(pkColumnIndex);
            } else {
                rowIndex = table.findFirstString(pkColumnIndex, json.getString("id"));
            }
            if (rowIndex != Table.NO_MATCH) {
                final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
                try {
                    // The found row is bound to the new proxy through the thread context, which is
                    // cleared in finally whether or not construction succeeds.
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(FormLinkFieldDataObject.class), false, Collections.<String>emptyList());
                    obj = new com_calvera_lib_formengine_model_form_linkfield_FormLinkFieldDataObjectRealmProxy();
                } finally {
                    objectContext.clear();
                }
            }
        }
        if (obj == null) {
            // Lists the link fields present in the JSON for createObjectInternal; "form" is the
            // only link of this type, hence the capacity of 1.
            final List<String> links = new ArrayList<>(1);
            if (json.has("form")) {
                links.add("form");
            }
            // The primary key is needed to create a row, so an object with no "id" key at all is
            // rejected here; a JSON null id creates a row with a null key.
            if (json.has("id")) {
                if (json.isNull("id")) {
                    obj = (com_calvera_lib_formengine_model_form_linkfield_FormLinkFieldDataObjectRealmProxy) realm.createObjectInternal(FormLinkFieldDataObject.class, null, true, links);
                } else {
                    obj = (com_calvera_lib_formengine_model_form_linkfield_FormLinkFieldDataObjectRealmProxy) realm.createObjectInternal(FormLinkFieldDataObject.class, json.getString("id"), true, links);
                }
            } else {
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'id'.");
            }
        }
        // Each field follows the same pattern: only keys present in the JSON are touched, and for
        // an existing row an absent key keeps its stored value.
        if (json.has("serverId")) {
            if (json.isNull("serverId")) {
                ((com_calvera_lib_formengine_model_form_linkfield_FormLinkFieldDataObjectRealmProxyInterface) obj).realmSet$serverId(null);
            } else {
                ((com_calvera_lib_formengine_model_form_linkfield_FormLinkFieldDataObjectRealmProxyInterface) obj).realmSet$serverId((String) json.getString("serverId"));
            }
        }
        if (json.has("serverHash")) {
            if (json.isNull("serverHash")) {
                ((com_calvera_lib_formengine_model_form_linkfield_FormLinkFieldDataObjectRealmProxyInterface) obj).realmSet$serverHash(null);
            } else {
                ((com_calvera_lib_formengine_model_form_linkfield_FormLinkFieldDataObjectRealmProxyInterface) obj).realmSet$serverHash((String) json.getString("serverHash"));
            }
        }
        if (json.has("form")) {
            if (json.isNull("form")) {
                ((com_calvera_lib_formengine_model_form_linkfield_FormLinkFieldDataObjectRealmProxyInterface) obj).realmSet$form(null);
            } else {
                // The nested JSON object is created or updated by the FormObject proxy with the
                // same update flag before it is linked here.
                FormObject formObj = com_calvera_lib_formengine_model_form_FormObjectRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("form"), update);
                ((com_calvera_lib_formengine_model_form_linkfield_FormLinkFieldDataObjectRealmProxyInterface) obj).realmSet$form(formObj);
            }
        }
        if (json.has("dataRef")) {
            if (json.isNull("dataRef")) {
                ((com_calvera_lib_formengine_model_form_linkfield_FormLinkFieldDataObjectRealmProxyInterface) obj).realmSet$dataRef(null);
            } else {
                ((com_calvera_lib_formengine_model_form_linkfield_FormLinkFieldDataObjectRealmProxyInterface) obj).realmSet$dataRef((String) json.getString("dataRef"));
            }
        }
        if (json.has("metadataRef")) {
            if (json.isNull("metadataRef")) {
                ((com_calvera_lib_formengine_model_form_linkfield_FormLinkFieldDataObjectRealmProxyInterface) obj).realmSet$metadataRef(null);
            } else {
                ((com_calvera_lib_formengine_model_form_linkfield_FormLinkFieldDataObjectRealmProxyInterface) obj).realmSet$metadataRef((String) json.getString("metadataRef"));
            }
        }
        return obj;
    }

    /**
     * Reads one JSON object from the stream into an unmanaged object, then copies it into the
     * Realm. Unknown names are skipped, a null value sets the field to null, and the "id" name
     * must appear, though its value may be null.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public static FormLinkFieldDataObject createUsingJsonStream(Realm realm, JsonReader reader) throws IOException {
        FormLinkFieldDataObject obj = new FormLinkFieldDataObject();
        boolean jsonHasPrimaryKey = false;
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("id")) {
                // peek is checked first because nextString cannot read a NULL token; skipValue
                // consumes the null so the reader moves on to the next name.
                if (reader.peek() != JsonToken.NULL) {
                    ((com_calvera_lib_formengine_model_form_linkfield_FormLinkFieldDataObjectRealmProxyInterface) obj).realmSet$id((String) reader.nextString());
                } else {
                    reader.skipValue();
                    ((com_calvera_lib_formengine_model_form_linkfield_FormLinkFieldDataObjectRealmProxyInterface) obj).realmSet$id(null);
                }
                jsonHasPrimaryKey = true;
            } else if (name.equals("serverId")) {
                if (reader.peek() != JsonToken.NULL) {
                    ((com_calvera_lib_formengine_model_form_linkfield_FormLinkFieldDataObjectRealmProxyInterface) obj).realmSet$serverId((String) reader.nextString());
                } else {
                    reader.skipValue();
                    ((com_calvera_lib_formengine_model_form_linkfield_FormLinkFieldDataObjectRealmProxyInterface) obj).realmSet$serverId(null);
                }
            } else if (name.equals("serverHash")) {
                if (reader.peek() != JsonToken.NULL) {
                    ((com_calvera_lib_formengine_model_form_linkfield_FormLinkFieldDataObjectRealmProxyInterface) obj).realmSet$serverHash((String) reader.nextString());
                } else {
                    reader.skipValue();
                    ((com_calvera_lib_formengine_model_form_linkfield_FormLinkFieldDataObjectRealmProxyInterface) obj).realmSet$serverHash(null);
                }
            } else if (name.equals("form")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((com_calvera_lib_formengine_model_form_linkfield_FormLinkFieldDataObjectRealmProxyInterface) obj).realmSet$form(null);
                } else {
                    // The FormObject proxy reads the whole nested object from the same reader,
                    // leaving it at the next name of this object.
                    FormObject formObj = com_calvera_lib_formengine_model_form_FormObjectRealmProxy.createUsingJsonStream(realm, reader);
                    ((com_calvera_lib_formengine_model_form_linkfield_FormLinkFieldDataObjectRealmProxyInterface) obj).realmSet$form(formObj);
                }
            } else if (name.equals("dataRef")) {
                if (reader.peek() != JsonToken.NULL) {
                    ((com_calvera_lib_formengine_model_form_linkfield_FormLinkFieldDataObjectRealmProxyInterface) obj).realmSet$dataRef((String) reader.nextString());
                } else {
                    reader.skipValue();
                    ((com_calvera_lib_formengine_model_form_linkfield_FormLinkFieldDataObjectRealmProxyInterface) obj).realmSet$dataRef(null);
                }
            } else if (name.equals("metadataRef")) {
                if (reader.peek() != JsonToken.NULL) {
                    ((com_calvera_lib_formengine_model_form_linkfield_FormLinkFieldDataObjectRealmProxyInterface) obj).realmSet$metadataRef((String) reader.nextString());
                } else {
                    reader.skipValue();
                    ((com_calvera_lib_formengine_model_form_linkfield_FormLinkFieldDataObjectRealmProxyInterface) obj).realmSet$metadataRef(null);
                }
            } else {
                // Names not in the schema, such as "records", are consumed and ignored so the rest
                // of the object can still be read.
                reader.skipValue();
            }
        }
        reader.endObject();
        // The check runs only after endObject, so the whole object has been consumed from the
        // stream before the exception is thrown.
        if (!jsonHasPrimaryKey) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'id'.");
        }
        // The unmanaged object, including any form read above, is copied in through copyToRealm,
        // which returns the managed proxy.
        return realm.copyToRealm(obj);
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Writes one object straight into the table without building proxies and returns its row
     * index. The cache maps each written object to its row, so shared FormObject links are
     * inserted once. An existing row with the same id makes this throw.
     */
    public static long insert(Realm realm, FormLinkFieldDataObject object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy realmProxyObject = (RealmObjectProxy) object;
            // An object already managed by a Realm at this path needs no write; its own row index
            // is returned.
            if (realmProxyObject.realmGet$proxyState().getRealm$realm() != null && AppHelpers.getRealmPath(realmProxyObject).equals(realm.getPath())) {
                return AppHelpers.getRowIndex(realmProxyObject);
            }
        }
        Table table = realm.getTable(FormLinkFieldDataObject.class);
        long tableNativePtr = table.getNativePtr();
        FormLinkFieldDataObjectColumnInfo columnInfo = (FormLinkFieldDataObjectColumnInfo) realm.getSchema().getColumnInfo(FormLinkFieldDataObject.class);
        long pkColumnIndex = columnInfo.idIndex;
        String primaryKeyValue = ((com_calvera_lib_formengine_model_form_linkfield_FormLinkFieldDataObjectRealmProxyInterface) object).realmGet$id();
        long rowIndex = Table.NO_MATCH;
        if (primaryKeyValue == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
        } else {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
        }
        if (rowIndex == Table.NO_MATCH) {
            // A new row is created with its key in place, so no later step has to set the id
            // column.
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
        } else {
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        // Cached before the form link is followed, so a path back to this object reuses this row.
        cache.put(object, rowIndex);
        String realmGet$serverId = ((com_calvera_lib_formengine_model_form_linkfield_FormLinkFieldDataObjectRealmProxyInterface) object).realmGet$serverId();
        // Null values are skipped here because the row was just created and its columns already
        // hold their defaults.
        if (realmGet$serverId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.serverIdIndex, rowIndex, realmGet$serverId, false);
        }
        String realmGet$serverHash = ((com_calvera_lib_formengine_model_form_linkfield_FormLinkFieldDataObjectRealmProxyInterface) object).realmGet$serverHash();
        if (realmGet$serverHash != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.serverHashIndex, rowIndex, realmGet$serverHash, false);
        }

        FormObject realmGet$formObj = ((com_calvera_lib_formengine_model_form_linkfield_FormLinkFieldDataObjectRealmProxyInterface) object).realmGet$form();
        if (realmGet$formObj != null) {
            // The row of a FormObject already inserted in this pass is reused; otherwise it is
            // inserted first, so its row index exists before the link is set.
            Long cacheformObj = (Long) cache.get(realmGet$formObj);
            if (cacheformObj == null) {
                cacheformObj = com_calvera_lib_formengine_model_form_FormObjectRealmProxy.insert(realm, realmGet$formObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.formIndex, rowIndex, cacheformObj, false);
        }

        String realmGet$dataRef = ((com_calvera_lib_formengine_model_form_linkfield_FormLinkFieldDataObjectRealmProxyInterface) object).realmGet$dataRef();
        if (realmGet$dataRef != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.dataRefIndex, rowIndex, realmGet$dataRef, false);
        }
        String realmGet$metadataRef = ((com_calvera_lib_formengine_model_form_linkfield_FormLinkFieldDataObjectRealmProxyInterface) object).realmGet$metadataRef();
        if (realmGet$metadataRef != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.metadataRefIndex, rowIndex, realmGet$metadataRef, false);
        }
        return rowIndex;
    }

    /**
     * Like insert, but a row with the same id is reused instead of throwing. Every column is
     * written, nulls included, so values left from the old row do not survive; the reused row
     * index is returned.
     */
    public static long insertOrUpdate(Realm realm, FormLinkFieldDataObject object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy realmProxyObject = (RealmObjectProxy) object;
            if (realmProxyObject.realmGet$proxyState().getRealm$realm() != null && AppHelpers.getRealmPath(realmProxyObject).equals(realm.getPath())) {
                return AppHelpers.getRowIndex(realmProxyObject);
            }
        }
        Table table = realm.getTable(FormLinkFieldDataObject.class);
        long tableNativePtr = table.getNativePtr();
        FormLinkFieldDataObjectColumnInfo columnInfo = (FormLinkFieldDataObjectColumnInfo) realm.getSchema().getColumnInfo(FormLinkFieldDataObject.class);
        long pkColumnIndex = columnInfo.idIndex;
        String primaryKeyValue = ((com_calvera_lib_formengine_model_form_linkfield_FormLinkFieldDataObjectRealmProxyInterface) object).realmGet$id();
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
        String realmGet$serverId = ((com_calvera_lib_formengine_model_form_linkfield_FormLinkFieldDataObjectRealmProxyInterface) object).realmGet$serverId();
        if (realmGet$serverId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.serverIdIndex, rowIndex, realmGet$serverId, false);
        } else {
            // An explicit null clears the value that a reused row may still hold.
            Table.nativeSetNull(tableNativePtr, columnInfo.serverIdIndex, rowIndex, false);
        }
        String realmGet$serverHash = ((com_calvera_lib_formengine_model_form_linkfield_FormLinkFieldDataObjectRealmProxyInterface) object).realmGet$serverHash();
        if (realmGet$serverHash != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.serverHashIndex, rowIndex, realmGet$serverHash, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.serverHashIndex, rowIndex, false);
        }
        FormObject realmGet$formObj = ((com_calvera_lib_formengine_model_form_linkfield_FormLinkFieldDataObjectRealmProxyInterface) object).realmGet$form();
        if (realmGet$formObj != null) {
            Long cacheformObj = (Long) cache.get(realmGet$formObj);
            if (cacheformObj == null) {
                cacheformObj = com_calvera_lib_formengine_model_form_FormObjectRealmProxy.insertOrUpdate(realm, realmGet$formObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.formIndex, rowIndex, cacheformObj, false);
        } else {
            // With no form on the source object, any link the reused row had is removed.
            Table.nativeNullifyLink(tableNativePtr, columnInfo.formIndex, rowIndex);
        }
        String realmGet$dataRef = ((com_calvera_lib_formengine_model_form_linkfield_FormLinkFieldDataObjectRealmProxyInterface) object).realmGet$dataRef();
        if (realmGet$dataRef != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.dataRefIndex, rowIndex, realmGet$dataRef, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.dataRefIndex, rowIndex, false);
        }
        String realmGet$metadataRef = ((com_calvera_lib_formengine_model_form_linkfield_FormLinkFieldDataObjectRealmProxyInterface) object).realmGet$metadataRef();
        if (realmGet$metadataRef != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.metadataRefIndex, rowIndex, realmGet$metadataRef, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.metadataRefIndex, rowIndex, false);
        }
        return rowIndex;
    }

    /**
     * Binds a new proxy to the given row by setting the thread context, constructing the proxy,
     * and clearing the context again for the next caller.
     */
    private static com_calvera_lib_formengine_model_form_linkfield_FormLinkFieldDataObjectRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(FormLinkFieldDataObject.class), false, Collections.<String>emptyList());
        com_calvera_lib_formengine_model_form_linkfield_FormLinkFieldDataObjectRealmProxy obj = new com_calvera_lib_formengine_model_form_linkfield_FormLinkFieldDataObjectRealmProxy();
        objectContext.clear();
        return obj;
    }

    /**
     * Overwrites every column of an existing row from newObject, nulls included, and returns
     * realmObject, the proxy already bound to that row.
     */
    public static FormLinkFieldDataObject update(Realm realm, FormLinkFieldDataObjectColumnInfo columnInfo, FormLinkFieldDataObject realmObject, FormLinkFieldDataObject newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        Table table = realm.getTable(FormLinkFieldDataObject.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndexValue, flags);
        builder.addString(columnInfo.idIndex, newObject.realmGet$id());
        builder.addString(columnInfo.serverIdIndex, newObject.realmGet$serverId());
        builder.addString(columnInfo.serverHashIndex, newObject.realmGet$serverHash());
        FormObject realmGet$formObj = newObject.realmGet$form();
        if (realmGet$formObj == null) {
            // A null form on the new data clears the stored link rather than keeping the old one.
            builder.addNull(columnInfo.formIndex);
        } else {
            FormObject formCopyFormRealm = (FormObject) cache.get(realmGet$formObj);
            if (formCopyFormRealm != null) {
                builder.addObject(columnInfo.formIndex, formCopyFormRealm);
            } else {
                com_calvera_lib_formengine_model_form_FormObjectRealmProxy.FormObjectColumnInfo formObjectColumnInfo = (com_calvera_lib_formengine_model_form_FormObjectRealmProxy.FormObjectColumnInfo) realm.getSchema().getColumnInfo(FormObject.class);
                // The linked FormObject is always copied with update true here, whatever flag the
                // outer call got.
                builder.addObject(columnInfo.formIndex, com_calvera_lib_formengine_model_form_FormObjectRealmProxy.copyOrUpdate(realm, formObjectColumnInfo, realmGet$formObj, true, cache, flags));
            }
        }
        builder.addString(columnInfo.dataRefIndex, newObject.realmGet$dataRef());
        builder.addString(columnInfo.metadataRefIndex, newObject.realmGet$metadataRef());
        // The values gathered above are applied as an update of an existing object, not the
        // creation of a new one.
        builder.updateExistingObject();
        return realmObject;
    }

    /**
     * Two proxies are equal when they come from the same Realm file path, the same table and the
     * same row index; field values are not compared, so two proxies of one row are equal.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (other == null || getClass() != other.getClass()) return false;
        com_calvera_lib_formengine_model_form_linkfield_FormLinkFieldDataObjectRealmProxy otherObj = (com_calvera_lib_formengine_model_form_linkfield_FormLinkFieldDataObjectRealmProxy) other;
        String path = proxyState.getRealm$realm().getPath();
        String otherPath = otherObj.proxyState.getRealm$realm().getPath();
        // Both paths may be null; the check treats two nulls as a match and a single null as a
        // mismatch.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;
        String tableName = AppHelpers.getTableName(proxyState);
        String otherTableName = AppHelpers.getTableName(otherObj.proxyState);
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null)
            return false;
        return proxyState.getRow$realm().getIndex() == otherObj.proxyState.getRow$realm().getIndex();
    }

    /**
     * Uses the same three parts as equals, so equal proxies give equal hash codes.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = AppHelpers.getTableName(proxyState);
        long rowIndex = proxyState.getRow$realm().getIndex();
        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit row index into an int by XOR of its high and low halves; for example,
        // row index 5 gives 5, and 2^32 + 5 gives 1 XOR 5, which is 4.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;

    }

    /**
     * Fills proxyState and columnInfo from the thread context. It runs once: after proxyState is
     * set, later calls return at once, so a bound proxy cannot be moved to another row.
     */
    @Override
    public void realm$injectObjectContext() {
        if (proxyState != null) {
            return;
        }
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (FormLinkFieldDataObjectColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<FormLinkFieldDataObject>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    @Override
    public String realmGet$dataRef() {
        // Each getter checks that the Realm is still valid before reading, so reads go to the
        // current row value and not to a stale copy.
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.dataRefIndex);
    }

    @Override
    public FormObject realmGet$form() {
        proxyState.getRealm$realm().checkIfValid();
        // A null link returns null; otherwise the FormObject at the linked row index is fetched as
        // a managed object.
        if (proxyState.getRow$realm().isNullLink(columnInfo.formIndex)) {
            return null;
        }
        return proxyState.getRealm$realm().get(FormObject.class, proxyState.getRow$realm().getLink(columnInfo.formIndex), false, Collections.<String>emptyList());
    }

    @Override
    public String realmGet$id() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.idIndex);
    }

    @Override
    public String realmGet$metadataRef() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.metadataRefIndex);
    }

    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    @Override
    public RealmResults<FormLinkFieldRecordObject> realmGet$records() {
        proxyState.getRealm$realm().checkIfValid();
        // Backlinks need a real attached row, so this fails for a row that is no longer attached
        // instead of building results over it.
        proxyState.getRow$realm().checkIfAttached();
        // The backlink results are made once and then reused; they stay tied to this row.
        if (recordsBacklinks == null) {
            recordsBacklinks = RealmResults.createBacklinkResults(proxyState.getRealm$realm(), proxyState.getRow$realm(), FormLinkFieldRecordObject.class, "data");
        }
        return recordsBacklinks;
    }

    @Override
    public String realmGet$serverHash() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.serverHashIndex);
    }

    @Override
    public String realmGet$serverId() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.serverIdIndex);
    }

    @Override
    public void realmSet$dataRef(String value) {
        // During construction, from copy or JSON import, a write happens only when the context
        // allowed default values, and it is flagged as a default. After construction, each setter
        // validates the Realm and writes to the row.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.dataRefIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.dataRefIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.dataRefIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.dataRefIndex, value);
    }

    @Override
    public void realmSet$form(FormObject value) {
        // Same construction rules as the string setters, plus a skip when "form" is among the
        // excluded fields of this proxy.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("form")) {
                return;
            }
            // An unmanaged FormObject is first copied into this Realm, so there is a row for the
            // link to point at.
            if (value != null && !RealmObject.isManaged(value)) {
                value = ((Realm) proxyState.getRealm$realm()).copyToRealm(value);
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.nullifyLink(columnInfo.formIndex);
            } else {
                // The value must belong to this Realm and be valid before its row index is used
                // for the link.
                proxyState.checkValidObject(value);
                row.getTable().setLink(columnInfo.formIndex, row.getIndex(),
                        AppHelpers.getRowIndex((RealmObjectProxy) value),
                        true);
            }
            return;
        }
        // Outside construction a null value removes the link; a non-null value is checked and then
        // linked through AppHelpers.setLink.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().nullifyLink(columnInfo.formIndex);
            return;
        }
        proxyState.checkValidObject(value);
        Row row = proxyState.getRow$realm();
        long formIndex = columnInfo.formIndex;
        AppHelpers.setLink((RealmObjectProxy) value, row, formIndex);
    }

    @Override
    public void realmSet$id(String value) {
        if (proxyState.isUnderConstruction()) {
            return;
        } else {
            throw AppHelpers.checkValidAndCreateException(proxyState, "Primary key field 'id' cannot be changed after object was created.");
        }
    }

    @Override
    public void realmSet$metadataRef(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.metadataRefIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.metadataRefIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.metadataRefIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.metadataRefIndex, value);
    }

    @Override
    public void realmSet$serverHash(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.serverHashIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.serverHashIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.serverHashIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.serverHashIndex, value);
    }

    @Override
    public void realmSet$serverId(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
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
     * Returns "Invalid object" for a deleted or closed object; otherwise lists each field, with
     * null values shown as "null".
     */
    @Override
    public String toString() {
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = AppHelpers.newStringBuilderWithInitial("FormLinkFieldDataObject = proxy[", "{id:");
        AppHelpers.appendParts(stringBuilder, realmGet$id() != null ? realmGet$id() : "null", "}", ",", "{serverId:");
        AppHelpers.appendParts(stringBuilder, realmGet$serverId() != null ? realmGet$serverId() : "null", "}", ",", "{serverHash:");
        AppHelpers.appendParts(stringBuilder, realmGet$serverHash() != null ? realmGet$serverHash() : "null", "}", ",", "{form:");
        // The form appears only as the text "FormObject", so printing this object never prints its
        // linked object or follows that link further.
        AppHelpers.appendParts(stringBuilder, realmGet$form() != null ? "FormObject" : "null", "}", ",", "{dataRef:");
        AppHelpers.appendParts(stringBuilder, realmGet$dataRef() != null ? realmGet$dataRef() : "null", "}", ",", "{metadataRef:");
        return AppHelpers.appendPartsAndBuild(stringBuilder, realmGet$metadataRef() != null ? realmGet$metadataRef() : "null", "}", "]");
    }

    /**
     * Bulk form of insert, applying the same rules to each element of the iterator. Elements
     * already in the cache are skipped; elements managed by this Realm are cached with their row
     * index and not written. A duplicate id throws and stops the loop.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(FormLinkFieldDataObject.class);
        long tableNativePtr = table.getNativePtr();
        FormLinkFieldDataObjectColumnInfo columnInfo = (FormLinkFieldDataObjectColumnInfo) realm.getSchema().getColumnInfo(FormLinkFieldDataObject.class);
        long pkColumnIndex = columnInfo.idIndex;
        com_calvera_lib_formengine_model_form_linkfield_FormLinkFieldDataObjectRealmProxyInterface object = null;
        while (objects.hasNext()) {
            object = (FormLinkFieldDataObject) objects.next();
            if (cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy) {
                RealmObjectProxy realmProxyObject = (RealmObjectProxy) object;
                if (realmProxyObject.realmGet$proxyState().getRealm$realm() != null && AppHelpers.getRealmPath(realmProxyObject).equals(realm.getPath())) {
                    // The managed object's current row index is cached so later links to it within
                    // this pass resolve without writing.
                    cache.put((RealmModel) object, realmProxyObject.realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
            }
            String primaryKeyValue = object.realmGet$id();
            long rowIndex = Table.NO_MATCH;
            if (primaryKeyValue == null) {
                rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
            } else {
                rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
            }
            if (rowIndex == Table.NO_MATCH) {
                rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
            } else {
                // A key already present, even one written earlier in this same loop, throws, so
                // two elements sharing one id cannot both be inserted.
                Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
            }
            cache.put((RealmModel) object, rowIndex);
            String realmGet$serverId = object.realmGet$serverId();
            if (realmGet$serverId != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.serverIdIndex, rowIndex, realmGet$serverId, false);
            }
            String realmGet$serverHash = object.realmGet$serverHash();
            if (realmGet$serverHash != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.serverHashIndex, rowIndex, realmGet$serverHash, false);
            }

            FormObject realmGet$formObj = object.realmGet$form();
            if (realmGet$formObj != null) {
                Long cacheformObj = (Long) cache.get(realmGet$formObj);
                if (cacheformObj == null) {
                    // A form not yet in the cache is inserted first so its row index can be
                    // linked.
                    cacheformObj = com_calvera_lib_formengine_model_form_FormObjectRealmProxy.insert(realm, realmGet$formObj, cache);
                }
                table.setLink(columnInfo.formIndex, rowIndex, cacheformObj, false);
            }

            String realmGet$dataRef = object.realmGet$dataRef();
            if (realmGet$dataRef != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.dataRefIndex, rowIndex, realmGet$dataRef, false);
            }
            String realmGet$metadataRef = object.realmGet$metadataRef();
            if (realmGet$metadataRef != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.metadataRefIndex, rowIndex, realmGet$metadataRef, false);
            }
        }
    }

    /**
     * Bulk form of insertOrUpdate: each element reuses or creates its row by id, and every column
     * is written, with nulls clearing old values, so an element whose id repeats overwrites that
     * row again.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(FormLinkFieldDataObject.class);
        long tableNativePtr = table.getNativePtr();
        FormLinkFieldDataObjectColumnInfo columnInfo = (FormLinkFieldDataObjectColumnInfo) realm.getSchema().getColumnInfo(FormLinkFieldDataObject.class);
        long pkColumnIndex = columnInfo.idIndex;
        com_calvera_lib_formengine_model_form_linkfield_FormLinkFieldDataObjectRealmProxyInterface object = null;
        while (objects.hasNext()) {
            object = (FormLinkFieldDataObject) objects.next();
            if (cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy) {
                RealmObjectProxy realmProxyObject = (RealmObjectProxy) object;
                if (realmProxyObject.realmGet$proxyState().getRealm$realm() != null && AppHelpers.getRealmPath(realmProxyObject).equals(realm.getPath())) {
                    cache.put((RealmModel) object, realmProxyObject.realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
            }
            String primaryKeyValue = object.realmGet$id();
            long rowIndex = Table.NO_MATCH;
            if (primaryKeyValue == null) {
                rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
            } else {
                rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
            }
            if (rowIndex == Table.NO_MATCH) {
                rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
            }
            cache.put((RealmModel) object, rowIndex);
            String realmGet$serverId = object.realmGet$serverId();
            if (realmGet$serverId != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.serverIdIndex, rowIndex, realmGet$serverId, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.serverIdIndex, rowIndex, false);
            }
            String realmGet$serverHash = object.realmGet$serverHash();
            if (realmGet$serverHash != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.serverHashIndex, rowIndex, realmGet$serverHash, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.serverHashIndex, rowIndex, false);
            }

            FormObject realmGet$formObj = object.realmGet$form();
            if (realmGet$formObj != null) {
                Long cacheformObj = cache.get(realmGet$formObj);
                if (cacheformObj == null) {
                    cacheformObj = com_calvera_lib_formengine_model_form_FormObjectRealmProxy.insertOrUpdate(realm, realmGet$formObj, cache);
                }
                Table.nativeSetLink(tableNativePtr, columnInfo.formIndex, rowIndex, cacheformObj, false);
            } else {
                // With no form, any link already on the reused row is removed.
                Table.nativeNullifyLink(tableNativePtr, columnInfo.formIndex, rowIndex);
            }
            String realmGet$dataRef = object.realmGet$dataRef();
            if (realmGet$dataRef != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.dataRefIndex, rowIndex, realmGet$dataRef, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.dataRefIndex, rowIndex, false);
            }
            String realmGet$metadataRef = object.realmGet$metadataRef();
            if (realmGet$metadataRef != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.metadataRefIndex, rowIndex, realmGet$metadataRef, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.metadataRefIndex, rowIndex, false);
            }
        }
    }

    /**
     * The plain model class name, matching the table name used in the schema and column info
     * below.
     */
    public static String getSimpleClassName() {
        return "FormLinkFieldDataObject";
    }

    public static final class ClassNameHelper {
        public static final String INTERNAL_CLASS_NAME = "FormLinkFieldDataObject";
    }

    /**
     * Holds the column index of each persisted field of this table. The indices are read from the
     * live schema, so they follow the actual table layout and every accessor and writer uses them.
     */
    public static final class FormLinkFieldDataObjectColumnInfo extends ColumnInfo {
        public long idIndex;
        public long serverIdIndex;
        public long serverHashIndex;
        public long formIndex;
        public long dataRefIndex;
        public long metadataRefIndex;
        /**
         * The highest column index in the table; OsObjectBuilder uses it to size its column
         * storage.
         */
        public long maxColumnIndexValue;

        public FormLinkFieldDataObjectColumnInfo(OsSchemaInfo schemaInfo) {
            // Room for the six persisted columns; the backlink is added separately below.
            super(6);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo
                    .getObjectSchemaInfo("FormLinkFieldDataObject");
            this.idIndex = addColumnDetails("id", "id", objectSchemaInfo);
            this.serverIdIndex = addColumnDetails("serverId", "serverId", objectSchemaInfo);
            this.serverHashIndex = addColumnDetails("serverHash", "serverHash", objectSchemaInfo);
            this.formIndex = addColumnDetails("form", "form", objectSchemaInfo);
            this.dataRefIndex = addColumnDetails("dataRef", "dataRef", objectSchemaInfo);
            this.metadataRefIndex = addColumnDetails("metadataRef", "metadataRef", objectSchemaInfo);
            // Registers "records" as the backlink from FormLinkFieldRecordObject.data, matching
            // the computed property in the expected schema.
            addBacklinkDetails(schemaInfo, "records", "FormLinkFieldRecordObject", "data");
            this.maxColumnIndexValue = objectSchemaInfo.getMaxColumnIndex();
        }

        /**
         * Makes a copy with the requested mutability; the two-argument constructor below fills it
         * through copy.
         */
        @Override
        public final ColumnInfo copy(boolean immutable) {
            return new FormLinkFieldDataObjectColumnInfo(this, immutable);
        }

        /**
         * Copies every index, maxColumnIndexValue included, so the copy matches the source column
         * for column.
         */
        @Override
        public final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final FormLinkFieldDataObjectColumnInfo src = (FormLinkFieldDataObjectColumnInfo) rawSrc;
            final FormLinkFieldDataObjectColumnInfo dst = (FormLinkFieldDataObjectColumnInfo) rawDst;
            dst.idIndex = src.idIndex;
            dst.serverIdIndex = src.serverIdIndex;
            dst.serverHashIndex = src.serverHashIndex;
            dst.formIndex = src.formIndex;
            dst.dataRefIndex = src.dataRefIndex;
            dst.metadataRefIndex = src.metadataRefIndex;
            dst.maxColumnIndexValue = src.maxColumnIndexValue;
        }

        public FormLinkFieldDataObjectColumnInfo(ColumnInfo src, boolean immutable) {
            // The superclass constructor copies the shared column details first; copy then fills
            // in the typed index fields.
            super(src, immutable);
            copy(src, this);
        }
    }
}
