/*
 * Stores the lock password under the key picked by LockPassword.version(api23): "PASSWORD_v23"
 * when api23 is true, otherwise "PASSWORD_v21". api23 defaults to whether the device runs API 23
 * (M) or later. Every read and write goes through the injected encrypted manager for the single
 * account given.
 */
package com.calvera.lib.gandalf.account

import android.accounts.Account
import android.os.Build
import com.calvera.lib.gandalf.account.GandalfAccountBundleKeys.LockPassword
import com.calvera.lib.leatherman.cryptor.account.EncryptedAccountManager

/**
 * Reads and stores the lock password of [account] through [accountManager], under the key
 * matching the given API level.
 */
@Suppress("SameParameterValue")
class GandalfAccountRepositoryImpl(
    private var accountManager: EncryptedAccountManager,
    private val account: Account,
    private val api23: Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
) : GandalfAccountRepository {

    override fun getAccount(): Account {
        return account
    }

    override fun getUserPassword(): String? {
        return accountManager.getUserData(
            getAccount(),
            LockPassword.version(api23)
        )
    }

    override fun setUserPassword(password: String) {
        accountManager.setUserData(getAccount(), LockPassword.version(api23), password)
    }

    companion object {
        /**
         * Shared by all instances and read by the repository factory when it searches accounts, so
         * it must be set first.
         */
        lateinit var accountType: String
    }
}
