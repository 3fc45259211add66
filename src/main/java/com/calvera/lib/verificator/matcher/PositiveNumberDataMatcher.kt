/*
 * Converts the number to a double and fails null, zero and negatives. For example, 0 gives "0.0 <=
 * 0". A non-Number value gets a type error instead.
 */
package com.calvera.lib.verificator.matcher

import com.calvera.lib.verificator.matcher.annotation.PositiveNumber

internal class PositiveNumberDataMatcher(val annotation: PositiveNumber) : IDataMatcher {
    override fun verify(value: Any?): DataMatcherError? {
        if (value != null && value !is Number) return DataMatcherError("$value is not a Number?")
        val d = (value as Number?)?.toDouble()
        return if (d == null || d <= 0) DataMatcherError("$d <= 0") else null
    }
}
