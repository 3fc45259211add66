/*
 * Stores the ChecklistDefinition model in a Realm table and reads it back. Each proxy instance
 * reads and writes its fields directly on a Row, using column indices cached in
 * ChecklistDefinitionColumnInfo. Static helpers build objects from a JSONObject or a streaming
 * JsonReader. They also copy unmanaged object graphs into a realm (copyOrUpdate, then copy or
 * update), write them in bulk through native table calls (insert, insertOrUpdate), and produce
 * depth-limited detached copies. The nullable integer serverId is the primary key, and every
 * update and duplicate check looks rows up by it. A proxy takes its realm, row and column info
 * from the thread-local BaseRealm.objectContext, so callers set that context before constructing a
 * proxy and clear it afterwards. The inspections and sites lists link to Inspection and Site rows;
 * their proxies are called recursively and share one cache per operation, so a source object
 * reached twice in a graph maps to a single row.
 */
package io.realm;

import app.realm.proxy.AppHelpers;

import android.annotation.TargetApi;
import android.os.Build;
import android.util.JsonReader;
import android.util.JsonToken;

import com.calvera.inspection.model.realm.ChecklistDefinition;
import com.calvera.inspection.model.realm.Inspection;
import com.calvera.inspection.model.realm.Site;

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
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Overrides every realmGet$/realmSet$ accessor of ChecklistDefinition so that reads and writes go
 * to the database row rather than Java fields. Its instance fields stay null until
 * realm$injectObjectContext fills them from the thread-local context.
 */
