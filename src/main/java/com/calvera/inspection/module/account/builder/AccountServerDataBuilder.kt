package com.calvera.inspection.module.account.builder

import com.calvera.inspection.module.account.AccountServerData
import okhttp3.HttpUrl
import org.slf4j.LoggerFactory

/**
 * Builder class to build [AccountServerData]
 */
class AccountServerDataBuilder internal constructor() : IAccountServerDataBuilder {
    /**
     * Getter for the host of the proxy
     */
    internal var proxyHost: String? = null

    /**
     * Getter for the port of the proxy
     */
    internal var proxyPort: Int? = null

    /**
     * Getter for the scheme of the proxy
     */
    internal var proxyScheme: String? = null

    /**
     * Getter for the server proxy url
     */
    internal var proxyUrl: String? = null

    /**
     * Getter for the host of the server
     */
    internal var serverHost: String? = null

    /**
     * Getter for the server path
     */
    internal var serverPath: String? = null

    /**
     * Getter for the server port
     */
    internal var serverPort: Int = 0

    /**
     * Getter for the scheme of the server
     */
    internal var serverScheme: String? = null

    /**
     * Getter for the server url
     */
    internal var serverUrl: String? = null

    /**
     * Will build a new account server data using the proxy, server info contained in this builder
     */
    override fun build(): AccountServerData {
        // This also throws after withServerUrl got an unparseable URL, because that call resets
        // serverUrl to null.
        if (serverUrl == null) throw IllegalStateException("Server URL cannot be null")
        return AccountServerData(this)
    }

    /**
     * Indicates if the current builder use a proxy
     */
    override fun isProxy(): Boolean {
        // proxyPort is not checked. All three fields are set or cleared together by withProxyUrl.
        return proxyUrl != null && proxyScheme != null && proxyHost != null
    }

    /**
     * Sets the proxy url and extracts the proxy scheme, host and port from it
     * If the url is invalid, the proxy data will be null
     * @param proxyUrl the url of the proxy
     */
    override fun withProxyUrl(proxyUrl: String?): AccountServerDataBuilder {
        // A null or unparseable URL clears all four proxy fields, dropping any earlier valid
        // proxy. HttpUrl.parse accepts only http and https.
        val url: HttpUrl? = if (proxyUrl == null) null else HttpUrl.parse(proxyUrl)
        if (url != null) {
            this.proxyUrl = proxyUrl
            this.proxyScheme = url.scheme()
            this.proxyHost = url.host()
            this.proxyPort = url.port()
        } else {
            LOG.warn("Set an invalid server url: $proxyUrl ")
            this.proxyUrl = null
            this.proxyScheme = null
            this.proxyHost = null
            this.proxyPort = null
        }
        return this
    }

    /**
     * Extract the scheme, host and port from a given url
     * If the url is invalid, the server data will be null
     * @param serverUrl the url of the server
     */
    override fun withServerUrl(serverUrl: String): AccountServerDataBuilder {
        val url: HttpUrl? = HttpUrl.parse(serverUrl)
        if (url != null) {
            this.serverUrl = serverUrl
            this.serverScheme = url.scheme()
            this.serverHost = url.host()
            this.serverPath = url.encodedPath()
            this.serverPort = url.port()
        } else {
            LOG.warn("Set an invalid server url: $serverUrl ")
            this.serverUrl = null
            this.serverScheme = null
            this.serverHost = null
            this.serverPath = null
            // An invalid URL leaves port -1, while a builder that never got a URL keeps 0.
            this.serverPort = -1
        }
        return this
    }

    companion object {
        private val LOG = LoggerFactory.getLogger("AccountServerDataBuilder")
    }
}
