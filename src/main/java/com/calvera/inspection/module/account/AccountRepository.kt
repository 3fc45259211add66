/*
 * Contract for reading an account's stored data and writing updates back.
 */
package com.calvera.inspection.module.account

import android.accounts.Account

interface AccountRepository {
    val account: Account

    fun loadAccountData(): AccountData?

    fun update(accountData: AccountData)
}
