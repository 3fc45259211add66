/*
 * Declares how a form's records are found (one by id, all for a form, all for a table record, or
 * those whose names need recomputing) and how a record is deleted.
 */
package com.calvera.lib.formengine.model.database.repository.formRecord

import com.calvera.lib.formengine.model.handler.formHandler.Form
import com.calvera.lib.formengine.model.handler.formHandler.FormRecord
import com.calvera.lib.formengine.model.handler.formHandler.metadata.TableRecord

interface FormRecordRepository {

    fun findFirstRecord(form: Form, recordId: String): FormRecord?

    fun findAllRecords(form: Form): List<FormRecord>

    fun findAllRecordsBy(tableRecord: TableRecord): List<FormRecord>

    fun findAllRecordsToRecomputeNames(form: Form, recordNameTemplate: String?): List<FormRecord>

    fun deleteRecord(formRecord: FormRecord)

}
