package com.calvera.lib.verificator.matcher

/**
 * Interface to implement a check on a field value with [verify].
 */
internal interface IDataMatcher {

    /**
     * Check if the [value] is valid or not.
     */
    fun verify(value: Any?): DataMatcherError?
}
