package com.calvera.lib.formengine.model.builder.item

import com.calvera.lib.formengine.model.factory.field.FormFieldSet
import com.calvera.lib.formengine.model.form.FormFieldVisibility

/**
 * Represents all the information available that allows to describe a FormField.
 */
interface FormFieldProperties {
    /**
     * Never null; FormFieldPropertiesImpl requires it even when copying from a FormFieldObject.
     */
    val id: String
    val xmlInfo: String?
    val requiredForAddition: Boolean // Is this field mandatory to add a new record?
    /**
     * Nullable, unlike requiredForAddition, so an unset value stays distinct from false.
     */
    val requiredForEdition: Boolean? // Is this field mandatory to edit a record?
    val name: String?
    val longName: String?
    val help: String?
    val type: Int?
    val properties: String?
    val localProperties: String?
    val expression: String?
    val formXmlPath: String? // Xml path of the form this properties was defined in
    val linkFilterId: String? // Id of the linkfilter property of this field
    val hash: String?
    val isLocal: Boolean
    val visibility: FormFieldVisibility?
    val fieldSets: List<FormFieldSet>
}
