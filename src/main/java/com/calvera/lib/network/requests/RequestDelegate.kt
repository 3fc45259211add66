/*
 * RequestFactory uses pagePathQuery for the URL query, getExtraHeaders as alternating names and
 * values, and requestBody for the POST body. ResultFactory passes the response body to
 * requestResult to build the typed result.
 */
package com.calvera.lib.network.requests

import android.content.Context
import com.calvera.lib.network.authentication.Authentication
import com.calvera.lib.network.exceptions.ServerException
import okhttp3.RequestBody
import org.json.JSONException

/**
 * Request delegate for building a request and parsing a response
 *
 */
interface RequestDelegate<out Result> {
    fun pagePathQuery(): String

    fun getExtraHeaders(): Iterator<String>

    @Throws(JSONException::class)
    fun requestBody(authentication: Authentication): RequestBody

    @Throws(ServerException::class)
    fun requestResult(context: Context, data: IResponseBodyData?, authentication: Authentication): Result
}
