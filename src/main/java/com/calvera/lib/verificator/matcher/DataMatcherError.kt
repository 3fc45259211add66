/*
 * Holds the failure message that a single matcher returns for a value.
 */
package com.calvera.lib.verificator.matcher

data class DataMatcherError(val message: String)
