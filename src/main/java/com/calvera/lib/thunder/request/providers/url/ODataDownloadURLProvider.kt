/*
 * Builds an OData URL for one page of records: the base URL, the data reference as an encoded
 * path, then $select, $orderBy, optional $skipToken, $top and $expand=* from the download data. An
 * invalid reference is logged and yields null.
 */
package com.calvera.lib.thunder.request.providers.url

import com.calvera.lib.thunder.protocols.ServerRequestItemsProvider
import com.calvera.lib.thunder.request.ServerConfigProvider
import com.calvera.lib.thunder.request.odata.ODataDownloadData
import java.net.URL
import org.slf4j.LoggerFactory

class ODataDownloadURLProvider(
    private val itemsProvider: ServerRequestItemsProvider,
    private val downloadData: ODataDownloadData
) : URLProvider {
    private val configProvider: ServerConfigProvider = itemsProvider.configProvider

    private companion object {
        private val LOG = LoggerFactory.getLogger("ODataDownloadURLProvider")
    }

    override val url: URL?
        get() {
            if (isPartOfValidUrl(downloadData.dataRef)) {
                val componentsBuilder = baseURLComponents(configProvider)
                // The leading slash is dropped because the base path already ends in one, and the
                // reference is appended without further escaping.
                componentsBuilder.appendEncodedPath(downloadData.dataRef.removePrefix("/"))
                componentsBuilder.appendQueryParameter("\$select", downloadData.fields.joinToString(","))
                componentsBuilder.appendQueryParameter("\$orderBy", downloadData.sortQuery)

                // A skip token of 42 becomes $skipToken=Id-42; with no token the parameter is left
                // out.
                downloadData.skipToken?.let { componentsBuilder.appendQueryParameter("\$skipToken", "Id-$it") }

                componentsBuilder.appendQueryParameter("\$top", downloadData.top.toString())
                componentsBuilder.appendQueryParameter("\$expand", "*")

                return URL(componentsBuilder.build().toString())
            } else {
                LOG.error("Invalid path ${downloadData.dataRef}")
                return null
            }
        }
}
