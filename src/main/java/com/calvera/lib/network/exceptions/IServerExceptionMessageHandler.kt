package com.calvera.lib.network.exceptions

/**
 * Builds a error message suited to be displayed if the [ServerException] has a code.
 * Uses Android's resources to build a localized version of the error message.
 */
interface IServerExceptionMessageHandler {

    /**
     * Must return display text for every LoginError, including UNKNOWN.
     */
    fun messageWithCode(code: ServerAuthException.LoginError): String

}
