/*
 * Checks the HTTP response to an OData metadata request and parses its JSON body into an
 * ODataMetadataResponseEnvelope, whose data goes back to the caller. Both entry points share
 * handleOrThrow, which runs its checks in a fixed order: missing response, authorization denied,
 * any other non-success status, then missing body. A denied response marks the shared
 * authenticationStateHandler as not authenticated and throws MustRetry. The callback path turns
 * MustRetry into a return value of true, meaning the request should be retried. The synchronous
 * path lets every exception, MustRetry included, reach its caller.
 */
package com.calvera.lib.thunder.response.odata

import com.calvera.lib.thunder.request.preRequestHandler.AuthenticationStateHandler
import com.calvera.lib.thunder.response.Response
import com.calvera.lib.thunder.response.ResponseHandler
import com.calvera.lib.thunder.response.error.ThunderError
import com.calvera.lib.thunder.response.error.ThunderErrorInternal
import com.calvera.lib.thunder.utilities.http.HttpStatusCode
import com.calvera.lib.thunder.utilities.http.createWithThunderConf
import com.google.gson.reflect.TypeToken
import org.slf4j.Logger
import org.slf4j.LoggerFactory
import java.nio.charset.Charset

public class ODataMetadataResponseHandler(
    private val authenticationStateHandler: AuthenticationStateHandler
) : ResponseHandler {

    @Throws(
        ThunderError.NoResponse::class,
        ThunderError.NoResponseData::class,
        ThunderError.UnexpectedHttpStatusCode::class,
        ThunderErrorInternal.MustRetry::class
    )
    private fun <T> handleOrThrow(
        response: Response?,
        data: ByteArray?,
        uniqueId: String,
        resultClass: Class<T>
    ): ODataMetadataResponseEnvelope<T> {

        if (response == null) {
            throw ThunderError.NoResponse()
        }
        // The status is checked before the body, so a denied response asks for a retry even when
        // it carries data.
        if (response.statusCode == HttpStatusCode.AUTHORIZATION_DENIED.value) {
            LOG.error("[$uniqueId] handleOrThrow, authorization denied")
            // The failure is recorded on the injected state handler before the retry is signalled.
            authenticationStateHandler.lastAuthenticationSuccessful = false
            throw ThunderErrorInternal.MustRetry()
        } else if (response.statusCode != HttpStatusCode.SUCCESS.value) {
            throw ThunderError.UnexpectedHttpStatusCode(response.statusCode)
        }
        if (data == null) {
            throw ThunderError.NoResponseData()
        }
        return try {
            // The body is decoded with the platform default charset, once here for the log and
            // once more below for parsing.
            LOG.debug("[$uniqueId] Received json :\n${data.toString(Charset.defaultCharset())}")
            // T is not reified, so the captured type holds the type variable itself. The nested
            // result is therefore not converted to resultClass by this token; resultClass is used
            // only to obtain the parser.
            val listType = object : TypeToken<ODataMetadataResponseEnvelope<T>>() {}.type
            resultClass.createWithThunderConf().fromJson(
                data.toString(Charset.defaultCharset()),
                listType
            )
        } catch (e: Exception) {
            // Parse failures are logged and then rethrown unchanged for the callers to handle.
            LOG.error("[$uniqueId] handleOrThrow ${e.message}")
            throw e
        }
    }

    override fun <T> handle(
        response: Response?,
        data: ByteArray?,
        uniqueId: String,
        responseClass: Class<T>,
        successCallback: (T?) -> Unit,
        errorCallback: (Exception) -> Unit
    ): Boolean {
        return try {
            val res: ODataMetadataResponseEnvelope<T>? = handleOrThrow(response, data, uniqueId, responseClass)
            successCallback(res?.data)
            false
        } catch (e: ThunderErrorInternal.MustRetry) {
            LOG.debug("[$uniqueId] handle, must retry request ${e.message}")
            // On a retry, neither callback runs; returning true is the only signal to the caller.
            true
        } catch (e: Exception) {
            LOG.error("[$uniqueId] handle, response error ${e.message}")
            errorCallback(e)
            // False means the request is finished, whether it succeeded or went to errorCallback.
            false
        }
    }

    @Throws(
        ThunderError.NoResponse::class,
        ThunderError.NoResponseData::class,
        ThunderError.UnexpectedHttpStatusCode::class,
        ThunderErrorInternal.MustRetry::class
    )
    override fun <T> handleSync(
        response: Response?,
        data: ByteArray?,
        uniqueId: String,
        responseClass: Class<T>
    ): T? {

        // Any exception from handleOrThrow propagates from here, including MustRetry, so
        // synchronous callers must handle retries themselves.
        val res: ODataMetadataResponseEnvelope<T>? = handleOrThrow(response, data, uniqueId, responseClass)
        return res?.data
    }

    companion object {
        private val LOG: Logger = LoggerFactory.getLogger("ODataMetadataResponseHandler")
    }
}
