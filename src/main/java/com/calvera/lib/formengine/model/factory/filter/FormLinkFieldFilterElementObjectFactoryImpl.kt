/*
 * Builds typed filter elements from raw definitions. create converts the numeric type code through
 * FormLinkFieldFilterElementType.from and picks the matching concrete class. The matching private
 * builder then constructs that class and copies the definition's value onto it. The type itself is
 * never copied, because each subclass presets its own.
 */
package com.calvera.lib.formengine.model.factory.filter

import com.calvera.lib.formengine.enums.form.FormLinkFieldFilterElementType
import com.calvera.lib.formengine.model.factory.filter.elements.FormLinkFieldFilterField
import com.calvera.lib.formengine.model.factory.filter.elements.FormLinkFieldFilterOperand
import com.calvera.lib.formengine.model.factory.filter.elements.FormLinkFieldFilterOperator

class FormLinkFieldFilterElementObjectFactoryImpl: FormLinkFieldFilterElementObjectFactory {
	private companion object {
		const val UNKNOWN_TYPE_ERROR = "The FormLinkFieldFilterElementType to create from is unknown"
	}

	/**
	 * Copies only the value, so the element keeps the type its class preset.
	 */
	private fun copyValue(fromDefinition: FormLinkFieldFilterElementDefinition, toElementObject: FormLinkFieldFilterElementObject) {
		toElementObject.value = fromDefinition.value
	}

	/**
	 * Every builder follows the same two steps: create a new instance, then copy the value.
	 */
	private fun createFormLinkFieldFilterField(definition: FormLinkFieldFilterElementDefinition): FormLinkFieldFilterField {
		val field = FormLinkFieldFilterField()
		copyValue(definition, field)
		return field
	}

	private fun createFormLinkFieldFilterOperand(definition: FormLinkFieldFilterElementDefinition): FormLinkFieldFilterOperand {
		val operand = FormLinkFieldFilterOperand()
		copyValue(definition, operand)
		return operand
	}

	private fun createFormLinkFieldFilterOperator(definition: FormLinkFieldFilterElementDefinition): FormLinkFieldFilterOperator {
		val operator = FormLinkFieldFilterOperator()
		copyValue(definition, operator)
		return operator
	}

	/**
	 * Only FIELD, OPERATOR and OPERAND produce an element; any other result of from yields null
	 * rather than an exception.
	 */
	override fun create(definition: FormLinkFieldFilterElementDefinition): FormLinkFieldFilterElementObject? {
		return when (FormLinkFieldFilterElementType.from(definition.type)) {
			FormLinkFieldFilterElementType.FIELD -> createFormLinkFieldFilterField(definition)
			FormLinkFieldFilterElementType.OPERATOR -> createFormLinkFieldFilterOperator(definition)
			FormLinkFieldFilterElementType.OPERAND -> createFormLinkFieldFilterOperand(definition)
			else -> null
		}
	}
}
