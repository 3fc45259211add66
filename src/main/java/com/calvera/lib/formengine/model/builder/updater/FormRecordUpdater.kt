/*
 * Contract for pushing new field values into the form records tied to a table record, through a
 * settable repository.
 */
package com.calvera.lib.formengine.model.builder.updater

import com.calvera.lib.formengine.model.database.repository.formRecord.FormRecordRepository
import com.calvera.lib.formengine.model.handler.formHandler.metadata.TableRecord

internal interface FormRecordUpdater {
    var formRecordRepository: FormRecordRepository?

    fun updateFormRecords(tableRecord: TableRecord, values: Map<String, Any?>)
}
