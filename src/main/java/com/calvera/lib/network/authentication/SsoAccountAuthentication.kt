/*
 * Authenticates with an SSO login and a one-time password, sending the password in the otp field.
 */
package com.calvera.lib.network.authentication

import com.calvera.lib.network.account.SsoAuthenticationData

internal class SsoAccountAuthentication(
    val ssoOtpAuthenticationData: SsoOtpAuthenticationData
) : BaseAccountAuthentication() {
    override fun authenticated(
        login: Int,
        authenticationData: SsoAuthenticationData?
    ): Boolean {
        // The returned SSO data goes to the account builder even when it is null. Success depends
        // only on that data being present, not on the login code.
        ssoOtpAuthenticationData.accountDataBuilder.withSsoAuthenticationInfo(
            authenticationData
        )
        return authenticationData != null
    }

    override fun authentication(): RequestAuthenticationData? {
        return RequestAuthenticationData(
            userid = ssoOtpAuthenticationData.login,
            otp = ssoOtpAuthenticationData.password
        )
    }
}
