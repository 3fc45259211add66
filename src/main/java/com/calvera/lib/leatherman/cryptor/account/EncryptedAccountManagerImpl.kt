/*
 * Wraps the platform AccountManager so that passwords and single user-data values are encrypted by
 * a Cryptor before storing and decrypted on reading. Account lookup, removal and auth tokens pass
 * straight through and are stored and returned as they are. Values that arrive in an
 * EncryptedBundle were already encrypted by that bundle, so they are stored as given and only the
 * String inputs go through the cryptor.
 */
package com.calvera.lib.leatherman.cryptor.account

import android.accounts.Account
import android.accounts.AccountManager
import android.accounts.AccountManagerCallback
import android.annotation.TargetApi
import android.app.Activity
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.Handler
import com.calvera.lib.leatherman.cryptor.Cryptor
import com.calvera.lib.leatherman.cryptor.CryptorFactoryImpl

internal class EncryptedAccountManagerImpl(
    override val context: Context,
    private val accountManager: AccountManager,
    private val cryptor: Cryptor
) : EncryptedAccountManager {

    override fun getAccountsByType(type: String): Array<Account> =
        accountManager.getAccountsByType(type)

    override fun setPassword(account: Account, password: String) {
        // If the cryptor returns null, no password is written at all.
        cryptor.encrypt(password)?.let { accountManager.setPassword(account, it) }
    }

    /**
     * A missing stored password reaches decrypt as null.
     */
    override fun getPassword(account: Account): String? =
        cryptor.decrypt(accountManager.getPassword(account))

    override fun addAccountExplicitly(
        account: Account,
        password: String,
        userData: EncryptedBundle
    ) {
        // The password is encrypted here, while the bundle's values were already encrypted when
        // they were put into it.
        accountManager.addAccountExplicitly(
            account,
            cryptor.encrypt(password),
            userData.bundle
        )
    }

    @Suppress("OverridingDeprecatedMember")
    override fun removeAccount(
        account: Account,
        callback: AccountManagerCallback<Boolean>?,
        handler: Handler?
    ) {
        accountManager.removeAccount(account, callback, handler)
    }

    @TargetApi(android.os.Build.VERSION_CODES.LOLLIPOP_MR1)
    override fun removeAccount(
        account: Account,
        activity: Activity,
        callback: AccountManagerCallback<Bundle>?,
        handler: Handler?
    ) {
        accountManager.removeAccount(account, activity, callback, handler)
    }

    /**
     * Auth tokens are neither encrypted nor decrypted.
     */
    override fun peekAuthToken(account: Account, authTokenType: String): String =
        accountManager.peekAuthToken(account, authTokenType)

    override fun setAuthToken(account: Account, authTokenType: String, authToken: String) {
        accountManager.setAuthToken(account, authTokenType, authToken)
    }


    /**
     * A missing value returns null before the cryptor is called.
     */
    override fun getUserData(account: Account, key: String): String? =
        accountManager.getUserData(account, key)?.let { cryptor.decrypt(it) }

    override fun setUserData(account: Account, key: String, value: String?) {
        // A null value is passed to encrypt and whatever it returns is stored.
        accountManager.setUserData(account, key, cryptor.encrypt(value))
    }

    // The bundle values are already encrypted, so they are stored as they are.
    override fun setUserData(account: Account, data: EncryptedBundle) {
        // Bundle.getString returns null for keys holding non-String values, so those entries are
        // skipped.
        data.bundle.keySet().forEach { key ->
            data.bundle.getString(key)?.let { accountManager.setUserData(account, key, it) }
        }
    }

    /**
     * api23 defaults to whether the device runs API 23 or higher, and the factory uses it to
     * choose the Cryptor.
     */
    internal constructor(
        context: Context,
        keyAlias: String,
        api23: Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
    ) : this(
        context,
        AccountManager.get(context),
        CryptorFactoryImpl().createCryptor(context, keyAlias, api23)
    )
}
