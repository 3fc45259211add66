/*
 * Describes a step run before a request when required, either through callbacks returning a
 * RequestHandler or synchronously by throwing on failure.
 */
package com.calvera.lib.thunder.request

import com.calvera.lib.thunder.request.handler.RequestHandler

interface PreRequestHandler {
    val required: Boolean

    fun handle(successCallback: () -> RequestHandler, errorCallback: (Exception) -> Unit): RequestHandler

    @Throws(Exception::class)
    fun handle()
}
