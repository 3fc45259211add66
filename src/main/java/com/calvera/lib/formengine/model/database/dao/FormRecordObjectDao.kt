/*
 * Contract for finding, creating and deleting form record objects within a form or table.
 */
package com.calvera.lib.formengine.model.database.dao

import com.calvera.lib.formengine.model.form.FormRecordObject

interface FormRecordObjectDao {

    fun findFirstBy(identifier: String, formUniqueId: String): FormRecordObject?

    fun findAllByForm(formUniqueId: String): List<FormRecordObject>

    fun findAllByTable(tableRecordId: String): List<FormRecordObject>

    fun findAllToRecomputeNames(formUniqueId: String, recordNameTemplate: String?): List<FormRecordObject>

    /**
     * The identifier is supplied by the caller, not generated.
     */
    fun create(identifier: String, formUniqueId: String): FormRecordObject

    fun delete(formRecordObject: FormRecordObject)
}
