/*
 * The HTTP status codes the library compares responses against, with their numeric values.
 */
package com.calvera.lib.thunder.utilities.http

internal enum class HttpStatusCode(val value: Int) {
    SUCCESS(200),
    PERMANENT_REDIRECT(308),
    AUTHORIZATION_DENIED(401)
}
