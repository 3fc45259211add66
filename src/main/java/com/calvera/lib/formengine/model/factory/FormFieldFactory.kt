/*
 * Contract for turning a set of form field properties into a form field, or null.
 */
package com.calvera.lib.formengine.model.factory

import com.calvera.lib.formengine.model.builder.item.FormFieldProperties
import com.calvera.lib.formengine.model.handler.formHandler.FormField

interface FormFieldFactory {
    fun create(properties: FormFieldProperties): FormField?
}
