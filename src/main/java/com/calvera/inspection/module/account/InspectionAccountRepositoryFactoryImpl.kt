/*
 * Builds repositories backed by an encrypted account manager for the inspection account type. The
 * first create looks up an existing account of that type and returns null when none exists. The
 * second always builds one around a new Account object with the given name.
 */
package com.calvera.inspection.module.account

import android.accounts.Account
import android.content.Context

import com.calvera.lib.leatherman.cryptor.account.EncryptedAccountManager
import com.calvera.lib.leatherman.cryptor.account.EncryptedAccountManagerImpl

class InspectionAccountRepositoryFactoryImpl: InspectionAccountRepositoryFactory {

    private fun findAccount(accountManager: EncryptedAccountManager): Account? {
        // If several accounts of this type exist, only the first one returned is used.
        return accountManager.getAccountsByType("com.calvera.inspection").firstOrNull()
    }

    override fun create(context: Context): InspectionAccountRepository? {
        val accountManager = EncryptedAccountManagerImpl(context,
            "com.calvera.inspection.module.security.AppCryptorKeys.appAccountKeyAlias")
        return findAccount(accountManager)?.let {
            InspectionAccountRepositoryImpl(
                accountManager,
                it
            )
        }
    }

    override fun create(context: Context, accountName: String): InspectionAccountRepository {
        val accountManager = EncryptedAccountManagerImpl(context,
            "com.calvera.inspection.module.security.AppCryptorKeys.appAccountKeyAlias")
        val account = Account(accountName, "com.calvera.inspection")
        return InspectionAccountRepositoryImpl(
            accountManager,
            account
        )
    }
}
