package com.calvera.lib.thunder.response.jsonservice.upload

import com.calvera.lib.thunder.request.preRequestHandler.AuthenticationStateHandler
import com.calvera.lib.thunder.response.Response
import com.calvera.lib.thunder.response.ResponseHandler
import com.calvera.lib.thunder.response.error.JSONServiceResponseServerError
import com.calvera.lib.thunder.response.error.ThunderError
import com.calvera.lib.thunder.response.error.ThunderErrorInternal
import com.calvera.lib.thunder.response.jsonservice.JSONServiceResponseHandler
import com.calvera.lib.thunder.response.jsonservice.data.JSONServiceResponseLogin
import com.calvera.lib.thunder.response.jsonservice.data.JSONServiceResponseStatus
import com.calvera.lib.thunder.utilities.http.HttpStatusCode
import com.calvera.lib.thunder.utilities.http.createWithThunderConf
import com.google.gson.reflect.TypeToken
import java.nio.charset.Charset
import org.slf4j.LoggerFactory

/**
 * Handler of responses to upload file requests.
 * Allows to handle the JSON data returned by the Server. In case of successful
 * JSON data, a file number is returned.
 * 
 */
class UploadResponseHandler(

    /** The handler of authentication errors (against the JSON Service).  */
    private val authenticationStateHandler: AuthenticationStateHandler

) : JSONServiceResponseHandler(), ResponseHandler {

    companion object {

        @Suppress("HasPlatformType")
        private val LOG = LoggerFactory.getLogger("UploadResponseHandler")

    }
    /**
     * Login errors mark authentication as failed and become MustRetry; every other exception is
     * logged and rethrown unchanged.
     */
    private fun <T> handleOrThrow(
            response: Response?,
            data: ByteArray?,
            uniqueId: String
    ): T? {
        try {
            val envelope = handleUpload<T>(response, data, uniqueId)
            return envelope?.fileNo
        }
        catch (e: JSONServiceResponseServerError.Login) {
            LOG.error("[$uniqueId] handleOrThrow, login error = " + e.errNum)

            // Note authentication is not valid anymore
            authenticationStateHandler.lastAuthenticationSuccessful = false

            // Retry in a while...
            throw ThunderErrorInternal.MustRetry()
        }
        catch (e: Exception) {
            LOG.error("[$uniqueId] handleOrThrow ${e.message}")
            throw e
        }
    }

    /**
     * Returns true only when the request should be retried; other errors end with errorCallback
     * and false.
     */
    override fun <T> handle(
            response: Response?,
            data: ByteArray?,
            uniqueId: String,
            responseClass: Class<T>,
            successCallback: (T?) -> Unit,
            errorCallback: (Exception) -> Unit
    ): Boolean {
        try {
            // Exceptions thrown by successCallback are caught below too, so they reach
            // errorCallback, or cause a retry if they are MustRetry.
            successCallback(convertFileNo(handleOrThrow<Any>(response, data, uniqueId), responseClass))
            // All is good
            return false

        } catch (e: ThunderErrorInternal.MustRetry) {
            LOG.debug("[$uniqueId] handle, must retry request ${e.message}")
            // A retry may succeed
            return true

        } catch (e: Exception) {
            LOG.error("[$uniqueId] handle, response error ${e.message}")
            // Note a retry would probably fail the same way
            errorCallback(e)
            return false
        }
    }

    /**
     * responseClass sets the type of the returned file number; failures propagate to the caller,
     * with a login error surfacing as MustRetry.
     */
    override fun <T> handleSync(response: Response?, data: ByteArray?, uniqueId: String, responseClass: Class<T>): T? {
        return convertFileNo(handleOrThrow<Any>(response, data, uniqueId), responseClass)
    }

    /** Converts the parsed file number to the requested class. */
    private fun <T> convertFileNo(value: Any?, responseClass: Class<T>): T? {
        if (value == null) return null
        val gson = createWithThunderConf()
        return gson.fromJson(gson.toJsonTree(value), responseClass)
    }

    fun <T> handleUpload(response: Response?, data: ByteArray?, uniqueId: String): UploadResponseEnvelope<T>? {
        if (response == null) {
            throw ThunderError.NoResponse()
        }
        // Any status other than HttpStatusCode.SUCCESS fails before the body is checked or parsed.
        if (response.statusCode != HttpStatusCode.SUCCESS.value) {
            throw ThunderError.UnexpectedHttpStatusCode(response.statusCode)
        }
        if (data == null) {
            throw ThunderError.NoResponseData()
        }
        // Parse JSON envelope
        LOG.debug("[$uniqueId] Received json :\n${data.toString(Charset.defaultCharset())}")
        // The star projection gives Gson no concrete type for fileNo, so its runtime value follows
        // from the JSON alone and the cast to T is unchecked.
        val type = object : TypeToken<UploadResponseEnvelope<*>>() {
        }.type
        @Suppress("Unchecked_cast")
        lateinit var envelope: UploadResponseEnvelope<T>
        try {
            envelope = createWithThunderConf().fromJson(String(data, Charset.defaultCharset()), type)
        } catch (e: Exception) {
            throw ThunderError.UnexpectedResponseContents(e)
        }

        // Check JSON Service errors
        when {
            // Login is checked before status, so a NOT_LOGGED_IN reply that is also KO raises the
            // login error and leads to a retry.
            envelope.login == JSONServiceResponseLogin.NOT_LOGGED_IN ->
                throw JSONServiceResponseServerError.Login(envelope.loginErrNum)
            envelope.status == JSONServiceResponseStatus.KO ->
                throw JSONServiceResponseServerError.ApplicationServer()
        }

        // Success
        return envelope
    }
}
