/*
 * Realm implementation that stores one FormFieldRecordObject per field of a form record, linked to
 * both its FormFieldObject and its FormRecordObject. Lookups and the bulk reset filter through
 * those links. Create and update write fields directly, so they need an open Realm write
 * transaction.
 */
package com.calvera.lib.formengine.model.database.dao

import com.calvera.lib.formengine.model.database.DatabaseState
import com.calvera.lib.formengine.model.database.realm.RealmDao
import com.calvera.lib.formengine.model.form.FormFieldObject
import com.calvera.lib.formengine.model.form.FormFieldRecordObject
import com.calvera.lib.formengine.model.form.FormRecordObject

class FormFieldRecordObjectDaoImpl(databaseState: DatabaseState) : RealmDao(databaseState),
                                                                   FormFieldRecordObjectDao {

    /**
     * recordId is compared with this object's own id, and the linked field's xmlInfo must also
     * match.
     */
    override fun findFirstBy(recordId: String, fieldXmlInfo: String): FormFieldRecordObject? {
        return realm.where(FormFieldRecordObject::class.java)
                .equalTo("id", recordId)
                .equalTo("formField.xmlInfo", fieldXmlInfo)
                .findFirst()
    }

    override fun create(identifier: String, recordObject: FormRecordObject, fieldObject: FormFieldObject): FormFieldRecordObject {
        // Copies the field's current fieldHash at creation; an identifier that already exists as a
        // primary key makes Realm throw.
        return realm.createObject(FormFieldRecordObject::class.java, identifier)?.apply {
            this.fieldHash = fieldObject.fieldHash
            this.formField = fieldObject
            this.formRecord = recordObject
        } ?: throw Error("Cannot create form field record object with id $identifier")
    }

    override fun update(formFieldObject: FormFieldRecordObject,
                        value: String?,
                        fieldHash: String?,
                        isValid: Boolean?,
                        needsToBeReviewed: Boolean?) {
        // Example: update(obj, "x", null, true, null) stores "x" and sets isValueValid to true,
        // while clearing fieldHash and needsToBeReviewed.
        formFieldObject.apply {
            this.value = value
            this.fieldHash = fieldHash
            this.isValueValid = isValid
            this.needsToBeReviewed = needsToBeReviewed
        }
    }

    override fun resetNeedToBeReviewedRecord(xmlInfo: String, formUniqueId: String) {
        // Sets needsToBeReviewed to null on each matching record; with no matches nothing changes.
        realm.where(FormFieldRecordObject::class.java)
                .equalTo("formField.xmlInfo", xmlInfo)
                .equalTo("formField.form.uniqueId", formUniqueId)
                .findAll()
                ?.forEach {
                    it.needsToBeReviewed = null
                }
    }
}
