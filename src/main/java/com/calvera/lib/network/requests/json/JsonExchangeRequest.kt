/*
 * Supplies the request builder with a JSON body from the serializer, a page query from the page
 * provider and an optional step header from the serializer's function name. Response handling is
 * inherited from JsonRequest through the parser. The legacy override points, buildRequest and
 * functionName, throw, so behaviour comes from the serializer instead.
 */
package com.calvera.lib.network.requests.json

import androidx.annotation.VisibleForTesting

import com.calvera.lib.network.authentication.Authentication
import com.calvera.lib.network.gson.JsonParser
import com.calvera.lib.network.gson.JsonSerializer
import com.calvera.lib.network.requests.ServerRequestBuilder
import com.calvera.lib.network.server.Server
import com.calvera.lib.network.server.page.IPageProvider

import okhttp3.MediaType
import okhttp3.RequestBody

import okio.ByteString

import org.json.JSONObject
import org.slf4j.Logger
import org.slf4j.LoggerFactory

/**
 * Convenience for Json exchange requests
 */
open class JsonExchangeRequest<Result> constructor(
    parser: JsonParser<out Result>,
    private val serializer: JsonSerializer,
    private val connected: Boolean? = null,
    private val pageProvider: IPageProvider,
) : JsonRequest<Result>(parser), ServerRequestBuilder {

    constructor(
        parser: JsonParser<out Result>,
        serializer: JsonSerializer,
        pageProvider: IPageProvider
    ) : this (parser, serializer,null, pageProvider)

    companion object {
        @JvmStatic
        @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
        val LOG: Logger = LoggerFactory.getLogger("JsonExchangeRequest")

        private const val HEADER_STEP = "Calvera-Server-Step"
    }

    open val functionName: String?
        get() = throw IllegalStateException("Request should be provided with JSON a serializer.")

    private fun isConnected(): Boolean {
        // An explicit connected flag wins; with null, the current session validity is read on each
        // call.
        return connected ?: Server.session.isSessionValid()
    }

    override fun pagePathQuery(): String {
        // For example, a page key of "p" and a page path of "home" give "p=home".
        return pageProvider.pageKey.key + "=" + pageProvider.pagePath
    }

    override fun getExtraHeaders(): Iterator<String> {
        // Yields two elements, the step header name then the function name, or nothing when the
        // serializer has no function name; the open functionName property is not consulted.
        return serializer.functionName?.let { functionName ->
            listOf(HEADER_STEP, functionName).iterator()
        } ?: listOf<String>().iterator()
    }

    override fun requestBody(authentication: Authentication): RequestBody {
        // The serialized text is sent as UTF-8 bytes with an application/json media type.
        val str = serializer.serializeJsonInput(authentication, isConnected())
        return RequestBody.create(
            MediaType.parse("application/json"),
            ByteString.encodeUtf8(str)
        )
    }

    @Deprecated(message = "Provide a serializer to this instance instead of overriding this method.")
    override fun buildRequest(authentication: Authentication): JSONObject {
        throw IllegalStateException("Request should be provided with a JSON serializer.")
    }
}
