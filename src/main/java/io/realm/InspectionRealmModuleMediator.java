/*
 * Connects Realm's persistence core to the eighteen inspection model classes by mapping each model
 * class to its matching proxy class and forwarding every operation to that proxy's static methods.
 * Each public method works out the model class, either from an explicit Class argument or from the
 * runtime class of an object, and then walks a fixed chain of exact equals tests in the same
 * order: Checklist, MediaFile, UnitCategory, Inspection, and so on through Site. A class that
 * matches no branch ends in the exception built by getMissingProxyClassException. The only shared
 * state is the immutable MODEL_CLASSES set and, in newInstance, the object context on BaseRealm,
 * which is filled before a proxy is built and cleared afterwards. Adding or removing a model class
 * means changing MODEL_CLASSES, the schema map and every dispatch chain together, or that class
 * will hit the missing-proxy exception in whichever method was skipped.
 */
package io.realm;

import android.util.JsonReader;

import com.calvera.inspection.model.realm.ActionPlan;
import com.calvera.inspection.model.realm.Checklist;
import com.calvera.inspection.model.realm.ChecklistDefinition;
import com.calvera.inspection.model.realm.Choice;
import com.calvera.inspection.model.realm.InspectedObject;
import com.calvera.inspection.model.realm.InspectedObjectRecord;
import com.calvera.inspection.model.realm.Inspection;
import com.calvera.inspection.model.realm.InspectionType;
import com.calvera.inspection.model.realm.MediaFile;
import com.calvera.inspection.model.realm.Observation;
import com.calvera.inspection.model.realm.ObservationType;
import com.calvera.inspection.model.realm.Question;
import com.calvera.inspection.model.realm.QuestionDefinition;
import com.calvera.inspection.model.realm.Section;
import com.calvera.inspection.model.realm.SectionDefinition;
import com.calvera.inspection.model.realm.Site;
import com.calvera.inspection.model.realm.Unit;
import com.calvera.inspection.model.realm.UnitCategory;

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
 * A RealmProxyMediator for the model classes in com.calvera.inspection.model.realm.
 *
 * This class provides the necessary adapters to transform the information contained in the BaseRealm subclass
 * instances to their proxies and vice versa at runtime.
 */
@RealmModule
public class InspectionRealmModuleMediator extends RealmProxyMediator {

    /**
     * The fixed set of model classes this mediator can serve, returned as is by getModelClasses;
     * it holds the same eighteen classes that every dispatch chain below tests for.
     */
    private static final Set<Class<? extends RealmModel>> MODEL_CLASSES;
    static {
        // Sized for the eighteen entries added below. A HashSet keeps no insertion order, so
        // callers iterating the set must not rely on the order of the add calls.
        Set<Class<? extends RealmModel>> modelClasses = new HashSet<Class<? extends RealmModel>>(18);
        modelClasses.add(Checklist.class);
        modelClasses.add(MediaFile.class);
        modelClasses.add(UnitCategory.class);
        modelClasses.add(Inspection.class);
        modelClasses.add(InspectedObject.class);
        modelClasses.add(InspectionType.class);
        modelClasses.add(Unit.class);
        modelClasses.add(ChecklistDefinition.class);
        modelClasses.add(InspectedObjectRecord.class);
        modelClasses.add(Choice.class);
        modelClasses.add(QuestionDefinition.class);
        modelClasses.add(Question.class);
        modelClasses.add(ActionPlan.class);
        modelClasses.add(SectionDefinition.class);
        modelClasses.add(Section.class);
        modelClasses.add(ObservationType.class);
        modelClasses.add(Observation.class);
        modelClasses.add(Site.class);
        // Wrapping the set in an unmodifiable view after it is fully built means the shared static
        // instance cannot be changed through getModelClasses; an add or remove on the returned set
        // throws UnsupportedOperationException.
        MODEL_CLASSES = Collections.unmodifiableSet(modelClasses);
    }

    /**
     * Builds the schema description Realm expects for each model class by asking every proxy for
     * its expected object schema info, keyed by the model class rather than the proxy class.
     */
    @Override
    public Map<Class<? extends RealmModel>, OsObjectSchemaInfo> getExpectedObjectSchemaInfoMap() {
        // A new HashMap is created on every call, so each caller gets its own mutable map and
        // changes to it do not affect later calls or the static MODEL_CLASSES set.
        Map<Class<? extends RealmModel>, OsObjectSchemaInfo> map = new HashMap<Class<? extends RealmModel>, OsObjectSchemaInfo>(18);
        map.put(Checklist.class, io.realm.com_calvera_inspection_model_realm_ChecklistRealmProxy.getExpectedObjectSchemaInfo());
        map.put(MediaFile.class, io.realm.com_calvera_inspection_model_realm_MediaFileRealmProxy.getExpectedObjectSchemaInfo());
        map.put(UnitCategory.class, io.realm.com_calvera_inspection_model_realm_UnitCategoryRealmProxy.getExpectedObjectSchemaInfo());
        map.put(Inspection.class, io.realm.com_calvera_inspection_model_realm_InspectionRealmProxy.getExpectedObjectSchemaInfo());
        map.put(InspectedObject.class, io.realm.com_calvera_inspection_model_realm_InspectedObjectRealmProxy.getExpectedObjectSchemaInfo());
        map.put(InspectionType.class, io.realm.com_calvera_inspection_model_realm_InspectionTypeRealmProxy.getExpectedObjectSchemaInfo());
        map.put(Unit.class, io.realm.com_calvera_inspection_model_realm_UnitRealmProxy.getExpectedObjectSchemaInfo());
        map.put(ChecklistDefinition.class, io.realm.com_calvera_inspection_model_realm_ChecklistDefinitionRealmProxy.getExpectedObjectSchemaInfo());
        map.put(InspectedObjectRecord.class, io.realm.com_calvera_inspection_model_realm_InspectedObjectRecordRealmProxy.getExpectedObjectSchemaInfo());
        map.put(Choice.class, io.realm.com_calvera_inspection_model_realm_ChoiceRealmProxy.getExpectedObjectSchemaInfo());
        map.put(QuestionDefinition.class, io.realm.com_calvera_inspection_model_realm_QuestionDefinitionRealmProxy.getExpectedObjectSchemaInfo());
        map.put(Question.class, io.realm.com_calvera_inspection_model_realm_QuestionRealmProxy.getExpectedObjectSchemaInfo());
        map.put(ActionPlan.class, io.realm.com_calvera_inspection_model_realm_ActionPlanRealmProxy.getExpectedObjectSchemaInfo());
        map.put(SectionDefinition.class, io.realm.com_calvera_inspection_model_realm_SectionDefinitionRealmProxy.getExpectedObjectSchemaInfo());
        map.put(Section.class, io.realm.com_calvera_inspection_model_realm_SectionRealmProxy.getExpectedObjectSchemaInfo());
        map.put(ObservationType.class, io.realm.com_calvera_inspection_model_realm_ObservationTypeRealmProxy.getExpectedObjectSchemaInfo());
        map.put(Observation.class, io.realm.com_calvera_inspection_model_realm_ObservationRealmProxy.getExpectedObjectSchemaInfo());
        map.put(Site.class, io.realm.com_calvera_inspection_model_realm_SiteRealmProxy.getExpectedObjectSchemaInfo());
        // The map has one entry per model class, the same eighteen keys as MODEL_CLASSES; a class
        // present in one but not the other would leave the two views of the schema out of step.
        return map;
    }

