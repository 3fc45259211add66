/*
 * String helpers for a URL-path check, an MD5 hex digest, Gson-based JSON parsing and reflective
 * instance creation.
 */
package com.calvera.lib.formengine.utils.extension

import android.util.Log
import android.util.Patterns
import com.calvera.lib.formengine.utils.gson.GsonUtils
import com.google.gson.reflect.TypeToken
import java.math.BigInteger
import java.security.MessageDigest
import kotlin.reflect.full.createInstance

fun String.isPartOfValidUrl() : Boolean {
    // Only paths starting with a slash pass, and a host is prefixed so the web-URL pattern can
    // judge the path.
    return ( this.startsWith("/") && Patterns.WEB_URL.matcher("https://company.example$this").matches() )
}

fun String.md5(): String {
    val bytes = MessageDigest.getInstance("MD5").digest(this.toByteArray())
    // Signum 1 reads the digest as positive, and padStart restores leading zeros that toString(16)
    // drops, giving 32 hex digits.
    return BigInteger(1, bytes).toString(16).padStart(32, '0')
}

fun <T> String.stringJsonToList(clazz: Class<Array<T>>): List<T> {
    val gson = GsonUtils.formEngineGson()
    return gson.fromJson(this, clazz).toList()
}

fun String.stringJsonToMap(): Map<String,Any> {
    val gson = GsonUtils.formEngineGson()
    return gson.fromJson(this, object : TypeToken<Map<String,Any>>() {}.type)
}

/**
 * string json to object using gson
 */
fun <T> String.stringJsonToObject(clazz: Class<T>) : T? {
    // Any Throwable from parsing is logged and becomes null rather than thrown.
    return try {
        GsonUtils.formEngineGson().fromJson(this, clazz)
    } catch (e: Throwable) {
        Log.e("String", "stringJsonToObject - An error occurred during serialisation with error: ${e.localizedMessage}")
        null
    }
}

fun <T: Any> String.toInstance(): T? {
    val clazz = Class.forName(this).kotlin

    // Throws for an unknown class name or a class lacking an argument-free constructor.
    return clazz.createInstance() as? T
}
