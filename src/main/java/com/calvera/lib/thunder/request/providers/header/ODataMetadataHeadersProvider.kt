/*
 * Extends the common header set for OData metadata requests with a JSON Accept header, without the
 * change-tracking Prefer header.
 */
package com.calvera.lib.thunder.request.providers.header

import android.content.pm.PackageManager
import com.calvera.lib.thunder.protocols.ServerRequestItemsProvider
import com.calvera.lib.thunder.request.providers.header.useragents.UserAgentProvider

class ODataMetadataHeadersProvider(
    itemsProvider: ServerRequestItemsProvider,
    userAgentProvider: UserAgentProvider
) : HeadersProviderImpl(itemsProvider, userAgentProvider) {

    override val bareHeaders: MutableMap<String, Header>?
        @Throws(PackageManager.NameNotFoundException::class)
        get() = super.bareHeaders?.apply {
            this[HeaderKey.ACCEPT.value] = Header(HeaderValue.APPLICATION_JSON.value)
        }
}
