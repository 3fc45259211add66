package com.calvera.lib.formengine.model.handler.formHandler.factory

import com.calvera.lib.formengine.model.form.FormRecordObject
import com.calvera.lib.formengine.model.handler.formHandler.Form
import com.calvera.lib.formengine.model.handler.formHandler.FormRecordInternal
import com.calvera.lib.formengine.model.handler.formHandler.metadata.TableRecord
import java.util.UUID

/**
 * A factory of objects implementing [FormRecordInternal]
 */
interface FormRecordFactory {

    /**
     * Factory method creating a [FormRecordInternal] with [FormRecordObject] as the base
     *
     * @param formRecordObject The [FormRecordObject] to use to create a [FormRecordInternal]
     * @param form The [Form] this record belongs to
     * @param tableRecord The [TableRecord] this record belongs to
     * @return A new instance of an object implementing [FormRecordInternal]
     */
    fun createFormRecord(formRecordObject: FormRecordObject, form: Form, tableRecord: TableRecord): FormRecordInternal

    /**
     * Factory method creating a new empty [FormRecordInternal]
     *
     * @param form The [Form] this record belongs to
     * @param tableRecord The [TableRecord] this record belongs to
     * @param isDraft True if the record is a draft. False by default.
     * @param uniqueId The unique id, a random UUID by default
     * @return A new instance of an object implementing [FormRecordInternal]
     */
    fun createFormRecord(form: Form,
                         tableRecord: TableRecord,
                         isDraft: Boolean = false,
                         uniqueId: String = UUID.randomUUID().toString()): FormRecordInternal

}
