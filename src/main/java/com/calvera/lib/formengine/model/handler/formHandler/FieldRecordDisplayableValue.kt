package com.calvera.lib.formengine.model.handler.formHandler

/**
 * FieldRecordDisplayableValue allows to see the value of a field that can be displayed inside the record
 */
data class FieldRecordDisplayableValue(val label: String, val value: String?) {

}
