/*
 * Supplies one ready-built OkHttp request; RequestFactory implements it.
 */
package com.calvera.lib.network.requests

import okhttp3.Request

interface IRequestFactory {
    fun request(): Request
}
