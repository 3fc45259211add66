/*
 * Declares account operations that mirror the platform AccountManager, with the password and user
 * data methods meant to work on values encrypted by a Cryptor. Overloads that take an
 * EncryptedBundle receive user data already encrypted by that bundle. Removal comes in two forms:
 * one deprecated form, and one form that takes an Activity and is marked for Android 5.1 and
 * later.
 */
package com.calvera.lib.leatherman.cryptor.account

import android.accounts.Account
import android.accounts.AccountManagerCallback
import android.annotation.TargetApi
import android.app.Activity
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.Handler

/**
 * Each member carries the same name and parameters as its AccountManager counterpart, so callers
 * can switch over with few changes.
 */
interface EncryptedAccountManager {
    /**
     * @see AccountManager.get
     */
    val context: Context

    /**
     * @see AccountManager.getAccountsByType
     */
    fun getAccountsByType(type: String): Array<Account>

    /**
     * @see AccountManager.setPassword
     */
    fun setPassword(account: Account, password: String)

    /**
     * @see AccountManager.getPassword
     */
    fun getPassword(account: Account): String?

    /**
     * @see AccountManager.addAccountExplicitly
     */
    fun addAccountExplicitly(account: Account, password: String, userData: EncryptedBundle)

    /**
     * @see AccountManager.removeAccount
     */
    @Suppress("DEPRECATION")
    @Deprecated("Deprecated, see the AccountManager class")
    fun removeAccount(
        account: Account,
        callback: AccountManagerCallback<Boolean>?,
        handler: Handler?
    )

    /**
     * @see AccountManager.removeAccount
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP_MR1)
    fun removeAccount(
        account: Account,
        activity: Activity,
        callback: AccountManagerCallback<Bundle>?,
        handler: Handler?
    )

    /**
     * @see AccountManager.peekAuthToken
     */
    fun peekAuthToken(account: Account, authTokenType: String): String

    /**
     * @see AccountManager.setAuthToken
     */
    fun setAuthToken(account: Account, authTokenType: String, authToken: String)

    /**
     * @see AccountManager.getUserData
     */
    fun getUserData(account: Account, key: String): String?

    /**
     * @see AccountManager.setUserData
     */
    fun setUserData(account: Account, key: String, value: String?)

    /**
     * @see AccountManager.setUserData
     */
    fun setUserData(account: Account, data: EncryptedBundle)
}
