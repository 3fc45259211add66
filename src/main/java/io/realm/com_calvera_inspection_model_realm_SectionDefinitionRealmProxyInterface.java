/*
 * Declares Realm accessor pairs for a section definition within a ChecklistDefinition, with code,
 * title, a nullable Double order and a nullable Integer server id.
 */
package io.realm;

import com.calvera.inspection.model.realm.ChecklistDefinition;

public interface com_calvera_inspection_model_realm_SectionDefinitionRealmProxyInterface {
    ChecklistDefinition realmGet$checklistDefinition();

    String realmGet$code();

    Double realmGet$order();

    Integer realmGet$serverId();

    String realmGet$title();

    void realmSet$checklistDefinition(ChecklistDefinition checklistDefinition);

    void realmSet$code(String str);

    void realmSet$order(Double d);

    void realmSet$serverId(Integer num);

    void realmSet$title(String str);
}
