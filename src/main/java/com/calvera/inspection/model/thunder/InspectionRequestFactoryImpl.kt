/*
 * Builds a thunder RequestFactory for one account. It pairs providers, which read server config
 * and credentials, with updaters, which write server responses back. Every provider and updater
 * gets the same accountData, so when that is null they all fall back to the stored account. The
 * cookie jar comes from a replaceable CookieJarProvider, which by default reads the shared Server
 * session. If construction fails, the failure is logged and null is returned instead of throwing.
 */
package com.calvera.inspection.model.thunder

import android.content.Context
import android.util.Log
import com.calvera.inspection.Inspection
import com.calvera.inspection.module.account.AccountData
import com.calvera.lib.network.server.Server
import com.calvera.lib.thunder.request.factory.RequestFactory
import com.calvera.lib.thunder.request.factory.RequestFactoryImpl
import okhttp3.CookieJar

class InspectionRequestFactoryImpl(
    private val context: Context = Inspection.app,
    private val cookieJarProvider: CookieJarProvider = object : CookieJarProvider {
        override fun provide(): CookieJar = Server.session.cookieJar
    }
) : InspectionRequestFactory {

    override fun createRequestFactory(accountData: AccountData?): RequestFactory? {
        val serverConfigProvider = InspectionServerConfigProvider(accountData = accountData)
        val credentialsSupplier = InspectionServerCredentialsSupplier(accountData = accountData)
        val requestItemsProvider = InspectionServerRequestItemsProvider(
            configProvider = serverConfigProvider,
            credentialsProvider = credentialsSupplier,
            managedAppConfigProvider = null
        )

        val serverConfigUpdater = InspectionServerConfigUpdater(accountData = accountData)
        val credentialsUpdater = InspectionServerCredentialsUpdater(accountData = accountData)
        val responseItemsUpdater = InspectionServerResponseItemsUpdater(
            configUpdater = serverConfigUpdater,
            credentialsUpdater = credentialsUpdater
        )

        return try {
            RequestFactoryImpl(
                itemsProvider = requestItemsProvider,
                itemsUpdater = responseItemsUpdater,
                context = context,
                cookieJar = cookieJarProvider.provide()
            )
        } catch (error: Throwable) {
            Log.e(
                LOG,
                "Unable to create the RequestFactory with error: $error"
            )
            null
        }
    }

    @Deprecated("To be removed once the network module is definitively removed")
    interface CookieJarProvider {
        fun provide(): CookieJar
    }

    companion object {
        /**
         * The tag takes the simple name of the InspectionRequestFactory interface, not of this
         * class.
         */
        val LOG: String = InspectionRequestFactory::class.java.simpleName
    }

}
