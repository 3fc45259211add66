/*
 * Contract for a field set's XML info, clear flag and mode lists.
 */
package com.calvera.lib.formengine.model.builder.item

interface FormBuilderFieldSetItem {
    var xmlInfo: String?
    var clearIfUnset: Boolean
    var edit: List<Int>
    var readOnly: List<Int>
}
