/*
 * Realm-persisted record of one filled-in form, linked to its FormObject and TableRecordObject.
 * Its field values are found through the FormFieldRecordObject entries whose "formRecord" property
 * points here.
 */
package com.calvera.lib.formengine.model.form

import com.calvera.lib.formengine.model.handler.error.FormRecordErrorType

import io.realm.RealmObject
import io.realm.RealmResults
import io.realm.annotations.LinkingObjects
import io.realm.annotations.PrimaryKey

import java.util.Date

open class FormRecordObject : RealmObject() {

    @PrimaryKey
    var id: String? = null

    var uniqueId: String? = null

    var formHash: String? = null

    var form: FormObject? = null
    var tableRecord: TableRecordObject? = null

    @LinkingObjects(value = "formRecord")
    val fieldsRecords: RealmResults<FormFieldRecordObject>? = null

    var isSynchronized: Boolean = false

    var errorValueType: Int? = null

    /**
     * A null errorValueType means no error; a stored ordinal outside FormRecordErrorType's range
     * makes the getter throw.
     */
    var errorType: FormRecordErrorType?
        get() {
            return errorValueType?.let {
                FormRecordErrorType.values()[it]
            }
        }
        set(value: FormRecordErrorType?) {
            errorValueType = value?.ordinal
        }

    var lastModificationDate: Date? = null
    var creationDate: Date? = null

    var isDraft: Boolean = false

}
