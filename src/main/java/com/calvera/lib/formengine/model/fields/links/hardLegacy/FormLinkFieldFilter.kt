/*
 * Wraps a filter object's elements as FormLinkFieldFilterElement instances, captured once at
 * construction.
 */
package com.calvera.lib.formengine.model.fields.links.hardLegacy

import com.calvera.lib.formengine.model.form.linkfield.filter.FormLinkFieldFilterObject

class FormLinkFieldFilter(filterObject: FormLinkFieldFilterObject) {
	var elements: List<FormLinkFieldFilterElement>

	init {
		// Null elements give an empty list.
		elements = filterObject.elements?.map { FormLinkFieldFilterElement(it) } ?: listOf()
	}
}
