/*
 * Builds a POST request that uploads a file. It wires URL, header, body and cookie providers, an
 * authentication pre-request step, an upload response handler, an OkHttp-based wrapper and a
 * retrier into RequestImpl. The file-path constructor creates all of these from a path, the items
 * provider and updater, and a context. The first constructor only forwards its arguments, passing
 * preRequestHandler after responseHandler to match the superclass order.
 */
package com.calvera.lib.thunder.request.upload

import android.content.Context
import com.calvera.lib.thunder.protocols.ServerRequestItemsProvider
import com.calvera.lib.thunder.protocols.ServerResponseItemsUpdater
import com.calvera.lib.thunder.request.PreRequestHandler
import com.calvera.lib.thunder.request.RequestImpl
import com.calvera.lib.thunder.request.preRequestHandler.AuthenticationPreRequestHandler
import com.calvera.lib.thunder.request.preRequestHandler.AuthenticationStateHandlerImpl
import com.calvera.lib.thunder.request.providers.RequestProviders
import com.calvera.lib.thunder.request.providers.body.UploadBodyProvider
import com.calvera.lib.thunder.request.providers.header.UploadHeadersProvider
import com.calvera.lib.thunder.request.providers.header.useragents.UserAgentProviderImpl
import com.calvera.lib.thunder.request.providers.url.UploadURLProvider
import com.calvera.lib.thunder.request.retrier.RequestRetrier
import com.calvera.lib.thunder.request.retrier.RequestRetrierImpl
import com.calvera.lib.thunder.request.wrapper.RequestWrapper
import com.calvera.lib.thunder.request.wrapper.RequestWrapperImpl
import com.calvera.lib.thunder.response.ResponseHandler
import com.calvera.lib.thunder.response.jsonservice.upload.UploadResponseHandler
import com.calvera.lib.thunder.utilities.http.CookiesHandler
import com.calvera.lib.thunder.utilities.http.HttpMethod

/**
 * Each request built from a file path gets its own RequestRetrierImpl with the default limit. The
 * cookie provider and the wrapper share the CookiesHandler singleton.
 */
class UploadRequest : RequestImpl {

    /**
     * Passes every collaborator straight to RequestImpl, so callers can replace any of them. The
     * retrier and pre-request handler may be null here.
     */
    constructor(httpMethod: HttpMethod,
        providers: RequestProviders,
        preRequestHandler: PreRequestHandler?,
        responseHandler: ResponseHandler,
        requestWrapper: RequestWrapper,
        retrier: RequestRetrier?,
        context: Context) : super(httpMethod, providers, responseHandler, preRequestHandler, requestWrapper, retrier, context)

    // General constructor
    //
    // - Parameters:
    //   - File path that will be uploaded
    //   - Request item provider
    //   - Need the updater to update server items while the request will update the credentials informations.
    constructor(filePath: String, itemsProvider: ServerRequestItemsProvider, itemsUpdater: ServerResponseItemsUpdater, context: Context) : this(
        HttpMethod.POST,
        RequestProviders(
            UploadURLProvider(itemsProvider),
            UploadHeadersProvider(itemsProvider, UserAgentProviderImpl(context)),
            UploadBodyProvider(filePath),
            CookiesHandler.getInstance()),
        AuthenticationPreRequestHandler(itemsProvider, itemsUpdater, context),
        UploadResponseHandler(AuthenticationStateHandlerImpl.getInstance()),
        RequestWrapperImpl(CookiesHandler.getInstance()),
        RequestRetrierImpl(),
        context)
}
