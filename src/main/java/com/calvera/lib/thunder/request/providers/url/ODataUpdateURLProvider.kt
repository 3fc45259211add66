/*
 * Builds an OData delta URL that asks for changes to one data reference since a delta token,
 * selecting the given fields and expanding everything. An invalid reference is logged and gives
 * null.
 */
package com.calvera.lib.thunder.request.providers.url

import com.calvera.lib.thunder.protocols.ServerRequestItemsProvider
import com.calvera.lib.thunder.request.ServerConfigProvider
import java.net.URL
import org.slf4j.LoggerFactory

class ODataUpdateURLProvider(
    private val itemsProvider: ServerRequestItemsProvider,
    private val dataRef: String,
    private val fields: List<String>,
    private val deltaToken: String
) : URLProvider {
    private val configProvider: ServerConfigProvider = itemsProvider.configProvider

    private companion object {
        private val LOG = LoggerFactory.getLogger("ODataUpdateURLProvider")
    }

    override val url: URL?
        get() {
            if (isPartOfValidUrl(dataRef)) {
                val componentsBuilder = baseURLComponents(configProvider)
                componentsBuilder.appendEncodedPath(dataRef.removePrefix("/"))
                // encodedQuery replaces any query and inserts the token verbatim, so it must run
                // before the appendQueryParameter calls that add to it; token abc gives
                // ?$deltatoken=abc followed by the select and expand parameters.
                componentsBuilder.encodedQuery("\$deltatoken=$deltaToken")
                componentsBuilder.appendQueryParameter("\$select", fields.joinToString(","))
                componentsBuilder.appendQueryParameter("\$expand", "*")

                return URL(componentsBuilder.build().toString())
            } else {
                LOG.error("Invalid path $dataRef")

                return null
            }
        }
}
