/*
 * Builds a GET request that fetches an OData service's metadata. It puts a URL provider, a headers
 * provider with a user agent from the context, an empty body and CookiesHandler.getInstance() into
 * the RequestImpl pipeline. The convenience constructor attaches an
 * AuthenticationPreRequestHandler whose login is a JSON service login request. Its required flag
 * is initialised when this request is built, not when it is sent, so a request held past the
 * five-minute renewal period still carries the earlier decision. The login handler and
 * ODataMetadataResponseHandler share the singleton AuthenticationStateHandlerImpl, and the
 * providers and RequestWrapperImpl each get CookiesHandler.getInstance().
 */
package com.calvera.lib.thunder.request.odata

import android.content.Context

import com.calvera.lib.thunder.protocols.ServerRequestItemsProvider
import com.calvera.lib.thunder.protocols.ServerResponseItemsUpdater
import com.calvera.lib.thunder.request.PreRequestHandler
import com.calvera.lib.thunder.request.RequestImpl
import com.calvera.lib.thunder.request.preRequestHandler.AuthenticationPreRequestHandler
import com.calvera.lib.thunder.request.preRequestHandler.AuthenticationStateHandlerImpl
import com.calvera.lib.thunder.request.providers.RequestProviders
import com.calvera.lib.thunder.request.providers.body.EmptyBodyProvider
import com.calvera.lib.thunder.request.providers.header.ODataMetadataHeadersProvider
import com.calvera.lib.thunder.request.providers.header.useragents.UserAgentProviderImpl
import com.calvera.lib.thunder.request.providers.url.ODataMetadataURLProvider
import com.calvera.lib.thunder.request.retrier.RequestRetrier
import com.calvera.lib.thunder.request.retrier.RequestRetrierImpl
import com.calvera.lib.thunder.request.wrapper.RequestWrapper
import com.calvera.lib.thunder.request.wrapper.RequestWrapperImpl
import com.calvera.lib.thunder.response.ResponseHandler
import com.calvera.lib.thunder.response.odata.ODataMetadataResponseHandler
import com.calvera.lib.thunder.utilities.http.CookiesHandler
import com.calvera.lib.thunder.utilities.http.HttpMethod

/**
 * Used to get response from an OData metadata service
 */
class ODataMetadataRequest : RequestImpl {

    /**
     * Takes every collaborator directly instead of building the defaults. The super call passes
     * responseHandler ahead of preRequestHandler, the reverse of this parameter list, so any
     * reordering here or in RequestImpl must keep those two matched. preRequestHandler and retrier
     * are nullable in this constructor, while the metadataRef constructor always supplies both.
     */
    constructor(
        httpMethod: HttpMethod,
        providers: RequestProviders,
        preRequestHandler: PreRequestHandler?,
        responseHandler: ResponseHandler,
        requestWrapper: RequestWrapper,
        retrier: RequestRetrier?,
        context: Context) :
            super(httpMethod, providers, responseHandler, preRequestHandler, requestWrapper, retrier, context) {}


    /**
     * Used to get metadata
     * @param metadataRef reference to the metadata
     * @param itemsProvider gives the servers' credentials
     * @param itemsUpdater updates the server items from the authentication response
     */
    constructor(metadataRef : String,
                itemsProvider: ServerRequestItemsProvider,
                itemsUpdater: ServerResponseItemsUpdater,
                context: Context) :
            this(
                HttpMethod.GET,
                RequestProviders(
                    ODataMetadataURLProvider(itemsProvider,metadataRef),
                    ODataMetadataHeadersProvider(itemsProvider, UserAgentProviderImpl(context)),
                    EmptyBodyProvider(),
                    CookiesHandler.getInstance()
                ),
                AuthenticationPreRequestHandler(
                    itemsProvider,
                    itemsUpdater,
                    context
                ),
                ODataMetadataResponseHandler(
                    AuthenticationStateHandlerImpl.getInstance()
                ),
                RequestWrapperImpl(
                    CookiesHandler.getInstance()
                ),
                RequestRetrierImpl(),
                context
            )
}
