/*
 * Turns a raw server response into a typed result: bytes are decoded as UTF-8, parsed by the
 * injected JsonParser and logged, then the authentication object reads login status and secrets
 * before the API status is checked. Shared Server state records the last login error and counts
 * successful and unsuccessful connections on every call.
 */
package com.calvera.lib.network.requests.json

import android.content.Context

import com.calvera.lib.network.authentication.Authentication
import com.calvera.lib.network.exceptions.ServerApiException
import com.calvera.lib.network.exceptions.ServerAuthException
import com.calvera.lib.network.exceptions.ServerException
import com.calvera.lib.network.exceptions.ServerParsingException
import com.calvera.lib.network.gson.JsonParser
import com.calvera.lib.network.gson.ServerRequestParser
import com.calvera.lib.network.requests.IResponseBodyData
import com.calvera.lib.network.requests.RequestDelegate
import com.calvera.lib.network.server.Server

import okio.ByteString

import org.json.JSONException
import org.json.JSONObject
import org.slf4j.LoggerFactory

/**
 * Convenience for Json requests
 */
abstract class JsonRequest<Result>(private var parser: JsonParser<out Result>) : RequestDelegate<Result>, ServerRequestParser<Result> {

    companion object {
        private val LOG = LoggerFactory.getLogger("JsonRequest")
        private const val HalfMB = 500000
    }

    @Throws(ServerException::class)
    override fun requestResult(context: Context, data: IResponseBodyData?, authentication: Authentication): Result {
        val result = data?.bytes
        // A missing body and a zero-length body are both treated as errors before any parsing.
        if (result == null || result.isEmpty()) {
            throw ServerException("Server returned an empty response")
        }
        val str = try {
            ByteString.of(*result).utf8()
        } catch (exception: Exception) {
            throw ServerException("Unable to decode response string", exception)
        }
        val jsonOutput = parser.parseJsonOutput(str)

        LOG.debug("Received string response from server:")
        // Output is logged in slices of at most 500000 characters; a 1,200,000-character string
        // gives three debug lines of 500000, 500000 and 200000.
        jsonOutput.toSafeString().chunked(HalfMB).forEach { LOG.debug(it) }

        val wasLoggedIn = try {
            // Authentication is updated before the status check, so secrets are processed even
            // when the API call then fails.
            authentication.authenticated(jsonOutput.getLoginStatusCode(), jsonOutput.getSecrets())
        } catch (exception: JSONException) {
            throw ServerParsingException("Unable to parse authentication info from response", exception)
        }

        if (!wasLoggedIn) {
            Server.lastLoginError = jsonOutput.getLoginErrorCode()
            Server.session.registerUnsuccessfulConnection()
            throw ServerAuthException(jsonOutput.getErrorMessage() ?: "The server authentication failed", jsonOutput.getLoginErrorCode())
        } else {
            // The login error is cleared once login succeeds, even if the status check below then
            // throws.
            Server.lastLoginError = null
            // Only the exact status "OK" counts as success, and only then is a successful
            // connection registered.
            if (jsonOutput.getStatusCode() != "OK") {
                throw ServerApiException(jsonOutput.getErrorMessage() ?: "Failed to execute the server request.")
            } else {
                Server.session.registerSuccessfulConnection()
                // A null parsed result after an OK status is still reported as an API failure.
                return jsonOutput.getResult() ?: throw ServerApiException("Failed to get the result of the json output.")
            }
        }
    }

    @Throws(JSONException::class)
    @Deprecated(message = "Provide a parser to this instance instead of overriding this method.")
    override fun parseResult(result: JSONObject): Result {
        throw IllegalStateException("Request should be provided with a JSON parser.")
    }
}
