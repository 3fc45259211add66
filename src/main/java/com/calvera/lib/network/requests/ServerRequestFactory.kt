/*
 * Builds ServerRequest instances from a request delegate, filling in the account, authentication
 * and server configuration either from explicit setters or lazily from the account repository.
 * Account and server configuration are cached in fields once loaded, and build reads
 * authentication before server configuration, so the account is loaded only once. Optional sync
 * stats switch the result factory to a stats-recording variant and are also passed to the request
 * for IO error counting.
 */
package com.calvera.lib.network.requests

import android.content.Context
import android.content.SyncStats
import com.calvera.lib.network.account.AccountData
import com.calvera.lib.network.account.AccountRepository
import com.calvera.lib.network.account.AccountType
import com.calvera.lib.network.authentication.AccountAuthentication
import com.calvera.lib.network.authentication.Authentication
import com.calvera.lib.network.authentication.SsoAuthentication
import com.calvera.lib.network.connectivity.Connectivity
import com.calvera.lib.network.server.Server
import com.calvera.lib.network.server.configuration.ServerConfiguration
import com.calvera.lib.network.utils.UserAgentProvider

/**
 * Class responsible for creation of [IServerRequest]
 */
class ServerRequestFactory(
    private val context: Context,
    private val accountRepository: AccountRepository?,
    private val deviceId: String?
) : IServerRequestFactory {

    private var authentication: Authentication? = null
    private var account: AccountData? = null
    private var serverConfiguration: ServerConfiguration? = null
    private var syncStats: SyncStats? = null

    /**
     * The derived authentication is not stored, so each build recreates it unless
     * setAuthentication supplied one.
     */
    private fun getAuthentication(): Authentication = authentication ?: run {
        val acc = getAccount()

        if (acc.type == AccountType.SsoUser) {
            SsoAuthentication(
                acc,
                accountRepository!!
            )
        } else {
            AccountAuthentication(acc)
        }
    }

    private fun getServerConfiguration() =
        serverConfiguration ?: run {
            // Only the second component of the account, its server data, is used here.
            val (_, serverData) = getAccount()
            serverConfiguration = serverData?.configuration(deviceId)

            // Throws when the account has no server data or that data yields no configuration for
            // this device id.
            serverConfiguration ?: throw IllegalStateException(
                "Information was missing to execute the server request, and no server " +
                        "configuration was found"
            )

            serverConfiguration!!
        }

    override fun getAccount() =
        account ?: run {
            // The loaded account stays cached for later builds; a null repository or a null load
            // result ends in IllegalStateException.
            account = accountRepository?.load()

            account ?: throw IllegalStateException(
                "Information was missing to execute the server request, and no account was found" +
                        " to load the information from"
            )

            account!!
        }

    /**
     * Create a new [IServerRequest] delegated to the [delegate] in charge to build the request.
     * Override the [account] to be loaded from the repository, as well as the [serverConfiguration]
     * and the [authentication] used for the request if desired.
     */
    @Throws(IllegalStateException::class)
    override fun <Result> build(delegate: RequestDelegate<out Result>): ServerRequest<Result> {
        val authentication = getAuthentication()
        val serverConfiguration = getServerConfiguration()
        val httpClient = Server.getHttpClient(context)
        val connectivity = Connectivity.connectivity(context)
        val userAgent = UserAgentProvider(context).getUserAgent()

        val requestFactory = RequestFactory(
            authentication, serverConfiguration,
            delegate, userAgent
        )

        // With sync stats set, ResultFactoryStats is used; otherwise a plain ResultFactory.
        val resultFactory = syncStats?.let {
            ResultFactoryStats(delegate, authentication, it)
        } ?: ResultFactory(delegate, authentication)

        return ServerRequest<Result>(context, httpClient, connectivity, requestFactory, resultFactory, syncStats)
    }

    /**
     * Setters return this for chaining; passing null clears the override, so the next build loads
     * the value lazily again.
     */
    override fun setAccount(account: AccountData?): ServerRequestFactory {
        this.account = account
        return this
    }

    override fun setAuthentication(authentication: Authentication?): ServerRequestFactory {
        this.authentication = authentication
        return this
    }

    override fun setServerConfiguration(serverConfiguration: ServerConfiguration?): ServerRequestFactory {
        this.serverConfiguration = serverConfiguration
        return this
    }

    override fun setSyncStats(syncStats: SyncStats?): ServerRequestFactory {
        this.syncStats = syncStats
        return this
    }

}
