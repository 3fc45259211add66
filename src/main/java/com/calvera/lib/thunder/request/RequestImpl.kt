/*
 * Sends an HTTP request built from providers, either with callbacks or synchronously, after an
 * optional pre-request step. Each send checks connectivity, builds a RequestDescription from the
 * URL, header and body providers, then hands it to the request wrapper. The response handler turns
 * the raw response into a result or an error and signals when a retry is needed; that case goes to
 * the optional retrier together with this request. The timeout lives on the wrapper rather than
 * here.
 */
package com.calvera.lib.thunder.request

import android.content.Context
import android.content.pm.PackageManager

import com.calvera.lib.leatherman.network.ConnectivityHelper
import com.calvera.lib.leatherman.network.ConnectivityHelperImpl
import com.calvera.lib.thunder.request.description.RequestDescription
import com.calvera.lib.thunder.request.error.RequestServerError
import com.calvera.lib.thunder.request.handler.RequestHandler
import com.calvera.lib.thunder.request.handler.RequestHandlerImpl
import com.calvera.lib.thunder.request.providers.RequestProviders
import com.calvera.lib.thunder.request.retrier.RequestRetrier
import com.calvera.lib.thunder.request.wrapper.RequestWrapper
import com.calvera.lib.thunder.response.Response
import com.calvera.lib.thunder.response.ResponseHandler
import com.calvera.lib.thunder.response.error.ThunderError
import com.calvera.lib.thunder.response.error.ThunderErrorInternal
import com.calvera.lib.thunder.utilities.http.HttpMethod

import java.io.IOException
import java.io.UnsupportedEncodingException
import java.net.MalformedURLException
import java.util.UUID

import org.slf4j.LoggerFactory

/** Default [Request] implementation */
open class RequestImpl (
    private val httpMethod: HttpMethod,
    private val providers: RequestProviders,
    private val responseHandler: ResponseHandler,
    private val preRequestHandler: PreRequestHandler? = null,
    private var requestWrapper: RequestWrapper,
    private val retrier: RequestRetrier? = null,
    private val context: Context,
    private val connectivityHelper: ConnectivityHelper = ConnectivityHelperImpl()
): Request {

    private companion object {
        private val LOG = LoggerFactory.getLogger("RequestImpl")
    }

    /**
     * Each read creates a fresh random UUID, so separate log lines and the id passed to the
     * response handler carry different values.
     */
    private val uniqueId: String
        get() =  UUID.randomUUID().toString()

    @Throws(
        PackageManager.NameNotFoundException::class,
        Body.BodyErrorMissing::class,
        RequestServerError.Companion.CannotRetrieveHeaders::class,
        RequestServerError.Companion.CannotRetrieveURL::class,
        UnsupportedEncodingException::class,
        MalformedURLException::class
    )
    /**
     * URL and headers are both fetched before either null check; a null URL is reported first even
     * if headers are also null.
     */
    private fun requestDescription(): RequestDescription {
        val url = this.providers.urlProvider.url
        val headers = this.providers.headersProvider.getHeaders()
        if (url == null) {
            LOG.error("($uniqueId) requestDescription, cannot retrieve URL")
            throw RequestServerError.Companion.CannotRetrieveURL()
        }
        if (headers == null) {
            LOG.error("[($uniqueId] requestDescription, cannot retrieve headers")
            throw RequestServerError.Companion.CannotRetrieveHeaders()
        }

        // Body, loggable headers, loggable body and cookie handler are passed through as the
        // providers return them.
        return RequestDescription(url,
            headers,
            this.providers.bodyProvider.body,
            this.providers.headersProvider.getLoggableHeaders(),
            this.providers.bodyProvider.loggableBody,
            this.providers.cookiesHandler)
    }

    /**
     * Reads and writes go straight to the wrapper, so a change affects every request sent through
     * it.
     */
    var timeout: Long?
        get() = this.requestWrapper.timeout
        set(newValue) {this.requestWrapper.timeout = newValue}

    /**
     * When a required pre-request step exists, sendRequest is handed to it as the success
     * callback, so the network call runs only after the step succeeds; otherwise the request goes
     * out at once.
     */
    override fun <T> send(responseClass: Class<T>,
                          successCallback: (T) -> Unit,
                          errorCallback: (Exception) -> Unit): RequestHandler {
        val prh = this.preRequestHandler
        return if (prh != null && prh.required) {
            prh.handle(
                { this.sendRequest(responseClass, successCallback, errorCallback) }, errorCallback)
        } else {
            this.sendRequest(responseClass, successCallback, errorCallback)
        }
    }

    @Throws(Exception::class)
    override fun <T> send(responseClass: Class<T>): T? {
        val prh = this.preRequestHandler
        // The pre-request step runs first, and any exception it throws stops the send and reaches
        // the caller.
        if (prh != null && prh.required) {
            prh.handle()
        }
        return this.sendRequest(responseClass)
    }

    private fun <T> sendRequest(responseClass: Class<T>,
                                successCallback: (T) -> Unit,
                                errorCallback: (Exception) -> Unit): RequestHandler {
        // Offline, the error callback fires right away and an empty handler is returned without
        // any network call.
        if (!connectivityHelper.isConnected(this.context)) {
            errorCallback(ThunderError.Offline())
            return RequestHandlerImpl()
        }

        val description: RequestDescription
        // Any failure to build the description, such as a missing URL or headers, goes to the
        // error callback instead of being thrown.
        try {
            description = this.requestDescription()
        } catch (e: Exception) {
            LOG.error("[$uniqueId] sendRequest, cannot retrieve request elements)")
            errorCallback(e)
            return RequestHandlerImpl()
        }

        // Declared before the send so the response closure can read it; if the closure runs before
        // the assignment, handler is still null and no retry happens.
        var handler: RequestHandler? = null
        handler = this.requestWrapper.send(
            description.url, this.httpMethod, description.body, description.headers) {response, data ->
            val mustRetry = this.responseHandler.handle(
                response, data, this.uniqueId, responseClass, { @Suppress("UNCHECKED_CAST") successCallback(it as T) }, errorCallback)
            val element = handler
            if (element != null && mustRetry) {
                // With no retrier, a retry signal is dropped.
                this.retrier?.retrySend(this, element, responseClass, successCallback, errorCallback)
            }
        }

        LOG.debug("[$uniqueId] sending Request to $description")
        return handler
    }

    @Throws(Exception::class)
    private fun <T> sendRequest(responseClass: Class<T>): T? {
        // The synchronous path throws instead of calling back.
        if (!connectivityHelper.isConnected(this.context)) {
            throw ThunderError.Offline()
        }
        val description: RequestDescription
        try {
            description = this.requestDescription()
        } catch (e: Exception) {
            LOG.error("[$uniqueId] sendRequest, cannot retrieve request elements)")
            throw e
        }

        LOG.debug("[$uniqueId] sending Request to $description")

        var data: ByteArray? = null
        var response: Response? = null
        var result: T? = null
        // An IOException is swallowed, leaving response and data null for handleSync to turn into
        // a result or an error.
        try {
            val pair = this.requestWrapper.send(
                description.url, this.httpMethod, description.body, description.headers)
            response = pair?.first
            data = pair?.second
        } catch (e: IOException) {
            // Response and data stay null and are handled below
        }

        try {
            result = this.responseHandler.handleSync(response, data, this.uniqueId, responseClass)
        } catch (mr: ThunderErrorInternal.MustRetry) {
            result = this.retrier?.retrySend(this, responseClass)
        }

        return result
    }
}
