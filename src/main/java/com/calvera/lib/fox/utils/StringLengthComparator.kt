package com.calvera.lib.fox.utils

import java.util.Comparator

class StringLengthComparator : Comparator<String> {

    override fun compare(lhs: String, rhs: String): Int {
        val t2Count = rhs.length
        val t1Count = lhs.length
        // Shorter strings sort first, and equal lengths fall back to compareTo, so "b" precedes
        // "ab".
        return if (t1Count == t2Count) lhs.compareTo(rhs) else if (t1Count < t2Count) -1 else 1
    }
}
