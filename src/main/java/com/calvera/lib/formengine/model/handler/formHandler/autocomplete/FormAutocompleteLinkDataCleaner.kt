/*
 * Declares one operation that removes outdated autocomplete link data.
 */
package com.calvera.lib.formengine.model.handler.formHandler.autocomplete

interface FormAutocompleteLinkDataCleaner {
    fun cleanOldData()
}
