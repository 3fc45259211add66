/*
 * Declares Realm accessor pairs for a checklist that links to its ChecklistDefinition, its
 * Inspection and an InspectedObjectRecord, along with comments, id, server id, modification date
 * and flags.
 */
package io.realm;

import com.calvera.inspection.model.realm.ChecklistDefinition;
import com.calvera.inspection.model.realm.InspectedObjectRecord;
import com.calvera.inspection.model.realm.Inspection;

import java.util.Date;

public interface com_calvera_inspection_model_realm_ChecklistRealmProxyInterface {
    String realmGet$comments();

    ChecklistDefinition realmGet$definition();

    String realmGet$id();

    InspectedObjectRecord realmGet$inspectedObjectRecord();

    Inspection realmGet$inspection();

    boolean realmGet$isModified();

    Date realmGet$lastModificationDate();

    /**
     * serverId is a boxed Integer and may be null, while id is a String.
     */
    Integer realmGet$serverId();

    boolean realmGet$waitingForQuestions();

    void realmSet$comments(String str);

    void realmSet$definition(ChecklistDefinition checklistDefinition);

    void realmSet$id(String str);

    void realmSet$inspectedObjectRecord(InspectedObjectRecord inspectedObjectRecord);

    void realmSet$inspection(Inspection inspection);

    void realmSet$isModified(boolean z);

    void realmSet$lastModificationDate(Date date);

    void realmSet$serverId(Integer num);

    void realmSet$waitingForQuestions(boolean z);
}
