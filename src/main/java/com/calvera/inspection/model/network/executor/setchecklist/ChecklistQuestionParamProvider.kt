/*
 * Builds the JSON payload for one checklist question, choosing a builder by the question's type.
 * parameters picks one of the private builders. Only checkbox and choice-list answers also go
 * through setAdditionalInfo, which adds the observation, the solved flag and the comment. Types
 * outside the handled cases give null, which the caller treats as nothing to send.
 * useMultipleObservation, taken from preferences by default, decides whether the single
 * observation payload is attached.
 */
package com.calvera.inspection.model.network.executor.setchecklist

import com.calvera.inspection.Inspection
import com.calvera.inspection.model.enum_.QuestionType
import com.calvera.inspection.model.realm.Question

class ChecklistQuestionParamProvider(
    private val questionObservationsParamProvider: QuestionObservationsParamProvider = QuestionObservationsParamProviderImpl(),
    private val useMultipleObservation: Boolean = Inspection.app.preferences.configurationMultipleObservations
) {

    private fun questionBooleanData(question: Question, uploadedMediaIds: Map<String, Int>): SetChecklistQuestionJSONModel {
        // Only the first chosen choice counts; with no choices, checkboxValue stays null.
        val chosenChoice = question.chosenChoices?.firstOrNull()
        return SetChecklistQuestionJSONModel().apply {
            checkboxValue = chosenChoice?.checked
            setAdditionalInfo(question, this, uploadedMediaIds)
        }
    }

    private fun questionChoiceListData(question: Question, uploadedMediaIds: Map<String, Int>): SetChecklistQuestionJSONModel =
        SetChecklistQuestionJSONModel().apply {
            choiceIds = question.chosenChoiceIds
            setAdditionalInfo(question, this, uploadedMediaIds)
        }

    private fun questionDateData(question: Question): SetChecklistQuestionJSONModel =
        SetChecklistQuestionJSONModel().apply {
            dateValue = question.date
        }

    private fun questionNumberData(question: Question): SetChecklistQuestionJSONModel =
        SetChecklistQuestionJSONModel().apply {
            val intValue = question.intValue
            val floatValue = question.floatValue
            // An integer answer wins over a float, so intValue 3 with floatValue 2.5 sends 3.0;
            // with both null, value is left unset.
            if (null != intValue)
                this.value = intValue.toFloat()
            else if (null != floatValue)
                this.value = floatValue.toFloat()
            // unitId is set only when the unit exists and has a server id.
            val serverId: Int? = question.unit?.serverId
            if (null != serverId)
                this.unitId = serverId
        }

    private fun questionTextData(question: Question): SetChecklistQuestionJSONModel =
        SetChecklistQuestionJSONModel().apply {
            text = question.text
        }

    private fun setAdditionalInfo(question: Question, questionJSON: SetChecklistQuestionJSONModel, uploadedMediaIds: Map<String, Int>) {
        if (question.canHaveObservation) {
            // When multiple observations are enabled, the single observation payload is left out
            // and only solved is sent.
            if (!useMultipleObservation) {
                questionJSON.observation = questionObservationsParamProvider.parameters(question, uploadedMediaIds)
            }
            // solved is false when there are no observations and true only if every observation is
            // solved.
            questionJSON.solved = if (question.observations.isNullOrEmpty()) false else question.observations?.all { it.solved }
        }
        if (question.canHaveComment) {
            questionJSON.comment = question.comment
        }
    }

    fun parameters(
        question: Question,
        uploadedMediaIds: Map<String, Int>
    ): SetChecklistQuestionJSONModel? {

        // Types not listed here fall to else and return null.
        return when (QuestionType.fromInt(question.definition?.type)) {
            QuestionType.Checkbox -> questionBooleanData(question, uploadedMediaIds)
            QuestionType.CustomChoiceList,
            QuestionType.PredefinedChoiceList -> questionChoiceListData(question, uploadedMediaIds)
            QuestionType.Number -> questionNumberData(question)
            QuestionType.Date -> questionDateData(question)
            QuestionType.TextArea,
            QuestionType.TextField -> questionTextData(question)
            else -> null
        }
    }
}
