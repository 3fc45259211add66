/*
 * Handles the server's reply to a logoff request. The parent handler unwraps the JSON envelope,
 * and its data payload goes back to the caller. If the server reports a login error, the call
 * counts as a success with a null result rather than as a failure. The callback path sends any
 * other exception to errorCallback, while the synchronous path rethrows it.
 */
package com.calvera.lib.thunder.response.jsonservice.utility

import com.calvera.lib.thunder.response.Response
import com.calvera.lib.thunder.response.ResponseHandler
import com.calvera.lib.thunder.response.error.JSONServiceResponseServerError
import com.calvera.lib.thunder.response.jsonservice.JSONServiceResponseHandler
import com.calvera.lib.thunder.response.jsonservice.data.JSONServiceDataResponseEnvelope
import org.slf4j.Logger
import org.slf4j.LoggerFactory

class JSONServiceLogoffResponseHandler : JSONServiceResponseHandler(), ResponseHandler {
    override fun <T> handle(
        response: Response?,
        data: ByteArray?,
        uniqueId: String,
        responseClass: Class<T>,
        successCallback: (T?) -> Unit,
        errorCallback: (Exception) -> Unit
    ): Boolean {
        try {
            // The parent's handle parses the body into an envelope and throws on server errors, so
            // every failure case below is reached only through an exception.
            val res: JSONServiceDataResponseEnvelope<T>? = super.handle(response, data, uniqueId, responseClass)
            LOG.debug("($uniqueId) handle, response data: ${res})")
            successCallback(res?.data)
        } catch (e: JSONServiceResponseServerError.Login) {
            LOG.debug("$uniqueId handle, not logged in, errNum: ${e.errNum}")
            // A login error here means no session exists, which is the state a logoff aims for.
            successCallback(null)
        }
        catch (e: Exception) {
            handleError(uniqueId, e, errorCallback)
        }
        // Whatever the outcome, false is returned, so this handler never asks for the request to
        // be retried.
        return false
    }

    @Throws(Exception::class)
    override fun <T> handleSync(
        response: Response?,
        data: ByteArray?,
        uniqueId: String,
        responseClass: Class<T>
    ): T? {
        return try {
            val res: JSONServiceDataResponseEnvelope<T>? = super.handle(response, data, uniqueId, responseClass)
            LOG.debug("($uniqueId) handle, response data: ${res})")
            res?.data
        } catch (e: JSONServiceResponseServerError.Login) {
            LOG.debug("$uniqueId handle, not logged in, errNum: ${e.errNum}")
            null
        } catch (e: Exception) {
            throw e
        }
    }

    /**
     * Logs the exception and passes it unchanged to the caller's callback.
     */
    private fun handleError(uniqueId: String, errorObj: Exception, errorCallback: (Exception) -> Unit) {
        LOG.error("($uniqueId) handle, response error: $errorObj")
        // Report the error as it is and let the caller's callback decide what to do with it.
        errorCallback(errorObj)
    }

    private companion object {
        /**
         * The logger uses a fixed name rather than the class, so its output appears under this
         * name.
         */
        private val LOG: Logger = LoggerFactory.getLogger("LogoffResponseHandler")
    }
}
