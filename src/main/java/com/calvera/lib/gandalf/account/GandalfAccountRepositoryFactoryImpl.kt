/*
 * Builds a repository for the first account whose type is
 * GandalfAccountRepositoryImpl.accountType, found through an encrypted manager keyed by
 * Gandalf.appAccountKeyAlias, and returns null when no such account exists.
 */
package com.calvera.lib.gandalf.account

import android.accounts.Account
import android.content.Context
import com.calvera.lib.gandalf.Gandalf
import com.calvera.lib.leatherman.cryptor.account.EncryptedAccountManager
import com.calvera.lib.leatherman.cryptor.account.EncryptedAccountManagerImpl

internal class GandalfAccountRepositoryFactoryImpl: GandalfAccountRepositoryFactory {
    private fun findAccount(accountManager: EncryptedAccountManager): Account? {
        // accountType is lateinit, so reading it before it is assigned throws
        // UninitializedPropertyAccessException.
        return accountManager.getAccountsByType(GandalfAccountRepositoryImpl.accountType).firstOrNull()
    }

    override fun create(context: Context): GandalfAccountRepository? {
        return EncryptedAccountManagerImpl(context, Gandalf.appAccountKeyAlias).let { accountManager ->
            findAccount(accountManager)?.let { account ->
                GandalfAccountRepositoryImpl(accountManager, account)
            }
        }
    }
}
