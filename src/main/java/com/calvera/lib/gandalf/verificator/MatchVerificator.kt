/*
 * Passes only a string exactly equal to the stored value.
 */
package com.calvera.lib.gandalf.verificator

class MatchVerificator(private val initialValue: String) : StringVerificator {

    override fun verify(value: String): Boolean {
        return initialValue == value
    }
}
