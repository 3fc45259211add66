/*
 * Creates FormRecordImpl instances and passes the factory's request executor and optional custom
 * field resolver into each one. One path wraps an existing FormRecordObject. The other builds a
 * new record from a uniqueId and a draft flag. The two paths pass the resolver to different
 * FormRecordImpl constructor parameters, customFieldResolver and fieldResolver.
 */
package com.calvera.lib.formengine.model.handler.formHandler.factory

import com.calvera.lib.formengine.model.database.repository.RepositoryRequestExecutor
import com.calvera.lib.formengine.model.form.FormRecordObject
import com.calvera.lib.formengine.model.handler.formHandler.Form
import com.calvera.lib.formengine.model.handler.formHandler.FormRecordImpl
import com.calvera.lib.formengine.model.handler.formHandler.FormRecordInternal
import com.calvera.lib.formengine.model.handler.formHandler.metadata.TableRecord
import com.calvera.lib.formengine.model.handler.resolver.FieldResolver

/**
 * The same executor and resolver instances go to every record this factory creates.
 */
class FormRecordFactoryImpl(private val customFieldResolver: FieldResolver? = null,
                            private val requestExecutor: RepositoryRequestExecutor): FormRecordFactory {

    override fun createFormRecord(formRecordObject: FormRecordObject,
                                  form: Form,
                                  tableRecord: TableRecord): FormRecordInternal = FormRecordImpl(
        formRecordObject = formRecordObject,
        form = form,
        tableRecord = tableRecord,
        requestExecutor = requestExecutor,
        customFieldResolver = customFieldResolver,
    )

    /**
     * The defaults come from FormRecordFactory, so a caller that leaves out the last two arguments
     * gets isDraft false and a fresh random UUID string.
     */
    override fun createFormRecord(form: Form,
                                  tableRecord: TableRecord,
                                  isDraft: Boolean,
                                  uniqueId: String): FormRecordInternal = FormRecordImpl(
        uniqueId = uniqueId,
        tableRecord = tableRecord,
        form = form,
        isDraft = isDraft,
        requestExecutor = requestExecutor,
        fieldResolver = customFieldResolver,
    )

}
