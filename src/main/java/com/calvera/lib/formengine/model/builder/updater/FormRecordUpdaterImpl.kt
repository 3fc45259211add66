/*
 * Copies incoming field values onto each synchronized form record of a table record, found through
 * the repository.
 */
package com.calvera.lib.formengine.model.builder.updater

import com.calvera.lib.formengine.model.database.repository.formRecord.FormRecordRepository
import com.calvera.lib.formengine.model.handler.formHandler.FormFieldRecordInternal
import com.calvera.lib.formengine.model.handler.formHandler.metadata.TableRecord

internal class FormRecordUpdaterImpl(
    override var formRecordRepository: FormRecordRepository? = null
) : FormRecordUpdater {
    override fun updateFormRecords(tableRecord: TableRecord, values: Map<String, Any?>) {
        // With no repository set nothing happens, and unsynchronized records keep their current
        // values.
        formRecordRepository?.findAllRecordsBy(tableRecord)?.forEach { formRecord ->
            if (formRecord.isSynchronized) {
                // Only names already present in the record's values map are written, so unknown
                // keys are ignored.
                values.forEach { (fieldName, newValue) ->
                    formRecord.values[fieldName]?.apply {
                        (internal?.instance as FormFieldRecordInternal).value = newValue
                    }
                }
            }
        }
    }
}
