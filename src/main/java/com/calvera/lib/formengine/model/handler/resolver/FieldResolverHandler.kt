/*
 * Gives callers the same two lookups as FieldResolver, as a separate type.
 * FieldResolverHandlerImpl fills it by chaining an optional custom FieldResolver in front of a
 * default one.
 */
package com.calvera.lib.formengine.model.handler.resolver

import com.calvera.lib.formengine.controller.formFieldController.FormFieldController
import com.calvera.lib.formengine.model.builder.item.FormFieldProperties
import com.calvera.lib.formengine.model.handler.formHandler.FormField
import com.calvera.lib.formengine.model.handler.formHandler.FormFieldRecord
import com.calvera.lib.formengine.model.handler.formHandler.FormRecord

/**
 * Callers depend on this type rather than on a single FieldResolver, so the fallback between
 * resolvers stays hidden from them.
 */
interface FieldResolverHandler {
    fun resolveController(
        field: FormField,
        record: FormFieldRecord,
        formRecord: FormRecord
    ): FormFieldController?

    fun resolveField(
        fieldProperties: FormFieldProperties
    ): FormField?
}
