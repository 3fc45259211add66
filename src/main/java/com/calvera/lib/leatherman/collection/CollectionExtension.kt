/*
 * Casts the list to List<T> only when every element is T, and returns null otherwise.
 */
package com.calvera.lib.leatherman.collection

@Suppress("UNCHECKED_CAST")
inline fun <reified T> List<*>.asListOfType(): List<T>? =
        if (all { it is T }) this as List<T>
        else null
