/*
 * Assembles the header map that every server request carries and converts it into sending and
 * logging forms. The bareHeaders getter builds a new map of Header objects from the config, user
 * agent and managed app config providers; subclasses override it, call super, then add entries.
 * getHeaders and getLoggableHeaders both read bareHeaders, so every call rebuilds the map.
 */
package com.calvera.lib.thunder.request.providers.header

import android.content.pm.PackageManager
import com.calvera.lib.thunder.protocols.ServerRequestItemsProvider
import com.calvera.lib.thunder.request.ManagedAppConfigProvider
import com.calvera.lib.thunder.request.ServerConfigProvider
import com.calvera.lib.thunder.request.backendHostname
import com.calvera.lib.thunder.request.backendPort
import com.calvera.lib.thunder.request.backendScheme
import com.calvera.lib.thunder.request.providers.header.useragents.UserAgentProvider

open class HeadersProviderImpl(
    private val itemsProvider: ServerRequestItemsProvider,
    private val userAgentProvider: UserAgentProvider
) : HeadersProvider {
    /**
     * Public so subclasses can add config-derived values such as the server path.
     */
    val configProvider: ServerConfigProvider = itemsProvider.configProvider
    private val managedAppConfigProvider: ManagedAppConfigProvider? = itemsProvider.managedAppConfigProvider

    /**
     * Open so request-specific providers can extend it; scheme, host, port and authorization key
     * are left out of the map when their source is null.
     */
    open val bareHeaders: MutableMap<String, Header>?
        @Throws(PackageManager.NameNotFoundException::class)
        get() {
            val headers = HashMap<String, Header>()

            headers[HeaderKey.APP_UNIQUE_ID.value] = Header(configProvider.appUniqueId)
            headers[HeaderKey.USER_AGENT.value] = Header(userAgentProvider.userAgent)

            configProvider.backendScheme?.let {
                headers[HeaderKey.SERVER_SCHEME.value] = Header(it)
            }
            configProvider.backendHostname?.let {
                headers[HeaderKey.SERVER_HOSTNAME.value] = Header(it)
            }
            configProvider.backendPort?.let {
                headers[HeaderKey.SERVER_PORT.value] = Header(it.toInt().toString())
            }
            managedAppConfigProvider?.authorizationkey?.let {
                // Marked sensitive so getLoggableHeaders shows the mask instead of the key.
                headers[HeaderKey.SERVER_AUTHORIZATION_KEY.value] = Header(it, isSensitive = true)
            }

            return headers
        }

    @Throws(PackageManager.NameNotFoundException::class)
    override fun getHeaders(): Map<String, String>? =
        bareHeaders?.mapValues { it.value.value }

    /**
     * Same keys as getHeaders, but a sensitive value such as the authorization key appears as the
     * mask.
     */
    @Throws(PackageManager.NameNotFoundException::class)
    override fun getLoggableHeaders(): Map<String, String>? =
        bareHeaders?.mapValues { it.value.getLoggableValue() }

    /**
     * Header names used by this provider and its subclasses; the base getter sets only some of
     * them.
     */
    enum class HeaderKey(val value: String) {
        ACCEPT("Accept"),
        CONTENT_TYPE("Content-Type"),
        USER_AGENT("User-Agent"),
        SERVER_SCHEME("Calvera-Server-Scheme"),
        SERVER_HOSTNAME("Calvera-Server-Host"),
        SERVER_PORT("Calvera-Server-Port"),
        SERVER_PATH("Calvera-Server-Path"),
        APP_UNIQUE_ID("Calvera-App-Id"),
        SERVER_STEP("Calvera-Server-Step"),
        SERVER_AUTHORIZATION_KEY("Calvera-Server-Authorization-Key"),
        PREFER("Prefer"),
    }

    enum class HeaderValue(val value: String) {
        APPLICATION_JSON("application/json"),
        TRACK_CHANGES("odata.include-annotations=*,odata.track-changes"),
    }
}
