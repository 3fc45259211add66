/*
 * Contract for storing autocomplete link data and the current user context.
 */
package com.calvera.lib.formengine.model.handler.context

interface FormContextProvider {

    fun addAutocompleteLinkData(tableXmlInfo: String, recordId: Int, recordName: String)

    var userContext: FormUserContext?
}
