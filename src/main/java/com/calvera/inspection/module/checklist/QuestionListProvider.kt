/*
 * Flattens the checklist's active questions, in order, into a mixed list in which a section title
 * string comes before each run of questions that share that title.
 */
package com.calvera.inspection.module.checklist

import com.calvera.inspection.model.realm.Checklist

class QuestionListProvider(private val checklist: Checklist) {
    fun generate(): List<Any> {
        val items = ArrayList<Any>()
        var previousSectionTitle: String? = null
        checklist.orderedActiveQuestions.forEach {
            val title = it.section?.definition?.title
            // Because the previous title starts as null, leading questions without a section title
            // get no header row.
            if (previousSectionTitle != title) {
                items.add(title ?: "")
                previousSectionTitle = title
            }
            items.add(it)
        }
        return items
    }
}
