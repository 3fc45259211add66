/*
 * Orders strings shortest first; strings of equal length fall back to natural compareTo order,
 * e.g. "b" before "ab".
 */
package com.calvera.lib.fox.utils

import java.util.Comparator

class StringLengthComparator : Comparator<String> {

    override fun compare(lhs: String, rhs: String): Int {
        val rhsLength = rhs.length
        val lhsLength = lhs.length
        return if (lhsLength == rhsLength) lhs.compareTo(rhs) else if (lhsLength < rhsLength) -1 else 1
    }
}
