/*
 * Copies the stored lock password into the account data key for the requested API level and clears
 * the unversioned copy. migrate checks the target key through an encrypted manager made for that
 * level. Only when that key is empty does it ask getAccountData for a value from an older
 * location, write it and clear the plain key. With no repository or no account, only a debug line
 * is logged.
 */
package com.calvera.lib.gandalf.account

import android.accounts.Account
import android.accounts.AccountManager
import android.content.Context
import org.slf4j.Logger
import org.slf4j.LoggerFactory

internal class GandalfAccountManagerMigrationImpl(
  private val context: Context,
  private val accountRepository: GandalfAccountRepository?,
  private val originalAccountManager: AccountManager,
  private val encryptedAccountManagerFactory: GandalfEncryptedAccountManagerFactory
): GandalfAccountManagerMigration {

  /**
   * Wires the default repository, system account manager and encrypted manager factory for the
   * given context.
   */
  constructor(context: Context) : this(
      context,
      GandalfAccountRepositoryFactoryImpl().create(context),
      AccountManager.get(context),
      GandalfEncryptedAccountManagerFactoryImpl()
  )

  private fun cleanOldData(account: Account?) {
    originalAccountManager.setUserData(account, GandalfAccountBundleKeys.LockPassword.original, null)
  }

  private fun getAccountData(account: Account, api23: Boolean): GandalfAccountDataMigration {
    val accountData = GandalfAccountDataMigration()

    // Built with api23 false, matching the v21 key read below.
    val accountManager = encryptedAccountManagerFactory.create(context, false)

    if (api23) {
      // On API 23 the encrypted v21 value wins, and the plain unversioned value is the fallback.
      accountData.lockPassword = if (accountManager.getUserData(account, GandalfAccountBundleKeys.LockPassword.v21) != null) {
        accountManager.getUserData(account, GandalfAccountBundleKeys.LockPassword.v21)
      } else {
        //fall back to the old way if needed
        originalAccountManager.getUserData(account, GandalfAccountBundleKeys.LockPassword.original)
      }
    }
    else {
      accountData.lockPassword = originalAccountManager.getUserData(account, GandalfAccountBundleKeys.LockPassword.original)
    }

    return accountData
  }

  override fun migrate(api23: Boolean) {
    accountRepository?.getAccount()?.let { account ->
      val accountManager = encryptedAccountManagerFactory.create(context, api23)

      // For api23 true the key is "PASSWORD_v23"; any non-null value there means no copy is
      // needed.
      if (accountManager.getUserData(account, GandalfAccountBundleKeys.LockPassword.version(api23)) != null) {
        LOG.debug("The account data doesn't need to be migrated.")
      }
      else {
        getAccountData(account, api23).let { accountData ->
          accountManager.setUserData(account, GandalfAccountBundleKeys.LockPassword.version(api23), accountData.lockPassword)
        }
        // Runs even when the copied value was null, so every pass through this branch sets the
        // plain key to null.
        cleanOldData(account)
      }
    } ?: LOG.debug("There is no account to migrate.")
  }

  data class GandalfAccountDataMigration(
      var lockPassword: String? = null
  )

  private companion object {
    val LOG: Logger = LoggerFactory.getLogger("AccountManagerMigrationImpl")
  }
}
