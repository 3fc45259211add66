package com.calvera.inspection.model.realm

import com.calvera.inspection.model.enum_.ChoiceActionStatus
import io.realm.RealmList
import io.realm.RealmObject
import io.realm.RealmResults
import io.realm.annotations.PrimaryKey
import java.util.Date

open class Question : RealmObject() {

    //region Properties
    @PrimaryKey
    var id: String? = null

    var serverId: Int? = null

    var definition: QuestionDefinition? = null

    var text: String? = null

    var date: Date? = null

    var active: Boolean = false

    var answered: Boolean = false

    var floatValue: Double? = null

    var intValue: Int? = null

    /**
     * Server ids of the chosen Choice rows, resolved by chosenChoices. They are kept as plain
     * ints, not as links.
     */
    var chosenChoiceIds: RealmList<Int>? = null

    /**
     * Stops at the first chosen choice whose observation status is not Disable. With no chosen
     * choices this is always false.
     */
    val canHaveObservation: Boolean
        get() {
            chosenChoices?.let {
                it.forEach { choice ->
                    if (ChoiceActionStatus.fromInt(choice.observation) != ChoiceActionStatus.Disable)
                        return true
                }
            }
            return false
        }

    /**
     * Same rule as canHaveObservation, applied to each choice's comment status.
     */
    val canHaveComment: Boolean
        get() {
            chosenChoices?.let {
                it.forEach { choice ->
                    if (ChoiceActionStatus.fromInt(choice.comment) != ChoiceActionStatus.Disable)
                        return true
                }
            }
            return false
        }

    var defaultCheckboxChoice: Choice? = null

    var comment: String? = null

    var modifiedSinceLastSynchronization: Boolean = false

    var waitingForLink: Boolean = false

    var conditioningQuestion: Question? = null

    var section: Section? = null

    var checklist: Checklist? = null

    var unit: Unit? = null

    /**
     * Gets the [Choice]s chosen for this [Question],
     * if any
     *
     * @return the [RealmResults] of [Choice] if any, null otherwise
     */
    val chosenChoices: RealmResults<Choice>?
        get() {
            // An empty list returns null just as a missing one does, so callers never get an empty
            // result.
            chosenChoiceIds?.let {
                if (it.isEmpty())
                    return null

                return realm.where(Choice::class.java)
                    .`in`("serverId", it.toTypedArray())
                    .findAll()
            }
            return null
        }

    /**
     * Gets all non-deprecated [Observation] of this [Question]
     *
     * @return all [Observation] of the [Question] without a deprecated date
     */
    val observations: RealmResults<Observation>?
        get() =
            realm.where(Observation::class.java)
                .equalTo("question.id", id)
                .equalTo("deprecatedDate", null as Date?)
                .findAll()

    /**
     * Gets all [Observation] of this [Question] that have been
     * deprecated
     *
     * @return all [Observation] of the [Question] with a deprecated date
     */
    val deprecatedObservations: RealmResults<Observation>?
        get() =
            realm.where(Observation::class.java)
                .equalTo("question.id", id)
                .isNotNull("deprecatedDate")
                .findAll()

    //endregion Properties

}
