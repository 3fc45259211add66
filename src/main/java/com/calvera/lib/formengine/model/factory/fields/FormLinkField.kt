/*
 * Represents a link form field whose settings come from the field properties plus a JSON
 * extra-properties string, falling back to an empty properties item when that string is absent or
 * its conversion yields null. linkData and linkFilter fetch related records by passing the stored
 * data id or filter id to FormLinkFieldRepository through the repository executor. They return
 * null and log an error when the id is missing. Value handling is delegated to a
 * FormLinkFieldValueHandler built with this field.
 */
package com.calvera.lib.formengine.model.factory.fields

import android.util.Log
import com.calvera.lib.formengine.model.builder.item.FormBuilderFieldPropertiesItem
import com.calvera.lib.formengine.model.builder.item.FormFieldProperties
import com.calvera.lib.formengine.model.database.repository.RepositoryRequestExecutor
import com.calvera.lib.formengine.model.database.repository.RepositoryRequestExecutorImpl
import com.calvera.lib.formengine.model.database.repository.formLinkField.FormLinkFieldRepository
import com.calvera.lib.formengine.model.fields.links.hardLegacy.FormLinkFieldData
import com.calvera.lib.formengine.model.fields.links.hardLegacy.FormLinkFieldFilter
import com.calvera.lib.formengine.model.handler.formHandler.FormFieldImpl
import com.calvera.lib.formengine.model.handler.formHandler.field.FormFieldValueHandler
import com.calvera.lib.formengine.model.handler.formHandler.field.FormLinkFieldValueHandler
import com.calvera.lib.formengine.utils.extension.stringJsonToObject

/**
 * Concrete class of the Link form field
 *
 * @param fieldProperties the properties of the field {@link FormFieldProperties}
 */
@Suppress("Deprecation")
class FormLinkField(
    fieldProperties: FormFieldProperties,
    extraProperties: FormBuilderFieldPropertiesItem =
        fieldProperties.properties?.stringJsonToObject(FormBuilderFieldPropertiesItem::class.java)
            ?: FormBuilderFieldPropertiesItem(),
    private val repositoryRequestExecutor: RepositoryRequestExecutor = RepositoryRequestExecutorImpl()

) : FormFieldImpl(
        fieldProperties = fieldProperties
    ) {
    private companion object {
        val TAG: String = FormLinkField::class.java.simpleName
    }

    /**
     * Private, so outside code reads it only through the deprecated oldLinkDataId getter; linkData
     * also uses it.
     */
    private val linkDataId = extraProperties.dataId
    /**
     * A missing multilink flag counts as a single link.
     */
    val isMultiLink = extraProperties.multilink ?: false

    val linkFilterId = fieldProperties.linkFilterId

    @Deprecated("to removed when olf are refactored")
    val oldLinkDataId: String?
        get() = linkDataId

    /**
     * The handler receives this instance during construction, after the property initializers
     * above have run.
     */
    override var valueHandler: FormFieldValueHandler = FormLinkFieldValueHandler(this)

    fun linkData(): FormLinkFieldData? {
        // The repository is queried only for a non-null id. The run fallback also fires when the
        // repository call returns null, so callers get null in both cases.
        return linkDataId?.let {
            repositoryRequestExecutor.execute(
                FormLinkFieldRepository::class
            ) { repository -> repository.linkData(it) }
        } ?: run {
            Log.e(TAG, "linkData - The linkDataId is null")
            null
        }
    }

    fun linkFilter(): FormLinkFieldFilter? {
        // Same pattern as linkData, but keyed by the filter id taken from the base field
        // properties.
        return linkFilterId?.let {
            repositoryRequestExecutor.execute(
                FormLinkFieldRepository::class
            ) { repository -> repository.linkFilter(it) }
        } ?: run {
            Log.e(TAG, "linkData - The linkFilterId is null")
            null
        }
    }
}
