/*
 * Stores a question template in Realm under its server id, linked to a section definition, a unit
 * category and a default unit. The choices, units and questions that belong to it are not stored
 * fields. Each is a query on this object's own Realm, run again on every read and matched by
 * serverId or by the category symbol.
 */
package com.calvera.inspection.model.realm

import io.realm.RealmList
import io.realm.RealmObject
import io.realm.RealmResults
import io.realm.annotations.PrimaryKey

open class QuestionDefinition : RealmObject() {

    /**
     * Primary key that the reverse queries below match against, such as
     * Choice.questionDefinition.serverId.
     */
    @PrimaryKey var serverId: Int? = null
    var code: String? = null
    var details: String? = null
    var title: String? = null
    var order: Double? = null
    var type: Int? = null
    var section: SectionDefinition? = null
    var unitCategory: UnitCategory? = null
    var defaultUnit: Unit? = null

    // Choices that point back to this definition
    val possibleChoices: RealmResults<Choice>
        get() = this.realm.where(Choice::class.java)
                .equalTo("questionDefinition.serverId", serverId)
                .findAll()

    // Units sharing this definition's unit category
    val possibleUnits: RealmResults<Unit>
        get() = this.realm.where(Unit::class.java)
                .equalTo("unitCategory.symbol", unitCategory?.symbol)
                .findAll()

    /**
     * Questions built from this definition, matched through Question.definition, with no filter
     * and no sort.
     */
    val questions: RealmResults<Question>
        get() = this.realm.where(Question::class.java)
                .equalTo("definition.serverId", serverId)
                .findAll()

    var mutipleChoice: Boolean = false
    var unitChoiceEnabled: Boolean = false
    var conditioningChoices: RealmList<Int>? = null
    /**
     * Holds Int values rather than Choice links, next to a link to another definition.
     */
    var conditioningQuestion: QuestionDefinition? = null
    var help: String? = null
    var numberType: Int? = null
}
