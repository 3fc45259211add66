/*
 * Gives access to one account and its stored lock password.
 */
package com.calvera.lib.gandalf.account

import android.accounts.Account

interface GandalfAccountRepository {
    fun getAccount(): Account
    fun getUserPassword(): String?
    fun setUserPassword(password: String)
}
