/*
 * Fails a null value and the empty string, and reports a non-String value as a type error.
 * Whitespace-only strings pass, since only emptiness is tested.
 */
package com.calvera.lib.verificator.matcher

import com.calvera.lib.verificator.matcher.annotation.NotEmpty

internal class NotEmptyDataMatcher(val annotation: NotEmpty) : IDataMatcher {
    override fun verify(value: Any?): DataMatcherError? {
        if (value != null && value !is String) return DataMatcherError("$value is not a String?")
        return if (value == null || (value as CharSequence).isEmpty()) DataMatcherError("$value is empty") else null
    }
}
