/*
 * Builds an encrypted account manager under Gandalf.appAccountKeyAlias and passes api23 through,
 * so the migration can open managers for either storage form.
 */
package com.calvera.lib.gandalf.account

import android.content.Context
import com.calvera.lib.gandalf.Gandalf
import com.calvera.lib.leatherman.cryptor.account.EncryptedAccountManager
import com.calvera.lib.leatherman.cryptor.account.EncryptedAccountManagerImpl

internal class GandalfEncryptedAccountManagerFactoryImpl : GandalfEncryptedAccountManagerFactory {
    override fun create(context: Context, api23: Boolean): EncryptedAccountManager {
        return EncryptedAccountManagerImpl(context, Gandalf.appAccountKeyAlias, api23)
    }
}
