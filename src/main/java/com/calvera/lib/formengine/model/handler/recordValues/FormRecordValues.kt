/*
 * Describes a record's set of field values, reachable by key or as a whole, and convertible into a
 * map for sending or text pairs for display.
 */
package com.calvera.lib.formengine.model.handler.recordValues

import com.calvera.lib.formengine.model.handler.formHandler.FormFieldRecord
import com.calvera.lib.formengine.model.handler.formHandler.Internal

interface FormRecordValues {
	val internal: Internal<out FormRecordValues>
	
	operator fun get(xmlInfo: String): FormFieldRecord?
	
	val all: List<FormFieldRecord>
	/**
	 * The map's values are non-null, so it cannot carry null entries.
	 */
	fun forSending(): Map<String, Any>
	fun forDisplay(): List<FormRecordDisplayableValue>
	fun needsReview(): List<FormFieldRecord>
}
