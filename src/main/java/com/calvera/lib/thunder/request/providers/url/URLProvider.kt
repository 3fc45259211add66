/*
 * Contract for objects that compute a request URL, plus shared constants used for path checks and
 * joins.
 */
package com.calvera.lib.thunder.request.providers.url

import java.net.URL

interface URLProvider {
    companion object {
        const val BASE_URL: String = "https://www.vendor.example"

        const val PATH_DELIMITER_CHAR: String = "/"
    }

    val url: URL?
}
