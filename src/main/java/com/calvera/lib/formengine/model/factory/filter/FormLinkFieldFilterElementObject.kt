/*
 * Base for typed filter elements: subclasses supply the type, and value stays null until assigned.
 */
package com.calvera.lib.formengine.model.factory.filter

import com.calvera.lib.formengine.enums.form.FormLinkFieldFilterElementType

abstract class FormLinkFieldFilterElementObject {
	abstract var type: FormLinkFieldFilterElementType?
	var value: String? = null
}
