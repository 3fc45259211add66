/*
 * Assembles the whole checklist request from the questions changed since the last sync, handing
 * each question to ChecklistQuestionParamProvider. parameters first resets info and then counts
 * questions, observations, action plans and comments as answers are added, so info describes only
 * the most recent call.
 */
package com.calvera.inspection.model.network.executor.setchecklist

import com.calvera.inspection.model.jsonmodel.SetChecklistRequest
import com.calvera.inspection.model.realm.Checklist

class SendChecklistArgumentProvider(private val questionParamProvider: ChecklistQuestionParamProvider = ChecklistQuestionParamProvider()) {
    /**
     * Counts of the checklist given to the last call to parameters; each call starts them anew.
     */
    var info = SetChecklistParametersInfo()

    fun parameters(checklist: Checklist, uploadedMediaIds: Map<String, Int>): SetChecklistRequest {
        info = SetChecklistParametersInfo()

        val checklistId = checklist.serverId
        val checklistComments = checklist.comments.orEmpty()

        // Parsing questions
        val answer = mutableMapOf<String, SetChecklistQuestionJSONModel>()
        checklist.activeQuestions.forEach { question ->

            val modifiedObservations = question.observations?.filter { it.modifiedSinceLastSynchronization }

            // A question is sent if it or any of its observations changed; otherwise it is
            // skipped.
            if (question.modifiedSinceLastSynchronization || modifiedObservations.isNullOrEmpty().not()) {
                // Answers are keyed by the question's server id as text, so two questions with the
                // same id keep only the last one.
                val questionId = question.serverId.toString()
                // Questions whose type yields no payload are neither sent nor counted.
                questionParamProvider.parameters(question, uploadedMediaIds)?.let { questionJSON ->
                    answer[questionId] = questionJSON
                    info.apply {
                        nbQuestions++
                        if (null != questionJSON.observation) ++nbObservations
                        if (null != questionJSON.observation?.actionPlan) ++nbActionPlans
                        if (questionJSON.comment?.isNotEmpty() == true) ++nbComments
                    }
                }
            }
        }

        return SetChecklistRequest().apply {
            questions = answer.toMap()
            comments = checklistComments
            this.checklistId = checklistId
        }
    }
}
