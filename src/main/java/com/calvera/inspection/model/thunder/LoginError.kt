/*
 * Maps server login failures onto three app-level errors, each tagged with a numeric code.
 * fromErrorCode resolves a raw code, while the deprecated fromNetworkError translates the network
 * module's login errors.
 */
package com.calvera.inspection.model.thunder

import com.calvera.lib.network.exceptions.ServerAuthException

enum class LoginError(
        val error: Int
) {
    PASSWORD_EXPIRED(2),
    USER_DISABLED(7),
    INVALID_USER_PASSWORD(1);

    companion object {
        /**
         * Matches on the error field, not the ordinal, so code 2 gives PASSWORD_EXPIRED; any
         * unlisted code gives null.
         */
        fun fromErrorCode(code: Int): LoginError? {
            return when (code) {
                INVALID_USER_PASSWORD.error -> INVALID_USER_PASSWORD
                PASSWORD_EXPIRED.error -> PASSWORD_EXPIRED
                USER_DISABLED.error -> USER_DISABLED
                else -> null
            }
        }
        /**
         * A null input returns null before the when runs, and network errors outside the listed
         * cases also give null.
         */
        @Deprecated("To be removed with network module [!IS_THUNDER_ACTIVE]", ReplaceWith("fromErrorCode"), DeprecationLevel.WARNING)
        fun fromNetworkError(error: ServerAuthException.LoginError?): LoginError? {
            if (error == null) return null

            return when (error) {
                // Bad credentials and invalid or expired auth and renewal keys all collapse into
                // INVALID_USER_PASSWORD, so callers cannot tell them apart.
                ServerAuthException.LoginError.LOGIN_PW,
                ServerAuthException.LoginError.AUTH_KEY_INVALID,
                ServerAuthException.LoginError.AUT_KEY_EXPIRED,
                ServerAuthException.LoginError.RENEWAL_KEY_INVALID -> {
                    LoginError.INVALID_USER_PASSWORD
                }
                ServerAuthException.LoginError.EXPIRED_PW -> {
                    LoginError.PASSWORD_EXPIRED
                }
                ServerAuthException.LoginError.LOGIN_ERR_NUM -> {
                    LoginError.USER_DISABLED
                }

                else -> {
                    null
                }
            }

        }
    }
}
