/*
 * Creates repositories either for an existing stored account or for a named new one.
 */
package com.calvera.inspection.module.account

import android.content.Context

interface InspectionAccountRepositoryFactory {
    fun create(context: Context): InspectionAccountRepository?

    fun create(context: Context, accountName: String): InspectionAccountRepository
}
