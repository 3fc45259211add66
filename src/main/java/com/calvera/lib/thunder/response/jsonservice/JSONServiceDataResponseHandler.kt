/*
 * Builds typed results on top of the base envelope parser and reacts to its outcomes. A
 * permanent-redirect status makes it read the body as a URL, pass it to the redirect handler and
 * signal a retry. Login errors go to the config updater before being rethrown as ThunderError
 * types. On success, any secrets in the envelope go to the credentials updater before the data is
 * returned. handle reports through callbacks and returns true only when a retry is needed, while
 * handleSync lets every exception propagate.
 */
package com.calvera.lib.thunder.response.jsonservice

import com.calvera.lib.thunder.protocols.ServerResponseItemsUpdater
import com.calvera.lib.thunder.protocols.response.ServerConfigUpdater
import com.calvera.lib.thunder.protocols.response.ServerCredentialsUpdater
import com.calvera.lib.thunder.response.Redirect.RedirectHandler
import com.calvera.lib.thunder.response.Response
import com.calvera.lib.thunder.response.ResponseHandler
import com.calvera.lib.thunder.response.error.JSONServiceResponseServerError
import com.calvera.lib.thunder.response.error.ThunderError
import com.calvera.lib.thunder.response.error.ThunderErrorInternal
import com.calvera.lib.thunder.response.jsonservice.data.JSONServiceDataResponseEnvelope
import com.calvera.lib.thunder.response.jsonservice.data.JSONServiceLoginErrNum
import com.calvera.lib.thunder.response.jsonservice.data.JSONServiceResponseSecrets
import com.calvera.lib.thunder.utilities.http.HttpStatusCode
import java.net.URL
import java.nio.charset.Charset
import org.slf4j.Logger
import org.slf4j.LoggerFactory

/**
 * The updaters default to those of itemsUpdater. A null redirectHandler skips the redirect and
 * logs as if data were missing, but MustRetry is still thrown.
 */
open class JSONServiceDataResponseHandler(itemsUpdater : ServerResponseItemsUpdater, private var redirectHandler: RedirectHandler? = RedirectHandler(itemsUpdater.configUpdater), private val credentialsUpdater: ServerCredentialsUpdater = itemsUpdater.credentialsUpdater, private val configUpdater: ServerConfigUpdater = itemsUpdater.configUpdater) : JSONServiceResponseHandler(),
    ResponseHandler {

    companion object {
        private val LOG: Logger = LoggerFactory.getLogger("JSONServiceDataResponseHandler")
    }

    /**
     * Maps three login error numbers to config updater calls; any other value, or null, does
     * nothing.
     */
    private fun handleLoginError(errNum: JSONServiceLoginErrNum?) {
        errNum?.run {
            when(this) {
                JSONServiceLoginErrNum.INVALID_USER_OR_PASSWORD -> {
                    configUpdater.invalidUserOrPassword()
                }
                JSONServiceLoginErrNum.EXPIRED_PASSWORD -> {
                    configUpdater.passwordExpired()
                }
                JSONServiceLoginErrNum.DISABLE_USER -> {
                    configUpdater.userDisabled()
                }
                else -> {}
            }
        }
    }

    private fun <T> handleOrThrow(response: Response?, data: ByteArray?, uniqueId: String,  responseClass: Class<T>) : T? {
        val res = try {
            handle(response, data, uniqueId, responseClass)
        }
        catch (e: ThunderError.UnexpectedHttpStatusCode) {
            // The redirect is applied before MustRetry is thrown, so the config is updated before
            // the caller sees the retry signal.
            if (e.statusCode == HttpStatusCode.PERMANENT_REDIRECT.value) {
                handlePermanentRedirect(data, uniqueId)
                throw ThunderErrorInternal.MustRetry()
            }
            throw e
        }
        catch (e: JSONServiceResponseServerError) {
            when (e) {
                is JSONServiceResponseServerError.Login -> {
                    e.errNum?.run{
                        handleLoginError(this)
                        // Only invalid credentials get their own error type. Expired or disabled
                        // accounts are reported to the config updater and then fall through to
                        // UnexpectedServerError.
                        when(this) {
                            JSONServiceLoginErrNum.INVALID_USER_OR_PASSWORD -> {
                                throw ThunderError.InvalidUserOrPasswordError(e)
                            }
                            else -> { }
                        }
                    }
                } else -> {}
            }
            throw ThunderError.UnexpectedServerError(e)
        }
        catch (e: Exception) {
            // Any other error, including the base parser's ThunderError types, is logged and
            // rethrown unchanged. Exceptions thrown from the catch blocks above do not reach this
            // block.
            LOG.error("[$uniqueId] handleOrThrow, error ${e.message}")
            throw e
        }
        // Secrets are stored before the data is extracted, and only when the envelope has them.
        res?.secrets?.let { update(it) }
        return this.data(res)
    }

    private fun handlePermanentRedirect(data: ByteArray?, uniqueId: String) {
        // The body is decoded with the platform default charset. A body that is not a valid URL
        // makes the URL constructor throw, and that exception escapes in place of MustRetry.
        data?.let { redirectHandler?.handle(URL(String(it, Charset.defaultCharset()))) } ?: run {
            LOG.debug("[$uniqueId] handlePermanentRedirect, wrong data provided")
        }
    }

    /**
     * Open so subclasses can pick another part of the envelope; by default it returns its data
     * field, or null.
     */
    open fun <T> data(jsonResponseEnvelop : JSONServiceDataResponseEnvelope<T>?) : T? {
        return jsonResponseEnvelop?.data
    }

    private fun update(secrets: JSONServiceResponseSecrets) {
        credentialsUpdater.update(secrets.authKey, secrets.authKeyExpirationDate, secrets.renewalKey)
    }

    /**
     * Returns true only for MustRetry, and calls neither callback in that case. Other exceptions,
     * including one thrown by successCallback itself, go to errorCallback, and the method returns
     * false.
     */
    override fun <T> handle(response: Response?, data: ByteArray?, uniqueId: String,  responseClass: Class<T>, successCallback: (item: T?) -> Unit, errorCallback: (e: Exception) -> Unit) : Boolean {
        try {
            successCallback(handleOrThrow(response, data, uniqueId, responseClass))
        }
        catch (e : ThunderErrorInternal.MustRetry) {
            LOG.debug("[$uniqueId] handle, must retry ${e.message}")
            return true
        }
        catch (e : Exception) {
            LOG.error("[$uniqueId] handle, response error: ${e.message}")
            errorCallback(e)
        }
        return false
    }

    /**
     * There is no catch here, so MustRetry and all other errors reach the caller.
     */
    override fun <T> handleSync(response: Response?, data: ByteArray?, uniqueId: String,  responseClass: Class<T>) : T? {
        return handleOrThrow(response, data, uniqueId, responseClass)
    }
}
