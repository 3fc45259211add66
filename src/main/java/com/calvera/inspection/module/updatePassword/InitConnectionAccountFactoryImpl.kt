/*
 * Builds account objects from the currently stored account, with a replacement password. The
 * default constructor argument loads that account once, when the object is built, through the
 * repository factory. Both methods copy its fields and change only the password.
 */
package com.calvera.inspection.module.updatePassword

import android.content.Context
import com.calvera.inspection.module.account.AccountData
import com.calvera.inspection.module.account.InspectionAccountRepositoryFactoryImpl
import com.calvera.inspection.module.account.builder.AccountDataBuilder

class InitConnectionAccountFactoryImpl(private val context: Context,
                                       private val actualAccount: AccountData? = InspectionAccountRepositoryFactoryImpl().create(context)?.loadAccountData()) : InitConnectionAccountFactory {

    override fun createAccountBuilder(password: String): AccountDataBuilder {
        return AccountDataBuilder().apply {
            // When no account is stored, every field except the password is passed as null.
            withUserLogin(actualAccount?.userLogin)
            withUserPassword(password)
            withContext(actualAccount?.context)
            withServerData(actualAccount?.serverData)
            withSsoAuthenticationInfo(actualAccount?.ssoAuthenticationData)
        }
    }

    override fun createAccountData(password: String): AccountData? {
        // Returns null when no account is stored; otherwise it copies every other field, type
        // included.
        return actualAccount?.let { AccountData(it.type, it.serverData,
            it.userLogin, password, it.context,
            it.ssoAuthenticationData) }
    }
}
