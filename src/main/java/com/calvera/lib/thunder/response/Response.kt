/*
 * Holds the HTTP status code and optional content type for handlers.
 */
package com.calvera.lib.thunder.response

import okhttp3.MediaType

data class Response(val statusCode: Int, val contentType : MediaType? = null)
