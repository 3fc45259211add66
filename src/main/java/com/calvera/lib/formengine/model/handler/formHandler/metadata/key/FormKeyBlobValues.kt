/*
 * Declares key values both as a JSON string and as a parsed list.
 */
package com.calvera.lib.formengine.model.handler.formHandler.metadata.key

interface FormKeyBlobValues {
    val valuesString: String
    val values: List<Any?>
}
