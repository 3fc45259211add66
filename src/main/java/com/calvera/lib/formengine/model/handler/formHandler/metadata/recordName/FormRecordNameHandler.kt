/*
 * Declares refreshing the stored records of one form against a record name template.
 */
package com.calvera.lib.formengine.model.handler.formHandler.metadata.recordName

interface FormRecordNameHandler {
    fun update(formId: String, recordNameTemplate: String?)
}
