/*
 * Saves form-builder field items as stored field objects and reads them back as resolved form
 * fields. A save looks up or creates the stored object by its xmlInfo within a form. It compares
 * that object with the incoming item before overwriting anything, and on a change it resets review
 * records and assigns a new field hash. A read loads every stored field of a form and passes each
 * one through the resolver handler.
 */
package com.calvera.lib.formengine.model.database.repository.formField

import com.calvera.lib.formengine.enums.form.FormFieldType
import com.calvera.lib.formengine.model.builder.item.FormBuilderFieldItem
import com.calvera.lib.formengine.model.builder.item.FormBuilderFieldPropertiesItem
import com.calvera.lib.formengine.model.builder.item.FormFieldPropertiesImpl
import com.calvera.lib.formengine.model.database.DatabaseState
import com.calvera.lib.formengine.model.database.dao.FormFieldObjectDao
import com.calvera.lib.formengine.model.database.dao.FormFieldObjectDaoImpl
import com.calvera.lib.formengine.model.database.dao.FormFieldRecordObjectDao
import com.calvera.lib.formengine.model.database.dao.FormFieldRecordObjectDaoImpl
import com.calvera.lib.formengine.model.database.dao.FormSectionObjectDao
import com.calvera.lib.formengine.model.database.dao.FormSectionObjectDaoImpl
import com.calvera.lib.formengine.model.form.FormFieldObject
import com.calvera.lib.formengine.model.handler.formHandler.Form
import com.calvera.lib.formengine.model.handler.formHandler.FormField
import com.calvera.lib.formengine.model.handler.resolver.FieldResolver
import com.calvera.lib.formengine.model.handler.resolver.FieldResolverHandler
import com.calvera.lib.formengine.model.handler.resolver.FieldResolverHandlerImpl
import com.calvera.lib.formengine.utils.extension.stringJsonToObject
import com.calvera.lib.formengine.utils.json.JsonUtils
import java.util.UUID

/**
 * Each DAO defaults to an implementation built on the same databaseState. fieldResolver is only
 * handed to the default handler as its custom resolver, so it has no effect when a handler is
 * injected.
 */
internal class FormFieldRepositoryImpl(
    databaseState: DatabaseState,
    fieldResolver: FieldResolver? = null,
    private val fieldResolverHandler: FieldResolverHandler = FieldResolverHandlerImpl(customResolver = fieldResolver),
    private val formFieldObjectDao: FormFieldObjectDao =
        FormFieldObjectDaoImpl(
            databaseState
        ),
    private val formSectionObjectDao: FormSectionObjectDao =
        FormSectionObjectDaoImpl(
            databaseState
        ),
    private val formFieldRecordObjectDao: FormFieldRecordObjectDao =
        FormFieldRecordObjectDaoImpl(
            databaseState
        )
) : FormFieldRepository {

    override fun createOrUpdate(
        fieldItem: FormBuilderFieldItem,
        sectionObjectId: String?,
        formObjectId: String?
    ): String {
        // A null formObjectId skips the whole block and ends in the Error below. A null result
        // from findOrCreate ends in that same Error.
        if (formObjectId != null) {
            val formFieldObject = formFieldObjectDao.findOrCreate(fieldItem.xmlInfo, formObjectId)
            // The change check must run before the assignments below, because it compares the
            // stored values with the incoming item.
            formFieldObject?.let { itFF ->
                if (fieldsIsBeingUpdated(itFF, fieldItem)) {
                    // On a change, the review records for this xmlInfo in this form are reset, and
                    // a new random UUID replaces the field hash.
                    formFieldRecordObjectDao.resetNeedToBeReviewedRecord(
                        fieldItem.xmlInfo,
                        formObjectId
                    )
                    itFF.fieldHash = UUID.randomUUID().toString()
                }
                // The local type value takes priority over rawType. The change check uses the same
                // expression.
                itFF.type = fieldItem.localProperties?.type?.value ?: fieldItem.rawType
                itFF.xmlInfo = fieldItem.xmlInfo
                itFF.serverId = fieldItem.serverId
                itFF.name = fieldItem.name
                itFF.help = fieldItem.help
                itFF.requiredForAddition = fieldItem.requiredForAddition
                itFF.requiredForEdition = fieldItem.requiredForEdition
                itFF.expression = JsonUtils.objectToStringJson(fieldItem.expression)
                itFF.longName = fieldItem.longName
                itFF.properties = JsonUtils.objectToStringJson(fieldItem.properties)
                itFF.localProperties = JsonUtils.objectToStringJson(fieldItem.localProperties)
                itFF.isLocal = fieldItem.isLocal
                itFF.setVisibility(fieldItem.visibility)
                // A null sectionObjectId leaves the existing section link unchanged.
                sectionObjectId?.let { itSectionId ->
                    itFF.section = formSectionObjectDao.findFirstBy(itSectionId)
                }
                // The stored object's id is the result, and an object without an id throws an
                // Error.
                itFF.id?.let {
                    return it
                } ?: run {
                    throw Error("The create FormField has not id")
                }
            }
        }

        throw Error("form unique id should not be null")
    }

    /**
     * Fields are looked up by the form's uniqueId, and any field the resolver handler maps to null
     * is dropped.
     */
    override fun findAllFields(form: Form): List<FormField> {
        return formFieldObjectDao.findAllBy(form.uniqueId).mapNotNull { formFieldObject ->
            fieldResolverHandler.resolveField(FormFieldPropertiesImpl(formFieldObject))
        }
    }

    /**
     * Returns false only when a fieldHash exists and either xmlInfo is null or nothing changed. A
     * missing hash therefore always counts as an update. For example, with hash present, xmlInfo
     * "a" and a changed requiredForAddition, the result is true.
     */
    private fun fieldsIsBeingUpdated(
        formField: FormFieldObject,
        fieldItem: FormBuilderFieldItem
    ): Boolean {
        // The stored properties JSON is parsed back into an item and looked up in the incoming
        // properties. Null stored properties count as unchanged.
        val propertiesChanged = formField.properties?.let {
            !fieldItem.properties.contains(
                it.stringJsonToObject(FormBuilderFieldPropertiesItem::class.java)
            )
        } ?: false
        // A stored field that has a linkFilter is compared as if its type were the AUTOCOMPLETE
        // value, whatever type it has stored.
        val typeChanged = if (formField.linkFilter != null) {
            FormFieldType.AUTOCOMPLETE.value
        } else {
            formField.type
        } != (fieldItem.localProperties?.type?.value ?: fieldItem.rawType)
        val requiredChanged = formField.requiredForAddition != fieldItem.requiredForAddition
        val fieldHashMissing = formField.fieldHash == null
        val hasXmlInfo = formField.xmlInfo != null
        if (!fieldHashMissing && (!hasXmlInfo || !typeChanged && !requiredChanged && !propertiesChanged)) {
            return false
        } else {
            return true
        }
    }
}
