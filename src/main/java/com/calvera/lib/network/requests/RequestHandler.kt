/*
 * Lets callers check whether a request is running and cancel it.
 */
package com.calvera.lib.network.requests

interface RequestHandler {
    val executing: Boolean

    fun cancel()
}
