/*
 * Declares turning a raw value and an optional date-format code into display text.
 */
package com.calvera.lib.formengine.model.handler.formHandler.metadata.tableRecord

interface TableRecordValuesHandler {
	fun forDisplay(value: Any?, dateFormat: Int?): String?
}
