package com.calvera.inspection.model.network.executor.questionlinker

import com.calvera.inspection.model.enum_.QuestionType
import com.calvera.inspection.model.enum_.isChoice
import com.calvera.inspection.model.realm.Question
import io.realm.Realm
import io.realm.RealmList
import org.slf4j.LoggerFactory

/**
 * Helper that sets whether a given question should be active or not :
 * If the question is conditioned by one or several choices, it depends on the selected choices the user made to the question triggering the question
 * e.g :
 *  quest_A -> choices : [choice_A1, choice_A2] (text = What's to be done ?)
 *  quest_C -> conditioningChoices : [choice_A2] (text = Where are the keys ?, is active if "What's to be done ?" == "Search the keys")
 *  when quest_A gets the value "Search the keys", quest_C is active.
 *
 * For unconditioned questions, active is set to true as default
 */
class QuestionLinkerImpl(
        private val questionAnsweredUpdater: QuestionAnsweredUpdater = QuestionAnsweredUpdaterImpl()
) : QuestionLinker {
    companion object {
        private val LOG = LoggerFactory.getLogger(QuestionLinker::class.java.simpleName)
    }

    private fun updateActiveQuestions(question: Question, conditioningChoices: RealmList<Int>) {
        question.conditioningQuestion?.chosenChoices?.forEach { chosenChoice ->
            conditioningChoices.find { it == chosenChoice.serverId }?.let {
                question.active = true

                questionAnsweredUpdater.update(question)

                // Stops at the first chosen choice that is also a conditioning choice. Active is
                // never set to false here, so with no match it keeps its previous value.
                return
            }
        }
    }

    override fun link(realm: Realm) {
        val questionsWaitingForLink = realm.where(Question::class.java).equalTo("waitingForLink", true).findAll()

        LOG.debug("Link the questions, nb waiting for links: ${questionsWaitingForLink.size}")

        questionsWaitingForLink.forEach { question ->
            val conditioningChoices = question.definition?.conditioningChoices

            // Questions with no conditioning choices are always activated here.
            if (conditioningChoices != null && !conditioningChoices.isEmpty()) {
                // The conditioning question must share the checklist and match the definition's
                // conditioning question by server id.
                val conditioningQuestion = realm.where(Question::class.java)
                        .equalTo("definition.serverId", question.definition?.conditioningQuestion?.serverId)
                        .equalTo("checklist.serverId", question.checklist?.serverId)
                        .findFirst()

                // If none is found, the question is left as it is, but it is still marked as
                // linked below.
                if (conditioningQuestion != null) {
                    question.conditioningQuestion = conditioningQuestion

                    if (QuestionType.fromInt(conditioningQuestion.definition?.type).isChoice()) {
                        updateActiveQuestions(question, conditioningChoices)
                    }
                }
            } else {
                question.active = true

                questionAnsweredUpdater.update(question)
            }

            // Cleared for every question processed, so the next link call skips it.
            question.waitingForLink = false
        }
    }

}
