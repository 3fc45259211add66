/*
 * Declares Realm accessor pairs for a question within a checklist: its QuestionDefinition,
 * Checklist and Section, a conditioning Question, values as text, integer, float, date or chosen
 * choice ids, a unit, a comment and state flags.
 */
package io.realm;

import com.calvera.inspection.model.realm.Checklist;
import com.calvera.inspection.model.realm.Choice;
import com.calvera.inspection.model.realm.Question;
import com.calvera.inspection.model.realm.QuestionDefinition;
import com.calvera.inspection.model.realm.Section;
import com.calvera.inspection.model.realm.Unit;

import java.util.Date;

public interface com_calvera_inspection_model_realm_QuestionRealmProxyInterface {
    boolean realmGet$active();

    boolean realmGet$answered();

    Checklist realmGet$checklist();

    /**
     * Chosen choices are stored as Integer ids, while defaultCheckboxChoice links a Choice object.
     */
    RealmList<Integer> realmGet$chosenChoiceIds();

    String realmGet$comment();

    /**
     * conditioningQuestion links another Question, so questions can reference each other.
     */
    Question realmGet$conditioningQuestion();

    Date realmGet$date();

    Choice realmGet$defaultCheckboxChoice();

    QuestionDefinition realmGet$definition();

    /**
     * floatValue and intValue are boxed, so either can be null.
     */
    Double realmGet$floatValue();

    String realmGet$id();

    Integer realmGet$intValue();

    boolean realmGet$modifiedSinceLastSynchronization();

    Section realmGet$section();

    Integer realmGet$serverId();

    String realmGet$text();

    Unit realmGet$unit();

    boolean realmGet$waitingForLink();

    void realmSet$active(boolean z);

    void realmSet$answered(boolean z);

    void realmSet$checklist(Checklist checklist);

    void realmSet$chosenChoiceIds(RealmList<Integer> realmList);

    void realmSet$comment(String str);

    void realmSet$conditioningQuestion(Question question);

    void realmSet$date(Date date);

    void realmSet$defaultCheckboxChoice(Choice choice);

    void realmSet$definition(QuestionDefinition questionDefinition);

    void realmSet$floatValue(Double d);

    void realmSet$id(String str);

    void realmSet$intValue(Integer num);

    void realmSet$modifiedSinceLastSynchronization(boolean z);

    void realmSet$section(Section section);

    void realmSet$serverId(Integer num);

    void realmSet$text(String str);

    void realmSet$unit(Unit unit);

    void realmSet$waitingForLink(boolean z);
}
