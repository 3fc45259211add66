/*
 * Sends a JSON body that holds only the service name, under the fct_name key. Both body and
 * loggableBody build a fresh envelope on every read and serialise it the same way, so the logged
 * text equals the sent JSON.
 */
package com.calvera.lib.thunder.request.providers.body

import com.calvera.lib.thunder.protocols.request.JSONServiceRequestFunctionNameable
import com.calvera.lib.thunder.request.Body
import com.calvera.lib.thunder.utilities.http.createWithThunderConf
import com.google.gson.annotations.SerializedName

/** Similar to [JSONServiceBodyProvider], sends JSON data holding only the service name,
 * for services which do not take any parameters
 */
class JSONServiceLogOffBodyProvider(private val serviceName: String): BodyProvider {

    /**
     * SerializedName makes Gson write the functionName property as fct_name.
     */
    class JSONServiceLogOffRequestEnvelope(
            @SerializedName("fct_name")
            override var functionName: String) : JSONServiceRequestFunctionNameable

    private fun requestEnvelope() = JSONServiceLogOffRequestEnvelope(serviceName)

    override val body: Body?
        get() = try {
            val envelope = requestEnvelope() ?: throw Body.BodyErrorMissing()
            val json = createWithThunderConf().toJson(envelope)
            Body(json)
        } catch (e: Exception) {
            // Unlike JSONServiceBodyProvider, failures are swallowed here and give a null body.
            null
        }

    override val loggableBody: String?
        get() = requestEnvelope()?.let {
            createWithThunderConf().toJson(it)
        }
}
