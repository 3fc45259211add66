/*
 * Builds a GET download request by giving RequestImpl all of its collaborators: URL, header,
 * empty-body and cookie providers, a download response handler, an authentication pre-request
 * handler, a cookie-aware wrapper and a retrier. The primary constructor passes any such set
 * straight to RequestImpl. The secondary one builds the set from a path, the item provider and
 * updater, and a context.
 */
package com.calvera.lib.thunder.request.download

import android.content.Context
import com.calvera.lib.thunder.protocols.ServerRequestItemsProvider
import com.calvera.lib.thunder.protocols.ServerResponseItemsUpdater
import com.calvera.lib.thunder.request.PreRequestHandler
import com.calvera.lib.thunder.request.RequestImpl
import com.calvera.lib.thunder.request.preRequestHandler.AuthenticationPreRequestHandler
import com.calvera.lib.thunder.request.preRequestHandler.AuthenticationStateHandlerImpl
import com.calvera.lib.thunder.request.providers.RequestProviders
import com.calvera.lib.thunder.request.providers.body.EmptyBodyProvider
import com.calvera.lib.thunder.request.providers.header.DownloadHeadersProvider
import com.calvera.lib.thunder.request.providers.header.useragents.UserAgentProviderImpl
import com.calvera.lib.thunder.request.providers.url.DownloadURLProvider
import com.calvera.lib.thunder.request.retrier.RequestRetrier
import com.calvera.lib.thunder.request.retrier.RequestRetrierImpl
import com.calvera.lib.thunder.request.wrapper.RequestWrapper
import com.calvera.lib.thunder.request.wrapper.RequestWrapperImpl
import com.calvera.lib.thunder.response.ResponseHandler
import com.calvera.lib.thunder.response.jsonservice.download.DownloadResponseHandler
import com.calvera.lib.thunder.utilities.http.CookiesHandler
import com.calvera.lib.thunder.utilities.http.HttpMethod

/**
 * Forwards every argument unchanged to RequestImpl; preRequestHandler and retrier may be null.
 */
class DownloadRequest(
  httpMethod: HttpMethod,
  providers: RequestProviders,
  responseHandler: ResponseHandler,
  preRequestHandler: PreRequestHandler?,
  requestWrapper: RequestWrapper,
  retrier: RequestRetrier?,
  context: Context
) : RequestImpl(
  httpMethod,
  providers,
  responseHandler,
  preRequestHandler,
  requestWrapper,
  retrier,
  context
) {

  /**
   * The path and itemsProvider feed DownloadURLProvider, and itemsProvider plus a context-based
   * user agent feed the headers. itemsUpdater goes only to the authentication pre-request handler,
   * and CookiesHandler.getInstance() is passed to both the providers and the wrapper.
   */
  constructor(
    path: String,
    itemsProvider: ServerRequestItemsProvider,
    itemsUpdater: ServerResponseItemsUpdater,
    context: Context
  ) : this(
    HttpMethod.GET,
    RequestProviders(DownloadURLProvider(path, itemsProvider),
            DownloadHeadersProvider(itemsProvider,UserAgentProviderImpl(context)),
            EmptyBodyProvider(),
            CookiesHandler.getInstance()),
    DownloadResponseHandler(authenticationStateHandler = AuthenticationStateHandlerImpl.getInstance()),
    AuthenticationPreRequestHandler(itemsProvider, itemsUpdater, context),
    RequestWrapperImpl(cookieHandler = CookiesHandler.getInstance()),
    RequestRetrierImpl(),
    context
  )
}
