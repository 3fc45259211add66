/*
 * Holds the request body that Gson serialises under fct_name, authentication and params; loggable
 * swaps in a masked authentication blob.
 */
package com.calvera.lib.thunder.request.data

import com.calvera.lib.thunder.protocols.request.JSONServiceRequestFunctionNameable
import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName

@Suppress("ConstructorParameterNaming")
data class JSONServiceRequestEnvelope(
    @SerializedName("fct_name")
    override var functionName: String,

    @SerializedName("authentication")
    var authentication: JSONServiceRequestAuthenticationBlob,

    @SerializedName("params")
    var params: JsonObject
) : JSONServiceRequestFunctionNameable {

    fun loggable(): JSONServiceRequestEnvelope {
        // The data-class copy is shallow: params stays the same JsonObject, and only
        // authentication is replaced.
        val copy = this.copy()
        copy.authentication = copy.authentication.loggable()
        return copy
    }
}
