/*
 * Builds a form section from its parsed object by passing each raw field object through the field
 * resolver, and fills in defaults when the name or identifier is missing.
 */
package com.calvera.lib.formengine.model.handler.formHandler

import com.calvera.lib.formengine.model.builder.item.FormFieldPropertiesImpl
import com.calvera.lib.formengine.model.form.FormSectionObject
import com.calvera.lib.formengine.model.handler.resolver.FieldResolverHandler
import java.util.UUID

class FormSectionImpl(
    override val fields: List<FormField> = emptyList(),
    override val name: String = "",
    override val serverId: String? = null,
    override val xmlInfo: String = ""
) : FormSection {

    companion object {
        /**
         * Fields that the resolver returns null for are dropped, and a null field list gives an
         * empty section instead of failing.
         */
        private fun resolveFields(formSectionObject: FormSectionObject, fieldResolver: FieldResolverHandler) =
            formSectionObject.fields?.mapNotNull { formFieldObject ->
                fieldResolver.resolveField(FormFieldPropertiesImpl(formFieldObject))
            } ?: emptyList()
    }

    /**
     * A missing xmlInfo is replaced by a random UUID, so each such section still gets its own
     * identifier.
     */
    constructor(formSectionObject: FormSectionObject, fieldResolver: FieldResolverHandler) : this(
            fields = resolveFields(formSectionObject, fieldResolver),
            name = formSectionObject.name ?: "",
            serverId = formSectionObject.serverId,
            xmlInfo = formSectionObject.xmlInfo ?: UUID.randomUUID().toString()
    )
}
