package com.calvera.lib.network.gson

/**
 * A collection of text keys found in the json request object.
 */
object JsonRequestKeys {
    const val JSON_KEY_AUTHENTICATION = "authentication"
    /**
     * Key the serializer adds inside params when authentication supplies a context.
     */
    const val JSON_KEY_CONTEXT = "context"
    const val JSON_KEY_DATA = "data"
    const val JSON_KEY_DEVICE_ID = "deviceId"
    const val JSON_KEY_FUNCTION_NAME = "fct_name"
    /**
     * Must match the SerializedName of RequestBody.parameters.
     */
    const val JSON_KEY_PARAMS = "params"
}
