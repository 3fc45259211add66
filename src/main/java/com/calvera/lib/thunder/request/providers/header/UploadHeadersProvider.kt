/*
 * Sends JSON service headers with the step name "Upload" unless the caller passes another service
 * name.
 */
package com.calvera.lib.thunder.request.providers.header

import com.calvera.lib.thunder.protocols.ServerRequestItemsProvider
import com.calvera.lib.thunder.request.providers.header.useragents.UserAgentProvider

class UploadHeadersProvider(
    itemsProvider: ServerRequestItemsProvider,
    userAgentProvider: UserAgentProvider,
    serviceName: String = "Upload"
) : JSONServiceHeadersProvider(serviceName, itemsProvider, userAgentProvider)
