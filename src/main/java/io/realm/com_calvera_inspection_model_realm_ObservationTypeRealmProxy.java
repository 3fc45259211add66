/*
 * Binds the ObservationType model to a Realm table. Each instance wraps one row through proxyState
 * and columnInfo, and reads and writes the serverId, order, name, code, active and observations
 * columns directly. Static methods bring data in: copyOrUpdate, copy and update make managed rows
 * through OsObjectBuilder, insert and insertOrUpdate write through native table calls keyed on
 * serverId, and the JSON methods parse objects or streams. createDetachedCopy goes the other way
 * and builds unmanaged objects down to a chosen depth. Each path recurses into the Observation
 * proxy for the list and shares an identity cache, so an object met twice maps to one row or copy.
 */
package io.realm;

import app.realm.proxy.AppHelpers;

import android.annotation.TargetApi;
import android.os.Build;
import android.util.JsonReader;
import android.util.JsonToken;

import com.calvera.inspection.model.realm.Observation;
import com.calvera.inspection.model.realm.ObservationType;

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

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Each instance stands for one managed row, and every realmGet$ and realmSet$ override here reads
 * or writes that row. A new proxy takes its realm, row and column info from the thread-local
 * BaseRealm.objectContext, which callers set just before construction and clear right after.
 */
