/*
 * Raised when an instance fails verification, carrying every collected error message.
 */
package com.calvera.lib.verificator.exception

class VerificatorException(message: String) : Exception(message)
