/*
 * Builds a link autocomplete field from its JSON properties and shares its request executor and
 * app context with its FormLinkAutoCompleteFieldValueHandler. Construction fails with an Error
 * when formXmlPath is missing. linkData uses the dataId from the extra properties to fetch linked
 * data through FormLinkFieldRepository, run by the executor. It logs and returns null when no id
 * is set or the lookup finds nothing.
 */
package com.calvera.lib.formengine.model.factory.fields

import android.content.Context
import android.util.Log

import com.calvera.lib.formengine.model.builder.item.FormBuilderFieldLocalPropertiesItem
import com.calvera.lib.formengine.model.builder.item.FormBuilderFieldPropertiesItem
import com.calvera.lib.formengine.model.builder.item.FormFieldProperties
import com.calvera.lib.formengine.model.database.repository.RepositoryRequestExecutor
import com.calvera.lib.formengine.model.database.repository.RepositoryRequestExecutorImpl
import com.calvera.lib.formengine.model.database.repository.formLinkField.FormLinkFieldRepository
import com.calvera.lib.formengine.model.fields.links.hardLegacy.FormLinkFieldData
import com.calvera.lib.formengine.model.handler.formHandler.FormFieldImpl
import com.calvera.lib.formengine.model.handler.formHandler.field.FormFieldValueHandler
import com.calvera.lib.formengine.model.handler.formHandler.field.FormLinkAutoCompleteFieldValueHandler
import com.calvera.lib.formengine.model.handler.formHandler.formEngine.FormEngineImpl
import com.calvera.lib.formengine.utils.extension.stringJsonToObject

/**
 * The appContext default is read from FormEngineImpl.instance when the field is constructed, so a
 * field built without an explicit context depends on that engine instance at that time.
 */
class FormLinkAutoCompleteField(
    fieldProperties: FormFieldProperties,
    private val requestExecutor: RepositoryRequestExecutor = RepositoryRequestExecutorImpl(),
    private val appContext: Context = FormEngineImpl.instance.appContext,
    extraProperties: FormBuilderFieldPropertiesItem =
        fieldProperties.properties
            ?.stringJsonToObject(FormBuilderFieldPropertiesItem::class.java)
            ?: FormBuilderFieldPropertiesItem(),
    localProperties: FormBuilderFieldLocalPropertiesItem? =
        fieldProperties.localProperties
            ?.stringJsonToObject(FormBuilderFieldLocalPropertiesItem::class.java)
): FormFieldImpl(fieldProperties)  {
    private var linkDataId: String? = extraProperties.dataId
    val isMultiLink: Boolean = extraProperties.multilink ?: false
    /**
     * Error is not a subclass of Exception, so a caller catching only Exception will not catch
     * this failure.
     */
    val formXmlPath: String = fieldProperties.formXmlPath ?: run {
        Log.e(TAG, "formXmlPath is null")
        throw Error("formXmlPath is null")
    }
    /**
     * Missing local properties leave the offline picker enabled.
     */
    val autocompleteDisableOfflinePicker = localProperties?.autocompleteDisableOfflinePicker ?: false
    /**
     * Property initializers run in declaration order, so the properties above are already set when
     * this field is passed to the handler.
     */
    override var valueHandler: FormFieldValueHandler = FormLinkAutoCompleteFieldValueHandler(this, requestExecutor, appContext)

    companion object {
        private val TAG = FormLinkAutoCompleteField::class.java.simpleName
    }

    fun linkData(): FormLinkFieldData? {
        val linkDataId = this.linkDataId
        val linkData: FormLinkFieldData?
        if (linkDataId != null) {
            // The repository call goes through the shared executor, the same one given to the
            // value handler.
            linkData = requestExecutor.execute(FormLinkFieldRepository::class) { repository ->
                repository.linkData(linkDataId)
            }
        }
        else {
            linkData = null
        }
        // The same log line is written both when no id is set and when the repository returns
        // null.
        return linkData ?: run {
            Log.e(TAG, "linkData, linkDataId is nil")
            null
        }
    }
}
