package com.calvera.lib.formengine.model.database.repository.formAutocomplete

import com.calvera.lib.formengine.model.handler.formHandler.autocomplete.FormAutocompleteLinkData
import java.util.Date

interface FormAutocompleteLinkDataRepository {

    /**
     * Declared so Java callers must handle a checked Exception.
     */
    @Throws(Exception::class)
    fun delete(data: List<FormAutocompleteLinkData>)

    fun findAllOlderThan(date: Date): List<FormAutocompleteLinkData>

    fun findFirstBy(tableXmlInfo: String, recordId: Int): FormAutocompleteLinkData?

    /**
     * Will return, or create then return, a recordLink associated to the provided
     * ID selection. This record will have the given :
     * - recordName
     *
     * This function can be used to compute a record link from any selectable Id.
     */
    fun findOrCreate(
        tableXmlInfo: String,
        recordId: Int,
        recordName: String,
    ): FormAutocompleteLinkData

    /**
     * Each link is matched to its stored record by tableXmlInfo and recordId, and both are stamped
     * with the save time.
     */
    fun save(dataRecords: List<FormAutocompleteLinkData>)
}
