/*
 * Groups a login, a password and an IAccountDataBuilder into one value, visible only inside this
 * module.
 */
package com.calvera.lib.network.authentication

import com.calvera.lib.network.account.builders.IAccountDataBuilder

data class SsoOtpAuthenticationData(

    internal val login: String,
    internal val password: String,
    internal val accountDataBuilder: IAccountDataBuilder

)
