/*
 * Wraps a parsing failure, exposing its cause both as cause and as throwable.
 */
package com.calvera.lib.network.exceptions

class ServerParsingException(
    errorMsg: String,
    val throwable: Throwable
) : ServerException(errorMsg, throwable)
