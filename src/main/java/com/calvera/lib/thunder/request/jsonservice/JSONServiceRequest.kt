package com.calvera.lib.thunder.request.jsonservice

import android.content.Context

import com.calvera.lib.thunder.protocols.ServerRequestItemsProvider
import com.calvera.lib.thunder.protocols.ServerResponseItemsUpdater
import com.calvera.lib.thunder.request.PreRequestHandler
import com.calvera.lib.thunder.request.Request
import com.calvera.lib.thunder.request.RequestImpl
import com.calvera.lib.thunder.request.jsonservice.Encodable.JSONServiceEncodableParams
import com.calvera.lib.thunder.request.providers.RequestProviders
import com.calvera.lib.thunder.request.providers.body.JSONServiceBodyProvider
import com.calvera.lib.thunder.request.providers.body.JSONServiceLogOffBodyProvider
import com.calvera.lib.thunder.request.providers.body.JSONServiceParamsProviders.JSONEncodableParamsProvider
import com.calvera.lib.thunder.request.providers.body.JSONServiceParamsProviders.JSONObjectParamsProvider
import com.calvera.lib.thunder.request.providers.header.JSONServiceHeadersProvider
import com.calvera.lib.thunder.request.providers.header.useragents.UserAgentProviderImpl
import com.calvera.lib.thunder.request.providers.url.JSONServiceURLProvider
import com.calvera.lib.thunder.request.retrier.RequestRetrier
import com.calvera.lib.thunder.request.retrier.RequestRetrierImpl
import com.calvera.lib.thunder.request.wrapper.RequestWrapper
import com.calvera.lib.thunder.request.wrapper.RequestWrapperImpl
import com.calvera.lib.thunder.response.ResponseHandler
import com.calvera.lib.thunder.response.jsonservice.JSONServiceDataResponseHandler
import com.calvera.lib.thunder.response.jsonservice.utility.JSONServiceLogoffResponseHandler
import com.calvera.lib.thunder.utilities.http.CookiesHandler
import com.calvera.lib.thunder.utilities.http.HttpMethod

import java.net.URL

import okhttp3.CookieJar
import okhttp3.HttpUrl

/**
 * Base for every JSONService call. The secondary constructors always use POST, a
 * RequestRetrierImpl, no pre-request handler, a JSONServiceDataResponseHandler and the shared
 * CookiesHandler.
 */