    /**
     * Returns the column-index information for one model class by handing the schema info to that
     * class's proxy factory; the caller gets a general ColumnInfo whose concrete type belongs to
     * the matching proxy.
     */
    @Override
    public ColumnInfo createColumnInfo(Class<? extends RealmModel> clazz, OsSchemaInfo schemaInfo) {
        // The inherited checkClass guard runs before any equals test, so a bad argument is
        // rejected there rather than falling through all eighteen comparisons.
        checkClass(clazz);

        // Each test uses Class.equals, which is exact class identity, so a subclass of Checklist
        // would not match here and would end at the missing-proxy exception at the bottom.
        if (clazz.equals(Checklist.class)) {
            return io.realm.com_calvera_inspection_model_realm_ChecklistRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(MediaFile.class)) {
            return io.realm.com_calvera_inspection_model_realm_MediaFileRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(UnitCategory.class)) {
            return io.realm.com_calvera_inspection_model_realm_UnitCategoryRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(Inspection.class)) {
            return io.realm.com_calvera_inspection_model_realm_InspectionRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(InspectedObject.class)) {
            return io.realm.com_calvera_inspection_model_realm_InspectedObjectRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(InspectionType.class)) {
            return io.realm.com_calvera_inspection_model_realm_InspectionTypeRealmProxy.createColumnInfo(schemaInfo);
        }
        // Unit and UnitCategory are separate classes, and equality is exact, so the order of these
        // two branches does not change which proxy is chosen.
        if (clazz.equals(Unit.class)) {
            return io.realm.com_calvera_inspection_model_realm_UnitRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(ChecklistDefinition.class)) {
            return io.realm.com_calvera_inspection_model_realm_ChecklistDefinitionRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(InspectedObjectRecord.class)) {
            return io.realm.com_calvera_inspection_model_realm_InspectedObjectRecordRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(Choice.class)) {
            return io.realm.com_calvera_inspection_model_realm_ChoiceRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(QuestionDefinition.class)) {
            return io.realm.com_calvera_inspection_model_realm_QuestionDefinitionRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(Question.class)) {
            return io.realm.com_calvera_inspection_model_realm_QuestionRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(ActionPlan.class)) {
            return io.realm.com_calvera_inspection_model_realm_ActionPlanRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(SectionDefinition.class)) {
            return io.realm.com_calvera_inspection_model_realm_SectionDefinitionRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(Section.class)) {
            return io.realm.com_calvera_inspection_model_realm_SectionRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(ObservationType.class)) {
            return io.realm.com_calvera_inspection_model_realm_ObservationTypeRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(Observation.class)) {
            return io.realm.com_calvera_inspection_model_realm_ObservationRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(Site.class)) {
            return io.realm.com_calvera_inspection_model_realm_SiteRealmProxy.createColumnInfo(schemaInfo);
        }
        // Reached only when the class passed checkClass but matches none of the eighteen branches,
        // which happens if a model class was added to the module without a branch here.
        throw getMissingProxyClassException(clazz);
    }

    /**
     * Maps a model class to the plain name string Realm uses for it, checked by checkClass first
     * and then matched against the same eighteen branches.
     */
    @Override
    public String getSimpleClassNameImpl(Class<? extends RealmModel> clazz) {
        checkClass(clazz);

        if (clazz.equals(Checklist.class)) {
            // Each returned name is a fixed string literal, so renaming the Java class alone would
            // not change the name produced here; the literal has to be edited too to keep them in
            // step.
            return "Checklist";
        }
        if (clazz.equals(MediaFile.class)) {
            return "MediaFile";
        }
        if (clazz.equals(UnitCategory.class)) {
            return "UnitCategory";
        }
        if (clazz.equals(Inspection.class)) {
            return "Inspection";
        }
        if (clazz.equals(InspectedObject.class)) {
            return "InspectedObject";
        }
        if (clazz.equals(InspectionType.class)) {
            return "InspectionType";
        }
        if (clazz.equals(Unit.class)) {
            return "Unit";
        }
        if (clazz.equals(ChecklistDefinition.class)) {
            return "ChecklistDefinition";
        }
        if (clazz.equals(InspectedObjectRecord.class)) {
            return "InspectedObjectRecord";
        }
        if (clazz.equals(Choice.class)) {
            return "Choice";
        }
        if (clazz.equals(QuestionDefinition.class)) {
            return "QuestionDefinition";
        }
        // Question is tested after QuestionDefinition, but because each test is exact class
        // equality a QuestionDefinition argument never reaches this branch and a Question never
        // matches the earlier one.
        if (clazz.equals(Question.class)) {
            return "Question";
        }
        if (clazz.equals(ActionPlan.class)) {
            return "ActionPlan";
        }
        if (clazz.equals(SectionDefinition.class)) {
            return "SectionDefinition";
        }
        if (clazz.equals(Section.class)) {
            return "Section";
        }
        if (clazz.equals(ObservationType.class)) {
            return "ObservationType";
        }
        if (clazz.equals(Observation.class)) {
            return "Observation";
        }
        if (clazz.equals(Site.class)) {
            return "Site";
        }
        // Unknown classes do not get a fallback such as getSimpleName; they always end in the
        // missing-proxy exception.
        throw getMissingProxyClassException(clazz);
    }

    @Override
    public Set<Class<? extends RealmModel>> getModelClasses() {
        // Returns the same unmodifiable instance on every call; no copy is made, so repeated calls
        // are cheap and return identical references.
        return MODEL_CLASSES;
    }

    /**
     * Builds an empty proxy object for a model class bound to a given realm and row. The proxy
     * constructors take no arguments, so the realm, row, column info, default-value flag and
     * excluded field names are staged in the object context around the construction.
     */
    @Override
    public <E extends RealmModel> E newInstance(Class<E> clazz, Object baseRealm, Row row, ColumnInfo columnInfo, boolean acceptDefaultValue, List<String> excludeFields) {
        // The context is fetched once and held in a local so that the same instance is both filled
        // and cleared, even if the code in between throws.
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        try {
            // baseRealm is typed as Object and cast here; passing anything that is not a BaseRealm
            // fails with ClassCastException before any proxy is built, and the finally block still
            // clears the context.
            objectContext.set((BaseRealm) baseRealm, row, columnInfo, acceptDefaultValue, excludeFields);
            // checkClass runs after the context is filled, so a rejected class still leaves the
            // context populated until the finally block clears it.
            checkClass(clazz);

            if (clazz.equals(Checklist.class)) {
                // clazz.cast gives the generic return type without an unchecked cast; it cannot
                // fail here because the proxy type is the one paired with this branch's model
                // class.
                return clazz.cast(new io.realm.com_calvera_inspection_model_realm_ChecklistRealmProxy());
            }
            if (clazz.equals(MediaFile.class)) {
                return clazz.cast(new io.realm.com_calvera_inspection_model_realm_MediaFileRealmProxy());
            }
            if (clazz.equals(UnitCategory.class)) {
                return clazz.cast(new io.realm.com_calvera_inspection_model_realm_UnitCategoryRealmProxy());
            }
            // Inspection, InspectionType and InspectedObject are distinct classes, so each has its
            // own branch and proxy; matching one never selects another.
            if (clazz.equals(Inspection.class)) {
                return clazz.cast(new io.realm.com_calvera_inspection_model_realm_InspectionRealmProxy());
            }
            if (clazz.equals(InspectedObject.class)) {
                return clazz.cast(new io.realm.com_calvera_inspection_model_realm_InspectedObjectRealmProxy());
            }
            if (clazz.equals(InspectionType.class)) {
                return clazz.cast(new io.realm.com_calvera_inspection_model_realm_InspectionTypeRealmProxy());
            }
            if (clazz.equals(Unit.class)) {
                return clazz.cast(new io.realm.com_calvera_inspection_model_realm_UnitRealmProxy());
            }
            if (clazz.equals(ChecklistDefinition.class)) {
                return clazz.cast(new io.realm.com_calvera_inspection_model_realm_ChecklistDefinitionRealmProxy());
            }
            if (clazz.equals(InspectedObjectRecord.class)) {
                return clazz.cast(new io.realm.com_calvera_inspection_model_realm_InspectedObjectRecordRealmProxy());
            }
            if (clazz.equals(Choice.class)) {
                return clazz.cast(new io.realm.com_calvera_inspection_model_realm_ChoiceRealmProxy());
            }
            if (clazz.equals(QuestionDefinition.class)) {
                return clazz.cast(new io.realm.com_calvera_inspection_model_realm_QuestionDefinitionRealmProxy());
            }
            if (clazz.equals(Question.class)) {
                return clazz.cast(new io.realm.com_calvera_inspection_model_realm_QuestionRealmProxy());
            }
            if (clazz.equals(ActionPlan.class)) {
                return clazz.cast(new io.realm.com_calvera_inspection_model_realm_ActionPlanRealmProxy());
            }
            if (clazz.equals(SectionDefinition.class)) {
                return clazz.cast(new io.realm.com_calvera_inspection_model_realm_SectionDefinitionRealmProxy());
            }
            if (clazz.equals(Section.class)) {
                return clazz.cast(new io.realm.com_calvera_inspection_model_realm_SectionRealmProxy());
            }
            if (clazz.equals(ObservationType.class)) {
                return clazz.cast(new io.realm.com_calvera_inspection_model_realm_ObservationTypeRealmProxy());
            }
            if (clazz.equals(Observation.class)) {
                return clazz.cast(new io.realm.com_calvera_inspection_model_realm_ObservationRealmProxy());
            }
            if (clazz.equals(Site.class)) {
                return clazz.cast(new io.realm.com_calvera_inspection_model_realm_SiteRealmProxy());
            }
            // Thrown inside the try, so the missing-proxy path also runs the finally block and
            // leaves no stale realm or row in the context.
            throw getMissingProxyClassException(clazz);
        } finally {
            // Clearing the context after every construction, successful or not, prevents the next
            // newInstance call on the same context from reusing this call's realm, row or excluded
            // fields.
            objectContext.clear();
        }
    }

