/*
 * Contract for loading and storing AccountData tied to one Android Account.
 */
package com.calvera.lib.network.account

import android.accounts.Account

interface AccountRepository {

    val account: Account

    fun load(): AccountData?

    fun update(accountData: AccountData)
}
