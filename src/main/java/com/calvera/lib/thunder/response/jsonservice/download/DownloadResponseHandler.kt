/*
 * Turns a raw HTTP download response into DownloadedFileData. handleDownload validates the
 * response, writes the body to a temporary file and wraps it in an envelope. handleOrThrow turns a
 * login error into a retry signal after marking the shared AuthenticationStateHandler as
 * unsuccessful. handle reports results through callbacks and returns whether a retry is needed.
 * handleSync returns the result directly and lets every error propagate.
 */
package com.calvera.lib.thunder.response.jsonservice.download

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
import java.io.File
import org.slf4j.Logger
import org.slf4j.LoggerFactory

class DownloadResponseHandler(private var authenticationStateHandler: AuthenticationStateHandler) : JSONServiceResponseHandler(), ResponseHandler {

    /**
     * handleDownload either returns a non-null envelope or throws, so the null-safe reads here
     * never actually yield null.
     */
    private fun handleOrThrow(response: Response?, data: ByteArray?, uniqueId: String): DownloadedFileData {
        val downloadEnvelope: DownloadResponseEnvelope? = try {
            handleDownload(response, data, uniqueId)

        } catch (e: JSONServiceResponseServerError.Login) {
            LOG.error("[$uniqueId] handleOrThrow, login error = ${e.errNum}")
            // The shared flag is set before MustRetry is thrown, so it is already updated when the
            // caller receives the retry signal.
            authenticationStateHandler.lastAuthenticationSuccessful = false
            throw ThunderErrorInternal.MustRetry()

        } catch (e: Exception) {
            LOG.error("[$uniqueId] handleOrThrow ${e.message}")
            throw e
        }
        return DownloadedFileData(downloadEnvelope?.filePath, downloadEnvelope?.mediaType)
    }

    /**
     * Returns true only for MustRetry. Success and all other errors return false once their
     * callback has run. An exception thrown by successCallback is also passed to errorCallback.
     */
    override fun <T> handle(response: Response?, data: ByteArray?, uniqueId: String,
                            responseClass: Class<T>, successCallback: (T?) -> Unit, errorCallback: (Exception) -> Unit): Boolean {

        return try {
            successCallback(handleOrThrow(response, data, uniqueId) as T)
            false
        } catch (e: ThunderErrorInternal.MustRetry) {
            LOG.debug("[$uniqueId] handle, must retry request ${e.message}")
            true
        } catch (e: Exception) {
            LOG.error("[$uniqueId] handle, response error ${e.message}")
            errorCallback(e)
            false
        }
    }

    fun handleDownload(response: Response?, data: ByteArray?, uniqueId: String): DownloadResponseEnvelope? {
        if (response == null) {
            throw ThunderError.NoResponse()
        }

        // Only the exact SUCCESS value passes. Any other code raises UnexpectedHttpStatusCode.
        if (response.statusCode != HttpStatusCode.SUCCESS.value) {
            throw ThunderError.UnexpectedHttpStatusCode(response.statusCode)
        } else {

            if (data == null) {
                throw ThunderError.NoResponseData()
            }

            // Each call writes the whole body to a new temporary file with prefix "file" and no
            // suffix. An empty array gives an empty file.
            val f = File.createTempFile("file", "")

            f.writeBytes(data)

            LOG.debug("[$uniqueId] Received file :\n${f.absoluteFile}")

            val downloadEnvelope: DownloadResponseEnvelope

            try {
                downloadEnvelope = DownloadResponseEnvelope(f.absoluteFile, response.contentType)

            } catch (e: Exception) {
                throw ThunderError.UnexpectedResponseContents(e)
            }

            // Login is checked before status, so a response that fails both raises the login error
            // that handleOrThrow treats as retryable.
            if (downloadEnvelope.login == JSONServiceResponseLogin.NOT_LOGGED_IN) {
                throw JSONServiceResponseServerError.Login(downloadEnvelope.loginErrNum)

            } else if (downloadEnvelope.status == JSONServiceResponseStatus.KO) {
                throw JSONServiceResponseServerError.ApplicationServer()

            } else {
                return downloadEnvelope
            }
        }
    }

    /**
     * Unlike handle, this lets every error, including MustRetry, reach the caller.
     */
    override fun <T> handleSync(response: Response?, data: ByteArray?, uniqueId: String,
                                responseClass: Class<T>): T? {
        return handleOrThrow(response, data, uniqueId) as? T
    }

    companion object {
        private val LOG: Logger = LoggerFactory.getLogger(DownloadResponseHandler::class.java.simpleName)
    }
}
