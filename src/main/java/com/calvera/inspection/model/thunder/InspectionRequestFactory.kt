package com.calvera.inspection.model.thunder

import com.calvera.inspection.module.account.AccountData
import com.calvera.lib.thunder.request.factory.RequestFactory

/**
 * Implementations may return null when no factory can be built, so callers must handle it.
 */
interface InspectionRequestFactory {

    /**
     * @return a [RequestFactory] built from the [AccountData],
     * or from the stored account if the [AccountData] is null
     */
    fun createRequestFactory(accountData: AccountData? = null): RequestFactory?

}
