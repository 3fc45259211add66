/*
 * Builds and sends an autocomplete call to the JSON service by wrapping a generic Request. The
 * secondary constructors assemble a POST RequestImpl whose URL, header and body providers share
 * the item provider, with the header and body both tagged with the same service name. The cookies
 * singleton is shared between the providers and the request wrapper, and replies go through an
 * autocomplete response handler that receives the items updater. Both send methods delegate to
 * that Request and narrow its untyped result to AutocompleteResponseData with a safe cast.
 */
package com.calvera.lib.thunder.request.autocomplete

import android.content.Context
import com.calvera.lib.thunder.protocols.ServerRequestItemsProvider
import com.calvera.lib.thunder.protocols.ServerResponseItemsUpdater
import com.calvera.lib.thunder.request.Request
import com.calvera.lib.thunder.request.RequestImpl
import com.calvera.lib.thunder.request.handler.RequestHandler
import com.calvera.lib.thunder.request.jsonservice.Encodable.JSONServiceEncodableParams
import com.calvera.lib.thunder.request.providers.RequestProviders
import com.calvera.lib.thunder.request.providers.body.JSONServiceBodyProvider
import com.calvera.lib.thunder.request.providers.body.JSONServiceParamsProviders.JSONEncodableParamsProvider
import com.calvera.lib.thunder.request.providers.body.JSONServiceParamsProviders.JSONObjectParamsProvider
import com.calvera.lib.thunder.request.providers.header.JSONServiceHeadersProvider
import com.calvera.lib.thunder.request.providers.header.useragents.UserAgentProviderImpl
import com.calvera.lib.thunder.request.providers.url.JSONServiceURLProvider
import com.calvera.lib.thunder.request.retrier.RequestRetrierImpl
import com.calvera.lib.thunder.request.wrapper.RequestWrapperImpl
import com.calvera.lib.thunder.response.jsonservice.autocomplete.AutocompleteResponseData
import com.calvera.lib.thunder.response.jsonservice.autocomplete.JSONServiceAutocompleteDataResponseHandler
import com.calvera.lib.thunder.utilities.http.CookiesHandler
import com.calvera.lib.thunder.utilities.http.HttpMethod

/**
 * The primary constructor takes any Request as is; the two secondary constructors differ only in
 * the params provider used to build the body.
 */
class AutocompleteServiceRequestImpl(private val request: Request) : AutocompleteServiceRequest {
    private companion object {
        /**
         * Handed to both the header provider and the body provider, so one constant keeps the
         * header and the body naming the same function.
         */
        const val SERVICE_NAME = "#autoComplete"
    }

    /**
     * Map params are wrapped in JSONObjectParamsProvider; every other collaborator is built
     * exactly as in the second constructor.
     */
    constructor(
        path: String?,
        params: Map<String, Any>,
        itemsProvider: ServerRequestItemsProvider,
        itemsUpdater: ServerResponseItemsUpdater,
        context: Context
    ) : this(
        RequestImpl(
            HttpMethod.POST,
            RequestProviders(
                JSONServiceURLProvider(
                    path,
                    itemsProvider
                ),
                JSONServiceHeadersProvider(
                    SERVICE_NAME,
                    itemsProvider,
                    UserAgentProviderImpl(context)
                ),
                JSONServiceBodyProvider(
                    SERVICE_NAME,
                    JSONObjectParamsProvider(params),
                    itemsProvider
                ),
                CookiesHandler.getInstance()
            ),
            JSONServiceAutocompleteDataResponseHandler(itemsUpdater),
            null,
            RequestWrapperImpl(CookiesHandler.getInstance()),
            RequestRetrierImpl(),
            context
        )
    )

    /**
     * Takes params already shaped as JSONServiceEncodableParams and wraps them in
     * JSONEncodableParamsProvider instead.
     */
    constructor(
        path: String?,
        params: JSONServiceEncodableParams,
        itemsProvider: ServerRequestItemsProvider,
        itemsUpdater: ServerResponseItemsUpdater,
        context: Context
    ) : this(
        RequestImpl(
            HttpMethod.POST,
            RequestProviders(
                JSONServiceURLProvider(
                    path,
                    itemsProvider
                ),
                JSONServiceHeadersProvider(
                    SERVICE_NAME,
                    itemsProvider,
                    UserAgentProviderImpl(context)
                ),
                JSONServiceBodyProvider(
                    SERVICE_NAME,
                    JSONEncodableParamsProvider(params),
                    itemsProvider
                ),
                CookiesHandler.getInstance()
            ),
            JSONServiceAutocompleteDataResponseHandler(itemsUpdater),
            null,
            RequestWrapperImpl(CookiesHandler.getInstance()),
            RequestRetrierImpl(),
            context
        )
    )

    override fun send(): AutocompleteResponseData? {
        // Blocking call: Any::class.java is passed as the expected type and the result is
        // safe-cast, so a result of another type yields null instead of a ClassCastException;
        // exceptions from request.send reach the caller.
        return request.send(Any::class.java) as? AutocompleteResponseData
    }

    override fun send(
        successCallback: (AutocompleteResponseData?) -> Unit,
        errorCallback: (Exception) -> Unit
    ): RequestHandler {
        // Only the success path is adapted, with the same safe cast as the blocking send;
        // errorCallback is passed on unchanged, and the RequestHandler comes straight from the
        // underlying Request.
        return request.send(
            { successCallback((it as? AutocompleteResponseData)) },
            errorCallback
        )
    }
}
