/*
 * Describes a raw filter element: a numeric type code plus a text value.
 */
package com.calvera.lib.formengine.model.factory.filter

interface FormLinkFieldFilterElementDefinition {
	var type: Int?
	var value: String?
}