public class com_calvera_inspection_model_realm_ChecklistDefinitionRealmProxy extends ChecklistDefinition
    implements RealmObjectProxy, com_calvera_inspection_model_realm_ChecklistDefinitionRealmProxyInterface {

  /**
   * Maps each persisted property to its column index, looked up once by name from the schema.
   * Accessors and the static helpers then address cells by number without a name lookup per
   * access.
   */
  public static final class ChecklistDefinitionColumnInfo extends ColumnInfo {
    /**
     * Column of the primary key. copyOrUpdate, createOrUpdateUsingJsonObject, insert and
     * insertOrUpdate search this column to find an existing row.
     */
    public long serverIdIndex;
    public long askAsManyAsIndex;
    public long createAsManyAsIndex;
    public long codeIndex;
    public long definitionIndex;
    public long orderIndex;
    public long deprecatedIndex;
    public long downloadedIndex;
    public long helpDownloadedIndex;
    public long masterChecklistServerIdIndex;
    public long titleIndex;
    public long waitingForQuestionDefinitionsIndex;
    public long waitingForSectionDefinitionsIndex;
    public long waitingForUserHelpIndex;
    /**
     * Column holding the list of links to Inspection rows. It is read with getModelList or wrapped
     * in an OsList, never read as a plain value.
     */
    public long inspectionsIndex;
    public long sitesIndex;
    /**
     * Highest column index the object schema reports. copy and update pass it to OsObjectBuilder
     * as the bound for the builder's column slots.
     */
    public long maxColumnIndexValue;

    /**
     * The 16 passed to super matches the sixteen properties registered below: fourteen plain
     * values and two link lists. Each addColumnDetails call finds a property by name in the
     * "ChecklistDefinition" object schema and returns its column index. The Java field name and
     * the stored column name passed to it are identical for every property here.
     */
    public ChecklistDefinitionColumnInfo(OsSchemaInfo schemaInfo) {
      super(16);
      OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("ChecklistDefinition");
      this.serverIdIndex = addColumnDetails("serverId", "serverId", objectSchemaInfo);
      this.askAsManyAsIndex = addColumnDetails("askAsManyAs", "askAsManyAs", objectSchemaInfo);
      this.createAsManyAsIndex = addColumnDetails("createAsManyAs", "createAsManyAs", objectSchemaInfo);
      this.codeIndex = addColumnDetails("code", "code", objectSchemaInfo);
      this.definitionIndex = addColumnDetails("definition", "definition", objectSchemaInfo);
      this.orderIndex = addColumnDetails("order", "order", objectSchemaInfo);
      this.deprecatedIndex = addColumnDetails("deprecated", "deprecated", objectSchemaInfo);
      this.downloadedIndex = addColumnDetails("downloaded", "downloaded", objectSchemaInfo);
      this.helpDownloadedIndex = addColumnDetails("helpDownloaded", "helpDownloaded", objectSchemaInfo);
      this.masterChecklistServerIdIndex = addColumnDetails("masterChecklistServerId", "masterChecklistServerId", objectSchemaInfo);
      this.titleIndex = addColumnDetails("title", "title", objectSchemaInfo);
      this.waitingForQuestionDefinitionsIndex = addColumnDetails("waitingForQuestionDefinitions", "waitingForQuestionDefinitions", objectSchemaInfo);
      this.waitingForSectionDefinitionsIndex = addColumnDetails("waitingForSectionDefinitions", "waitingForSectionDefinitions", objectSchemaInfo);
      this.waitingForUserHelpIndex = addColumnDetails("waitingForUserHelp", "waitingForUserHelp", objectSchemaInfo);
      this.inspectionsIndex = addColumnDetails("inspections", "inspections", objectSchemaInfo);
      this.sitesIndex = addColumnDetails("sites", "sites", objectSchemaInfo);
      this.maxColumnIndexValue = objectSchemaInfo.getMaxColumnIndex();
    }

    /**
     * The super call followed by copy(src, this) copies every index field into the new instance.
     * mutableColumnInfo only reaches the base class.
     */
    public ChecklistDefinitionColumnInfo(ColumnInfo src, boolean mutableColumnInfo) {
      super(src, mutableColumnInfo);
      copy(src, this);
    }

    @Override
    public final ColumnInfo copy(boolean mutableColumnInfo) {
      return new ChecklistDefinitionColumnInfo(this, mutableColumnInfo);
    }

    @Override
    public final void copy(ColumnInfo rawSrc, ColumnInfo rawDest) {
      final ChecklistDefinitionColumnInfo src = (ChecklistDefinitionColumnInfo) rawSrc;
      final ChecklistDefinitionColumnInfo dest = (ChecklistDefinitionColumnInfo) rawDest;
      dest.serverIdIndex = src.serverIdIndex;
      dest.askAsManyAsIndex = src.askAsManyAsIndex;
      dest.createAsManyAsIndex = src.createAsManyAsIndex;
      dest.codeIndex = src.codeIndex;
      dest.definitionIndex = src.definitionIndex;
      dest.orderIndex = src.orderIndex;
      dest.deprecatedIndex = src.deprecatedIndex;
      dest.downloadedIndex = src.downloadedIndex;
      dest.helpDownloadedIndex = src.helpDownloadedIndex;
      dest.masterChecklistServerIdIndex = src.masterChecklistServerIdIndex;
      dest.titleIndex = src.titleIndex;
      dest.waitingForQuestionDefinitionsIndex = src.waitingForQuestionDefinitionsIndex;
      dest.waitingForSectionDefinitionsIndex = src.waitingForSectionDefinitionsIndex;
      dest.waitingForUserHelpIndex = src.waitingForUserHelpIndex;
      dest.inspectionsIndex = src.inspectionsIndex;
      dest.sitesIndex = src.sitesIndex;
      dest.maxColumnIndexValue = src.maxColumnIndexValue;
    }
  }

  /**
   * Built once when the class loads and shared by every caller of getExpectedObjectSchemaInfo.
   */
  private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

  /**
   * Cached column indices for the realm this proxy belongs to. It is assigned only by
   * realm$injectObjectContext.
   */
  private ChecklistDefinitionColumnInfo columnInfo;
  /**
   * Binds this proxy to its realm, row, default-value flag and excluded fields. Every accessor
   * goes through it, and it is null until realm$injectObjectContext runs.
   */
  private ProxyState<ChecklistDefinition> proxyState;
  /**
   * Lazily created wrapper around the row's inspections link list. It is reused by every later
   * realmGet$inspections call on this proxy.
   */
  private RealmList<Inspection> inspectionsRealmList;
  /**
   * Lazily created wrapper around the row's sites link list, cached the same way as
   * inspectionsRealmList.
   */
  private RealmList<Site> sitesRealmList;

  /**
   * Marks construction finished. Until then the setters run in under-construction mode: they obey
   * the accept-default-value flag and quietly ignore primary-key writes. After this call they
   * write through the row instead.
   */
  public com_calvera_inspection_model_realm_ChecklistDefinitionRealmProxy() {
    proxyState.setConstructionFinished();
  }

  @Override
  public void realm$injectObjectContext() {
    if (proxyState != null) {
      return;
    }
    // Thread-local, so the context seen here is whatever the current thread set last. Context set
    // on one thread is never seen by a proxy built on another.
    final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
    columnInfo = (ChecklistDefinitionColumnInfo) context.getColumnInfo();
    proxyState = new ProxyState<ChecklistDefinition>(this);
    proxyState.setRealm$realm(context.getRealm());
    proxyState.setRow$realm(context.getRow());
    // Read later by every setter while under construction. When it is false, the setters drop
    // values instead of storing them as defaults.
    proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
    // Field names listed here make realmSet$inspections and realmSet$sites return early during
    // construction, so their lists can be filled by the caller afterwards.
    proxyState.setExcludeFields$realm(context.getExcludeFields());
  }

  @Override
  public ProxyState<?> realmGet$proxyState() {
    return proxyState;
  }

  @Override
  public Integer realmGet$serverId() {
    proxyState.getRealm$realm().checkIfValid();
    if (proxyState.getRow$realm().isNull(columnInfo.serverIdIndex)) {
      return null;
    } else {
      return (int) proxyState.getRow$realm().getLong(columnInfo.serverIdIndex);
    }
  }

  @Override
  public void realmSet$serverId(Integer value) {
    if (proxyState.isUnderConstruction()) {
      // default value of the primary key is always ignored.
      return;
    } else {
      throw AppHelpers.checkValidAndCreateException(proxyState, "Primary key field 'serverId' cannot be changed after object was created.");
    }
  }

  @Override
  public boolean realmGet$askAsManyAs() {
    proxyState.getRealm$realm().checkIfValid();
    return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.askAsManyAsIndex);
  }

  @Override
  public void realmSet$askAsManyAs(boolean value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      row.getTable().setBoolean(columnInfo.askAsManyAsIndex, row.getIndex(), value, true);
    } else {
      proxyState.getRealm$realm().checkIfValid();
      proxyState.getRow$realm().setBoolean(columnInfo.askAsManyAsIndex, value);
    }
  }

  @Override
  public boolean realmGet$createAsManyAs() {
    proxyState.getRealm$realm().checkIfValid();
    return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.createAsManyAsIndex);
  }

  @Override
  public void realmSet$createAsManyAs(boolean value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      row.getTable().setBoolean(columnInfo.createAsManyAsIndex, row.getIndex(), value, true);
    } else {
      proxyState.getRealm$realm().checkIfValid();
      proxyState.getRow$realm().setBoolean(columnInfo.createAsManyAsIndex, value);
    }
  }

  @Override
  public String realmGet$code() {
    proxyState.getRealm$realm().checkIfValid();
    return proxyState.getRow$realm().getString(columnInfo.codeIndex);
  }

  @Override
  public void realmSet$code(String value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      if (value == null) {
        row.getTable().setNull(columnInfo.codeIndex, row.getIndex(), true);
      } else {
        row.getTable().setString(columnInfo.codeIndex, row.getIndex(), value, true);
      }
    } else {
      proxyState.getRealm$realm().checkIfValid();
      if (value == null) {
        proxyState.getRow$realm().setNull(columnInfo.codeIndex);
      } else {
        proxyState.getRow$realm().setString(columnInfo.codeIndex, value);
      }
    }
  }

  @Override
  public String realmGet$definition() {
    proxyState.getRealm$realm().checkIfValid();
    return proxyState.getRow$realm().getString(columnInfo.definitionIndex);
  }

  @Override
  public void realmSet$definition(String value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      if (value == null) {
        row.getTable().setNull(columnInfo.definitionIndex, row.getIndex(), true);
      } else {
        row.getTable().setString(columnInfo.definitionIndex, row.getIndex(), value, true);
      }
    } else {
      proxyState.getRealm$realm().checkIfValid();
      if (value == null) {
        proxyState.getRow$realm().setNull(columnInfo.definitionIndex);
      } else {
        proxyState.getRow$realm().setString(columnInfo.definitionIndex, value);
      }
    }
  }

  @Override
  public double realmGet$order() {
    proxyState.getRealm$realm().checkIfValid();
    return (double) proxyState.getRow$realm().getDouble(columnInfo.orderIndex);
  }

  @Override
  public void realmSet$order(double value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      row.getTable().setDouble(columnInfo.orderIndex, row.getIndex(), value, true);
    } else {
      proxyState.getRealm$realm().checkIfValid();
      proxyState.getRow$realm().setDouble(columnInfo.orderIndex, value);
    }
  }

  @Override
  public boolean realmGet$deprecated() {
    proxyState.getRealm$realm().checkIfValid();
    return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.deprecatedIndex);
  }

  @Override
  public void realmSet$deprecated(boolean value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      row.getTable().setBoolean(columnInfo.deprecatedIndex, row.getIndex(), value, true);
    } else {
      proxyState.getRealm$realm().checkIfValid();
      proxyState.getRow$realm().setBoolean(columnInfo.deprecatedIndex, value);
    }
  }

  @Override
  public boolean realmGet$downloaded() {
    proxyState.getRealm$realm().checkIfValid();
    return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.downloadedIndex);
  }

  @Override
  public void realmSet$downloaded(boolean value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      row.getTable().setBoolean(columnInfo.downloadedIndex, row.getIndex(), value, true);
    } else {
      proxyState.getRealm$realm().checkIfValid();
      proxyState.getRow$realm().setBoolean(columnInfo.downloadedIndex, value);
    }
  }

  @Override
  public boolean realmGet$helpDownloaded() {
    proxyState.getRealm$realm().checkIfValid();
    return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.helpDownloadedIndex);
  }

  @Override
  public void realmSet$helpDownloaded(boolean value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      row.getTable().setBoolean(columnInfo.helpDownloadedIndex, row.getIndex(), value, true);
    } else {
      proxyState.getRealm$realm().checkIfValid();
      proxyState.getRow$realm().setBoolean(columnInfo.helpDownloadedIndex, value);
    }
  }

  @Override
  public Integer realmGet$masterChecklistServerId() {
    proxyState.getRealm$realm().checkIfValid();
    if (proxyState.getRow$realm().isNull(columnInfo.masterChecklistServerIdIndex)) {
      return null;
    } else {
      return (int) proxyState.getRow$realm().getLong(columnInfo.masterChecklistServerIdIndex);
    }
  }

  @Override
  public void realmSet$masterChecklistServerId(Integer value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      if (value == null) {
        row.getTable().setNull(columnInfo.masterChecklistServerIdIndex, row.getIndex(), true);
      } else {
        row.getTable().setLong(columnInfo.masterChecklistServerIdIndex, row.getIndex(), value.intValue(), true);
      }
    } else {
      proxyState.getRealm$realm().checkIfValid();
      if (value == null) {
        proxyState.getRow$realm().setNull(columnInfo.masterChecklistServerIdIndex);
      } else {
        proxyState.getRow$realm().setLong(columnInfo.masterChecklistServerIdIndex, value.intValue());
      }
    }
  }

  @Override
  public String realmGet$title() {
    proxyState.getRealm$realm().checkIfValid();
    return proxyState.getRow$realm().getString(columnInfo.titleIndex);
  }

  @Override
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
    } else {
      proxyState.getRealm$realm().checkIfValid();
      if (value == null) {
        proxyState.getRow$realm().setNull(columnInfo.titleIndex);
      } else {
        proxyState.getRow$realm().setString(columnInfo.titleIndex, value);
      }
    }
  }

  @Override
  public boolean realmGet$waitingForQuestionDefinitions() {
    proxyState.getRealm$realm().checkIfValid();
    return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.waitingForQuestionDefinitionsIndex);
  }

  @Override
  public void realmSet$waitingForQuestionDefinitions(boolean value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      row.getTable().setBoolean(columnInfo.waitingForQuestionDefinitionsIndex, row.getIndex(), value, true);
    } else {
      proxyState.getRealm$realm().checkIfValid();
      proxyState.getRow$realm().setBoolean(columnInfo.waitingForQuestionDefinitionsIndex, value);
    }
  }

  @Override
  public boolean realmGet$waitingForSectionDefinitions() {
    proxyState.getRealm$realm().checkIfValid();
    return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.waitingForSectionDefinitionsIndex);
  }

  @Override
  public void realmSet$waitingForSectionDefinitions(boolean value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      row.getTable().setBoolean(columnInfo.waitingForSectionDefinitionsIndex, row.getIndex(), value, true);
    } else {
      proxyState.getRealm$realm().checkIfValid();
      proxyState.getRow$realm().setBoolean(columnInfo.waitingForSectionDefinitionsIndex, value);
    }
  }

  @Override
  public boolean realmGet$waitingForUserHelp() {
    proxyState.getRealm$realm().checkIfValid();
    return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.waitingForUserHelpIndex);
  }

  @Override
  public void realmSet$waitingForUserHelp(boolean value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      row.getTable().setBoolean(columnInfo.waitingForUserHelpIndex, row.getIndex(), value, true);
    } else {
      proxyState.getRealm$realm().checkIfValid();
      proxyState.getRow$realm().setBoolean(columnInfo.waitingForUserHelpIndex, value);
    }
  }

  @Override
  public RealmList<Inspection> realmGet$inspections() {
    proxyState.getRealm$realm().checkIfValid();
    if (inspectionsRealmList != null) {
      return inspectionsRealmList;
    } else {
      OsList osList = proxyState.getRow$realm().getModelList(columnInfo.inspectionsIndex);
      inspectionsRealmList = new RealmList<Inspection>(Inspection.class, osList, proxyState.getRealm$realm());
      return inspectionsRealmList;
    }
  }

  @Override
  public void realmSet$inspections(RealmList<Inspection> value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      if (!proxyState.getExcludeFields$realm().contains("inspections")) {
        // Only an unmanaged list needs rebuilding. A managed list already holds realm objects
        // whose rows can be linked directly.
        if (value != null && !value.isManaged()) {
          final Realm realm = (Realm) proxyState.getRealm$realm();
          final RealmList<Inspection> original = value;
          value = new RealmList<Inspection>();
          for (Inspection item : original) {
            // Null and already-managed items are kept as they are. Each unmanaged item is replaced
            // by the managed copy copyToRealm returns, because a link can only point to an
            // existing row.
            if (item == null || RealmObject.isManaged(item)) {
              value.add(item);
            } else {
              value.add(realm.copyToRealm(item));
            }
          }
        }
      } else {
        return;
      }
    }

    proxyState.getRealm$realm().checkIfValid();
    OsList osList = proxyState.getRow$realm().getModelList(columnInfo.inspectionsIndex);
    // Example: the row links 3 inspections and value has 3. Each slot is overwritten with setRow
    // and nothing is removed. If value had 2, the else branch would clear the list and append 2
    // rows.
    if (value != null && value.size() == osList.size()) {
      // For lists of equal lengths, set each element directly.
      int objects = value.size();
      for (int i = 0; i < objects; i++) {
        Inspection linkedObject = value.get(i);
        // Each item is validated before its row index is read, because the link stores only that
        // index.
        proxyState.checkValidObject(linkedObject);
        osList.setRow(i, ((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getIndex());
      }
    } else {
      // Clearing happens before the null check, so passing null empties the link list rather than
      // leaving old links in place.
      osList.removeAll();
      if (value == null) {
        return;
      }
      int objects = value.size();
      for (int i = 0; i < objects; i++) {
        Inspection linkedObject = value.get(i);
        proxyState.checkValidObject(linkedObject);
        osList.addRow(((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getIndex());
      }
    }
  }

  @Override
  public RealmList<Site> realmGet$sites() {
    proxyState.getRealm$realm().checkIfValid();
    if (sitesRealmList != null) {
      return sitesRealmList;
    } else {
      OsList osList = proxyState.getRow$realm().getModelList(columnInfo.sitesIndex);
      sitesRealmList = new RealmList<Site>(Site.class, osList, proxyState.getRealm$realm());
      return sitesRealmList;
    }
  }

  @Override
  public void realmSet$sites(RealmList<Site> value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      if (!proxyState.getExcludeFields$realm().contains("sites")) {
        if (value != null && !value.isManaged()) {
          final Realm realm = (Realm) proxyState.getRealm$realm();
          final RealmList<Site> original = value;
          value = new RealmList<Site>();
          for (Site item : original) {
            if (item == null || RealmObject.isManaged(item)) {
              value.add(item);
            } else {
              value.add(realm.copyToRealm(item));
            }
          }
        }
      } else {
        return;
      }
    }

    proxyState.getRealm$realm().checkIfValid();
    OsList osList = proxyState.getRow$realm().getModelList(columnInfo.sitesIndex);
    if (value != null && value.size() == osList.size()) {
      // For lists of equal lengths, set each element directly.
      int objects = value.size();
      for (int i = 0; i < objects; i++) {
        Site linkedObject = value.get(i);
        proxyState.checkValidObject(linkedObject);
        osList.setRow(i, ((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getIndex());
      }
    } else {
      osList.removeAll();
      if (value == null) {
        return;
      }
      int objects = value.size();
      for (int i = 0; i < objects; i++) {
        Site linkedObject = value.get(i);
        proxyState.checkValidObject(linkedObject);
        osList.addRow(((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getIndex());
      }
    }
  }

  private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
    // Declares 16 persisted properties and no computed ones. serverId is the indexed primary key
    // and nullable (!REQUIRED). The seven booleans and order are required. code, definition, title
    // and masterChecklistServerId are nullable. The two lists link to the "Inspection" and "Site"
    // classes. These flags match the code: required fields reject JSON null, and nullable ones
    // accept it.
    OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("ChecklistDefinition", 16, 0);
    builder.addPersistedProperty("serverId", RealmFieldType.INTEGER, Property.PRIMARY_KEY, Property.INDEXED, !Property.REQUIRED);
    builder.addPersistedProperty("askAsManyAs", RealmFieldType.BOOLEAN, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
    builder.addPersistedProperty("createAsManyAs", RealmFieldType.BOOLEAN, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
    builder.addPersistedProperty("code", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
    builder.addPersistedProperty("definition", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
    builder.addPersistedProperty("order", RealmFieldType.DOUBLE, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
    builder.addPersistedProperty("deprecated", RealmFieldType.BOOLEAN, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
    builder.addPersistedProperty("downloaded", RealmFieldType.BOOLEAN, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
    builder.addPersistedProperty("helpDownloaded", RealmFieldType.BOOLEAN, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
    builder.addPersistedProperty("masterChecklistServerId", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
    builder.addPersistedProperty("title", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
    builder.addPersistedProperty("waitingForQuestionDefinitions", RealmFieldType.BOOLEAN, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
    builder.addPersistedProperty("waitingForSectionDefinitions", RealmFieldType.BOOLEAN, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
    builder.addPersistedProperty("waitingForUserHelp", RealmFieldType.BOOLEAN, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
    builder.addPersistedLinkProperty("inspections", RealmFieldType.LIST, "Inspection");
    builder.addPersistedLinkProperty("sites", RealmFieldType.LIST, "Site");
    return builder.build();
  }

  /**
   * Returns the single shared instance built at class load. No new schema is made per call.
   */
  public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
    return expectedObjectSchemaInfo;
  }

  /**
   * Resolves the column indices of this model against the given schema by running the
   * ChecklistDefinitionColumnInfo constructor.
   */
  public static ChecklistDefinitionColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
    return new ChecklistDefinitionColumnInfo(schemaInfo);
  }

  /**
   * The class name string used in the schema; the same literal is registered in
   * createExpectedObjectSchemaInfo.
   */
  public static String getSimpleClassName() {
    return "ChecklistDefinition";
  }

  public static final class ClassNameHelper {
    public static final String INTERNAL_CLASS_NAME = "ChecklistDefinition";
  }

  @SuppressWarnings("cast")
  public static ChecklistDefinition createOrUpdateUsingJsonObject(Realm realm, JSONObject json,
      boolean update) throws JSONException {
    // Holds at most the two list names. Capacity 2 covers both.
    final List<String> excludeFields = new ArrayList<String>(2);
    ChecklistDefinition obj = null;
    if (update) {
      Table table = realm.getTable(ChecklistDefinition.class);
      ChecklistDefinitionColumnInfo columnInfo = (ChecklistDefinitionColumnInfo) realm.getSchema().getColumnInfo(ChecklistDefinition.class);
      long pkColumnIndex = columnInfo.serverIdIndex;
      long rowIndex = Table.NO_MATCH;
      // org.json's isNull is true both for an explicit null and for a missing key. So in update
      // mode a JSON without serverId is matched against a row whose key is null.
      if (json.isNull("serverId")) {
        rowIndex = table.findFirstNull(pkColumnIndex);
      } else {
        // The lookup uses getLong, while row creation below uses getInt. For a key above the int
        // range, getInt does not yield the same value, so the created row's key would not be that
        // number.
        rowIndex = table.findFirstLong(pkColumnIndex, json.getLong("serverId"));
      }
      if (rowIndex != Table.NO_MATCH) {
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The thread-local context is set only for the proxy constructor and cleared in finally,
        // so an exception during construction does not leave the context pointing at this row.
        try {
          objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(ChecklistDefinition.class), false, Collections.<String> emptyList());
          obj = new io.realm.com_calvera_inspection_model_realm_ChecklistDefinitionRealmProxy();
        } finally {
          objectContext.clear();
        }
      }
    }
    // Reached when update is false or no row matched. Example: update=true and serverId 7 is
    // absent from the table, so a new row with key 7 is created here.
    if (obj == null) {
      // List keys present in the JSON are excluded from default handling. realmSet$inspections and
      // realmSet$sites then return early during construction, and the loops further down fill the
      // lists from the JSON.
      if (json.has("inspections")) {
        excludeFields.add("inspections");
      }
      if (json.has("sites")) {
        excludeFields.add("sites");
      }
      if (json.has("serverId")) {
        if (json.isNull("serverId")) {
          obj = (io.realm.com_calvera_inspection_model_realm_ChecklistDefinitionRealmProxy) realm.createObjectInternal(ChecklistDefinition.class, null, true, excludeFields);
        } else {
          // Creates the row with the JSON key as an int. The final true argument is passed on to
          // createObjectInternal along with the exclusion list.
          obj = (io.realm.com_calvera_inspection_model_realm_ChecklistDefinitionRealmProxy) realm.createObjectInternal(ChecklistDefinition.class, json.getInt("serverId"), true, excludeFields);
        }
      } else {
        // A missing key fails only on this creation path. In update mode a missing key can still
        // match and update an existing row whose key is null, as traced above.
        throw new IllegalArgumentException("JSON object doesn't have the primary key field 'serverId'.");
      }
    }
    // Pattern for required fields: an absent key is skipped, an explicit null throws
    // IllegalArgumentException, and any other value is written through the setter. Fields written
    // before the failing one stay written.
    if (json.has("askAsManyAs")) {
      if (json.isNull("askAsManyAs")) {
        throw new IllegalArgumentException("Trying to set non-nullable field 'askAsManyAs' to null.");
      } else {
        ((com_calvera_inspection_model_realm_ChecklistDefinitionRealmProxyInterface) obj).realmSet$askAsManyAs((boolean) json.getBoolean("askAsManyAs"));
      }
    }
    if (json.has("createAsManyAs")) {
      if (json.isNull("createAsManyAs")) {
        throw new IllegalArgumentException("Trying to set non-nullable field 'createAsManyAs' to null.");
      } else {
        ((com_calvera_inspection_model_realm_ChecklistDefinitionRealmProxyInterface) obj).realmSet$createAsManyAs((boolean) json.getBoolean("createAsManyAs"));
      }
    }
    // Pattern for nullable fields: an explicit JSON null is stored as null instead of being
    // rejected.
    if (json.has("code")) {
      if (json.isNull("code")) {
        ((com_calvera_inspection_model_realm_ChecklistDefinitionRealmProxyInterface) obj).realmSet$code(null);
      } else {
        ((com_calvera_inspection_model_realm_ChecklistDefinitionRealmProxyInterface) obj).realmSet$code((String) json.getString("code"));
      }
    }
    if (json.has("definition")) {
      if (json.isNull("definition")) {
        ((com_calvera_inspection_model_realm_ChecklistDefinitionRealmProxyInterface) obj).realmSet$definition(null);
      } else {
        ((com_calvera_inspection_model_realm_ChecklistDefinitionRealmProxyInterface) obj).realmSet$definition((String) json.getString("definition"));
      }
    }
    // getDouble accepts any JSON number, and also numeric strings, which org.json converts.
    if (json.has("order")) {
      if (json.isNull("order")) {
        throw new IllegalArgumentException("Trying to set non-nullable field 'order' to null.");
      } else {
        ((com_calvera_inspection_model_realm_ChecklistDefinitionRealmProxyInterface) obj).realmSet$order((double) json.getDouble("order"));
      }
    }
    if (json.has("deprecated")) {
      if (json.isNull("deprecated")) {
        throw new IllegalArgumentException("Trying to set non-nullable field 'deprecated' to null.");
      } else {
        ((com_calvera_inspection_model_realm_ChecklistDefinitionRealmProxyInterface) obj).realmSet$deprecated((boolean) json.getBoolean("deprecated"));
      }
    }
    if (json.has("downloaded")) {
      if (json.isNull("downloaded")) {
        throw new IllegalArgumentException("Trying to set non-nullable field 'downloaded' to null.");
      } else {
        ((com_calvera_inspection_model_realm_ChecklistDefinitionRealmProxyInterface) obj).realmSet$downloaded((boolean) json.getBoolean("downloaded"));
      }
    }
    if (json.has("helpDownloaded")) {
      if (json.isNull("helpDownloaded")) {
        throw new IllegalArgumentException("Trying to set non-nullable field 'helpDownloaded' to null.");
      } else {
        ((com_calvera_inspection_model_realm_ChecklistDefinitionRealmProxyInterface) obj).realmSet$helpDownloaded((boolean) json.getBoolean("helpDownloaded"));
      }
    }
    // Nullable integer: null is stored as an empty cell. Otherwise getInt converts the JSON value,
    // and it throws JSONException if the value is not numeric.
    if (json.has("masterChecklistServerId")) {
      if (json.isNull("masterChecklistServerId")) {
        ((com_calvera_inspection_model_realm_ChecklistDefinitionRealmProxyInterface) obj).realmSet$masterChecklistServerId(null);
      } else {
        ((com_calvera_inspection_model_realm_ChecklistDefinitionRealmProxyInterface) obj).realmSet$masterChecklistServerId((int) json.getInt("masterChecklistServerId"));
      }
    }
    if (json.has("title")) {
      if (json.isNull("title")) {
        ((com_calvera_inspection_model_realm_ChecklistDefinitionRealmProxyInterface) obj).realmSet$title(null);
      } else {
        ((com_calvera_inspection_model_realm_ChecklistDefinitionRealmProxyInterface) obj).realmSet$title((String) json.getString("title"));
      }
    }
    if (json.has("waitingForQuestionDefinitions")) {
      if (json.isNull("waitingForQuestionDefinitions")) {
        throw new IllegalArgumentException("Trying to set non-nullable field 'waitingForQuestionDefinitions' to null.");
      } else {
        ((com_calvera_inspection_model_realm_ChecklistDefinitionRealmProxyInterface) obj).realmSet$waitingForQuestionDefinitions((boolean) json.getBoolean("waitingForQuestionDefinitions"));
      }
    }
    if (json.has("waitingForSectionDefinitions")) {
      if (json.isNull("waitingForSectionDefinitions")) {
        throw new IllegalArgumentException("Trying to set non-nullable field 'waitingForSectionDefinitions' to null.");
      } else {
        ((com_calvera_inspection_model_realm_ChecklistDefinitionRealmProxyInterface) obj).realmSet$waitingForSectionDefinitions((boolean) json.getBoolean("waitingForSectionDefinitions"));
      }
    }
    if (json.has("waitingForUserHelp")) {
      if (json.isNull("waitingForUserHelp")) {
        throw new IllegalArgumentException("Trying to set non-nullable field 'waitingForUserHelp' to null.");
      } else {
        ((com_calvera_inspection_model_realm_ChecklistDefinitionRealmProxyInterface) obj).realmSet$waitingForUserHelp((boolean) json.getBoolean("waitingForUserHelp"));
      }
    }
    // An explicit null calls realmSet$inspections(null), which empties the list outside
    // construction. An array replaces the whole list: the list is cleared, and each element is
    // created or updated through the Inspection proxy with the same update flag and then appended.
    // The result is the JSON's order with no leftover links.
    if (json.has("inspections")) {
      if (json.isNull("inspections")) {
        ((com_calvera_inspection_model_realm_ChecklistDefinitionRealmProxyInterface) obj).realmSet$inspections(null);
      } else {
        ((com_calvera_inspection_model_realm_ChecklistDefinitionRealmProxyInterface) obj).realmGet$inspections().clear();
        // getJSONArray throws JSONException when the key holds something other than an array,
        // which ends the import with the earlier fields already written.
        JSONArray array = json.getJSONArray("inspections");
        for (int i = 0; i < array.length(); i++) {
          JSONObject item = array.getJSONObject(i);
          Inspection realmObj = io.realm.com_calvera_inspection_model_realm_InspectionRealmProxy.createOrUpdateUsingJsonObject(realm, item, update);
          ((com_calvera_inspection_model_realm_ChecklistDefinitionRealmProxyInterface) obj).realmGet$inspections().add(realmObj);
        }
      }
    }
    // Same replace-the-whole-list handling as inspections, using the Site proxy for each element.
    if (json.has("sites")) {
      if (json.isNull("sites")) {
        ((com_calvera_inspection_model_realm_ChecklistDefinitionRealmProxyInterface) obj).realmSet$sites(null);
      } else {
        ((com_calvera_inspection_model_realm_ChecklistDefinitionRealmProxyInterface) obj).realmGet$sites().clear();
        JSONArray array = json.getJSONArray("sites");
        for (int i = 0; i < array.length(); i++) {
          JSONObject item = array.getJSONObject(i);
          Site realmObj = io.realm.com_calvera_inspection_model_realm_SiteRealmProxy.createOrUpdateUsingJsonObject(realm, item, update);
          ((com_calvera_inspection_model_realm_ChecklistDefinitionRealmProxyInterface) obj).realmGet$sites().add(realmObj);
        }
      }
    }
    // Returns either the proxy for the existing row or the newly created object. In both cases it
    // is managed by the given realm.
    return obj;
  }

  @SuppressWarnings("cast")
  @TargetApi(Build.VERSION_CODES.HONEYCOMB)
  public static ChecklistDefinition createUsingJsonStream(Realm realm, JsonReader reader)
      throws IOException {
    ChecklistDefinition obj = new ChecklistDefinition();
    // Set when the serverId name is seen at all, even with a null value. Only complete absence of
    // the key is rejected at the end.
    boolean jsonHasPrimaryKey = false;
    reader.beginObject();
    while (reader.hasNext()) {
      String name = reader.nextName();
      if (name.equals("serverId")) {
        // A null token must be consumed with skipValue before the next nextName, or the reader
        // would still be positioned on the value.
        if (reader.peek() == JsonToken.NULL) {
          reader.skipValue();
          ((com_calvera_inspection_model_realm_ChecklistDefinitionRealmProxyInterface) obj).realmSet$serverId(null);
        } else {
          ((com_calvera_inspection_model_realm_ChecklistDefinitionRealmProxyInterface) obj).realmSet$serverId((int) reader.nextInt());
        }
        // Setting the flag here, after both branches, means an explicit null key counts as
        // present, which matches the nullable primary-key column.
        jsonHasPrimaryKey = true;
      } else if (name.equals("askAsManyAs")) {
        if (reader.peek() == JsonToken.NULL) {
          // A null on a required field ends the import by throwing the exception
          // AppHelpers.skipAndCreateArgumentException returns. Nothing from this object has been
          // copied into the realm at that point.
          throw AppHelpers.skipAndCreateArgumentException(reader, "Trying to set non-nullable field 'askAsManyAs' to null.");
        } else {
          ((com_calvera_inspection_model_realm_ChecklistDefinitionRealmProxyInterface) obj).realmSet$askAsManyAs((boolean) reader.nextBoolean());
        }
      } else if (name.equals("createAsManyAs")) {
        if (reader.peek() == JsonToken.NULL) {
          throw AppHelpers.skipAndCreateArgumentException(reader, "Trying to set non-nullable field 'createAsManyAs' to null.");
        } else {
          ((com_calvera_inspection_model_realm_ChecklistDefinitionRealmProxyInterface) obj).realmSet$createAsManyAs((boolean) reader.nextBoolean());
        }
      } else if (name.equals("code")) {
        // Nullable string fields consume the null token and store null. Other values are read with
        // nextString.
        if (reader.peek() == JsonToken.NULL) {
          reader.skipValue();
          ((com_calvera_inspection_model_realm_ChecklistDefinitionRealmProxyInterface) obj).realmSet$code(null);
        } else {
          ((com_calvera_inspection_model_realm_ChecklistDefinitionRealmProxyInterface) obj).realmSet$code((String) reader.nextString());
        }
      } else if (name.equals("definition")) {
        if (reader.peek() == JsonToken.NULL) {
          reader.skipValue();
          ((com_calvera_inspection_model_realm_ChecklistDefinitionRealmProxyInterface) obj).realmSet$definition(null);
        } else {
          ((com_calvera_inspection_model_realm_ChecklistDefinitionRealmProxyInterface) obj).realmSet$definition((String) reader.nextString());
        }
      } else if (name.equals("order")) {
        // nextDouble fails if the token cannot be read as a double, and that exception propagates
        // to the caller.
        if (reader.peek() == JsonToken.NULL) {
          throw AppHelpers.skipAndCreateArgumentException(reader, "Trying to set non-nullable field 'order' to null.");
        } else {
          ((com_calvera_inspection_model_realm_ChecklistDefinitionRealmProxyInterface) obj).realmSet$order((double) reader.nextDouble());
        }
      } else if (name.equals("deprecated")) {
        if (reader.peek() == JsonToken.NULL) {
          throw AppHelpers.skipAndCreateArgumentException(reader, "Trying to set non-nullable field 'deprecated' to null.");
        } else {
          ((com_calvera_inspection_model_realm_ChecklistDefinitionRealmProxyInterface) obj).realmSet$deprecated((boolean) reader.nextBoolean());
        }
      } else if (name.equals("downloaded")) {
        if (reader.peek() == JsonToken.NULL) {
          throw AppHelpers.skipAndCreateArgumentException(reader, "Trying to set non-nullable field 'downloaded' to null.");
        } else {
          ((com_calvera_inspection_model_realm_ChecklistDefinitionRealmProxyInterface) obj).realmSet$downloaded((boolean) reader.nextBoolean());
        }
      } else if (name.equals("helpDownloaded")) {
        if (reader.peek() == JsonToken.NULL) {
          throw AppHelpers.skipAndCreateArgumentException(reader, "Trying to set non-nullable field 'helpDownloaded' to null.");
        } else {
          ((com_calvera_inspection_model_realm_ChecklistDefinitionRealmProxyInterface) obj).realmSet$helpDownloaded((boolean) reader.nextBoolean());
        }
      } else if (name.equals("masterChecklistServerId")) {
        // nextInt fails on a value that does not fit an int, and that error propagates to the
        // caller.
        if (reader.peek() == JsonToken.NULL) {
          reader.skipValue();
          ((com_calvera_inspection_model_realm_ChecklistDefinitionRealmProxyInterface) obj).realmSet$masterChecklistServerId(null);
        } else {
          ((com_calvera_inspection_model_realm_ChecklistDefinitionRealmProxyInterface) obj).realmSet$masterChecklistServerId((int) reader.nextInt());
        }
      } else if (name.equals("title")) {
        if (reader.peek() == JsonToken.NULL) {
          reader.skipValue();
          ((com_calvera_inspection_model_realm_ChecklistDefinitionRealmProxyInterface) obj).realmSet$title(null);
        } else {
          ((com_calvera_inspection_model_realm_ChecklistDefinitionRealmProxyInterface) obj).realmSet$title((String) reader.nextString());
        }
      } else if (name.equals("waitingForQuestionDefinitions")) {
        if (reader.peek() == JsonToken.NULL) {
          throw AppHelpers.skipAndCreateArgumentException(reader, "Trying to set non-nullable field 'waitingForQuestionDefinitions' to null.");
        } else {
          ((com_calvera_inspection_model_realm_ChecklistDefinitionRealmProxyInterface) obj).realmSet$waitingForQuestionDefinitions((boolean) reader.nextBoolean());
        }
      } else if (name.equals("waitingForSectionDefinitions")) {
        if (reader.peek() == JsonToken.NULL) {
          throw AppHelpers.skipAndCreateArgumentException(reader, "Trying to set non-nullable field 'waitingForSectionDefinitions' to null.");
        } else {
          ((com_calvera_inspection_model_realm_ChecklistDefinitionRealmProxyInterface) obj).realmSet$waitingForSectionDefinitions((boolean) reader.nextBoolean());
        }
      } else if (name.equals("waitingForUserHelp")) {
        if (reader.peek() == JsonToken.NULL) {
          throw AppHelpers.skipAndCreateArgumentException(reader, "Trying to set non-nullable field 'waitingForUserHelp' to null.");
        } else {
          ((com_calvera_inspection_model_realm_ChecklistDefinitionRealmProxyInterface) obj).realmSet$waitingForUserHelp((boolean) reader.nextBoolean());
        }
      } else if (name.equals("inspections")) {
        // A null token stores a null list. Otherwise a fresh unmanaged list is set first, so the
        // loop below can append to it through realmGet$inspections.
        if (reader.peek() == JsonToken.NULL) {
          reader.skipValue();
          ((com_calvera_inspection_model_realm_ChecklistDefinitionRealmProxyInterface) obj).realmSet$inspections(null);
        } else {
          ((com_calvera_inspection_model_realm_ChecklistDefinitionRealmProxyInterface) obj).realmSet$inspections(new RealmList<Inspection>());
          // Each array element is a full object that InspectionRealmProxy.createUsingJsonStream
          // reads. endArray must match this beginArray, or the reader stays inside the array.
          reader.beginArray();
          while (reader.hasNext()) {
            Inspection item = io.realm.com_calvera_inspection_model_realm_InspectionRealmProxy.createUsingJsonStream(realm, reader);
            ((com_calvera_inspection_model_realm_ChecklistDefinitionRealmProxyInterface) obj).realmGet$inspections().add(item);
          }
          reader.endArray();
        }
      } else if (name.equals("sites")) {
        // Same null-or-array handling as inspections, with each element read by the Site proxy.
        if (reader.peek() == JsonToken.NULL) {
          reader.skipValue();
          ((com_calvera_inspection_model_realm_ChecklistDefinitionRealmProxyInterface) obj).realmSet$sites(null);
        } else {
          ((com_calvera_inspection_model_realm_ChecklistDefinitionRealmProxyInterface) obj).realmSet$sites(new RealmList<Site>());
          reader.beginArray();
          while (reader.hasNext()) {
            Site item = io.realm.com_calvera_inspection_model_realm_SiteRealmProxy.createUsingJsonStream(realm, reader);
            ((com_calvera_inspection_model_realm_ChecklistDefinitionRealmProxyInterface) obj).realmGet$sites().add(item);
          }
          reader.endArray();
        }
      } else {
        // Names not listed above are skipped with their values, so extra JSON properties do not
        // break the import.
        reader.skipValue();
      }
    }
    reader.endObject();
    // Checked only after endObject, so the whole object is consumed before the missing key is
    // reported.
    if (!jsonHasPrimaryKey) {
      throw new IllegalArgumentException("JSON object doesn't have the primary key field 'serverId'.");
    }
    // copyToRealm turns the filled unmanaged object into a managed one and returns that instance,
    // not obj.
    return realm.copyToRealm(obj);
  }

  /**
   * Wraps an existing row in a new proxy. Default values are not accepted and no fields are
   * excluded, so setters called during construction store nothing. The context is cleared right
   * after construction, so later proxies on this thread do not inherit this row.
   */
  private static com_calvera_inspection_model_realm_ChecklistDefinitionRealmProxy newProxyInstance(BaseRealm realm, Row row) {
    // Proxy objects pick up their context from the thread-local object context.
    final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
    objectContext.set(realm, row, realm.getSchema().getColumnInfo(ChecklistDefinition.class), false, Collections.<String>emptyList());
    io.realm.com_calvera_inspection_model_realm_ChecklistDefinitionRealmProxy proxyObject = new io.realm.com_calvera_inspection_model_realm_ChecklistDefinitionRealmProxy();
    objectContext.clear();
    return proxyObject;
  }

  /**
   * A proxy already in a realm with the same path is returned unchanged; one from another thread
   * is rejected. If the object is already in the cache, that entry is returned. Otherwise, with
   * update set, the row with the same serverId is searched for: when found it is wrapped, cached
   * and overwritten by update; when not found, copy creates a new row. Example: update=true with
   * key 7 absent leads to copy, which still passes update=true on to the children.
   */
  public static ChecklistDefinition copyOrUpdate(Realm realm, ChecklistDefinitionColumnInfo columnInfo, ChecklistDefinition object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
    if (object instanceof RealmObjectProxy) {
      RealmObjectProxy objectProxy = (RealmObjectProxy) object;
      if (objectProxy.realmGet$proxyState().getRealm$realm() != null) {
        BaseRealm otherRealm = objectProxy.realmGet$proxyState().getRealm$realm();
        // Checked before the path comparison, so a proxy from another thread fails even when it
        // belongs to the same file.
        if (otherRealm.threadId != realm.threadId) {
          throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
        }
        // Same path means the same realm file. The object is already stored there and is returned
        // as is. A proxy from another realm file on the same thread falls through and is copied.
        if (otherRealm.getPath().equals(realm.getPath())) {
          return object;
        }
      }
    }
    BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
    // The per-operation cache maps source objects to their managed counterparts. An object met
    // twice in one graph, for example through a cycle, resolves to the same row here.
    RealmObjectProxy cachedRealmObject = cache.get(object);
    if (cachedRealmObject != null) {
      return (ChecklistDefinition) cachedRealmObject;
    }

    ChecklistDefinition realmObject = null;
    boolean canUpdate = update;
    if (canUpdate) {
      Table table = realm.getTable(ChecklistDefinition.class);
      long pkColumnIndex = columnInfo.serverIdIndex;
      long rowIndex = Table.NO_MATCH;
      Number value = ((com_calvera_inspection_model_realm_ChecklistDefinitionRealmProxyInterface) object).realmGet$serverId();
      if (value == null) {
        rowIndex = table.findFirstNull(pkColumnIndex);
      } else {
        rowIndex = table.findFirstLong(pkColumnIndex, value.longValue());
      }
      if (rowIndex == Table.NO_MATCH) {
        // No row with this key exists, so the object is created by copy instead of being updated.
        canUpdate = false;
      } else {
        try {
          objectContext.set(realm, table.getUncheckedRow(rowIndex), columnInfo, false, Collections.<String> emptyList());
          realmObject = new io.realm.com_calvera_inspection_model_realm_ChecklistDefinitionRealmProxy();
          // The proxy is cached before update runs, so links that lead back to this object during
          // the list copy in update resolve to this same proxy.
          cache.put(object, (RealmObjectProxy) realmObject);
        } finally {
          objectContext.clear();
        }
      }
    }

    return (canUpdate) ? update(realm, columnInfo, realmObject, object, cache, flags) : copy(realm, columnInfo, object, update, cache, flags);
  }

  /**
   * Creates a new row from newObject's values through OsObjectBuilder, wraps it with
   * newProxyInstance, and then rebuilds both link lists, reusing cached targets or copying them
   * recursively. The update flag is passed only to those recursive copyOrUpdate calls.
   */
  public static ChecklistDefinition copy(Realm realm, ChecklistDefinitionColumnInfo columnInfo, ChecklistDefinition newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
    RealmObjectProxy cachedRealmObject = cache.get(newObject);
    if (cachedRealmObject != null) {
      return (ChecklistDefinition) cachedRealmObject;
    }

    ChecklistDefinition realmObjectSource = newObject;

    Table table = realm.getTable(ChecklistDefinition.class);
    // Each addX call records one column value. createNewObject then creates the row from all
    // recorded values at once.
    OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndexValue, flags);

    builder.addInteger(columnInfo.serverIdIndex, ((com_calvera_inspection_model_realm_ChecklistDefinitionRealmProxyInterface) realmObjectSource).realmGet$serverId());
    builder.addBoolean(columnInfo.askAsManyAsIndex, ((com_calvera_inspection_model_realm_ChecklistDefinitionRealmProxyInterface) realmObjectSource).realmGet$askAsManyAs());
    builder.addBoolean(columnInfo.createAsManyAsIndex, ((com_calvera_inspection_model_realm_ChecklistDefinitionRealmProxyInterface) realmObjectSource).realmGet$createAsManyAs());
    builder.addString(columnInfo.codeIndex, ((com_calvera_inspection_model_realm_ChecklistDefinitionRealmProxyInterface) realmObjectSource).realmGet$code());
    builder.addString(columnInfo.definitionIndex, ((com_calvera_inspection_model_realm_ChecklistDefinitionRealmProxyInterface) realmObjectSource).realmGet$definition());
    builder.addDouble(columnInfo.orderIndex, ((com_calvera_inspection_model_realm_ChecklistDefinitionRealmProxyInterface) realmObjectSource).realmGet$order());
    builder.addBoolean(columnInfo.deprecatedIndex, ((com_calvera_inspection_model_realm_ChecklistDefinitionRealmProxyInterface) realmObjectSource).realmGet$deprecated());
    builder.addBoolean(columnInfo.downloadedIndex, ((com_calvera_inspection_model_realm_ChecklistDefinitionRealmProxyInterface) realmObjectSource).realmGet$downloaded());
    builder.addBoolean(columnInfo.helpDownloadedIndex, ((com_calvera_inspection_model_realm_ChecklistDefinitionRealmProxyInterface) realmObjectSource).realmGet$helpDownloaded());
    builder.addInteger(columnInfo.masterChecklistServerIdIndex, ((com_calvera_inspection_model_realm_ChecklistDefinitionRealmProxyInterface) realmObjectSource).realmGet$masterChecklistServerId());
    builder.addString(columnInfo.titleIndex, ((com_calvera_inspection_model_realm_ChecklistDefinitionRealmProxyInterface) realmObjectSource).realmGet$title());
    builder.addBoolean(columnInfo.waitingForQuestionDefinitionsIndex, ((com_calvera_inspection_model_realm_ChecklistDefinitionRealmProxyInterface) realmObjectSource).realmGet$waitingForQuestionDefinitions());
    builder.addBoolean(columnInfo.waitingForSectionDefinitionsIndex, ((com_calvera_inspection_model_realm_ChecklistDefinitionRealmProxyInterface) realmObjectSource).realmGet$waitingForSectionDefinitions());
    builder.addBoolean(columnInfo.waitingForUserHelpIndex, ((com_calvera_inspection_model_realm_ChecklistDefinitionRealmProxyInterface) realmObjectSource).realmGet$waitingForUserHelp());

    // createNewObject inserts the row with every scalar column already set; the two lists are
    // filled afterwards on the returned proxy.
    com_calvera_inspection_model_realm_ChecklistDefinitionRealmProxy realmObjectCopy = newProxyInstance(realm, builder.createNewObject());
    // Cached before the lists are processed, so a child that links back to this object finds this
    // copy instead of creating a second row.
    cache.put(newObject, realmObjectCopy);

    // A null source list skips the block and the new row's list is left as created.
    RealmList<Inspection> inspectionsList = ((com_calvera_inspection_model_realm_ChecklistDefinitionRealmProxyInterface) realmObjectSource).realmGet$inspections();
    if (inspectionsList != null) {
      RealmList<Inspection> inspectionsRealmList = realmObjectCopy.realmGet$inspections();
      // Starts from an empty list, so the loop's appends give exactly the source order.
      inspectionsRealmList.clear();
      for (int i = 0; i < inspectionsList.size(); i++) {
        Inspection inspectionsItem = inspectionsList.get(i);
        Inspection cacheinspections = (Inspection) cache.get(inspectionsItem);
        if (cacheinspections != null) {
          inspectionsRealmList.add(cacheinspections);
        } else {
          // A child not yet in the cache is copied or updated recursively with the same cache and
          // update flag. It then becomes cached for later references in the graph.
          inspectionsRealmList.add(io.realm.com_calvera_inspection_model_realm_InspectionRealmProxy.copyOrUpdate(realm, (io.realm.com_calvera_inspection_model_realm_InspectionRealmProxy.InspectionColumnInfo) realm.getSchema().getColumnInfo(Inspection.class), inspectionsItem, update, cache, flags));
        }
      }
    }

    RealmList<Site> sitesList = ((com_calvera_inspection_model_realm_ChecklistDefinitionRealmProxyInterface) realmObjectSource).realmGet$sites();
    if (sitesList != null) {
      RealmList<Site> sitesRealmList = realmObjectCopy.realmGet$sites();
      sitesRealmList.clear();
      for (int i = 0; i < sitesList.size(); i++) {
        Site sitesItem = sitesList.get(i);
        Site cachesites = (Site) cache.get(sitesItem);
        if (cachesites != null) {
          sitesRealmList.add(cachesites);
        } else {
          // Same recursive copy or update as for inspections, through the Site proxy and its
          // column info.
          sitesRealmList.add(io.realm.com_calvera_inspection_model_realm_SiteRealmProxy.copyOrUpdate(realm, (io.realm.com_calvera_inspection_model_realm_SiteRealmProxy.SiteColumnInfo) realm.getSchema().getColumnInfo(Site.class), sitesItem, update, cache, flags));
        }
      }
    }

    return realmObjectCopy;
  }

  /**
   * Writes the object with native table calls and returns its row index. A same-path managed proxy
   * returns its existing index. A new row is created under the primary key, and a key that already
   * exists throws. Nullable columns are written only when non-null, and each child is reused from
   * the cache or inserted recursively.
   */
  public static long insert(Realm realm, ChecklistDefinition object, Map<RealmModel, Long> cache) {
    // The three tests must all hold: the object is a proxy, it is attached to a realm, and that
    // realm's path, as AppHelpers.getRealmPath gives it, equals this realm's path.
    if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && AppHelpers.getRealmPath((RealmObjectProxy) object).equals(realm.getPath())) {
      return AppHelpers.getRowIndex((RealmObjectProxy) object);
    }
    Table table = realm.getTable(ChecklistDefinition.class);
    long tableNativePtr = table.getNativePtr();
    ChecklistDefinitionColumnInfo columnInfo = (ChecklistDefinitionColumnInfo) realm.getSchema().getColumnInfo(ChecklistDefinition.class);
    long pkColumnIndex = columnInfo.serverIdIndex;
    Object primaryKeyValue = ((com_calvera_inspection_model_realm_ChecklistDefinitionRealmProxyInterface) object).realmGet$serverId();
    long rowIndex = Table.NO_MATCH;
    // A null key is looked up with nativeFindFirstNull, since the column is nullable and a null
    // cannot be passed as an int.
    if (primaryKeyValue == null) {
      rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
    } else {
      rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((com_calvera_inspection_model_realm_ChecklistDefinitionRealmProxyInterface) object).realmGet$serverId());
    }
    if (rowIndex == Table.NO_MATCH) {
      rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, ((com_calvera_inspection_model_realm_ChecklistDefinitionRealmProxyInterface) object).realmGet$serverId());
    } else {
      // Insert never overwrites. Finding any row with the same key, including a null key, throws,
      // so a second object with key 7 in one batch fails here.
      Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
    }
    // Cached before the lists are written, so children that point back here reuse this row index
    // instead of inserting again.
    cache.put(object, rowIndex);
    // The final false marks these as ordinary writes, not default values.
    Table.nativeSetBoolean(tableNativePtr, columnInfo.askAsManyAsIndex, rowIndex, ((com_calvera_inspection_model_realm_ChecklistDefinitionRealmProxyInterface) object).realmGet$askAsManyAs(), false);
    Table.nativeSetBoolean(tableNativePtr, columnInfo.createAsManyAsIndex, rowIndex, ((com_calvera_inspection_model_realm_ChecklistDefinitionRealmProxyInterface) object).realmGet$createAsManyAs(), false);
    String realmGet$code = ((com_calvera_inspection_model_realm_ChecklistDefinitionRealmProxyInterface) object).realmGet$code();
    // A null string is skipped rather than written. The row is new, so its cell keeps the value it
    // was created with.
    if (realmGet$code != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.codeIndex, rowIndex, realmGet$code, false);
    }
    String realmGet$definition = ((com_calvera_inspection_model_realm_ChecklistDefinitionRealmProxyInterface) object).realmGet$definition();
    if (realmGet$definition != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.definitionIndex, rowIndex, realmGet$definition, false);
    }
    Table.nativeSetDouble(tableNativePtr, columnInfo.orderIndex, rowIndex, ((com_calvera_inspection_model_realm_ChecklistDefinitionRealmProxyInterface) object).realmGet$order(), false);
    Table.nativeSetBoolean(tableNativePtr, columnInfo.deprecatedIndex, rowIndex, ((com_calvera_inspection_model_realm_ChecklistDefinitionRealmProxyInterface) object).realmGet$deprecated(), false);
    Table.nativeSetBoolean(tableNativePtr, columnInfo.downloadedIndex, rowIndex, ((com_calvera_inspection_model_realm_ChecklistDefinitionRealmProxyInterface) object).realmGet$downloaded(), false);
    Table.nativeSetBoolean(tableNativePtr, columnInfo.helpDownloadedIndex, rowIndex, ((com_calvera_inspection_model_realm_ChecklistDefinitionRealmProxyInterface) object).realmGet$helpDownloaded(), false);
    Number realmGet$masterChecklistServerId = ((com_calvera_inspection_model_realm_ChecklistDefinitionRealmProxyInterface) object).realmGet$masterChecklistServerId();
    if (realmGet$masterChecklistServerId != null) {
      Table.nativeSetLong(tableNativePtr, columnInfo.masterChecklistServerIdIndex, rowIndex, realmGet$masterChecklistServerId.longValue(), false);
    }
    String realmGet$title = ((com_calvera_inspection_model_realm_ChecklistDefinitionRealmProxyInterface) object).realmGet$title();
    if (realmGet$title != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.titleIndex, rowIndex, realmGet$title, false);
    }
    Table.nativeSetBoolean(tableNativePtr, columnInfo.waitingForQuestionDefinitionsIndex, rowIndex, ((com_calvera_inspection_model_realm_ChecklistDefinitionRealmProxyInterface) object).realmGet$waitingForQuestionDefinitions(), false);
    Table.nativeSetBoolean(tableNativePtr, columnInfo.waitingForSectionDefinitionsIndex, rowIndex, ((com_calvera_inspection_model_realm_ChecklistDefinitionRealmProxyInterface) object).realmGet$waitingForSectionDefinitions(), false);
    Table.nativeSetBoolean(tableNativePtr, columnInfo.waitingForUserHelpIndex, rowIndex, ((com_calvera_inspection_model_realm_ChecklistDefinitionRealmProxyInterface) object).realmGet$waitingForUserHelp(), false);

    RealmList<Inspection> inspectionsList = ((com_calvera_inspection_model_realm_ChecklistDefinitionRealmProxyInterface) object).realmGet$inspections();
    if (inspectionsList != null) {
      // The row is new, so the list is only appended to and never cleared. A child missing from
      // the cache is inserted recursively, which throws if that child's own key already exists.
      OsList inspectionsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.inspectionsIndex);
      for (Inspection inspectionsItem : inspectionsList) {
        Long cacheItemIndexinspections = cache.get(inspectionsItem);
        if (cacheItemIndexinspections == null) {
          cacheItemIndexinspections = io.realm.com_calvera_inspection_model_realm_InspectionRealmProxy.insert(realm, inspectionsItem, cache);
        }
        inspectionsOsList.addRow(cacheItemIndexinspections);
      }
    }

    RealmList<Site> sitesList = ((com_calvera_inspection_model_realm_ChecklistDefinitionRealmProxyInterface) object).realmGet$sites();
    if (sitesList != null) {
      OsList sitesOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.sitesIndex);
      for (Site sitesItem : sitesList) {
        Long cacheItemIndexsites = cache.get(sitesItem);
        if (cacheItemIndexsites == null) {
          cacheItemIndexsites = io.realm.com_calvera_inspection_model_realm_SiteRealmProxy.insert(realm, sitesItem, cache);
        }
        sitesOsList.addRow(cacheItemIndexsites);
      }
    }

    return rowIndex;
  }

  /**
   * Applies the same writes as the single-object insert to each object from the iterator, with the
   * table, native pointer and column info fetched once for the whole batch. Objects already in the
   * cache, for example children inserted earlier in the batch, are skipped.
   */
  public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
    Table table = realm.getTable(ChecklistDefinition.class);
    long tableNativePtr = table.getNativePtr();
    ChecklistDefinitionColumnInfo columnInfo = (ChecklistDefinitionColumnInfo) realm.getSchema().getColumnInfo(ChecklistDefinition.class);
    long pkColumnIndex = columnInfo.serverIdIndex;
    ChecklistDefinition object = null;
    while (objects.hasNext()) {
      object = (ChecklistDefinition) objects.next();
      // Objects already recorded in the cache are not written again, so an object reached both
      // directly and as a child gets one row.
      if(!cache.containsKey(object)) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && AppHelpers.getRealmPath((RealmObjectProxy) object).equals(realm.getPath())) {
          // A same-path managed object only records its existing row index. The continue skips all
          // writes for it.
          cache.put(object, ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex());
          continue;
        }
        Object primaryKeyValue = ((com_calvera_inspection_model_realm_ChecklistDefinitionRealmProxyInterface) object).realmGet$serverId();
        long rowIndex = Table.NO_MATCH;
        if (primaryKeyValue == null) {
          rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
        } else {
          rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((com_calvera_inspection_model_realm_ChecklistDefinitionRealmProxyInterface) object).realmGet$serverId());
        }
        if (rowIndex == Table.NO_MATCH) {
          rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, ((com_calvera_inspection_model_realm_ChecklistDefinitionRealmProxyInterface) object).realmGet$serverId());
        } else {
          // As in the single insert, a key already present throws and stops the batch. Objects
          // processed before it stay written.
          Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        cache.put(object, rowIndex);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.askAsManyAsIndex, rowIndex, ((com_calvera_inspection_model_realm_ChecklistDefinitionRealmProxyInterface) object).realmGet$askAsManyAs(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.createAsManyAsIndex, rowIndex, ((com_calvera_inspection_model_realm_ChecklistDefinitionRealmProxyInterface) object).realmGet$createAsManyAs(), false);
        String realmGet$code = ((com_calvera_inspection_model_realm_ChecklistDefinitionRealmProxyInterface) object).realmGet$code();
        if (realmGet$code != null) {
          Table.nativeSetString(tableNativePtr, columnInfo.codeIndex, rowIndex, realmGet$code, false);
        }
        String realmGet$definition = ((com_calvera_inspection_model_realm_ChecklistDefinitionRealmProxyInterface) object).realmGet$definition();
        if (realmGet$definition != null) {
          Table.nativeSetString(tableNativePtr, columnInfo.definitionIndex, rowIndex, realmGet$definition, false);
        }
        Table.nativeSetDouble(tableNativePtr, columnInfo.orderIndex, rowIndex, ((com_calvera_inspection_model_realm_ChecklistDefinitionRealmProxyInterface) object).realmGet$order(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.deprecatedIndex, rowIndex, ((com_calvera_inspection_model_realm_ChecklistDefinitionRealmProxyInterface) object).realmGet$deprecated(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.downloadedIndex, rowIndex, ((com_calvera_inspection_model_realm_ChecklistDefinitionRealmProxyInterface) object).realmGet$downloaded(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.helpDownloadedIndex, rowIndex, ((com_calvera_inspection_model_realm_ChecklistDefinitionRealmProxyInterface) object).realmGet$helpDownloaded(), false);
        Number realmGet$masterChecklistServerId = ((com_calvera_inspection_model_realm_ChecklistDefinitionRealmProxyInterface) object).realmGet$masterChecklistServerId();
        if (realmGet$masterChecklistServerId != null) {
          Table.nativeSetLong(tableNativePtr, columnInfo.masterChecklistServerIdIndex, rowIndex, realmGet$masterChecklistServerId.longValue(), false);
        }
        String realmGet$title = ((com_calvera_inspection_model_realm_ChecklistDefinitionRealmProxyInterface) object).realmGet$title();
        if (realmGet$title != null) {
          Table.nativeSetString(tableNativePtr, columnInfo.titleIndex, rowIndex, realmGet$title, false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.waitingForQuestionDefinitionsIndex, rowIndex, ((com_calvera_inspection_model_realm_ChecklistDefinitionRealmProxyInterface) object).realmGet$waitingForQuestionDefinitions(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.waitingForSectionDefinitionsIndex, rowIndex, ((com_calvera_inspection_model_realm_ChecklistDefinitionRealmProxyInterface) object).realmGet$waitingForSectionDefinitions(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.waitingForUserHelpIndex, rowIndex, ((com_calvera_inspection_model_realm_ChecklistDefinitionRealmProxyInterface) object).realmGet$waitingForUserHelp(), false);

        RealmList<Inspection> inspectionsList = ((com_calvera_inspection_model_realm_ChecklistDefinitionRealmProxyInterface) object).realmGet$inspections();
        // Same append-only list fill as the single insert, resolving each child through the shared
        // cache first.
        if (inspectionsList != null) {
          OsList inspectionsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.inspectionsIndex);
          for (Inspection inspectionsItem : inspectionsList) {
            Long cacheItemIndexinspections = cache.get(inspectionsItem);
            if (cacheItemIndexinspections == null) {
              cacheItemIndexinspections = io.realm.com_calvera_inspection_model_realm_InspectionRealmProxy.insert(realm, inspectionsItem, cache);
            }
            inspectionsOsList.addRow(cacheItemIndexinspections);
          }
        }

        RealmList<Site> sitesList = ((com_calvera_inspection_model_realm_ChecklistDefinitionRealmProxyInterface) object).realmGet$sites();
        if (sitesList != null) {
          OsList sitesOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.sitesIndex);
          for (Site sitesItem : sitesList) {
            Long cacheItemIndexsites = cache.get(sitesItem);
            if (cacheItemIndexsites == null) {
              cacheItemIndexsites = io.realm.com_calvera_inspection_model_realm_SiteRealmProxy.insert(realm, sitesItem, cache);
            }
            sitesOsList.addRow(cacheItemIndexsites);
          }
        }

      }
    }
  }

  /**
   * Like insert, except that an existing row with the same key is reused and overwritten instead
   * of rejected. Nullable columns are written explicitly as null, so stale values are cleared.
   * Example: a stored row has title "A" and the object's title is null, so nativeSetNull empties
   * the cell.
   */
  public static long insertOrUpdate(Realm realm, ChecklistDefinition object, Map<RealmModel, Long> cache) {
    if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && AppHelpers.getRealmPath((RealmObjectProxy) object).equals(realm.getPath())) {
      return AppHelpers.getRowIndex((RealmObjectProxy) object);
    }
    Table table = realm.getTable(ChecklistDefinition.class);
    long tableNativePtr = table.getNativePtr();
    ChecklistDefinitionColumnInfo columnInfo = (ChecklistDefinitionColumnInfo) realm.getSchema().getColumnInfo(ChecklistDefinition.class);
    long pkColumnIndex = columnInfo.serverIdIndex;
    long rowIndex = Table.NO_MATCH;
    Object primaryKeyValue = ((com_calvera_inspection_model_realm_ChecklistDefinitionRealmProxyInterface) object).realmGet$serverId();
    if (primaryKeyValue == null) {
      rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
    } else {
      rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((com_calvera_inspection_model_realm_ChecklistDefinitionRealmProxyInterface) object).realmGet$serverId());
    }
    // No row with this key yet, so one is created. Otherwise rowIndex already points at the row to
    // overwrite.
    if (rowIndex == Table.NO_MATCH) {
      rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, ((com_calvera_inspection_model_realm_ChecklistDefinitionRealmProxyInterface) object).realmGet$serverId());
    }
    cache.put(object, rowIndex);
    Table.nativeSetBoolean(tableNativePtr, columnInfo.askAsManyAsIndex, rowIndex, ((com_calvera_inspection_model_realm_ChecklistDefinitionRealmProxyInterface) object).realmGet$askAsManyAs(), false);
    Table.nativeSetBoolean(tableNativePtr, columnInfo.createAsManyAsIndex, rowIndex, ((com_calvera_inspection_model_realm_ChecklistDefinitionRealmProxyInterface) object).realmGet$createAsManyAs(), false);
    String realmGet$code = ((com_calvera_inspection_model_realm_ChecklistDefinitionRealmProxyInterface) object).realmGet$code();
    if (realmGet$code != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.codeIndex, rowIndex, realmGet$code, false);
    } else {
      // The explicit null matters on an update: skipping the write, as insert does, would leave
      // the old value in place.
      Table.nativeSetNull(tableNativePtr, columnInfo.codeIndex, rowIndex, false);
    }
    String realmGet$definition = ((com_calvera_inspection_model_realm_ChecklistDefinitionRealmProxyInterface) object).realmGet$definition();
    if (realmGet$definition != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.definitionIndex, rowIndex, realmGet$definition, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.definitionIndex, rowIndex, false);
    }
    Table.nativeSetDouble(tableNativePtr, columnInfo.orderIndex, rowIndex, ((com_calvera_inspection_model_realm_ChecklistDefinitionRealmProxyInterface) object).realmGet$order(), false);
    Table.nativeSetBoolean(tableNativePtr, columnInfo.deprecatedIndex, rowIndex, ((com_calvera_inspection_model_realm_ChecklistDefinitionRealmProxyInterface) object).realmGet$deprecated(), false);
    Table.nativeSetBoolean(tableNativePtr, columnInfo.downloadedIndex, rowIndex, ((com_calvera_inspection_model_realm_ChecklistDefinitionRealmProxyInterface) object).realmGet$downloaded(), false);
    Table.nativeSetBoolean(tableNativePtr, columnInfo.helpDownloadedIndex, rowIndex, ((com_calvera_inspection_model_realm_ChecklistDefinitionRealmProxyInterface) object).realmGet$helpDownloaded(), false);
    Number realmGet$masterChecklistServerId = ((com_calvera_inspection_model_realm_ChecklistDefinitionRealmProxyInterface) object).realmGet$masterChecklistServerId();
    if (realmGet$masterChecklistServerId != null) {
      Table.nativeSetLong(tableNativePtr, columnInfo.masterChecklistServerIdIndex, rowIndex, realmGet$masterChecklistServerId.longValue(), false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.masterChecklistServerIdIndex, rowIndex, false);
    }
    String realmGet$title = ((com_calvera_inspection_model_realm_ChecklistDefinitionRealmProxyInterface) object).realmGet$title();
    if (realmGet$title != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.titleIndex, rowIndex, realmGet$title, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.titleIndex, rowIndex, false);
    }
    Table.nativeSetBoolean(tableNativePtr, columnInfo.waitingForQuestionDefinitionsIndex, rowIndex, ((com_calvera_inspection_model_realm_ChecklistDefinitionRealmProxyInterface) object).realmGet$waitingForQuestionDefinitions(), false);
    Table.nativeSetBoolean(tableNativePtr, columnInfo.waitingForSectionDefinitionsIndex, rowIndex, ((com_calvera_inspection_model_realm_ChecklistDefinitionRealmProxyInterface) object).realmGet$waitingForSectionDefinitions(), false);
    Table.nativeSetBoolean(tableNativePtr, columnInfo.waitingForUserHelpIndex, rowIndex, ((com_calvera_inspection_model_realm_ChecklistDefinitionRealmProxyInterface) object).realmGet$waitingForUserHelp(), false);

    // Wraps the row's existing link list so it can be compared with the source list by size.
    OsList inspectionsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.inspectionsIndex);
    RealmList<Inspection> inspectionsList = ((com_calvera_inspection_model_realm_ChecklistDefinitionRealmProxyInterface) object).realmGet$inspections();
    // When sizes match, each slot is rewritten in place. When they differ, the list is cleared and
    // rebuilt. Example: 2 stored links and 3 source items leads to removeAll and three addRow
    // calls. A null source list also goes to the else branch and simply empties the list.
    if (inspectionsList != null && inspectionsList.size() == inspectionsOsList.size()) {
      // For lists of equal lengths, set each element directly.
      int objects = inspectionsList.size();
      for (int i = 0; i < objects; ) {
        Inspection inspectionsItem = inspectionsList.get(i);
        Long cacheItemIndexinspections = cache.get(inspectionsItem);
        if (cacheItemIndexinspections == null) {
          cacheItemIndexinspections = io.realm.com_calvera_inspection_model_realm_InspectionRealmProxy.insertOrUpdate(realm, inspectionsItem, cache);
        }
        // The for header has no increment, so i advances only by the index
        // AppHelpers.setRowAndAdvance returns. The arguments pass the cached row index, the target
        // list, and the current position twice, with a step of 1.
        i = AppHelpers.setRowAndAdvance(cacheItemIndexinspections, inspectionsOsList, i, i, 1);
      }
    } else {
      // Clearing comes before the null check, so a null source list ends with no links.
      inspectionsOsList.removeAll();
      if (inspectionsList != null) {
        for (Inspection inspectionsItem : inspectionsList) {
          Long cacheItemIndexinspections = cache.get(inspectionsItem);
          if (cacheItemIndexinspections == null) {
            cacheItemIndexinspections = io.realm.com_calvera_inspection_model_realm_InspectionRealmProxy.insertOrUpdate(realm, inspectionsItem, cache);
          }
          inspectionsOsList.addRow(cacheItemIndexinspections);
        }
      }
    }

    // Same in-place-or-rebuild synchronisation as inspections, for the sites links.
    OsList sitesOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.sitesIndex);
    RealmList<Site> sitesList = ((com_calvera_inspection_model_realm_ChecklistDefinitionRealmProxyInterface) object).realmGet$sites();
    if (sitesList != null && sitesList.size() == sitesOsList.size()) {
      // For lists of equal lengths, set each element directly.
      int objects = sitesList.size();
      for (int i = 0; i < objects; ) {
        Site sitesItem = sitesList.get(i);
        Long cacheItemIndexsites = cache.get(sitesItem);
        if (cacheItemIndexsites == null) {
          cacheItemIndexsites = io.realm.com_calvera_inspection_model_realm_SiteRealmProxy.insertOrUpdate(realm, sitesItem, cache);
        }
        i = AppHelpers.setRowAndAdvance(cacheItemIndexsites, sitesOsList, i, i, 1);
      }
    } else {
      sitesOsList.removeAll();
      if (sitesList != null) {
        for (Site sitesItem : sitesList) {
          Long cacheItemIndexsites = cache.get(sitesItem);
          if (cacheItemIndexsites == null) {
            cacheItemIndexsites = io.realm.com_calvera_inspection_model_realm_SiteRealmProxy.insertOrUpdate(realm, sitesItem, cache);
          }
          sitesOsList.addRow(cacheItemIndexsites);
        }
      }
    }

    return rowIndex;
  }

  /**
   * Applies the insertOrUpdate rules to each object from the iterator, sharing one table lookup
   * and the cache across the batch. Unlike the bulk insert, an existing key is overwritten rather
   * than rejected.
   */
  public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
    Table table = realm.getTable(ChecklistDefinition.class);
    long tableNativePtr = table.getNativePtr();
    ChecklistDefinitionColumnInfo columnInfo = (ChecklistDefinitionColumnInfo) realm.getSchema().getColumnInfo(ChecklistDefinition.class);
    long pkColumnIndex = columnInfo.serverIdIndex;
    ChecklistDefinition object = null;
    while (objects.hasNext()) {
      object = (ChecklistDefinition) objects.next();
      // Objects already in the cache, for example children handled earlier in the batch, are
      // skipped so each is written once.
      if(!cache.containsKey(object)) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && AppHelpers.getRealmPath((RealmObjectProxy) object).equals(realm.getPath())) {
          cache.put(object, ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex());
          continue;
        }
        long rowIndex = Table.NO_MATCH;
        Object primaryKeyValue = ((com_calvera_inspection_model_realm_ChecklistDefinitionRealmProxyInterface) object).realmGet$serverId();
        if (primaryKeyValue == null) {
          rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
        } else {
          rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((com_calvera_inspection_model_realm_ChecklistDefinitionRealmProxyInterface) object).realmGet$serverId());
        }
        if (rowIndex == Table.NO_MATCH) {
          rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, ((com_calvera_inspection_model_realm_ChecklistDefinitionRealmProxyInterface) object).realmGet$serverId());
        }
        cache.put(object, rowIndex);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.askAsManyAsIndex, rowIndex, ((com_calvera_inspection_model_realm_ChecklistDefinitionRealmProxyInterface) object).realmGet$askAsManyAs(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.createAsManyAsIndex, rowIndex, ((com_calvera_inspection_model_realm_ChecklistDefinitionRealmProxyInterface) object).realmGet$createAsManyAs(), false);
        String realmGet$code = ((com_calvera_inspection_model_realm_ChecklistDefinitionRealmProxyInterface) object).realmGet$code();
        if (realmGet$code != null) {
          Table.nativeSetString(tableNativePtr, columnInfo.codeIndex, rowIndex, realmGet$code, false);
        } else {
          Table.nativeSetNull(tableNativePtr, columnInfo.codeIndex, rowIndex, false);
        }
        String realmGet$definition = ((com_calvera_inspection_model_realm_ChecklistDefinitionRealmProxyInterface) object).realmGet$definition();
        if (realmGet$definition != null) {
          Table.nativeSetString(tableNativePtr, columnInfo.definitionIndex, rowIndex, realmGet$definition, false);
        } else {
          Table.nativeSetNull(tableNativePtr, columnInfo.definitionIndex, rowIndex, false);
        }
        Table.nativeSetDouble(tableNativePtr, columnInfo.orderIndex, rowIndex, ((com_calvera_inspection_model_realm_ChecklistDefinitionRealmProxyInterface) object).realmGet$order(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.deprecatedIndex, rowIndex, ((com_calvera_inspection_model_realm_ChecklistDefinitionRealmProxyInterface) object).realmGet$deprecated(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.downloadedIndex, rowIndex, ((com_calvera_inspection_model_realm_ChecklistDefinitionRealmProxyInterface) object).realmGet$downloaded(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.helpDownloadedIndex, rowIndex, ((com_calvera_inspection_model_realm_ChecklistDefinitionRealmProxyInterface) object).realmGet$helpDownloaded(), false);
        Number realmGet$masterChecklistServerId = ((com_calvera_inspection_model_realm_ChecklistDefinitionRealmProxyInterface) object).realmGet$masterChecklistServerId();
        if (realmGet$masterChecklistServerId != null) {
          Table.nativeSetLong(tableNativePtr, columnInfo.masterChecklistServerIdIndex, rowIndex, realmGet$masterChecklistServerId.longValue(), false);
        } else {
          Table.nativeSetNull(tableNativePtr, columnInfo.masterChecklistServerIdIndex, rowIndex, false);
        }
        String realmGet$title = ((com_calvera_inspection_model_realm_ChecklistDefinitionRealmProxyInterface) object).realmGet$title();
        if (realmGet$title != null) {
          Table.nativeSetString(tableNativePtr, columnInfo.titleIndex, rowIndex, realmGet$title, false);
        } else {
          Table.nativeSetNull(tableNativePtr, columnInfo.titleIndex, rowIndex, false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.waitingForQuestionDefinitionsIndex, rowIndex, ((com_calvera_inspection_model_realm_ChecklistDefinitionRealmProxyInterface) object).realmGet$waitingForQuestionDefinitions(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.waitingForSectionDefinitionsIndex, rowIndex, ((com_calvera_inspection_model_realm_ChecklistDefinitionRealmProxyInterface) object).realmGet$waitingForSectionDefinitions(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.waitingForUserHelpIndex, rowIndex, ((com_calvera_inspection_model_realm_ChecklistDefinitionRealmProxyInterface) object).realmGet$waitingForUserHelp(), false);

        OsList inspectionsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.inspectionsIndex);
        RealmList<Inspection> inspectionsList = ((com_calvera_inspection_model_realm_ChecklistDefinitionRealmProxyInterface) object).realmGet$inspections();
        // Same size-based choice between in-place setting and clear-and-rebuild as the
        // single-object insertOrUpdate.
        if (inspectionsList != null && inspectionsList.size() == inspectionsOsList.size()) {
          // For lists of equal lengths, set each element directly.
          int objectsCount = inspectionsList.size();
          for (int i = 0; i < objectsCount; ) {
            Inspection inspectionsItem = inspectionsList.get(i);
            Long cacheItemIndexinspections = cache.get(inspectionsItem);
            if (cacheItemIndexinspections == null) {
              cacheItemIndexinspections = io.realm.com_calvera_inspection_model_realm_InspectionRealmProxy.insertOrUpdate(realm, inspectionsItem, cache);
            }
            // i advances only through the index the helper returns, as in the single-object
            // version.
            i = AppHelpers.setRowAndAdvance(cacheItemIndexinspections, inspectionsOsList, i, i, 1);
          }
        } else {
          inspectionsOsList.removeAll();
          if (inspectionsList != null) {
            for (Inspection inspectionsItem : inspectionsList) {
              Long cacheItemIndexinspections = cache.get(inspectionsItem);
              if (cacheItemIndexinspections == null) {
                cacheItemIndexinspections = io.realm.com_calvera_inspection_model_realm_InspectionRealmProxy.insertOrUpdate(realm, inspectionsItem, cache);
              }
              inspectionsOsList.addRow(cacheItemIndexinspections);
            }
          }
        }

        OsList sitesOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.sitesIndex);
        RealmList<Site> sitesList = ((com_calvera_inspection_model_realm_ChecklistDefinitionRealmProxyInterface) object).realmGet$sites();
        // Same size-based synchronisation for the sites list.
        if (sitesList != null && sitesList.size() == sitesOsList.size()) {
          // For lists of equal lengths, set each element directly.
          int objectsCount = sitesList.size();
          for (int i = 0; i < objectsCount; ) {
            Site sitesItem = sitesList.get(i);
            Long cacheItemIndexsites = cache.get(sitesItem);
            if (cacheItemIndexsites == null) {
              cacheItemIndexsites = io.realm.com_calvera_inspection_model_realm_SiteRealmProxy.insertOrUpdate(realm, sitesItem, cache);
            }
            i = AppHelpers.setRowAndAdvance(cacheItemIndexsites, sitesOsList, i, i, 1);
          }
        } else {
          sitesOsList.removeAll();
          if (sitesList != null) {
            for (Site sitesItem : sitesList) {
              Long cacheItemIndexsites = cache.get(sitesItem);
              if (cacheItemIndexsites == null) {
                cacheItemIndexsites = io.realm.com_calvera_inspection_model_realm_SiteRealmProxy.insertOrUpdate(realm, sitesItem, cache);
              }
              sitesOsList.addRow(cacheItemIndexsites);
            }
          }
        }

      }
    }
  }

  /**
   * Builds an unmanaged copy of a managed object down to maxDepth levels of links. Beyond the
   * limit, or for a null object, the result is null. At exactly maxDepth the lists are set to null
   * instead of being followed. Example: with maxDepth 1, a call at depth 0 copies the scalars and
   * each child at depth 1, and this class's own call at depth 1 would null its lists.
   */
  public static ChecklistDefinition createDetachedCopy(ChecklistDefinition realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
    if (currentDepth > maxDepth || realmObject == null) {
      return null;
    }
    CacheData<RealmModel> cachedObject = cache.get(realmObject);
    ChecklistDefinition unmanagedObject;
    // First visit: a new unmanaged object is created and cached together with the depth at which
    // it was reached.
    if (cachedObject == null) {
      unmanagedObject = new ChecklistDefinition();
      cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
    } else {
      // Reuse cached object or recreate it because it was encountered at a lower depth.
      if (currentDepth >= cachedObject.minDepth) {
        // Reached again at the same or a deeper level, so the earlier copy already has at least as
        // many levels and is returned unchanged.
        return (ChecklistDefinition)cachedObject.object;
      }
      // Reached at a shallower level than before, for example first at depth 3 and now at 1. The
      // same instance is refilled with the larger depth allowance and minDepth becomes 1, so every
      // reference to it shares one object.
      unmanagedObject = (ChecklistDefinition)cachedObject.object;
      cachedObject.minDepth = currentDepth;
    }
    ChecklistDefinition realmObjectSource = (ChecklistDefinition) realmObject;
    ChecklistDefinition unmanagedCopy = (ChecklistDefinition) unmanagedObject;
    // unmanagedCopy is a plain model object, so these setters store values in its fields and do
    // not touch any row.
    unmanagedCopy.realmSet$serverId(((com_calvera_inspection_model_realm_ChecklistDefinitionRealmProxyInterface) realmObjectSource).realmGet$serverId());
    unmanagedCopy.realmSet$askAsManyAs(((com_calvera_inspection_model_realm_ChecklistDefinitionRealmProxyInterface) realmObjectSource).realmGet$askAsManyAs());
    unmanagedCopy.realmSet$createAsManyAs(((com_calvera_inspection_model_realm_ChecklistDefinitionRealmProxyInterface) realmObjectSource).realmGet$createAsManyAs());
    unmanagedCopy.realmSet$code(((com_calvera_inspection_model_realm_ChecklistDefinitionRealmProxyInterface) realmObjectSource).realmGet$code());
    unmanagedCopy.realmSet$definition(((com_calvera_inspection_model_realm_ChecklistDefinitionRealmProxyInterface) realmObjectSource).realmGet$definition());
    unmanagedCopy.realmSet$order(((com_calvera_inspection_model_realm_ChecklistDefinitionRealmProxyInterface) realmObjectSource).realmGet$order());
    unmanagedCopy.realmSet$deprecated(((com_calvera_inspection_model_realm_ChecklistDefinitionRealmProxyInterface) realmObjectSource).realmGet$deprecated());
    unmanagedCopy.realmSet$downloaded(((com_calvera_inspection_model_realm_ChecklistDefinitionRealmProxyInterface) realmObjectSource).realmGet$downloaded());
    unmanagedCopy.realmSet$helpDownloaded(((com_calvera_inspection_model_realm_ChecklistDefinitionRealmProxyInterface) realmObjectSource).realmGet$helpDownloaded());
    unmanagedCopy.realmSet$masterChecklistServerId(((com_calvera_inspection_model_realm_ChecklistDefinitionRealmProxyInterface) realmObjectSource).realmGet$masterChecklistServerId());
    unmanagedCopy.realmSet$title(((com_calvera_inspection_model_realm_ChecklistDefinitionRealmProxyInterface) realmObjectSource).realmGet$title());
    unmanagedCopy.realmSet$waitingForQuestionDefinitions(((com_calvera_inspection_model_realm_ChecklistDefinitionRealmProxyInterface) realmObjectSource).realmGet$waitingForQuestionDefinitions());
    unmanagedCopy.realmSet$waitingForSectionDefinitions(((com_calvera_inspection_model_realm_ChecklistDefinitionRealmProxyInterface) realmObjectSource).realmGet$waitingForSectionDefinitions());
    unmanagedCopy.realmSet$waitingForUserHelp(((com_calvera_inspection_model_realm_ChecklistDefinitionRealmProxyInterface) realmObjectSource).realmGet$waitingForUserHelp());

    // Deep copy of inspections
    if (currentDepth == maxDepth) {
      // At the depth limit the list is null rather than empty, which marks that links were not
      // followed.
      unmanagedCopy.realmSet$inspections(null);
    } else {
      RealmList<Inspection> managedinspectionsList = ((com_calvera_inspection_model_realm_ChecklistDefinitionRealmProxyInterface) realmObjectSource).realmGet$inspections();
      RealmList<Inspection> unmanagedinspectionsList = new RealmList<Inspection>();
      // The new list is attached before it is filled, so the copy already points to it while
      // children are being copied.
      unmanagedCopy.realmSet$inspections(unmanagedinspectionsList);
      int nextDepth = currentDepth + 1;
      int size = managedinspectionsList.size();
      for (int i = 0; i < size; i++) {
        // Each child is copied one level deeper with the same cache, so shared or cyclic children
        // reuse their existing copies.
        Inspection item = com_calvera_inspection_model_realm_InspectionRealmProxy.createDetachedCopy(managedinspectionsList.get(i), nextDepth, maxDepth, cache);
        unmanagedinspectionsList.add(item);
      }
    }

    // Deep copy of sites
    if (currentDepth == maxDepth) {
      // Same depth cut-off for the sites list as for inspections.
      unmanagedCopy.realmSet$sites(null);
    } else {
      RealmList<Site> managedsitesList = ((com_calvera_inspection_model_realm_ChecklistDefinitionRealmProxyInterface) realmObjectSource).realmGet$sites();
      RealmList<Site> unmanagedsitesList = new RealmList<Site>();
      unmanagedCopy.realmSet$sites(unmanagedsitesList);
      int nextDepth = currentDepth + 1;
      int size = managedsitesList.size();
      for (int i = 0; i < size; i++) {
        Site item = com_calvera_inspection_model_realm_SiteRealmProxy.createDetachedCopy(managedsitesList.get(i), nextDepth, maxDepth, cache);
        unmanagedsitesList.add(item);
      }
    }

    return unmanagedObject;
  }

  /**
   * Overwrites the row behind realmObject with every value from newObject. The builder collects
   * the scalars and both link lists, and updateExistingObject applies them together. Children go
   * through copyOrUpdate with update forced to true, so linked objects with matching keys are
   * updated too. A null source list is written as an empty list, which clears the links.
   */
  public static ChecklistDefinition update(Realm realm, ChecklistDefinitionColumnInfo columnInfo, ChecklistDefinition realmObject, ChecklistDefinition newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
    ChecklistDefinition realmObjectSource = newObject;
    Table table = realm.getTable(ChecklistDefinition.class);
    OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndexValue, flags);

    // Add all non-"object reference" fields

    builder.addInteger(columnInfo.serverIdIndex, ((com_calvera_inspection_model_realm_ChecklistDefinitionRealmProxyInterface) realmObjectSource).realmGet$serverId());
    builder.addBoolean(columnInfo.askAsManyAsIndex, ((com_calvera_inspection_model_realm_ChecklistDefinitionRealmProxyInterface) realmObjectSource).realmGet$askAsManyAs());
    builder.addBoolean(columnInfo.createAsManyAsIndex, ((com_calvera_inspection_model_realm_ChecklistDefinitionRealmProxyInterface) realmObjectSource).realmGet$createAsManyAs());
    builder.addString(columnInfo.codeIndex, ((com_calvera_inspection_model_realm_ChecklistDefinitionRealmProxyInterface) realmObjectSource).realmGet$code());
    builder.addString(columnInfo.definitionIndex, ((com_calvera_inspection_model_realm_ChecklistDefinitionRealmProxyInterface) realmObjectSource).realmGet$definition());
    builder.addDouble(columnInfo.orderIndex, ((com_calvera_inspection_model_realm_ChecklistDefinitionRealmProxyInterface) realmObjectSource).realmGet$order());
    builder.addBoolean(columnInfo.deprecatedIndex, ((com_calvera_inspection_model_realm_ChecklistDefinitionRealmProxyInterface) realmObjectSource).realmGet$deprecated());
    builder.addBoolean(columnInfo.downloadedIndex, ((com_calvera_inspection_model_realm_ChecklistDefinitionRealmProxyInterface) realmObjectSource).realmGet$downloaded());
    builder.addBoolean(columnInfo.helpDownloadedIndex, ((com_calvera_inspection_model_realm_ChecklistDefinitionRealmProxyInterface) realmObjectSource).realmGet$helpDownloaded());
    builder.addInteger(columnInfo.masterChecklistServerIdIndex, ((com_calvera_inspection_model_realm_ChecklistDefinitionRealmProxyInterface) realmObjectSource).realmGet$masterChecklistServerId());
    builder.addString(columnInfo.titleIndex, ((com_calvera_inspection_model_realm_ChecklistDefinitionRealmProxyInterface) realmObjectSource).realmGet$title());
    builder.addBoolean(columnInfo.waitingForQuestionDefinitionsIndex, ((com_calvera_inspection_model_realm_ChecklistDefinitionRealmProxyInterface) realmObjectSource).realmGet$waitingForQuestionDefinitions());
    builder.addBoolean(columnInfo.waitingForSectionDefinitionsIndex, ((com_calvera_inspection_model_realm_ChecklistDefinitionRealmProxyInterface) realmObjectSource).realmGet$waitingForSectionDefinitions());
    builder.addBoolean(columnInfo.waitingForUserHelpIndex, ((com_calvera_inspection_model_realm_ChecklistDefinitionRealmProxyInterface) realmObjectSource).realmGet$waitingForUserHelp());

    RealmList<Inspection> inspectionsList = ((com_calvera_inspection_model_realm_ChecklistDefinitionRealmProxyInterface) realmObjectSource).realmGet$inspections();
    // Builds a list of managed children: cached ones are reused, and the rest are copied or
    // updated recursively before being linked.
    if (inspectionsList != null) {
      RealmList<Inspection> inspectionsManagedCopy = new RealmList<Inspection>();
      for (int i = 0; i < inspectionsList.size(); i++) {
        Inspection inspectionsItem = inspectionsList.get(i);
        Inspection cacheinspections = (Inspection) cache.get(inspectionsItem);
        if (cacheinspections != null) {
          inspectionsManagedCopy.add(cacheinspections);
        } else {
          inspectionsManagedCopy.add(io.realm.com_calvera_inspection_model_realm_InspectionRealmProxy.copyOrUpdate(realm, (io.realm.com_calvera_inspection_model_realm_InspectionRealmProxy.InspectionColumnInfo) realm.getSchema().getColumnInfo(Inspection.class), inspectionsItem, true, cache, flags));
        }
      }
      builder.addObjectList(columnInfo.inspectionsIndex, inspectionsManagedCopy);
    } else {
      // Writing an empty list clears any links the row had when the source has no list.
      builder.addObjectList(columnInfo.inspectionsIndex, new RealmList<Inspection>());
    }

    RealmList<Site> sitesList = ((com_calvera_inspection_model_realm_ChecklistDefinitionRealmProxyInterface) realmObjectSource).realmGet$sites();
    // Same managed-list construction for sites, with update forced to true for each uncached
    // child.
    if (sitesList != null) {
      RealmList<Site> sitesManagedCopy = new RealmList<Site>();
      for (int i = 0; i < sitesList.size(); i++) {
        Site sitesItem = sitesList.get(i);
        Site cachesites = (Site) cache.get(sitesItem);
        if (cachesites != null) {
          sitesManagedCopy.add(cachesites);
        } else {
          sitesManagedCopy.add(io.realm.com_calvera_inspection_model_realm_SiteRealmProxy.copyOrUpdate(realm, (io.realm.com_calvera_inspection_model_realm_SiteRealmProxy.SiteColumnInfo) realm.getSchema().getColumnInfo(Site.class), sitesItem, true, cache, flags));
        }
      }
      builder.addObjectList(columnInfo.sitesIndex, sitesManagedCopy);
    } else {
      builder.addObjectList(columnInfo.sitesIndex, new RealmList<Site>());
    }

    // Applies all the collected values to the existing row with the same primary key.
    builder.updateExistingObject();
    // Returns the proxy copyOrUpdate created and cached for this row; newObject stays unmanaged.
    return realmObject;
  }

  @Override
  public String toString() {
    if (!RealmObject.isValid(this)) {
      return "Invalid object";
    }
    StringBuilder stringBuilder = AppHelpers.newStringBuilderWithInitial("ChecklistDefinition = proxy[", "{serverId:");
    AppHelpers.appendObjectAndStrings(stringBuilder, ((realmGet$serverId() != null) ? realmGet$serverId() : "null"), "}", ",", "{askAsManyAs:");
    stringBuilder.append(realmGet$askAsManyAs());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{createAsManyAs:");
    stringBuilder.append(realmGet$createAsManyAs());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{code:");
    AppHelpers.appendFourToBuilder(stringBuilder, ((realmGet$code() != null) ? realmGet$code() : "null"), "}", ",", "{definition:");
    AppHelpers.appendFourToBuilder(stringBuilder, ((realmGet$definition() != null) ? realmGet$definition() : "null"), "}", ",", "{order:");
    stringBuilder.append(realmGet$order());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{deprecated:");
    stringBuilder.append(realmGet$deprecated());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{downloaded:");
    stringBuilder.append(realmGet$downloaded());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{helpDownloaded:");
    stringBuilder.append(realmGet$helpDownloaded());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{masterChecklistServerId:");
    AppHelpers.appendObjectAndStrings(stringBuilder, ((realmGet$masterChecklistServerId() != null) ? realmGet$masterChecklistServerId() : "null"), "}", ",", "{title:");
    AppHelpers.appendFourToBuilder(stringBuilder, ((realmGet$title() != null) ? realmGet$title() : "null"), "}", ",", "{waitingForQuestionDefinitions:");
    stringBuilder.append(realmGet$waitingForQuestionDefinitions());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{waitingForSectionDefinitions:");
    stringBuilder.append(realmGet$waitingForSectionDefinitions());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{waitingForUserHelp:");
    stringBuilder.append(realmGet$waitingForUserHelp());
    AppHelpers.appendFourToBuilder(stringBuilder, "}", ",", "{inspections:", "RealmList<Inspection>[");
    // Reading the sizes of both lists goes through realmGet$inspections and realmGet$sites, which
    // also create and cache their wrappers if this is the first access.
    return AppHelpers.appendTwoStrings(stringBuilder.append(realmGet$inspections().size()).append("]").append("}").append(",").append("{sites:")
        .append("RealmList<Site>[").append(realmGet$sites().size()).append("]"), "}", "]");
  }

  @Override
  public int hashCode() {
    String realmName = proxyState.getRealm$realm().getPath();
    String tableName = AppHelpers.getTableName(proxyState);
    long currentRowIndex = proxyState.getRow$realm().getIndex();

    int result = 17;
    result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
    result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
    result = 31 * result + (int) (currentRowIndex ^ (currentRowIndex >>> 32));
    return result;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;

    com_calvera_inspection_model_realm_ChecklistDefinitionRealmProxy aChecklistDefinition = (com_calvera_inspection_model_realm_ChecklistDefinitionRealmProxy)o;

    String path = proxyState.getRealm$realm().getPath();
    String otherPath = aChecklistDefinition.proxyState.getRealm$realm().getPath();
    // Null-aware comparison: two null paths count as equal, and exactly one null path counts as
    // different.
    if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

    String tableName = AppHelpers.getTableName(proxyState);
    String otherTableName = AppHelpers.getTableName(aChecklistDefinition.proxyState);
    if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

    // The last check is the row index; with path and table already equal, a matching index means
    // both proxies address the same row.
    if (proxyState.getRow$realm().getIndex() != aChecklistDefinition.proxyState.getRow$realm().getIndex()) return false;

    return true;
  }
}
