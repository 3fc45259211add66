/*
 * Builds the OData URL for a metadata path by appending it, already encoded and without its
 * leading slash, to the server base URL. A path that fails isPartOfValidUrl, such as one lacking a
 * leading slash, is logged and produces null.
 */
package com.calvera.lib.thunder.request.providers.url

import com.calvera.lib.thunder.protocols.ServerRequestItemsProvider
import com.calvera.lib.thunder.request.ServerConfigProvider
import java.net.URL
import org.slf4j.LoggerFactory

class ODataMetadataURLProvider(
    private val itemsProvider: ServerRequestItemsProvider,
    private val path: String
) : URLProvider {
    private val configProvider: ServerConfigProvider = itemsProvider.configProvider

    private companion object {
        private val LOG = LoggerFactory.getLogger("ODataMetadataURLProvider")
    }

    override val url: URL?
        get() {
            if (isPartOfValidUrl(path)) {
                val componentsBuilder = baseURLComponents(configProvider)
                componentsBuilder.appendEncodedPath(path.removePrefix("/"))

                return URL(componentsBuilder.build().toString())
            } else {
                LOG.error("Invalid path $path")
                return null
            }
        }
}