    @Override
    public boolean transformerApplied() {
        // Returns a constant true for every model class; no per-class test is made and the result
        // never changes.
        return true;
    }

    /**
     * Copies an object into the realm or updates an existing one by forwarding to the static
     * copyOrUpdate of the matching proxy, passing the update flag, cache and import flags through
     * unchanged. Unlike the methods above, there is no checkClass call, so an unknown class is
     * caught only by the exception at the end.
     */
    @SuppressWarnings("cast")
    @Override
    public <E extends RealmModel> E copyOrUpdate(Realm realm, E obj, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // This cast is correct because obj is either
        // generated by RealmProxy or the original type extending directly from RealmObject
        @SuppressWarnings("unchecked") Class<E> clazz = (obj instanceof RealmObjectProxy) ? (Class<E>) obj.getClass().getSuperclass() : (Class<E>) obj.getClass();

        // The class comes from the object itself: for a managed proxy object, getClass is the
        // proxy class and its superclass is the model class, so a managed Checklist gives
        // Checklist.class; an unmanaged new Checklist is not a RealmObjectProxy and gives
        // Checklist.class directly. Either way this branch matches.
        if (clazz.equals(Checklist.class)) {
            // The column info is looked up from the realm's schema and cast to the proxy's own
            // ColumnInfo subtype; the cast of obj to Checklist holds because clazz was just shown
            // equal to Checklist.class or to the superclass of a Checklist proxy.
            return clazz.cast(io.realm.com_calvera_inspection_model_realm_ChecklistRealmProxy.copyOrUpdate(realm, (io.realm.com_calvera_inspection_model_realm_ChecklistRealmProxy.ChecklistColumnInfo) realm.getSchema().getColumnInfo(Checklist.class), (Checklist) obj, update, cache, flags));
        }
        if (clazz.equals(MediaFile.class)) {
            return clazz.cast(io.realm.com_calvera_inspection_model_realm_MediaFileRealmProxy.copyOrUpdate(realm, (io.realm.com_calvera_inspection_model_realm_MediaFileRealmProxy.MediaFileColumnInfo) realm.getSchema().getColumnInfo(MediaFile.class), (MediaFile) obj, update, cache, flags));
        }
        if (clazz.equals(UnitCategory.class)) {
            return clazz.cast(io.realm.com_calvera_inspection_model_realm_UnitCategoryRealmProxy.copyOrUpdate(realm, (io.realm.com_calvera_inspection_model_realm_UnitCategoryRealmProxy.UnitCategoryColumnInfo) realm.getSchema().getColumnInfo(UnitCategory.class), (UnitCategory) obj, update, cache, flags));
        }
        if (clazz.equals(Inspection.class)) {
            return clazz.cast(io.realm.com_calvera_inspection_model_realm_InspectionRealmProxy.copyOrUpdate(realm, (io.realm.com_calvera_inspection_model_realm_InspectionRealmProxy.InspectionColumnInfo) realm.getSchema().getColumnInfo(Inspection.class), (Inspection) obj, update, cache, flags));
        }
        if (clazz.equals(InspectedObject.class)) {
            return clazz.cast(io.realm.com_calvera_inspection_model_realm_InspectedObjectRealmProxy.copyOrUpdate(realm, (io.realm.com_calvera_inspection_model_realm_InspectedObjectRealmProxy.InspectedObjectColumnInfo) realm.getSchema().getColumnInfo(InspectedObject.class), (InspectedObject) obj, update, cache, flags));
        }
        if (clazz.equals(InspectionType.class)) {
            return clazz.cast(io.realm.com_calvera_inspection_model_realm_InspectionTypeRealmProxy.copyOrUpdate(realm, (io.realm.com_calvera_inspection_model_realm_InspectionTypeRealmProxy.InspectionTypeColumnInfo) realm.getSchema().getColumnInfo(InspectionType.class), (InspectionType) obj, update, cache, flags));
        }
        if (clazz.equals(Unit.class)) {
            return clazz.cast(io.realm.com_calvera_inspection_model_realm_UnitRealmProxy.copyOrUpdate(realm, (io.realm.com_calvera_inspection_model_realm_UnitRealmProxy.UnitColumnInfo) realm.getSchema().getColumnInfo(Unit.class), (Unit) obj, update, cache, flags));
        }
        if (clazz.equals(ChecklistDefinition.class)) {
            return clazz.cast(io.realm.com_calvera_inspection_model_realm_ChecklistDefinitionRealmProxy.copyOrUpdate(realm, (io.realm.com_calvera_inspection_model_realm_ChecklistDefinitionRealmProxy.ChecklistDefinitionColumnInfo) realm.getSchema().getColumnInfo(ChecklistDefinition.class), (ChecklistDefinition) obj, update, cache, flags));
        }
        if (clazz.equals(InspectedObjectRecord.class)) {
            return clazz.cast(io.realm.com_calvera_inspection_model_realm_InspectedObjectRecordRealmProxy.copyOrUpdate(realm, (io.realm.com_calvera_inspection_model_realm_InspectedObjectRecordRealmProxy.InspectedObjectRecordColumnInfo) realm.getSchema().getColumnInfo(InspectedObjectRecord.class), (InspectedObjectRecord) obj, update, cache, flags));
        }
        // A subclass of Choice that is not a proxy keeps its own runtime class here, fails every
        // equals test including this one, and ends at the missing-proxy exception.
        if (clazz.equals(Choice.class)) {
            return clazz.cast(io.realm.com_calvera_inspection_model_realm_ChoiceRealmProxy.copyOrUpdate(realm, (io.realm.com_calvera_inspection_model_realm_ChoiceRealmProxy.ChoiceColumnInfo) realm.getSchema().getColumnInfo(Choice.class), (Choice) obj, update, cache, flags));
        }
        if (clazz.equals(QuestionDefinition.class)) {
            return clazz.cast(io.realm.com_calvera_inspection_model_realm_QuestionDefinitionRealmProxy.copyOrUpdate(realm, (io.realm.com_calvera_inspection_model_realm_QuestionDefinitionRealmProxy.QuestionDefinitionColumnInfo) realm.getSchema().getColumnInfo(QuestionDefinition.class), (QuestionDefinition) obj, update, cache, flags));
        }
        if (clazz.equals(Question.class)) {
            return clazz.cast(io.realm.com_calvera_inspection_model_realm_QuestionRealmProxy.copyOrUpdate(realm, (io.realm.com_calvera_inspection_model_realm_QuestionRealmProxy.QuestionColumnInfo) realm.getSchema().getColumnInfo(Question.class), (Question) obj, update, cache, flags));
        }
        if (clazz.equals(ActionPlan.class)) {
            return clazz.cast(io.realm.com_calvera_inspection_model_realm_ActionPlanRealmProxy.copyOrUpdate(realm, (io.realm.com_calvera_inspection_model_realm_ActionPlanRealmProxy.ActionPlanColumnInfo) realm.getSchema().getColumnInfo(ActionPlan.class), (ActionPlan) obj, update, cache, flags));
        }
        if (clazz.equals(SectionDefinition.class)) {
            return clazz.cast(io.realm.com_calvera_inspection_model_realm_SectionDefinitionRealmProxy.copyOrUpdate(realm, (io.realm.com_calvera_inspection_model_realm_SectionDefinitionRealmProxy.SectionDefinitionColumnInfo) realm.getSchema().getColumnInfo(SectionDefinition.class), (SectionDefinition) obj, update, cache, flags));
        }
        if (clazz.equals(Section.class)) {
            return clazz.cast(io.realm.com_calvera_inspection_model_realm_SectionRealmProxy.copyOrUpdate(realm, (io.realm.com_calvera_inspection_model_realm_SectionRealmProxy.SectionColumnInfo) realm.getSchema().getColumnInfo(Section.class), (Section) obj, update, cache, flags));
        }
        if (clazz.equals(ObservationType.class)) {
            return clazz.cast(io.realm.com_calvera_inspection_model_realm_ObservationTypeRealmProxy.copyOrUpdate(realm, (io.realm.com_calvera_inspection_model_realm_ObservationTypeRealmProxy.ObservationTypeColumnInfo) realm.getSchema().getColumnInfo(ObservationType.class), (ObservationType) obj, update, cache, flags));
        }
        if (clazz.equals(Observation.class)) {
            return clazz.cast(io.realm.com_calvera_inspection_model_realm_ObservationRealmProxy.copyOrUpdate(realm, (io.realm.com_calvera_inspection_model_realm_ObservationRealmProxy.ObservationColumnInfo) realm.getSchema().getColumnInfo(Observation.class), (Observation) obj, update, cache, flags));
        }
        if (clazz.equals(Site.class)) {
            return clazz.cast(io.realm.com_calvera_inspection_model_realm_SiteRealmProxy.copyOrUpdate(realm, (io.realm.com_calvera_inspection_model_realm_SiteRealmProxy.SiteColumnInfo) realm.getSchema().getColumnInfo(Site.class), (Site) obj, update, cache, flags));
        }
        // Because the class is derived from the object and never checked up front, this is the
        // only guard against an object whose class is not one of the eighteen models.
        throw getMissingProxyClassException(clazz);
    }

