/*
 * Builds JSON call requests that all share the server request factory, response class, page
 * provider and the optional connection flag and function name.
 */
package com.calvera.lib.network.requests.calls

import com.calvera.lib.network.requests.IServerRequestFactory
import com.calvera.lib.network.server.page.IPageProvider
import com.calvera.lib.network.verificator.VerificatorRequestListener
import com.calvera.lib.verificator.VerificatorFactory

class JsonCallRequestFactory<ArgumentT: Any, ResponseT: Any> constructor(
    private val factory: IServerRequestFactory,
    private val responseClass: Class<ResponseT>,
    private val connected: Boolean? = null,
    private val functionName: String? = null,
    private val pageProvider: IPageProvider
) : CallRequestFactory<ArgumentT, ResponseT> {

    override fun create(argument: ArgumentT): CallRequest<ResponseT> =
        JsonCallRequest(
            arguments = argument,
            responseClass = responseClass,
            requestFactory = factory,
            functionName = functionName,
            pageProvider = pageProvider,
            connected = connected,
            verificatorFactory = VerificatorFactory(),
            verificatorRequestListener = VerificatorRequestListener(responseClass)
        )


}
