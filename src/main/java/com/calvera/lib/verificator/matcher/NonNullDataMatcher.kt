/*
 * Fails only a null value; every non-null value passes, whatever its type.
 */
package com.calvera.lib.verificator.matcher

import com.calvera.lib.verificator.matcher.annotation.NonNull

internal class NonNullDataMatcher(val annotation: NonNull) : IDataMatcher {
    override fun verify(value: Any?): DataMatcherError? = if (value == null) DataMatcherError("the value is null") else null
}
