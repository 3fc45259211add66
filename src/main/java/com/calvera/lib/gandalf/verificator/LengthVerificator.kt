/*
 * Passes a string whose length reaches the configured minimum, inclusive.
 */
package com.calvera.lib.gandalf.verificator

class LengthVerificator(private val minimumCharacter: Int) : StringVerificator {

    override fun verify(value: String): Boolean {
        return value.length >= minimumCharacter
    }
}
