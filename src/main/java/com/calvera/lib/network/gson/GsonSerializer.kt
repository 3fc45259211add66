package com.calvera.lib.network.gson

import com.calvera.lib.network.authentication.Authentication
import com.calvera.lib.network.authentication.RequestAuthenticationData
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName
import org.json.JSONException
import org.slf4j.Logger
import org.slf4j.LoggerFactory

/**
 * Json serializer that parses a request object into a JSON object using GSON.
 *
 * @param ParameterT a generic type for the request parameters object used in the JSON object.
 * @param parameters the parameters object used in the JSON object.
 * @param functionName the function name used for the request.
 * @property LOG a logging utility.
 */
class GsonSerializer<ParameterT>(
    private val parameters: ParameterT,
    override val functionName: String?
) : JsonSerializer {

    /**
     * Request object used to serialize the data into JSON using GSON.
     *
     * @property authentication the authentication data contained by the JSON object.
     * @property function the function name.
     * @property parameters the parameters object.
     */
    class RequestBody {
        /**
         * These names are the wire keys. "params" must equal JsonRequestKeys.JSON_KEY_PARAMS,
         * because the serializer looks the field up again by that key.
         */
        @SerializedName("authentication")
        internal var authentication: RequestAuthenticationData? = null

        @SerializedName("fct_name")
        internal var function: String? = null

        @SerializedName("params")
        internal var parameters: Any? = null
    }

    /**
     * Returns the GSON object used to serialize the request object.
     *
     * @return the GSON object used to serialize the request object.
     */
    private val gson: Gson
        get() = GsonBuilder()
            .serializeSpecialFloatingPointValues()
            .serializeNulls()
            .create()

    /**
     * Returns a loggable representation of the request object.
     *
     * @param authentication the authentication data to use. `null` if none.
     * @param function the function name.
     * @param params the parameters used in the JSON object.
     * @return a loggable representation of the request object.
     */
    private fun bodyToLoggableString(
        authentication: RequestAuthenticationData?,
        function: String?,
        params: JsonObject?
    ): String {
        // Authentication is logged through toLoggableString, not written out as its raw fields.
        return StringBuilder()
            .append("{authentication: ")
            .append(authentication?.toLoggableString())
            .append(", function: ")
            .append(function)
            .append(", parameters: ")
            .append(params)
            .append("}")
            .toString()
    }

    /**
     * Serializes the data into a JSON object.
     *
     * @param authentication the authentication data used to authenticate the request.
     * @param connected `true` if the user is online, `false` if offline.
     * @return the serialized data.
     */
    @Throws(JSONException::class)
    override fun serializeJsonInput(authentication: Authentication?, connected: Boolean): String {
        val requestBody = RequestBody().apply {
            this.authentication = authentication?.authentication()
            function = functionName
            parameters = this@GsonSerializer.parameters
        }
        // Built as a tree first so the context can be injected into params before the final string
        // is made.
        val bodyJsonTree = gson.toJsonTree(requestBody)
        val parametersField = bodyJsonTree.asJsonObject[JsonRequestKeys.JSON_KEY_PARAMS]
        // Context is only injected when params serialize to a JSON object; arrays, primitives and
        // null params are sent without it.
        var parametersJsonObject = if (parametersField is JsonObject) {
            parametersField.asJsonObject
        } else {
            null
        }
        // A non-null context already in params is kept; the authentication context fills it only
        // when it is missing or JSON null.
        authentication?.context()?.let { context: JsonElement ->
            if (parametersJsonObject != null) {
                if (!parametersJsonObject.has(JsonRequestKeys.JSON_KEY_CONTEXT)) {
                    parametersJsonObject.add(JsonRequestKeys.JSON_KEY_CONTEXT, context)
                } else if (parametersJsonObject[JsonRequestKeys.JSON_KEY_CONTEXT] is JsonNull) {
                    parametersJsonObject.remove(JsonRequestKeys.JSON_KEY_CONTEXT)
                    parametersJsonObject.add(JsonRequestKeys.JSON_KEY_CONTEXT, context)
                }
            }
        }
        // parametersJsonObject is the same object held in the tree, so the log shows any injected
        // context; it logs null when params is not an object.
        LOG.debug(
            bodyToLoggableString(
                authentication = requestBody.authentication,
                function = requestBody.function,
                params = parametersJsonObject
            )
        )
        // The tree is written instead of requestBody so the injected context reaches the output.
        return gson.toJson(bodyJsonTree)
    }

    companion object {
        private val LOG: Logger = LoggerFactory.getLogger("GsonSerializer")
    }
}
