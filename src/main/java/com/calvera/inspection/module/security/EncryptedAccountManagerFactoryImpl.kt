/*
 * Builds an EncryptedAccountManagerImpl tied to the app account key alias and passes api23
 * through, so the caller chooses which mode to read or write.
 */
package com.calvera.inspection.module.security

import android.content.Context
import com.calvera.lib.leatherman.cryptor.account.EncryptedAccountManager
import com.calvera.lib.leatherman.cryptor.account.EncryptedAccountManagerImpl

class EncryptedAccountManagerFactoryImpl: EncryptedAccountManagerFactory {
    override fun create(context: Context, api23: Boolean): EncryptedAccountManager {
        return EncryptedAccountManagerImpl(context, AppCryptorKeys.appAccountKeyAlias, api23)
    }
}
