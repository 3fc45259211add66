/*
 * Supplies the stock field and controller lookups by passing each request straight to a factory.
 * Properties go to FormFieldFactory to build a FormField. A field with its records goes to
 * FormFieldControllerFactory to build a FormFieldController. It holds no state of its own beyond
 * the two factories.
 */
package com.calvera.lib.formengine.model.handler.resolver

import com.calvera.lib.formengine.controller.formFieldController.FormFieldController
import com.calvera.lib.formengine.controller.formFieldController.FormFieldControllerFactory
import com.calvera.lib.formengine.controller.formFieldController.FormFieldControllerFactoryImpl
import com.calvera.lib.formengine.model.builder.item.FormFieldProperties
import com.calvera.lib.formengine.model.factory.FormFieldFactory
import com.calvera.lib.formengine.model.factory.FormFieldFactoryImpl
import com.calvera.lib.formengine.model.handler.formHandler.FormField
import com.calvera.lib.formengine.model.handler.formHandler.FormFieldRecord
import com.calvera.lib.formengine.model.handler.formHandler.FormRecord

/**
 * Both factories can be injected, for example in tests. Otherwise the concrete factory
 * implementations are created per instance.
 */
class FieldResolverImpl(
    private val formFieldFactory: FormFieldFactory = FormFieldFactoryImpl(),
    private val formFieldControllerFactory: FormFieldControllerFactory = FormFieldControllerFactoryImpl()
) : FieldResolver {
    override fun resolveController(
        field: FormField,
        record: FormFieldRecord,
        formRecord: FormRecord
    ): FormFieldController? {
        // Whatever the factory returns, including null, is passed back unchanged, so the handler's
        // fallback ends here.
        return formFieldControllerFactory.create(field, record, formRecord)
    }

    override fun resolveField(fieldProperties: FormFieldProperties): FormField? {
        // A null from the factory reaches the caller as "no field for these properties", since
        // this is the last resolver in the chain.
        return formFieldFactory.create(fieldProperties)
    }

}
