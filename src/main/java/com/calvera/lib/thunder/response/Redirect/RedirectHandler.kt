/*
 * Sends server addresses to the config updater: first the given URL's protocol, host and port,
 * then, if it has a query, the address after "url=" in the decoded query, together with its path.
 */
package com.calvera.lib.thunder.response.Redirect

import com.calvera.lib.thunder.protocols.response.ServerConfigUpdater
import java.net.URL
import java.net.URLDecoder

class RedirectHandler(
    var configUpdater: ServerConfigUpdater) {
    companion object {
        const val delimiter: String = "url="
    }

    fun handle(url: URL) {
        // The query is expected to carry the new address after "url="
        if (url.protocol != null && url.host != null) {
            configUpdater.update(url.protocol, url.host, url.port)
        }
        val domain = url.query?.let {
            var decodedQuery =  URLDecoder.decode(it, "UTF-8")
            val tokens: List<String> = decodedQuery.split(delimiter)
            URL(tokens[1])
        }
        if (domain != null) {
            configUpdater.update(domain.protocol, domain.host, domain.path, domain.port)
        }
    }
}
