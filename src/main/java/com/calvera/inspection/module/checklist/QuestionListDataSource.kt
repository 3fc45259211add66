/*
 * Wraps the adapter's mixed list, where a String is a header and a Question is a card. getNbItem
 * gives 0 for null, while each getter casts and throws on a wrong type.
 */
package com.calvera.inspection.module.checklist

import com.calvera.inspection.model.realm.Question

class QuestionListDataSource(val items: List<Any>?) {
    fun getNbItem(): Int = items?.size ?: 0
    fun getHeaderTitleAt(index: Int): String = items?.get(index) as String
    fun getQuestionAt(index: Int): Question {
        return items?.get(index) as Question
    }
    fun isHeaderAt(index: Int): Boolean {
        return items?.get(index) is String
    }
}
