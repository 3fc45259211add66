/*
 * Extends the common header set for JSON service calls with the server path, the service name as
 * the step, and JSON for both Accept and Content-Type.
 */
package com.calvera.lib.thunder.request.providers.header

import android.content.pm.PackageManager
import com.calvera.lib.thunder.protocols.ServerRequestItemsProvider
import com.calvera.lib.thunder.request.providers.header.useragents.UserAgentProvider

/**
 * Open so a subclass can supply a fixed service name, as the upload provider does through its
 * default.
 */
open class JSONServiceHeadersProvider (
    private val serviceName: String,
    itemsProvider: ServerRequestItemsProvider,
    userAgentProvider: UserAgentProvider
) : HeadersProviderImpl(itemsProvider, userAgentProvider) {
    override val bareHeaders: MutableMap<String, Header>?
        @Throws(PackageManager.NameNotFoundException::class)
        get() = super.bareHeaders?.also {
            it[HeaderKey.SERVER_PATH.value] = Header(configProvider.path)
            it[HeaderKey.SERVER_STEP.value] = Header(serviceName)
            it[HeaderKey.ACCEPT.value] = Header(HeaderValue.APPLICATION_JSON.value)
            it[HeaderKey.CONTENT_TYPE.value] = Header(HeaderValue.APPLICATION_JSON.value)
        }
}
