/*
 * Wraps a result listener so that each non-null success is checked by a verificator created for
 * the response class before it is forwarded. A result that fails the check becomes a
 * ServerException and is reported as a failure instead. Failures pass straight through.
 */
package com.calvera.lib.network.verificator

import com.calvera.lib.network.exceptions.ServerException
import com.calvera.lib.network.requests.ServerRequestResultListener
import com.calvera.lib.verificator.VerificatorFactory
import com.calvera.lib.verificator.exception.VerificatorException

class VerificatorRequestListener<RESP>(
    override val responseClass: Class<RESP>,
    override var listener: ServerRequestResultListener<RESP>? = null
) : IVerificatorRequestListener<RESP> {

    override fun onRequestFailure(error: ServerException?) {
        listener?.onRequestFailure(error)
    }

    override fun onRequestSuccess(result: RESP?) {
        try {
            result?.let {
                val verificator = VerificatorFactory().createVerificator(responseClass)
                verificator.verify(it)
            }
            // Null results skip verification and are still forwarded as successes.
            listener?.onRequestSuccess(result)
        } catch (e: VerificatorException) {
            val exception = ServerException(e)
            onRequestFailure(exception)
        }
    }
}
