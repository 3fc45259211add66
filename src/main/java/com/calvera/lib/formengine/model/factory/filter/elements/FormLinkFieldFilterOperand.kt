/*
 * Filter element preset to OPERAND; the factory copies its value in after construction.
 */
package com.calvera.lib.formengine.model.factory.filter.elements

import com.calvera.lib.formengine.enums.form.FormLinkFieldFilterElementType
import com.calvera.lib.formengine.model.factory.filter.FormLinkFieldFilterElementObject

class FormLinkFieldFilterOperand: FormLinkFieldFilterElementObject() {
	/**
	 * A var override, so callers may replace the OPERAND default.
	 */
	override var type: FormLinkFieldFilterElementType? = FormLinkFieldFilterElementType.OPERAND
}
