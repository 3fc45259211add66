/*
 * Declares the pluggable lookup the form engine uses to turn field properties into a FormField and
 * a field plus its records into a FormFieldController. Both lookups may return null.
 */
package com.calvera.lib.formengine.model.handler.resolver

import com.calvera.lib.formengine.controller.formFieldController.FormFieldController
import com.calvera.lib.formengine.model.builder.item.FormFieldProperties
import com.calvera.lib.formengine.model.handler.formHandler.FormField
import com.calvera.lib.formengine.model.handler.formHandler.FormFieldRecord
import com.calvera.lib.formengine.model.handler.formHandler.FormRecord

interface FieldResolver {
    /**
     * A null return is treated by FieldResolverHandlerImpl as "not handled here", which lets a
     * resolver cover only some fields.
     */
    fun resolveController(
        field: FormField,
        record: FormFieldRecord,
        formRecord: FormRecord
    ): FormFieldController?

    fun resolveField(
        fieldProperties: FormFieldProperties
    ): FormField?
}
