/*
 * Holds a header value and masks it for logging when flagged sensitive.
 */
package com.calvera.lib.thunder.request.providers.header

class Header(val value: String, private val isSensitive: Boolean = false) {
    fun getLoggableValue() = if (isSensitive) { obfuscated } else { value }
    private companion object {
        const val obfuscated = "******"
    }
}
