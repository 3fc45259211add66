/*
 * Declares Realm accessor pairs for an inspection: title, ids, creation, start and end dates,
 * type, site, linked checklist definitions, progress, status codes, and sync and waiting flags.
 */
package io.realm;

import com.calvera.inspection.model.realm.ChecklistDefinition;
import com.calvera.inspection.model.realm.InspectionType;
import com.calvera.inspection.model.realm.Site;

import java.util.Date;

public interface com_calvera_inspection_model_realm_InspectionRealmProxyInterface {
    RealmList<ChecklistDefinition> realmGet$checklistDefinitions();

    boolean realmGet$completed();

    Date realmGet$creationDate();

    Date realmGet$endDate();

    String realmGet$formRecordId();

    String realmGet$id();

    InspectionType realmGet$inspectionType();

    boolean realmGet$isSynchronized();

    /**
     * progress is a primitive double, so it is never null.
     */
    double realmGet$progress();

    Integer realmGet$serverId();

    Site realmGet$site();

    Date realmGet$startDate();

    /**
     * status and workflowStatus are boxed Integer codes and may be null.
     */
    Integer realmGet$status();

    String realmGet$title();

    boolean realmGet$waitingForChecklists();

    /**
     * Unlike the other flags, waitingForProgress is a boxed Boolean, so it can hold null as a
     * third state.
     */
    Boolean realmGet$waitingForProgress();

    Integer realmGet$workflowStatus();

    void realmSet$checklistDefinitions(RealmList<ChecklistDefinition> realmList);

    void realmSet$completed(boolean z);

    void realmSet$creationDate(Date date);

    void realmSet$endDate(Date date);

    void realmSet$formRecordId(String str);

    void realmSet$id(String str);

    void realmSet$inspectionType(InspectionType inspectionType);

    void realmSet$isSynchronized(boolean z);

    void realmSet$progress(double d);

    void realmSet$serverId(Integer num);

    void realmSet$site(Site site);

    void realmSet$startDate(Date date);

    void realmSet$status(Integer num);

    void realmSet$title(String str);

    void realmSet$waitingForChecklists(boolean z);

    void realmSet$waitingForProgress(Boolean bool);

    void realmSet$workflowStatus(Integer num);
}
