/*
 * Saves the account built from AccountData through a repository created for its account name, then
 * stores the saved account's name in the preferences. Both collaborators default to app-wide
 * instances but can be passed in. Each missing input or failed save raises IllegalStateException,
 * and the preferences are written only after exists() confirms the save.
 */
package com.calvera.inspection.model.network.executor

import android.content.Context
import com.calvera.inspection.Inspection
import com.calvera.inspection.injections.preferences.CustomSharedPreferences
import com.calvera.inspection.module.account.AccountData
import com.calvera.inspection.module.account.InspectionAccountRepositoryFactory
import com.calvera.inspection.module.account.InspectionAccountRepositoryFactoryImpl

/**
 * Saves the account and stores its user name in the preferences.
 */
class AccountSaverExecutorImpl(
    private val preferences: CustomSharedPreferences = Inspection.app.preferences,
    private val accountRepositoryFactory: InspectionAccountRepositoryFactory = InspectionAccountRepositoryFactoryImpl()
) : AccountSaverExecutor {
    /**
     * The name written to the preferences is read back from the repository's account rather than
     * taken from accountName, so it reflects what the repository actually holds.
     */
    override fun execute(accountData: AccountData?, context: Context) {
        if(accountData == null){
            throw IllegalStateException("Internal error: couldn't build the account which was used to connect to server.")
        }
        val accountName = accountData.accountName()
            ?: throw IllegalStateException("Internal error: couldn't get an account name associated to the app account.")
        val accountRepository = accountRepositoryFactory.create(context,accountName)
        // saves account
        accountRepository.update(accountData)
        if(!accountRepository.exists()){
            throw IllegalStateException("Internal error: couldn't save the account which was used to connect to server.")
        }
        // saves account associated info
        preferences.storeUserName(accountRepository.account.name)
    }
}
