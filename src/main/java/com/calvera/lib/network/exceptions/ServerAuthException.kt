/*
 * Carries an authentication failure message with a raw integer code, which is converted once, at
 * construction, into a LoginError value. Only codes 1 to 7 and 10 map to named errors.
 */
package com.calvera.lib.network.exceptions

class ServerAuthException(errorMessage: String, loginError: Int) : ServerException(errorMessage) {

    val loginError: ServerAuthException.LoginError = LoginError.withCode(loginError)

    enum class LoginError {
        UNKNOWN,
        LOGIN_PW,
        EXPIRED_PW,
        OTP_INVALID,
        AUTH_KEY_INVALID,
        AUT_KEY_EXPIRED,
        RENEWAL_KEY_INVALID,
        LOGIN_ERR_NUM,
        MAX_DEVICES;

        companion object {
            internal fun withCode(code: Int): LoginError {
                // Every other code becomes UNKNOWN, including 0, 8, 9 and negatives. For example,
                // 10 gives MAX_DEVICES and 8 gives UNKNOWN.
                return when (code) {
                    1 -> LOGIN_PW
                    2 -> EXPIRED_PW
                    3 -> OTP_INVALID
                    4 -> AUTH_KEY_INVALID
                    5 -> AUT_KEY_EXPIRED
                    6 -> RENEWAL_KEY_INVALID
                    7 -> LOGIN_ERR_NUM
                    10 -> MAX_DEVICES
                    else -> UNKNOWN
                }
            }
        }
    }

}
