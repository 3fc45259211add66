/*
 * Checks server and proxy URLs with OkHttp's HttpUrl and stores the server URL with its parsed
 * scheme, host, encoded path and port. AccountServerData reads these values from the builder
 * through the internal fields. An invalid URL is logged and clears the stored values instead of
 * throwing; only build() throws, when no valid server URL was set.
 */
package com.calvera.lib.network.account.builders

import com.calvera.lib.network.account.AccountServerData
import okhttp3.HttpUrl
import org.slf4j.LoggerFactory

/**
 * Server data builder. To build AccountServerData instance use AccountServerDataBuilder.build method.
 */
class AccountServerDataBuilder : IAccountServerDataBuilder {

	internal var serverUrl: String? = null

	internal var proxyUrl: String? = null

	internal var serverScheme: String? = null
	internal var serverHost: String? = null
	internal var serverPath: String? = null
	/**
	 * Stays 0 until withServerUrl runs; an unparsable URL sets it to -1.
	 */
	internal var serverPort: Int = 0

	override fun withProxyUrl(proxyUrl: String?): AccountServerDataBuilder {

		// HttpUrl.parse returns null for text it cannot parse, so both null and invalid input
		// clear any earlier proxy URL.
		if (proxyUrl?.let { HttpUrl.parse(it) } != null) {
			this.proxyUrl = proxyUrl
		} else {
			LOG.warn("Set an invalid proxy server url: ${proxyUrl ?: "null"}")
			this.proxyUrl = null
		}
		return this
	}

	override fun withServerUrl(serverUrl: String): AccountServerDataBuilder {

		val url = HttpUrl.parse(serverUrl)
		if (url != null) {
			this.serverUrl = serverUrl
			serverScheme = url.scheme()
			serverHost = url.host()
			serverPath = url.encodedPath()
			serverPort = url.port()
		} else {
			LOG.warn("Set an invalid server url: $serverUrl")
			this.serverUrl = null
			serverScheme = null
			serverHost = null
			serverPath = null
			serverPort = -1
		}
		return this
	}

	override fun isProxy(): Boolean {
		// Returns true only when a proxy URL is set and a server URL parsed, so a fresh builder
		// returns false.
		return proxyUrl != null && serverScheme != null && serverHost != null && serverPath != null
	}

	override fun build(): AccountServerData {

		// A failed withServerUrl call also nulls serverUrl, so it makes this throw.
		if (this.serverUrl == null) {
			throw IllegalStateException("Server URL cannot be null")
		}
		return AccountServerData(this)
	}

	companion object {
		private val LOG = LoggerFactory.getLogger(AccountServerDataBuilder::class.java.simpleName)
	}
}
