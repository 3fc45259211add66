/*
 * Fails a non-null value that is not a String or does not fully match the annotation's regex. The
 * pattern is recompiled on every call, and a null value passes.
 */
package com.calvera.lib.verificator.matcher

import com.calvera.lib.verificator.matcher.annotation.MatchRegex
import java.util.regex.Pattern

internal class MatchRegexDataMatcher(val annotation: MatchRegex) : IDataMatcher {
    override fun verify(value: Any?): DataMatcherError? {
        if (value != null && value !is String) return DataMatcherError("$value is not a String?")
        val matcher = Pattern.compile(annotation.value)
        return if (value != null && !matcher.matcher(value as CharSequence).matches()) DataMatcherError("$value !~= ${annotation.value}") else null
    }
}
