/*
 * Describes where requests go and which extra headers they carry. Callers pick DIRECT or PROXY
 * routing once, as a Factory, and then build a configuration for each account and app instance id.
 */
package com.calvera.lib.network.server.configuration

import com.calvera.lib.network.account.AccountServerData

import okhttp3.Headers
import okhttp3.HttpUrl

interface ServerConfiguration {

    /**
     * A null result means no extra headers; DirectServerConfiguration returns null when it has no
     * app instance id.
     */
    fun headers(): Headers?

    fun url(): HttpUrl

    interface Factory {

        operator fun get(serverData: AccountServerData, appInstanceId: String?): ServerConfiguration

    }

    companion object {

        /**
         * Stateless and shared, it builds a new DirectServerConfiguration on each get.
         */
        val DIRECT: Factory = object : Factory {

            override fun get(serverData: AccountServerData, appInstanceId: String?): ServerConfiguration {
                return DirectServerConfiguration(serverData, appInstanceId)
            }

        }

        /**
         * Stateless and shared, it builds a new ProxyServerConfiguration on each get.
         */
        val PROXY: Factory = object : Factory {

            override fun get(serverData: AccountServerData, appInstanceId: String?): ServerConfiguration {
                return ProxyServerConfiguration(serverData, appInstanceId)
            }

        }

    }

}
