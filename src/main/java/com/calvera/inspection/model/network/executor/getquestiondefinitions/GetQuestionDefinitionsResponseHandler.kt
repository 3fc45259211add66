/*
 * Writes one page of question definitions from a server response into Realm, inserting or updating
 * each question, and the choices, units, conditions and section it points to, by server id. handle
 * walks response.items and, for each item, finds an object by serverId or creates it, then copies
 * the fields over. Any object it refers to that is not stored yet is created as a bare record
 * holding only its id, so links can be set right away. After the loop it reads the filter that
 * GetQuestionDefinitionsArgumentsProvider last saved in preferences and, once the batch is done,
 * clears the waiting flag on those checklist definitions; hasNext then counts whether any remain.
 */
package com.calvera.inspection.model.network.executor.getquestiondefinitions

import com.calvera.inspection.injections.preferences.CustomSharedPreferences
import com.calvera.inspection.model.jsonmodel.GetQuestionDefinitionsResponse
import com.calvera.inspection.model.jsonmodel.QuestionDefinitionJSONModel
import com.calvera.inspection.model.network.executor.ResponseHandler
import com.calvera.inspection.model.realm.ChecklistDefinition
import com.calvera.inspection.model.realm.Choice
import com.calvera.inspection.model.realm.QuestionDefinition
import com.calvera.inspection.model.realm.SectionDefinition
import com.calvera.inspection.model.realm.Unit
import com.calvera.inspection.model.realm.UnitCategory
import io.realm.Realm
import io.realm.RealmList
import javax.inject.Inject
import org.slf4j.Logger
import org.slf4j.LoggerFactory

