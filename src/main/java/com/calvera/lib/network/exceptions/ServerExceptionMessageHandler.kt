/*
 * Turns a LoginError into a localized message taken from the string resources of the given
 * Context. Login, password, OTP and device-limit errors each get their own string. All other
 * errors, including UNKNOWN and LOGIN_ERR_NUM, end in the generic unable-to-connect string.
 */
package com.calvera.lib.network.exceptions

import android.content.Context
import com.calvera.lib.network.R
import org.slf4j.Logger
import org.slf4j.LoggerFactory

class ServerExceptionMessageHandler(
    private val context: Context
) : IServerExceptionMessageHandler {

    /**
     * The when is an expression with an else branch, so an enum constant added later with no
     * branch of its own falls through to the generic message without a compile error.
     */
    override fun messageWithCode(code: ServerAuthException.LoginError): String = when (code) {
        ServerAuthException.LoginError.LOGIN_PW -> context.resources
            .getString(R.string.errorUserIdPasswordWrong)
        ServerAuthException.LoginError.EXPIRED_PW -> context.resources
            .getString(R.string.errorPasswordExpired)
        ServerAuthException.LoginError.OTP_INVALID -> context.resources
            .getString(R.string.errorOtpInvalid)
        // These three key-related codes are not expected during a first login. Each one logs a
        // warning before returning the generic string, so it leaves a trace the user does not see.
        ServerAuthException.LoginError.AUTH_KEY_INVALID -> {
            LOG.warn("Unexpected error code indicating SSO tokens issue in first login.")
            context.resources.getString(R.string.errorUnableToConnectToServer)
        }
        ServerAuthException.LoginError.AUT_KEY_EXPIRED -> {
            LOG.warn("Unexpected error code indicating SSO tokens issue in first login.")
            context.resources.getString(R.string.errorUnableToConnectToServer)
        }
        ServerAuthException.LoginError.RENEWAL_KEY_INVALID -> {
            LOG.warn("Unexpected error code indicating SSO tokens issue in first login.")
            context.resources.getString(R.string.errorUnableToConnectToServer)
        }
        ServerAuthException.LoginError.MAX_DEVICES -> context
            .resources.getString(R.string.errorMaxNumberOfDevicesReached)
        else -> context.resources.getString(R.string.errorUnableToConnectToServer)

    }

    companion object {
        private val LOG: Logger = LoggerFactory.getLogger("ServerExceptionMessageHandler")
    }

}
