/*
 * Turns a plain map into a JSON request body through a Gson round trip, attaching the caller's
 * context under "context" when the map lacks that key.
 */
package com.calvera.lib.thunder.request.providers.body.JSONServiceParamsProviders

import com.calvera.lib.thunder.utilities.http.createWithThunderConf
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.reflect.TypeToken

class JSONObjectParamsProvider(
    private val params: Map<String, Any>,
    private val gson: Gson = createWithThunderConf()
): JSONServiceParamsProvider {
    override fun params(context: Map<String, Any>?): JsonObject = with (JsonParser()) {
        parse(gson.toJson(params, object: TypeToken<HashMap<String, Any>>() {}.type)) as JsonObject
    }.apply {
        // Add context
        if (context != null && !has(Parameters.CONTEXT.value)) {
            add(Parameters.CONTEXT.value, JsonParser().parse(gson.toJson(
                context, object: TypeToken<HashMap<String, Any>>() {}.type
            )))
        }
    }

    enum class Parameters(val value: String) {
        CONTEXT("context"),
    }
}
