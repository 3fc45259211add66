/*
 * Contract for a single yes-or-no check on a string.
 */
package com.calvera.lib.gandalf.verificator

interface StringVerificator {
    fun verify(value: String): Boolean
}
