/*
 * Account kinds, each tied to a string code; code maps a string back to its type.
 */
package com.calvera.lib.network.account

enum class AccountType(val code: String) {
    CalveraUser(Codes.CALVERA_USER),
    SsoUser(Codes.SSO_USER),
    Guest(Codes.GUEST);

    object Codes {
        internal val CALVERA_USER = "CALVERA_USER"
        internal val SSO_USER     = "SSO_USER"
        internal val GUEST        = "GUEST"
    }

    companion object {
        @JvmStatic
        fun code(code: String?) =
                    when(code) {
                        Codes.CALVERA_USER -> CalveraUser
                        Codes.GUEST        -> Guest
                        Codes.SSO_USER     -> SsoUser
                        else               -> null
                    }
    }
}
