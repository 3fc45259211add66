/*
 * Builds a GET request that downloads OData data described by an ODataDownloadData. The secondary
 * constructor creates every collaborator and hands them to the primary one, which passes them on
 * to RequestImpl. The URL comes from the download data and the items provider. The headers come
 * from the items provider and a user agent built from the context. The body is empty, and cookies
 * come from the shared CookiesHandler instance, which the wrapper also uses. An
 * AuthenticationPreRequestHandler is given as the pre-request handler. Each request gets a new
 * RequestRetrierImpl. Responses go to an ODataResponseHandler built with the
 * AuthenticationStateHandlerImpl singleton and the requested field list.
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
import com.calvera.lib.thunder.request.providers.url.ODataDownloadURLProvider
import com.calvera.lib.thunder.request.retrier.RequestRetrier
import com.calvera.lib.thunder.request.retrier.RequestRetrierImpl
import com.calvera.lib.thunder.request.wrapper.RequestWrapper
import com.calvera.lib.thunder.request.wrapper.RequestWrapperImpl
import com.calvera.lib.thunder.response.ResponseHandler
import com.calvera.lib.thunder.response.odata.ODataResponseHandler
import com.calvera.lib.thunder.utilities.http.CookiesHandler
import com.calvera.lib.thunder.utilities.http.HttpMethod

/**
 * The primary constructor takes the pre-request handler before the response handler, while
 * RequestImpl takes them in the opposite order, so callers must keep this order; the retrier and
 * pre-request handler may be null.
 */
public class ODataDownloadRequest(httpMethod: HttpMethod, providers: RequestProviders,
                                  preRequestHandler: PreRequestHandler?, responseHandler: ResponseHandler,
                                  requestWrapper: RequestWrapper, retrier: RequestRetrier?,
                                  context: Context) : RequestImpl(httpMethod, providers, responseHandler, preRequestHandler, requestWrapper,
            retrier, context) {

    // MARK: - Constructor

    /**
     * Constructor used to create a `Request` used to download the data
     *
     * @param downloadData: The `ODataDownloadData` to which is attached the information to download te database
     */
    public constructor(downloadData: ODataDownloadData, itemsProvider: ServerRequestItemsProvider,
                       itemsUpdater: ServerResponseItemsUpdater, context: Context)
            : this(HttpMethod.GET, RequestProviders(ODataDownloadURLProvider(itemsProvider, downloadData),
                ODataHeadersProvider(itemsProvider, UserAgentProviderImpl(context)),
                EmptyBodyProvider(), CookiesHandler.getInstance()),
            AuthenticationPreRequestHandler(itemsProvider, itemsUpdater, context),
            ODataResponseHandler(AuthenticationStateHandlerImpl.getInstance(), downloadData.fields),
            RequestWrapperImpl(CookiesHandler.getInstance()), RequestRetrierImpl(), context
        )
}
