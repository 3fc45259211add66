/*
 * Works out where to connect and which backend sits behind a proxy; with proxyHostname "p" and
 * hostname "h", targetHostname is "p" and backendHostname is "h".
 */
@file:JvmName("ServerConfigProviderKt")

package com.calvera.lib.thunder.request

/**
 * Each target value takes the proxy value when set and falls back to the direct one.
 */
val ServerConfigProvider.targetScheme: String
    get() = proxyScheme ?: scheme

val ServerConfigProvider.targetHostname: String
    get() = proxyHostname ?: hostname

/**
 * The port falls back on its own, so a proxyPort with no proxyHostname still becomes the target
 * port.
 */
val ServerConfigProvider.targetPort: Int?
    get() = proxyPort ?: port

/**
 * Backend values are non-null only when proxyHostname is set; with no proxy, all three are null.
 */
val ServerConfigProvider.backendScheme: String?
    get() = proxyHostname?.let { scheme }

val ServerConfigProvider.backendHostname: String?
    get() = proxyHostname?.let { hostname }

val ServerConfigProvider.backendPort: Int?
    get() = proxyHostname?.let { port }
