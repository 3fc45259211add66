/*
 * Wraps a nullable list of SectionDefinition and QuestionDefinition entries and answers index
 * queries on it; a null list counts as zero items.
 */
package com.calvera.inspection.module.inspection

import com.calvera.inspection.model.realm.QuestionDefinition
import com.calvera.inspection.model.realm.SectionDefinition

class ChecklistDefinitionDetailsDataSource(val items: List<Any>?) {

    val nbItem : Int
        get() = items?.size ?: 0

    fun isHeaderAt(i: Int): Boolean {
        val checkListEntry = items?.get(i)
        return checkListEntry is SectionDefinition
    }

    fun getHeaderTitleAt(i: Int): SectionDefinition {
        val item = items?.get(i)
        // The cast throws unless the entry at i is a SectionDefinition, so this is only reached
        // for positions that isHeaderAt reports as sections.
        return item as SectionDefinition
    }

    fun getQuestionAt(i: Int): QuestionDefinition {
        val item = items?.get(i)
        return item as QuestionDefinition
    }

}
