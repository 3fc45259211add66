/*
 * Adds a ServerException subtype that carries only a message, so callers can catch it separately.
 */
package com.calvera.lib.network.exceptions

class ServerApiException(errorMessage: String) : ServerException(errorMessage)
