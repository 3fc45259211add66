/*
 * Turns one argument into a runnable call request of matching response type.
 */
package com.calvera.lib.network.requests.calls

interface CallRequestFactory<ArgumentT, ResponseT> {

    fun create(argument: ArgumentT): CallRequest<ResponseT>
}
