/*
 * Maps the type stored in a field's properties to one concrete field class and hands the same
 * properties object to that class's constructor. The type is resolved through FormFieldType.from,
 * so the enum, not this class, decides which raw values are recognised. Callers get null only when
 * the type resolves to UNKNOWN.
 */
package com.calvera.lib.formengine.model.factory

import com.calvera.lib.formengine.enums.form.FormFieldType
import com.calvera.lib.formengine.enums.form.FormFieldType.*
import com.calvera.lib.formengine.model.builder.item.FormFieldProperties
import com.calvera.lib.formengine.model.factory.fields.FormAdvancedLinkFieldImpl
import com.calvera.lib.formengine.model.factory.fields.FormBooleanField
import com.calvera.lib.formengine.model.factory.fields.FormChoiceField
import com.calvera.lib.formengine.model.factory.fields.FormDateField
import com.calvera.lib.formengine.model.factory.fields.FormFloatField
import com.calvera.lib.formengine.model.factory.fields.FormIntegerField
import com.calvera.lib.formengine.model.factory.fields.FormLinkAutoCompleteField
import com.calvera.lib.formengine.model.factory.fields.FormLinkField
import com.calvera.lib.formengine.model.factory.fields.FormSimpleTextField
import com.calvera.lib.formengine.model.factory.fields.FormTextAreaField
import com.calvera.lib.formengine.model.handler.formHandler.FormField

/**
 * Factory to create a Form Field
 */
class FormFieldFactoryImpl : FormFieldFactory {
    override fun create(properties: FormFieldProperties): FormField? {
        // The when is used as an expression with no else branch, so it must cover every
        // FormFieldType constant; adding a constant to the enum stops this compiling until a
        // branch is added here.
        return when (FormFieldType.from(properties.type)) {
            // An unrecognised type yields no field at all, so every caller must handle a null
            // result.
            UNKNOWN -> null
            BOOLEAN -> FormBooleanField(properties)
            INTEGER -> FormIntegerField(properties)
            FLOAT -> FormFloatField(properties)
            SIMPLETEXT -> FormSimpleTextField(properties)
            TEXTAREA -> FormTextAreaField(properties)
            DATE -> FormDateField(properties)
            CHOICELIST -> FormChoiceField(properties)
            LINK -> FormLinkField(properties)
            AUTOCOMPLETE -> FormLinkAutoCompleteField(properties)
            ADVANCED_LINK_FIELD -> FormAdvancedLinkFieldImpl(properties)
        }
    }
}
