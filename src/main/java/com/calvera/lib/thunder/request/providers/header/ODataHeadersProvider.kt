/*
 * Extends the common header set for OData requests with a Prefer header asking for all annotations
 * and change tracking.
 */
package com.calvera.lib.thunder.request.providers.header

import android.content.pm.PackageManager
import com.calvera.lib.thunder.protocols.ServerRequestItemsProvider
import com.calvera.lib.thunder.request.providers.header.useragents.UserAgentProvider

class ODataHeadersProvider(
    itemsProvider: ServerRequestItemsProvider,
    userAgentProvider: UserAgentProvider
) : HeadersProviderImpl(itemsProvider, userAgentProvider) {

    override val bareHeaders: MutableMap<String, Header>?
        @Throws(PackageManager.NameNotFoundException::class)
        get() = super.bareHeaders?.apply {
            this[HeaderKey.PREFER.value] = Header(HeaderValue.TRACK_CHANGES.value)
        }
}
