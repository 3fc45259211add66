/*
 * Routes requests through a proxy. The URL is the proxy address, and the real server's scheme,
 * host, path and port travel in custom headers.
 */
package com.calvera.lib.network.server.configuration

import com.calvera.lib.network.account.AccountServerData

import okhttp3.Headers
import okhttp3.HttpUrl

class ProxyServerConfiguration(
        private val serverData: AccountServerData,
        private val appInstanceId: String?
) : ServerConfiguration {

    /**
     * Calvera-App-Id is appended only when appInstanceId is non-null. The port is converted to
     * text because header values are strings.
     */
    override fun headers(): Headers? = Headers.of(
            "Calvera-Server-Scheme", serverData.serverScheme,
            "Calvera-Server-Host", serverData.serverHost,
            "Calvera-Server-Path", serverData.serverPath,
            "Calvera-Server-Port", serverData.serverPort.toString()
    ).let { headers -> appInstanceId?.let { headers.newBuilder().add("Calvera-App-Id", it).build() } ?: headers }

    override fun url(): HttpUrl =
            HttpUrl.parse(serverData.proxyUrl)?.newBuilder()?.encodedPath(serverData.serverPath)?.build() ?: throw Error("Unable to parse the ${serverData.proxyUrl}")

}
