/*
 * Receives server address updates, proxy address updates with an optional port, and three
 * account-state notifications.
 */
package com.calvera.lib.thunder.protocols.response

interface ServerConfigUpdater {
    fun update(scheme: String, hostname: String, path: String, port: Int?)
    fun update(proxyScheme: String, proxyHostname: String, proxyPort: Int?)
    fun passwordExpired()
    fun userDisabled()
    fun invalidUserOrPassword()
}
