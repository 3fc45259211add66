/*
 * Groups the URL, headers, body and cookie collaborators that build a request into one immutable
 * value with generated equality and copy.
 */
package com.calvera.lib.thunder.request.providers

import com.calvera.lib.thunder.request.providers.body.BodyProvider
import com.calvera.lib.thunder.request.providers.header.HeadersProvider
import com.calvera.lib.thunder.request.providers.url.URLProvider
import com.calvera.lib.thunder.utilities.http.CookiesHandler

data class RequestProviders (
    val urlProvider: URLProvider,
    val headersProvider: HeadersProvider,
    val bodyProvider: BodyProvider,
    val cookiesHandler: CookiesHandler
)
