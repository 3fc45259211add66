package io.realm;

import app.realm.proxy.AppHelpers;

import android.annotation.TargetApi;
import android.util.JsonReader;
import android.util.JsonToken;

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
 * Subclasses the model so a managed instance can be handed out wherever the model type is
 * expected, while every field access goes to the underlying row instead of Java fields. Identity
 * is the realm path, table name and row index, not the field values.
 */
public class com_calvera_lib_formengine_model_form_linkfield_filter_FormLinkFieldFilterDependencyObjectRealmProxy extends FormLinkFieldFilterDependencyObject
    implements RealmObjectProxy, com_calvera_lib_formengine_model_form_linkfield_filter_FormLinkFieldFilterDependencyObjectRealmProxyInterface {

    /**
     * Holds the column index of each persisted property as found in the opened file's schema.
     * Accessors look indexes up here instead of assuming a fixed column order, so one instance
     * must match the realm the proxy belongs to.
     */
    public static final class FormLinkFieldFilterDependencyObjectColumnInfo extends ColumnInfo {
        /**
         * Each index field below starts at 0 and is set either by the schema constructor or by
         * copy(src, dst); the accessors use them directly as column keys.
         */
        public long idIndex;
        public long nameIndex;
        public long serverIdIndex;
        public long tableXmlInfoIndex;
        public long depthIndex;
        /**
         * Column holding the single object link; the computed children backlink in this class is
         * defined against this column.
         */
        public long parentIndex;
        public long allParentsIndex;
        public long allChildrenIndex;
        /**
         * Highest column index reported by the table schema; handed to each OsObjectBuilder that
         * copy and update create.
         */
        public long maxColumnIndexValue;

        public FormLinkFieldFilterDependencyObjectColumnInfo(OsSchemaInfo schemaInfo) {
            // 8 equals the number of addColumnDetails calls that follow; the backlink is
            // registered separately with addBacklinkDetails.
            super(8);
            // The class name passed here must match the one used in
            // createExpectedObjectSchemaInfo, getSimpleClassName and ClassNameHelper, or the
            // lookup targets a different table schema.
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("FormLinkFieldFilterDependencyObject");
            // Each call passes the Java field name and the column name, which are identical for
            // every property in this class.
            this.idIndex = addColumnDetails("id", "id", objectSchemaInfo);
            this.nameIndex = addColumnDetails("name", "name", objectSchemaInfo);
            this.serverIdIndex = addColumnDetails("serverId", "serverId", objectSchemaInfo);
            this.tableXmlInfoIndex = addColumnDetails("tableXmlInfo", "tableXmlInfo", objectSchemaInfo);
            this.depthIndex = addColumnDetails("depth", "depth", objectSchemaInfo);
            this.parentIndex = addColumnDetails("parent", "parent", objectSchemaInfo);
            this.allParentsIndex = addColumnDetails("allParents", "allParents", objectSchemaInfo);
            this.allChildrenIndex = addColumnDetails("allChildren", "allChildren", objectSchemaInfo);
            // Add computed properties
            addBacklinkDetails(schemaInfo, "children", "FormLinkFieldFilterDependencyObject", "parent");
            // Read from the schema after every column has been registered.
            this.maxColumnIndexValue = objectSchemaInfo.getMaxColumnIndex();
        }

        /**
         * Used by copy(boolean). The mutable flag goes to the ColumnInfo base class, and copy(src,
         * this) then fills the index fields.
         */
        public FormLinkFieldFilterDependencyObjectColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            // Without this call the subclass index fields would keep their default 0, and every
            // accessor of the copy would address column 0.
            copy(src, this);
        }

        @Override
        public final ColumnInfo copy(boolean mutable) {
            return new FormLinkFieldFilterDependencyObjectColumnInfo(this, mutable);
        }

        @Override
        public final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            // Both casts require the arguments to be of this class; any other ColumnInfo subclass
            // throws ClassCastException before anything is copied.
            final FormLinkFieldFilterDependencyObjectColumnInfo src = (FormLinkFieldFilterDependencyObjectColumnInfo) rawSrc;
            final FormLinkFieldFilterDependencyObjectColumnInfo dst = (FormLinkFieldFilterDependencyObjectColumnInfo) rawDst;
            dst.idIndex = src.idIndex;
            dst.nameIndex = src.nameIndex;
            dst.serverIdIndex = src.serverIdIndex;
            dst.tableXmlInfoIndex = src.tableXmlInfoIndex;
            dst.depthIndex = src.depthIndex;
            dst.parentIndex = src.parentIndex;
            dst.allParentsIndex = src.allParentsIndex;
            dst.allChildrenIndex = src.allChildrenIndex;
            // Copied along with the column indexes because copy and update read it when they
            // create their builders.
            dst.maxColumnIndexValue = src.maxColumnIndexValue;
        }
    }

    /**
     * Built once, when the class is initialised; getExpectedObjectSchemaInfo returns this same
     * instance to every caller.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Set only in realm$injectObjectContext and never replaced afterwards.
     */
    private FormLinkFieldFilterDependencyObjectColumnInfo columnInfo;
    /**
     * Holds the realm, the row, whether construction is finished, whether defaults are accepted,
     * and the excluded fields. It is null until realm$injectObjectContext runs, and every accessor
     * dereferences it.
     */
    private ProxyState<FormLinkFieldFilterDependencyObject> proxyState;
    /**
     * Lazy cache of the managed list wrapper. It is created on the first realmGet$allParents call
     * and reused after that, so every caller sees one live wrapper.
     */
    private RealmList<FormLinkFieldFilterDependencyObject> allParentsRealmList;
    private RealmList<FormLinkFieldFilterDependencyObject> allChildrenRealmList;
    /**
     * Lazily created live results of rows whose parent link points at this row.
     */
    private RealmResults<FormLinkFieldFilterDependencyObject> childrenBacklinks;

    /**
     * proxyState must already be non-null when this body runs, or this line throws
     * NullPointerException. Marking construction finished switches every realmSet$ method from its
     * default-value branch to the checked write branch.
     */
    public com_calvera_lib_formengine_model_form_linkfield_filter_FormLinkFieldFilterDependencyObjectRealmProxy() {
        proxyState.setConstructionFinished();
    }

    /**
     * Returns at once when already injected, so a proxy stays bound to the row it was first given
     * even if the thread-local context changes later.
     */
    @Override
    public void realm$injectObjectContext() {
        if (this.proxyState != null) {
            return;
        }

        // Reads the thread-local context that newProxyInstance, copyOrUpdate and
        // createOrUpdateUsingJsonObject fill with set(...) just before they construct a proxy.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        // The cast requires the context to carry this class's ColumnInfo; the callers in this
        // class pass the info looked up for FormLinkFieldFilterDependencyObject.
        this.columnInfo = (FormLinkFieldFilterDependencyObjectColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<FormLinkFieldFilterDependencyObject>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        // Decides whether setter calls made during construction, such as field initializers in the
        // model, are written to the row or dropped.
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        // Link fields named here are skipped by the link setters during construction because the
        // caller writes them afterwards.
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    /**
     * Reads the primary key straight from the row after checking that the realm can be used; the
     * value is not cached in the Java object, so each call reads the row again.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$id() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.idIndex);
    }

    /**
     * Drops every write during construction and throws afterwards. The primary key written when
     * the row was created therefore cannot change through the proxy, even when the new value
     * equals the old one.
     */
    @Override
    public void realmSet$id(String value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the primary key is always ignored.
            return;
        }

        // Primary key fields are not allowed to be changed after they have been set.
        throw AppHelpers.checkValidAndCreateException(proxyState, "Primary key field 'id' cannot be changed after object was created.");
    }

    /**
     * Returns the column value as stored, including null, since name is not a required column.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$name() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.nameIndex);
    }

    /**
     * Has two phases. During construction the value is written as a default value, shown by the
     * trailing true, but only when the context accepts defaults. After construction the realm is
     * checked and the value is written through the row. A null value clears the column.
     */
    @Override
    public void realmSet$name(String value) {
        if (proxyState.isUnderConstruction()) {
            // newProxyInstance, copyOrUpdate and the JSON update lookup all pass false, so a field
            // initializer cannot overwrite data already in the row.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // The table-level setters below take the row index explicitly so the write can carry
            // the default-value flag.
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.nameIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.nameIndex, row.getIndex(), value, true);
            return;
        }

        // Throws before any write if the realm cannot be used, for example after it is closed.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.nameIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.nameIndex, value);
    }

    /**
     * Checks isNull first so a null column comes back as null and not through getLong. The cast to
     * int keeps only the low 32 bits; for example, a stored value of 4294967297 reads back as 1.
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
     * Same two phases as realmSet$name. The Integer is unboxed and widened to long for the integer
     * column, so any int value round-trips unchanged.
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
                return;
            }
            // Unboxes value; the null case returned just above, so the unboxing cannot throw here.
            row.getTable().setLong(columnInfo.serverIdIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.serverIdIndex);
            return;
        }
        // Written through the row now that construction is over; the realm was checked first.
        proxyState.getRow$realm().setLong(columnInfo.serverIdIndex, value);
    }

    /**
     * Returns the stored string or null; the column is optional.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$tableXmlInfo() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.tableXmlInfoIndex);
    }

    /**
     * Same two-phase pattern as the other nullable string setter: construction writes are
     * defaults, and later writes are checked and go through the row.
     */
    @Override
    public void realmSet$tableXmlInfo(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.tableXmlInfoIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.tableXmlInfoIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.tableXmlInfoIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.tableXmlInfoIndex, value);
    }

    /**
     * A null column returns null. Any other value is narrowed from the stored long to int, with
     * the same low-32-bit behaviour as serverId.
     */
    @Override
    public Integer realmGet$depth() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.depthIndex)) {
            return null;
        }
        return (int) proxyState.getRow$realm().getLong(columnInfo.depthIndex);
    }

    /**
     * Mirrors realmSet$serverId: an Integer stored in a nullable integer column, null clears it,
     * and construction writes are defaults.
     */
    @Override
    public void realmSet$depth(Integer value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.depthIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setLong(columnInfo.depthIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.depthIndex);
            return;
        }
        proxyState.getRow$realm().setLong(columnInfo.depthIndex, value);
    }

    /**
     * Builds a new proxy for the linked row on each call, through BaseRealm.get with defaults off
     * and no excluded fields. Two calls therefore return distinct instances that are equal by
     * equals. A null link returns null.
     */
    @Override
    public FormLinkFieldFilterDependencyObject realmGet$parent() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNullLink(columnInfo.parentIndex)) {
            return null;
        }
        // getLink yields the target row index in the same table, since the link targets this
        // class.
        return proxyState.getRealm$realm().get(FormLinkFieldFilterDependencyObject.class, proxyState.getRow$realm().getLink(columnInfo.parentIndex), false, Collections.<String>emptyList());
    }

    /**
     * During construction, an unmanaged value is first copied into this realm so the link can
     * point at a real row, unless parent is in the exclude list, in which case the setter does
     * nothing. After construction, the value must already be a valid managed object of this realm.
     */
    @Override
    public void realmSet$parent(FormLinkFieldFilterDependencyObject value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (!proxyState.getExcludeFields$realm().contains("parent")) {
                if (value != null && !RealmObject.isManaged(value)) {
                    // The cast to Realm means this branch requires the proxy's realm to be a Realm
                    // instance; copyToRealm then creates the linked row and returns its proxy.
                    value = ((Realm) proxyState.getRealm$realm()).copyToRealm(value);
                }

                final Row row = proxyState.getRow$realm();
                if (value == null) {
                    row.nullifyLink(columnInfo.parentIndex);
                    return;
                }
                // Throws unless value is a valid managed object belonging to this proxy's realm,
                // so a link can never point into another file.
                proxyState.checkValidObject(value);
                // Writes the link as a default value, using the row index taken from the linked
                // proxy.
                row.getTable().setLink(columnInfo.parentIndex, row.getIndex(), AppHelpers.getRowIndex((RealmObjectProxy) value), true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        // A null value clears the link; it does not delete the previously linked object.
        if (value == null) {
            proxyState.getRow$realm().nullifyLink(columnInfo.parentIndex);
            return;
        }
        proxyState.checkValidObject(value);
        // Unlike the construction branch, an unmanaged value is not copied here; checkValidObject
        // above already rejects it.
        AppHelpers.setRowLink((RealmObjectProxy) value, proxyState.getRow$realm(), columnInfo.parentIndex);
    }

    /**
     * The first call wraps the row's native list in a RealmList bound to this realm and caches it.
     * Later calls return the same live wrapper, so changes made through one reference are visible
     * through all of them.
     */
    @Override
    public RealmList<FormLinkFieldFilterDependencyObject> realmGet$allParents() {
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (allParentsRealmList != null) {
            return allParentsRealmList;
        } else {
            // getModelList opens the link list column of this row; the RealmList made from it
            // reads and writes the row directly.
            OsList osList = proxyState.getRow$realm().getModelList(columnInfo.allParentsIndex);
            RealmList<FormLinkFieldFilterDependencyObject> linkList = new RealmList<FormLinkFieldFilterDependencyObject>(FormLinkFieldFilterDependencyObject.class, osList, proxyState.getRealm$realm());
            allParentsRealmList = linkList;
            return linkList;
        }
    }

    /**
     * During construction, an unmanaged list is rebuilt with every unmanaged element copied into
     * the realm, while null and already managed elements are kept as they are. If allParents is
     * excluded, the setter returns without writing. The native list is then overwritten in both
     * phases.
     */
    @Override
    public void realmSet$allParents(RealmList<FormLinkFieldFilterDependencyObject> value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (!proxyState.getExcludeFields$realm().contains("allParents")) {
                if (value != null && !value.isManaged()) {
                    final Realm realm = (Realm) proxyState.getRealm$realm();
                    final RealmList<FormLinkFieldFilterDependencyObject> original = value;
                    value = new RealmList<FormLinkFieldFilterDependencyObject>();
                    for (FormLinkFieldFilterDependencyObject item : original) {
                        // A null element is kept as null here; checkValidObject below then decides
                        // whether such an element can be written.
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

        // Reached both after construction and from the construction branch above, so the realm
        // check and the list write run in both phases.
        proxyState.getRealm$realm().checkIfValid();
        final OsList links = proxyState.getRow$realm().getModelList(columnInfo.allParentsIndex);
        final int oldSize = (int) links.size();
        // When the lengths match, elements are replaced in place with setRow; for example, stored
        // [A,B] and new [C,D] become [C,D] without resizing the list. Any other length, or null,
        // clears the list first and then appends.
        if (value != null && value.size() == oldSize) {
            for (int i = 0; i < value.size(); i++) {
                final RealmModel linkedObject = value.get(i);
                // Each element is checked just before its write, so a rejected element at position
                // i leaves positions before i already replaced.
                proxyState.checkValidObject(linkedObject);
                links.setRow(i, ((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getIndex());
            }
        } else {
            // Clearing comes before the null check, so passing null leaves the list empty.
            links.removeAll();
            if (value == null) {
                return;
            }
            for (int i = 0; i < value.size(); i++) {
                final RealmModel linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                links.addRow(((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getIndex());
            }
        }
    }

    /**
     * Same lazy, cached live wrapper as realmGet$allParents, but for the allChildren column.
     */
    @Override
    public RealmList<FormLinkFieldFilterDependencyObject> realmGet$allChildren() {
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (allChildrenRealmList != null) {
            return allChildrenRealmList;
        } else {
            OsList osList = proxyState.getRow$realm().getModelList(columnInfo.allChildrenIndex);
            RealmList<FormLinkFieldFilterDependencyObject> linkList = new RealmList<FormLinkFieldFilterDependencyObject>(FormLinkFieldFilterDependencyObject.class, osList, proxyState.getRealm$realm());
            allChildrenRealmList = linkList;
            return linkList;
        }
    }

    /**
     * Mirrors realmSet$allParents for allChildren: unmanaged elements are copied in during
     * construction, same-length lists are overwritten position by position, and any other length
     * is cleared and refilled.
     */
    @Override
    public void realmSet$allChildren(RealmList<FormLinkFieldFilterDependencyObject> value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (!proxyState.getExcludeFields$realm().contains("allChildren")) {
                if (value != null && !value.isManaged()) {
                    final Realm realm = (Realm) proxyState.getRealm$realm();
                    final RealmList<FormLinkFieldFilterDependencyObject> original = value;
                    value = new RealmList<FormLinkFieldFilterDependencyObject>();
                    for (FormLinkFieldFilterDependencyObject item : original) {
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
        final OsList links = proxyState.getRow$realm().getModelList(columnInfo.allChildrenIndex);
        final int oldSize = (int) links.size();
        // Replaces in place when the stored and new lengths match; otherwise the list is cleared,
        // and a null argument leaves it empty.
        if (value != null && value.size() == oldSize) {
            for (int i = 0; i < value.size(); i++) {
                final RealmModel linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                links.setRow(i, ((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getIndex());
            }
        } else {
            links.removeAll();
            if (value == null) {
                return;
            }
            for (int i = 0; i < value.size(); i++) {
                final RealmModel linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                links.addRow(((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getIndex());
            }
        }
    }

    /**
     * Unlike the list getters, this also requires the row to still be attached. The results are
     * created once and stay live, tracking every row whose parent column points at this row; the
     * list cannot be written from here.
     */
    @Override
    public RealmResults<FormLinkFieldFilterDependencyObject> realmGet$children() {
        final BaseRealm realm = proxyState.getRealm$realm();
        realm.checkIfValid();
        proxyState.getRow$realm().checkIfAttached();
        if (childrenBacklinks == null) {
            // Queries the parent column of this same class, the inverse of the link declared in
            // createExpectedObjectSchemaInfo.
            childrenBacklinks = RealmResults.createBacklinkResults(realm, proxyState.getRow$realm(), FormLinkFieldFilterDependencyObject.class, "parent");
        }
        return childrenBacklinks;
    }

    /**
     * Declares the class with 8 persisted properties and 1 computed property. For id, the three
     * flags after the type are primary key true, indexed true and required false, so a null id is
     * a legal key; this is why every key lookup in this class has a findFirstNull branch.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("FormLinkFieldFilterDependencyObject", 8, 1);
        builder.addPersistedProperty("id", RealmFieldType.STRING, true, true, false);
        // The remaining scalars are neither keys, nor indexed, nor required, so each of them may
        // be null.
        builder.addPersistedProperty("name", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("serverId", RealmFieldType.INTEGER, false, false, false);
        builder.addPersistedProperty("tableXmlInfo", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("depth", RealmFieldType.INTEGER, false, false, false);
        // All three link properties target this same class, so instances form a self-referencing
        // graph that may contain cycles; the recursive copy and insert paths rely on their caches
        // to stop.
        builder.addPersistedLinkProperty("parent", RealmFieldType.OBJECT, "FormLinkFieldFilterDependencyObject");
        builder.addPersistedLinkProperty("allParents", RealmFieldType.LIST, "FormLinkFieldFilterDependencyObject");
        builder.addPersistedLinkProperty("allChildren", RealmFieldType.LIST, "FormLinkFieldFilterDependencyObject");
        // children is not stored. It is computed from rows whose parent link points at this one.
        builder.addComputedLinkProperty("children", "FormLinkFieldFilterDependencyObject", "parent");
        return builder.build();
    }

    /**
     * Returns the schema built when the class was initialised, not a new one.
     */
    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Called for each opened realm; the indexes come from that file's actual schema.
     */
    public static FormLinkFieldFilterDependencyObjectColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new FormLinkFieldFilterDependencyObjectColumnInfo(schemaInfo);
    }

    /**
     * Must match the class name used in the schema and in the column lookups above.
     */
    public static String getSimpleClassName() {
        return "FormLinkFieldFilterDependencyObject";
    }

    public static final class ClassNameHelper {
        public static final String INTERNAL_CLASS_NAME = "FormLinkFieldFilterDependencyObject";
    }

    /**
     * With update true, an existing row that has the JSON id is bound to a new proxy, and every
     * field present in the JSON is then overwritten. Otherwise, or when no row matches, a new
     * object is created with that key, and a JSON object without an id throws. Absent keys keep
     * their current or default values; keys present with null set null. Nested parent, allParents
     * and allChildren objects go through this same method recursively with the same update flag.
     */
    public static FormLinkFieldFilterDependencyObject createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // Collects the link fields that the JSON contains, so object creation leaves them alone
        // and the code below sets them.
        final ArrayList<String> excludeFields = new ArrayList<String>(3);
        FormLinkFieldFilterDependencyObject obj = null;
        if (update) {
            Table table = realm.getTable(FormLinkFieldFilterDependencyObject.class);
            long pkColumnIndex = ((FormLinkFieldFilterDependencyObjectColumnInfo) realm.getSchema().getColumnInfo(FormLinkFieldFilterDependencyObject.class)).idIndex;
            long rowIndex = Table.NO_MATCH;
            // org.json isNull is true both for an explicit null and for a missing key. A JSON
            // object with no id therefore looks up the row whose key is null.
            if (json.isNull("id")) {
                rowIndex = table.findFirstNull(pkColumnIndex);
            } else {
                rowIndex = table.findFirstString(pkColumnIndex, json.getString("id"));
            }
            if (rowIndex != Table.NO_MATCH) {
                final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
                try {
                    // Defaults are off (false) because the row already holds data that field
                    // initializers must not overwrite.
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(FormLinkFieldFilterDependencyObject.class), false, Collections.<String> emptyList());
                    obj = new io.realm.com_calvera_lib_formengine_model_form_linkfield_filter_FormLinkFieldFilterDependencyObjectRealmProxy();
                } finally {
                    // Cleared in finally so a failing construction does not leave this row in the
                    // thread-local context for the next proxy built on this thread.
                    objectContext.clear();
                }
            }
        }
        // Reached for a new object, including the case where update is true but no row has the
        // key.
        if (obj == null) {
            if (json.has("parent")) {
                excludeFields.add("parent");
            }
            if (json.has("allParents")) {
                excludeFields.add("allParents");
            }
            if (json.has("allChildren")) {
                excludeFields.add("allChildren");
            }
            if (json.has("id")) {
                if (json.isNull("id")) {
                    // Passes null as the key value, creating the row whose primary key is null.
                    obj = (io.realm.com_calvera_lib_formengine_model_form_linkfield_filter_FormLinkFieldFilterDependencyObjectRealmProxy) realm.createObjectInternal(FormLinkFieldFilterDependencyObject.class, null, true, excludeFields);
                } else {
                    // The true lets construction apply default values to every field not listed in
                    // excludeFields.
                    obj = (io.realm.com_calvera_lib_formengine_model_form_linkfield_filter_FormLinkFieldFilterDependencyObjectRealmProxy) realm.createObjectInternal(FormLinkFieldFilterDependencyObject.class, json.getString("id"), true, excludeFields);
                }
            } else {
                // Only reached when no existing row was bound, so an update of a matched row never
                // passes through this check.
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'id'.");
            }
        }
        // Each scalar is written only when its key is present, so a partial JSON leaves the other
        // columns untouched during an update.
        if (json.has("name")) {
            if (json.isNull("name")) {
                ((com_calvera_lib_formengine_model_form_linkfield_filter_FormLinkFieldFilterDependencyObjectRealmProxyInterface) obj).realmSet$name(null);
            } else {
                ((com_calvera_lib_formengine_model_form_linkfield_filter_FormLinkFieldFilterDependencyObjectRealmProxyInterface) obj).realmSet$name((String) json.getString("name"));
            }
        }
        if (json.has("serverId")) {
            if (json.isNull("serverId")) {
                ((com_calvera_lib_formengine_model_form_linkfield_filter_FormLinkFieldFilterDependencyObjectRealmProxyInterface) obj).realmSet$serverId(null);
            } else {
                ((com_calvera_lib_formengine_model_form_linkfield_filter_FormLinkFieldFilterDependencyObjectRealmProxyInterface) obj).realmSet$serverId((int) json.getInt("serverId"));
            }
        }
        if (json.has("tableXmlInfo")) {
            if (json.isNull("tableXmlInfo")) {
                ((com_calvera_lib_formengine_model_form_linkfield_filter_FormLinkFieldFilterDependencyObjectRealmProxyInterface) obj).realmSet$tableXmlInfo(null);
            } else {
                ((com_calvera_lib_formengine_model_form_linkfield_filter_FormLinkFieldFilterDependencyObjectRealmProxyInterface) obj).realmSet$tableXmlInfo((String) json.getString("tableXmlInfo"));
            }
        }
        if (json.has("depth")) {
            if (json.isNull("depth")) {
                ((com_calvera_lib_formengine_model_form_linkfield_filter_FormLinkFieldFilterDependencyObjectRealmProxyInterface) obj).realmSet$depth(null);
            } else {
                ((com_calvera_lib_formengine_model_form_linkfield_filter_FormLinkFieldFilterDependencyObjectRealmProxyInterface) obj).realmSet$depth((int) json.getInt("depth"));
            }
        }
        // The nested parent is created or updated first, resolved by its own id, and only then
        // linked to this object.
        if (json.has("parent")) {
            if (json.isNull("parent")) {
                ((com_calvera_lib_formengine_model_form_linkfield_filter_FormLinkFieldFilterDependencyObjectRealmProxyInterface) obj).realmSet$parent(null);
            } else {
                FormLinkFieldFilterDependencyObject parentObj = com_calvera_lib_formengine_model_form_linkfield_filter_FormLinkFieldFilterDependencyObjectRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("parent"), update);
                ((com_calvera_lib_formengine_model_form_linkfield_filter_FormLinkFieldFilterDependencyObjectRealmProxyInterface) obj).realmSet$parent(parentObj);
            }
        }
        // A non-null array replaces the list. It is cleared, then each element is created or
        // updated recursively and appended in array order, so an empty array leaves the list
        // empty.
        if (json.has("allParents")) {
            if (json.isNull("allParents")) {
                ((com_calvera_lib_formengine_model_form_linkfield_filter_FormLinkFieldFilterDependencyObjectRealmProxyInterface) obj).realmSet$allParents(null);
            } else {
                ((com_calvera_lib_formengine_model_form_linkfield_filter_FormLinkFieldFilterDependencyObjectRealmProxyInterface) obj).realmGet$allParents().clear();
                // getJSONArray throws JSONException if the value is not an array; by then the list
                // has already been cleared.
                JSONArray array = json.getJSONArray("allParents");
                for (int i = 0; i < array.length(); i++) {
                    // getJSONObject throws if an element is not an object, which stops the loop
                    // partway with the earlier elements already appended.
                    FormLinkFieldFilterDependencyObject item = com_calvera_lib_formengine_model_form_linkfield_filter_FormLinkFieldFilterDependencyObjectRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                    ((com_calvera_lib_formengine_model_form_linkfield_filter_FormLinkFieldFilterDependencyObjectRealmProxyInterface) obj).realmGet$allParents().add(item);
                }
            }
        }
        // Same replace-by-clear-and-append handling as allParents, applied to allChildren.
        if (json.has("allChildren")) {
            if (json.isNull("allChildren")) {
                ((com_calvera_lib_formengine_model_form_linkfield_filter_FormLinkFieldFilterDependencyObjectRealmProxyInterface) obj).realmSet$allChildren(null);
            } else {
                ((com_calvera_lib_formengine_model_form_linkfield_filter_FormLinkFieldFilterDependencyObjectRealmProxyInterface) obj).realmGet$allChildren().clear();
                JSONArray array = json.getJSONArray("allChildren");
                for (int i = 0; i < array.length(); i++) {
                    FormLinkFieldFilterDependencyObject item = com_calvera_lib_formengine_model_form_linkfield_filter_FormLinkFieldFilterDependencyObjectRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                    ((com_calvera_lib_formengine_model_form_linkfield_filter_FormLinkFieldFilterDependencyObjectRealmProxyInterface) obj).realmGet$allChildren().add(item);
                }
            }
        }
        // Always a managed proxy at this point, returned as the model type.
        return obj;
    }

    /**
     * Reads one JSON object from the stream into a new unmanaged instance and then copies it into
     * the realm with copyToRealm. Unlike the JSONObject path, it never updates an existing row.
     * Nested objects and arrays are read by recursive calls that continue from the same reader
     * position. Unknown keys are skipped, and a missing id throws only after the whole object has
     * been read.
     */
    @TargetApi(11)
    public static FormLinkFieldFilterDependencyObject createUsingJsonStream(Realm realm, JsonReader reader) throws IOException {
        // A plain model instance, not a proxy, so it has no row until copyToRealm at the end.
        FormLinkFieldFilterDependencyObject obj = new FormLinkFieldFilterDependencyObject();
        boolean jsonHasPrimaryKey = false;
        // Requires the reader to be positioned at the start of an object; beginObject throws
        // otherwise.
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("id")) {
                // peek followed by skipValue consumes an explicit null token. The field is then
                // set to null, not left at its default.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((com_calvera_lib_formengine_model_form_linkfield_filter_FormLinkFieldFilterDependencyObjectRealmProxyInterface) obj).realmSet$id(null);
                } else {
                    ((com_calvera_lib_formengine_model_form_linkfield_filter_FormLinkFieldFilterDependencyObjectRealmProxyInterface) obj).realmSet$id((String) reader.nextString());
                }
                // Set even for a null id, since the schema allows a null key.
                jsonHasPrimaryKey = true;
            } else if (name.equals("name")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((com_calvera_lib_formengine_model_form_linkfield_filter_FormLinkFieldFilterDependencyObjectRealmProxyInterface) obj).realmSet$name(null);
                } else {
                    ((com_calvera_lib_formengine_model_form_linkfield_filter_FormLinkFieldFilterDependencyObjectRealmProxyInterface) obj).realmSet$name((String) reader.nextString());
                }
            } else if (name.equals("serverId")) {
                // nextInt throws if the token is not a number that fits an int.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((com_calvera_lib_formengine_model_form_linkfield_filter_FormLinkFieldFilterDependencyObjectRealmProxyInterface) obj).realmSet$serverId(null);
                } else {
                    ((com_calvera_lib_formengine_model_form_linkfield_filter_FormLinkFieldFilterDependencyObjectRealmProxyInterface) obj).realmSet$serverId((int) reader.nextInt());
                }
            } else if (name.equals("tableXmlInfo")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((com_calvera_lib_formengine_model_form_linkfield_filter_FormLinkFieldFilterDependencyObjectRealmProxyInterface) obj).realmSet$tableXmlInfo(null);
                } else {
                    ((com_calvera_lib_formengine_model_form_linkfield_filter_FormLinkFieldFilterDependencyObjectRealmProxyInterface) obj).realmSet$tableXmlInfo((String) reader.nextString());
                }
            } else if (name.equals("depth")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((com_calvera_lib_formengine_model_form_linkfield_filter_FormLinkFieldFilterDependencyObjectRealmProxyInterface) obj).realmSet$depth(null);
                } else {
                    ((com_calvera_lib_formengine_model_form_linkfield_filter_FormLinkFieldFilterDependencyObjectRealmProxyInterface) obj).realmSet$depth((int) reader.nextInt());
                }
            } else if (name.equals("parent")) {
                // A null token clears the link on the unmanaged instance; no row is involved yet.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((com_calvera_lib_formengine_model_form_linkfield_filter_FormLinkFieldFilterDependencyObjectRealmProxyInterface) obj).realmSet$parent(null);
                } else {
                    // The recursive call reads the nested object from the current reader position
                    // and returns an already managed object, because it ends with its own
                    // copyToRealm.
                    FormLinkFieldFilterDependencyObject parentObj = com_calvera_lib_formengine_model_form_linkfield_filter_FormLinkFieldFilterDependencyObjectRealmProxy.createUsingJsonStream(realm, reader);
                    ((com_calvera_lib_formengine_model_form_linkfield_filter_FormLinkFieldFilterDependencyObjectRealmProxyInterface) obj).realmSet$parent(parentObj);
                }
            } else if (name.equals("allParents")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((com_calvera_lib_formengine_model_form_linkfield_filter_FormLinkFieldFilterDependencyObjectRealmProxyInterface) obj).realmSet$allParents(null);
                } else {
                    ((com_calvera_lib_formengine_model_form_linkfield_filter_FormLinkFieldFilterDependencyObjectRealmProxyInterface) obj).realmSet$allParents(new RealmList<FormLinkFieldFilterDependencyObject>());
                    // The list was replaced with an empty one just before, so elements are
                    // appended in array order. Each element is already copied into the realm by
                    // its nested call.
                    reader.beginArray();
                    while (reader.hasNext()) {
                        FormLinkFieldFilterDependencyObject item = com_calvera_lib_formengine_model_form_linkfield_filter_FormLinkFieldFilterDependencyObjectRealmProxy.createUsingJsonStream(realm, reader);
                        ((com_calvera_lib_formengine_model_form_linkfield_filter_FormLinkFieldFilterDependencyObjectRealmProxyInterface) obj).realmGet$allParents().add(item);
                    }
                    // Must match the beginArray above; it leaves the reader at the next key of the
                    // enclosing object.
                    reader.endArray();
                }
            } else if (name.equals("allChildren")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((com_calvera_lib_formengine_model_form_linkfield_filter_FormLinkFieldFilterDependencyObjectRealmProxyInterface) obj).realmSet$allChildren(null);
                } else {
                    ((com_calvera_lib_formengine_model_form_linkfield_filter_FormLinkFieldFilterDependencyObjectRealmProxyInterface) obj).realmSet$allChildren(new RealmList<FormLinkFieldFilterDependencyObject>());
                    // Same array handling as allParents: a new empty list, then one recursive read
                    // per element.
                    reader.beginArray();
                    while (reader.hasNext()) {
                        FormLinkFieldFilterDependencyObject item = com_calvera_lib_formengine_model_form_linkfield_filter_FormLinkFieldFilterDependencyObjectRealmProxy.createUsingJsonStream(realm, reader);
                        ((com_calvera_lib_formengine_model_form_linkfield_filter_FormLinkFieldFilterDependencyObjectRealmProxyInterface) obj).realmGet$allChildren().add(item);
                    }
                    reader.endArray();
                }
            } else {
                // Unknown keys are skipped together with their value, including any nested object
                // or array.
                reader.skipValue();
            }
        }
        reader.endObject();
        // Checked after endObject, so the reader has already moved past this object when the
        // exception is thrown.
        if (!jsonHasPrimaryKey) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'id'.");
        }
        // copyToRealm creates rather than updates, and it also copies the nested unmanaged objects
        // reachable from obj.
        return realm.copyToRealm(obj);
    }

    /**
     * Returns object itself when a realm at the same path already manages it, and throws for an
     * object from a realm on another thread. Otherwise the cache makes an object reached twice
     * within one copy map to one row. With update true the primary key is looked up: a match
     * becomes a proxy that update() overwrites, and no match falls through to copy(), which
     * creates a row.
     */
    public static FormLinkFieldFilterDependencyObject copyOrUpdate(Realm realm, FormLinkFieldFilterDependencyObjectColumnInfo columnInfo, FormLinkFieldFilterDependencyObject object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy cachedRealmObject = (RealmObjectProxy) object;
            BaseRealm otherRealm = cachedRealmObject.realmGet$proxyState().getRealm$realm();
            if (otherRealm != null) {
                // Rejected because a managed object can only be read on the thread of its own
                // realm.
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                // Same thread and same path means the same file, so no copy is needed. A managed
                // object from a different file falls through and is copied like an unmanaged one.
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        // Fetched before the cache check but used only in the update branch below.
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        RealmObjectProxy cachedRealmObject = cache.get(object);
        // A hit means this object was already copied earlier in the same operation, for example
        // when it is reachable through two links.
        if (cachedRealmObject != null) {
            return (FormLinkFieldFilterDependencyObject) cachedRealmObject;
        }

        FormLinkFieldFilterDependencyObject realmObject = null;
        // canUpdate turns false when no row has this key, so copy() creates one while still
        // passing update true on to linked objects.
        boolean canUpdate = update;
        if (update) {
            Table table = realm.getTable(FormLinkFieldFilterDependencyObject.class);
            long pkColumnIndex = columnInfo.idIndex;
            long rowIndex = Table.NO_MATCH;
            String primaryKeyValue = ((com_calvera_lib_formengine_model_form_linkfield_filter_FormLinkFieldFilterDependencyObjectRealmProxyInterface) object).realmGet$id();
            // A null key matches the single row whose key is null, since the key column is
            // nullable.
            if (primaryKeyValue == null) {
                rowIndex = table.findFirstNull(pkColumnIndex);
            } else {
                rowIndex = table.findFirstString(pkColumnIndex, primaryKeyValue);
            }
            if (rowIndex == Table.NO_MATCH) {
                canUpdate = false;
            } else {
                try {
                    // Defaults are off because the matched row's data must survive construction of
                    // the proxy.
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), columnInfo, false, Collections.<String>emptyList());
                    realmObject = new io.realm.com_calvera_lib_formengine_model_form_linkfield_filter_FormLinkFieldFilterDependencyObjectRealmProxy();
                    // Cached before update() runs, so a link cycle that leads back to this object
                    // resolves to this proxy instead of recursing without end.
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    // Cleared even if construction throws, so the row does not leak into a later
                    // construction on this thread.
                    objectContext.clear();
                }
            }
        }

        // Exactly one of update() or copy() receives the same cache and flags, so both continue
        // the same identity mapping.
        return (canUpdate) ? update(realm, columnInfo, realmObject, object, cache, flags) : copy(realm, columnInfo, object, update, cache, flags);
    }

    /**
     * Creates the row with all scalar columns at once through OsObjectBuilder, wraps it in a
     * proxy, and caches it before any link is followed. Link targets are then taken from the cache
     * or resolved by copyOrUpdate with the same update flag. Because the new object is cached
     * first, a cycle where A.parent is B and B.parent is A creates A, then B, and B's link finds A
     * in the cache.
     */
    public static FormLinkFieldFilterDependencyObject copy(Realm realm, FormLinkFieldFilterDependencyObjectColumnInfo columnInfo, FormLinkFieldFilterDependencyObject newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        // Returns the copy already made for this object earlier in the same operation.
        if (cachedRealmObject != null) {
            return (FormLinkFieldFilterDependencyObject) cachedRealmObject;
        }

        com_calvera_lib_formengine_model_form_linkfield_filter_FormLinkFieldFilterDependencyObjectRealmProxyInterface realmObjectSource = (com_calvera_lib_formengine_model_form_linkfield_filter_FormLinkFieldFilterDependencyObjectRealmProxyInterface) newObject;

        Table table = realm.getTable(FormLinkFieldFilterDependencyObject.class);
        // The import flags go into the builder and apply to every column it writes.
        OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndexValue, flags);

        // The key is written together with the other scalars, so the row is created already
        // holding its primary key.
        builder.addString(columnInfo.idIndex, realmObjectSource.realmGet$id());
        builder.addString(columnInfo.nameIndex, realmObjectSource.realmGet$name());
        builder.addInteger(columnInfo.serverIdIndex, realmObjectSource.realmGet$serverId());
        builder.addString(columnInfo.tableXmlInfoIndex, realmObjectSource.realmGet$tableXmlInfo());
        builder.addInteger(columnInfo.depthIndex, realmObjectSource.realmGet$depth());

        // newProxyInstance binds with defaults off, so model field initializers do not overwrite
        // the scalars just written.
        com_calvera_lib_formengine_model_form_linkfield_filter_FormLinkFieldFilterDependencyObjectRealmProxy realmObjectCopy = newProxyInstance(realm, builder.createNewObject());
        // Cached before any link is followed; this is what ends recursion on cycles.
        cache.put(newObject, realmObjectCopy);

        // The parent is set through the proxy setter after construction, so the target must be
        // managed in this realm by the time it is linked.
        FormLinkFieldFilterDependencyObject parentObj = realmObjectSource.realmGet$parent();
        if (parentObj == null) {
            realmObjectCopy.realmSet$parent(null);
        } else {
            FormLinkFieldFilterDependencyObject cachedparent = (FormLinkFieldFilterDependencyObject) cache.get(parentObj);
            if (cachedparent != null) {
                realmObjectCopy.realmSet$parent(cachedparent);
            } else {
                // Resolves an unmanaged or foreign parent into this realm. The column info is
                // fetched again from the schema instead of reusing the parameter, but both
                // describe the same class.
                realmObjectCopy.realmSet$parent(com_calvera_lib_formengine_model_form_linkfield_filter_FormLinkFieldFilterDependencyObjectRealmProxy.copyOrUpdate(realm, (FormLinkFieldFilterDependencyObjectColumnInfo) realm.getSchema().getColumnInfo(FormLinkFieldFilterDependencyObject.class), parentObj, update, cache, flags));
            }
        }

        RealmList<FormLinkFieldFilterDependencyObject> allParentsList = realmObjectSource.realmGet$allParents();
        // A null source list leaves the new row's list as it is; a non-null one replaces it after
        // clear().
        if (allParentsList != null) {
            RealmList<FormLinkFieldFilterDependencyObject> allParentsRealmList = realmObjectCopy.realmGet$allParents();
            allParentsRealmList.clear();
            // Elements are resolved in order, so the copy keeps the source order and any repeated
            // element, which maps to the same row each time.
            for (int i = 0; i < allParentsList.size(); i++) {
                FormLinkFieldFilterDependencyObject allParentsItem = allParentsList.get(i);
                FormLinkFieldFilterDependencyObject cachedallParentsItem = (FormLinkFieldFilterDependencyObject) cache.get(allParentsItem);
                if (cachedallParentsItem != null) {
                    allParentsRealmList.add(cachedallParentsItem);
                } else {
                    allParentsRealmList.add(com_calvera_lib_formengine_model_form_linkfield_filter_FormLinkFieldFilterDependencyObjectRealmProxy.copyOrUpdate(realm, (FormLinkFieldFilterDependencyObjectColumnInfo) realm.getSchema().getColumnInfo(FormLinkFieldFilterDependencyObject.class), allParentsItem, update, cache, flags));
                }
            }
        }

        // Same cached or recursively copied element handling as allParents.
        RealmList<FormLinkFieldFilterDependencyObject> allChildrenList = realmObjectSource.realmGet$allChildren();
        if (allChildrenList != null) {
            RealmList<FormLinkFieldFilterDependencyObject> allChildrenRealmList = realmObjectCopy.realmGet$allChildren();
            allChildrenRealmList.clear();
            for (int i = 0; i < allChildrenList.size(); i++) {
                FormLinkFieldFilterDependencyObject allChildrenItem = allChildrenList.get(i);
                FormLinkFieldFilterDependencyObject cachedallChildrenItem = (FormLinkFieldFilterDependencyObject) cache.get(allChildrenItem);
                if (cachedallChildrenItem != null) {
                    allChildrenRealmList.add(cachedallChildrenItem);
                } else {
                    allChildrenRealmList.add(com_calvera_lib_formengine_model_form_linkfield_filter_FormLinkFieldFilterDependencyObjectRealmProxy.copyOrUpdate(realm, (FormLinkFieldFilterDependencyObjectColumnInfo) realm.getSchema().getColumnInfo(FormLinkFieldFilterDependencyObject.class), allChildrenItem, update, cache, flags));
                }
            }
        }

        return realmObjectCopy;
    }

    /**
     * Writes object and everything it links to directly into the native table without building
     * proxies, and returns the row index. An object already managed by a realm at this path just
     * returns its row. A primary key that already exists in the table throws. Null scalars and a
     * null parent are not written, so they keep the new row's initial values. Links are inserted
     * recursively unless the cache already holds their row index.
     */
    public static long insert(Realm realm, FormLinkFieldFilterDependencyObject object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy
            && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null
            && AppHelpers.getRealmPath((RealmObjectProxy) object).equals(realm.getPath())) {
            return AppHelpers.getRowIndex((RealmObjectProxy) object);
        }

        // The native table pointer is passed to the static Table writers below, which write by
        // column and row index without a proxy.
        Table table = realm.getTable(FormLinkFieldFilterDependencyObject.class);
        long tableNativePtr = table.getNativePtr();
        FormLinkFieldFilterDependencyObjectColumnInfo columnInfo = (FormLinkFieldFilterDependencyObjectColumnInfo) realm.getSchema().getColumnInfo(FormLinkFieldFilterDependencyObject.class);
        long pkColumnIndex = columnInfo.idIndex;
        String primaryKeyValue = ((com_calvera_lib_formengine_model_form_linkfield_filter_FormLinkFieldFilterDependencyObjectRealmProxyInterface) object).realmGet$id();
        long rowIndex = Table.NO_MATCH;
        // A null key matches the row whose key is null, since the key column is nullable.
        if (primaryKeyValue == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
        } else {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
        }
        if (rowIndex == Table.NO_MATCH) {
            // Creates a row holding only the key; the other columns are written below.
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
        } else {
            // insert never overwrites: an existing key is an error here, while insertOrUpdate
            // reuses the row.
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        // Cached before links are followed, so a cycle back to this object reuses this row index.
        cache.put(object, rowIndex);
        String realmGet$name = ((com_calvera_lib_formengine_model_form_linkfield_filter_FormLinkFieldFilterDependencyObjectRealmProxyInterface) object).realmGet$name();
        if (realmGet$name != null) {
            // The trailing false marks an ordinary write, not a default value.
            Table.nativeSetString(tableNativePtr, columnInfo.nameIndex, rowIndex, realmGet$name, false);
        }
        Number realmGet$serverId = ((com_calvera_lib_formengine_model_form_linkfield_filter_FormLinkFieldFilterDependencyObjectRealmProxyInterface) object).realmGet$serverId();
        if (realmGet$serverId != null) {
            // longValue widens the Integer for the integer column.
            Table.nativeSetLong(tableNativePtr, columnInfo.serverIdIndex, rowIndex, realmGet$serverId.longValue(), false);
        }
        String realmGet$tableXmlInfo = ((com_calvera_lib_formengine_model_form_linkfield_filter_FormLinkFieldFilterDependencyObjectRealmProxyInterface) object).realmGet$tableXmlInfo();
        if (realmGet$tableXmlInfo != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.tableXmlInfoIndex, rowIndex, realmGet$tableXmlInfo, false);
        }
        Number realmGet$depth = ((com_calvera_lib_formengine_model_form_linkfield_filter_FormLinkFieldFilterDependencyObjectRealmProxyInterface) object).realmGet$depth();
        if (realmGet$depth != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.depthIndex, rowIndex, realmGet$depth.longValue(), false);
        }
        FormLinkFieldFilterDependencyObject parentObj = ((com_calvera_lib_formengine_model_form_linkfield_filter_FormLinkFieldFilterDependencyObjectRealmProxyInterface) object).realmGet$parent();
        // A null parent is not written, so the new row's link stays empty.
        if (parentObj != null) {
            Long cacheparent = cache.get(parentObj);
            if (cacheparent == null) {
                // The recursive insert returns the parent's row index, which may be a new row, or
                // the parent's own row if it is managed here.
                cacheparent = com_calvera_lib_formengine_model_form_linkfield_filter_FormLinkFieldFilterDependencyObjectRealmProxy.insert(realm, parentObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.parentIndex, rowIndex, cacheparent, false);
        }
        RealmList<FormLinkFieldFilterDependencyObject> allParentsList = ((com_calvera_lib_formengine_model_form_linkfield_filter_FormLinkFieldFilterDependencyObjectRealmProxyInterface) object).realmGet$allParents();
        if (allParentsList != null) {
            // Wraps the row's native list; elements are appended after anything already in it, and
            // a newly created row's list starts empty.
            OsList allParentsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.allParentsIndex);
            for (FormLinkFieldFilterDependencyObject allParentsItem : allParentsList) {
                Long cacheItemIndexallParents = cache.get(allParentsItem);
                // Elements not yet in the cache are inserted recursively, and the cache then keeps
                // repeated elements from being inserted twice.
                if (cacheItemIndexallParents == null) {
                    cacheItemIndexallParents = com_calvera_lib_formengine_model_form_linkfield_filter_FormLinkFieldFilterDependencyObjectRealmProxy.insert(realm, allParentsItem, cache);
                }
                allParentsOsList.addRow(cacheItemIndexallParents);
            }
        }

        RealmList<FormLinkFieldFilterDependencyObject> allChildrenList = ((com_calvera_lib_formengine_model_form_linkfield_filter_FormLinkFieldFilterDependencyObjectRealmProxyInterface) object).realmGet$allChildren();
        if (allChildrenList != null) {
            OsList allChildrenOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.allChildrenIndex);
            for (FormLinkFieldFilterDependencyObject allChildrenItem : allChildrenList) {
                Long cacheItemIndexallChildren = cache.get(allChildrenItem);
                if (cacheItemIndexallChildren == null) {
                    cacheItemIndexallChildren = com_calvera_lib_formengine_model_form_linkfield_filter_FormLinkFieldFilterDependencyObjectRealmProxy.insert(realm, allChildrenItem, cache);
                }
                allChildrenOsList.addRow(cacheItemIndexallChildren);
            }
        }

        // The row index is also stored in cache, which callers use to link to this object.
        return rowIndex;
    }

    /**
     * Performs the same per-object steps as the single insert for a stream of objects that share
     * one table and column lookup. Objects already in the cache are skipped, so an object repeated
     * in the iterator or reached earlier through a link is written once. Objects managed by this
     * realm only record their existing row index.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(FormLinkFieldFilterDependencyObject.class);
        long tableNativePtr = table.getNativePtr();
        FormLinkFieldFilterDependencyObjectColumnInfo columnInfo = (FormLinkFieldFilterDependencyObjectColumnInfo) realm.getSchema().getColumnInfo(FormLinkFieldFilterDependencyObject.class);
        long pkColumnIndex = columnInfo.idIndex;
        FormLinkFieldFilterDependencyObject object = null;
        while (objects.hasNext()) {
            // The cast requires every element of the iterator to be this model type.
            object = (FormLinkFieldFilterDependencyObject) objects.next();
            // Skipped without writing, which also covers objects inserted earlier in this loop
            // through another object's links.
            if(cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy
                && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null
                && AppHelpers.getRealmPath((RealmObjectProxy) object).equals(realm.getPath())) {
                // Records the existing row so later links to this object resolve without a lookup.
                cache.put(object, ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex());
                continue;
            }
            String primaryKeyValue = ((com_calvera_lib_formengine_model_form_linkfield_filter_FormLinkFieldFilterDependencyObjectRealmProxyInterface) object).realmGet$id();
            long rowIndex = Table.NO_MATCH;
            if (primaryKeyValue == null) {
                rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
            } else {
                rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
            }
            if (rowIndex == Table.NO_MATCH) {
                rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
            } else {
                // As in the single insert, a key already in the table throws and stops the loop,
                // with earlier objects already written.
                Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
            }
            cache.put(object, rowIndex);
            String realmGet$name = ((com_calvera_lib_formengine_model_form_linkfield_filter_FormLinkFieldFilterDependencyObjectRealmProxyInterface) object).realmGet$name();
            if (realmGet$name != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.nameIndex, rowIndex, realmGet$name, false);
            }
            Number realmGet$serverId = ((com_calvera_lib_formengine_model_form_linkfield_filter_FormLinkFieldFilterDependencyObjectRealmProxyInterface) object).realmGet$serverId();
            if (realmGet$serverId != null) {
                Table.nativeSetLong(tableNativePtr, columnInfo.serverIdIndex, rowIndex, realmGet$serverId.longValue(), false);
            }
            String realmGet$tableXmlInfo = ((com_calvera_lib_formengine_model_form_linkfield_filter_FormLinkFieldFilterDependencyObjectRealmProxyInterface) object).realmGet$tableXmlInfo();
            if (realmGet$tableXmlInfo != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.tableXmlInfoIndex, rowIndex, realmGet$tableXmlInfo, false);
            }
            Number realmGet$depth = ((com_calvera_lib_formengine_model_form_linkfield_filter_FormLinkFieldFilterDependencyObjectRealmProxyInterface) object).realmGet$depth();
            if (realmGet$depth != null) {
                Table.nativeSetLong(tableNativePtr, columnInfo.depthIndex, rowIndex, realmGet$depth.longValue(), false);
            }

            // Linked objects are inserted through the single-object insert, which shares the same
            // cache with this loop.
            FormLinkFieldFilterDependencyObject parentObj = ((com_calvera_lib_formengine_model_form_linkfield_filter_FormLinkFieldFilterDependencyObjectRealmProxyInterface) object).realmGet$parent();
            if (parentObj != null) {
                Long cacheparent = cache.get(parentObj);
                if (cacheparent == null) {
                    cacheparent = com_calvera_lib_formengine_model_form_linkfield_filter_FormLinkFieldFilterDependencyObjectRealmProxy.insert(realm, parentObj, cache);
                }
                // Sets the link through the Table instance, with the same column, row, target and
                // false flag as the native call in the single insert.
                table.setLink(columnInfo.parentIndex, rowIndex, cacheparent, false);
            }

            RealmList<FormLinkFieldFilterDependencyObject> allParentsList = ((com_calvera_lib_formengine_model_form_linkfield_filter_FormLinkFieldFilterDependencyObjectRealmProxyInterface) object).realmGet$allParents();
            if (allParentsList != null) {
                // Appends to the new row's list in source order; each element's row comes from the
                // cache or from a recursive insert.
                OsList allParentsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.allParentsIndex);
                for (FormLinkFieldFilterDependencyObject allParentsItem : allParentsList) {
                    Long cacheItemIndexallParents = cache.get(allParentsItem);
                    if (cacheItemIndexallParents == null) {
                        cacheItemIndexallParents = com_calvera_lib_formengine_model_form_linkfield_filter_FormLinkFieldFilterDependencyObjectRealmProxy.insert(realm, allParentsItem, cache);
                    }
                    allParentsOsList.addRow(cacheItemIndexallParents);
                }
            }

            RealmList<FormLinkFieldFilterDependencyObject> allChildrenList = ((com_calvera_lib_formengine_model_form_linkfield_filter_FormLinkFieldFilterDependencyObjectRealmProxyInterface) object).realmGet$allChildren();
            if (allChildrenList != null) {
                OsList allChildrenOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.allChildrenIndex);
                for (FormLinkFieldFilterDependencyObject allChildrenItem : allChildrenList) {
                    Long cacheItemIndexallChildren = cache.get(allChildrenItem);
                    if (cacheItemIndexallChildren == null) {
                        cacheItemIndexallChildren = com_calvera_lib_formengine_model_form_linkfield_filter_FormLinkFieldFilterDependencyObjectRealmProxy.insert(realm, allChildrenItem, cache);
                    }
                    allChildrenOsList.addRow(cacheItemIndexallChildren);
                }
            }

        }
    }

    /**
     * Works like insert, but reuses a row that has the same primary key and writes every column.
     * Null scalars set null, a null parent clears the link, and both lists are rewritten to match
     * the source. Linked objects go through insertOrUpdate recursively unless the cache already
     * maps them to a row.
     */
    public static long insertOrUpdate(Realm realm, FormLinkFieldFilterDependencyObject object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy
            && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null
            && AppHelpers.getRealmPath((RealmObjectProxy) object).equals(realm.getPath())) {
            return AppHelpers.getRowIndex((RealmObjectProxy) object);
        }

        Table table = realm.getTable(FormLinkFieldFilterDependencyObject.class);
        long tableNativePtr = table.getNativePtr();
        FormLinkFieldFilterDependencyObjectColumnInfo columnInfo = (FormLinkFieldFilterDependencyObjectColumnInfo) realm.getSchema().getColumnInfo(FormLinkFieldFilterDependencyObject.class);
        long pkColumnIndex = columnInfo.idIndex;
        String primaryKeyValue = ((com_calvera_lib_formengine_model_form_linkfield_filter_FormLinkFieldFilterDependencyObjectRealmProxyInterface) object).realmGet$id();
        long rowIndex = Table.NO_MATCH;
        if (primaryKeyValue == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
        } else {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
        }
        // No match creates the row; a match falls through and the existing row is overwritten in
        // place.
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
        }
        // Cached before any link is followed, so cycles that lead back here reuse this row.
        cache.put(object, rowIndex);
        String realmGet$name = ((com_calvera_lib_formengine_model_form_linkfield_filter_FormLinkFieldFilterDependencyObjectRealmProxyInterface) object).realmGet$name();
        if (realmGet$name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.nameIndex, rowIndex, realmGet$name, false);
        } else {
            // Writing null explicitly lets an update clear a value the existing row holds, which
            // insert never needs for a new row.
            Table.nativeSetNull(tableNativePtr, columnInfo.nameIndex, rowIndex, false);
        }
        Number realmGet$serverId = ((com_calvera_lib_formengine_model_form_linkfield_filter_FormLinkFieldFilterDependencyObjectRealmProxyInterface) object).realmGet$serverId();
        if (realmGet$serverId != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.serverIdIndex, rowIndex, realmGet$serverId.longValue(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.serverIdIndex, rowIndex, false);
        }
        String realmGet$tableXmlInfo = ((com_calvera_lib_formengine_model_form_linkfield_filter_FormLinkFieldFilterDependencyObjectRealmProxyInterface) object).realmGet$tableXmlInfo();
        if (realmGet$tableXmlInfo != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.tableXmlInfoIndex, rowIndex, realmGet$tableXmlInfo, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.tableXmlInfoIndex, rowIndex, false);
        }
        Number realmGet$depth = ((com_calvera_lib_formengine_model_form_linkfield_filter_FormLinkFieldFilterDependencyObjectRealmProxyInterface) object).realmGet$depth();
        if (realmGet$depth != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.depthIndex, rowIndex, realmGet$depth.longValue(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.depthIndex, rowIndex, false);
        }

        FormLinkFieldFilterDependencyObject parentObj = ((com_calvera_lib_formengine_model_form_linkfield_filter_FormLinkFieldFilterDependencyObjectRealmProxyInterface) object).realmGet$parent();
        if (parentObj != null) {
            Long cacheparent = cache.get(parentObj);
            if (cacheparent == null) {
                cacheparent = com_calvera_lib_formengine_model_form_linkfield_filter_FormLinkFieldFilterDependencyObjectRealmProxy.insertOrUpdate(realm, parentObj, cache);
            }
            // Links to the parent's row, whether that row was found in the cache or just written.
            Table.nativeSetLink(tableNativePtr, columnInfo.parentIndex, rowIndex, cacheparent, false);
        } else {
            // Clears any link the existing row already had.
            Table.nativeNullifyLink(tableNativePtr, columnInfo.parentIndex, rowIndex);
        }

        // Opens the existing row's list so it can be compared in length with the source before
        // deciding how to rewrite it.
        OsList allParentsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.allParentsIndex);
        RealmList<FormLinkFieldFilterDependencyObject> allParentsList = ((com_calvera_lib_formengine_model_form_linkfield_filter_FormLinkFieldFilterDependencyObjectRealmProxyInterface) object).realmGet$allParents();

        // When the lengths match, each position is overwritten in place. Any other length is
        // cleared and refilled, and a null source leaves the list empty.
        if (allParentsList != null && allParentsList.size() == allParentsOsList.size()) {
            int objects = allParentsList.size();
            FormLinkFieldFilterDependencyObject allParentsItem;
            Long cacheItemIndexallParents;
            // The body loads the element and its cached row index. The update step then uses the
            // cached index, or calls insertOrUpdate when there is none, passes that index with the
            // list and position i to AppHelpers.setRowAndSum, and takes its result as the next i.
            for (int i = 0; i < objects; i = AppHelpers.setRowAndSum(cacheItemIndexallParents == null ? Long.valueOf(com_calvera_lib_formengine_model_form_linkfield_filter_FormLinkFieldFilterDependencyObjectRealmProxy.insertOrUpdate(realm, allParentsItem, cache)) : cacheItemIndexallParents, allParentsOsList, i, i, 1)) {
                allParentsItem = allParentsList.get(i);
                cacheItemIndexallParents = cache.get(allParentsItem);
            }
        } else {
            // The else branch also covers a null source list: the list is cleared and left empty.
            allParentsOsList.removeAll();
            if (allParentsList != null) {
                for (FormLinkFieldFilterDependencyObject allParentsItem : allParentsList) {
                    // Each element's row comes from the cache or from a recursive insertOrUpdate,
                    // in source order.
                    Long cacheItemIndexallParents = cache.get(allParentsItem);
                    if (cacheItemIndexallParents == null) {
                        cacheItemIndexallParents = com_calvera_lib_formengine_model_form_linkfield_filter_FormLinkFieldFilterDependencyObjectRealmProxy.insertOrUpdate(realm, allParentsItem, cache);
                    }
                    allParentsOsList.addRow(cacheItemIndexallParents);
                }
            }
        }

        // Handles allChildren the same way as allParents: same-length lists are overwritten in
        // place, and others are cleared and refilled.
        OsList allChildrenOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.allChildrenIndex);
        RealmList<FormLinkFieldFilterDependencyObject> allChildrenList = ((com_calvera_lib_formengine_model_form_linkfield_filter_FormLinkFieldFilterDependencyObjectRealmProxyInterface) object).realmGet$allChildren();

        if (allChildrenList != null && allChildrenList.size() == allChildrenOsList.size()) {
            int objects = allChildrenList.size();
            FormLinkFieldFilterDependencyObject allChildrenItem;
            Long cacheItemIndexallChildren;
            // Same update-step pattern as the allParents loop: the body loads the element and its
            // cached index, and the update step writes position i.
            for (int i = 0; i < objects; i = AppHelpers.setRowAndSum(cacheItemIndexallChildren == null ? Long.valueOf(com_calvera_lib_formengine_model_form_linkfield_filter_FormLinkFieldFilterDependencyObjectRealmProxy.insertOrUpdate(realm, allChildrenItem, cache)) : cacheItemIndexallChildren, allChildrenOsList, i, i, 1)) {
                allChildrenItem = allChildrenList.get(i);
                cacheItemIndexallChildren = cache.get(allChildrenItem);
            }
        } else {
            allChildrenOsList.removeAll();
            if (allChildrenList != null) {
                for (FormLinkFieldFilterDependencyObject allChildrenItem : allChildrenList) {
                    Long cacheItemIndexallChildren = cache.get(allChildrenItem);
                    if (cacheItemIndexallChildren == null) {
                        cacheItemIndexallChildren = com_calvera_lib_formengine_model_form_linkfield_filter_FormLinkFieldFilterDependencyObjectRealmProxy.insertOrUpdate(realm, allChildrenItem, cache);
                    }
                    allChildrenOsList.addRow(cacheItemIndexallChildren);
                }
            }
        }

        // The existing or new row index for this object, also stored in cache.
        return rowIndex;
    }

    /**
     * Does for a stream of objects what the single insertOrUpdate does, sharing one table and
     * column lookup. Objects already in the cache are skipped. Objects managed by this realm only
     * record their row, and each other object reuses or creates the row for its key before every
     * column and list is rewritten.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(FormLinkFieldFilterDependencyObject.class);
        long tableNativePtr = table.getNativePtr();
        FormLinkFieldFilterDependencyObjectColumnInfo columnInfo = (FormLinkFieldFilterDependencyObjectColumnInfo) realm.getSchema().getColumnInfo(FormLinkFieldFilterDependencyObject.class);
        long pkColumnIndex = columnInfo.idIndex;
        FormLinkFieldFilterDependencyObject object = null;
        while (objects.hasNext()) {
            object = (FormLinkFieldFilterDependencyObject) objects.next();
            // An object already written in this operation, directly or through a link, is not
            // written a second time.
            if(cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy
                && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null
                && AppHelpers.getRealmPath((RealmObjectProxy) object).equals(realm.getPath())) {
                // Only the row index is recorded; a managed object of this realm is not rewritten.
                cache.put(object, ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex());
                continue;
            }
            String primaryKeyValue = ((com_calvera_lib_formengine_model_form_linkfield_filter_FormLinkFieldFilterDependencyObjectRealmProxyInterface) object).realmGet$id();
            long rowIndex = Table.NO_MATCH;
            if (primaryKeyValue == null) {
                rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
            } else {
                rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
            }
            // An existing key is reused, so repeated calls with the same ids update those rows
            // instead of failing.
            if (rowIndex == Table.NO_MATCH) {
                rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
            }
            cache.put(object, rowIndex);
            String realmGet$name = ((com_calvera_lib_formengine_model_form_linkfield_filter_FormLinkFieldFilterDependencyObjectRealmProxyInterface) object).realmGet$name();
            if (realmGet$name != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.nameIndex, rowIndex, realmGet$name, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.nameIndex, rowIndex, false);
            }
            Number realmGet$serverId = ((com_calvera_lib_formengine_model_form_linkfield_filter_FormLinkFieldFilterDependencyObjectRealmProxyInterface) object).realmGet$serverId();
            if (realmGet$serverId != null) {
                Table.nativeSetLong(tableNativePtr, columnInfo.serverIdIndex, rowIndex, realmGet$serverId.longValue(), false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.serverIdIndex, rowIndex, false);
            }
            String realmGet$tableXmlInfo = ((com_calvera_lib_formengine_model_form_linkfield_filter_FormLinkFieldFilterDependencyObjectRealmProxyInterface) object).realmGet$tableXmlInfo();
            if (realmGet$tableXmlInfo != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.tableXmlInfoIndex, rowIndex, realmGet$tableXmlInfo, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.tableXmlInfoIndex, rowIndex, false);
            }
            Number realmGet$depth = ((com_calvera_lib_formengine_model_form_linkfield_filter_FormLinkFieldFilterDependencyObjectRealmProxyInterface) object).realmGet$depth();
            if (realmGet$depth != null) {
                Table.nativeSetLong(tableNativePtr, columnInfo.depthIndex, rowIndex, realmGet$depth.longValue(), false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.depthIndex, rowIndex, false);
            }

            FormLinkFieldFilterDependencyObject parentObj = ((com_calvera_lib_formengine_model_form_linkfield_filter_FormLinkFieldFilterDependencyObjectRealmProxyInterface) object).realmGet$parent();
            if (parentObj != null) {
                Long cacheparent = cache.get(parentObj);
                if (cacheparent == null) {
                    cacheparent = com_calvera_lib_formengine_model_form_linkfield_filter_FormLinkFieldFilterDependencyObjectRealmProxy.insertOrUpdate(realm, parentObj, cache);
                }
                Table.nativeSetLink(tableNativePtr, columnInfo.parentIndex, rowIndex, cacheparent, false);
            } else {
                // A null parent clears any link the existing row held.
                Table.nativeNullifyLink(tableNativePtr, columnInfo.parentIndex, rowIndex);
            }

            OsList allParentsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.allParentsIndex);
            RealmList<FormLinkFieldFilterDependencyObject> allParentsList = ((com_calvera_lib_formengine_model_form_linkfield_filter_FormLinkFieldFilterDependencyObjectRealmProxyInterface) object).realmGet$allParents();

            if (allParentsList != null && allParentsList.size() == allParentsOsList.size()) {
                // Named objectsCount because objects is the iterator parameter of this method.
                int objectsCount = allParentsList.size();
                FormLinkFieldFilterDependencyObject allParentsItem;
                Long cacheItemIndexallParents;
                // Same update-step pattern as the single insertOrUpdate: the body loads the
                // element and its cached index, and the update step writes position i.
                for (int i = 0; i < objectsCount; i = AppHelpers.setRowAndSum(cacheItemIndexallParents == null ? Long.valueOf(com_calvera_lib_formengine_model_form_linkfield_filter_FormLinkFieldFilterDependencyObjectRealmProxy.insertOrUpdate(realm, allParentsItem, cache)) : cacheItemIndexallParents, allParentsOsList, i, i, 1)) {
                    allParentsItem = allParentsList.get(i);
                    cacheItemIndexallParents = cache.get(allParentsItem);
                }
            } else {
                // Clears first, so a null source leaves the list empty and a list of a different
                // length is rebuilt in source order.
                allParentsOsList.removeAll();
                if (allParentsList != null) {
                    for (FormLinkFieldFilterDependencyObject allParentsItem : allParentsList) {
                        Long cacheItemIndexallParents = cache.get(allParentsItem);
                        if (cacheItemIndexallParents == null) {
                            cacheItemIndexallParents = com_calvera_lib_formengine_model_form_linkfield_filter_FormLinkFieldFilterDependencyObjectRealmProxy.insertOrUpdate(realm, allParentsItem, cache);
                        }
                        allParentsOsList.addRow(cacheItemIndexallParents);
                    }
                }
            }

            OsList allChildrenOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.allChildrenIndex);
            RealmList<FormLinkFieldFilterDependencyObject> allChildrenList = ((com_calvera_lib_formengine_model_form_linkfield_filter_FormLinkFieldFilterDependencyObjectRealmProxyInterface) object).realmGet$allChildren();

            if (allChildrenList != null && allChildrenList.size() == allChildrenOsList.size()) {
                // Same in-place overwrite for equal lengths as allParents above.
                int objectsCount = allChildrenList.size();
                FormLinkFieldFilterDependencyObject allChildrenItem;
                Long cacheItemIndexallChildren;
                for (int i = 0; i < objectsCount; i = AppHelpers.setRowAndSum(cacheItemIndexallChildren == null ? Long.valueOf(com_calvera_lib_formengine_model_form_linkfield_filter_FormLinkFieldFilterDependencyObjectRealmProxy.insertOrUpdate(realm, allChildrenItem, cache)) : cacheItemIndexallChildren, allChildrenOsList, i, i, 1)) {
                    allChildrenItem = allChildrenList.get(i);
                    cacheItemIndexallChildren = cache.get(allChildrenItem);
                }
            } else {
                // Clears and refills when the lengths differ or the source is null.
                allChildrenOsList.removeAll();
                if (allChildrenList != null) {
                    for (FormLinkFieldFilterDependencyObject allChildrenItem : allChildrenList) {
                        Long cacheItemIndexallChildren = cache.get(allChildrenItem);
                        if (cacheItemIndexallChildren == null) {
                            cacheItemIndexallChildren = com_calvera_lib_formengine_model_form_linkfield_filter_FormLinkFieldFilterDependencyObjectRealmProxy.insertOrUpdate(realm, allChildrenItem, cache);
                        }
                        allChildrenOsList.addRow(cacheItemIndexallChildren);
                    }
                }
            }

        }
    }

    /**
     * Builds an unmanaged copy that follows links up to maxDepth levels. A null source, or
     * currentDepth above maxDepth, yields null. The cache maps each managed object to its copy and
     * to the shallowest depth it was copied at. For example, with maxDepth 1, the root at depth 0
     * copies its parent at depth 1, whose own parent at depth 2 becomes null and whose lists are
     * set to null.
     */
    public static FormLinkFieldFilterDependencyObject createDetachedCopy(FormLinkFieldFilterDependencyObject realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        // Keyed by the managed source object, so the same row reached through several links yields
        // one unmanaged copy.
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        FormLinkFieldFilterDependencyObject unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new FormLinkFieldFilterDependencyObject();
            // Cached before the fields and links are filled, so a cycle that leads back to this
            // object returns this copy and does not recurse.
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reuse the cached copy unless it was made at a deeper level
            if (currentDepth >= cachedObject.minDepth) {
                // A copy made at this depth or a shallower one already reaches at least as far, so
                // it is returned as is.
                return (FormLinkFieldFilterDependencyObject) cachedObject.object;
            }
            unmanagedObject = (FormLinkFieldFilterDependencyObject) cachedObject.object;
            // This copy is refilled below from the shallower depth so its links reach further;
            // recording the new depth stops a later, deeper visit from doing it again.
            cachedObject.minDepth = currentDepth;
        }
        com_calvera_lib_formengine_model_form_linkfield_filter_FormLinkFieldFilterDependencyObjectRealmProxyInterface unmanagedCopy = (com_calvera_lib_formengine_model_form_linkfield_filter_FormLinkFieldFilterDependencyObjectRealmProxyInterface) unmanagedObject;
        com_calvera_lib_formengine_model_form_linkfield_filter_FormLinkFieldFilterDependencyObjectRealmProxyInterface realmSource = (com_calvera_lib_formengine_model_form_linkfield_filter_FormLinkFieldFilterDependencyObjectRealmProxyInterface) realmObject;
        // unmanagedObject is a plain model instance, so these realmSet$ calls are not the proxy
        // methods of this class and the id can be written.
        unmanagedCopy.realmSet$id(realmSource.realmGet$id());
        unmanagedCopy.realmSet$name(realmSource.realmGet$name());
        unmanagedCopy.realmSet$serverId(realmSource.realmGet$serverId());
        unmanagedCopy.realmSet$tableXmlInfo(realmSource.realmGet$tableXmlInfo());
        unmanagedCopy.realmSet$depth(realmSource.realmGet$depth());

        // Links are copied one level deeper than this object.
        int nextDepth = currentDepth + 1;
        // parent is followed even at maxDepth; the recursive call then returns null because
        // nextDepth is above maxDepth.
        unmanagedCopy.realmSet$parent(com_calvera_lib_formengine_model_form_linkfield_filter_FormLinkFieldFilterDependencyObjectRealmProxy.createDetachedCopy(realmSource.realmGet$parent(), nextDepth, maxDepth, cache));

        // At the depth limit both lists become null rather than empty lists.
        if (currentDepth == maxDepth) {
            unmanagedCopy.realmSet$allParents(null);
        } else {
            RealmList<FormLinkFieldFilterDependencyObject> managedallParentsList = realmSource.realmGet$allParents();
            RealmList<FormLinkFieldFilterDependencyObject> unmanagedallParentsList = new RealmList<FormLinkFieldFilterDependencyObject>();
            unmanagedCopy.realmSet$allParents(unmanagedallParentsList);
            // Each element is copied at nextDepth, which is at most maxDepth here, so no element
            // is cut off, although its own links may be.
            int size = managedallParentsList.size();
            for (int i = 0; i < size; i++) {
                FormLinkFieldFilterDependencyObject item = com_calvera_lib_formengine_model_form_linkfield_filter_FormLinkFieldFilterDependencyObjectRealmProxy.createDetachedCopy(managedallParentsList.get(i), nextDepth, maxDepth, cache);
                unmanagedallParentsList.add(item);
            }
        }

        if (currentDepth == maxDepth) {
            // Same depth cut-off as allParents: null at maxDepth, otherwise a new unmanaged list
            // filled element by element.
            unmanagedCopy.realmSet$allChildren(null);
        } else {
            RealmList<FormLinkFieldFilterDependencyObject> managedallChildrenList = realmSource.realmGet$allChildren();
            RealmList<FormLinkFieldFilterDependencyObject> unmanagedallChildrenList = new RealmList<FormLinkFieldFilterDependencyObject>();
            unmanagedCopy.realmSet$allChildren(unmanagedallChildrenList);
            int size = managedallChildrenList.size();
            for (int i = 0; i < size; i++) {
                FormLinkFieldFilterDependencyObject item = com_calvera_lib_formengine_model_form_linkfield_filter_FormLinkFieldFilterDependencyObjectRealmProxy.createDetachedCopy(managedallChildrenList.get(i), nextDepth, maxDepth, cache);
                unmanagedallChildrenList.add(item);
            }
        }

        // Either a new copy or a cached one refilled from a shallower depth.
        return unmanagedObject;
    }

    /**
     * Binds a new proxy to an existing row by filling the thread-local context, constructing the
     * proxy, and then clearing the context.
     */
    private static com_calvera_lib_formengine_model_form_linkfield_filter_FormLinkFieldFilterDependencyObjectRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        // Ignore default values to avoid creating unexpected objects from RealmModel/RealmList fields
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(FormLinkFieldFilterDependencyObject.class), false, Collections.<String>emptyList());
        io.realm.com_calvera_lib_formengine_model_form_linkfield_filter_FormLinkFieldFilterDependencyObjectRealmProxy obj = new io.realm.com_calvera_lib_formengine_model_form_linkfield_filter_FormLinkFieldFilterDependencyObjectRealmProxy();
        // Cleared so the next proxy construction on this thread does not pick up this row.
        objectContext.clear();
        return obj;
    }

    /**
     * Overwrites an existing row from newObject in one builder pass. Scalars, the parent link and
     * both lists are staged, then updateExistingObject applies them, and realmObject, the proxy
     * bound by copyOrUpdate, is returned. Unlike copy, a null source list becomes an empty list
     * here and a null parent becomes a null link. Linked objects are resolved from the cache or by
     * copyOrUpdate with update true.
     */
    public static FormLinkFieldFilterDependencyObject update(Realm realm, FormLinkFieldFilterDependencyObjectColumnInfo columnInfo, FormLinkFieldFilterDependencyObject realmObject, FormLinkFieldFilterDependencyObject newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        com_calvera_lib_formengine_model_form_linkfield_filter_FormLinkFieldFilterDependencyObjectRealmProxyInterface realmObjectSource = (com_calvera_lib_formengine_model_form_linkfield_filter_FormLinkFieldFilterDependencyObjectRealmProxyInterface) newObject;
        Table table = realm.getTable(FormLinkFieldFilterDependencyObject.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndexValue, flags);
        // The key is staged with the rest; it is the value copyOrUpdate used to find this row.
        builder.addString(columnInfo.idIndex, realmObjectSource.realmGet$id());
        builder.addString(columnInfo.nameIndex, realmObjectSource.realmGet$name());
        builder.addInteger(columnInfo.serverIdIndex, realmObjectSource.realmGet$serverId());
        builder.addString(columnInfo.tableXmlInfoIndex, realmObjectSource.realmGet$tableXmlInfo());
        builder.addInteger(columnInfo.depthIndex, realmObjectSource.realmGet$depth());

        FormLinkFieldFilterDependencyObject parentObj = realmObjectSource.realmGet$parent();
        if (parentObj == null) {
            // Stages an explicit null, so the update clears any existing parent link.
            builder.addNull(columnInfo.parentIndex);
        } else {
            FormLinkFieldFilterDependencyObject cachedparent = (FormLinkFieldFilterDependencyObject) cache.get(parentObj);
            if (cachedparent != null) {
                builder.addObject(columnInfo.parentIndex, cachedparent);
            } else {
                // Always true: update() is reached only from copyOrUpdate when update is set.
                builder.addObject(columnInfo.parentIndex, com_calvera_lib_formengine_model_form_linkfield_filter_FormLinkFieldFilterDependencyObjectRealmProxy.copyOrUpdate(realm, (FormLinkFieldFilterDependencyObjectColumnInfo) realm.getSchema().getColumnInfo(FormLinkFieldFilterDependencyObject.class), parentObj, true, cache, flags));
            }
        }

        RealmList<FormLinkFieldFilterDependencyObject> allParentsList = realmObjectSource.realmGet$allParents();
        if (allParentsList != null) {
            // Staged as a new list of managed objects, which the builder writes to the row in one
            // step.
            RealmList<FormLinkFieldFilterDependencyObject> allParentsManagedList = new RealmList<FormLinkFieldFilterDependencyObject>();
            for (int i = 0; i < allParentsList.size(); i++) {
                FormLinkFieldFilterDependencyObject allParentsItem = allParentsList.get(i);
                FormLinkFieldFilterDependencyObject cachedallParentsItem = (FormLinkFieldFilterDependencyObject) cache.get(allParentsItem);
                if (cachedallParentsItem != null) {
                    allParentsManagedList.add(cachedallParentsItem);
                } else {
                    allParentsManagedList.add(com_calvera_lib_formengine_model_form_linkfield_filter_FormLinkFieldFilterDependencyObjectRealmProxy.copyOrUpdate(realm, (FormLinkFieldFilterDependencyObjectColumnInfo) realm.getSchema().getColumnInfo(FormLinkFieldFilterDependencyObject.class), allParentsItem, true, cache, flags));
                }
            }
            builder.addObjectList(columnInfo.allParentsIndex, allParentsManagedList);
        } else {
            // A null source list is written as an empty list, clearing the stored one.
            builder.addObjectList(columnInfo.allParentsIndex, new RealmList<FormLinkFieldFilterDependencyObject>());
        }

        RealmList<FormLinkFieldFilterDependencyObject> allChildrenList = realmObjectSource.realmGet$allChildren();
        if (allChildrenList != null) {
            RealmList<FormLinkFieldFilterDependencyObject> allChildrenManagedList = new RealmList<FormLinkFieldFilterDependencyObject>();
            for (int i = 0; i < allChildrenList.size(); i++) {
                FormLinkFieldFilterDependencyObject allChildrenItem = allChildrenList.get(i);
                FormLinkFieldFilterDependencyObject cachedallChildrenItem = (FormLinkFieldFilterDependencyObject) cache.get(allChildrenItem);
                if (cachedallChildrenItem != null) {
                    allChildrenManagedList.add(cachedallChildrenItem);
                } else {
                    allChildrenManagedList.add(com_calvera_lib_formengine_model_form_linkfield_filter_FormLinkFieldFilterDependencyObjectRealmProxy.copyOrUpdate(realm, (FormLinkFieldFilterDependencyObjectColumnInfo) realm.getSchema().getColumnInfo(FormLinkFieldFilterDependencyObject.class), allChildrenItem, true, cache, flags));
                }
            }
            builder.addObjectList(columnInfo.allChildrenIndex, allChildrenManagedList);
        } else {
            // Same as allParents: a null source clears the stored list.
            builder.addObjectList(columnInfo.allChildrenIndex, new RealmList<FormLinkFieldFilterDependencyObject>());
        }

        // All staged columns, links and lists are applied together here; nothing above changes the
        // row.
        builder.updateExistingObject();
        return realmObject;
    }

    /**
     * Returns "Invalid object" for a deleted or closed object instead of letting the getters
     * throw. Otherwise it prints each scalar, shows parent only by class name or null, and shows
     * each list only by size.
     */
    @Override
    @SuppressWarnings("ArrayToString")
    public String toString() {
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = AppHelpers.newStringBuilderWithInitial("FormLinkFieldFilterDependencyObject = proxy[", "{id:");
        AppHelpers.appendFourToBuilder(stringBuilder, realmGet$id() != null ? realmGet$id() : "null", "}", ",", "{name:");
        AppHelpers.appendFourToBuilder(stringBuilder, realmGet$name() != null ? realmGet$name() : "null", "}", ",", "{serverId:");
        AppHelpers.appendObjectAndStrings(stringBuilder, realmGet$serverId() != null ? realmGet$serverId() : "null", "}", ",", "{tableXmlInfo:");
        AppHelpers.appendFourToBuilder(stringBuilder, realmGet$tableXmlInfo() != null ? realmGet$tableXmlInfo() : "null", "}", ",", "{depth:");
        AppHelpers.appendObjectAndStrings(stringBuilder, realmGet$depth() != null ? realmGet$depth() : "null", "}", ",", "{parent:");
        // The parent is named, not printed recursively, so a parent cycle cannot make this loop.
        AppHelpers.appendFourToBuilder(stringBuilder, realmGet$parent() != null ? "FormLinkFieldFilterDependencyObject" : "null", "}", ",", "{allParents:");
        return AppHelpers.appendThreeStrings(stringBuilder.append("RealmList<FormLinkFieldFilterDependencyObject>[")
                .append(realmGet$allParents().size()).append("]").append("}").append(",").append("{allChildren:")
                .append("RealmList<FormLinkFieldFilterDependencyObject>[").append(realmGet$allChildren().size()), "]", "}", "]");
    }

    /**
     * Exposes the row binding; the copy and insert paths read the realm and row through it.
     */
    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    /**
     * Built from the realm path, table name and row index, the same three values equals compares,
     * so equal proxies hash alike.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = AppHelpers.getTableName(proxyState);
        // The row index is read from the proxy's row, so the hash is that of the row at the time
        // of the call.
        long rowIndex = proxyState.getRow$realm().getIndex();

        // Combines the values as 17, then 31 times the running result plus each part. For row 5
        // the last step adds 5, since folding the high 32 bits into the low ones changes nothing
        // for small indexes.
        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Two proxies are equal when they are of the same class and point at the same row index of the
     * same table in the same realm file. Field values are not compared, so two handles to one row
     * are equal, while two rows with equal data are not.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Comparing classes means an unmanaged model instance is never equal to a proxy, even with
        // identical fields.
        if (o == null || getClass() != o.getClass()) return false;

        com_calvera_lib_formengine_model_form_linkfield_filter_FormLinkFieldFilterDependencyObjectRealmProxy aFormLinkFieldFilterDependencyObject = (com_calvera_lib_formengine_model_form_linkfield_filter_FormLinkFieldFilterDependencyObjectRealmProxy)o;

        String path = proxyState.getRealm$realm().getPath();
        String otherPath = aFormLinkFieldFilterDependencyObject.proxyState.getRealm$realm().getPath();
        // Null-safe comparison: two null paths count as equal, and one null path against a
        // non-null one does not.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = AppHelpers.getTableName(proxyState);
        String otherTableName = AppHelpers.getTableName(aFormLinkFieldFilterDependencyObject.proxyState);
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // Compared last because it differs most often between proxies of the same table.
        if (proxyState.getRow$realm().getIndex() != aFormLinkFieldFilterDependencyObject.proxyState.getRow$realm().getIndex()) return false;

        return true;
    }

}
