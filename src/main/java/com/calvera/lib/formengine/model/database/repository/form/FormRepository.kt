/*
 * Declares storage operations for forms: lookup by unique id, id list or table metadata, listing
 * all, deletion, and updating a form's seen flag.
 */
package com.calvera.lib.formengine.model.database.repository.form

import com.calvera.lib.formengine.model.handler.formHandler.Form
import com.calvera.lib.formengine.model.handler.formHandler.metadata.TableMetadata

interface FormRepository {
    fun delete(form: Form)
    fun findAll(): List<Form>
    fun findAllBy(uniqueIds: List<String>): List<Form>
    fun findAllBy(tableMetadata: TableMetadata): List<Form>
    fun findFirstBy(uniqueId: String): Form?
    fun update(form: Form, isSeen: Boolean)
}
