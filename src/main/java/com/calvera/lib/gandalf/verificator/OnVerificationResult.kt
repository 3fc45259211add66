/*
 * Callback receiving the outcome of a verification attempt.
 */
package com.calvera.lib.gandalf.verificator

interface OnVerificationResult {
    fun onSuccessResult()

    fun onFailureResult()
}