class GetQuestionDefinitionsResponseHandler @Inject constructor(
    private val preferences: CustomSharedPreferences,
    private val realm: Realm) : ResponseHandler<GetQuestionDefinitionsResponse> {

    companion object {
        private val LOG: Logger = LoggerFactory.getLogger(GetQuestionDefinitionsResponseHandler::class.java.simpleName)
    }

    /**
     * Realm only allows createObject and field writes inside a write transaction, and this method
     * opens none, so the caller must already have one open.
     */
    override fun handle(response: GetQuestionDefinitionsResponse) {
        LOG.debug("Handle the GetQuestionDefinitionsResponse.")

        // Items are handled one at a time and in order, so a later item with the same id
        // overwrites the earlier one.
        for (questionDefinitionResponse : QuestionDefinitionJSONModel in response.items) {
            var questionDefinition : QuestionDefinition? = realm.where(QuestionDefinition::class.java)
                    .equalTo("serverId",questionDefinitionResponse.id).findFirst()

            // createObject takes the primary key value, so the lookup must come first; creating an
            // object whose key already exists would fail.
            if(questionDefinition == null) {
                questionDefinition = realm.createObject(QuestionDefinition::class.java, questionDefinitionResponse.id)
            }

            if(questionDefinition == null) {
                LOG.error("Fail to get and/or create a QuestionDefinition with the id: ${questionDefinitionResponse.id}")
                continue
            }

            questionDefinition.type = questionDefinitionResponse.type
            // Types 1 to 3 carry choices and type 4 carries a number; for any other type only the
            // common fields below are written.
            when (questionDefinitionResponse.type) {
                1,
                2,
                3 -> {
                    // Each choice is looked up by its id, or created, and its link points back to
                    // this question; choices stored earlier but missing from this response are
                    // kept.
                    questionDefinitionResponse.choice?.let { choiceResponse ->
                        choiceResponse.choices?.forEach { choiceDefinitionResponse ->
                            var choiceDefinition : Choice? = realm.where(Choice::class.java)
                                    .equalTo("serverId",choiceDefinitionResponse.id).findFirst()
                            if(choiceDefinition == null) {
                                choiceDefinition = realm.createObject(Choice::class.java, choiceDefinitionResponse.id)
                            }
                            choiceDefinition?.apply {
                                comment = choiceDefinitionResponse.comment
                                observation = choiceDefinitionResponse.observation
                                order = choiceDefinitionResponse.order
                                solved = choiceDefinitionResponse.solved
                                checked = choiceDefinitionResponse.checkbox ?: false
                                name = choiceDefinitionResponse.name
                                this.questionDefinition = questionDefinition
                            }
                        }
                    }

                    // A missing choice block or a null multiple flag gives false.
                    questionDefinition.mutipleChoice = questionDefinitionResponse.choice?.multiple ?: false
                }
                4 -> {
                    val number = questionDefinitionResponse.number
                    val numberType = number?.type
                    if(number == null || numberType == null) {
                        LOG.error("The number type in the response is null: ${questionDefinitionResponse.id}")
                        // This continue skips the rest of the item, so the code, title, order,
                        // condition and section are not written for it, while the type set above
                        // stays.
                        continue
                    }
                    questionDefinition.numberType = numberType
                    // Only number type 3 gets a unit category and a default unit.
                    if(numberType == 3) {
                        // Unit categories are keyed by their symbol string, which comes from
                        // number.unit.category, and units are keyed by serverId.
                        var unitCategory : UnitCategory? = realm.where(UnitCategory::class.java)
                                .equalTo("symbol", number.unit?.category).findFirst()
                        if(unitCategory == null) {
                            unitCategory = realm.createObject(UnitCategory::class.java, number.unit?.category)
                        }
                        var defaultUnit : Unit? = realm.where(Unit::class.java)
                                .equalTo("serverId", number.unit?.defaultId).findFirst()
                        if(defaultUnit == null) {
                            defaultUnit = realm.createObject(Unit::class.java, number.unit?.defaultId)
                        }

                        questionDefinition.numberType = number.type
                        // Choice true gives true, choice false gives false, and a null choice
                        // gives false.
                        questionDefinition.unitChoiceEnabled = number.unit?.choice ?: false

                        questionDefinition.defaultUnit = defaultUnit
                        questionDefinition.unitCategory = unitCategory
                    }
                }
            }

            questionDefinition.code = questionDefinitionResponse.code
            questionDefinition.title = questionDefinitionResponse.title
            questionDefinition.order = questionDefinitionResponse.order
            questionDefinition.type = questionDefinitionResponse.type
            questionDefinition.details = ""

            //Add conditions
            questionDefinitionResponse.condition?.let { condition ->
                val choiceIds = condition.choiceIds
                // A condition is applied only when it has both a question id and at least one
                // choice id; otherwise the conditioning fields stored earlier are left as they
                // are.
                if(condition.questionId != null && !choiceIds.isNullOrEmpty()) {
                    //We make sure the conditioning question exists even if we only have the serverID id.
                    var conditioningQuestion : QuestionDefinition? = realm.where(QuestionDefinition::class.java)
                            .equalTo("serverId",condition.questionId).findFirst()
                    if(conditioningQuestion == null) {
                        conditioningQuestion = realm.createObject(QuestionDefinition::class.java, condition.questionId)
                    }
                    questionDefinition.conditioningQuestion = conditioningQuestion
                    // A new list replaces the old one, so handling the same question twice does
                    // not pile up duplicate choice ids.
                    questionDefinition.conditioningChoices = RealmList()
                    questionDefinition.conditioningChoices?.addAll(choiceIds)
                    //add the serverId to the conditionedQuestion list of each conditioning choice
                    choiceIds.forEach { choiceId: Int ->
                        //We make sure the conditioning choice exists even if we only have the serverID id.
                        var conditioningChoice : Choice? = realm.where(Choice::class.java)
                                .equalTo("serverId", choiceId).findFirst()
                        if(conditioningChoice == null) {
                            conditioningChoice = realm.createObject(Choice::class.java, choiceId)
                        }
                        conditioningChoice?.apply {
                            // The contains check keeps each question id in a choice's list only
                            // once; for example, choice 9 already holding 42 is left unchanged
                            // when question 42 comes in again.
                            if (conditionedQuestionDefinitions?.contains(questionDefinition.serverId) != true) {
                                conditionedQuestionDefinitions?.add(questionDefinition.serverId)
                            }
                        }
                    }
                }
            }

            //Add section
            var sectionDefinition : SectionDefinition? = realm.where(SectionDefinition::class.java)
                    .equalTo("serverId", questionDefinitionResponse.sectionId).findFirst()
            // A section created here has only its id, so it may have no checklist definition yet,
            // and the flag update below then does nothing.
            if(sectionDefinition == null) {
                sectionDefinition = realm.createObject(SectionDefinition::class.java, questionDefinitionResponse.sectionId)
            }
            questionDefinition.section = sectionDefinition

            //We know that the sectionDefinitions are now done.
            questionDefinition.section?.checklistDefinition?.waitingForSectionDefinitions = false
        }

        // The ids come from the filter the request was built with, not from the response; for a
        // filter of [5, 7] and a finished batch, both of those checklist definitions stop waiting.
        val checklistDefinitionIds = preferences.lastGetQuestionDefinitionsFilterUsed?.checklistDefinitionIds?.toTypedArray()
        //If we were getting the question definitions for a checklist definitions.
        if(!checklistDefinitionIds.isNullOrEmpty()) {
            //When the batch is done, these checklist definitions no longer wait for question definitions.
            if(response.batch.done) {
                // The list is turned into an array first because the Realm in query takes an array
                // of values.
                realm.where(ChecklistDefinition::class.java)
                        .`in`("serverId",checklistDefinitionIds)
                        .findAll()?.forEach {
                            it.waitingForQuestionDefinitions = false
                        }
            }
        }
    }

    /**
     * The response is not read; the result depends only on stored flags. For example, if 150
     * definitions were waiting and one request covered 100 of them, 50 are still flagged, so this
     * returns true and another request follows.
     */
    override fun hasNext(response: GetQuestionDefinitionsResponse) : Boolean {
        val nbChecklistDefinitionsWaitingForQuestionDefinitions = realm.where(ChecklistDefinition::class.java)
                .equalTo("waitingForQuestionDefinitions",true).count()
        return nbChecklistDefinitionsWaitingForQuestionDefinitions > 0
    }
}
