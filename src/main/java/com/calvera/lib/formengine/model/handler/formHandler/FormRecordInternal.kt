/*
 * Extends a record with the mutable state used inside the library. This covers the stored-value
 * and modified flags, the error type, and writable sync, draft, hash and date properties. It also
 * adds the executor for repository calls and both the permission and current input modes.
 */
package com.calvera.lib.formengine.model.handler.formHandler

import com.calvera.lib.formengine.model.database.repository.RepositoryRequestExecutor
import com.calvera.lib.formengine.model.form.InputMode
import com.calvera.lib.formengine.model.handler.error.FormRecordErrorType
import com.calvera.lib.formengine.model.handler.recordValues.FormRecordValuesInternal
import java.util.Date

interface FormRecordInternal : FormRecord {
    val valuesInternal: FormRecordValuesInternal
    val formInternal: FormInternal
    var hasStoredValues: Boolean
    var errorType: FormRecordErrorType?
    var isModified: Boolean
    override var isSynchronized: Boolean
    override var isDraft: Boolean
    override var formHash: String?
    override var lastModificationDate: Date
    val inputModePermissions: InputMode
    val inputMode: InputMode
    val requestExecutor: RepositoryRequestExecutor
    fun fieldRecordsCleared(fieldRecord: FormFieldRecord, listCleared: List<FormFieldRecord>? = null): List<FormFieldRecord>
}
