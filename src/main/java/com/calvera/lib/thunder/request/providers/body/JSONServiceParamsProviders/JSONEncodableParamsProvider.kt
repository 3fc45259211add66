/*
 * Builds a JSON request body from an encodable params object through a Gson round trip to a
 * JsonObject, then may insert the caller's context under "context".
 */
package com.calvera.lib.thunder.request.providers.body.JSONServiceParamsProviders

import com.calvera.lib.thunder.request.jsonservice.Encodable.JSONServiceEncodableParams
import com.calvera.lib.thunder.utilities.http.createWithThunderConf
import com.google.gson.Gson
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.reflect.TypeToken

class JSONEncodableParamsProvider(
    private val params: JSONServiceEncodableParams,
    private val gson: Gson = createWithThunderConf()
): JSONServiceParamsProvider {
    override fun params(context: Map<String, Any>?): JsonObject = with (JsonParser()) {
        parse(gson.toJson(params)) as JsonObject
    }.apply {
        // Add context
        if (context != null && get(Parameters.CONTEXT.value) == JsonNull.INSTANCE) {
            add(Parameters.CONTEXT.value, JsonParser().parse(gson.toJson(
                context, object: TypeToken<HashMap<String, Any>>() {}.type
            )))
        }
    }

    enum class Parameters(val value: String) {
        CONTEXT("context"),
    }
}
