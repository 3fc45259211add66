/*
 * Builds the singleton server client and the bindings around it. Each module instance holds at
 * most one of SSO OTP data or account data, depending on which constructor was used.
 * requestConfData folds that value into AuthenticationData, and calveraServer combines it with the
 * device id, Context and page provider. The call-request bindings are then taken from that one
 * server.
 */
package com.calvera.inspection.injections

import android.content.Context

import com.calvera.inspection.Inspection
import com.calvera.inspection.R
import com.calvera.inspection.injections.preferences.AppIdentifierHandlerImpl
import com.calvera.inspection.injections.preferences.CustomSharedPreferences
import com.calvera.inspection.module.account.AccountData
import com.calvera.inspection.module.account.InspectionAccountRepository
import com.calvera.inspection.module.account.InspectionAccountRepositoryFactoryImpl
import com.calvera.inspection.utils.InspectionPageProvider
import com.calvera.lib.network.authentication.AuthenticationData
import com.calvera.lib.network.authentication.SsoOtpAuthenticationData
import com.calvera.lib.network.file.DownloadedFileData
import com.calvera.lib.network.requests.calls.CallRequest
import com.calvera.lib.network.requests.calls.CallRequestFactory
import com.calvera.lib.network.server.CalveraServer
import com.calvera.lib.network.server.ICalveraServer

import dagger.Module
import dagger.Provides

import javax.inject.Named
import javax.inject.Singleton

@Module(includes = [ContextModule::class])
class CalveraServerModule() {

    /**
     * Set only by the SSO OTP constructor; it stays null when the module is created any other way.
     */
    private var ssoOtpAuthenticationData: SsoOtpAuthenticationData? = null

    constructor(ssoOtpAuthenticationData: SsoOtpAuthenticationData) : this()
    {
        this.ssoOtpAuthenticationData = ssoOtpAuthenticationData
    }

    /**
     * Set only by the account-data constructor and null otherwise, so accountData() may provide
     * null.
     */
    private var accountData: AccountData? = null

    constructor(accountData: AccountData) : this() {
        this.accountData = accountData
    }

    @Provides
    @Singleton
    internal fun accountData(): AccountData? = accountData

    @Provides
    @Singleton
    internal fun accountRepository(context: Context): InspectionAccountRepository? = InspectionAccountRepositoryFactoryImpl().create(context)

    @Provides
    @Named("ApplicationLanguage")
    @Singleton
    internal fun applicationLanguage(context: Context): String {
        return context.getString(R.string.languageCode)
    }

    /**
     * Unscoped, so every injection creates a new authentication request from the server's factory
     * with Unit as input.
     */
    @Provides
    internal fun authenticateCall(calveraServer: ICalveraServer): CallRequest<String> = calveraServer.authenticate().create(Unit)

    /**
     * Plain String binding; CalveraServer receives it as its deviceId argument.
     */
    @Provides
    @Singleton
    internal fun deviceId(context: Context): String {
        // Singleton scope means the identifier is computed once per component and reused.
        return AppIdentifierHandlerImpl().id(context)
    }

    /**
     * Provides the factory itself, so the caller supplies the String input for each download.
     */
    @Provides
    internal fun downloadFileCall(calveraServer: ICalveraServer): CallRequestFactory<String, DownloadedFileData> = calveraServer.download()

    @Provides
    @Singleton
    internal fun calveraServer(
            deviceId: String,
            authenticationData: AuthenticationData,
            context: Context,
            pageProvider: InspectionPageProvider
    ): ICalveraServer {
        return CalveraServer(
                context,
                deviceId,
                authenticationData,
                pageProvider)
    }

    /**
     * Unscoped, but calveraServer is a singleton, so the server keeps the instance made when it
     * was first built.
     */
    @Provides
    fun pageProvider(): InspectionPageProvider = InspectionPageProvider()

    /**
     * Reads the global Inspection.app, so the application must be set before this binding is first
     * injected.
     */
    @Provides
    @Singleton
    internal fun preferences(): CustomSharedPreferences = Inspection.app.preferences

    /**
     * Calls accountRepository directly rather than through the graph, so this repository is a
     * separate instance from the singleton binding.
     */
    @Provides
    @Singleton
    internal fun requestConfData(context: Context): AuthenticationData = AuthenticationData(
            accountRepository(context),
            accountData?.toNetworkAccountData(),
            ssoOtpAuthenticationData)
}
