/*
 * Declares a record name template both as a JSON string and as parts.
 */
package com.calvera.lib.formengine.model.handler.formHandler.metadata.recordName

interface FormRecordNameTemplate {
    val recordNameTemplateString: String
    val template: List<FormRecordNamePart>
}
