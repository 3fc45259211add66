/*
 * Shared helpers: baseURLComponents turns the server configuration into a Uri.Builder that each
 * provider extends, and isPartOfValidUrl screens relative paths before they are appended.
 */
@file:JvmName("URLProviderKt")

package com.calvera.lib.thunder.request.providers.url

import android.net.Uri
import android.webkit.URLUtil
import com.calvera.lib.thunder.request.ServerConfigProvider
import com.calvera.lib.thunder.request.targetHostname
import com.calvera.lib.thunder.request.targetPort
import com.calvera.lib.thunder.request.targetScheme

fun baseURLComponents(configProvider: ServerConfigProvider): Uri.Builder {
    val port: Int? = configProvider.targetPort
    // A null port leaves the authority as the bare host; port 8443 on host h gives h:8443.
    val portString = if (port == null) "" else ":$port"

    val componentsBuilder = Uri.Builder()
    componentsBuilder
        .scheme(configProvider.targetScheme)
        .encodedAuthority("${configProvider.targetHostname}$portString")

    // The base path is forced to start and end with a slash, so api/v1 becomes /api/v1/ and later
    // segments attach cleanly.
    var path = configProvider.path
    if (!path.startsWith(URLProvider.PATH_DELIMITER_CHAR)) {
        path = "${URLProvider.PATH_DELIMITER_CHAR}$path"
    }
    if (!path.endsWith(URLProvider.PATH_DELIMITER_CHAR)) {
        path += URLProvider.PATH_DELIMITER_CHAR
    }

    componentsBuilder.encodedPath(path)

    return componentsBuilder
}

// The base URL only serves to check that the relative path forms a valid URL
fun isPartOfValidUrl(str: String): Boolean =
    str.startsWith(URLProvider.PATH_DELIMITER_CHAR) && URLUtil.isValidUrl("${URLProvider.BASE_URL}$str")
