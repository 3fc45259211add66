/*
 * Implements form storage by querying stored form objects through a DAO and building a Form from
 * each result with the factory, passing the same optional field resolver every time. Reads that
 * get null from the DAO yield an empty list or null, while delete and update first look up the
 * stored object by the form's unique id.
 */
package com.calvera.lib.formengine.model.database.repository.form

import com.calvera.lib.formengine.model.database.DatabaseState
import com.calvera.lib.formengine.model.database.dao.FormObjectDao
import com.calvera.lib.formengine.model.database.dao.FormObjectDaoImpl
import com.calvera.lib.formengine.model.handler.formHandler.Form
import com.calvera.lib.formengine.model.handler.formHandler.factory.FormFactory
import com.calvera.lib.formengine.model.handler.formHandler.factory.FormFactoryImpl
import com.calvera.lib.formengine.model.handler.formHandler.metadata.TableMetadata
import com.calvera.lib.formengine.model.handler.resolver.FieldResolver

class FormRepositoryImpl(
    private val fieldResolver: FieldResolver?,
    databaseState: DatabaseState,
    private val formObjectDao: FormObjectDao = FormObjectDaoImpl(databaseState),
    private val formFactory: FormFactory = FormFactoryImpl()
) : FormRepository {
    override fun delete(form: Form) {
        // A form with no stored object is silently ignored, so a second delete does nothing.
        formObjectDao.findFirstBy(form.uniqueId)?.let { formObjectDao.delete(it) }
    }

    /**
     * A null result from the DAO is turned into an empty list, so callers never receive null.
     */
    override fun findAll(): List<Form> = formObjectDao.findAll()?.map {
        formFactory.createForm(it, fieldResolver)
    } ?: emptyList()

    override fun findAllBy(tableMetadata: TableMetadata): List<Form> =
        formObjectDao.findAllBy(tableMetadata.uniqueId)?.map {
            formFactory.createForm(it, fieldResolver)
        } ?: emptyList()

    override fun findAllBy(uniqueIds: List<String>): List<Form> = formObjectDao.findAllBy(uniqueIds)?.map {
        formFactory.createForm(it, fieldResolver)
    } ?: emptyList()

    override fun findFirstBy(uniqueId: String): Form? =
        formObjectDao.findFirstBy(uniqueId)
            ?.let { formFactory.createForm(it, fieldResolver) }

    override fun update(form: Form, isSeen: Boolean) {
        // Unlike delete, a missing form is fatal here: this throws kotlin.Error with the message
        // cannotFindForm, which a catch of Exception will not intercept.
        val formObject = formObjectDao.findFirstBy(form.uniqueId) ?: throw(Error(CANNOT_FIND_FORM))
        formObjectDao.update(formObject, isSeen)
    }

    private companion object {
        const val CANNOT_FIND_FORM = "cannotFindForm"
    }
}
