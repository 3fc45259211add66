/*
 * Declares Realm accessor pairs for a choice belonging to a QuestionDefinition: name, order,
 * server id, checked and solved flags, and a list of Integer ids under
 * conditionedQuestionDefinitions.
 */
package io.realm;

import com.calvera.inspection.model.realm.QuestionDefinition;

public interface com_calvera_inspection_model_realm_ChoiceRealmProxyInterface {
    boolean realmGet$checked();

    /**
     * comment and observation are Integers, not text or linked objects, and either may be null.
     */
    Integer realmGet$comment();

    RealmList<Integer> realmGet$conditionedQuestionDefinitions();

    String realmGet$name();

    Integer realmGet$observation();

    Double realmGet$order();

    QuestionDefinition realmGet$questionDefinition();

    Integer realmGet$serverId();

    boolean realmGet$solved();

    void realmSet$checked(boolean z);

    void realmSet$comment(Integer num);

    void realmSet$conditionedQuestionDefinitions(RealmList<Integer> realmList);

    void realmSet$name(String str);

    void realmSet$observation(Integer num);

    void realmSet$order(Double d);

    void realmSet$questionDefinition(QuestionDefinition questionDefinition);

    void realmSet$serverId(Integer num);

    void realmSet$solved(boolean z);
}
