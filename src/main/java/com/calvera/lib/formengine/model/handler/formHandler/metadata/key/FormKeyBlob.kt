/*
 * Declares key names both as a JSON string and as a parsed list.
 */
package com.calvera.lib.formengine.model.handler.formHandler.metadata.key

interface FormKeyBlob {
    val keyBlobString: String
    val keys: List<String>
}
