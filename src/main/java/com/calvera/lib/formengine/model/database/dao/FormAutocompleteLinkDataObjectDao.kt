/*
 * Contract for storing and querying autocomplete link objects keyed by a table xmlInfo and a
 * record id.
 */
package com.calvera.lib.formengine.model.database.dao

import com.calvera.lib.formengine.model.form.FormAutocompleteLinkDataObject

import java.util.Date

interface FormAutocompleteLinkDataObjectDao {

    /**
     * Returns null when no object matches both values.
     */
    fun findFirstBy(tableXmlInfo: String, recordId: Int): FormAutocompleteLinkDataObject?

    fun create(tableXmlInfo: String, recordId: Int): FormAutocompleteLinkDataObject

    /**
     * Returns objects whose timestamp is before the given date.
     */
    fun findAllOlderThan(date: Date): List<FormAutocompleteLinkDataObject>

    fun delete(formAutocompleteLinkDataObjects: List<FormAutocompleteLinkDataObject>)
}
