/*
 * Sets a question's answered flag to true when any one of its value fields is filled, and the unit
 * category decides how numeric values count.
 */
package com.calvera.inspection.model.network.executor.questionlinker

import com.calvera.inspection.model.realm.Question

/**
 * Helper to update the question.isAnswered boolean
 */
class QuestionAnsweredUpdaterImpl : QuestionAnsweredUpdater {
	override fun update(question: Question) {
		val commentText = question.text
		val choices = question.chosenChoiceIds
		val definition = question.definition
		val unitCategory = definition?.unitCategory
		// Without a unit category, a bare float or int counts. With one, only unitAnswered can
		// count a number, and it needs both unit and floatValue, so intValue is ignored.
		val floatAnswered = unitCategory == null && question.floatValue != null
		val intAnswered = unitCategory == null && question.intValue != null
		val commentAnswered = commentText != null && commentText.isNotEmpty()
		val dateAnswered = question.date != null
		val unitAnswered = unitCategory != null && question.unit != null && question.floatValue != null
		val choicesAnswered = choices != null && choices.isNotEmpty()

		question.answered = floatAnswered || intAnswered || commentAnswered || dateAnswered || unitAnswered || choicesAnswered
	}
}
