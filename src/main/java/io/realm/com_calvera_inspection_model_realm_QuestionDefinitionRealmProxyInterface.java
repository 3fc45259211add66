/*
 * Declares Realm accessor pairs for a question definition: code, title, details, help, type codes,
 * order, its SectionDefinition, units and conditioning rules.
 */
package io.realm;

import com.calvera.inspection.model.realm.QuestionDefinition;
import com.calvera.inspection.model.realm.SectionDefinition;
import com.calvera.inspection.model.realm.Unit;
import com.calvera.inspection.model.realm.UnitCategory;

public interface com_calvera_inspection_model_realm_QuestionDefinitionRealmProxyInterface {
    String realmGet$code();

    /**
     * Conditioning pairs a linked QuestionDefinition with a list of Integer choice ids rather than
     * Choice objects.
     */
    RealmList<Integer> realmGet$conditioningChoices();

    QuestionDefinition realmGet$conditioningQuestion();

    /**
     * defaultUnit links a Unit and unitCategory links a UnitCategory; unitChoiceEnabled is a
     * primitive flag alongside them.
     */
    Unit realmGet$defaultUnit();

    String realmGet$details();

    String realmGet$help();

    boolean realmGet$mutipleChoice();

    Integer realmGet$numberType();

    Double realmGet$order();

    SectionDefinition realmGet$section();

    Integer realmGet$serverId();

    String realmGet$title();

    /**
     * type and numberType are boxed Integer codes and may be null, as may the Double order.
     */
    Integer realmGet$type();

    UnitCategory realmGet$unitCategory();

    boolean realmGet$unitChoiceEnabled();

    void realmSet$code(String str);

    void realmSet$conditioningChoices(RealmList<Integer> realmList);

    void realmSet$conditioningQuestion(QuestionDefinition questionDefinition);

    void realmSet$defaultUnit(Unit unit);

    void realmSet$details(String str);

    void realmSet$help(String str);

    void realmSet$mutipleChoice(boolean z);

    void realmSet$numberType(Integer num);

    void realmSet$order(Double d);

    void realmSet$section(SectionDefinition sectionDefinition);

    void realmSet$serverId(Integer num);

    void realmSet$title(String str);

    void realmSet$type(Integer num);

    void realmSet$unitCategory(UnitCategory unitCategory);

    void realmSet$unitChoiceEnabled(boolean z);
}
