/*
 * Combines two FieldResolvers: the optional custom one is asked first, and the default one answers
 * whenever the custom one is absent or returns null. Each lookup runs this same two-step chain
 * independently.
 */
package com.calvera.lib.formengine.model.handler.resolver

import com.calvera.lib.formengine.controller.formFieldController.FormFieldController
import com.calvera.lib.formengine.model.builder.item.FormFieldProperties
import com.calvera.lib.formengine.model.handler.formHandler.FormField
import com.calvera.lib.formengine.model.handler.formHandler.FormFieldRecord
import com.calvera.lib.formengine.model.handler.formHandler.FormRecord

/**
 * With no arguments, only FieldResolverImpl is used, so behaviour is exactly the stock factories'.
 */
class FieldResolverHandlerImpl(
    private val defaultResolver: FieldResolver = FieldResolverImpl(),
    private val customResolver: FieldResolver? = null
) : FieldResolverHandler {
    override fun resolveController(
        field: FormField,
        record: FormFieldRecord,
        formRecord: FormRecord
    ): FormFieldController? {
        // Elvis fallback: if customResolver is null or returns null, the default is called. For
        // example, a custom resolver that handles only one field type yields null for the rest,
        // and those go to the factories.
        return customResolver?.resolveController(field, record, formRecord)
            ?: defaultResolver.resolveController(field, record, formRecord)
    }

    override fun resolveField(fieldProperties: FormFieldProperties): FormField? {
        return customResolver?.resolveField(fieldProperties) ?: defaultResolver.resolveField(
            fieldProperties
        )
    }

}
