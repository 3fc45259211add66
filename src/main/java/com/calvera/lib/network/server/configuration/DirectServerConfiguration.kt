/*
 * Sends requests straight to the account's server URL and adds an app-id header only when an app
 * instance id is present.
 */
package com.calvera.lib.network.server.configuration

import com.calvera.lib.network.account.AccountServerData

import okhttp3.Headers
import okhttp3.HttpUrl

class DirectServerConfiguration(
        private val serverData: AccountServerData,
        private val appInstanceId: String?
) : ServerConfiguration {

    override fun headers(): Headers? = appInstanceId?.let { Headers.of("Calvera-App-Id", it) }

    /**
     * A malformed serverUrl throws Error, not an Exception.
     */
    override fun url(): HttpUrl = HttpUrl.parse(serverData.serverUrl) ?: throw Error("Unable to parse the ${serverData.serverUrl}")

}
