/*
 * One record name template part: an xmlInfo value and its separator.
 */
package com.calvera.lib.formengine.model.handler.formHandler.metadata.recordName

data class FormRecordNamePart(
    val xmlInfo: String,
    val separator: String,
)
