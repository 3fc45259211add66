/*
 * Declares the fluent contract for account builders. Each with* method returns the concrete
 * AccountDataBuilder so calls can chain, and build returns null when the fields do not form a
 * valid account.
 */
package com.calvera.lib.network.account.builders

import com.calvera.lib.network.account.AccountData
import com.calvera.lib.network.account.AccountServerData
import com.calvera.lib.network.account.AccountType
import com.calvera.lib.network.account.SsoAuthenticationData

/**
 * Interface for Account Data Builder.
 */
interface IAccountDataBuilder {

    val serverData: AccountServerData?
    fun withServerData(accountServerData: AccountServerData?): AccountDataBuilder
    fun withUserLogin(userLogin: String?): AccountDataBuilder
    fun withUserPassword(userPassword: String?): AccountDataBuilder
    fun withSsoAuthenticationInfo(ssoAuthenticationData: SsoAuthenticationData?): AccountDataBuilder
    fun withContext(context: String?): AccountDataBuilder
    fun withGuest(guest: Boolean): AccountDataBuilder
    fun accountType(): AccountType
    fun build(): AccountData?
    fun build(type: AccountType? = null): AccountData?
}