    /**
     * Makes an unmanaged copy of a managed object, following links up to maxDepth levels, by
     * forwarding to the matching proxy. The shared cache map is handed through so that the proxy
     * calls for this object graph all use the same map.
     */
    @Override
    public <E extends RealmModel> E createDetachedCopy(E realmObject, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // Detached copies are always made from managed proxies, so the model class is the superclass
        @SuppressWarnings("unchecked") Class<E> clazz = (Class<E>) realmObject.getClass().getSuperclass();

        // The model class is always taken from the superclass. For a managed Checklist proxy that
        // is Checklist.class; for an unmanaged Checklist the superclass is whatever Checklist
        // extends, which matches no branch, so unmanaged input ends at the exception below.
        if (clazz.equals(Checklist.class)) {
            // The starting depth passed to the proxy is 0 and the caller's maxDepth is the limit,
            // so with maxDepth 0 the copy starts at the limit for the top object itself.
            return clazz.cast(io.realm.com_calvera_inspection_model_realm_ChecklistRealmProxy.createDetachedCopy((Checklist) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(MediaFile.class)) {
            return clazz.cast(io.realm.com_calvera_inspection_model_realm_MediaFileRealmProxy.createDetachedCopy((MediaFile) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(UnitCategory.class)) {
            return clazz.cast(io.realm.com_calvera_inspection_model_realm_UnitCategoryRealmProxy.createDetachedCopy((UnitCategory) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(Inspection.class)) {
            return clazz.cast(io.realm.com_calvera_inspection_model_realm_InspectionRealmProxy.createDetachedCopy((Inspection) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(InspectedObject.class)) {
            return clazz.cast(io.realm.com_calvera_inspection_model_realm_InspectedObjectRealmProxy.createDetachedCopy((InspectedObject) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(InspectionType.class)) {
            return clazz.cast(io.realm.com_calvera_inspection_model_realm_InspectionTypeRealmProxy.createDetachedCopy((InspectionType) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(Unit.class)) {
            return clazz.cast(io.realm.com_calvera_inspection_model_realm_UnitRealmProxy.createDetachedCopy((Unit) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(ChecklistDefinition.class)) {
            return clazz.cast(io.realm.com_calvera_inspection_model_realm_ChecklistDefinitionRealmProxy.createDetachedCopy((ChecklistDefinition) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(InspectedObjectRecord.class)) {
            return clazz.cast(io.realm.com_calvera_inspection_model_realm_InspectedObjectRecordRealmProxy.createDetachedCopy((InspectedObjectRecord) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(Choice.class)) {
            return clazz.cast(io.realm.com_calvera_inspection_model_realm_ChoiceRealmProxy.createDetachedCopy((Choice) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(QuestionDefinition.class)) {
            return clazz.cast(io.realm.com_calvera_inspection_model_realm_QuestionDefinitionRealmProxy.createDetachedCopy((QuestionDefinition) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(Question.class)) {
            return clazz.cast(io.realm.com_calvera_inspection_model_realm_QuestionRealmProxy.createDetachedCopy((Question) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(ActionPlan.class)) {
            return clazz.cast(io.realm.com_calvera_inspection_model_realm_ActionPlanRealmProxy.createDetachedCopy((ActionPlan) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(SectionDefinition.class)) {
            return clazz.cast(io.realm.com_calvera_inspection_model_realm_SectionDefinitionRealmProxy.createDetachedCopy((SectionDefinition) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(Section.class)) {
            return clazz.cast(io.realm.com_calvera_inspection_model_realm_SectionRealmProxy.createDetachedCopy((Section) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(ObservationType.class)) {
            return clazz.cast(io.realm.com_calvera_inspection_model_realm_ObservationTypeRealmProxy.createDetachedCopy((ObservationType) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(Observation.class)) {
            return clazz.cast(io.realm.com_calvera_inspection_model_realm_ObservationRealmProxy.createDetachedCopy((Observation) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(Site.class)) {
            return clazz.cast(io.realm.com_calvera_inspection_model_realm_SiteRealmProxy.createDetachedCopy((Site) realmObject, 0, maxDepth, cache));
        }
        // Reached for unmanaged objects and for any class outside the model set, since no
        // checkClass call precedes the branches.
        throw getMissingProxyClassException(clazz);
    }

    /**
     * Inserts one object by forwarding to the matching proxy's static insert with the caller's
     * cache map. Nothing is returned; the cache is the only channel through which the proxy can
     * record what it inserted for later calls sharing the same map.
     */
    @Override
    public void insert(Realm realm, RealmModel object, Map<RealmModel, Long> cache) {
        // This cast is correct because obj is either
        // generated by RealmProxy or the original type extending directly from RealmObject
        @SuppressWarnings("unchecked") Class<RealmModel> clazz = (object instanceof RealmObjectProxy) ? (Class<RealmModel>) object.getClass().getSuperclass() : (Class<RealmModel>) object.getClass();

        // The class derivation mirrors copyOrUpdate, so managed and unmanaged objects of the same
        // model reach the same proxy; the branches use else-if because nothing is returned to end
        // the method early.
        if (clazz.equals(Checklist.class)) {
            // The cast to Checklist is guarded by the equals test above, so it cannot throw for
            // objects that reach this line.
            io.realm.com_calvera_inspection_model_realm_ChecklistRealmProxy.insert(realm, (Checklist) object, cache);
        } else if (clazz.equals(MediaFile.class)) {
            io.realm.com_calvera_inspection_model_realm_MediaFileRealmProxy.insert(realm, (MediaFile) object, cache);
        } else if (clazz.equals(UnitCategory.class)) {
            io.realm.com_calvera_inspection_model_realm_UnitCategoryRealmProxy.insert(realm, (UnitCategory) object, cache);
        } else if (clazz.equals(Inspection.class)) {
            io.realm.com_calvera_inspection_model_realm_InspectionRealmProxy.insert(realm, (Inspection) object, cache);
        } else if (clazz.equals(InspectedObject.class)) {
            io.realm.com_calvera_inspection_model_realm_InspectedObjectRealmProxy.insert(realm, (InspectedObject) object, cache);
        } else if (clazz.equals(InspectionType.class)) {
            io.realm.com_calvera_inspection_model_realm_InspectionTypeRealmProxy.insert(realm, (InspectionType) object, cache);
        } else if (clazz.equals(Unit.class)) {
            io.realm.com_calvera_inspection_model_realm_UnitRealmProxy.insert(realm, (Unit) object, cache);
        } else if (clazz.equals(ChecklistDefinition.class)) {
            io.realm.com_calvera_inspection_model_realm_ChecklistDefinitionRealmProxy.insert(realm, (ChecklistDefinition) object, cache);
        } else if (clazz.equals(InspectedObjectRecord.class)) {
            io.realm.com_calvera_inspection_model_realm_InspectedObjectRecordRealmProxy.insert(realm, (InspectedObjectRecord) object, cache);
        } else if (clazz.equals(Choice.class)) {
            io.realm.com_calvera_inspection_model_realm_ChoiceRealmProxy.insert(realm, (Choice) object, cache);
        } else if (clazz.equals(QuestionDefinition.class)) {
            io.realm.com_calvera_inspection_model_realm_QuestionDefinitionRealmProxy.insert(realm, (QuestionDefinition) object, cache);
        } else if (clazz.equals(Question.class)) {
            // Question and QuestionDefinition objects go to separate proxies even though their
            // names share a prefix; only the exact class decides.
            io.realm.com_calvera_inspection_model_realm_QuestionRealmProxy.insert(realm, (Question) object, cache);
        } else if (clazz.equals(ActionPlan.class)) {
            io.realm.com_calvera_inspection_model_realm_ActionPlanRealmProxy.insert(realm, (ActionPlan) object, cache);
        } else if (clazz.equals(SectionDefinition.class)) {
            io.realm.com_calvera_inspection_model_realm_SectionDefinitionRealmProxy.insert(realm, (SectionDefinition) object, cache);
        } else if (clazz.equals(Section.class)) {
            io.realm.com_calvera_inspection_model_realm_SectionRealmProxy.insert(realm, (Section) object, cache);
        } else if (clazz.equals(ObservationType.class)) {
            io.realm.com_calvera_inspection_model_realm_ObservationTypeRealmProxy.insert(realm, (ObservationType) object, cache);
        } else if (clazz.equals(Observation.class)) {
            io.realm.com_calvera_inspection_model_realm_ObservationRealmProxy.insert(realm, (Observation) object, cache);
        } else if (clazz.equals(Site.class)) {
            io.realm.com_calvera_inspection_model_realm_SiteRealmProxy.insert(realm, (Site) object, cache);
        } else {
            // The final else is the only path for an unknown class, and it throws before any proxy
            // is called, so nothing is written for it.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Inserts every object in a collection using the class of the first element to pick the proxy
     * for all of them. The first element goes through the single-object insert, and any remaining
     * elements are handed over as the same, already-advanced iterator.
     */
    @Override
    public void insert(Realm realm, Collection<? extends RealmModel> objects) {
        // The iterator is created once and shared between the single-object call and the bulk
        // call, so the first element is consumed exactly once and not inserted twice.
        Iterator<? extends RealmModel> iterator = objects.iterator();
        RealmModel object = null;
        // The cache is sized from objects.size() and shared by both insert calls below. objects
        // must be non-null, since size and iterator are called on it before any check.
        Map<RealmModel, Long> cache = new HashMap<RealmModel, Long>(objects.size());
        // An empty collection skips everything: no class is derived, no proxy is called and no
        // exception is thrown, leaving only the unused empty cache.
        if (iterator.hasNext()) {
            //  access the first element to figure out the clazz for the routing below
            object = iterator.next();
            // This cast is correct because obj is either
            // generated by RealmProxy or the original type extending directly from RealmObject
            @SuppressWarnings("unchecked") Class<RealmModel> clazz = (object instanceof RealmObjectProxy) ? (Class<RealmModel>) object.getClass().getSuperclass() : (Class<RealmModel>) object.getClass();

            // Routing is decided by the first element alone, so every element is expected to have
            // the same model class as the first; the rest are never examined here.
            if (clazz.equals(Checklist.class)) {
                io.realm.com_calvera_inspection_model_realm_ChecklistRealmProxy.insert(realm, (Checklist) object, cache);
            } else if (clazz.equals(MediaFile.class)) {
                io.realm.com_calvera_inspection_model_realm_MediaFileRealmProxy.insert(realm, (MediaFile) object, cache);
            } else if (clazz.equals(UnitCategory.class)) {
                io.realm.com_calvera_inspection_model_realm_UnitCategoryRealmProxy.insert(realm, (UnitCategory) object, cache);
            } else if (clazz.equals(Inspection.class)) {
                io.realm.com_calvera_inspection_model_realm_InspectionRealmProxy.insert(realm, (Inspection) object, cache);
            } else if (clazz.equals(InspectedObject.class)) {
                io.realm.com_calvera_inspection_model_realm_InspectedObjectRealmProxy.insert(realm, (InspectedObject) object, cache);
            } else if (clazz.equals(InspectionType.class)) {
                io.realm.com_calvera_inspection_model_realm_InspectionTypeRealmProxy.insert(realm, (InspectionType) object, cache);
            } else if (clazz.equals(Unit.class)) {
                io.realm.com_calvera_inspection_model_realm_UnitRealmProxy.insert(realm, (Unit) object, cache);
            } else if (clazz.equals(ChecklistDefinition.class)) {
                io.realm.com_calvera_inspection_model_realm_ChecklistDefinitionRealmProxy.insert(realm, (ChecklistDefinition) object, cache);
            } else if (clazz.equals(InspectedObjectRecord.class)) {
                io.realm.com_calvera_inspection_model_realm_InspectedObjectRecordRealmProxy.insert(realm, (InspectedObjectRecord) object, cache);
            } else if (clazz.equals(Choice.class)) {
                io.realm.com_calvera_inspection_model_realm_ChoiceRealmProxy.insert(realm, (Choice) object, cache);
            } else if (clazz.equals(QuestionDefinition.class)) {
                io.realm.com_calvera_inspection_model_realm_QuestionDefinitionRealmProxy.insert(realm, (QuestionDefinition) object, cache);
            } else if (clazz.equals(Question.class)) {
                io.realm.com_calvera_inspection_model_realm_QuestionRealmProxy.insert(realm, (Question) object, cache);
            } else if (clazz.equals(ActionPlan.class)) {
                io.realm.com_calvera_inspection_model_realm_ActionPlanRealmProxy.insert(realm, (ActionPlan) object, cache);
            } else if (clazz.equals(SectionDefinition.class)) {
                io.realm.com_calvera_inspection_model_realm_SectionDefinitionRealmProxy.insert(realm, (SectionDefinition) object, cache);
            } else if (clazz.equals(Section.class)) {
                io.realm.com_calvera_inspection_model_realm_SectionRealmProxy.insert(realm, (Section) object, cache);
            } else if (clazz.equals(ObservationType.class)) {
                io.realm.com_calvera_inspection_model_realm_ObservationTypeRealmProxy.insert(realm, (ObservationType) object, cache);
            } else if (clazz.equals(Observation.class)) {
                io.realm.com_calvera_inspection_model_realm_ObservationRealmProxy.insert(realm, (Observation) object, cache);
            } else if (clazz.equals(Site.class)) {
                io.realm.com_calvera_inspection_model_realm_SiteRealmProxy.insert(realm, (Site) object, cache);
            } else {
                throw getMissingProxyClassException(clazz);
            }
            // With a single element this test is false and only the single-object insert ran. With
            // three Site objects a, b, c, a was inserted above and the iterator, now at b, is
            // passed on so the Site proxy handles b and c with the same cache.
            if(iterator.hasNext()) {
                if (clazz.equals(Checklist.class)) {
                    // The iterator overload of the proxy insert receives the iterator positioned
                    // after the first element, not a fresh one; calling objects.iterator again
                    // here would revisit the first element.
                    io.realm.com_calvera_inspection_model_realm_ChecklistRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(MediaFile.class)) {
                    io.realm.com_calvera_inspection_model_realm_MediaFileRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(UnitCategory.class)) {
                    io.realm.com_calvera_inspection_model_realm_UnitCategoryRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(Inspection.class)) {
                    io.realm.com_calvera_inspection_model_realm_InspectionRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(InspectedObject.class)) {
                    io.realm.com_calvera_inspection_model_realm_InspectedObjectRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(InspectionType.class)) {
                    io.realm.com_calvera_inspection_model_realm_InspectionTypeRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(Unit.class)) {
                    io.realm.com_calvera_inspection_model_realm_UnitRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(ChecklistDefinition.class)) {
                    io.realm.com_calvera_inspection_model_realm_ChecklistDefinitionRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(InspectedObjectRecord.class)) {
                    io.realm.com_calvera_inspection_model_realm_InspectedObjectRecordRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(Choice.class)) {
                    io.realm.com_calvera_inspection_model_realm_ChoiceRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(QuestionDefinition.class)) {
                    io.realm.com_calvera_inspection_model_realm_QuestionDefinitionRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(Question.class)) {
                    io.realm.com_calvera_inspection_model_realm_QuestionRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(ActionPlan.class)) {
                    io.realm.com_calvera_inspection_model_realm_ActionPlanRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(SectionDefinition.class)) {
                    io.realm.com_calvera_inspection_model_realm_SectionDefinitionRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(Section.class)) {
                    io.realm.com_calvera_inspection_model_realm_SectionRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(ObservationType.class)) {
                    io.realm.com_calvera_inspection_model_realm_ObservationTypeRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(Observation.class)) {
                    io.realm.com_calvera_inspection_model_realm_ObservationRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(Site.class)) {
                    io.realm.com_calvera_inspection_model_realm_SiteRealmProxy.insert(realm, iterator, cache);
                } else {
                    // This branch cannot be reached once the first chain has matched, because both
                    // chains test the same class against the same eighteen models; it keeps the
                    // second chain closed for an unknown class.
                    throw getMissingProxyClassException(clazz);
                }
            }
        }
    }

    /**
     * Inserts one object or updates an existing one by forwarding to the matching proxy's static
     * insertOrUpdate with the caller's cache. The routing is the same as for insert, only the
     * proxy method differs.
     */
    @Override
    public void insertOrUpdate(Realm realm, RealmModel obj, Map<RealmModel, Long> cache) {
        // This cast is correct because obj is either
        // generated by RealmProxy or the original type extending directly from RealmObject
        @SuppressWarnings("unchecked") Class<RealmModel> clazz = (obj instanceof RealmObjectProxy) ? (Class<RealmModel>) obj.getClass().getSuperclass() : (Class<RealmModel>) obj.getClass();

        // Derives the model class from the superclass for managed proxies and from the object's
        // own class otherwise, so both kinds of Checklist object reach this branch.
        if (clazz.equals(Checklist.class)) {
            // The cast is guarded by the equals test above, and the cache map is passed unchanged
            // so the proxy can reuse what earlier calls with the same map recorded.
            io.realm.com_calvera_inspection_model_realm_ChecklistRealmProxy.insertOrUpdate(realm, (Checklist) obj, cache);
        } else if (clazz.equals(MediaFile.class)) {
            io.realm.com_calvera_inspection_model_realm_MediaFileRealmProxy.insertOrUpdate(realm, (MediaFile) obj, cache);
        } else if (clazz.equals(UnitCategory.class)) {
            io.realm.com_calvera_inspection_model_realm_UnitCategoryRealmProxy.insertOrUpdate(realm, (UnitCategory) obj, cache);
        } else if (clazz.equals(Inspection.class)) {
            io.realm.com_calvera_inspection_model_realm_InspectionRealmProxy.insertOrUpdate(realm, (Inspection) obj, cache);
        } else if (clazz.equals(InspectedObject.class)) {
            io.realm.com_calvera_inspection_model_realm_InspectedObjectRealmProxy.insertOrUpdate(realm, (InspectedObject) obj, cache);
        } else if (clazz.equals(InspectionType.class)) {
            io.realm.com_calvera_inspection_model_realm_InspectionTypeRealmProxy.insertOrUpdate(realm, (InspectionType) obj, cache);
        } else if (clazz.equals(Unit.class)) {
            io.realm.com_calvera_inspection_model_realm_UnitRealmProxy.insertOrUpdate(realm, (Unit) obj, cache);
        } else if (clazz.equals(ChecklistDefinition.class)) {
            io.realm.com_calvera_inspection_model_realm_ChecklistDefinitionRealmProxy.insertOrUpdate(realm, (ChecklistDefinition) obj, cache);
        } else if (clazz.equals(InspectedObjectRecord.class)) {
            io.realm.com_calvera_inspection_model_realm_InspectedObjectRecordRealmProxy.insertOrUpdate(realm, (InspectedObjectRecord) obj, cache);
        } else if (clazz.equals(Choice.class)) {
            io.realm.com_calvera_inspection_model_realm_ChoiceRealmProxy.insertOrUpdate(realm, (Choice) obj, cache);
        } else if (clazz.equals(QuestionDefinition.class)) {
            io.realm.com_calvera_inspection_model_realm_QuestionDefinitionRealmProxy.insertOrUpdate(realm, (QuestionDefinition) obj, cache);
        } else if (clazz.equals(Question.class)) {
            io.realm.com_calvera_inspection_model_realm_QuestionRealmProxy.insertOrUpdate(realm, (Question) obj, cache);
        } else if (clazz.equals(ActionPlan.class)) {
            io.realm.com_calvera_inspection_model_realm_ActionPlanRealmProxy.insertOrUpdate(realm, (ActionPlan) obj, cache);
        } else if (clazz.equals(SectionDefinition.class)) {
            io.realm.com_calvera_inspection_model_realm_SectionDefinitionRealmProxy.insertOrUpdate(realm, (SectionDefinition) obj, cache);
        } else if (clazz.equals(Section.class)) {
            io.realm.com_calvera_inspection_model_realm_SectionRealmProxy.insertOrUpdate(realm, (Section) obj, cache);
        } else if (clazz.equals(ObservationType.class)) {
            io.realm.com_calvera_inspection_model_realm_ObservationTypeRealmProxy.insertOrUpdate(realm, (ObservationType) obj, cache);
        } else if (clazz.equals(Observation.class)) {
            io.realm.com_calvera_inspection_model_realm_ObservationRealmProxy.insertOrUpdate(realm, (Observation) obj, cache);
        } else if (clazz.equals(Site.class)) {
            io.realm.com_calvera_inspection_model_realm_SiteRealmProxy.insertOrUpdate(realm, (Site) obj, cache);
        } else {
            // No checkClass call precedes the chain, so this throw is the only rejection of an
            // object whose class is not a model of this module.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Inserts or updates every object in a collection, choosing the proxy from the first element's
     * class. The first element uses the single-object insertOrUpdate and the rest are passed as
     * the shared, already-advanced iterator.
     */
    @Override
    public void insertOrUpdate(Realm realm, Collection<? extends RealmModel> objects) {
        Iterator<? extends RealmModel> iterator = objects.iterator();
        RealmModel object = null;
        // One cache map serves both the first-element call and the bulk call, sized from the
        // collection's size; a null collection fails here with NullPointerException.
        Map<RealmModel, Long> cache = new HashMap<RealmModel, Long>(objects.size());
        // An empty collection returns without doing anything and without error, because no class
        // can be derived from it.
        if (iterator.hasNext()) {
            //  access the first element to figure out the clazz for the routing below
            object = iterator.next();
            // This cast is correct because obj is either
            // generated by RealmProxy or the original type extending directly from RealmObject
            @SuppressWarnings("unchecked") Class<RealmModel> clazz = (object instanceof RealmObjectProxy) ? (Class<RealmModel>) object.getClass().getSuperclass() : (Class<RealmModel>) object.getClass();

            // Only the first element's class is used for routing, so a collection mixing model
            // classes sends every element after the first to the first element's proxy.
            if (clazz.equals(Checklist.class)) {
                io.realm.com_calvera_inspection_model_realm_ChecklistRealmProxy.insertOrUpdate(realm, (Checklist) object, cache);
            } else if (clazz.equals(MediaFile.class)) {
                io.realm.com_calvera_inspection_model_realm_MediaFileRealmProxy.insertOrUpdate(realm, (MediaFile) object, cache);
            } else if (clazz.equals(UnitCategory.class)) {
                io.realm.com_calvera_inspection_model_realm_UnitCategoryRealmProxy.insertOrUpdate(realm, (UnitCategory) object, cache);
            } else if (clazz.equals(Inspection.class)) {
                io.realm.com_calvera_inspection_model_realm_InspectionRealmProxy.insertOrUpdate(realm, (Inspection) object, cache);
            } else if (clazz.equals(InspectedObject.class)) {
                io.realm.com_calvera_inspection_model_realm_InspectedObjectRealmProxy.insertOrUpdate(realm, (InspectedObject) object, cache);
            } else if (clazz.equals(InspectionType.class)) {
                io.realm.com_calvera_inspection_model_realm_InspectionTypeRealmProxy.insertOrUpdate(realm, (InspectionType) object, cache);
            } else if (clazz.equals(Unit.class)) {
                io.realm.com_calvera_inspection_model_realm_UnitRealmProxy.insertOrUpdate(realm, (Unit) object, cache);
            } else if (clazz.equals(ChecklistDefinition.class)) {
                io.realm.com_calvera_inspection_model_realm_ChecklistDefinitionRealmProxy.insertOrUpdate(realm, (ChecklistDefinition) object, cache);
            } else if (clazz.equals(InspectedObjectRecord.class)) {
                io.realm.com_calvera_inspection_model_realm_InspectedObjectRecordRealmProxy.insertOrUpdate(realm, (InspectedObjectRecord) object, cache);
            } else if (clazz.equals(Choice.class)) {
                io.realm.com_calvera_inspection_model_realm_ChoiceRealmProxy.insertOrUpdate(realm, (Choice) object, cache);
            } else if (clazz.equals(QuestionDefinition.class)) {
                io.realm.com_calvera_inspection_model_realm_QuestionDefinitionRealmProxy.insertOrUpdate(realm, (QuestionDefinition) object, cache);
            } else if (clazz.equals(Question.class)) {
                io.realm.com_calvera_inspection_model_realm_QuestionRealmProxy.insertOrUpdate(realm, (Question) object, cache);
            } else if (clazz.equals(ActionPlan.class)) {
                io.realm.com_calvera_inspection_model_realm_ActionPlanRealmProxy.insertOrUpdate(realm, (ActionPlan) object, cache);
            } else if (clazz.equals(SectionDefinition.class)) {
                io.realm.com_calvera_inspection_model_realm_SectionDefinitionRealmProxy.insertOrUpdate(realm, (SectionDefinition) object, cache);
            } else if (clazz.equals(Section.class)) {
                io.realm.com_calvera_inspection_model_realm_SectionRealmProxy.insertOrUpdate(realm, (Section) object, cache);
            } else if (clazz.equals(ObservationType.class)) {
                io.realm.com_calvera_inspection_model_realm_ObservationTypeRealmProxy.insertOrUpdate(realm, (ObservationType) object, cache);
            } else if (clazz.equals(Observation.class)) {
                io.realm.com_calvera_inspection_model_realm_ObservationRealmProxy.insertOrUpdate(realm, (Observation) object, cache);
            } else if (clazz.equals(Site.class)) {
                io.realm.com_calvera_inspection_model_realm_SiteRealmProxy.insertOrUpdate(realm, (Site) object, cache);
            } else {
                throw getMissingProxyClassException(clazz);
            }
            // Skipped for a one-element collection, because the single-object call above already
            // handled its only element.
            if(iterator.hasNext()) {
                if (clazz.equals(Checklist.class)) {
                    // Passing the same iterator rather than the collection means the first
                    // element, already consumed, is not updated a second time by the bulk call.
                    io.realm.com_calvera_inspection_model_realm_ChecklistRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(MediaFile.class)) {
                    io.realm.com_calvera_inspection_model_realm_MediaFileRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(UnitCategory.class)) {
                    io.realm.com_calvera_inspection_model_realm_UnitCategoryRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(Inspection.class)) {
                    io.realm.com_calvera_inspection_model_realm_InspectionRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(InspectedObject.class)) {
                    io.realm.com_calvera_inspection_model_realm_InspectedObjectRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(InspectionType.class)) {
                    io.realm.com_calvera_inspection_model_realm_InspectionTypeRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(Unit.class)) {
                    io.realm.com_calvera_inspection_model_realm_UnitRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(ChecklistDefinition.class)) {
                    io.realm.com_calvera_inspection_model_realm_ChecklistDefinitionRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(InspectedObjectRecord.class)) {
                    io.realm.com_calvera_inspection_model_realm_InspectedObjectRecordRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(Choice.class)) {
                    io.realm.com_calvera_inspection_model_realm_ChoiceRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(QuestionDefinition.class)) {
                    io.realm.com_calvera_inspection_model_realm_QuestionDefinitionRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(Question.class)) {
                    io.realm.com_calvera_inspection_model_realm_QuestionRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(ActionPlan.class)) {
                    io.realm.com_calvera_inspection_model_realm_ActionPlanRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(SectionDefinition.class)) {
                    io.realm.com_calvera_inspection_model_realm_SectionDefinitionRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(Section.class)) {
                    io.realm.com_calvera_inspection_model_realm_SectionRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(ObservationType.class)) {
                    io.realm.com_calvera_inspection_model_realm_ObservationTypeRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(Observation.class)) {
                    io.realm.com_calvera_inspection_model_realm_ObservationRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(Site.class)) {
                    io.realm.com_calvera_inspection_model_realm_SiteRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else {
                    // Unreachable once the first chain matched, since both chains compare the same
                    // class; it keeps every path through the second chain ending in either a proxy
                    // call or an exception.
                    throw getMissingProxyClassException(clazz);
                }
            }
        }
    }

    /**
     * Creates a new object, or updates an existing one when update is true, from a JSONObject by
     * forwarding to the matching proxy. checkClass runs first, and a JSONException thrown by the
     * proxy passes straight through to the caller.
     */
    @Override
    public <E extends RealmModel> E createOrUpdateUsingJsonObject(Class<E> clazz, Realm realm, JSONObject json, boolean update) throws JSONException {
        // Here, unlike the object-based methods, the class comes from the argument, so the check
        // happens before dispatch instead of relying only on the final throw.
        checkClass(clazz);

        if (clazz.equals(Checklist.class)) {
            // The json object and update flag are passed unchanged; clazz.cast gives the generic
            // return type and is safe because the proxy returns a Checklist for this branch.
            return clazz.cast(io.realm.com_calvera_inspection_model_realm_ChecklistRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(MediaFile.class)) {
            return clazz.cast(io.realm.com_calvera_inspection_model_realm_MediaFileRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(UnitCategory.class)) {
            return clazz.cast(io.realm.com_calvera_inspection_model_realm_UnitCategoryRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(Inspection.class)) {
            return clazz.cast(io.realm.com_calvera_inspection_model_realm_InspectionRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(InspectedObject.class)) {
            return clazz.cast(io.realm.com_calvera_inspection_model_realm_InspectedObjectRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(InspectionType.class)) {
            return clazz.cast(io.realm.com_calvera_inspection_model_realm_InspectionTypeRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(Unit.class)) {
            return clazz.cast(io.realm.com_calvera_inspection_model_realm_UnitRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(ChecklistDefinition.class)) {
            return clazz.cast(io.realm.com_calvera_inspection_model_realm_ChecklistDefinitionRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(InspectedObjectRecord.class)) {
            return clazz.cast(io.realm.com_calvera_inspection_model_realm_InspectedObjectRecordRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(Choice.class)) {
            return clazz.cast(io.realm.com_calvera_inspection_model_realm_ChoiceRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(QuestionDefinition.class)) {
            return clazz.cast(io.realm.com_calvera_inspection_model_realm_QuestionDefinitionRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        // Question and QuestionDefinition are matched by exact class, so a JSON object meant for
        // one never reaches the other's proxy.
        if (clazz.equals(Question.class)) {
            return clazz.cast(io.realm.com_calvera_inspection_model_realm_QuestionRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(ActionPlan.class)) {
            return clazz.cast(io.realm.com_calvera_inspection_model_realm_ActionPlanRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(SectionDefinition.class)) {
            return clazz.cast(io.realm.com_calvera_inspection_model_realm_SectionDefinitionRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(Section.class)) {
            return clazz.cast(io.realm.com_calvera_inspection_model_realm_SectionRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(ObservationType.class)) {
            return clazz.cast(io.realm.com_calvera_inspection_model_realm_ObservationTypeRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(Observation.class)) {
            return clazz.cast(io.realm.com_calvera_inspection_model_realm_ObservationRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(Site.class)) {
            return clazz.cast(io.realm.com_calvera_inspection_model_realm_SiteRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        // Reached only for a class that passed checkClass but has no branch, which would also mean
        // the JSON is never read.
        throw getMissingProxyClassException(clazz);
    }

    /**
     * Creates an object by reading JSON from a stream through the matching proxy. There is no
     * update flag in this path, and an IOException raised while the proxy reads passes straight
     * through to the caller.
     */
    @Override
    public <E extends RealmModel> E createUsingJsonStream(Class<E> clazz, Realm realm, JsonReader reader) throws IOException {
        // The class is checked before the reader is touched, so a rejected class leaves the stream
        // unread.
        checkClass(clazz);

        if (clazz.equals(Checklist.class)) {
            // The proxy reads from the same JsonReader the caller supplied, so the reader's
            // position afterwards depends on how much the proxy consumed.
            return clazz.cast(io.realm.com_calvera_inspection_model_realm_ChecklistRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(MediaFile.class)) {
            return clazz.cast(io.realm.com_calvera_inspection_model_realm_MediaFileRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(UnitCategory.class)) {
            return clazz.cast(io.realm.com_calvera_inspection_model_realm_UnitCategoryRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(Inspection.class)) {
            return clazz.cast(io.realm.com_calvera_inspection_model_realm_InspectionRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(InspectedObject.class)) {
            return clazz.cast(io.realm.com_calvera_inspection_model_realm_InspectedObjectRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(InspectionType.class)) {
            return clazz.cast(io.realm.com_calvera_inspection_model_realm_InspectionTypeRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(Unit.class)) {
            return clazz.cast(io.realm.com_calvera_inspection_model_realm_UnitRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(ChecklistDefinition.class)) {
            return clazz.cast(io.realm.com_calvera_inspection_model_realm_ChecklistDefinitionRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(InspectedObjectRecord.class)) {
            return clazz.cast(io.realm.com_calvera_inspection_model_realm_InspectedObjectRecordRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(Choice.class)) {
            return clazz.cast(io.realm.com_calvera_inspection_model_realm_ChoiceRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(QuestionDefinition.class)) {
            return clazz.cast(io.realm.com_calvera_inspection_model_realm_QuestionDefinitionRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(Question.class)) {
            return clazz.cast(io.realm.com_calvera_inspection_model_realm_QuestionRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(ActionPlan.class)) {
            return clazz.cast(io.realm.com_calvera_inspection_model_realm_ActionPlanRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(SectionDefinition.class)) {
            return clazz.cast(io.realm.com_calvera_inspection_model_realm_SectionDefinitionRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(Section.class)) {
            return clazz.cast(io.realm.com_calvera_inspection_model_realm_SectionRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(ObservationType.class)) {
            return clazz.cast(io.realm.com_calvera_inspection_model_realm_ObservationTypeRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(Observation.class)) {
            return clazz.cast(io.realm.com_calvera_inspection_model_realm_ObservationRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(Site.class)) {
            return clazz.cast(io.realm.com_calvera_inspection_model_realm_SiteRealmProxy.createUsingJsonStream(realm, reader));
        }
        // Closes the last dispatch chain; as elsewhere, an unknown class gets the missing-proxy
        // exception and the stream is left unread.
        throw getMissingProxyClassException(clazz);
    }
}
