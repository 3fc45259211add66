/*
 * Extends the common header set for download requests with the configured server path and the
 * fixed step name "Download".
 */
package com.calvera.lib.thunder.request.providers.header

import android.content.pm.PackageManager
import com.calvera.lib.thunder.protocols.ServerRequestItemsProvider
import com.calvera.lib.thunder.request.providers.header.useragents.UserAgentProvider

class DownloadHeadersProvider(
    itemsProvider: ServerRequestItemsProvider,
    userAgentProvider: UserAgentProvider
) : HeadersProviderImpl(itemsProvider, userAgentProvider) {
    override val bareHeaders: MutableMap<String, Header>?
        @Throws(PackageManager.NameNotFoundException::class)
        get() = super.bareHeaders?.also {
            it[HeaderKey.SERVER_PATH.value] = Header(configProvider.path)
            it[HeaderKey.SERVER_STEP.value] = Header(stepName)
        }
    private companion object {
        const val stepName: String = "Download"
    }
}
