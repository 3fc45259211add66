package com.calvera.lib.formengine.utils.extension

import android.os.Parcel

/**
 * Read a string from parcel; if is empty, return null; otherwise return the string
 *
 * @return if is empty, return null; otherwise return the string
 */
fun Parcel.readNonEmptyString(): String? {
    val string = readString()

    // Both a null and an empty read give null.
    return if (string?.isEmpty() != false) {
        null
    } else {
        string
    }
}

fun Parcel.readMutableMap(): MutableMap<String, Any> {
    // A fresh map is filled, so the result is never null.
    val map = mutableMapOf<String, Any>()
    readMap(map, Any::class.java.classLoader)
    return map
}
