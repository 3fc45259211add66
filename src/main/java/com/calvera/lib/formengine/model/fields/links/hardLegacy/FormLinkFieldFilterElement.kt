/*
 * Copies one filter element object, converting its raw type through
 * FormLinkFieldFilterElementType.from.
 */
package com.calvera.lib.formengine.model.fields.links.hardLegacy

import com.calvera.lib.formengine.enums.form.FormLinkFieldFilterElementType
import com.calvera.lib.formengine.model.form.linkfield.filter.FormLinkFieldFilterElementObject

class FormLinkFieldFilterElement(elementObject: FormLinkFieldFilterElementObject) {
	val type: FormLinkFieldFilterElementType
	var value: String?

	init {
		// type is non-null and fixed, while value stays mutable after construction.
		type = FormLinkFieldFilterElementType.from(elementObject.type)
		value = elementObject.value
	}
}
