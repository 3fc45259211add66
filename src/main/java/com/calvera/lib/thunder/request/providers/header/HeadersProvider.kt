/*
 * Supplies request headers in two forms: real values for sending, and sensitive values masked for
 * logs.
 */
package com.calvera.lib.thunder.request.providers.header

import android.content.pm.PackageManager

interface HeadersProvider {
    @Throws(PackageManager.NameNotFoundException::class)
    fun getHeaders(): Map<String, String>?

    @Throws(PackageManager.NameNotFoundException::class)
    fun getLoggableHeaders(): Map<String, String>?
}
