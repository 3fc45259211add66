/*
 * Contract for producing a JSON request body, optionally merging a caller context.
 */
package com.calvera.lib.thunder.request.providers.body.JSONServiceParamsProviders

import com.google.gson.JsonObject

interface JSONServiceParamsProvider {
    fun params(context: Map<String, Any>?): JsonObject
}
