package com.calvera.lib.formengine.model.form

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

open class FormFieldRecordObject : RealmObject() {

    @PrimaryKey
    var id: String? = null

    /**
     * Joins one record to one field; value holds that field's content for that record.
     */
    var formRecord: FormRecordObject? = null
    var formField: FormFieldObject? = null

    /** Hash of the field */
    var fieldHash: String? = null

    /** Internal value of this field */
    var value: String? = null

    /** Whether the field value needs to be reviewed */
    var needsToBeReviewed: Boolean? = null

    var isValueValid: Boolean? = null
}
