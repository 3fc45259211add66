/*
 * Caches the account repository. The getter creates it from the factory on first use, reset
 * deletes it and clears the cache, and update replaces it with a repository for the given name and
 * writes the data.
 */
package com.calvera.inspection.module.account

import android.content.Context

class InspectionAccountImpl(
    private val context: Context,
    private val accountRepoFactory: InspectionAccountRepositoryFactory = InspectionAccountRepositoryFactoryImpl()
) : InspectionAccount {

    private var _repository: InspectionAccountRepository? = null

    override val repository: InspectionAccountRepository?
        get() {
            // If the factory returns null, nothing is cached, so the next access tries again.
            return _repository ?: run {
                val r: InspectionAccountRepository? = accountRepoFactory.create(context)
                _repository = r
                r
            }
        }

    override fun reset() {
        _repository?.delete()
        _repository = null
    }

    override fun update(context: Context, accountName: String, accountData: AccountData
    ): InspectionAccountRepository? {
        _repository = accountRepoFactory.create(context, accountName)
        _repository?.update(accountData)
        return _repository
    }
}
