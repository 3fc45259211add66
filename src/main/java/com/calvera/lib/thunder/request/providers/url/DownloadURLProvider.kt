/*
 * Builds a download URL by appending the query as one path segment to the server base URL, then
 * percent-decoding the whole result.
 */
package com.calvera.lib.thunder.request.providers.url

import com.calvera.lib.thunder.protocols.ServerRequestItemsProvider
import com.calvera.lib.thunder.request.ServerConfigProvider
import java.net.URL
import java.net.URLDecoder

class DownloadURLProvider(private val query: String, private val itemsProvider: ServerRequestItemsProvider) :
    URLProvider {
    private val configProvider: ServerConfigProvider = itemsProvider.configProvider

    override val url: URL?
        get() {
            val componentsBuilder = baseURLComponents(configProvider).appendPath(query)

            // Decoding undoes the escaping that appendPath applied, so slashes or spaces in the
            // query reach the URL unescaped.
            return URL(URLDecoder.decode(componentsBuilder.build().toString(), "UTF-8"))
        }
}
