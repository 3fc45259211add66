package com.calvera.inspection.utils

import android.text.InputFilter
import android.text.Spanned

/**
 * Filter for a numerical range, with support for decimal values and zero boundary.
 */
class NumberRangeFilter(private val minValue: Double, private val maxValue: Double) : InputFilter {

    override fun filter(source: CharSequence, start: Int, end: Int, dest: Spanned, dStart: Int, dEnd: Int): CharSequence? {
        try {
            // Builds the text as it would read after the edit: dest without the replaced span,
            // with source inserted at dStart. For example, dest "12" with "5" inserted at 1 gives
            // "152".
            val input = "${dest.toString()
                    .substring(0, dStart)}${dest.toString()
                    .substring(dEnd, dest.toString().length)}".let {
                "${it.substring(0, dStart)}${source.toString()}${it.substring(dStart, it.length)}"
            }
            // A lone minus sign cannot be parsed, but it is accepted so that negative values can
            // be typed.
            if (input == Companion.NEGATIVE_SIGN && minValue < 0) {
                return null
            }
            val number: Double = input.toDouble()
            if (isInRange(minOf(minValue, maxValue, 0.0), maxOf(minValue, maxValue, 0.0), number)) {
                return null
            }
        } catch (nfe: NumberFormatException) {
            nfe.printStackTrace()
        }
        // Returning an empty string rejects the edit; returning null keeps it.
        return ""
    }

    /**
     * Verifies that the [entry] is within the range of [a] and [b].
     *
     * @return
     * Whether the [entry] is within range
     */
    private fun isInRange(a: Double, b: Double, entry: Double): Boolean {
        return if (b > a) entry in a..b else entry in b..a
    }

    companion object {
        const val NEGATIVE_SIGN = "-"
    }

}
