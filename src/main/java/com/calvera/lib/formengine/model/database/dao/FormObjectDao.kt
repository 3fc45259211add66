/*
 * Contract for reading and deleting form objects and for marking them as seen.
 */
package com.calvera.lib.formengine.model.database.dao

import com.calvera.lib.formengine.model.form.FormObject

interface FormObjectDao {

    /**
     * Returns null when no form has this uniqueId.
     */
    fun findFirstBy(uniqueId: String): FormObject?

    fun findAllBy(uniqueIds: List<String>): List<FormObject>?

    fun findAllBy(tableMetadataUniqueId: String): List<FormObject>?

    fun findAll(): List<FormObject>?

    fun delete(formObject: FormObject)

    fun update(formObject: FormObject, isSeen: Boolean)
}
