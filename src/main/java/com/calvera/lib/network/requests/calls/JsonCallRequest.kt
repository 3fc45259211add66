/*
 * Runs a JSON exchange for one argument object and checks the decoded response with a verificator.
 * Each call builds a fresh JsonExchangeRequest that serializes the argument with the optional
 * function name and parses the reply into responseClass. A blocking execute verifies the result
 * inline, while enqueue routes results through the verificator listener when one is present.
 */
package com.calvera.lib.network.requests.calls

import com.calvera.lib.network.exceptions.ServerException
import com.calvera.lib.network.gson.GsonParser
import com.calvera.lib.network.gson.GsonSerializer
import com.calvera.lib.network.requests.IServerRequest
import com.calvera.lib.network.requests.IServerRequestFactory
import com.calvera.lib.network.requests.RequestHandler
import com.calvera.lib.network.requests.ServerRequestResultListener
import com.calvera.lib.network.requests.json.JsonExchangeRequest
import com.calvera.lib.network.server.page.IPageProvider
import com.calvera.lib.network.verificator.IVerificatorRequestListener
import com.calvera.lib.verificator.IVerificatorFactory
import com.calvera.lib.verificator.exception.VerificatorException

internal class JsonCallRequest<ArgumentT: Any, ResponseT: Any> constructor(
    private val arguments: ArgumentT,
    private val responseClass: Class<ResponseT>,
    private val requestFactory: IServerRequestFactory,
    private val functionName: String?,
    private val pageProvider: IPageProvider,
    private val connected: Boolean?,
    private val verificatorFactory: IVerificatorFactory?,
    private var verificatorRequestListener: IVerificatorRequestListener<ResponseT>?
) : CallRequest<ResponseT> {

    private fun buildRequest(arguments: ArgumentT): IServerRequest<ResponseT> =
        requestFactory.build(JsonExchangeRequest(GsonParser(responseClass), GsonSerializer(arguments, functionName), connected, pageProvider))

    @Throws(ServerException::class)
    override fun execute(): ResponseT {
        val result = buildRequest(arguments).execute()
        result?.let {
            try {
                // Verification runs only for a non-null result and only when a factory was
                // supplied; a VerificatorException is rethrown as ServerException so callers see
                // one exception type.
                verificatorFactory?.createVerificator<ResponseT>(responseClass)?.verify(result)
            } catch (exception: VerificatorException) {
                throw ServerException(exception)
            }
        }
        return result as ResponseT
    }

    override fun enqueue(callback: ServerRequestResultListener<in ResponseT>?): RequestHandler {
        val request = buildRequest(arguments)
        // The caller's callback becomes the listener's target, so results pass through it before
        // reaching the callback; a second enqueue on this instance replaces the earlier target.
        verificatorRequestListener?.listener = callback as ServerRequestResultListener<ResponseT>?
        request.enqueue(verificatorRequestListener ?: callback)
        return request
    }
}
