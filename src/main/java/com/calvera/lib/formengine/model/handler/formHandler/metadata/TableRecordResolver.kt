/*
 * Declares one operation that resolves the table record of a FormRecord.
 */
package com.calvera.lib.formengine.model.handler.formHandler.metadata

import com.calvera.lib.formengine.model.handler.formHandler.FormRecord

interface TableRecordResolver {
    fun resolveTableRecord(record: FormRecord)
}
