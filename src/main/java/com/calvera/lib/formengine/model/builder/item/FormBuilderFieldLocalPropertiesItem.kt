/*
 * Groups optional per-field settings, each with a default, so callers set only what they need.
 */
package com.calvera.lib.formengine.model.builder.item

import com.calvera.lib.formengine.enums.form.FormFieldType
import com.calvera.lib.formengine.utils.date.DateLimit

/**
 * Date limits are fixed at construction, while the other properties can be reassigned.
 */
data class FormBuilderFieldLocalPropertiesItem(
    val minDateValue: DateLimit? = null,
    val maxDateValue: DateLimit? = null,
    var expression: Map<String, Any>? = null,
    var autocompleteDisableOfflinePicker: Boolean = false,
    var isInline: Boolean = false,
    var type : FormFieldType? = null,
)
