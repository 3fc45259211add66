/*
 * Contract for per-record field values: lookup, creation, updating and clearing review flags.
 */
package com.calvera.lib.formengine.model.database.dao

import com.calvera.lib.formengine.model.form.FormFieldObject
import com.calvera.lib.formengine.model.form.FormFieldRecordObject
import com.calvera.lib.formengine.model.form.FormRecordObject

interface FormFieldRecordObjectDao {

    fun findFirstBy(recordId: String, fieldXmlInfo: String): FormFieldRecordObject?

    fun create(identifier: String, recordObject: FormRecordObject, fieldObject: FormFieldObject): FormFieldRecordObject

    /**
     * Every argument overwrites the stored value, nulls included.
     */
    fun update(formFieldObject: FormFieldRecordObject,
               value: String?,
               fieldHash: String?,
               isValid: Boolean?,
               needsToBeReviewed: Boolean?)

    /**
     * Clears the review flag for this field across all records of the form.
     */
    fun resetNeedToBeReviewedRecord(xmlInfo: String, formUniqueId: String)
}
