/*
 * Contract for finding a form section by its id.
 */
package com.calvera.lib.formengine.model.database.dao

import com.calvera.lib.formengine.model.form.FormSectionObject

internal interface FormSectionObjectDao {
    fun findFirstBy(uniqueId: String): FormSectionObject?
}
