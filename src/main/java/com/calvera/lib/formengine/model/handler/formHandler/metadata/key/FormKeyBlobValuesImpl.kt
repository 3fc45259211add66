package com.calvera.lib.formengine.model.handler.formHandler.metadata.key

import com.calvera.lib.formengine.utils.extension.stringJsonToList
import com.calvera.lib.formengine.utils.json.JsonUtils

internal class FormKeyBlobValuesImpl : FormKeyBlobValues {
    private var serializedValues: String? = null
    private var valuesList: List<Any?>? = null

    /*
     * serializedValues is the serialized list of key values
     */
    constructor (serializedValues: String?) {
        this.serializedValues = serializedValues
    }

    /*
     * Picks the value of each key from the map; a map value with String keys is replaced by its "value" entry when present
     */
    constructor (keys: List<String>?, values: Map<String, Any?>?) {
        // One entry per key, in key order; a key absent from values gives null, and null keys
        // leave the list null.
        this.valuesList = keys?.map { key ->
            var value = values?.get(key)
            // Only maps whose keys are all Strings are unwrapped, which is what lets the cast
            // below hold.
            if (value is Map<*,*> && value.keys.all { it is String }) {
                // The map itself is kept only when it has no "value" entry; a null entry gives null.
                if (value.containsKey("value")) {
                    value = (value as Map<String, Any?>)["value"]
                }
            }

            value
        }
    }

    override val valuesString by lazy {
        this.serializedValues
            ?: JsonUtils.objectToStringJson(this.valuesList)
            ?: throw Error("Error in TableRecord key")
    }

    override val values by lazy {
        this.valuesList ?: this.serializedValues?.stringJsonToList(Array<Any>::class.java) ?: emptyList()
    }
}
