/*
 * Serializes an object with the form-engine Gson; a null input returns null rather than the string
 * "null".
 */
package com.calvera.lib.formengine.utils.json

import com.calvera.lib.formengine.utils.gson.GsonUtils

object JsonUtils {
    fun <T> objectToStringJson(obj: T?): String? {
        val gson = GsonUtils.formEngineGson()
        return obj?.let { gson.toJson(it) }
    }
}