public class JSONServiceRequest<T>(httpMethod: HttpMethod, providers: RequestProviders,
                                   responseHandler: ResponseHandler, preRequestHandler: PreRequestHandler?,
                                   requestWrapper: RequestWrapper, retrier: RequestRetrier?,
                                   responseClass: Class<T>?, context: Context) : RequestImpl(httpMethod, providers, responseHandler, preRequestHandler, requestWrapper, retrier, context) {

    /**
     * Each value is the service name given to the URL, header and body providers.
     */
    enum class ServiceName constructor(val value: String) {
        LOGIN(""),
        LOGOFF("logoff")
    }

    /**
     * Factories for the login and logoff utility requests.
     */
    companion object {
        public fun jsonServiceLoginRequest(itemsProvider: ServerRequestItemsProvider,
                                    itemsUpdater: ServerResponseItemsUpdater, context: Context): Request {
            // Login sends an empty params map with a null path, through the Map constructor.
            return JSONServiceRequest(ServiceName.LOGIN.value, null, HashMap<String, Any>(), itemsProvider, itemsUpdater, context, String::class.java)
        }

        /**
         * Returns a plain RequestImpl rather than a JSONServiceRequest, with no pre-request
         * handler, the logoff body and response handler, and the default retrier.
         */
        public fun jsonServiceLogoffRequest
                    (itemsProvider: ServerRequestItemsProvider, context: Context, cookieJar: CookieJar, baseURL: URL?): Request {
            val serviceName = ServiceName.LOGOFF.value
            // The URL provider gets a null path, so it builds the URL from itemsProvider alone.
            val providers = RequestProviders(JSONServiceURLProvider(null, itemsProvider),
                    JSONServiceHeadersProvider(serviceName, itemsProvider, UserAgentProviderImpl(context)),
                    JSONServiceLogOffBodyProvider(serviceName), CookiesHandler.getInstance())

            // The same value goes to the wrapper and to setTimeout below; change both together.
            val timeout: Long = 10
            val cookiesHandler: CookiesHandler = CookiesHandler.getInstance()
            // With a null baseURL, no cookie setup runs and the shared CookiesHandler is used as
            // it stands.
            baseURL?.let {
                // The conversion can yield null, and then the jar check is skipped.
                HttpUrl.get(it)?.let {
                    // The given jar replaces the shared handler's jar only if it already holds
                    // cookies for baseURL. An empty jar would drop the current session cookies.
                    if (cookieJar.loadForRequest(it).isNotEmpty()) {
                        cookiesHandler.cookieJar = cookieJar
                    }
                }
                // Here `it` is baseURL, not the HttpUrl. This runs whether or not the jar was
                // replaced, and even when the conversion gave null.
                cookiesHandler.updateCookies(it)
            }
            // The retrier is left to its default value
            val request = RequestImpl(HttpMethod.POST, providers, JSONServiceLogoffResponseHandler(),
                null, RequestWrapperImpl(cookiesHandler, timeout), context = context)

            // Also set on the request so it matches the timeout given to the wrapper.
            request.timeout = timeout

            return request
        }
    }

    // MARK: - Constructor

    /**
     * Request used to execute all the JSONService requests.
     * Constructor used when the POST params are contained in a `Map`.
     *
     * @param serviceName:       The name of the service to encode the `url` and the `name` param in the `jsonBody`
     * @param path: The path of the method of the service
     * @param params:            The params (`jsonBody`) of the service request encapsulated in a `Map`
     */
    public constructor(serviceName: String, path: String?, params: Map<String, Any>,
                        itemsProvider: ServerRequestItemsProvider, itemsUpdater: ServerResponseItemsUpdater,
                        context: Context, responseClass: Class<T>
            ) : this(HttpMethod.POST, RequestProviders(JSONServiceURLProvider(path, itemsProvider),
                JSONServiceHeadersProvider(serviceName, itemsProvider,
                    UserAgentProviderImpl(context)),
            JSONServiceBodyProvider(serviceName, JSONObjectParamsProvider(params), itemsProvider),
                CookiesHandler.getInstance()),
            JSONServiceDataResponseHandler(itemsUpdater), null,
            RequestWrapperImpl(CookiesHandler.getInstance()), RequestRetrierImpl(), responseClass, context
            )

    /**
     * Request used to execute all the JSONService requests.
     * Constructor used when the POST params are contained in an `Encodable` object.
     *
     * @param serviceName:       The name of the service to encode the `url` and the `name` param in the `jsonBody`
     * @param path: The path of the method of the service
     * @param params:            The params (`jsonBody`) of the service request encapsulated in an `Encodable` object
     */
    public constructor(serviceName: String, path: String?, params: JSONServiceEncodableParams,
                       itemsProvider: ServerRequestItemsProvider,
                       itemsUpdater: ServerResponseItemsUpdater, context: Context, responseClass: Class<T>
                       ) : this(HttpMethod.POST, RequestProviders(JSONServiceURLProvider(path, itemsProvider),
                JSONServiceHeadersProvider(serviceName, itemsProvider, UserAgentProviderImpl(context)),
                JSONServiceBodyProvider(serviceName,
                    JSONEncodableParamsProvider(params), itemsProvider),
                CookiesHandler.getInstance()),JSONServiceDataResponseHandler(itemsUpdater), null,
                RequestWrapperImpl(CookiesHandler.getInstance()),
                RequestRetrierImpl(), responseClass, context
        )
}
