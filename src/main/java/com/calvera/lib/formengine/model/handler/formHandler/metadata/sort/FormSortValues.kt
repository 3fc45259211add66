package com.calvera.lib.formengine.model.handler.formHandler.metadata.sort

/**
 * Holds a sort value together with its JSON string form.
 */
internal interface FormSortValues {
    val value: Any?
    val valueString: String?
}
