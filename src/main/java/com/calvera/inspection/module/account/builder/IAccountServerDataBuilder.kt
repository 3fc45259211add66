package com.calvera.inspection.module.account.builder

import com.calvera.inspection.module.account.AccountServerData

/**
 * build() throws unless withServerUrl was last given a parseable URL.
 */
interface IAccountServerDataBuilder {
    fun build(): AccountServerData

    /**
     * Indicates if the current builder use a proxy
     */
    fun isProxy(): Boolean

    /**
     * Sets the proxy url and extracts the proxy scheme, host and port from it
     * If the url is invalid, the proxy data will be null
     * @param proxyUrl the url of the proxy
     */
    fun withProxyUrl(proxyUrl: String?): AccountServerDataBuilder

    /**
     * Extract the scheme, host and port from a given url
     * If the url is invalid, the server data will be null
     * @param serverUrl the url of the server
     */
    fun withServerUrl(serverUrl: String): AccountServerDataBuilder
}
