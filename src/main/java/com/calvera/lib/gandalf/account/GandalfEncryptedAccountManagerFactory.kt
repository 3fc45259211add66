package com.calvera.lib.gandalf.account

import android.content.Context
import com.calvera.lib.leatherman.cryptor.account.EncryptedAccountManager

/**
 * Makes the account manager that encrypts the lock password, with the key of the given API level.
 */
internal interface GandalfEncryptedAccountManagerFactory {
    fun create(context: Context, api23: Boolean): EncryptedAccountManager
}
