/*
 * Turns a raw definition into a typed element, or null when unsupported.
 */
package com.calvera.lib.formengine.model.factory.filter

interface FormLinkFieldFilterElementObjectFactory {
	fun create(definition: FormLinkFieldFilterElementDefinition): FormLinkFieldFilterElementObject?
}
