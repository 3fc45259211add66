/*
 * Filter element preset to OPERATOR, with its value assigned after construction.
 */
package com.calvera.lib.formengine.model.factory.filter.elements

import com.calvera.lib.formengine.enums.form.FormLinkFieldFilterElementType
import com.calvera.lib.formengine.model.factory.filter.FormLinkFieldFilterElementObject

class FormLinkFieldFilterOperator: FormLinkFieldFilterElementObject() {
	/**
	 * Declared var, so this OPERATOR default remains reassignable.
	 */
	override var type: FormLinkFieldFilterElementType? = FormLinkFieldFilterElementType.OPERATOR
}
