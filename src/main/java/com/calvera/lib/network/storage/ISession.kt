/*
 * Session contract: a cookie jar plus connection-outcome tracking that decides validity.
 */
package com.calvera.lib.network.storage

import okhttp3.CookieJar

interface ISession {
    val cookieJar: CookieJar

    fun registerSuccessfulConnection()
    fun registerUnsuccessfulConnection()

    fun isSessionValid(): Boolean
}
