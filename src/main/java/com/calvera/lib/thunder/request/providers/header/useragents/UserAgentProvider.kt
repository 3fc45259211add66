/*
 * Contract for anything that supplies the User-Agent header string.
 */
package com.calvera.lib.thunder.request.providers.header.useragents

interface UserAgentProvider {
    val userAgent: String
}
