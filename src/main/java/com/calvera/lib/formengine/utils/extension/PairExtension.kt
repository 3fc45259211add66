/*
 * Casts a pair to typed form when both elements match, else returns null.
 */
package com.calvera.lib.formengine.utils.extension

inline fun <reified T, reified U> Pair<*, *>.asPairOfTypes(): Pair<T, U>? {
    return if (first is T && second is U ) this as Pair<T, U> else null
}
