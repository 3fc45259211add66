/*
 * Contract for creating form field set objects.
 */
package com.calvera.lib.formengine.model.database.dao

import com.calvera.lib.formengine.model.form.FormFieldSetObject

import java.util.UUID

interface FormFieldSetObjectDao {

    /**
     * The default UUID is generated anew on each call.
     */
    fun create(id: String = UUID.randomUUID().toString()): FormFieldSetObject
}
