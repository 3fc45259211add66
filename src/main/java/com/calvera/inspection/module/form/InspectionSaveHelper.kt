/*
 * Builds the object tree of a new inspection and then wires up its conditional questions. Each
 * checklist definition gets a Checklist, each section definition a Section and each question
 * definition a Question, and every question is collected into one shared list. linkQuestions then
 * goes through that list, links each question to its conditioning question in the same checklist
 * and decides whether it is active. Both steps create or change Realm objects, so they must run
 * inside a write transaction.
 */
package com.calvera.inspection.module.form

import app.realm.proxy.AppHelpers
import com.calvera.inspection.model.realm.Checklist
import com.calvera.inspection.model.realm.ChecklistDefinition
import com.calvera.inspection.model.realm.Inspection
import com.calvera.inspection.model.realm.Question
import com.calvera.inspection.model.realm.Section
import java.util.Date

class InspectionSaveHelper {
    companion object {
        /**
         * Sets active to true at the first chosen choice whose serverId is in this question's
         * conditioningChoices. It never sets active to false, so a question with no match keeps
         * its earlier value.
         */
        private fun checkActiveQuestions(question: Question) {
            question.conditioningQuestion?.chosenChoices?.forEach { choice ->
                if(question.definition?.conditioningChoices?.contains(choice.serverId) == true) {
                    question.active = true
                    return
                }
            }
        }

        private fun setChecklistDefinition(definition: ChecklistDefinition, inspection: Inspection, questions: MutableList<Question>) {
            // Uses the definition's own Realm, which during a save is the transaction's realm.
            val checklist = AppHelpers.createObjectWithUuid(definition.realm, Checklist::class.java)
            checklist?.apply {
                lastModificationDate = Date()
                this.definition = definition
                isModified = false
                this.inspection = inspection

                this.definition?.sections?.forEach { sectionDefinition ->
                    val section = AppHelpers.createObjectWithUuid(definition.realm, Section::class.java)
                    section?.definition = sectionDefinition
                    section?.checklist = this

                    sectionDefinition.questionDefinitions.forEach { questionDefinition ->
                        val question = AppHelpers.createObjectWithUuid(questionDefinition.realm, Question::class.java)
                        question.definition = questionDefinition
                        // Takes the first possible choice that is not checked. The result is null
                        // when there are no choices or all of them are checked.
                        question.defaultCheckboxChoice = questionDefinition.possibleChoices?.find {!it.checked }
                        question.checklist = checklist
                        question.section = section
                        question.answered = false
                        question.unit = questionDefinition.defaultUnit
                        // Questions are added in section order and then definition order, and
                        // linkQuestions processes them in that order.
                        questions.add(question)
                    }
                }
            }
        }

        /**
         * Each definition adds a checklist with all its sections and questions.
         */
        fun addQuestionsFromChecklist(questions: MutableList<Question>, inspection: Inspection): Unit? =
            inspection.checklistDefinitions?.forEach { checklistDefinition ->
                setChecklistDefinition(checklistDefinition, inspection, questions)
            }

        /**
         * A question whose definition has no conditioning choices is always made active. For one
         * with a conditioning definition, the instance of that definition is looked up in the same
         * checklist by serverId, and a missing checklist counts as -1.
         */
        fun linkQuestions(questions: List<Question>) {
            questions.forEach { question ->
                val checklist = question.checklist
                var conditioningQuestionDefinition = question.definition?.conditioningQuestion
                if(question.definition?.conditioningChoices.isNullOrEmpty()) {
                    question.active = true
                }
                // Questions without a checklist or a conditioning definition skip linking and keep
                // waitingForLink unchanged.
                if(checklist == null || conditioningQuestionDefinition == null) {
                    return@forEach
                }
                val conditioningQuestion = conditioningQuestionDefinition.questions.find { it.checklist?.serverId ?: -1 ==
                        checklist.serverId } ?: return@forEach
                val type = conditioningQuestion.definition?.type
                // Only these definition types can condition another question
                if(type != null && listOf(1, 2, 3).contains(type)) {
                    question.conditioningQuestion = conditioningQuestion
                    checkActiveQuestions(question)
                }
                // This is cleared only for questions that found a matching conditioning question,
                // even when its type blocked the link.
                question.waitingForLink = false
            }
        }
    }
}
