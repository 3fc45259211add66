/*
 * Holds a record's server id and name, copied as-is from the record object; both may be null.
 */
package com.calvera.lib.formengine.model.fields.links.hardLegacy

import com.calvera.lib.formengine.model.form.linkfield.FormLinkFieldRecordObject

class FormLinkFieldRecord(recordObject: FormLinkFieldRecordObject) {
	val serverId: Int?
	val name: String?

	init {
		serverId = recordObject.serverId
		name = recordObject.name
	}
}
