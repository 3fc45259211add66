/*
 * Contract for finding form field objects by id, by owning form, or by xmlInfo within a form.
 */
package com.calvera.lib.formengine.model.database.dao

import com.calvera.lib.formengine.model.form.FormFieldObject

interface FormFieldObjectDao {

    fun findFirstById(id: String): FormFieldObject?

    fun findOrCreate(xmlInfo: String, formUniqueId: String): FormFieldObject

    fun findAllBy(formUniqueId: String): List<FormFieldObject>

    fun findFirstBy(xmlInfo: String, formUniqueId: String): FormFieldObject?
}
