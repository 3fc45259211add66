package com.calvera.inspection.model.network.executor.request

import com.calvera.inspection.BuildConfig
import com.calvera.inspection.module.account.AccountData
import com.calvera.lib.network.server.ICalveraServer

interface RequestFactory {
	fun <A, R> create(argument: A, requestType: RequestType, responseClass: Class<R>): RequestWrapper<R>

	companion object {
		fun create(calveraServer: ICalveraServer, apiPage: String, accountData: AccountData? = null): RequestFactory {
			// The build flag picks the implementation. accountData and apiPage are used only when
			// it is set, and calveraServer only when it is not.
			return if (BuildConfig.IS_THUNDER_ACTIVE)
				RequestFactoryImpl(accountData, apiPage)
			else
				RequestFactoryOld(calveraServer)
		}
	}
}
