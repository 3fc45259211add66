package com.calvera.inspection.model.network.executor

import android.content.Context
import com.calvera.inspection.module.account.AccountData

/**
 * Executor to save the account built from the given [AccountData].
 */
interface AccountSaverExecutor {
    /**
     * Nullable so callers can pass a failed build along; the shown implementation rejects null
     * with IllegalStateException.
     */
    fun execute(accountData: AccountData?, context: Context)
}
