/*
 * Snapshot of link-field data taken once from a data object, with each record wrapped as a
 * FormLinkFieldRecord.
 */
package com.calvera.lib.formengine.model.fields.links.hardLegacy

import com.calvera.lib.formengine.model.form.linkfield.FormLinkFieldDataObject

class FormLinkFieldData(dataObject: FormLinkFieldDataObject) {
	val records: List<FormLinkFieldRecord>
	val identifier: String
	val dataRef: String?
	val metadataRef: String?

	init {
		// Null records become an empty list.
		records = dataObject.records?.map { FormLinkFieldRecord(it) } ?: listOf()
		// A null id becomes an empty string, so identifier is never null.
		identifier = dataObject.id ?: ""
		dataRef = dataObject.dataRef
		metadataRef = dataObject.metadataRef
	}
}
