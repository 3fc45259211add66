/*
 * Holds a sort value together with its JSON text, built from either side: one constructor
 * serializes the object and the other parses the string.
 */
package com.calvera.lib.formengine.model.handler.formHandler.metadata.sort

import com.calvera.lib.formengine.utils.extension.stringJsonToObject
import com.calvera.lib.formengine.utils.json.JsonUtils

internal class FormSortValuesImpl : FormSortValues {
    override val value: Any?
    override val valueString: String?

    constructor(value: Any?) {
        valueString = JsonUtils.objectToStringJson(value)
        this.value = value
    }

    constructor(serializedValue: String?) {
        valueString = serializedValue
        // A null string leaves the value null; otherwise the text is parsed as a generic object.
        value = serializedValue?.stringJsonToObject(Any::class.java)
    }
}
