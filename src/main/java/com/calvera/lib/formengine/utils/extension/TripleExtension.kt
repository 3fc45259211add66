/*
 * Casts a triple to typed form when all three elements match, else returns null.
 */
package com.calvera.lib.formengine.utils.extension

inline fun <reified T, reified U, reified V> Triple<*, *, *>.asTripleOfTypes(): Triple<T, U, V>? {
    return if (first is T && second is U && third is V) this as Triple<T, U, V> else null
}
