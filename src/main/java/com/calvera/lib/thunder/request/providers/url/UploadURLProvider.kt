/*
 * Builds the upload URL: the server base URL with the fixed query parameter u=jSendFile and
 * nothing taken from the request itself.
 */
package com.calvera.lib.thunder.request.providers.url

import com.calvera.lib.thunder.protocols.ServerRequestItemsProvider
import com.calvera.lib.thunder.request.ServerConfigProvider
import java.net.URL

class UploadURLProvider(private val itemsProvider: ServerRequestItemsProvider) : URLProvider {
    /**
     * Read once at construction, so every later url read reuses this same config provider object.
     */
    private val configProvider: ServerConfigProvider = itemsProvider.configProvider

    override val url: URL?
        get() {
            val componentsBuilder = baseURLComponents(configProvider)

            componentsBuilder.appendQueryParameter(PathQueryItemName, PathQueryItemValue)

            return URL(componentsBuilder.build().toString())
        }

    private companion object {
        const val PathQueryItemName: String = "u"

        const val PathQueryItemValue: String = "jSendFile"
    }
}
