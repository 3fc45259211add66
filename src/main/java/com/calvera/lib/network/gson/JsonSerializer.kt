package com.calvera.lib.network.gson

import com.calvera.lib.network.authentication.Authentication
import org.json.JSONException

/**
 * Presents a Json Serializer that parses a request object into a JSON object.
 */
interface JsonSerializer {
    /**
     * Serializes the data into a JSON object.
     *
     * @param authentication the authentication data used to authenticate the request.
     * @param connected `true` if the user is online, `false` if offline.
     * @return the serialized data.
     */
    @Throws(JSONException::class)
    fun serializeJsonInput(authentication: Authentication?, connected: Boolean): String

    /**
     * The name of the function.
     *
     * @return the name of the function.
     */
    val functionName: String?
}
