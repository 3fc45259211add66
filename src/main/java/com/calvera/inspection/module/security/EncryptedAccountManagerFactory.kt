/*
 * Declares how to create an EncryptedAccountManager from a context and an api23 flag.
 */
package com.calvera.inspection.module.security

import android.content.Context

import com.calvera.lib.leatherman.cryptor.account.EncryptedAccountManager

interface EncryptedAccountManagerFactory {
    fun create(context: Context, api23: Boolean): EncryptedAccountManager
}
