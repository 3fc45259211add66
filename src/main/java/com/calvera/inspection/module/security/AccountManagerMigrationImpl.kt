/*
 * Moves the repository account's password and six user-data fields into an encrypted account
 * manager, then clears the plain fields. migrate first checks the encrypted store for the type key
 * under the target version and stops if it is there. Otherwise getAccountData picks a source: the
 * encrypted store in its non-API-23 mode when api23 is set and that store holds a type, or else
 * the platform AccountManager. migrate writes every value under the api23-versioned keys, and
 * cleanOldData runs only after all of those writes.
 */
package com.calvera.inspection.module.security

import android.accounts.Account
import android.accounts.AccountManager
import android.content.Context
import com.calvera.inspection.module.account.AccountBundleKeys
import com.calvera.inspection.module.account.InspectionAccountRepository
import com.calvera.inspection.module.account.InspectionAccountRepositoryFactoryImpl
import com.calvera.lib.leatherman.cryptor.account.EncryptedAccountManager
import org.slf4j.Logger
import org.slf4j.LoggerFactory

class AccountManagerMigrationImpl (private val context: Context,
                                   private val accountRepository: InspectionAccountRepository?,
                                   private val originalAccountManager: AccountManager,
                                   private val encryptedAccountManagerFactory: EncryptedAccountManagerFactory): AccountManagerMigration {
    private companion object {
        val LOG: Logger = LoggerFactory.getLogger("AccountManagerMigrationImpl")
    }

    /**
     * Lets callers that have only a Context build the migration with the default repository, the
     * platform AccountManager and the default encrypted-manager factory.
     */
    constructor (context: Context): this(
            context,
            InspectionAccountRepositoryFactoryImpl().create(context),
            AccountManager.get(context),
            EncryptedAccountManagerFactoryImpl())

    /**
     * Holds the values read from one source. Every field starts as null, and a key that is absent
     * in the source stays null.
     */
    data class AccountDataMigration(
            var password: String? = null,
            var type: String? = null,
            var accountContext: String? = null,
            var proxyUrl: String? = null,
            var serverUrl: String? = null,
            var ssoKeys: String? = null,
            var ssoKeyExpirationDate: String? = null
    )

    private fun getAccountData(account: Account, api23: Boolean): AccountDataMigration {
        val accountData = AccountDataMigration()
        // Always created with api23 = false, so the v21 keys read below go through the encrypted
        // manager's non-API-23 mode rather than the target mode.
        val encryptedAccountManager = encryptedAccountManagerFactory.create(context, api23 = false)
        // The type value acts as a marker. If a v21 type exists, the account was already encrypted
        // in the older mode and is copied from there; otherwise the plain values stored under the
        // original keys are read.
        if (api23 && encryptedAccountManager.getUserData(account, AccountBundleKeys.Type.v21) != null) {
            accountData.password = encryptedAccountManager.getPassword(account)
            accountData.type = encryptedAccountManager.getUserData(account, AccountBundleKeys.Type.v21)
            accountData.accountContext = encryptedAccountManager.getUserData(account, AccountBundleKeys.Context.v21)
            accountData.proxyUrl = encryptedAccountManager.getUserData(account, AccountBundleKeys.ProxyUrl.v21)
            accountData.serverUrl = encryptedAccountManager.getUserData(account, AccountBundleKeys.ServerUrl.v21)
            accountData.ssoKeys = encryptedAccountManager.getUserData(account, AccountBundleKeys.SsoKey.v21)
            accountData.ssoKeyExpirationDate = encryptedAccountManager.getUserData(account, AccountBundleKeys.SsoKeyExpirationDate.v21)
        } else {
            accountData.password = originalAccountManager.getPassword(account)
            accountData.type = originalAccountManager.getUserData(account, AccountBundleKeys.Type.original)
            accountData.accountContext = originalAccountManager.getUserData(account, AccountBundleKeys.Context.original)
            accountData.proxyUrl = originalAccountManager.getUserData(account, AccountBundleKeys.ProxyUrl.original)
            accountData.serverUrl = originalAccountManager.getUserData(account, AccountBundleKeys.ServerUrl.original)
            accountData.ssoKeys = originalAccountManager.getUserData(account, AccountBundleKeys.SsoKey.original)
            accountData.ssoKeyExpirationDate = originalAccountManager.getUserData(account, AccountBundleKeys.SsoKeyExpirationDate.original)
        }
        return accountData
    }

    /**
     * Sets each original user-data key to null in the platform AccountManager; the password is not
     * touched here.
     */
    private fun cleanOldData(account: Account) {
        originalAccountManager.setUserData(account, AccountBundleKeys.Type.original, null)
        originalAccountManager.setUserData(account, AccountBundleKeys.Context.original, null)
        originalAccountManager.setUserData(account, AccountBundleKeys.ProxyUrl.original, null)
        originalAccountManager.setUserData(account, AccountBundleKeys.ServerUrl.original, null)
        originalAccountManager.setUserData(account, AccountBundleKeys.SsoKey.original, null)
        originalAccountManager.setUserData(account, AccountBundleKeys.SsoKeyExpirationDate.original, null)
    }

    override fun migrate(api23: Boolean) {
        // With a null repository or no account, it logs the fact and returns without reading or
        // writing any store.
        val account = accountRepository?.account ?: run {
            LOG.debug("There is no account to migrate.")
            return
        }

        val encryptedAccountManager = encryptedAccountManagerFactory.create(context, api23)
        // A type already stored under the target-version key means an earlier run finished, so
        // calling migrate again changes nothing.
        if (encryptedAccountManager.getUserData(account, AccountBundleKeys.Type.version(api23)) != null) {
            LOG.debug("The account data doesn't need to be migrated.")
        } else {
            val accountData = getAccountData(account, api23)
            // A missing password is stored as an empty string, not null.
            encryptedAccountManager.setPassword(account, accountData.password ?: "")
            encryptedAccountManager.setUserData(account, AccountBundleKeys.Type.version(api23), accountData.type)
            encryptedAccountManager.setUserData(account, AccountBundleKeys.Context.version(api23), accountData.accountContext)
            encryptedAccountManager.setUserData(account, AccountBundleKeys.ProxyUrl.version(api23), accountData.proxyUrl)
            encryptedAccountManager.setUserData(account, AccountBundleKeys.ServerUrl.version(api23), accountData.serverUrl)
            encryptedAccountManager.setUserData(account, AccountBundleKeys.SsoKey.version(api23), accountData.ssoKeys)
            encryptedAccountManager.setUserData(account, AccountBundleKeys.SsoKeyExpirationDate.version(api23), accountData.ssoKeyExpirationDate)
            // Runs after every encrypted write, so if a write throws, the original values are
            // still readable.
            cleanOldData(account)
        }
    }
}
