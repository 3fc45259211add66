/*
 * A JSON request body built from an authentication, possibly failing with JSONException.
 */
package com.calvera.lib.network.requests

import com.calvera.lib.network.authentication.Authentication
import org.json.JSONException
import org.json.JSONObject

interface ServerRequestBuilder {
    @Throws(JSONException::class)
    fun buildRequest(authentication: Authentication): JSONObject
}
