/*
 * Exposes a sort value both as an object and as serialized text.
 */
package com.calvera.lib.formengine.model.handler.formHandler.metadata.sort

interface FormSortValues {
    val value: Any?
    val valueString: String?
}