public class com_calvera_inspection_model_realm_ObservationTypeRealmProxy extends ObservationType
        implements RealmObjectProxy, com_calvera_inspection_model_realm_ObservationTypeRealmProxyInterface {

    /**
     * Built once when the class loads; getExpectedObjectSchemaInfo always hands out this same
     * instance.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();
    /**
     * Column indices for this table, taken from the thread-local object context in
     * realm$injectObjectContext; every getter and setter finds its column through it.
     */
    private ObservationTypeColumnInfo columnInfo;
    /**
     * Holds the realm, row, default-value flag and excluded fields for this proxy; it is null
     * until realm$injectObjectContext runs.
     */
    private ProxyState<ObservationType> proxyState;
    /**
     * Filled lazily by realmGet$observations and reused after that, so repeated calls return the
     * same list object, backed by the row's native link list.
     */
    private RealmList<Observation> observationsRealmList;

    /**
     * proxyState must already be non-null when this body runs, so the object context has to be set
     * before new is called, as newProxyInstance and copyOrUpdate do. After setConstructionFinished
     * the setters take the normal checked path instead of the under-construction branch.
     */
    public com_calvera_inspection_model_realm_ObservationTypeRealmProxy() {
        proxyState.setConstructionFinished();
    }

    /**
     * Creates a new row holding realmObject's five scalar values and returns a proxy for it, or
     * returns the proxy already cached for the same source object. The observations are then
     * copied item by item: cached items are reused, and the others go through the Observation
     * proxy's copyOrUpdate with the same update flag.
     */
    public static ObservationType copy(Realm realm, ObservationTypeColumnInfo columnInfo, ObservationType realmObject, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        RealmObjectProxy cachedRealmObject = cache.get(realmObject);
        if (cachedRealmObject != null) {
            return (ObservationType) cachedRealmObject;
        } else {
            Table table = realm.getTable(ObservationType.class);
            // maxColumnIndexValue sizes the builder, and the flags are passed on to the native
            // object creation.
            OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndexValue, flags);
            builder.addInteger(columnInfo.serverIdIndex, realmObject.realmGet$serverId());
            builder.addDouble(columnInfo.orderIndex, realmObject.realmGet$order());
            builder.addString(columnInfo.nameIndex, realmObject.realmGet$name());
            builder.addString(columnInfo.codeIndex, realmObject.realmGet$code());
            builder.addBoolean(columnInfo.activeIndex, realmObject.realmGet$active());

            // createNewObject writes the row in one step, primary key included, which is why
            // realmSet$serverId never has to write it.
            com_calvera_inspection_model_realm_ObservationTypeRealmProxy realmObjectCopy = newProxyInstance(realm, builder.createNewObject());
            // Cached before the list is walked, so an Observation that leads back to this same
            // source object resolves to this copy instead of creating a second row.
            cache.put(realmObject, realmObjectCopy);
            RealmList<Observation> observationsList = realmObject.realmGet$observations();
            if (observationsList != null) {
                RealmList<Observation> observationsRealmList = realmObjectCopy.realmGet$observations();
                // The new row's list is cleared before adding, so it ends up holding exactly the
                // source items in source order.
                observationsRealmList.clear();
                for (int i = 0; i < observationsList.size(); i++) {
                    Observation observationsItem = observationsList.get(i);
                    Observation cacheobservations = (Observation) cache.get(observationsItem);
                    if (cacheobservations != null) {
                        observationsRealmList.add(cacheobservations);
                    } else {
                        // Looks up the Observation column info from the schema, because columnInfo
                        // here covers only this table.
                        observationsRealmList.add(com_calvera_inspection_model_realm_ObservationRealmProxy.copyOrUpdate(realm, (com_calvera_inspection_model_realm_ObservationRealmProxy.ObservationColumnInfo) realm.getSchema().getColumnInfo(Observation.class), observationsItem, update, cache, flags));
                    }
                }
            }

            return realmObjectCopy;
        }
    }

    /**
     * Returns realmObject unchanged when a Realm at the same path on the same thread already
     * manages it. A managed object from another thread is refused with IllegalArgumentException.
     * Otherwise, if update is true and a row already holds the same serverId, a proxy is bound to
     * that row and overwritten through update. In every other case the method falls back to copy.
     */
    public static ObservationType copyOrUpdate(Realm realm, ObservationTypeColumnInfo columnInfo, ObservationType realmObject, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        if (realmObject instanceof RealmObjectProxy) {
            RealmObjectProxy proxy = (RealmObjectProxy) realmObject;
            ProxyState realmObjectProxyState = proxy.realmGet$proxyState();
            if (realmObjectProxyState.getRealm$realm() != null) {
                BaseRealm realm$realm = realmObjectProxyState.getRealm$realm();
                if (realm$realm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                // Same thread and same file path means the object already lives in this realm, so
                // no copy is made.
                if (realm$realm.getPath().equals(realm.getPath())) {
                    return realmObject;
                }
            }
        }
        // Fetched up front so the proxy created below picks up this realm, row and column info
        // when its context is injected.
        BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        RealmObjectProxy cachedRealmObject = cache.get(realmObject);
        if (cachedRealmObject != null) {
            return (ObservationType) cachedRealmObject;
        } else {
            com_calvera_inspection_model_realm_ObservationTypeRealmProxy realmObjectCopy = null;
            // canUpdate starts as the caller's flag and drops to false when no row matches the
            // key, which switches the final call to copy.
            boolean canUpdate = update;
            if (canUpdate) {
                Table table = realm.getTable(ObservationType.class);
                long pkColumnIndex = columnInfo.serverIdIndex;
                Number pkValue = realmObject.realmGet$serverId();
                long rowIndex = Table.NO_MATCH;
                // A null serverId is an allowed key value, so the lookup searches for the row
                // whose key column is null.
                if (pkValue == null) {
                    rowIndex = table.findFirstNull(pkColumnIndex);
                } else {
                    rowIndex = table.findFirstLong(pkColumnIndex, pkValue.longValue());
                }
                if (rowIndex == Table.NO_MATCH) {
                    canUpdate = false;
                } else {
                    try {
                        // The default-value flag is false and no fields are excluded, so the proxy
                        // only attaches to the existing row.
                        objectContext.set(realm, table.getUncheckedRow(rowIndex), columnInfo, false, Collections.<String> emptyList());
                        realmObjectCopy = new com_calvera_inspection_model_realm_ObservationTypeRealmProxy();
                        // Cached before update runs, so list items that point back here reuse this
                        // proxy.
                        cache.put(realmObject, realmObjectCopy);
                    } finally {
                        // Cleared in finally, so a failed construction leaves no stale context for
                        // the next proxy built on this thread.
                        objectContext.clear();
                    }
                }
            }

            // Example: with update true and serverId 7 already stored, update rewrites that row;
            // with serverId 8 not stored, canUpdate is false and copy creates a new row.
            return (canUpdate) ? update(realm, columnInfo, realmObjectCopy, realmObject, cache, flags) : copy(realm, columnInfo, realmObject, update, cache, flags);
        }
    }

    /**
     * Resolves the column indices of the ObservationType table from the given schema.
     */
    public static ObservationTypeColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new ObservationTypeColumnInfo(schemaInfo);
    }

    /**
     * Builds a plain, unmanaged ObservationType from a managed one, following the observations
     * list down to maxDepth. It returns null for null input or when currentDepth is past maxDepth.
     * The cache maps each source to its copy and the shallowest depth at which that copy was
     * filled, so shared or cyclic links reuse one copy.
     */
    public static ObservationType createDetachedCopy(ObservationType realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        CacheData<RealmModel> cachedObject = (CacheData) cache.get(realmObject);
        ObservationType unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new ObservationType();
            cache.put(realmObject, new RealmObjectProxy.CacheData(currentDepth, unmanagedObject));
        } else {
            // Already filled at this depth or a shallower one, so its links reach at least as far.
            // Example: first reached at depth 2, then met again at depth 2 or 3, the cached copy
            // is returned as is.
            if (currentDepth >= cachedObject.minDepth) {
                return (ObservationType) cachedObject.object;
            }
            // Reached again at a shallower depth, for example 1 after 2: the same copy is filled
            // again so its links can go one level further, and minDepth becomes 1.
            unmanagedObject = (ObservationType) cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }

        unmanagedObject.realmSet$serverId(realmObject.realmGet$serverId());
        unmanagedObject.realmSet$order(realmObject.realmGet$order());
        unmanagedObject.realmSet$name(realmObject.realmGet$name());
        unmanagedObject.realmSet$code(realmObject.realmGet$code());
        unmanagedObject.realmSet$active(realmObject.realmGet$active());
        // At the depth limit the list is set to null rather than empty, which cuts the links; with
        // maxDepth 0 the top copy keeps only its scalar fields.
        if (currentDepth == maxDepth) {
            unmanagedObject.realmSet$observations(null);
        } else {
            RealmList<Observation> managedobservationsList = realmObject.realmGet$observations();
            RealmList<Observation> unmanagedobservationsList = new RealmList();
            unmanagedObject.realmSet$observations(unmanagedobservationsList);
            // Each item is copied one level deeper than this object, for example at depth 1 when
            // this object is at depth 0.
            int nextDepth = currentDepth + 1;
            int size = managedobservationsList.size();
            for (int i = 0; i < size; ++i) {
                Observation item = com_calvera_inspection_model_realm_ObservationRealmProxy.createDetachedCopy(managedobservationsList.get(i), nextDepth, maxDepth, cache);
                unmanagedobservationsList.add(item);
            }
        }

        return unmanagedObject;
    }

    /**
     * Declares six persisted properties and no computed ones under the table name ObservationType.
     * The three flags of addPersistedProperty are primary key, indexed and required. serverId is
     * the indexed primary key and, since it is not required, it may be null; the other scalars are
     * nullable too.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("ObservationType", 6, 0);
        builder.addPersistedProperty("serverId", RealmFieldType.INTEGER, true, true, false);
        builder.addPersistedProperty("order", RealmFieldType.DOUBLE, false, false, false);
        builder.addPersistedProperty("name", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("code", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("active", RealmFieldType.BOOLEAN, false, false, false);
        // A list of links to rows of the Observation table.
        builder.addPersistedLinkProperty("observations", RealmFieldType.LIST, "Observation");
        return builder.build();
    }

    /**
     * Writes one JSON object into the realm and returns its managed proxy. With update true it
     * first looks for a row with the same serverId and reuses it; otherwise, or when no row
     * matches, it creates a row keyed by serverId. Only keys present in the JSON are written, so
     * absent keys keep the existing or default value, while an explicit JSON null writes null.
     */
    public static ObservationType createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update) throws JSONException {
        final List<String> excludeFields = new ArrayList<String>(1);
        com_calvera_inspection_model_realm_ObservationTypeRealmProxy obj = null;
        if (update) {
            Table table = realm.getTable(ObservationType.class);
            long pkColumnIndex = ((ObservationTypeColumnInfo) realm.getSchema().getColumnInfo(ObservationType.class)).serverIdIndex;
            long rowIndex = Table.NO_MATCH;
            // JSONObject.isNull is also true when the key is absent, so a missing serverId with
            // update true looks for the row whose key is null.
            if (json.isNull("serverId")) {
                rowIndex = table.findFirstNull(pkColumnIndex);
            } else {
                rowIndex = table.findFirstLong(pkColumnIndex, json.getLong("serverId"));
            }
            if (rowIndex != Table.NO_MATCH) {
                final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
                try {
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(ObservationType.class), false, Collections.<String> emptyList());
                    obj = new io.realm.com_calvera_inspection_model_realm_ObservationTypeRealmProxy();
                } finally {
                    objectContext.clear();
                }
            }
        }
        if (obj == null) {
            // Excluded so the list setter skips the field during construction; the list is filled
            // from the JSON further down instead.
            if (json.has("observations")) {
                excludeFields.add("observations");
            }
            // Creation needs the key up front. A missing serverId fails here, while an explicit
            // null creates a row with a null key.
            if (json.has("serverId")) {
                if (json.isNull("serverId")) {
                    // The third argument, true, lets the setters that run during construction
                    // write default values.
                    obj = (io.realm.com_calvera_inspection_model_realm_ObservationTypeRealmProxy) realm.createObjectInternal(ObservationType.class, null, true, excludeFields);
                } else {
                    obj = (io.realm.com_calvera_inspection_model_realm_ObservationTypeRealmProxy) realm.createObjectInternal(ObservationType.class, json.getInt("serverId"), true, excludeFields);
                }
            } else {
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'serverId'.");
            }
        }
        if (json.has("order")) {
            if (json.isNull("order")) {
                obj.realmSet$order(null);
            } else {
                obj.realmSet$order((double) json.getDouble("order"));
            }
        }
        if (json.has("name")) {
            if (json.isNull("name")) {
                obj.realmSet$name(null);
            } else {
                obj.realmSet$name((java.lang.String) json.getString("name"));
            }
        }
        if (json.has("code")) {
            if (json.isNull("code")) {
                obj.realmSet$code(null);
            } else {
                obj.realmSet$code((java.lang.String) json.getString("code"));
            }
        }
        if (json.has("active")) {
            if (json.isNull("active")) {
                obj.realmSet$active(null);
            } else {
                obj.realmSet$active((boolean) json.getBoolean("active"));
            }
        }
        if (json.has("observations")) {
            if (json.isNull("observations")) {
                obj.realmSet$observations(null);
            } else {
                // The stored list is emptied first, so the JSON array replaces it instead of
                // appending; an empty array leaves it empty.
                obj.realmGet$observations().clear();
                JSONArray array = json.getJSONArray("observations");
                for (int i = 0; i < array.length(); i++) {
                    // Each element is written through the Observation proxy with the same update
                    // flag and appended in array order.
                    Observation item = com_calvera_inspection_model_realm_ObservationRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                    obj.realmGet$observations().add(item);
                }
            }
        }
        return obj;
    }

    /**
     * Reads one JSON object from the stream into an unmanaged ObservationType, then stores it with
     * realm.copyToRealm and returns the managed result. Keys that are not listed are skipped, and
     * null tokens are consumed with skipValue so the reader stays in step.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public static ObservationType createUsingJsonStream(Realm realm, JsonReader reader) throws IOException {
        ObservationType obj = new ObservationType();
        reader.beginObject();
        boolean jsonHasPrimaryKey = false;
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("serverId")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$serverId((int) reader.nextInt());
                } else {
                    reader.skipValue();
                    obj.realmSet$serverId(null);
                }
                // Set even when the key is null, so only a fully absent serverId triggers the
                // exception after the object has been read.
                jsonHasPrimaryKey = true;
            } else if (name.equals("order")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$order((double) reader.nextDouble());
                } else {
                    reader.skipValue();
                    obj.realmSet$order(null);
                }
            } else if (name.equals("name")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$name((java.lang.String) reader.nextString());
                } else {
                    reader.skipValue();
                    obj.realmSet$name(null);
                }
            } else if (name.equals("code")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$code((java.lang.String) reader.nextString());
                } else {
                    reader.skipValue();
                    obj.realmSet$code(null);
                }
            } else if (name.equals("active")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$active((boolean) reader.nextBoolean());
                } else {
                    reader.skipValue();
                    obj.realmSet$active(null);
                }
            } else if (name.equals("observations")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.realmSet$observations(null);
                } else {
                    // A new list is filled with each array element parsed by the Observation
                    // proxy, in array order.
                    obj.realmSet$observations(new RealmList<Observation>());
                    reader.beginArray();
                    while (reader.hasNext()) {
                        Observation item = com_calvera_inspection_model_realm_ObservationRealmProxy.createUsingJsonStream(realm, reader);
                        obj.realmGet$observations().add(item);
                    }
                    reader.endArray();
                }
            } else {
                // Unknown keys are consumed whole, nested objects and arrays included, so parsing
                // goes on at the next name.
                reader.skipValue();
            }
        }
        reader.endObject();
        // Checked only after endObject, so the reader has consumed the whole object before the
        // exception is thrown.
        if (!jsonHasPrimaryKey) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'serverId'.");
        }
        return realm.copyToRealm(obj);
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Writes one object straight into a new row through native table calls and returns the row
     * index. If a Realm at this realm's path already manages the object, nothing is written and
     * the value from AppHelpers.getRowIndex is returned instead. A serverId already present, null
     * included, raises a duplicate-key error.
     */
    public static long insert(Realm realm, ObservationType object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && AppHelpers.getRealmPath((RealmObjectProxy) object).equals(realm.getPath())) {
            return AppHelpers.getRowIndex((RealmObjectProxy) object);
        }
        Table table = realm.getTable(ObservationType.class);
        long tableNativePtr = table.getNativePtr();
        ObservationTypeColumnInfo columnInfo = (ObservationTypeColumnInfo) realm.getSchema().getColumnInfo(ObservationType.class);
        long pkColumnIndex = columnInfo.serverIdIndex;
        Integer primaryKeyValue = object.realmGet$serverId();
        long rowIndex = Table.NO_MATCH;
        if (primaryKeyValue == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
        } else {
            rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, object.realmGet$serverId());
        }
        // Only a missing key creates a row; any match goes to throwDuplicatePrimaryKeyException.
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, object.realmGet$serverId());
        } else {
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        // Recorded before the list is written, so Observation items that lead back here find this
        // row in the cache.
        cache.put(object, rowIndex);
        Double realmGet$order = object.realmGet$order();
        // A null value is not written because the row is new; the column keeps the value the row
        // was created with.
        if (realmGet$order != null) {
            Table.nativeSetDouble(tableNativePtr, columnInfo.orderIndex, rowIndex, realmGet$order, false);
        }
        String realmGet$name = object.realmGet$name();
        if (realmGet$name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.nameIndex, rowIndex, realmGet$name, false);
        }
        String realmGet$code = object.realmGet$code();
        if (realmGet$code != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.codeIndex, rowIndex, realmGet$code, false);
        }
        Boolean realmGet$active = object.realmGet$active();
        if (realmGet$active != null) {
            Table.nativeSetBoolean(tableNativePtr, columnInfo.activeIndex, rowIndex, realmGet$active, false);
        }

        RealmList<Observation> observationsList = object.realmGet$observations();
        // Cached items are linked by their stored row index, and others are inserted through the
        // Observation proxy first; a null list adds no links.
        if (observationsList != null) {
            OsList observationsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.observationsIndex);
            for (Observation observationsItem : observationsList) {
                Long cacheItemIndexobservations = cache.get(observationsItem);
                if (cacheItemIndexobservations == null) {
                    cacheItemIndexobservations = com_calvera_inspection_model_realm_ObservationRealmProxy.insert(realm, observationsItem, cache);
                }
                observationsOsList.addRow(cacheItemIndexobservations);
            }
        }
        return rowIndex;
    }

    /**
     * Works like insert, but a row with the same serverId is reused instead of raising an error,
     * and every column is written, nulls included, so no old value survives.
     */
    public static long insertOrUpdate(Realm realm, ObservationType object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && AppHelpers.getRealmPath((RealmObjectProxy) object).equals(realm.getPath())) {
            return AppHelpers.getRowIndex((RealmObjectProxy) object);
        }
        Table table = realm.getTable(ObservationType.class);
        long tableNativePtr = table.getNativePtr();
        ObservationTypeColumnInfo columnInfo = (ObservationTypeColumnInfo) realm.getSchema().getColumnInfo(ObservationType.class);
        long pkColumnIndex = columnInfo.serverIdIndex;
        long rowIndex = Table.NO_MATCH;
        if (object.realmGet$serverId() == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
        } else {
            rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, object.realmGet$serverId());
        }
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, object.realmGet$serverId());
        }
        cache.put(object, rowIndex);
        Double realmGet$order = object.realmGet$order();
        if (realmGet$order != null) {
            Table.nativeSetDouble(tableNativePtr, columnInfo.orderIndex, rowIndex, realmGet$order, false);
        } else {
            // The row may already exist, so null has to be written explicitly to clear an old
            // value.
            Table.nativeSetNull(tableNativePtr, columnInfo.orderIndex, rowIndex, false);
        }
        String realmGet$name = object.realmGet$name();
        if (realmGet$name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.nameIndex, rowIndex, realmGet$name, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.nameIndex, rowIndex, false);
        }
        String realmGet$code = object.realmGet$code();
        if (realmGet$code != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.codeIndex, rowIndex, realmGet$code, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.codeIndex, rowIndex, false);
        }
        Boolean realmGet$active = object.realmGet$active();
        if (realmGet$active != null) {
            Table.nativeSetBoolean(tableNativePtr, columnInfo.activeIndex, rowIndex, realmGet$active, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.activeIndex, rowIndex, false);
        }

        // When the source list has as many items as the stored list, positions are overwritten in
        // place; otherwise the stored list is emptied and rebuilt. Example: 3 stored links and 3
        // items are overwritten one by one, while 3 stored links and 2 items are all removed and 2
        // are added.
        OsList observationsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.observationsIndex);
        RealmList<Observation> observationsList = object.realmGet$observations();
        if (observationsList != null && observationsList.size() == observationsOsList.size()) {
            int objectCount = observationsList.size();
            Observation observationsItem;
            Long cacheItemIndexobservations;
            // The loop step calls AppHelpers.setRowAndSum with the row index found for item i, the
            // stored list and i, and its return value becomes the next i.
            for (int i = 0; i < objectCount; i = AppHelpers.setRowAndSum(cacheItemIndexobservations, observationsOsList, i, i, 1)) {
                observationsItem = observationsList.get(i);
                cacheItemIndexobservations = cache.get(observationsItem);
                if (cacheItemIndexobservations == null) {
                    cacheItemIndexobservations = com_calvera_inspection_model_realm_ObservationRealmProxy.insertOrUpdate(realm, observationsItem, cache);
                }
            }
        } else {
            // After removeAll, a null source list leaves the stored list empty.
            observationsOsList.removeAll();
            if (observationsList != null) {
                for (Observation observationsItem : observationsList) {
                    Long cacheItemIndexobservations = cache.get(observationsItem);
                    if (cacheItemIndexobservations == null) {
                        cacheItemIndexobservations = com_calvera_inspection_model_realm_ObservationRealmProxy.insertOrUpdate(realm, observationsItem, cache);
                    }
                    observationsOsList.addRow(cacheItemIndexobservations);
                }
            }
        }
        return rowIndex;
    }

    /**
     * The context has to be set before the constructor runs, because realm$injectObjectContext
     * reads it there; it is cleared right after so it does not carry over to the next proxy.
     */
    private static com_calvera_inspection_model_realm_ObservationTypeRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(ObservationType.class), false, Collections.<String> emptyList());
        com_calvera_inspection_model_realm_ObservationTypeRealmProxy obj = new com_calvera_inspection_model_realm_ObservationTypeRealmProxy();
        objectContext.clear();
        return obj;
    }

    /**
     * Overwrites every column of realmObject's row with newObject's values in one builder call and
     * returns realmObject. A null observations list is written as an empty list, which clears all
     * links. List items not found in cache go through the Observation proxy's copyOrUpdate with
     * update true.
     */
    public static ObservationType update(Realm realm, ObservationTypeColumnInfo columnInfo, ObservationType realmObject, ObservationType newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        Table table = realm.getTable(ObservationType.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndexValue, flags);
        builder.addInteger(columnInfo.serverIdIndex, newObject.realmGet$serverId());
        builder.addDouble(columnInfo.orderIndex, newObject.realmGet$order());
        builder.addString(columnInfo.nameIndex, newObject.realmGet$name());
        builder.addString(columnInfo.codeIndex, newObject.realmGet$code());
        builder.addBoolean(columnInfo.activeIndex, newObject.realmGet$active());
        RealmList<Observation> observationsList = newObject.realmGet$observations();
        if (observationsList != null) {
            RealmList<Observation> observationsRealmList = new RealmList();
            for (int i = 0; i < observationsList.size(); i++) {
                Observation observationsItem = observationsList.get(i);
                Observation cacheobservations = (Observation) cache.get(observationsItem);
                if (cacheobservations != null) {
                    observationsRealmList.add(cacheobservations);
                } else {
                    observationsRealmList.add(com_calvera_inspection_model_realm_ObservationRealmProxy.copyOrUpdate(realm, (com_calvera_inspection_model_realm_ObservationRealmProxy.ObservationColumnInfo) realm.getSchema().getColumnInfo(Observation.class), observationsItem, true, cache, flags));
                }
            }
            builder.addObjectList(columnInfo.observationsIndex, observationsRealmList);
        } else {
            builder.addObjectList(columnInfo.observationsIndex, new RealmList<Observation>());
        }
        builder.updateExistingObject();
        return realmObject;
    }

    /**
     * Two proxies are equal when they point at the same row: the same realm path, the same table
     * name from AppHelpers.getTableName and the same row index. A plain ObservationType never
     * equals a proxy, because the classes must match.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        com_calvera_inspection_model_realm_ObservationTypeRealmProxy aObservationType = (com_calvera_inspection_model_realm_ObservationTypeRealmProxy) o;

        String path = proxyState.getRealm$realm().getPath();
        String otherPath = aObservationType.proxyState.getRealm$realm().getPath();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = AppHelpers.getTableName(proxyState);
        String otherTableName = AppHelpers.getTableName(aObservationType.proxyState);
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        if (proxyState.getRow$realm().getIndex() != aObservationType.proxyState.getRow$realm().getIndex())
            return false;

        return true;
    }

    /**
     * Combines the three values that equals compares, so equal proxies hash alike. The row index
     * is folded to 32 bits: for index 4294967299, which is 2^32 + 3, index ^ (index >>> 32) is
     * 2^32 + 2, and the int cast keeps 2.
     */
    @Override
    public int hashCode() {
        String path = proxyState.getRealm$realm().getPath();
        String tableName = AppHelpers.getTableName(proxyState);
        long rowIndex = proxyState.getRow$realm().getIndex();

        int result = 17;
        result = 31 * result + ((path != null) ? path.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Runs at most once, since later calls return at once after proxyState exists. It copies the
     * realm, row, default-value flag and excluded fields from the thread-local context that
     * creators set just before constructing the proxy.
     */
    @Override
    public void realm$injectObjectContext() {
        if (this.proxyState != null) {
            return;
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        this.columnInfo = (ObservationTypeColumnInfo) objectContext.getColumnInfo();
        this.proxyState = new ProxyState<ObservationType>(this);
        proxyState.setRealm$realm(objectContext.getRealm());
        proxyState.setRow$realm(objectContext.getRow());
        proxyState.setAcceptDefaultValue$realm(objectContext.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(objectContext.getExcludeFields());
    }

    /**
     * Checks that the realm is still usable, then returns null for a null cell instead of reading
     * it as a primitive boolean.
     */
    @Override
    @SuppressWarnings("cast")
    public Boolean realmGet$active() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.activeIndex)) {
            return null;
        }
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.activeIndex);
    }

    /**
     * A null cell comes back from getString directly, with no separate null check.
     */
    @Override
    public String realmGet$code() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.codeIndex);
    }

    @Override
    public String realmGet$name() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.nameIndex);
    }

    @Override
    public RealmList<Observation> realmGet$observations() {
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (observationsRealmList != null) {
            return observationsRealmList;
        } else {
            // Built once over the row's native link list and kept in observationsRealmList for
            // later calls.
            OsList osList = proxyState.getRow$realm().getModelList(columnInfo.observationsIndex);
            observationsRealmList = new RealmList<Observation>(Observation.class, osList, proxyState.getRealm$realm());
            return observationsRealmList;
        }
    }

    @Override
    @SuppressWarnings("cast")
    public Double realmGet$order() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.orderIndex)) {
            return null;
        }
        return (double) proxyState.getRow$realm().getDouble(columnInfo.orderIndex);
    }

    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    /**
     * The key is stored as a long and narrowed to int on the way out.
     */
    @Override
    @SuppressWarnings("cast")
    public Integer realmGet$serverId() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.serverIdIndex)) {
            return null;
        }
        return (int) proxyState.getRow$realm().getLong(columnInfo.serverIdIndex);
    }

    /**
     * While under construction, the write happens only if default values are accepted; it goes
     * through the table with the default flag set and skips checkIfValid. After construction the
     * realm is checked and the row is written directly, and null clears the cell.
     */
    @Override
    public void realmSet$active(Boolean value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the field is used
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.activeIndex, row.getIndex(), true);
            } else {
                row.getTable().setBoolean(columnInfo.activeIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.activeIndex);
        } else {
            proxyState.getRow$realm().setBoolean(columnInfo.activeIndex, value);
        }
    }

    /**
     * Uses the same two phases as realmSet$active: a default-flagged table write during
     * construction, and a checked row write after it.
     */
    @Override
    public void realmSet$code(String value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the field is used
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.codeIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.codeIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.codeIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.codeIndex, value);
        }
    }

    /**
     * Uses the same two phases as realmSet$active; a null value clears the cell in either phase.
     */
    @Override
    public void realmSet$name(String value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the field is used
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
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

    /**
     * During construction it returns early when defaults are refused or the field is in the
     * excluded list. It also swaps an unmanaged list for a new one in which unmanaged items are
     * copied in with copyToRealm, while null and managed items pass through. It then writes links
     * by row index, and each item must pass checkValidObject.
     */
    @Override
    @SuppressWarnings("cast")
    public void realmSet$observations(RealmList<Observation> value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the field is used
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // if the list contains unmanaged RealmObjects, convert them to managed.
            if (proxyState.getExcludeFields$realm().contains("observations")) {
                return;
            }
            if (value != null && !value.isManaged()) {
                final Realm realm = (Realm) proxyState.getRealm$realm();
                final RealmList<Observation> original = value;
                value = new RealmList<Observation>();
                for (Observation item : original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.copyToRealm(item));
                    }
                }
            }
        }

        proxyState.getRealm$realm().checkIfValid();
        OsList modelList = proxyState.getRow$realm().getModelList(columnInfo.observationsIndex);
        // For lists of equal lengths, set each element directly.
        if (value != null && value.size() == modelList.size()) {
            // Ensure that each element is valid before updating.
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                RealmModel linkedObject = (RealmModel) value.get(i);
                this.proxyState.checkValidObject(linkedObject);
                modelList.setRow(i, ((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getIndex());
            }
        } else {
            // A null value ends with the stored list empty.
            modelList.removeAll();
            if (value == null) {
                return;
            }
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                RealmModel linkedObject = (RealmModel) value.get(i);
                this.proxyState.checkValidObject(linkedObject);
                modelList.addRow(((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getIndex());
            }
        }
    }

    /**
     * Uses the same two phases as realmSet$active: a default-flagged table write while under
     * construction, and a checked row write after it.
     */
    @Override
    public void realmSet$order(Double value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the field is used
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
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

    /**
     * During construction the call does nothing, because the key is written when the row is
     * created, as in copy and insert. After construction it always throws the exception built by
     * AppHelpers.checkValidAndCreateException.
     */
    @Override
    public void realmSet$serverId(Integer value) {
        // the primary key can only be set while the object is under construction
        if (!proxyState.isUnderConstruction()) {
            throw AppHelpers.checkValidAndCreateException(proxyState, "Primary key field 'serverId' cannot be changed after object was created.");
        }
    }

    /**
     * An object that is no longer valid prints as Invalid object without touching its row.
     * Otherwise the five scalars are appended with null shown as the text null, and the list only
     * as its size, for example RealmList<Observation>[3].
     */
    @Override
    public String toString() {
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = AppHelpers.newStringBuilderWithInitial("ObservationType = proxy[", "{serverId:");
        AppHelpers.appendObjectAndStrings(stringBuilder, realmGet$serverId() != null ? realmGet$serverId() : "null", "}", ",", "{order:");
        AppHelpers.appendObjectAndStrings(stringBuilder, realmGet$order() != null ? realmGet$order() : "null", "}", ",", "{name:");
        AppHelpers.appendFourToBuilder(stringBuilder, realmGet$name() != null ? realmGet$name() : "null", "}", ",", "{code:");
        AppHelpers.appendFourToBuilder(stringBuilder, realmGet$code() != null ? realmGet$code() : "null", "}", ",", "{active:");
        AppHelpers.appendObjectAndStrings(stringBuilder, realmGet$active() != null ? realmGet$active() : "null", "}", ",", "{observations:");
        stringBuilder.append("RealmList<Observation>[").append(realmGet$observations().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Bulk form of insert over an iterator, which resolves the table, native pointer and column
     * info once. Objects already in cache are skipped, and objects managed at this path are cached
     * with their own row index instead of being written. A serverId already stored raises a
     * duplicate-key error.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(ObservationType.class);
        long tableNativePtr = table.getNativePtr();
        ObservationTypeColumnInfo columnInfo = (ObservationTypeColumnInfo) realm.getSchema().getColumnInfo(ObservationType.class);
        long pkColumnIndex = columnInfo.serverIdIndex;
        ObservationType object = null;
        while (objects.hasNext()) {
            object = (ObservationType) objects.next();
            if (!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && AppHelpers.getRealmPath((RealmObjectProxy) object).equals(realm.getPath())) {
                    cache.put(object, ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
                long rowIndex = Table.NO_MATCH;
                Integer primaryKeyValue = ((com_calvera_inspection_model_realm_ObservationTypeRealmProxyInterface) object).realmGet$serverId();
                if (primaryKeyValue == null) {
                    rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
                } else {
                    rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((com_calvera_inspection_model_realm_ObservationTypeRealmProxyInterface) object).realmGet$serverId());
                }
                if (rowIndex == Table.NO_MATCH) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, ((com_calvera_inspection_model_realm_ObservationTypeRealmProxyInterface) object).realmGet$serverId());
                } else {
                    Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
                }
                cache.put(object, rowIndex);
                Double realmGet$order = ((com_calvera_inspection_model_realm_ObservationTypeRealmProxyInterface) object).realmGet$order();
                if (realmGet$order != null) {
                    Table.nativeSetDouble(tableNativePtr, columnInfo.orderIndex, rowIndex, realmGet$order, false);
                }
                String realmGet$name = ((com_calvera_inspection_model_realm_ObservationTypeRealmProxyInterface) object).realmGet$name();
                if (realmGet$name != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.nameIndex, rowIndex, realmGet$name, false);
                }
                String realmGet$code = ((com_calvera_inspection_model_realm_ObservationTypeRealmProxyInterface) object).realmGet$code();
                if (realmGet$code != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.codeIndex, rowIndex, realmGet$code, false);
                }
                Boolean realmGet$active = ((com_calvera_inspection_model_realm_ObservationTypeRealmProxyInterface) object).realmGet$active();
                if (realmGet$active != null) {
                    Table.nativeSetBoolean(tableNativePtr, columnInfo.activeIndex, rowIndex, realmGet$active, false);
                }

                RealmList<Observation> observationsList = ((com_calvera_inspection_model_realm_ObservationTypeRealmProxyInterface) object).realmGet$observations();
                if (observationsList != null) {
                    OsList observationsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.observationsIndex);
                    for (Observation observationsItem : observationsList) {
                        Long cacheItemIndexobservations = cache.get(observationsItem);
                        if (cacheItemIndexobservations == null) {
                            cacheItemIndexobservations = com_calvera_inspection_model_realm_ObservationRealmProxy.insert(realm, observationsItem, cache);
                        }
                        observationsOsList.addRow(cacheItemIndexobservations);
                    }
                }
            }
        }
    }

    /**
     * Bulk form of insertOrUpdate: a row with a matching serverId is reused and fully overwritten,
     * nulls and the observations list included.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(ObservationType.class);
        long tableNativePtr = table.getNativePtr();
        ObservationTypeColumnInfo columnInfo = (ObservationTypeColumnInfo) realm.getSchema().getColumnInfo(ObservationType.class);
        long pkColumnIndex = columnInfo.serverIdIndex;
        ObservationType object = null;
        while (objects.hasNext()) {
            object = (ObservationType) objects.next();
            if (!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && AppHelpers.getRealmPath((RealmObjectProxy) object).equals(realm.getPath())) {
                    cache.put(object, ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
                long rowIndex = Table.NO_MATCH;
                if (((com_calvera_inspection_model_realm_ObservationTypeRealmProxyInterface) object).realmGet$serverId() == null) {
                    rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
                } else {
                    rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((com_calvera_inspection_model_realm_ObservationTypeRealmProxyInterface) object).realmGet$serverId());
                }
                if (rowIndex == Table.NO_MATCH) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, ((com_calvera_inspection_model_realm_ObservationTypeRealmProxyInterface) object).realmGet$serverId());
                }
                cache.put(object, rowIndex);
                Double realmGet$order = ((com_calvera_inspection_model_realm_ObservationTypeRealmProxyInterface) object).realmGet$order();
                if (realmGet$order != null) {
                    Table.nativeSetDouble(tableNativePtr, columnInfo.orderIndex, rowIndex, realmGet$order, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.orderIndex, rowIndex, false);
                }
                String realmGet$name = ((com_calvera_inspection_model_realm_ObservationTypeRealmProxyInterface) object).realmGet$name();
                if (realmGet$name != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.nameIndex, rowIndex, realmGet$name, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.nameIndex, rowIndex, false);
                }
                String realmGet$code = ((com_calvera_inspection_model_realm_ObservationTypeRealmProxyInterface) object).realmGet$code();
                if (realmGet$code != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.codeIndex, rowIndex, realmGet$code, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.codeIndex, rowIndex, false);
                }
                Boolean realmGet$active = ((com_calvera_inspection_model_realm_ObservationTypeRealmProxyInterface) object).realmGet$active();
                if (realmGet$active != null) {
                    Table.nativeSetBoolean(tableNativePtr, columnInfo.activeIndex, rowIndex, realmGet$active, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.activeIndex, rowIndex, false);
                }

                OsList observationsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.observationsIndex);
                RealmList<Observation> observationsList = ((com_calvera_inspection_model_realm_ObservationTypeRealmProxyInterface) object).realmGet$observations();
                // Follows the same list rule as the single-object form: equal lengths overwrite
                // positions in place, and any other length empties and rebuilds the list.
                if (observationsList != null && observationsList.size() == observationsOsList.size()) {
                    int objectCount = observationsList.size();
                    Observation observationsItem;
                    Long cacheItemIndexobservations;
                    for (int i = 0; i < objectCount; i = AppHelpers.setRowAndSum(cacheItemIndexobservations, observationsOsList, i, i, 1)) {
                        observationsItem = observationsList.get(i);
                        cacheItemIndexobservations = cache.get(observationsItem);
                        if (cacheItemIndexobservations == null) {
                            cacheItemIndexobservations = com_calvera_inspection_model_realm_ObservationRealmProxy.insertOrUpdate(realm, observationsItem, cache);
                        }
                    }
                } else {
                    observationsOsList.removeAll();
                    if (observationsList != null) {
                        for (Observation observationsItem : observationsList) {
                            Long cacheItemIndexobservations = cache.get(observationsItem);
                            if (cacheItemIndexobservations == null) {
                                cacheItemIndexobservations = com_calvera_inspection_model_realm_ObservationRealmProxy.insertOrUpdate(realm, observationsItem, cache);
                            }
                            observationsOsList.addRow(cacheItemIndexobservations);
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns the same name used for the table in the schema and in ObservationTypeColumnInfo.
     */
    public static String getSimpleClassName() {
        return "ObservationType";
    }

    public static final class ClassNameHelper {
        public static final String INTERNAL_CLASS_NAME = "ObservationType";
    }

    /**
     * Holds the column indices of the ObservationType table, resolved from the schema by property
     * name, plus the highest column index, which is used to size OsObjectBuilder.
     */
    public static final class ObservationTypeColumnInfo extends ColumnInfo {
        public long activeIndex;
        public long codeIndex;
        public long maxColumnIndexValue;
        public long nameIndex;
        public long observationsIndex;
        public long orderIndex;
        public long serverIdIndex;

        public ObservationTypeColumnInfo(OsSchemaInfo schemaInfo) {
            // 6 is the number of columns registered below.
            super(6);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("ObservationType");
            this.serverIdIndex = addColumnDetails("serverId", "serverId", objectSchemaInfo);
            this.orderIndex = addColumnDetails("order", "order", objectSchemaInfo);
            this.nameIndex = addColumnDetails("name", "name", objectSchemaInfo);
            this.codeIndex = addColumnDetails("code", "code", objectSchemaInfo);
            this.activeIndex = addColumnDetails("active", "active", objectSchemaInfo);
            this.observationsIndex = addColumnDetails("observations", "observations", objectSchemaInfo);
            this.maxColumnIndexValue = objectSchemaInfo.getMaxColumnIndex();
        }

        /**
         * Copy constructor used by copy(boolean); all seven index fields are copied from src.
         */
        public ObservationTypeColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        @Override
        public final ColumnInfo copy(boolean mutable) {
            return new ObservationTypeColumnInfo(this, mutable);
        }

        @Override
        public final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            ObservationTypeColumnInfo src = (ObservationTypeColumnInfo) rawSrc;
            ObservationTypeColumnInfo dst = (ObservationTypeColumnInfo) rawDst;
            dst.serverIdIndex = src.serverIdIndex;
            dst.orderIndex = src.orderIndex;
            dst.nameIndex = src.nameIndex;
            dst.codeIndex = src.codeIndex;
            dst.activeIndex = src.activeIndex;
            dst.observationsIndex = src.observationsIndex;
            dst.maxColumnIndexValue = src.maxColumnIndexValue;
        }
    }
}
