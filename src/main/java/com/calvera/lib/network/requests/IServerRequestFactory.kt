package com.calvera.lib.network.requests

import android.content.SyncStats
import com.calvera.lib.network.account.AccountData
import com.calvera.lib.network.authentication.Authentication
import com.calvera.lib.network.server.configuration.ServerConfiguration

/**
 * Server request factory for network, sync, authentication and other specific information
 *
 */

interface IServerRequestFactory {
    /**
     * Set the account for the request
     *
     * @return Builder
     */
    fun setAccount(account: AccountData?): IServerRequestFactory

    /**
     * Get the set account for the request
     *
     * @return Account data
     */
    fun getAccount(): AccountData

    /**
     * Set the sync stats object for the request
     *
     * @return Builder
     */
    fun setSyncStats(syncStats: SyncStats?): IServerRequestFactory

    /**
     * Set the authentication object for the request
     *
     * @return Builder
     */
    fun setAuthentication(authentication: Authentication?): IServerRequestFactory

    /**
     * Set the server configuration object for the request
     *
     * @return Builder
     */
    fun setServerConfiguration(serverConfiguration: ServerConfiguration?): IServerRequestFactory

    /**
     * Constructs a new server request
     *
     * @param delegate
     * Request delegate that provides creating the request and parsing the response
     * @return Server request
     */
    @Throws(IllegalStateException::class)
    fun <Result> build(delegate: RequestDelegate<out Result>): IServerRequest<Result>
}
