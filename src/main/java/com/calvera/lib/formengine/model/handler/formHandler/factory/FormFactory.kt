package com.calvera.lib.formengine.model.handler.formHandler.factory

import com.calvera.lib.formengine.model.form.FormObject
import com.calvera.lib.formengine.model.handler.formHandler.Form
import com.calvera.lib.formengine.model.handler.resolver.FieldResolver

/**
 * A factory for creating an object implementing [Form]
 */
interface FormFactory {

    /**
     * Factory method
     *
     * @param formObject The [FormObject] to use to construct the object
     * @param fieldResolver An optional [FieldResolver] to resolve the field dependencies
     * @return A new instance of an object implementing [Form]
     */
    fun createForm(formObject: FormObject, fieldResolver: FieldResolver?): Form

}
