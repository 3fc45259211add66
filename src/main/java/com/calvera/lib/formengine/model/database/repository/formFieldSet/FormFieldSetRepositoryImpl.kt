/*
 * Turns form-builder field-set items into stored field-set objects created through the DAO.
 * Replacing a form field's sets first deletes its existing sets from Realm. It then creates one
 * object per item, copying xmlInfo, clearIfUnset and the edit and readOnly lists, and appends each
 * one to the field's list. Building a single object copies the same values and does not attach it
 * to any field.
 */
package com.calvera.lib.formengine.model.database.repository.formFieldSet

import com.calvera.lib.formengine.model.builder.item.FormBuilderFieldSetItem
import com.calvera.lib.formengine.model.database.DatabaseState
import com.calvera.lib.formengine.model.database.dao.FormFieldObjectDao
import com.calvera.lib.formengine.model.database.dao.FormFieldObjectDaoImpl
import com.calvera.lib.formengine.model.database.dao.FormFieldSetObjectDao
import com.calvera.lib.formengine.model.database.dao.FormFieldSetObjectDaoImpl
import com.calvera.lib.formengine.model.factory.field.FormFieldSetImpl
import com.calvera.lib.formengine.model.form.FormFieldSetObject

internal class FormFieldSetRepositoryImpl(
    databaseState: DatabaseState,
    private val formFieldSetObjectDao: FormFieldSetObjectDao =
        FormFieldSetObjectDaoImpl(
            databaseState
        ),
    private val formFieldObjectDao: FormFieldObjectDao =
        FormFieldObjectDaoImpl(
            databaseState
        )
) : FormFieldSetRepository {

    override fun addToFormField(modelObjects: List<FormBuilderFieldSetItem>?, formFieldId: String) {

        // TODO check what to do with "fieldSets" list
        val fieldSets = arrayListOf<FormFieldSetImpl>()

        // If the formField already got field Sets in DB, remove them
        val formField = formFieldObjectDao.findFirstById(formFieldId)
        // deleteAllFromRealm removes the old set objects from the database, not just from the
        // list, so stale sets do not remain.
        formField?.let { itFF ->
            itFF.fieldSets?.let { fs ->
                fs.deleteAllFromRealm()
            }
        }

        // A null list leaves the field with no sets once the deletion above has run.
        modelObjects?.let { sets ->
            sets.forEach { itFieldSet ->
                val fieldSetObject = formFieldSetObjectDao.create()
                // A null xmlInfo is stored as an empty string.
                fieldSetObject.xmlInfo = itFieldSet.xmlInfo ?: ""
                fieldSetObject.clearIfUnset = itFieldSet.clearIfUnset
                fieldSetObject.edit.addAll(itFieldSet.edit)
                fieldSetObject.readOnly.addAll(itFieldSet.readOnly)

                // The new object is linked only when the form field and its fieldSets list were
                // found. Otherwise it stays created but unattached.
                formField?.fieldSets?.let { itFieldSets ->
                    itFieldSets.add(fieldSetObject)
                    fieldSets.add(FormFieldSetImpl(itFieldSet))
                }
            }
        }
    }

    /**
     * The returned object is not linked to any form field, so linking it is left to the caller.
     */
    override fun createFrom(modelObject: FormBuilderFieldSetItem): FormFieldSetObject {
        val fieldSetObject = formFieldSetObjectDao.create()
        fieldSetObject.xmlInfo = modelObject.xmlInfo ?: ""
        fieldSetObject.clearIfUnset = modelObject.clearIfUnset
        fieldSetObject.edit.addAll(modelObject.edit)
        fieldSetObject.readOnly.addAll(modelObject.readOnly)
        return fieldSetObject
    }
}
