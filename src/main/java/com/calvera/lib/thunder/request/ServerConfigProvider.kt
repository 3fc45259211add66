package com.calvera.lib.thunder.request

/**
 * Supplies the server address, an optional proxy address, an app unique id, a guest flag and an
 * optional context map.
 */
interface ServerConfigProvider {
    val scheme: String
    val hostname: String
    val path: String
    val port: Int?
    val proxyScheme: String?
    val proxyHostname: String?
    val proxyPort: Int?
    val appUniqueId: String
    val isGuest : Boolean
    val context:Map<String, Any>?
}
