package com.calvera.inspection.module.account.builder

import com.calvera.inspection.module.account.AccountData
import com.calvera.inspection.module.account.AccountServerData
import com.calvera.inspection.module.account.AccountType
import com.calvera.inspection.module.account.SsoAuthenticationData

/**
 * Setters return the concrete AccountDataBuilder, so chained calls keep access to its members.
 * Inferred type: Guest first, then SsoUser if SSO data is set, else CalveraUser.
 */
interface IAccountDataBuilder {
    fun accountType(): AccountType
    fun withContext(context: String?): AccountDataBuilder
    fun withGuest(guest: Boolean): AccountDataBuilder
    fun withServerData(accountServerData: AccountServerData?): AccountDataBuilder
    fun withSsoAuthenticationInfo(ssoAuthenticationData: SsoAuthenticationData?): AccountDataBuilder
    fun withUserLogin(userLogin: String?): AccountDataBuilder
    fun withUserPassword(userPassword: String?): AccountDataBuilder

    /**
     * Same as build(null). A bare build() call resolves to this overload, not the one with a
     * default argument.
     */
    fun build(): AccountData?

    /**
     * Build a valid account if the specified account type matches the builder data
     *
     * @param type The target account type. If not provided, the type will be determined by the data contained in the builder
     * @return [AccountData] containing the builder data. It can be null if the method parameter or the builder data aren't valid
     */
    fun build(type: AccountType? = null): AccountData?
    val serverData: AccountServerData?

    @Deprecated("Network will be removed")
    fun toNetworkAccountDataBuilder(): com.calvera.lib.network.account.builders.IAccountDataBuilder
}
