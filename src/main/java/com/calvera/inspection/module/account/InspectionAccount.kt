/*
 * Contract for obtaining, resetting and replacing the app's account repository.
 */
package com.calvera.inspection.module.account

import android.content.Context

interface InspectionAccount {
    val repository: InspectionAccountRepository?

    fun reset()

    fun update(
        context: Context, accountName: String, accountData: AccountData
    ): InspectionAccountRepository?
}
