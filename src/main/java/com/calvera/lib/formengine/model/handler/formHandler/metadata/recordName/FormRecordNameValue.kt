/*
 * Declares a record name value, which may be null.
 */
package com.calvera.lib.formengine.model.handler.formHandler.metadata.recordName

interface FormRecordNameValue {
    val nameValue: String?
}
