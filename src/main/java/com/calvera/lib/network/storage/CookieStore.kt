/*
 * Keeps OkHttp cookies in memory, grouped first by the URL whose response set them and then by
 * cookie name. Responses add or replace cookies, requests read back every stored cookie that is
 * unexpired and matches the URL, and clear drops them all. Every method is synchronized on the
 * instance.
 */
package com.calvera.lib.network.storage

import okhttp3.Cookie
import okhttp3.CookieJar
import okhttp3.HttpUrl

class CookieStore : CookieJar {
    private val cookies = HashMap<HttpUrl, HashMap<String, Cookie>>()

    @Synchronized
    fun clear() {
        cookies.clear()
    }

    @Synchronized
    override fun loadForRequest(url: HttpUrl): List<Cookie> {
        val cookiesForDomain: MutableCollection<Cookie> = ArrayList<Cookie>()
        // Cookies from every stored URL are gathered, not just those for the request URL, so
        // cookie matching alone decides what is sent.
        for (cookieSet in cookies.values) {
            cookiesForDomain.addAll(cookieSet.values)
        }

        val cookiesForRequest: MutableList<Cookie> = ArrayList<Cookie>()
        val now = System.currentTimeMillis()
        for (cookie in cookiesForDomain) {
            // Expired cookies are skipped but stay stored.
            if (cookie.expiresAt() >= now && cookie.matches(url)) {
                cookiesForRequest.add(cookie)
            }
        }
        return cookiesForRequest
    }

    @Synchronized
    override fun saveFromResponse(url: HttpUrl, cookies: List<Cookie>) {
        var cookieMap: HashMap<String, Cookie>? = this.cookies[url]
        if (cookieMap == null) {
            cookieMap = HashMap()
            this.cookies[url] = cookieMap
        }
        cookies.forEach {
            // A cookie replaces an earlier one only if it has the same name under the same URL.
            cookieMap[it.name()] = it
        }
    }
}
