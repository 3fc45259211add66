/*
 * Builds a GET request that reads data from an OData service, with the URL formed from the data
 * reference, the list of requested fields and a delta token. The same fields list goes to
 * ODataResponseHandler, so the fields the URL requests and the fields the handler expects in the
 * answer come from one argument. A JSON login runs first through AuthenticationPreRequestHandler
 * when the shared AuthenticationStateHandlerImpl reports it as required: there are no cookies, no
 * successful login time, or more than five minutes have passed since one. Headers come from
 * ODataHeadersProvider, the body is empty, and CookiesHandler.getInstance() is given to both the
 * providers and the wrapper.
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
import com.calvera.lib.thunder.request.providers.header.ODataHeadersProvider
import com.calvera.lib.thunder.request.providers.header.useragents.UserAgentProviderImpl
import com.calvera.lib.thunder.request.providers.url.ODataUpdateURLProvider
import com.calvera.lib.thunder.request.retrier.RequestRetrier
import com.calvera.lib.thunder.request.retrier.RequestRetrierImpl
import com.calvera.lib.thunder.request.wrapper.RequestWrapper
import com.calvera.lib.thunder.request.wrapper.RequestWrapperImpl
import com.calvera.lib.thunder.response.ResponseHandler
import com.calvera.lib.thunder.response.odata.ODataResponseHandler
import com.calvera.lib.thunder.utilities.http.CookiesHandler
import com.calvera.lib.thunder.utilities.http.HttpMethod

/**
 * Used to get response from an OData service
 */
class ODataUpdateRequest : RequestImpl {

    /**
     * Accepts each collaborator directly instead of building the defaults. The arguments reach
     * super with responseHandler ahead of preRequestHandler, so a change to the order in either
     * list must be mirrored in the other. preRequestHandler and retrier may be null here, whereas
     * the dataRef constructor always passes an authentication pre-request handler and a
     * RequestRetrierImpl.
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
     * Used to perform a basic OData service call
     * @param dataRef Reference to the OData service
     * @param fields fields that have to be present in the server's answer
     * @param deltaToken delta token passed to the URL provider
     * @param itemsProvider gives the servers' credentials
     * @param itemsUpdater updates the server items from the authentication response
     */
    constructor(dataRef: String,
                fields: List<String>,
                deltaToken: String,
                itemsProvider: ServerRequestItemsProvider,
                itemsUpdater: ServerResponseItemsUpdater,
                context: Context) :
            this(
                HttpMethod.GET,
                RequestProviders(
                    ODataUpdateURLProvider(itemsProvider,dataRef,fields,deltaToken),
                    ODataHeadersProvider(itemsProvider, UserAgentProviderImpl(context)),
                    EmptyBodyProvider(),
                    CookiesHandler.getInstance()
                ),
                AuthenticationPreRequestHandler(
                    itemsProvider,
                    itemsUpdater,
                    context
                ),
                ODataResponseHandler(
                    AuthenticationStateHandlerImpl.getInstance(),
                    fields
                ),
                RequestWrapperImpl(
                    CookiesHandler.getInstance()
                ),
                RequestRetrierImpl(),
                context
            )
}
