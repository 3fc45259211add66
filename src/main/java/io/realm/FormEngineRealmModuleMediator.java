/*
 * Routes the Realm runtime's persistence work for fifteen form-engine model classes to each
 * model's generated proxy class. Most public methods take a model class, or an object whose model
 * class they derive, and test it with equals against the fifteen classes in turn. They then call
 * the matching static method on that model's proxy, and throw the base mediator's missing-proxy
 * exception when nothing matches. The only state kept between calls is the unmodifiable
 * MODEL_CLASSES set built once in the static block; every map, cache and context entry is created
 * or filled per call. The schema methods describe tables, while newInstance and the copy, insert,
 * JSON and detached-copy methods move object data into and out of them.
 */
package io.realm;

import android.util.JsonReader;

import com.calvera.lib.formengine.model.form.FormAutocompleteLinkDataObject;
import com.calvera.lib.formengine.model.form.FormFieldObject;
import com.calvera.lib.formengine.model.form.FormFieldRecordObject;
import com.calvera.lib.formengine.model.form.FormFieldSetObject;
import com.calvera.lib.formengine.model.form.FormObject;
import com.calvera.lib.formengine.model.form.FormRecordObject;
import com.calvera.lib.formengine.model.form.FormSectionObject;
import com.calvera.lib.formengine.model.form.FormStepObject;
import com.calvera.lib.formengine.model.form.TableMetadataObject;
import com.calvera.lib.formengine.model.form.TableRecordObject;
import com.calvera.lib.formengine.model.form.linkfield.FormLinkFieldDataObject;
import com.calvera.lib.formengine.model.form.linkfield.FormLinkFieldRecordObject;
import com.calvera.lib.formengine.model.form.linkfield.filter.FormLinkFieldFilterDependencyObject;
import com.calvera.lib.formengine.model.form.linkfield.filter.FormLinkFieldFilterElementObject;
import com.calvera.lib.formengine.model.form.linkfield.filter.FormLinkFieldFilterObject;

import io.realm.annotations.RealmModule;
import io.realm.internal.ColumnInfo;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.RealmProxyMediator;
import io.realm.internal.Row;

import java.io.IOException;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A RealmProxyMediator implementation that handles all the model classes in this Realm module.
 */
@RealmModule
public class FormEngineRealmModuleMediator extends RealmProxyMediator {

    /**
     * Holds the fifteen model classes this module covers, and getModelClasses hands out this same
     * instance on every call. A model added here also needs a branch in every dispatch chain below
     * and an entry in getExpectedObjectSchemaInfoMap. Otherwise calls for it fall through to the
     * missing-proxy exception.
     */
    private static final Set<Class<? extends RealmModel>> MODEL_CLASSES;
    static {
        // The capacity of 15 is only a sizing hint. At the default 0.75 load factor, HashMap
        // rounds it up to 16 buckets with a resize threshold of 12, so adding the thirteenth of
        // the fifteen classes triggers one internal resize. The set's contents are unaffected.
        Set<Class<? extends RealmModel>> modelClasses = new HashSet<>(15);
        // The order of these add calls has no effect on later lookups or on iteration, because
        // HashSet places entries by hash, not by insertion.
        modelClasses.add(FormFieldObject.class);
        modelClasses.add(FormRecordObject.class);
        modelClasses.add(FormStepObject.class);
        modelClasses.add(FormLinkFieldDataObject.class);
        modelClasses.add(FormLinkFieldFilterObject.class);
        modelClasses.add(FormLinkFieldFilterDependencyObject.class);
        modelClasses.add(FormLinkFieldFilterElementObject.class);
        modelClasses.add(FormLinkFieldRecordObject.class);
        modelClasses.add(FormFieldSetObject.class);
        modelClasses.add(TableRecordObject.class);
        modelClasses.add(FormAutocompleteLinkDataObject.class);
        modelClasses.add(FormSectionObject.class);
        modelClasses.add(FormObject.class);
        modelClasses.add(TableMetadataObject.class);
        modelClasses.add(FormFieldRecordObject.class);
        // Wrapping the set in an unmodifiable view means callers of getModelClasses cannot add or
        // remove classes. The local modelClasses reference goes out of scope right after this
        // line, so the view is the only remaining path to the underlying set.
        MODEL_CLASSES = Collections.unmodifiableSet(modelClasses);
    }

