/*
 * Maps the FormLinkFieldRecordObject model onto one row of a Realm table and moves such objects
 * between plain Java form, JSON and the database. Instances are managed proxies whose getters and
 * setters read and write columns through proxyState and the column indexes in columnInfo. The
 * static methods copy unmanaged objects into Realm (copyOrUpdate picks copy or update), bulk-write
 * rows through native table pointers (insert, insertOrUpdate), import from a JSONObject or a
 * streaming JsonReader, and build detached copies. Recursive calls share one identity cache so an
 * object reached twice is written once and cycles end. Proxy construction needs the thread-local
 * objectContext to be filled just before and cleared just after.
 */
package io.realm;

import app.realm.proxy.AppHelpers;

import android.annotation.TargetApi;
import android.os.Build;
import android.util.JsonReader;
import android.util.JsonToken;

import com.calvera.lib.formengine.model.form.linkfield.FormLinkFieldDataObject;
import com.calvera.lib.formengine.model.form.linkfield.FormLinkFieldRecordObject;
import com.calvera.lib.formengine.model.form.linkfield.filter.FormLinkFieldFilterDependencyObject;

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
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Each instance is bound to one table row; the string primary key id is matched by value, and a
 * null id is also a usable key matching at most one row.
 */
public class com_calvera_lib_formengine_model_form_linkfield_FormLinkFieldRecordObjectRealmProxy extends FormLinkFieldRecordObject
        implements RealmObjectProxy, com_calvera_lib_formengine_model_form_linkfield_FormLinkFieldRecordObjectRealmProxyInterface {

    /**
     * Built once when the class loads and returned by getExpectedObjectSchemaInfo, so every caller
     * gets the same eight-property description.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Holds the column indexes that every getter and setter uses to address this row;
     * realm$injectObjectContext assigns it from the thread-local context.
     */
    private FormLinkFieldRecordObjectColumnInfo columnInfo;
    /**
     * Holds the Realm instance, the row, the accept-default flag and the excluded field names; it
     * stays null until realm$injectObjectContext fills it.
     */
    private ProxyState<FormLinkFieldRecordObject> proxyState;
    /**
     * Filled on the first realmGet$links call and reused afterwards, so repeated calls return the
     * same list instance over the row's link list.
     */
    private RealmList<FormLinkFieldFilterDependencyObject> linksRealmList;

    /**
     * proxyState must already be set when this runs; within this class only
     * realm$injectObjectContext assigns it, from the context that newProxyInstance and
     * copyOrUpdate fill just before construction. Once finished, setters write directly instead of
     * following the under-construction rules.
     */
    public com_calvera_lib_formengine_model_form_linkfield_FormLinkFieldRecordObjectRealmProxy() {
        proxyState.setConstructionFinished();
    }

    /**
     * Creates a new row from newObject and returns its proxy. Scalar columns, including the
     * primary key, go into one builder so the row is created with its key in place. The data link
     * and the links list are filled afterwards through the new proxy. A source object already in
     * the cache returns its earlier copy, so one object shared by several parents gets only one
     * row.
     */
    public static FormLinkFieldRecordObject copy(Realm realm, FormLinkFieldRecordObjectColumnInfo columnInfo, FormLinkFieldRecordObject newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        RealmObjectProxy realmObjectProxy = cache.get(newObject);
        if (realmObjectProxy != null) {
            return (FormLinkFieldRecordObject) realmObjectProxy;
        }

        Table table = realm.getTable(FormLinkFieldRecordObject.class);
        // The builder is sized by the highest column index, so it can address every column of this
        // table.
        OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndexValue, flags);

        builder.addString(columnInfo.idIndex, newObject.realmGet$id());
        builder.addInteger(columnInfo.serverIdIndex, newObject.realmGet$serverId());
        builder.addString(columnInfo.xmlInfoIndex, newObject.realmGet$xmlInfo());
        builder.addString(columnInfo.nameIndex, newObject.realmGet$name());
        builder.addString(columnInfo.codeIndex, newObject.realmGet$code());
        builder.addBoolean(columnInfo.deprecatedIndex, newObject.realmGet$deprecated());

        // The builder creates the row, and newProxyInstance wraps it in a proxy whose setters are
        // used for the link fields below.
        com_calvera_lib_formengine_model_form_linkfield_FormLinkFieldRecordObjectRealmProxy realmObjectCopy = newProxyInstance(realm, builder.createNewObject());
        // The copy is registered before the children are visited, so a child that points back to
        // newObject resolves to this copy and the recursion stops.
        cache.put(newObject, realmObjectCopy);

        FormLinkFieldDataObject dataObj = newObject.realmGet$data();
        if (dataObj == null) {
            realmObjectCopy.realmSet$data(null);
        } else {
            // A data object copied earlier in this same operation is linked as is. Otherwise it
            // goes through the data class's copyOrUpdate with the same update flag, so an existing
            // row with a matching key may be updated instead of duplicated.
            FormLinkFieldDataObject cachedobj = (FormLinkFieldDataObject) cache.get(dataObj);
            if (cachedobj != null) {
                realmObjectCopy.realmSet$data(cachedobj);
            } else {
                realmObjectCopy.realmSet$data(com_calvera_lib_formengine_model_form_linkfield_FormLinkFieldDataObjectRealmProxy.copyOrUpdate(realm, (com_calvera_lib_formengine_model_form_linkfield_FormLinkFieldDataObjectRealmProxy.FormLinkFieldDataObjectColumnInfo) realm.getSchema().getColumnInfo(FormLinkFieldDataObject.class), dataObj, update, cache, flags));
            }
        }

        RealmList<FormLinkFieldFilterDependencyObject> mylinkList = newObject.realmGet$links();
        // A null source list leaves the new row's list empty. A non-null list is rebuilt in source
        // order, with each element taken from the cache or copied recursively.
        if (mylinkList != null) {
            RealmList<FormLinkFieldFilterDependencyObject> mylinkListRealmList = realmObjectCopy.realmGet$links();
            mylinkListRealmList.clear();
            for (int i = 0; i < mylinkList.size(); i++) {
                FormLinkFieldFilterDependencyObject linklistItem = mylinkList.get(i);
                FormLinkFieldFilterDependencyObject cachelinklist = (FormLinkFieldFilterDependencyObject) cache.get(linklistItem);
                if (cachelinklist != null) {
                    mylinkListRealmList.add(cachelinklist);
                } else {
                    mylinkListRealmList.add(com_calvera_lib_formengine_model_form_linkfield_filter_FormLinkFieldFilterDependencyObjectRealmProxy.copyOrUpdate(realm, (com_calvera_lib_formengine_model_form_linkfield_filter_FormLinkFieldFilterDependencyObjectRealmProxy.FormLinkFieldFilterDependencyObjectColumnInfo) realm.getSchema().getColumnInfo(FormLinkFieldFilterDependencyObject.class), linklistItem, update, cache, flags));
                }
            }
        }

        return realmObjectCopy;
    }

    /**
     * Decides how to bring object into realm. A managed object from a Realm on another thread
     * throws. One already managed by a Realm with the same path is returned unchanged, with
     * nothing copied. An object already handled in this operation returns its cached proxy. With
     * update set, a row whose id equals object's id is overwritten by update; in every other case
     * copy creates a new row.
     */
    public static FormLinkFieldRecordObject copyOrUpdate(Realm realm, FormLinkFieldRecordObjectColumnInfo columnInfo, FormLinkFieldRecordObject object, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.realmGet$proxyState().getRealm$realm() != null) {
                BaseRealm otherRealm = proxy.realmGet$proxyState().getRealm$realm();
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                // Objects that live in another Realm file on the same thread fall through and are
                // copied like unmanaged ones.
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (FormLinkFieldRecordObject) cachedRealmObject;
        }

        com_calvera_lib_formengine_model_form_linkfield_FormLinkFieldRecordObjectRealmProxy realmObject = null;
        // Cleared when no row has the key, so an update request for a new id falls back to copy
        // and inserts it.
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.getTable(FormLinkFieldRecordObject.class);
            long pkColumnIndex = columnInfo.idIndex;
            String value = ((com_calvera_lib_formengine_model_form_linkfield_FormLinkFieldRecordObjectRealmProxyInterface) object).realmGet$id();
            long rowIndex = Table.NO_MATCH;
            // A null id is looked up with findFirstNull, so a stored row with a null key is found
            // and updated rather than duplicated.
            if (value == null) {
                rowIndex = table.findFirstNull(pkColumnIndex);
            } else {
                rowIndex = table.findFirstString(pkColumnIndex, value);
            }
            if (rowIndex != Table.NO_MATCH) {
                try {
                    // The proxy constructor reads this thread-local context. clear runs in finally
                    // so an exception cannot leave a stale row in the context for the next proxy
                    // built on this thread.
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), columnInfo, false, Collections.<String> emptyList());
                    realmObject = new com_calvera_lib_formengine_model_form_linkfield_FormLinkFieldRecordObjectRealmProxy();
                    // Cached before update runs, so children that refer back to object link to
                    // this existing row.
                    cache.put(object, realmObject);
                } finally {
                    objectContext.clear();
                }
            } else {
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
     * Resolves this class's column indexes from the given schema; the result is the ColumnInfo
     * that copy, update and the getters use.
     */
    public static FormLinkFieldRecordObjectColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new FormLinkFieldRecordObjectColumnInfo(schemaInfo);
    }

    /**
     * Builds an unmanaged copy of realmObject down to maxDepth levels of links. For maxDepth 0:
     * the scalars are copied, data comes back null because the nested call gets depth 1 > 0, and
     * links is set to null because currentDepth equals maxDepth. A null input, or a depth beyond
     * the limit, returns null.
     */
    public static FormLinkFieldRecordObject createDetachedCopy(FormLinkFieldRecordObject realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        // The cache records the shallowest depth at which each object was detached. A visit at the
        // same or a deeper depth reuses that copy. A shallower visit refills the same instance so
        // its children reach further. For example, an object first reached at depth 2 with
        // maxDepth 2 has null links; reached again at depth 1 it is refilled and its links are
        // copied.
        CacheData<RealmModel> cachedObject = (CacheData) cache.get(realmObject);
        FormLinkFieldRecordObject unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new FormLinkFieldRecordObject();
            cache.put(realmObject, new RealmObjectProxy.CacheData(currentDepth, unmanagedObject));
        } else {
            if (currentDepth >= cachedObject.minDepth) {
                return (FormLinkFieldRecordObject) cachedObject.object;
            }
            unmanagedObject = (FormLinkFieldRecordObject) cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }

        unmanagedObject.realmSet$id(realmObject.realmGet$id());
        unmanagedObject.realmSet$serverId(realmObject.realmGet$serverId());
        unmanagedObject.realmSet$xmlInfo(realmObject.realmGet$xmlInfo());
        unmanagedObject.realmSet$name(realmObject.realmGet$name());
        unmanagedObject.realmSet$code(realmObject.realmGet$code());

        // Children are detached one level deeper, and each child's own method checks the depth
        // against maxDepth.
        int nextDepth = currentDepth + 1;
        unmanagedObject.realmSet$data(com_calvera_lib_formengine_model_form_linkfield_FormLinkFieldDataObjectRealmProxy.createDetachedCopy(realmObject.realmGet$data(), nextDepth, maxDepth, cache));
        unmanagedObject.realmSet$deprecated(realmObject.realmGet$deprecated());
        // At the depth limit the list is left null instead of being walked.
        if (currentDepth == maxDepth) {
            unmanagedObject.realmSet$links(null);
        } else {
            RealmList<FormLinkFieldFilterDependencyObject> linksRealmList = realmObject.realmGet$links();
            RealmList<FormLinkFieldFilterDependencyObject> linksUnmanagedRealmList = new RealmList();
            unmanagedObject.realmSet$links(linksUnmanagedRealmList);
            int size = linksRealmList.size();
            for (int i = 0; i < size; i = i + 1) {
                linksUnmanagedRealmList.add(com_calvera_lib_formengine_model_form_linkfield_filter_FormLinkFieldFilterDependencyObjectRealmProxy.createDetachedCopy((FormLinkFieldFilterDependencyObject) linksRealmList.get(i), nextDepth, maxDepth, cache));
            }
        }
        return unmanagedObject;
    }

    /**
     * Describes the expected table: eight persisted properties and no computed ones. The boolean
     * arguments to addPersistedProperty are primary key, indexed and required, so id is an
     * indexed, nullable primary key, serverId, xmlInfo, name and code are nullable, and deprecated
     * is required (non-null).
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("FormLinkFieldRecordObject", 8, 0);
        RealmFieldType realmFieldType = RealmFieldType.STRING;
        builder.addPersistedProperty("id", realmFieldType, true, true, false);
        builder.addPersistedProperty("serverId", RealmFieldType.INTEGER, false, false, false);
        builder.addPersistedProperty("xmlInfo", realmFieldType, false, false, false);
        builder.addPersistedProperty("name", realmFieldType, false, false, false);
        builder.addPersistedProperty("code", realmFieldType, false, false, false);
        RealmFieldType realmFieldType2 = RealmFieldType.OBJECT;
        // data is a single link to FormLinkFieldDataObject rows, and links below is an ordered
        // list of links to FormLinkFieldFilterDependencyObject rows.
        builder.addPersistedLinkProperty("data", realmFieldType2, "FormLinkFieldDataObject");
        builder.addPersistedProperty("deprecated", RealmFieldType.BOOLEAN, false, false, true);
        builder.addPersistedLinkProperty("links", RealmFieldType.LIST, "FormLinkFieldFilterDependencyObject");
        return builder.build();
    }

    /**
     * Creates or updates a row from a JSON object. Only keys present in json are written; absent
     * keys keep the existing row's values or the new row's defaults. data and links are put in
     * excludeFields when present, so row creation skips their default values and the JSON values
     * set below are the ones kept. Nested objects go through their own class's JSON method with
     * the same update flag.
     */
    public static FormLinkFieldRecordObject createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update) throws JSONException {
        ArrayList<String> excludeFields = new ArrayList(2);
        if (json.has("data")) {
            excludeFields.add("data");
        }
        if (json.has("links")) {
            excludeFields.add("links");
        }
        com_calvera_lib_formengine_model_form_linkfield_FormLinkFieldRecordObjectRealmProxy obj = null;
        if (update) {
            Table table = realm.getTable(FormLinkFieldRecordObject.class);
            long pkColumnIndex = ((FormLinkFieldRecordObjectColumnInfo) realm.getSchema().getColumnInfo(FormLinkFieldRecordObject.class)).idIndex;
            long rowIndex = Table.NO_MATCH;
            // org.json's isNull is also true when the key is missing. With update set and no "id"
            // key, the lookup therefore targets a row with a null key: if one exists it is
            // updated, otherwise the missing-key check below throws.
            if (json.isNull("id")) {
                rowIndex = table.findFirstNull(pkColumnIndex);
            } else {
                rowIndex = table.findFirstString(pkColumnIndex, json.getString("id"));
            }
            if (rowIndex != Table.NO_MATCH) {
                BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
                try {
                    objectContext.set(realm, table.getUncheckedRow(rowIndex),
                            realm.getSchema().getColumnInfo(FormLinkFieldRecordObject.class), false, Collections.<String>emptyList());
                    obj = new com_calvera_lib_formengine_model_form_linkfield_FormLinkFieldRecordObjectRealmProxy();
                } finally {
                    objectContext.clear();
                }
            }
        }
        if (obj == null) {
            if (json.has("id")) {
                if (json.isNull("id")) {
                    // An explicit "id": null creates a row whose primary key is null. The true
                    // argument lets the new row take default field values.
                    obj = (com_calvera_lib_formengine_model_form_linkfield_FormLinkFieldRecordObjectRealmProxy) realm.createObjectInternal(FormLinkFieldRecordObject.class, null, true, excludeFields);
                } else {
                    obj = (com_calvera_lib_formengine_model_form_linkfield_FormLinkFieldRecordObjectRealmProxy) realm.createObjectInternal(FormLinkFieldRecordObject.class, json.getString("id"), true, excludeFields);
                }
            } else {
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'id'.");
            }
        }
        if (json.has("serverId")) {
            if (json.isNull("serverId")) {
                obj.realmSet$serverId(null);
            } else {
                // JSON numbers are read as int, matching the Integer field; a null value clears
                // the column instead.
                obj.realmSet$serverId((int) json.getInt("serverId"));
            }
        }
        if (json.has("xmlInfo")) {
            if (json.isNull("xmlInfo")) {
                obj.realmSet$xmlInfo(null);
            } else {
                obj.realmSet$xmlInfo((String) json.getString("xmlInfo"));
            }
        }
        if (json.has("name")) {
            if (json.isNull("name")) {
                obj.realmSet$name(null);
            } else {
                obj.realmSet$name((String) json.getString("name"));
            }
        }
        if (json.has("code")) {
            if (json.isNull("code")) {
                obj.realmSet$code(null);
            } else {
                obj.realmSet$code((String) json.getString("code"));
            }
        }
        if (json.has("data")) {
            if (json.isNull("data")) {
                obj.realmSet$data(null);
            } else {
                // A nested object becomes a row, or updates one, through the data class's JSON
                // importer, and this row links to whatever that returns.
                obj.realmSet$data(com_calvera_lib_formengine_model_form_linkfield_FormLinkFieldDataObjectRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("data"), update));
            }
        }
        if (json.has("deprecated")) {
            if (json.isNull("deprecated")) {
                // deprecated is a required column, so an explicit null is rejected; leaving the
                // key out keeps the current or default value.
                throw new IllegalArgumentException("Trying to set non-nullable field 'deprecated' to null.");
            } else {
                obj.realmSet$deprecated((boolean) json.getBoolean("deprecated"));
            }
        }
        if (json.has("links")) {
            if (json.isNull("links")) {
                // realmSet$links(null) empties the stored list.
                obj.realmSet$links(null);
            } else {
                // The list is cleared first, so the result holds exactly the array's elements, in
                // array order, each created or updated from its JSON object.
                obj.realmGet$links().clear();
                JSONArray array = json.getJSONArray("links");
                for (int i = 0; i < array.length(); i = i + 1) {
                    FormLinkFieldFilterDependencyObject item = com_calvera_lib_formengine_model_form_linkfield_filter_FormLinkFieldFilterDependencyObjectRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                    obj.realmGet$links().add(item);
                }
            }
        }
        return obj;
    }

    /**
     * Reads one JSON object from a stream into an unmanaged FormLinkFieldRecordObject, then copies
     * the result into realm with copyToRealm, so this path always inserts and never updates.
     * Unknown keys are skipped, and nested data and links elements are read through their own
     * classes' stream readers. The "id" key must appear, even with a null value, or the method
     * throws after the whole object is read.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public static FormLinkFieldRecordObject createUsingJsonStream(Realm realm, JsonReader reader) throws IOException {
        boolean jsonHasPrimaryKey = false;
        FormLinkFieldRecordObject obj = new FormLinkFieldRecordObject();
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("id")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$id((String) reader.nextString());
                } else {
                    reader.skipValue();
                    obj.realmSet$id(null);
                }
                // Set for a null id too, since null is a valid primary key value here.
                jsonHasPrimaryKey = true;
            } else if (name.equals("serverId")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$serverId((int) reader.nextInt());
                } else {
                    reader.skipValue();
                    obj.realmSet$serverId(null);
                }
            } else if (name.equals("xmlInfo")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$xmlInfo((String) reader.nextString());
                } else {
                    reader.skipValue();
                    obj.realmSet$xmlInfo(null);
                }
            } else if (name.equals("name")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$name((String) reader.nextString());
                } else {
                    reader.skipValue();
                    obj.realmSet$name(null);
                }
            } else if (name.equals("code")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$code((String) reader.nextString());
                } else {
                    reader.skipValue();
                    obj.realmSet$code(null);
                }
            } else if (name.equals("data")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.realmSet$data(null);
                } else {
                    obj.realmSet$data(com_calvera_lib_formengine_model_form_linkfield_FormLinkFieldDataObjectRealmProxy.createUsingJsonStream(realm, reader));
                }
            } else if (name.equals("deprecated")) {
                if (reader.peek() == JsonToken.NULL) {
                    // deprecated cannot be null, so an explicit null aborts the read with the
                    // exception that AppHelpers builds for this reader.
                    throw AppHelpers.createReaderException(reader, "Trying to set non-nullable field 'deprecated' to null.");
                } else {
                    obj.realmSet$deprecated((boolean) reader.nextBoolean());
                }
            } else if (name.equals("links")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.realmSet$links(null);
                } else {
                    // A fresh list replaces any earlier value, then each array element is read as
                    // a nested object until the array ends.
                    obj.realmSet$links(new RealmList<FormLinkFieldFilterDependencyObject>());
                    reader.beginArray();
                    while (reader.hasNext()) {
                        FormLinkFieldFilterDependencyObject item = com_calvera_lib_formengine_model_form_linkfield_filter_FormLinkFieldFilterDependencyObjectRealmProxy.createUsingJsonStream(realm, reader);
                        obj.realmGet$links().add(item);
                    }
                    reader.endArray();
                }
            } else {
                // Keys this model does not know are consumed and dropped so the reader stays
                // positioned on the next name.
                reader.skipValue();
            }
        }
        reader.endObject();
        if (jsonHasPrimaryKey) {
            // Only after the closing brace is the assembled object copied into the Realm, together
            // with its nested data and links.
            return (FormLinkFieldRecordObject) realm.copyToRealm(obj);
        }
        throw new IllegalArgumentException("JSON object doesn't have the primary key field 'id'.");
    }

    /**
     * Returns the schema built once at class load; the Realm schema setup compares this
     * description against the table.
     */
    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Writes object as a new row through native table calls and returns its row index. A managed
     * object from a Realm with the same path is not written; its existing row index is returned. A
     * row that already has the same id makes throwDuplicatePrimaryKeyException throw. Null fields
     * are skipped, so those columns keep the new row's defaults. The cache maps each source object
     * to its row index, so shared children are inserted once.
     */
    public static long insert(Realm realm, FormLinkFieldRecordObject object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && AppHelpers.getRealmPath((RealmObjectProxy)object).equals(realm.getPath())) {
            return AppHelpers.getRowIndex((RealmObjectProxy) object);
        }
        Table table = realm.getTable(FormLinkFieldRecordObject.class);
        long tableNativePtr = table.getNativePtr();
        FormLinkFieldRecordObjectColumnInfo columnInfo = (FormLinkFieldRecordObjectColumnInfo) realm.getSchema().getColumnInfo(FormLinkFieldRecordObject.class);
        long pkColumnIndex = columnInfo.idIndex;
        String str = ((com_calvera_lib_formengine_model_form_linkfield_FormLinkFieldRecordObjectRealmProxyInterface) object).realmGet$id();
        long rowIndex = -1;
        if (str == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
        } else {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, str);
        }
        if (rowIndex == -1) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, str);
        } else {
            Table.throwDuplicatePrimaryKeyException(str);
        }
        // Recorded before the children are written, so a child that links back to object finds
        // this row index instead of inserting again.
        cache.put(object, Long.valueOf(rowIndex));
        Integer serverId = ((com_calvera_lib_formengine_model_form_linkfield_FormLinkFieldRecordObjectRealmProxyInterface)object).realmGet$serverId();
        if (serverId != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.serverIdIndex, rowIndex, serverId.longValue(), false);
        }
        String xmlInfo = ((com_calvera_lib_formengine_model_form_linkfield_FormLinkFieldRecordObjectRealmProxyInterface)object).realmGet$xmlInfo();
        if (xmlInfo != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.xmlInfoIndex, rowIndex, xmlInfo, false);
        }
        String name = ((com_calvera_lib_formengine_model_form_linkfield_FormLinkFieldRecordObjectRealmProxyInterface)object).realmGet$name();
        if (name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.nameIndex, rowIndex, name, false);
        }
        String code = ((com_calvera_lib_formengine_model_form_linkfield_FormLinkFieldRecordObjectRealmProxyInterface)object).realmGet$code();
        if (code != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.codeIndex, rowIndex, code, false);
        }
        FormLinkFieldDataObject dataObj = ((com_calvera_lib_formengine_model_form_linkfield_FormLinkFieldRecordObjectRealmProxyInterface)object).realmGet$data();
        if (dataObj != null) {
            // A data object inserted earlier in this batch is linked by its cached row index;
            // otherwise it is inserted now and the new index is used.
            Long cacheData = (Long) cache.get(dataObj);
            if (cacheData == null) {
                cacheData = Long.valueOf(com_calvera_lib_formengine_model_form_linkfield_FormLinkFieldDataObjectRealmProxy.insert(realm, dataObj, cache));
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.dataIndex, rowIndex, cacheData.longValue(), false);
        }
        // deprecated is a primitive boolean, so it is always written, with no null check.
        Table.nativeSetBoolean(tableNativePtr, columnInfo.deprecatedIndex, rowIndex, ((com_calvera_lib_formengine_model_form_linkfield_FormLinkFieldRecordObjectRealmProxyInterface)object).realmGet$deprecated(), false);
        RealmList<FormLinkFieldFilterDependencyObject> linksList = ((com_calvera_lib_formengine_model_form_linkfield_FormLinkFieldRecordObjectRealmProxyInterface)object).realmGet$links();
        if (linksList != null) {
            // The list belongs to the newly created row, so items are only appended, in source
            // order.
            OsList linksOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.linksIndex);
            Iterator it = linksList.iterator();
            while (it.hasNext()) {

                FormLinkFieldFilterDependencyObject linksItem = (FormLinkFieldFilterDependencyObject) it.next();
                Long longLinks = (Long) cache.get(linksItem);
                if (longLinks == null) {
                    longLinks = Long.valueOf(com_calvera_lib_formengine_model_form_linkfield_filter_FormLinkFieldFilterDependencyObjectRealmProxy.insert(realm, linksItem, cache));
                }
                linksOsList.addRow(longLinks.longValue());
            }
        }
        return rowIndex;
    }

    /**
     * Like insert, but a row with the same id is reused instead of rejected. Every column is then
     * rewritten from object: null fields write null and a null data clears the link, so no value
     * from the earlier row survives. Returns the row index written.
     */
    public static long insertOrUpdate(Realm realm, FormLinkFieldRecordObject object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && AppHelpers.getRealmPath((RealmObjectProxy)object).equals(realm.getPath())) {
            return AppHelpers.getRowIndex((RealmObjectProxy) object);
        }
        Table table = realm.getTable(FormLinkFieldRecordObject.class);
        long tableNativePtr = table.getNativePtr();
        FormLinkFieldRecordObjectColumnInfo columnInfo = (FormLinkFieldRecordObjectColumnInfo) realm.getSchema().getColumnInfo(FormLinkFieldRecordObject.class);
        long pkColumnIndex = columnInfo.idIndex;
        String str = ((com_calvera_lib_formengine_model_form_linkfield_FormLinkFieldRecordObjectRealmProxyInterface) object).realmGet$id();
        long rowIndex = -1;
        if (str == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
        } else {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, str);
        }
        if (rowIndex == -1) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, str);
        }
        cache.put(object, Long.valueOf(rowIndex));
        Integer serverId = ((com_calvera_lib_formengine_model_form_linkfield_FormLinkFieldRecordObjectRealmProxyInterface)object).realmGet$serverId();
        if (serverId != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.serverIdIndex, rowIndex, serverId.longValue(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.serverIdIndex, rowIndex, false);
        }
        String xmlInfo = ((com_calvera_lib_formengine_model_form_linkfield_FormLinkFieldRecordObjectRealmProxyInterface)object).realmGet$xmlInfo();
        if (xmlInfo != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.xmlInfoIndex, rowIndex, xmlInfo, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.xmlInfoIndex, rowIndex, false);
        }
        String name = ((com_calvera_lib_formengine_model_form_linkfield_FormLinkFieldRecordObjectRealmProxyInterface)object).realmGet$name();
        if (name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.nameIndex, rowIndex, name, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.nameIndex, rowIndex, false);
        }
        String code = ((com_calvera_lib_formengine_model_form_linkfield_FormLinkFieldRecordObjectRealmProxyInterface)object).realmGet$code();
        if (code != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.codeIndex, rowIndex, code, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.codeIndex, rowIndex, false);
        }
        FormLinkFieldDataObject dataObj = ((com_calvera_lib_formengine_model_form_linkfield_FormLinkFieldRecordObjectRealmProxyInterface)object).realmGet$data();
        if (dataObj != null) {
            Long cacheData = (Long) cache.get(dataObj);
            if (cacheData == null) {
                cacheData = Long.valueOf(com_calvera_lib_formengine_model_form_linkfield_FormLinkFieldDataObjectRealmProxy.insertOrUpdate(realm, dataObj, cache));
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.dataIndex, rowIndex, cacheData.longValue(), false);
        } else {
            Table.nativeNullifyLink(tableNativePtr, columnInfo.dataIndex, rowIndex);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.deprecatedIndex, rowIndex, ((com_calvera_lib_formengine_model_form_linkfield_FormLinkFieldRecordObjectRealmProxyInterface)object).realmGet$deprecated(), false);
        // The row's stored list is opened before the comparison below, because a reused row may
        // already hold links.
        OsList linksOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.linksIndex);
        RealmList<FormLinkFieldFilterDependencyObject> linksList = ((com_calvera_lib_formengine_model_form_linkfield_FormLinkFieldRecordObjectRealmProxyInterface)object).realmGet$links();
        // If the source list is null or differs in length, the stored list is emptied and rebuilt,
        // or left empty for null. Equal lengths overwrite each slot in place. For example, 3
        // stored and 3 given means slots 0 to 2 are set; 3 stored and 2 given means all 3 are
        // removed and 2 appended.
        if (linksList == null || linksList.size() != linksOsList.size()) {
            linksOsList.removeAll();
            if (linksList != null) {

                Iterator it = linksList.iterator();
                while (it.hasNext()) {
                    FormLinkFieldFilterDependencyObject linksItem = (FormLinkFieldFilterDependencyObject) it.next();
                    Long longLinks = (Long) cache.get(linksItem);
                    if (longLinks == null) {
                        longLinks = Long.valueOf(com_calvera_lib_formengine_model_form_linkfield_filter_FormLinkFieldFilterDependencyObjectRealmProxy.insertOrUpdate(realm, linksItem, cache));
                    }
                    linksOsList.addRow(longLinks.longValue());
                }
            }
        } else {
            int objects = linksList.size();
            for (int i = 0; i < objects; i = i + 1) {
                FormLinkFieldFilterDependencyObject linksItem = (FormLinkFieldFilterDependencyObject) linksList.get(i);
                Long longLinks = (Long) cache.get(linksItem);
                if (longLinks == null) {
                    longLinks = Long.valueOf(com_calvera_lib_formengine_model_form_linkfield_filter_FormLinkFieldFilterDependencyObjectRealmProxy.insertOrUpdate(realm, linksItem, cache));
                }
                linksOsList.setRow(i, longLinks.longValue());
            }
        }
        return rowIndex;
    }

    /**
     * Wraps an existing row in a new proxy: the row, its column info and an empty exclude list go
     * into the thread-local context, the constructor reads them, and the context is cleared for
     * the next construction.
     */
    private static com_calvera_lib_formengine_model_form_linkfield_FormLinkFieldRecordObjectRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        BaseRealm.RealmObjectContext objectContext = (BaseRealm.RealmObjectContext) BaseRealm.objectContext.get();
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(FormLinkFieldRecordObject.class), false, Collections.<String>emptyList());
        com_calvera_lib_formengine_model_form_linkfield_FormLinkFieldRecordObjectRealmProxy obj = new com_calvera_lib_formengine_model_form_linkfield_FormLinkFieldRecordObjectRealmProxy();
        objectContext.clear();
        return obj;
    }

    /**
     * Overwrites the existing row behind realmObject with every field of newObject and returns
     * realmObject. A null data writes a null link, and a null links list is written as an empty
     * list, so both clear what was stored. Child objects not yet in the cache go through
     * copyOrUpdate with update forced to true, so children with matching keys are updated too.
     */
    public static FormLinkFieldRecordObject update(Realm realm, FormLinkFieldRecordObjectColumnInfo columnInfo, FormLinkFieldRecordObject realmObject, FormLinkFieldRecordObject newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        Table table = realm.getTable(FormLinkFieldRecordObject.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndexValue, flags);
        // The id is written again with the same value that was used to find this row, so the key
        // does not change.
        builder.addString(columnInfo.idIndex, newObject.realmGet$id());
        builder.addInteger(columnInfo.serverIdIndex, newObject.realmGet$serverId());
        builder.addString(columnInfo.xmlInfoIndex, newObject.realmGet$xmlInfo());
        builder.addString(columnInfo.nameIndex, newObject.realmGet$name());
        builder.addString(columnInfo.codeIndex, newObject.realmGet$code());
        FormLinkFieldDataObject dataObj = newObject.realmGet$data();
        if (dataObj == null) {
            builder.addNull(columnInfo.dataIndex);
        } else {
            FormLinkFieldDataObject cachedobj = (FormLinkFieldDataObject)cache.get(dataObj);
            if (cachedobj != null) {
                builder.addObject(columnInfo.dataIndex, cachedobj);
            } else {
                builder.addObject(columnInfo.dataIndex, com_calvera_lib_formengine_model_form_linkfield_FormLinkFieldDataObjectRealmProxy.copyOrUpdate(realm, (com_calvera_lib_formengine_model_form_linkfield_FormLinkFieldDataObjectRealmProxy.FormLinkFieldDataObjectColumnInfo)realm.getSchema().getColumnInfo(FormLinkFieldDataObject.class), dataObj, true, cache, flags));
            }
        }

        builder.addBoolean(columnInfo.deprecatedIndex, newObject.realmGet$deprecated());
        RealmList<FormLinkFieldFilterDependencyObject> mylinkList = newObject.realmGet$links();
        if (mylinkList != null) {
            RealmList<FormLinkFieldFilterDependencyObject> mylinkListCopy = new RealmList();
            for (int i = 0; i < mylinkList.size(); i++) {
                FormLinkFieldFilterDependencyObject linklistItem  = mylinkList.get(i);
                FormLinkFieldFilterDependencyObject cachelinklist = (FormLinkFieldFilterDependencyObject) cache.get(linklistItem);
                if (cachelinklist != null) {
                    mylinkListCopy.add(cachelinklist);
                } else {
                    mylinkListCopy.add(com_calvera_lib_formengine_model_form_linkfield_filter_FormLinkFieldFilterDependencyObjectRealmProxy.copyOrUpdate(realm, (com_calvera_lib_formengine_model_form_linkfield_filter_FormLinkFieldFilterDependencyObjectRealmProxy.FormLinkFieldFilterDependencyObjectColumnInfo) realm.getSchema().getColumnInfo(FormLinkFieldFilterDependencyObject.class), linklistItem, true, cache, flags));
                }
            }
            builder.addObjectList(columnInfo.linksIndex, mylinkListCopy);
        } else {
            builder.addObjectList(columnInfo.linksIndex, new RealmList<FormLinkFieldFilterDependencyObject>());
        }
        // All values collected above are applied in one call to the row the builder's table and
        // flags address.
        builder.updateExistingObject();
        return realmObject;
    }

    /**
     * Two proxies are equal when they point at the same row index of the same table in Realm files
     * with the same path. Instances from two Realm instances opened on one file therefore compare
     * equal when they share a row.
     */
    @Override
    public boolean equals(Object o) {
        boolean z = true;
        if (this == o) {
            return true;
        }
        if (o != null && getClass() == o.getClass()) {
            com_calvera_lib_formengine_model_form_linkfield_FormLinkFieldRecordObjectRealmProxy aFormLinkFieldRecordObject = (com_calvera_lib_formengine_model_form_linkfield_FormLinkFieldRecordObjectRealmProxy) o;
            String path = this.proxyState.getRealm$realm().getPath();
            String otherPath = aFormLinkFieldRecordObject.proxyState.getRealm$realm().getPath();
            if (path == null ? otherPath != null : !path.equals(otherPath)) {
                return false;
            }
            String tableName = AppHelpers.getTableName(this.proxyState);
            String otherTableName = AppHelpers.getTableName(aFormLinkFieldRecordObject.proxyState);
            if (tableName == null ? otherTableName != null : !tableName.equals(otherTableName)) {
                return false;
            }
            if (this.proxyState.getRow$realm().getIndex() != aFormLinkFieldRecordObject.proxyState.getRow$realm().getIndex()) {
                z = false;
            }
            return z;
        }
        return false;
    }

    /**
     * Combines the same three values that equals compares, so equal proxies hash alike. Start from
     * 527 plus the path's hash, multiply by 31 and add the table name's hash, multiply by 31
     * again, then add the row index folded to 32 bits. A small index such as 5 contributes just 5,
     * because its upper half is zero.
     */
    @Override
    public int hashCode() {
        int i = 0;
        String path = this.proxyState.getRealm$realm().getPath();
        String tableName = AppHelpers.getTableName(this.proxyState);
        long index = this.proxyState.getRow$realm().getIndex();
        int result = (path != null ? path.hashCode() : 0) + 527;
        if (tableName != null) {
            i = tableName.hashCode();
        }
        return (((result * 31) + i) * 31) + ((int) ((index >>> 32) ^ index));
    }

    /**
     * Runs at most once per proxy, guarded by the null check. It copies the realm, row, column
     * info, accept-default flag and exclude list out of the thread-local context that the caller
     * filled before construction.
     */
    @Override
    public void realm$injectObjectContext() {
        if (this.proxyState == null) {
            BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
            this.columnInfo = (FormLinkFieldRecordObjectColumnInfo) context.getColumnInfo();
            this.proxyState = new ProxyState(this);
            this.proxyState.setRealm$realm(context.getRealm());
            this.proxyState.setRow$realm(context.getRow());
            this.proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
            this.proxyState.setExcludeFields$realm(context.getExcludeFields());
        }
    }

    @Override
    public String realmGet$code() {
        // checkIfValid stops access through a closed or unusable Realm instance before the row is
        // read.
        this.proxyState.getRealm$realm().checkIfValid();
        return this.proxyState.getRow$realm().getString(this.columnInfo.codeIndex);
    }

    @Override
    public FormLinkFieldDataObject realmGet$data() {
        this.proxyState.getRealm$realm().checkIfValid();
        // An unset link returns null. Otherwise the target row index is resolved to a
        // FormLinkFieldDataObject managed by the same Realm.
        if (this.proxyState.getRow$realm().isNullLink(this.columnInfo.dataIndex)) {
            return null;
        }
        return this.proxyState.getRealm$realm().get(FormLinkFieldDataObject.class, this.proxyState.getRow$realm().getLink(this.columnInfo.dataIndex), false, Collections.emptyList());
    }

    @Override
    public boolean realmGet$deprecated() {
        this.proxyState.getRealm$realm().checkIfValid();
        return this.proxyState.getRow$realm().getBoolean(this.columnInfo.deprecatedIndex);
    }

    @Override
    public String realmGet$id() {
        this.proxyState.getRealm$realm().checkIfValid();
        return this.proxyState.getRow$realm().getString(this.columnInfo.idIndex);
    }

    @Override
    public RealmList<FormLinkFieldFilterDependencyObject> realmGet$links() {
        this.proxyState.getRealm$realm().checkIfValid();
        // The wrapper is built on the first call over the row's link list and reused afterwards;
        // changes made through it go straight to the database.
        if (this.linksRealmList != null) {
            return this.linksRealmList;
        }
        this.linksRealmList = new RealmList(FormLinkFieldFilterDependencyObject.class, this.proxyState.getRow$realm().getModelList(this.columnInfo.linksIndex), this.proxyState.getRealm$realm());
        return this.linksRealmList;
    }

    @Override
    public String realmGet$name() {
        this.proxyState.getRealm$realm().checkIfValid();
        return this.proxyState.getRow$realm().getString(this.columnInfo.nameIndex);
    }

    @Override
    public ProxyState<?> realmGet$proxyState() {
        return this.proxyState;
    }

    @Override
    public Integer realmGet$serverId() {
        this.proxyState.getRealm$realm().checkIfValid();
        // serverId is a nullable column: a null cell returns null, and any other value is stored
        // as a long and narrowed back to int.
        if (this.proxyState.getRow$realm().isNull(this.columnInfo.serverIdIndex)) {
            return null;
        }
        return Integer.valueOf((int) this.proxyState.getRow$realm().getLong(this.columnInfo.serverIdIndex));
    }

    @Override
    public String realmGet$xmlInfo() {
        this.proxyState.getRealm$realm().checkIfValid();
        return this.proxyState.getRow$realm().getString(this.columnInfo.xmlInfoIndex);
    }

    /**
     * While the proxy is under construction, the value is written as a default only when the
     * context accepts defaults, and is otherwise ignored. After construction it is written
     * directly, with null clearing the column.
     */
    @Override
    public void realmSet$code(String value) {
        if (this.proxyState.isUnderConstruction()) {
            if (this.proxyState.getAcceptDefaultValue$realm()) {
                Row row = this.proxyState.getRow$realm();
                if (value == null) {
                    row.getTable().setNull(this.columnInfo.codeIndex, row.getIndex(), true);
                    return;
                } else {
                    row.getTable().setString(this.columnInfo.codeIndex, row.getIndex(), value, true);
                    return;
                }
            }
            return;
        }
        this.proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            this.proxyState.getRow$realm().setNull(this.columnInfo.codeIndex);
        } else {
            this.proxyState.getRow$realm().setString(this.columnInfo.codeIndex, value);
        }
    }

    /**
     * During construction the link is written only if defaults are accepted and data is not in the
     * exclude list, and an unmanaged value is first copied into this Realm with copyToRealm. After
     * construction the value must already be a proxy that checkValidObject accepts. A null value
     * clears the link in both cases.
     */
    @Override
    public void realmSet$data(FormLinkFieldDataObject value) {
        FormLinkFieldDataObject value2 = value;

        if (this.proxyState.isUnderConstruction()) {
            if (this.proxyState.getAcceptDefaultValue$realm() && !this.proxyState.getExcludeFields$realm().contains("data")) {

                if (value2 != null && !RealmObject.isManaged(value)) {
                    value2 = ((Realm) this.proxyState.getRealm$realm()).copyToRealm(value2);
                }

                Row row = this.proxyState.getRow$realm();
                if (value2 == null) {
                    row.nullifyLink(this.columnInfo.dataIndex);
                } else {
                    // checkValidObject vets the linked object before its row index is read and
                    // stored.
                    this.proxyState.checkValidObject(value2);
                    row.getTable().setLink(this.columnInfo.dataIndex, row.getIndex(), AppHelpers.getRowIndex((RealmObjectProxy) value2), true);
                }
            }
        } else {
            this.proxyState.getRealm$realm().checkIfValid();
            if (value2 == null) {
                this.proxyState.getRow$realm().nullifyLink(this.columnInfo.dataIndex);
                return;
            }
            this.proxyState.checkValidObject(value2);
            AppHelpers.setLink((RealmObjectProxy) value2,this.proxyState.getRow$realm(),this.columnInfo.dataIndex);
        }
    }

    /**
     * Same construction rule as the other scalar setters; deprecated has no null case because the
     * column is required.
     */
    @Override
    public void realmSet$deprecated(boolean value) {
        if (this.proxyState.isUnderConstruction()) {
            if (this.proxyState.getAcceptDefaultValue$realm()) {
                Row row = this.proxyState.getRow$realm();
                row.getTable().setBoolean(this.columnInfo.deprecatedIndex, row.getIndex(), value, true);
                return;
            }
            return;
        }
        this.proxyState.getRealm$realm().checkIfValid();
        this.proxyState.getRow$realm().setBoolean(this.columnInfo.deprecatedIndex, value);
    }

    /**
     * The primary key is set when the row is created, so calls during construction are ignored and
     * any later call throws.
     */
    @Override
    public void realmSet$id(String value) {
        if (!this.proxyState.isUnderConstruction()) {
            throw AppHelpers.createProxyStateException(this.proxyState,"Primary key field 'id' cannot be changed after object was created.");
        }
    }

    /**
     * During construction the call returns early when defaults are not accepted or links is
     * excluded. An unmanaged list is rebuilt, with unmanaged elements copied into this Realm and
     * managed or null ones kept. The write then follows the same rule as insertOrUpdate: null or a
     * different length empties and refills the stored list, and an equal length overwrites each
     * slot in order.
     */
    @Override
    public void realmSet$links(RealmList<FormLinkFieldFilterDependencyObject> value) {
        if (this.proxyState.isUnderConstruction()) {
            if (!this.proxyState.getAcceptDefaultValue$realm() || this.proxyState.getExcludeFields$realm().contains("links")) {
                return;
            }
            if (value != null && !value.isManaged()) {
                Realm realm = (Realm) this.proxyState.getRealm$realm();
                RealmList<FormLinkFieldFilterDependencyObject> linkedList = new RealmList();
                Iterator it = value.iterator();
                while (it.hasNext()) {
                    FormLinkFieldFilterDependencyObject linkedItem = (FormLinkFieldFilterDependencyObject) it.next();
                    if (linkedItem == null || RealmObject.isManaged(linkedItem)) {
                        linkedList.add(linkedItem);
                    } else {
                        linkedList.add(realm.copyToRealm(linkedItem));
                    }
                }
                value = linkedList;
            }
        }
        this.proxyState.getRealm$realm().checkIfValid();
        OsList modelList = this.proxyState.getRow$realm().getModelList(this.columnInfo.linksIndex);
        int objects;
        int i;
        // For example, 2 stored links and 4 given: all are removed and 4 are appended. 4 stored
        // and 4 given: slots 0 to 3 are replaced in place. A null value leaves the list empty.
        if (value == null || (value.size() != modelList.size())) {
            modelList.removeAll();
            if (value == null) {
                return;
            }
            objects = value.size();
            for (int i2 = 0; i2 < objects; i2 = i2 + 1) {
                RealmModel linkedItem = (FormLinkFieldFilterDependencyObject) value.get(i2);
                this.proxyState.checkValidObject(linkedItem);
                // Each element must be a proxy that checkValidObject accepts, because its row
                // index is what gets stored in the list.
                modelList.addRow(((RealmObjectProxy) linkedItem).realmGet$proxyState().getRow$realm().getIndex());
            }
            return;
        }
        objects = value.size();
        for (i = 0; i < objects; i = i + 1) {
            FormLinkFieldFilterDependencyObject linkedItem2 = (FormLinkFieldFilterDependencyObject) value.get(i);
            this.proxyState.checkValidObject(linkedItem2);
            modelList.setRow(i, ((RealmObjectProxy) linkedItem2).realmGet$proxyState().getRow$realm().getIndex());
        }
    }

    @Override
    public void realmSet$name(String value) {
        if (this.proxyState.isUnderConstruction()) {
            if (this.proxyState.getAcceptDefaultValue$realm()) {
                Row row = this.proxyState.getRow$realm();
                if (value == null) {
                    row.getTable().setNull(this.columnInfo.nameIndex, row.getIndex(), true);
                    return;
                } else {
                    row.getTable().setString(this.columnInfo.nameIndex, row.getIndex(), value, true);
                    return;
                }
            }
            return;
        }
        this.proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            this.proxyState.getRow$realm().setNull(this.columnInfo.nameIndex);
        } else {
            this.proxyState.getRow$realm().setString(this.columnInfo.nameIndex, value);
        }
    }

    /**
     * The Integer is widened to long for storage; null clears the column, and the construction
     * rule matches the other scalar setters.
     */
    @Override
    public void realmSet$serverId(Integer value) {
        if (this.proxyState.isUnderConstruction()) {
            if (this.proxyState.getAcceptDefaultValue$realm()) {
                Row row = this.proxyState.getRow$realm();
                if (value == null) {
                    row.getTable().setNull(this.columnInfo.serverIdIndex, row.getIndex(), true);
                    return;
                } else {
                    row.getTable().setLong(this.columnInfo.serverIdIndex, row.getIndex(), (long) value.intValue(), true);
                    return;
                }
            }
            return;
        }
        this.proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            this.proxyState.getRow$realm().setNull(this.columnInfo.serverIdIndex);
        } else {
            this.proxyState.getRow$realm().setLong(this.columnInfo.serverIdIndex, (long) value.intValue());
        }
    }

    /**
     * Same construction and null rules as realmSet$code, applied to the xmlInfo column.
     */
    @Override
    public void realmSet$xmlInfo(String value) {
        if (this.proxyState.isUnderConstruction()) {
            if (this.proxyState.getAcceptDefaultValue$realm()) {
                Row row = this.proxyState.getRow$realm();
                if (value == null) {
                    row.getTable().setNull(this.columnInfo.xmlInfoIndex, row.getIndex(), true);
                    return;
                } else {
                    row.getTable().setString(this.columnInfo.xmlInfoIndex, row.getIndex(), value, true);
                    return;
                }
            }
            return;
        }
        this.proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            this.proxyState.getRow$realm().setNull(this.columnInfo.xmlInfoIndex);
        } else {
            this.proxyState.getRow$realm().setString(this.columnInfo.xmlInfoIndex, value);
        }
    }

    /**
     * Returns "Invalid object" for a deleted or closed proxy instead of reading its row. Otherwise
     * each field appears as "{name:value}", data shows only its type name or null, and links shows
     * its size, for example "{links:RealmList<FormLinkFieldFilterDependencyObject>[3]}".
     */
    @Override
    public String toString() {
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = AppHelpers.newStringBuilder("FormLinkFieldRecordObject = proxy[", "{id:");
        String str = realmGet$id() != null ? realmGet$id() : "null";
        stringBuilder.append(str);
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{serverId:");
        str = realmGet$serverId() != null ? String.valueOf(realmGet$serverId()) : "null";
        stringBuilder.append(str);
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{xmlInfo:");
        str = realmGet$xmlInfo() != null ? realmGet$xmlInfo() : "null";
        stringBuilder.append(str);
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{name:");
        str = realmGet$name() != null ? realmGet$name() : "null";
        stringBuilder.append(str);
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{code:");
        str = realmGet$code() != null ? realmGet$code() : "null";
        stringBuilder.append(str);
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{data:");
        str = realmGet$data() != null ? "FormLinkFieldDataObject" : "null";
        stringBuilder.append(str);
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{deprecated:");
        stringBuilder.append(realmGet$deprecated());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{links:");
        stringBuilder.append("RealmList<FormLinkFieldFilterDependencyObject>[").append(realmGet$links().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Bulk form of single-object insert. The table pointer and column indexes are resolved once
     * before the loop. Objects already in the map are skipped, so a duplicate in the iterator is
     * written once. Managed objects from a Realm with the same path are only recorded by their row
     * index. A new id that already exists in the table throws.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        RealmModel object;
        Realm realm2 = realm;
        Map<RealmModel, Long> map = cache;
        Table table = realm2.getTable(FormLinkFieldRecordObject.class);
        long tableNativePtr = table.getNativePtr();
        FormLinkFieldRecordObjectColumnInfo columnInfo = (FormLinkFieldRecordObjectColumnInfo) realm.getSchema().getColumnInfo(FormLinkFieldRecordObject.class);
        long pkColumnIndex = columnInfo.idIndex;
        while (objects.hasNext()) {
            object = (FormLinkFieldRecordObject) objects.next();
            if (!map.containsKey(object)) {
                long rowIndex;
                if (object instanceof RealmObjectProxy) {
                    RealmObjectProxy objProxy = (RealmObjectProxy) object;
                    if (objProxy.realmGet$proxyState().getRealm$realm() != null && AppHelpers.getRealmPath(objProxy).equals(realm.getPath())) {
                        map.put(object, Long.valueOf(objProxy.realmGet$proxyState().getRow$realm().getIndex()));
                        continue;
                    }
                }
                String str = ((com_calvera_lib_formengine_model_form_linkfield_FormLinkFieldRecordObjectRealmProxyInterface) object).realmGet$id();
                if (str == null) {
                    rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
                } else {
                    rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, str);
                }
                if (rowIndex == -1) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, str);
                } else {
                    Table.throwDuplicatePrimaryKeyException(str);
                }
                // The row index is recorded before the links are followed, so children that refer
                // back resolve to it.
                map.put(object, Long.valueOf(rowIndex));
                Integer serverId = ((com_calvera_lib_formengine_model_form_linkfield_FormLinkFieldRecordObjectRealmProxyInterface) object).realmGet$serverId();
                if (serverId != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.serverIdIndex, rowIndex, serverId.longValue(), false);
                }
                String xmlInfo = ((com_calvera_lib_formengine_model_form_linkfield_FormLinkFieldRecordObjectRealmProxyInterface) object).realmGet$xmlInfo();
                if (xmlInfo != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.xmlInfoIndex, rowIndex, xmlInfo, false);
                }
                String name = ((com_calvera_lib_formengine_model_form_linkfield_FormLinkFieldRecordObjectRealmProxyInterface) object).realmGet$name();
                if (name != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.nameIndex, rowIndex, name, false);
                }
                String code = ((com_calvera_lib_formengine_model_form_linkfield_FormLinkFieldRecordObjectRealmProxyInterface) object).realmGet$code();
                if (code != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.codeIndex, rowIndex, code, false);
                }
                FormLinkFieldDataObject dataObj = ((com_calvera_lib_formengine_model_form_linkfield_FormLinkFieldRecordObjectRealmProxyInterface) object).realmGet$data();
                if (dataObj != null) {
                    Long cacheData = (Long) map.get(dataObj);
                    if (cacheData == null) {
                        cacheData = Long.valueOf(com_calvera_lib_formengine_model_form_linkfield_FormLinkFieldDataObjectRealmProxy.insert(realm2, dataObj, map));
                    }
                    // The link is written by the target row index taken from the map or from
                    // inserting the data object now.
                    table.setLink(columnInfo.dataIndex, rowIndex, cacheData.longValue(), false);
                }
                Table.nativeSetBoolean(tableNativePtr, columnInfo.deprecatedIndex, rowIndex, ((com_calvera_lib_formengine_model_form_linkfield_FormLinkFieldRecordObjectRealmProxyInterface) object).realmGet$deprecated(), false);
                RealmList<FormLinkFieldFilterDependencyObject> linksList = ((com_calvera_lib_formengine_model_form_linkfield_FormLinkFieldRecordObjectRealmProxyInterface) object).realmGet$links();
                if (linksList != null) {
                    OsList linksOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.linksIndex);
                    Iterator it = linksList.iterator();
                    while (it.hasNext()) {
                        FormLinkFieldFilterDependencyObject linksItem = (FormLinkFieldFilterDependencyObject) it.next();
                        Long longLinks = (Long) map.get(linksItem);
                        if (longLinks == null) {
                            longLinks = Long.valueOf(com_calvera_lib_formengine_model_form_linkfield_filter_FormLinkFieldFilterDependencyObjectRealmProxy.insert(realm2, linksItem, map));
                        }
                        linksOsList.addRow(longLinks.longValue());
                    }
                }
            }
        }
    }

    /**
     * Bulk form of single-object insertOrUpdate: each new object reuses the row with its id or
     * creates one, then rewrites every column, nulling absent values. Links follow the same size
     * rule as the single form. Skipping and row-index recording work as in the bulk insert.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        RealmModel object;
        Realm realm2 = realm;
        Map<RealmModel, Long> map = cache;
        Table table = realm2.getTable(FormLinkFieldRecordObject.class);
        long tableNativePtr = table.getNativePtr();
        FormLinkFieldRecordObjectColumnInfo columnInfo = (FormLinkFieldRecordObjectColumnInfo) realm.getSchema().getColumnInfo(FormLinkFieldRecordObject.class);
        long pkColumnIndex = columnInfo.idIndex;
        while (objects.hasNext()) {
            object = (FormLinkFieldRecordObject) objects.next();
            if (!map.containsKey(object)) {
                long rowIndex;
                if (object instanceof RealmObjectProxy) {
                    RealmObjectProxy objProxy = (RealmObjectProxy) object;
                    if (objProxy.realmGet$proxyState().getRealm$realm() != null && AppHelpers.getRealmPath(objProxy).equals(realm.getPath())) {
                        map.put(object, Long.valueOf(objProxy.realmGet$proxyState().getRow$realm().getIndex()));
                        continue;
                    }
                }
                String str = ((com_calvera_lib_formengine_model_form_linkfield_FormLinkFieldRecordObjectRealmProxyInterface) object).realmGet$id();
                if (str == null) {
                    rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
                } else {
                    rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, str);
                }
                if (rowIndex == -1) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, str);
                }
                map.put(object, Long.valueOf(rowIndex));
                Integer serverId = ((com_calvera_lib_formengine_model_form_linkfield_FormLinkFieldRecordObjectRealmProxyInterface) object).realmGet$serverId();
                if (serverId != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.serverIdIndex, rowIndex, serverId.longValue(), false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.serverIdIndex, rowIndex, false);
                }
                String xmlInfo = ((com_calvera_lib_formengine_model_form_linkfield_FormLinkFieldRecordObjectRealmProxyInterface) object).realmGet$xmlInfo();
                if (xmlInfo != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.xmlInfoIndex, rowIndex, xmlInfo, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.xmlInfoIndex, rowIndex, false);
                }
                String name = ((com_calvera_lib_formengine_model_form_linkfield_FormLinkFieldRecordObjectRealmProxyInterface) object).realmGet$name();
                if (name != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.nameIndex, rowIndex, name, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.nameIndex, rowIndex, false);
                }
                String code = ((com_calvera_lib_formengine_model_form_linkfield_FormLinkFieldRecordObjectRealmProxyInterface) object).realmGet$code();
                if (code != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.codeIndex, rowIndex, code, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.codeIndex, rowIndex, false);
                }
                FormLinkFieldDataObject dataObj = ((com_calvera_lib_formengine_model_form_linkfield_FormLinkFieldRecordObjectRealmProxyInterface) object).realmGet$data();
                if (dataObj != null) {
                    Long cacheData = (Long) map.get(dataObj);
                    if (cacheData == null) {
                        cacheData = Long.valueOf(com_calvera_lib_formengine_model_form_linkfield_FormLinkFieldDataObjectRealmProxy.insertOrUpdate(realm2, dataObj, map));
                    }
                    Table.nativeSetLink(tableNativePtr, columnInfo.dataIndex, rowIndex, cacheData.longValue(), false);
                } else {
                    Table.nativeNullifyLink(tableNativePtr, columnInfo.dataIndex, rowIndex);
                }
                Table.nativeSetBoolean(tableNativePtr, columnInfo.deprecatedIndex, rowIndex, ((com_calvera_lib_formengine_model_form_linkfield_FormLinkFieldRecordObjectRealmProxyInterface) object).realmGet$deprecated(), false);
                OsList linksOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.linksIndex);
                RealmList<FormLinkFieldFilterDependencyObject> linksList = ((com_calvera_lib_formengine_model_form_linkfield_FormLinkFieldRecordObjectRealmProxyInterface) object).realmGet$links();
                // A null list, or one with a different length from the stored list, causes a full
                // rebuild; equal lengths are overwritten slot by slot, keeping the source order.
                if (linksList == null || linksList.size() != linksOsList.size()) {
                    linksOsList.removeAll();
                    if (linksList != null) {
                        Iterator it = linksList.iterator();
                        while (it.hasNext()) {
                            FormLinkFieldFilterDependencyObject linksItem = (FormLinkFieldFilterDependencyObject) it.next();
                            Long longLinks = (Long) map.get(linksItem);
                            if (longLinks == null) {
                                longLinks = Long.valueOf(com_calvera_lib_formengine_model_form_linkfield_filter_FormLinkFieldFilterDependencyObjectRealmProxy.insertOrUpdate(realm2, linksItem, map));
                            }
                            linksOsList.addRow(longLinks.longValue());
                        }
                    }
                } else {
                    int objects2 = linksList.size();
                    for (int i = 0; i < objects2; i = i + 1) {
                        FormLinkFieldFilterDependencyObject linksItem = (FormLinkFieldFilterDependencyObject) linksList.get(i);
                        Long longLinks = (Long) map.get(linksItem);
                        if (longLinks == null) {
                            longLinks = Long.valueOf(com_calvera_lib_formengine_model_form_linkfield_filter_FormLinkFieldFilterDependencyObjectRealmProxy.insertOrUpdate(realm2, linksItem, map));
                        }
                        linksOsList.setRow(i, longLinks.longValue());
                    }
                }
            }
        }
    }

    /**
     * Returns the same name that names the table and the schema entry built in
     * createExpectedObjectSchemaInfo.
     */
    public static String getSimpleClassName() {
        return "FormLinkFieldRecordObject";
    }

    /**
     * Holds the column index of each property, looked up by property name in the live schema, so
     * access does not depend on the order in which columns were declared.
     */
    public static final class FormLinkFieldRecordObjectColumnInfo extends ColumnInfo {
        public long codeIndex;
        public long dataIndex;
        public long deprecatedIndex;
        public long idIndex;
        public long linksIndex;
        /**
         * Highest column index in the table, used to size OsObjectBuilder in copy and update.
         */
        public long maxColumnIndexValue;
        public long nameIndex;
        public long serverIdIndex;
        public long xmlInfoIndex;

        public FormLinkFieldRecordObjectColumnInfo(OsSchemaInfo schemaInfo) {
            // Room for eight column entries, one per persisted property registered below.
            super(8);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("FormLinkFieldRecordObject");
            this.idIndex = addColumnDetails("id", "id", objectSchemaInfo);
            this.serverIdIndex = addColumnDetails("serverId", "serverId", objectSchemaInfo);
            this.xmlInfoIndex = addColumnDetails("xmlInfo", "xmlInfo", objectSchemaInfo);
            this.nameIndex = addColumnDetails("name", "name", objectSchemaInfo);
            this.codeIndex = addColumnDetails("code", "code", objectSchemaInfo);
            this.dataIndex = addColumnDetails("data", "data", objectSchemaInfo);
            this.deprecatedIndex = addColumnDetails("deprecated", "deprecated", objectSchemaInfo);
            this.linksIndex = addColumnDetails("links", "links", objectSchemaInfo);
            this.maxColumnIndexValue = objectSchemaInfo.getMaxColumnIndex();
        }

        /**
         * Creates a copy of another instance of this class, made immutable or mutable by the flag,
         * with all indexes copied over by copy.
         */
        public FormLinkFieldRecordObjectColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        @Override
        public final ColumnInfo copy(boolean mutableColumns) {
            return new FormLinkFieldRecordObjectColumnInfo(this, mutableColumns);
        }

        /**
         * Both arguments must be instances of this class; every index field, including
         * maxColumnIndexValue, is copied so the destination addresses the same columns.
         */
        @Override
        public final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            FormLinkFieldRecordObjectColumnInfo src = (FormLinkFieldRecordObjectColumnInfo) rawSrc;
            FormLinkFieldRecordObjectColumnInfo dst = (FormLinkFieldRecordObjectColumnInfo) rawDst;
            dst.idIndex = src.idIndex;
            dst.serverIdIndex = src.serverIdIndex;
            dst.xmlInfoIndex = src.xmlInfoIndex;
            dst.nameIndex = src.nameIndex;
            dst.codeIndex = src.codeIndex;
            dst.dataIndex = src.dataIndex;
            dst.deprecatedIndex = src.deprecatedIndex;
            dst.linksIndex = src.linksIndex;
            dst.maxColumnIndexValue = src.maxColumnIndexValue;
        }
    }

    /**
     * Exposes the internal class name as a constant; it equals the name used when building the
     * schema and resolving column info.
     */
    public static final class ClassNameHelper {
        public static final String INTERNAL_CLASS_NAME = "FormLinkFieldRecordObject";
    }
}
