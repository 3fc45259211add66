/*
 * Maps account kinds to stable string codes, with a lookup that turns a stored code back into its
 * kind.
 */
package com.calvera.inspection.module.account

enum class AccountType(val code: String) {
    CalveraUser(Codes.CALVERA_USER),
    SsoUser(Codes.SSO_USER),
    Guest(Codes.GUEST);

    object Codes {
        const val CALVERA_USER = "CALVERA_USER"
        const val SSO_USER = "SSO_USER"
        const val GUEST = "GUEST"
    }

    companion object {
        @JvmStatic
        fun code(code: String?): AccountType? {
            return when(code) {
                Codes.CALVERA_USER -> CalveraUser
                Codes.SSO_USER -> SsoUser
                Codes.GUEST -> Guest
                else -> null
            }
        }
    }
}
