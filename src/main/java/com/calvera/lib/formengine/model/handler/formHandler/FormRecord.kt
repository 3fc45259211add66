/*
 * Describes one saved entry of a form: its identity, owning form, values, status, dates, and its
 * sync, draft, review and read-only flags, plus save and delete. Because it is Parcelable, an
 * implementation can be passed through Android bundles and intents.
 */
package com.calvera.lib.formengine.model.handler.formHandler

import android.os.Parcelable
import com.calvera.lib.formengine.model.handler.FormRecordStatuses
import com.calvera.lib.formengine.model.handler.error.FormRecordErrorType
import com.calvera.lib.formengine.model.handler.formHandler.metadata.TableRecord
import com.calvera.lib.formengine.model.handler.recordValues.FormRecordValues
import java.util.Date

interface FormRecord : Parcelable {
    val name: String
    var uniqueId: String
    var tableRecordId: String
    val form: Form
    val formHash: String?
    val status: FormRecordStatuses
    val values: FormRecordValues
    val creationDate: Date?
    val lastModificationDate: Date?
    val isSynchronized: Boolean
    val isDraft: Boolean
    val internal: Internal<out FormRecord>
    val needsReview: Boolean
    val isReadOnly: Boolean
    val tableRecord: TableRecord

    fun save(serverId: Int?)
    fun save(error: FormRecordErrorType)
    fun delete()
}