    /**
     * Describes the table each model expects, keyed by model class, with each description taken
     * from that model's proxy. The map must name the same fifteen classes as MODEL_CLASSES, so
     * that every listed model has a schema to compare against.
     */
    @Override
    public Map<Class<? extends RealmModel>, OsObjectSchemaInfo> getExpectedObjectSchemaInfoMap() {
        // A new HashMap is built on every call, so a caller may keep or modify the result without
        // affecting later calls. As with the set above, the capacity of 15 is a hint that still
        // leads to one internal resize while all fifteen entries are added.
        Map<Class<? extends RealmModel>, OsObjectSchemaInfo> infoMap = new HashMap<>(15);
        // Each proxy class name is the model's fully qualified name with dots replaced by
        // underscores, followed by RealmProxy. For example,
        // com.calvera.lib.formengine.model.form.FormFieldObject pairs with
        // com_calvera_lib_formengine_model_form_FormFieldObjectRealmProxy, and every dispatch
        // chain below uses the same pairing.
        infoMap.put(FormFieldObject.class, com_calvera_lib_formengine_model_form_FormFieldObjectRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(FormRecordObject.class, com_calvera_lib_formengine_model_form_FormRecordObjectRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(FormStepObject.class, com_calvera_lib_formengine_model_form_FormStepObjectRealmProxy.getExpectedObjectSchemaInfo());
        // The link-field models live in deeper packages, so their proxy names carry the extra
        // linkfield and linkfield_filter segments. Keys and proxies must stay paired exactly,
        // because a crossed pair would file one model's schema under another model's class.
        infoMap.put(FormLinkFieldDataObject.class, com_calvera_lib_formengine_model_form_linkfield_FormLinkFieldDataObjectRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(FormLinkFieldFilterObject.class, com_calvera_lib_formengine_model_form_linkfield_filter_FormLinkFieldFilterObjectRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(FormLinkFieldFilterDependencyObject.class, com_calvera_lib_formengine_model_form_linkfield_filter_FormLinkFieldFilterDependencyObjectRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(FormLinkFieldFilterElementObject.class, com_calvera_lib_formengine_model_form_linkfield_filter_FormLinkFieldFilterElementObjectRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(FormLinkFieldRecordObject.class, com_calvera_lib_formengine_model_form_linkfield_FormLinkFieldRecordObjectRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(FormFieldSetObject.class, com_calvera_lib_formengine_model_form_FormFieldSetObjectRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(TableRecordObject.class, com_calvera_lib_formengine_model_form_TableRecordObjectRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(FormAutocompleteLinkDataObject.class, com_calvera_lib_formengine_model_form_FormAutocompleteLinkDataObjectRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(FormSectionObject.class, com_calvera_lib_formengine_model_form_FormSectionObjectRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(FormObject.class, com_calvera_lib_formengine_model_form_FormObjectRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(TableMetadataObject.class, com_calvera_lib_formengine_model_form_TableMetadataObjectRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(FormFieldRecordObject.class, com_calvera_lib_formengine_model_form_FormFieldRecordObjectRealmProxy.getExpectedObjectSchemaInfo());
        return infoMap;
    }

    /**
     * Returns the column lookup data for one model's table by asking that model's proxy to build
     * it from schemaInfo. copyOrUpdate later fetches column info from the realm schema and casts
     * it to the proxy-specific subtype, so each branch must call the proxy of the same model it
     * tests.
     */
    @Override
    public ColumnInfo createColumnInfo(Class<? extends RealmModel> clazz, OsSchemaInfo schemaInfo) {
        // checkClass, inherited from RealmProxyMediator, runs before any comparison, so validation
        // of the argument happens ahead of the equals chain.
        checkClass(clazz);

        // The comparison is exact class equality, not assignability, so the argument must be the
        // model class itself. A generated class such as
        // com_calvera_lib_formengine_model_form_FormFieldObjectRealmProxy would equal none of the
        // fifteen. Branch order does not change the result, because at most one equals test can be
        // true.
        if (clazz.equals(FormFieldObject.class)) {
            return com_calvera_lib_formengine_model_form_FormFieldObjectRealmProxy.createColumnInfo(schemaInfo);
        }
        // Worked trace: for FormRecordObject.class the FormFieldObject test above fails, and this
        // second test matches, so the chain stops here without evaluating the remaining thirteen.
        if (clazz.equals(FormRecordObject.class)) {
            return com_calvera_lib_formengine_model_form_FormRecordObjectRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(FormStepObject.class)) {
            return com_calvera_lib_formengine_model_form_FormStepObjectRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(FormLinkFieldDataObject.class)) {
            return com_calvera_lib_formengine_model_form_linkfield_FormLinkFieldDataObjectRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(FormLinkFieldFilterObject.class)) {
            return com_calvera_lib_formengine_model_form_linkfield_filter_FormLinkFieldFilterObjectRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(FormLinkFieldFilterDependencyObject.class)) {
            return com_calvera_lib_formengine_model_form_linkfield_filter_FormLinkFieldFilterDependencyObjectRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(FormLinkFieldFilterElementObject.class)) {
            return com_calvera_lib_formengine_model_form_linkfield_filter_FormLinkFieldFilterElementObjectRealmProxy.createColumnInfo(schemaInfo);
        }
        // Each test costs one reference comparison, so a class near the end of the chain, such as
        // FormFieldRecordObject, is found after at most fifteen comparisons.
        if (clazz.equals(FormLinkFieldRecordObject.class)) {
            return com_calvera_lib_formengine_model_form_linkfield_FormLinkFieldRecordObjectRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(FormFieldSetObject.class)) {
            return com_calvera_lib_formengine_model_form_FormFieldSetObjectRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(TableRecordObject.class)) {
            return com_calvera_lib_formengine_model_form_TableRecordObjectRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(FormAutocompleteLinkDataObject.class)) {
            return com_calvera_lib_formengine_model_form_FormAutocompleteLinkDataObjectRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(FormSectionObject.class)) {
            return com_calvera_lib_formengine_model_form_FormSectionObjectRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(FormObject.class)) {
            return com_calvera_lib_formengine_model_form_FormObjectRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(TableMetadataObject.class)) {
            return com_calvera_lib_formengine_model_form_TableMetadataObjectRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(FormFieldRecordObject.class)) {
            return com_calvera_lib_formengine_model_form_FormFieldRecordObjectRealmProxy.createColumnInfo(schemaInfo);
        }
        // This is reached only when clazz equals none of the fifteen classes.
        // getMissingProxyClassException builds the exception and this line throws it, so no
        // fall-through value is ever returned.
        throw getMissingProxyClassException(clazz);
    }

    /**
     * Maps a model class to its name without the package, using a fixed string per class. The same
     * equals chain and final throw as in createColumnInfo decide which string is returned.
     */
    @Override
    public String getSimpleClassNameImpl(Class<? extends RealmModel> clazz) {
        checkClass(clazz);

        if (clazz.equals(FormFieldObject.class)) {
            // Each literal spells the model's simple class name, for example FormFieldObject for
            // com.calvera.lib.formengine.model.form.FormFieldObject. The text is written out
            // rather than read from clazz, so renaming a model class leaves the old string here
            // until this literal is edited to match.
            return "FormFieldObject";
        }
        if (clazz.equals(FormRecordObject.class)) {
            return "FormRecordObject";
        }
        if (clazz.equals(FormStepObject.class)) {
            return "FormStepObject";
        }
        if (clazz.equals(FormLinkFieldDataObject.class)) {
            // The package is dropped, so the three link-field models in linkfield and
            // linkfield.filter come back as bare names just like the models in the form package.
            // All fifteen strings returned by this chain are distinct.
            return "FormLinkFieldDataObject";
        }
        if (clazz.equals(FormLinkFieldFilterObject.class)) {
            return "FormLinkFieldFilterObject";
        }
        if (clazz.equals(FormLinkFieldFilterDependencyObject.class)) {
            return "FormLinkFieldFilterDependencyObject";
        }
        if (clazz.equals(FormLinkFieldFilterElementObject.class)) {
            return "FormLinkFieldFilterElementObject";
        }
        if (clazz.equals(FormLinkFieldRecordObject.class)) {
            return "FormLinkFieldRecordObject";
        }
        if (clazz.equals(FormFieldSetObject.class)) {
            return "FormFieldSetObject";
        }
        if (clazz.equals(TableRecordObject.class)) {
            return "TableRecordObject";
        }
        if (clazz.equals(FormAutocompleteLinkDataObject.class)) {
            return "FormAutocompleteLinkDataObject";
        }
        if (clazz.equals(FormSectionObject.class)) {
            return "FormSectionObject";
        }
        if (clazz.equals(FormObject.class)) {
            return "FormObject";
        }
        if (clazz.equals(TableMetadataObject.class)) {
            return "TableMetadataObject";
        }
        if (clazz.equals(FormFieldRecordObject.class)) {
            return "FormFieldRecordObject";
        }
        throw getMissingProxyClassException(clazz);
    }

    /**
     * Creates the proxy object that stands for one table row of the requested model class. Row,
     * column info, realm and the two option arguments reach the new proxy only through the shared
     * object context, which is filled before construction and emptied afterwards.
     */
    @Override
    public <E extends RealmModel> E newInstance(Class<E> clazz, Object baseRealm, Row row, ColumnInfo columnInfo, boolean acceptDefaultValue, List<String> excludeFields) {
        // The context is fetched before the try block so that the finally block can always reach
        // it. The proxy constructors below take no arguments, so the context filled next is the
        // only place this call leaves the realm, row and column info for them.
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        try {
            // The context is filled before checkClass runs, so even a rejected class passes
            // through the finally block and leaves the context cleared. The baseRealm parameter is
            // typed Object and is cast to BaseRealm here; a value of another type would fail this
            // cast with ClassCastException, and the finally block would still run.
            objectContext.set((BaseRealm) baseRealm, row, columnInfo, acceptDefaultValue, excludeFields);
            checkClass(clazz);

            if (clazz.equals(FormFieldObject.class)) {
                // clazz.cast checks at run time that the new proxy is an instance of E, and throws
                // ClassCastException if it is not. For example, asking for FormFieldObject returns
                // a com_calvera_lib_formengine_model_form_FormFieldObjectRealmProxy typed as
                // FormFieldObject.
                return clazz.cast(new com_calvera_lib_formengine_model_form_FormFieldObjectRealmProxy());
            }
            if (clazz.equals(FormRecordObject.class)) {
                return clazz.cast(new com_calvera_lib_formengine_model_form_FormRecordObjectRealmProxy());
            }
            if (clazz.equals(FormStepObject.class)) {
                return clazz.cast(new com_calvera_lib_formengine_model_form_FormStepObjectRealmProxy());
            }
            if (clazz.equals(FormLinkFieldDataObject.class)) {
                return clazz.cast(new com_calvera_lib_formengine_model_form_linkfield_FormLinkFieldDataObjectRealmProxy());
            }
            if (clazz.equals(FormLinkFieldFilterObject.class)) {
                return clazz.cast(new com_calvera_lib_formengine_model_form_linkfield_filter_FormLinkFieldFilterObjectRealmProxy());
            }
            if (clazz.equals(FormLinkFieldFilterDependencyObject.class)) {
                return clazz.cast(new com_calvera_lib_formengine_model_form_linkfield_filter_FormLinkFieldFilterDependencyObjectRealmProxy());
            }
            if (clazz.equals(FormLinkFieldFilterElementObject.class)) {
                return clazz.cast(new com_calvera_lib_formengine_model_form_linkfield_filter_FormLinkFieldFilterElementObjectRealmProxy());
            }
            if (clazz.equals(FormLinkFieldRecordObject.class)) {
                return clazz.cast(new com_calvera_lib_formengine_model_form_linkfield_FormLinkFieldRecordObjectRealmProxy());
            }
            if (clazz.equals(FormFieldSetObject.class)) {
                return clazz.cast(new com_calvera_lib_formengine_model_form_FormFieldSetObjectRealmProxy());
            }
            if (clazz.equals(TableRecordObject.class)) {
                return clazz.cast(new com_calvera_lib_formengine_model_form_TableRecordObjectRealmProxy());
            }
            if (clazz.equals(FormAutocompleteLinkDataObject.class)) {
                return clazz.cast(new com_calvera_lib_formengine_model_form_FormAutocompleteLinkDataObjectRealmProxy());
            }
            if (clazz.equals(FormSectionObject.class)) {
                return clazz.cast(new com_calvera_lib_formengine_model_form_FormSectionObjectRealmProxy());
            }
            if (clazz.equals(FormObject.class)) {
                return clazz.cast(new com_calvera_lib_formengine_model_form_FormObjectRealmProxy());
            }
            if (clazz.equals(TableMetadataObject.class)) {
                return clazz.cast(new com_calvera_lib_formengine_model_form_TableMetadataObjectRealmProxy());
            }
            if (clazz.equals(FormFieldRecordObject.class)) {
                return clazz.cast(new com_calvera_lib_formengine_model_form_FormFieldRecordObjectRealmProxy());
            }
            // The unmatched-class exception is thrown inside the try block, so the finally block
            // below still clears the context on this path.
            throw getMissingProxyClassException(clazz);
        } finally {
            // Clearing in finally runs on every exit: normal return, failed cast, rejected class
            // or unmatched class. As a result, no realm, row or column info from this call remains
            // in the context for a later newInstance.
            objectContext.clear();
        }
    }

    /**
     * Lets the runtime list which model classes this module contributes to a schema.
     */
    @Override
    public Set<Class<? extends RealmModel>> getModelClasses() {
        // Returns the shared unmodifiable set itself rather than a copy, holding exactly the
        // fifteen classes added in the static block.
        return MODEL_CLASSES;
    }

    /**
     * Copies obj into the realm, or updates a matching stored object when update is true, through
     * the proxy of obj's model class. Column info comes from the realm's current schema, and cache
     * and flags are passed on to the proxy unchanged.
     */
    @Override
    public <E extends RealmModel> E copyOrUpdate(Realm realm, E obj, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // This cast is correct because obj is either
        // generated by RealmProxy or the original type extending directly from RealmObject
        @SuppressWarnings("unchecked") Class<E> clazz = (Class<E>) ((obj instanceof RealmObjectProxy) ? obj.getClass().getSuperclass() : obj.getClass());

        // No checkClass call is made here, because clazz is derived from obj rather than given by
        // the caller. An object whose model class is not among the fifteen passes every test and
        // reaches the throw at the end.
        if (clazz.equals(FormFieldObject.class)) {
            // The column info is looked up in the realm's schema by model class and downcast to
            // the proxy's own subtype, here FormFieldObjectColumnInfo. That cast succeeds only if
            // the schema stored this subtype for FormFieldObject. cache is keyed by source object,
            // so one source object can have only one proxy entry in it for the whole copy.
            return clazz.cast(com_calvera_lib_formengine_model_form_FormFieldObjectRealmProxy.copyOrUpdate(realm, (com_calvera_lib_formengine_model_form_FormFieldObjectRealmProxy.FormFieldObjectColumnInfo) realm.getSchema().getColumnInfo(FormFieldObject.class), (FormFieldObject) obj, update, cache, flags));
        }
        if (clazz.equals(FormRecordObject.class)) {
            return clazz.cast(com_calvera_lib_formengine_model_form_FormRecordObjectRealmProxy.copyOrUpdate(realm, (com_calvera_lib_formengine_model_form_FormRecordObjectRealmProxy.FormRecordObjectColumnInfo) realm.getSchema().getColumnInfo(FormRecordObject.class), (FormRecordObject) obj, update, cache, flags));
        }
        if (clazz.equals(FormStepObject.class)) {
            return clazz.cast(com_calvera_lib_formengine_model_form_FormStepObjectRealmProxy.copyOrUpdate(realm, (com_calvera_lib_formengine_model_form_FormStepObjectRealmProxy.FormStepObjectColumnInfo) realm.getSchema().getColumnInfo(FormStepObject.class), (FormStepObject) obj, update, cache, flags));
        }
        if (clazz.equals(FormLinkFieldDataObject.class)) {
            // The link-field branches follow the same pattern, with the ColumnInfo subtype nested
            // in the link-field proxy; for this branch that subtype is
            // FormLinkFieldDataObjectColumnInfo.
            return clazz.cast(com_calvera_lib_formengine_model_form_linkfield_FormLinkFieldDataObjectRealmProxy.copyOrUpdate(realm, (com_calvera_lib_formengine_model_form_linkfield_FormLinkFieldDataObjectRealmProxy.FormLinkFieldDataObjectColumnInfo) realm.getSchema().getColumnInfo(FormLinkFieldDataObject.class), (FormLinkFieldDataObject) obj, update, cache, flags));
        }
        if (clazz.equals(FormLinkFieldFilterObject.class)) {
            return clazz.cast(com_calvera_lib_formengine_model_form_linkfield_filter_FormLinkFieldFilterObjectRealmProxy.copyOrUpdate(realm, (com_calvera_lib_formengine_model_form_linkfield_filter_FormLinkFieldFilterObjectRealmProxy.FormLinkFieldFilterObjectColumnInfo) realm.getSchema().getColumnInfo(FormLinkFieldFilterObject.class), (FormLinkFieldFilterObject) obj, update, cache, flags));
        }
        if (clazz.equals(FormLinkFieldFilterDependencyObject.class)) {
            return clazz.cast(com_calvera_lib_formengine_model_form_linkfield_filter_FormLinkFieldFilterDependencyObjectRealmProxy.copyOrUpdate(realm, (com_calvera_lib_formengine_model_form_linkfield_filter_FormLinkFieldFilterDependencyObjectRealmProxy.FormLinkFieldFilterDependencyObjectColumnInfo) realm.getSchema().getColumnInfo(FormLinkFieldFilterDependencyObject.class), (FormLinkFieldFilterDependencyObject) obj, update, cache, flags));
        }
        if (clazz.equals(FormLinkFieldFilterElementObject.class)) {
            return clazz.cast(com_calvera_lib_formengine_model_form_linkfield_filter_FormLinkFieldFilterElementObjectRealmProxy.copyOrUpdate(realm, (com_calvera_lib_formengine_model_form_linkfield_filter_FormLinkFieldFilterElementObjectRealmProxy.FormLinkFieldFilterElementObjectColumnInfo) realm.getSchema().getColumnInfo(FormLinkFieldFilterElementObject.class), (FormLinkFieldFilterElementObject) obj, update, cache, flags));
        }
        if (clazz.equals(FormLinkFieldRecordObject.class)) {
            return clazz.cast(com_calvera_lib_formengine_model_form_linkfield_FormLinkFieldRecordObjectRealmProxy.copyOrUpdate(realm, (com_calvera_lib_formengine_model_form_linkfield_FormLinkFieldRecordObjectRealmProxy.FormLinkFieldRecordObjectColumnInfo) realm.getSchema().getColumnInfo(FormLinkFieldRecordObject.class), (FormLinkFieldRecordObject) obj, update, cache, flags));
        }
        if (clazz.equals(FormFieldSetObject.class)) {
            return clazz.cast(com_calvera_lib_formengine_model_form_FormFieldSetObjectRealmProxy.copyOrUpdate(realm, (com_calvera_lib_formengine_model_form_FormFieldSetObjectRealmProxy.FormFieldSetObjectColumnInfo) realm.getSchema().getColumnInfo(FormFieldSetObject.class), (FormFieldSetObject) obj, update, cache, flags));
        }
        if (clazz.equals(TableRecordObject.class)) {
            return clazz.cast(com_calvera_lib_formengine_model_form_TableRecordObjectRealmProxy.copyOrUpdate(realm, (com_calvera_lib_formengine_model_form_TableRecordObjectRealmProxy.TableRecordObjectColumnInfo) realm.getSchema().getColumnInfo(TableRecordObject.class), (TableRecordObject) obj, update, cache, flags));
        }
        if (clazz.equals(FormAutocompleteLinkDataObject.class)) {
            return clazz.cast(com_calvera_lib_formengine_model_form_FormAutocompleteLinkDataObjectRealmProxy.copyOrUpdate(realm, (com_calvera_lib_formengine_model_form_FormAutocompleteLinkDataObjectRealmProxy.FormAutocompleteLinkDataObjectColumnInfo) realm.getSchema().getColumnInfo(FormAutocompleteLinkDataObject.class), (FormAutocompleteLinkDataObject) obj, update, cache, flags));
        }
        if (clazz.equals(FormSectionObject.class)) {
            return clazz.cast(com_calvera_lib_formengine_model_form_FormSectionObjectRealmProxy.copyOrUpdate(realm, (com_calvera_lib_formengine_model_form_FormSectionObjectRealmProxy.FormSectionObjectColumnInfo) realm.getSchema().getColumnInfo(FormSectionObject.class), (FormSectionObject) obj, update, cache, flags));
        }
        if (clazz.equals(FormObject.class)) {
            // The cast (FormObject) obj cannot fail here. clazz equal to FormObject.class means
            // obj's own class or its superclass is FormObject, so obj is an instance of
            // FormObject.
            return clazz.cast(com_calvera_lib_formengine_model_form_FormObjectRealmProxy.copyOrUpdate(realm, (com_calvera_lib_formengine_model_form_FormObjectRealmProxy.FormObjectColumnInfo) realm.getSchema().getColumnInfo(FormObject.class), (FormObject) obj, update, cache, flags));
        }
        if (clazz.equals(TableMetadataObject.class)) {
            return clazz.cast(com_calvera_lib_formengine_model_form_TableMetadataObjectRealmProxy.copyOrUpdate(realm, (com_calvera_lib_formengine_model_form_TableMetadataObjectRealmProxy.TableMetadataObjectColumnInfo) realm.getSchema().getColumnInfo(TableMetadataObject.class), (TableMetadataObject) obj, update, cache, flags));
        }
        if (clazz.equals(FormFieldRecordObject.class)) {
            return clazz.cast(com_calvera_lib_formengine_model_form_FormFieldRecordObjectRealmProxy.copyOrUpdate(realm, (com_calvera_lib_formengine_model_form_FormFieldRecordObjectRealmProxy.FormFieldRecordObjectColumnInfo) realm.getSchema().getColumnInfo(FormFieldRecordObject.class), (FormFieldRecordObject) obj, update, cache, flags));
        }
        // An unmatched class throws before anything is written to the realm for it.
        throw getMissingProxyClassException(clazz);
    }

    /**
     * Inserts one object through its model's proxy. cache is the caller's map from objects to Long
     * values, passed on unchanged, so entries the proxy adds remain visible to the caller and to
     * later calls that pass the same map.
     */
    @Override
    public void insert(Realm realm, RealmModel object, Map<RealmModel, Long> cache) {
        // This cast is correct because obj is either
        // generated by RealmProxy or the original type extending directly from RealmObject
        @SuppressWarnings("unchecked") Class<RealmModel> clazz = (Class<RealmModel>) ((object instanceof RealmObjectProxy) ? object.getClass().getSuperclass() : object.getClass());

        // This method uses one if-else chain ending in an else-throw rather than separate returns;
        // the effect is the same, and exactly one branch runs for any class.
        if (clazz.equals(FormFieldObject.class)) {
            com_calvera_lib_formengine_model_form_FormFieldObjectRealmProxy.insert(realm, (FormFieldObject) object, cache);
        } else if (clazz.equals(FormRecordObject.class)) {
            com_calvera_lib_formengine_model_form_FormRecordObjectRealmProxy.insert(realm, (FormRecordObject) object, cache);
        } else if (clazz.equals(FormStepObject.class)) {
            com_calvera_lib_formengine_model_form_FormStepObjectRealmProxy.insert(realm, (FormStepObject) object, cache);
        } else if (clazz.equals(FormLinkFieldDataObject.class)) {
            com_calvera_lib_formengine_model_form_linkfield_FormLinkFieldDataObjectRealmProxy.insert(realm, (FormLinkFieldDataObject) object, cache);
        } else if (clazz.equals(FormLinkFieldFilterObject.class)) {
            com_calvera_lib_formengine_model_form_linkfield_filter_FormLinkFieldFilterObjectRealmProxy.insert(realm, (FormLinkFieldFilterObject) object, cache);
        } else if (clazz.equals(FormLinkFieldFilterDependencyObject.class)) {
            com_calvera_lib_formengine_model_form_linkfield_filter_FormLinkFieldFilterDependencyObjectRealmProxy.insert(realm, (FormLinkFieldFilterDependencyObject) object, cache);
        } else if (clazz.equals(FormLinkFieldFilterElementObject.class)) {
            com_calvera_lib_formengine_model_form_linkfield_filter_FormLinkFieldFilterElementObjectRealmProxy.insert(realm, (FormLinkFieldFilterElementObject) object, cache);
        } else if (clazz.equals(FormLinkFieldRecordObject.class)) {
            com_calvera_lib_formengine_model_form_linkfield_FormLinkFieldRecordObjectRealmProxy.insert(realm, (FormLinkFieldRecordObject) object, cache);
        } else if (clazz.equals(FormFieldSetObject.class)) {
            com_calvera_lib_formengine_model_form_FormFieldSetObjectRealmProxy.insert(realm, (FormFieldSetObject) object, cache);
        } else if (clazz.equals(TableRecordObject.class)) {
            com_calvera_lib_formengine_model_form_TableRecordObjectRealmProxy.insert(realm, (TableRecordObject) object, cache);
        } else if (clazz.equals(FormAutocompleteLinkDataObject.class)) {
            com_calvera_lib_formengine_model_form_FormAutocompleteLinkDataObjectRealmProxy.insert(realm, (FormAutocompleteLinkDataObject) object, cache);
        } else if (clazz.equals(FormSectionObject.class)) {
            com_calvera_lib_formengine_model_form_FormSectionObjectRealmProxy.insert(realm, (FormSectionObject) object, cache);
        } else if (clazz.equals(FormObject.class)) {
            com_calvera_lib_formengine_model_form_FormObjectRealmProxy.insert(realm, (FormObject) object, cache);
        } else if (clazz.equals(TableMetadataObject.class)) {
            com_calvera_lib_formengine_model_form_TableMetadataObjectRealmProxy.insert(realm, (TableMetadataObject) object, cache);
        } else if (clazz.equals(FormFieldRecordObject.class)) {
            com_calvera_lib_formengine_model_form_FormFieldRecordObjectRealmProxy.insert(realm, (FormFieldRecordObject) object, cache);
        } else {
            // An object of an unlisted class throws here, and nothing is inserted for it.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Inserts a whole collection with one shared cache. The first element picks the proxy, and the
     * rest of the collection goes to that proxy's iterator-based insert.
     */
    @SuppressWarnings("cast")
    @Override
    public void insert(Realm realm, Collection<? extends RealmModel> objects) {
        // The iterator is taken once and shared. The first element is pulled from it directly, and
        // the same iterator, already past that element, is handed to the proxy later.
        Iterator<? extends RealmModel> iterator = objects.iterator();
        RealmModel object = null;
        // The cache is sized to the collection, one expected entry per element. It is created here
        // and used by both the first-element insert and the iterator insert, so both parts of the
        // batch share the same entries.
        Map<RealmModel, Long> cache = new HashMap<>(objects.size());
        // An empty collection skips the whole block: nothing is inserted, no class is resolved and
        // no exception is thrown, even though the cache has already been allocated.
        if (iterator.hasNext()) {
            //  access the first element to figure out the clazz for the routing below
            object = iterator.next();
            // This cast is correct because obj is either
            // generated by RealmProxy or the original type extending directly from RealmObject
            @SuppressWarnings("unchecked") Class<RealmModel> clazz = (Class<RealmModel>) ((object instanceof RealmObjectProxy) ? object.getClass().getSuperclass() : object.getClass());

            // Only the first element decides which proxy is used. It is inserted on its own
            // through that proxy's single-object overload, with the shared cache.
            if (clazz.equals(FormFieldObject.class)) {
                com_calvera_lib_formengine_model_form_FormFieldObjectRealmProxy.insert(realm, (FormFieldObject) object, cache);
            } else if (clazz.equals(FormRecordObject.class)) {
                com_calvera_lib_formengine_model_form_FormRecordObjectRealmProxy.insert(realm, (FormRecordObject) object, cache);
            } else if (clazz.equals(FormStepObject.class)) {
                com_calvera_lib_formengine_model_form_FormStepObjectRealmProxy.insert(realm, (FormStepObject) object, cache);
            } else if (clazz.equals(FormLinkFieldDataObject.class)) {
                com_calvera_lib_formengine_model_form_linkfield_FormLinkFieldDataObjectRealmProxy.insert(realm, (FormLinkFieldDataObject) object, cache);
            } else if (clazz.equals(FormLinkFieldFilterObject.class)) {
                com_calvera_lib_formengine_model_form_linkfield_filter_FormLinkFieldFilterObjectRealmProxy.insert(realm, (FormLinkFieldFilterObject) object, cache);
            } else if (clazz.equals(FormLinkFieldFilterDependencyObject.class)) {
                com_calvera_lib_formengine_model_form_linkfield_filter_FormLinkFieldFilterDependencyObjectRealmProxy.insert(realm, (FormLinkFieldFilterDependencyObject) object, cache);
            } else if (clazz.equals(FormLinkFieldFilterElementObject.class)) {
                com_calvera_lib_formengine_model_form_linkfield_filter_FormLinkFieldFilterElementObjectRealmProxy.insert(realm, (FormLinkFieldFilterElementObject) object, cache);
            } else if (clazz.equals(FormLinkFieldRecordObject.class)) {
                com_calvera_lib_formengine_model_form_linkfield_FormLinkFieldRecordObjectRealmProxy.insert(realm, (FormLinkFieldRecordObject) object, cache);
            } else if (clazz.equals(FormFieldSetObject.class)) {
                com_calvera_lib_formengine_model_form_FormFieldSetObjectRealmProxy.insert(realm, (FormFieldSetObject) object, cache);
            } else if (clazz.equals(TableRecordObject.class)) {
                com_calvera_lib_formengine_model_form_TableRecordObjectRealmProxy.insert(realm, (TableRecordObject) object, cache);
            } else if (clazz.equals(FormAutocompleteLinkDataObject.class)) {
                com_calvera_lib_formengine_model_form_FormAutocompleteLinkDataObjectRealmProxy.insert(realm, (FormAutocompleteLinkDataObject) object, cache);
            } else if (clazz.equals(FormSectionObject.class)) {
                com_calvera_lib_formengine_model_form_FormSectionObjectRealmProxy.insert(realm, (FormSectionObject) object, cache);
            } else if (clazz.equals(FormObject.class)) {
                com_calvera_lib_formengine_model_form_FormObjectRealmProxy.insert(realm, (FormObject) object, cache);
            } else if (clazz.equals(TableMetadataObject.class)) {
                com_calvera_lib_formengine_model_form_TableMetadataObjectRealmProxy.insert(realm, (TableMetadataObject) object, cache);
            } else if (clazz.equals(FormFieldRecordObject.class)) {
                com_calvera_lib_formengine_model_form_FormFieldRecordObjectRealmProxy.insert(realm, (FormFieldRecordObject) object, cache);
            } else {
                // If the first element's class is unlisted, the method throws before any element
                // of the collection is inserted.
                throw getMissingProxyClassException(clazz);
            }
            // The iterator has already consumed the first element, so the proxy's iterator
            // overload continues from the second. For example, with a list of three FormStepObject
            // items, item one goes through the single insert above and items two and three through
            // this call. Every remaining item goes to the first item's proxy, so the collection is
            // expected to hold a single model class.
            if (iterator.hasNext()) {
                if (clazz.equals(FormFieldObject.class)) {
                    com_calvera_lib_formengine_model_form_FormFieldObjectRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(FormRecordObject.class)) {
                    com_calvera_lib_formengine_model_form_FormRecordObjectRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(FormStepObject.class)) {
                    com_calvera_lib_formengine_model_form_FormStepObjectRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(FormLinkFieldDataObject.class)) {
                    com_calvera_lib_formengine_model_form_linkfield_FormLinkFieldDataObjectRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(FormLinkFieldFilterObject.class)) {
                    com_calvera_lib_formengine_model_form_linkfield_filter_FormLinkFieldFilterObjectRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(FormLinkFieldFilterDependencyObject.class)) {
                    com_calvera_lib_formengine_model_form_linkfield_filter_FormLinkFieldFilterDependencyObjectRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(FormLinkFieldFilterElementObject.class)) {
                    com_calvera_lib_formengine_model_form_linkfield_filter_FormLinkFieldFilterElementObjectRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(FormLinkFieldRecordObject.class)) {
                    com_calvera_lib_formengine_model_form_linkfield_FormLinkFieldRecordObjectRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(FormFieldSetObject.class)) {
                    com_calvera_lib_formengine_model_form_FormFieldSetObjectRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(TableRecordObject.class)) {
                    com_calvera_lib_formengine_model_form_TableRecordObjectRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(FormAutocompleteLinkDataObject.class)) {
                    com_calvera_lib_formengine_model_form_FormAutocompleteLinkDataObjectRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(FormSectionObject.class)) {
                    com_calvera_lib_formengine_model_form_FormSectionObjectRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(FormObject.class)) {
                    com_calvera_lib_formengine_model_form_FormObjectRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(TableMetadataObject.class)) {
                    com_calvera_lib_formengine_model_form_TableMetadataObjectRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(FormFieldRecordObject.class)) {
                    com_calvera_lib_formengine_model_form_FormFieldRecordObjectRealmProxy.insert(realm, iterator, cache);
                } else {
                    throw getMissingProxyClassException(clazz);
                }
            }
        }
    }

    /**
     * Same routing as the single-object insert, but each branch calls the proxy's insertOrUpdate
     * instead of insert. The caller's cache is passed through unchanged in the same way.
     */
    @Override
    public void insertOrUpdate(Realm realm, RealmModel obj, Map<RealmModel, Long> cache) {
        // This cast is correct because obj is either
        // generated by RealmProxy or the original type extending directly from RealmObject
        @SuppressWarnings("unchecked") Class<RealmModel> clazz = (Class<RealmModel>) ((obj instanceof RealmObjectProxy) ? obj.getClass().getSuperclass() : obj.getClass());

        // As with insert, no checkClass runs, and the model class comes from obj: a proxy's
        // superclass, or obj's own class otherwise.
        if (clazz.equals(FormFieldObject.class)) {
            com_calvera_lib_formengine_model_form_FormFieldObjectRealmProxy.insertOrUpdate(realm, (FormFieldObject) obj, cache);
        } else if (clazz.equals(FormRecordObject.class)) {
            com_calvera_lib_formengine_model_form_FormRecordObjectRealmProxy.insertOrUpdate(realm, (FormRecordObject) obj, cache);
        } else if (clazz.equals(FormStepObject.class)) {
            com_calvera_lib_formengine_model_form_FormStepObjectRealmProxy.insertOrUpdate(realm, (FormStepObject) obj, cache);
        } else if (clazz.equals(FormLinkFieldDataObject.class)) {
            com_calvera_lib_formengine_model_form_linkfield_FormLinkFieldDataObjectRealmProxy.insertOrUpdate(realm, (FormLinkFieldDataObject) obj, cache);
        } else if (clazz.equals(FormLinkFieldFilterObject.class)) {
            com_calvera_lib_formengine_model_form_linkfield_filter_FormLinkFieldFilterObjectRealmProxy.insertOrUpdate(realm, (FormLinkFieldFilterObject) obj, cache);
        } else if (clazz.equals(FormLinkFieldFilterDependencyObject.class)) {
            com_calvera_lib_formengine_model_form_linkfield_filter_FormLinkFieldFilterDependencyObjectRealmProxy.insertOrUpdate(realm, (FormLinkFieldFilterDependencyObject) obj, cache);
        } else if (clazz.equals(FormLinkFieldFilterElementObject.class)) {
            com_calvera_lib_formengine_model_form_linkfield_filter_FormLinkFieldFilterElementObjectRealmProxy.insertOrUpdate(realm, (FormLinkFieldFilterElementObject) obj, cache);
        } else if (clazz.equals(FormLinkFieldRecordObject.class)) {
            com_calvera_lib_formengine_model_form_linkfield_FormLinkFieldRecordObjectRealmProxy.insertOrUpdate(realm, (FormLinkFieldRecordObject) obj, cache);
        } else if (clazz.equals(FormFieldSetObject.class)) {
            com_calvera_lib_formengine_model_form_FormFieldSetObjectRealmProxy.insertOrUpdate(realm, (FormFieldSetObject) obj, cache);
        } else if (clazz.equals(TableRecordObject.class)) {
            com_calvera_lib_formengine_model_form_TableRecordObjectRealmProxy.insertOrUpdate(realm, (TableRecordObject) obj, cache);
        } else if (clazz.equals(FormAutocompleteLinkDataObject.class)) {
            com_calvera_lib_formengine_model_form_FormAutocompleteLinkDataObjectRealmProxy.insertOrUpdate(realm, (FormAutocompleteLinkDataObject) obj, cache);
        } else if (clazz.equals(FormSectionObject.class)) {
            com_calvera_lib_formengine_model_form_FormSectionObjectRealmProxy.insertOrUpdate(realm, (FormSectionObject) obj, cache);
        } else if (clazz.equals(FormObject.class)) {
            com_calvera_lib_formengine_model_form_FormObjectRealmProxy.insertOrUpdate(realm, (FormObject) obj, cache);
        } else if (clazz.equals(TableMetadataObject.class)) {
            com_calvera_lib_formengine_model_form_TableMetadataObjectRealmProxy.insertOrUpdate(realm, (TableMetadataObject) obj, cache);
        } else if (clazz.equals(FormFieldRecordObject.class)) {
            com_calvera_lib_formengine_model_form_FormFieldRecordObjectRealmProxy.insertOrUpdate(realm, (FormFieldRecordObject) obj, cache);
        } else {
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Batch form of insertOrUpdate, built the same way as the batch insert: the first element
     * picks the proxy, and one cache serves the whole collection.
     */
    @SuppressWarnings("cast")
    @Override
    public void insertOrUpdate(Realm realm, Collection<? extends RealmModel> objects) {
        Iterator<? extends RealmModel> iterator = objects.iterator();
        RealmModel object = null;
        // One cache, sized to the collection, is shared by the single-object call and the iterator
        // call below.
        Map<RealmModel, Long> cache = new HashMap<>(objects.size());
        // An empty collection returns without calling any proxy.
        if (iterator.hasNext()) {
            //  access the first element to figure out the clazz for the routing below
            object = iterator.next();
            // This cast is correct because obj is either
            // generated by RealmProxy or the original type extending directly from RealmObject
            @SuppressWarnings("unchecked") Class<RealmModel> clazz = (Class<RealmModel>) ((object instanceof RealmObjectProxy) ? object.getClass().getSuperclass() : object.getClass());

            if (clazz.equals(FormFieldObject.class)) {
                com_calvera_lib_formengine_model_form_FormFieldObjectRealmProxy.insertOrUpdate(realm, (FormFieldObject) object, cache);
            } else if (clazz.equals(FormRecordObject.class)) {
                com_calvera_lib_formengine_model_form_FormRecordObjectRealmProxy.insertOrUpdate(realm, (FormRecordObject) object, cache);
            } else if (clazz.equals(FormStepObject.class)) {
                com_calvera_lib_formengine_model_form_FormStepObjectRealmProxy.insertOrUpdate(realm, (FormStepObject) object, cache);
            } else if (clazz.equals(FormLinkFieldDataObject.class)) {
                com_calvera_lib_formengine_model_form_linkfield_FormLinkFieldDataObjectRealmProxy.insertOrUpdate(realm, (FormLinkFieldDataObject) object, cache);
            } else if (clazz.equals(FormLinkFieldFilterObject.class)) {
                com_calvera_lib_formengine_model_form_linkfield_filter_FormLinkFieldFilterObjectRealmProxy.insertOrUpdate(realm, (FormLinkFieldFilterObject) object, cache);
            } else if (clazz.equals(FormLinkFieldFilterDependencyObject.class)) {
                com_calvera_lib_formengine_model_form_linkfield_filter_FormLinkFieldFilterDependencyObjectRealmProxy.insertOrUpdate(realm, (FormLinkFieldFilterDependencyObject) object, cache);
            } else if (clazz.equals(FormLinkFieldFilterElementObject.class)) {
                com_calvera_lib_formengine_model_form_linkfield_filter_FormLinkFieldFilterElementObjectRealmProxy.insertOrUpdate(realm, (FormLinkFieldFilterElementObject) object, cache);
            } else if (clazz.equals(FormLinkFieldRecordObject.class)) {
                com_calvera_lib_formengine_model_form_linkfield_FormLinkFieldRecordObjectRealmProxy.insertOrUpdate(realm, (FormLinkFieldRecordObject) object, cache);
            } else if (clazz.equals(FormFieldSetObject.class)) {
                com_calvera_lib_formengine_model_form_FormFieldSetObjectRealmProxy.insertOrUpdate(realm, (FormFieldSetObject) object, cache);
            } else if (clazz.equals(TableRecordObject.class)) {
                com_calvera_lib_formengine_model_form_TableRecordObjectRealmProxy.insertOrUpdate(realm, (TableRecordObject) object, cache);
            } else if (clazz.equals(FormAutocompleteLinkDataObject.class)) {
                com_calvera_lib_formengine_model_form_FormAutocompleteLinkDataObjectRealmProxy.insertOrUpdate(realm, (FormAutocompleteLinkDataObject) object, cache);
            } else if (clazz.equals(FormSectionObject.class)) {
                com_calvera_lib_formengine_model_form_FormSectionObjectRealmProxy.insertOrUpdate(realm, (FormSectionObject) object, cache);
            } else if (clazz.equals(FormObject.class)) {
                com_calvera_lib_formengine_model_form_FormObjectRealmProxy.insertOrUpdate(realm, (FormObject) object, cache);
            } else if (clazz.equals(TableMetadataObject.class)) {
                com_calvera_lib_formengine_model_form_TableMetadataObjectRealmProxy.insertOrUpdate(realm, (TableMetadataObject) object, cache);
            } else if (clazz.equals(FormFieldRecordObject.class)) {
                com_calvera_lib_formengine_model_form_FormFieldRecordObjectRealmProxy.insertOrUpdate(realm, (FormFieldRecordObject) object, cache);
            } else {
                throw getMissingProxyClassException(clazz);
            }
            // Worked case: for a collection of two TableMetadataObject items, the first goes
            // through the single-object insertOrUpdate above and the second through this iterator
            // call. Item order is whatever the collection's iterator yields, which for a HashSet
            // is unspecified.
            if (iterator.hasNext()) {
                if (clazz.equals(FormFieldObject.class)) {
                    com_calvera_lib_formengine_model_form_FormFieldObjectRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(FormRecordObject.class)) {
                    com_calvera_lib_formengine_model_form_FormRecordObjectRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(FormStepObject.class)) {
                    com_calvera_lib_formengine_model_form_FormStepObjectRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(FormLinkFieldDataObject.class)) {
                    com_calvera_lib_formengine_model_form_linkfield_FormLinkFieldDataObjectRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(FormLinkFieldFilterObject.class)) {
                    com_calvera_lib_formengine_model_form_linkfield_filter_FormLinkFieldFilterObjectRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(FormLinkFieldFilterDependencyObject.class)) {
                    com_calvera_lib_formengine_model_form_linkfield_filter_FormLinkFieldFilterDependencyObjectRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(FormLinkFieldFilterElementObject.class)) {
                    com_calvera_lib_formengine_model_form_linkfield_filter_FormLinkFieldFilterElementObjectRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(FormLinkFieldRecordObject.class)) {
                    com_calvera_lib_formengine_model_form_linkfield_FormLinkFieldRecordObjectRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(FormFieldSetObject.class)) {
                    com_calvera_lib_formengine_model_form_FormFieldSetObjectRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(TableRecordObject.class)) {
                    com_calvera_lib_formengine_model_form_TableRecordObjectRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(FormAutocompleteLinkDataObject.class)) {
                    com_calvera_lib_formengine_model_form_FormAutocompleteLinkDataObjectRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(FormSectionObject.class)) {
                    com_calvera_lib_formengine_model_form_FormSectionObjectRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(FormObject.class)) {
                    com_calvera_lib_formengine_model_form_FormObjectRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(TableMetadataObject.class)) {
                    com_calvera_lib_formengine_model_form_TableMetadataObjectRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(FormFieldRecordObject.class)) {
                    com_calvera_lib_formengine_model_form_FormFieldRecordObjectRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else {
                    throw getMissingProxyClassException(clazz);
                }
            }
        }
    }

    /**
     * Builds or updates a stored object of the requested class from a JSONObject by forwarding to
     * that class's proxy. Unlike the object-based methods, the class comes from the caller and is
     * validated before the chain.
     */
    @Override
    public <E extends RealmModel> E createOrUpdateUsingJsonObject(Class<E> clazz, Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // json is not read here, only forwarded, so its contents are validated only by the proxy
        // that receives it.
        checkClass(clazz);

        if (clazz.equals(FormFieldObject.class)) {
            // update is passed straight to the proxy. A JSONException raised by the proxy
            // propagates to the caller through this method's throws clause, and no value is
            // returned.
            return clazz.cast(com_calvera_lib_formengine_model_form_FormFieldObjectRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(FormRecordObject.class)) {
            return clazz.cast(com_calvera_lib_formengine_model_form_FormRecordObjectRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(FormStepObject.class)) {
            return clazz.cast(com_calvera_lib_formengine_model_form_FormStepObjectRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(FormLinkFieldDataObject.class)) {
            return clazz.cast(com_calvera_lib_formengine_model_form_linkfield_FormLinkFieldDataObjectRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(FormLinkFieldFilterObject.class)) {
            return clazz.cast(com_calvera_lib_formengine_model_form_linkfield_filter_FormLinkFieldFilterObjectRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(FormLinkFieldFilterDependencyObject.class)) {
            return clazz.cast(com_calvera_lib_formengine_model_form_linkfield_filter_FormLinkFieldFilterDependencyObjectRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(FormLinkFieldFilterElementObject.class)) {
            return clazz.cast(com_calvera_lib_formengine_model_form_linkfield_filter_FormLinkFieldFilterElementObjectRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(FormLinkFieldRecordObject.class)) {
            return clazz.cast(com_calvera_lib_formengine_model_form_linkfield_FormLinkFieldRecordObjectRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(FormFieldSetObject.class)) {
            return clazz.cast(com_calvera_lib_formengine_model_form_FormFieldSetObjectRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(TableRecordObject.class)) {
            return clazz.cast(com_calvera_lib_formengine_model_form_TableRecordObjectRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(FormAutocompleteLinkDataObject.class)) {
            return clazz.cast(com_calvera_lib_formengine_model_form_FormAutocompleteLinkDataObjectRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(FormSectionObject.class)) {
            return clazz.cast(com_calvera_lib_formengine_model_form_FormSectionObjectRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(FormObject.class)) {
            return clazz.cast(com_calvera_lib_formengine_model_form_FormObjectRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(TableMetadataObject.class)) {
            return clazz.cast(com_calvera_lib_formengine_model_form_TableMetadataObjectRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(FormFieldRecordObject.class)) {
            return clazz.cast(com_calvera_lib_formengine_model_form_FormFieldRecordObjectRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        // A class that passes validation but matches none of the fifteen ends here, as in the
        // other class-based methods.
        throw getMissingProxyClassException(clazz);
    }

    /**
     * Reads one object of the requested class from a streaming JsonReader through that class's
     * proxy.
     */
    @Override
    public <E extends RealmModel> E createUsingJsonStream(Class<E> clazz, Realm realm, JsonReader reader)
        throws IOException {
        // reader is forwarded as it is. This method neither opens nor closes it, and an
        // IOException from reading propagates to the caller.
        checkClass(clazz);

        if (clazz.equals(FormFieldObject.class)) {
            return clazz.cast(com_calvera_lib_formengine_model_form_FormFieldObjectRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(FormRecordObject.class)) {
            return clazz.cast(com_calvera_lib_formengine_model_form_FormRecordObjectRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(FormStepObject.class)) {
            return clazz.cast(com_calvera_lib_formengine_model_form_FormStepObjectRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(FormLinkFieldDataObject.class)) {
            return clazz.cast(com_calvera_lib_formengine_model_form_linkfield_FormLinkFieldDataObjectRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(FormLinkFieldFilterObject.class)) {
            return clazz.cast(com_calvera_lib_formengine_model_form_linkfield_filter_FormLinkFieldFilterObjectRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(FormLinkFieldFilterDependencyObject.class)) {
            return clazz.cast(com_calvera_lib_formengine_model_form_linkfield_filter_FormLinkFieldFilterDependencyObjectRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(FormLinkFieldFilterElementObject.class)) {
            return clazz.cast(com_calvera_lib_formengine_model_form_linkfield_filter_FormLinkFieldFilterElementObjectRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(FormLinkFieldRecordObject.class)) {
            return clazz.cast(com_calvera_lib_formengine_model_form_linkfield_FormLinkFieldRecordObjectRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(FormFieldSetObject.class)) {
            return clazz.cast(com_calvera_lib_formengine_model_form_FormFieldSetObjectRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(TableRecordObject.class)) {
            return clazz.cast(com_calvera_lib_formengine_model_form_TableRecordObjectRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(FormAutocompleteLinkDataObject.class)) {
            return clazz.cast(com_calvera_lib_formengine_model_form_FormAutocompleteLinkDataObjectRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(FormSectionObject.class)) {
            return clazz.cast(com_calvera_lib_formengine_model_form_FormSectionObjectRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(FormObject.class)) {
            return clazz.cast(com_calvera_lib_formengine_model_form_FormObjectRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(TableMetadataObject.class)) {
            return clazz.cast(com_calvera_lib_formengine_model_form_TableMetadataObjectRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(FormFieldRecordObject.class)) {
            return clazz.cast(com_calvera_lib_formengine_model_form_FormFieldRecordObjectRealmProxy.createUsingJsonStream(realm, reader));
        }
        // Unmatched classes throw here, and this method does not read from the reader.
        throw getMissingProxyClassException(clazz);
    }

    /**
     * Produces an unmanaged copy of a managed object, limited by maxDepth, through the proxy of
     * its model class. The caller's CacheData map is shared with the proxy for the whole copy.
     */
    @Override
    public <E extends RealmModel> E createDetachedCopy(E realmObject, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // This cast is correct because realmObject is a generated RealmProxy
        // whose superclass is the original model type
        @SuppressWarnings("unchecked") Class<E> clazz =  (Class<E>) realmObject.getClass().getSuperclass();

        // Unlike copyOrUpdate, clazz is always taken from getSuperclass, with no instanceof check.
        // realmObject must therefore be an instance of a generated proxy whose superclass is one
        // of the fifteen models; otherwise no branch matches and the method throws.
        if (clazz.equals(FormFieldObject.class)) {
            // The literal 0 is passed as the starting depth for the root object, and maxDepth is
            // passed as the limit. The cache is handed over unchanged, so entries the proxy
            // records remain in the caller's map after the call.
            return clazz.cast(com_calvera_lib_formengine_model_form_FormFieldObjectRealmProxy.createDetachedCopy((FormFieldObject) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(FormRecordObject.class)) {
            return clazz.cast(com_calvera_lib_formengine_model_form_FormRecordObjectRealmProxy.createDetachedCopy((FormRecordObject) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(FormStepObject.class)) {
            return clazz.cast(com_calvera_lib_formengine_model_form_FormStepObjectRealmProxy.createDetachedCopy((FormStepObject) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(FormLinkFieldDataObject.class)) {
            return clazz.cast(com_calvera_lib_formengine_model_form_linkfield_FormLinkFieldDataObjectRealmProxy.createDetachedCopy((FormLinkFieldDataObject) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(FormLinkFieldFilterObject.class)) {
            return clazz.cast(com_calvera_lib_formengine_model_form_linkfield_filter_FormLinkFieldFilterObjectRealmProxy.createDetachedCopy((FormLinkFieldFilterObject) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(FormLinkFieldFilterDependencyObject.class)) {
            return clazz.cast(com_calvera_lib_formengine_model_form_linkfield_filter_FormLinkFieldFilterDependencyObjectRealmProxy.createDetachedCopy((FormLinkFieldFilterDependencyObject) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(FormLinkFieldFilterElementObject.class)) {
            return clazz.cast(com_calvera_lib_formengine_model_form_linkfield_filter_FormLinkFieldFilterElementObjectRealmProxy.createDetachedCopy((FormLinkFieldFilterElementObject) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(FormLinkFieldRecordObject.class)) {
            return clazz.cast(com_calvera_lib_formengine_model_form_linkfield_FormLinkFieldRecordObjectRealmProxy.createDetachedCopy((FormLinkFieldRecordObject) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(FormFieldSetObject.class)) {
            return clazz.cast(com_calvera_lib_formengine_model_form_FormFieldSetObjectRealmProxy.createDetachedCopy((FormFieldSetObject) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(TableRecordObject.class)) {
            return clazz.cast(com_calvera_lib_formengine_model_form_TableRecordObjectRealmProxy.createDetachedCopy((TableRecordObject) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(FormAutocompleteLinkDataObject.class)) {
            return clazz.cast(com_calvera_lib_formengine_model_form_FormAutocompleteLinkDataObjectRealmProxy.createDetachedCopy((FormAutocompleteLinkDataObject) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(FormSectionObject.class)) {
            return clazz.cast(com_calvera_lib_formengine_model_form_FormSectionObjectRealmProxy.createDetachedCopy((FormSectionObject) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(FormObject.class)) {
            return clazz.cast(com_calvera_lib_formengine_model_form_FormObjectRealmProxy.createDetachedCopy((FormObject) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(TableMetadataObject.class)) {
            return clazz.cast(com_calvera_lib_formengine_model_form_TableMetadataObjectRealmProxy.createDetachedCopy((TableMetadataObject) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(FormFieldRecordObject.class)) {
            return clazz.cast(com_calvera_lib_formengine_model_form_FormFieldRecordObjectRealmProxy.createDetachedCopy((FormFieldRecordObject) realmObject, 0, maxDepth, cache));
        }
        // An object whose superclass is not a listed model throws here, and no copy is made.
        throw getMissingProxyClassException(clazz);
    }

    /**
     * Reports true for this module on every call; the answer is fixed and depends on no state or
     * argument.
     */
    @Override
    public boolean transformerApplied() {
        return true;
    }
}
