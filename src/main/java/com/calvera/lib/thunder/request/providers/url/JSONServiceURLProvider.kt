/*
 * Builds the JSON service URL from the server base URL, an optional "v" query parameter carrying
 * the path and, for guest configurations, a "uid" parameter holding the current user id.
 */
package com.calvera.lib.thunder.request.providers.url

import com.calvera.lib.thunder.protocols.ServerRequestItemsProvider
import com.calvera.lib.thunder.request.ServerConfigProvider
import java.net.URL

class JSONServiceURLProvider(private val path: String?, private val itemsProvider: ServerRequestItemsProvider) :
    URLProvider {
    /**
     * A getter rather than a stored copy, so each url read sees the items provider's current
     * configuration, including its guest flag.
     */
    private val configProvider: ServerConfigProvider
        get() = itemsProvider.configProvider

    override val url: URL?
        get() {
            val componentsBuilder = baseURLComponents(configProvider)

            path?.let { componentsBuilder.appendQueryParameter(PathQueryItemName, it) }

            // guest
            if (configProvider.isGuest) {
                val uid: String = itemsProvider.credentialsProvider.userId
                componentsBuilder.appendQueryParameter(UidQueryItemName, uid)
            }

            return URL(componentsBuilder.build().toString())
        }

    private companion object {
        const val PathQueryItemName: String = "v"

        const val UidQueryItemName: String = "uid"
    }
}
