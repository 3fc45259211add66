package com.calvera.lib.thunder.utilities.http

import okhttp3.Cookie
import okhttp3.CookieJar
import okhttp3.HttpUrl
import java.net.URL

/*
    This class is used in order to manage cookies in a singleton way
        But it is possible to use its own cookies management
        by creating a CookiesHandler object with an implemented cookie jar.
*/
open class CookiesHandler(var cookieJar : CookieJar) {
    companion object {
        var instance: CookiesHandler? = null

        /**
         * While an instance exists, the argument is ignored and that instance is returned.
         */
        fun getInstance(cookieJar: CookieJar? = null): CookiesHandler {
            if (instance == null || instance!!.cookieJar == null) {
                instance = CookiesHandler(if (cookieJar != null) cookieJar else CookieStore())
            }
            return instance!!
        }
    }

    var cookies = HashMap<URL, HashMap<String, Cookie>>() // Url, <CookieName, Cookie>

    open fun clear() {
        (cookieJar as? CookieStore)?.clear() ?: run { cookieJar = CookieJar.NO_COOKIES } // Try to clear if possible
    }

    open fun getCookiesNameFromURL(url: URL): String? {
        val cookies = cookieJar.loadForRequest(HttpUrl.get(url) as HttpUrl)
        if (cookies.size == 0)
            return null
        // Names are joined as a list string, e.g. "[a, b]". The result is null when no cookie
        // matches.
        return cookies.map { it.name() }.toString()
    }

    fun updateCookies(url: URL) {
        val cookieFromUrl = cookieJar.loadForRequest(HttpUrl.get(url) as HttpUrl)
        // Replaces this URL's snapshot with the cookies currently matching it.
        cookies[url] = cookieFromUrl.associateByTo(HashMap()) { it.name() }
    }
}
