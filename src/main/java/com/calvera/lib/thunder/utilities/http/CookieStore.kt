/*
 * Keeps cookies in memory, grouped by the URL they came from, with a later cookie replacing an
 * earlier one of the same name under that URL. It serves OkHttp the unexpired cookies that match a
 * request, and every access is synchronized on the instance.
 */
package com.calvera.lib.thunder.utilities.http

import okhttp3.Cookie
import okhttp3.CookieJar
import okhttp3.HttpUrl

class CookieStore : CookieJar {

    private val cookies = HashMap<HttpUrl, HashMap<String, Cookie>>() // Url, <CookieName, Cookie>

    @Synchronized
    fun clear() {
        cookies.clear()
    }

    @Synchronized
    override fun loadForRequest(url: HttpUrl): List<Cookie> {
        // The search covers every stored URL, so any stored cookie that matches can be sent;
        // expired cookies are skipped but stay stored.
        return cookies.values.flatMap { it.values }.filter { it.matches(url) && it.expiresAt() > System.currentTimeMillis() }
    }

    @Synchronized
    override fun saveFromResponse(url: HttpUrl, cookies: List<Cookie>) {
        val records = this.cookies.getOrPut(url) { HashMap() }
        cookies.forEach {
            records[it.name()] = it
        }
    }
}
