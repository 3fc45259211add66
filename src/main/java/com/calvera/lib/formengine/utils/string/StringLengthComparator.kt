package com.calvera.lib.formengine.utils.string

import java.util.Comparator

/**
 * Compare strings by length, and for same length just apply standard string sorting rules
 */
class StringLengthComparator : Comparator<String> {
    /**
     * Shorter strings always sort first, e.g. "b" before "aa".
     */
    override fun compare(lhs: String, rhs: String): Int =
            when {
                lhs.length == rhs.length -> lhs.compareTo(rhs)
                lhs.length < rhs.length -> -1
                else -> 1
            }
}
