/*
 * Builds account data that reuses the stored account's details with a new password.
 */
package com.calvera.inspection.module.updatePassword

import com.calvera.inspection.module.account.AccountData
import com.calvera.inspection.module.account.builder.AccountDataBuilder

interface InitConnectionAccountFactory {
    fun createAccountBuilder(password: String): AccountDataBuilder
    fun createAccountData(password: String): AccountData?
}
