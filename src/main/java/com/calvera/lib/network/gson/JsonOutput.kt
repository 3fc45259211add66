package com.calvera.lib.network.gson

import com.calvera.lib.network.account.SsoAuthenticationData
import com.calvera.lib.network.exceptions.ServerParsingException

/**
 * Represents a JSON object response.
 *
 * @param Result a generic type for the data in the data field of the response.
 */
interface JsonOutput<Result> {
    /**
     * The status code from the response.
     *
     * @return the status code from the response.
     */
    @Throws(ServerParsingException::class)
    fun getStatusCode(): String?

    /**
     * The status code from the server login action.
     *
     * @return the status code from the server login action.
     */
    @Throws(ServerParsingException::class)
    fun getLoginStatusCode(): Int

    /**
     * The error code from the server login action.
     *
     * @return the error code from the server login action.
     */
    @Throws(ServerParsingException::class)
    fun getLoginErrorCode(): Int

    /**
     * The result of the server response.
     *
     * @return the result of the server response.
     */
    @Throws(ServerParsingException::class)
    fun getResult(): Result?

    /**
     * The error message from a server error.
     *
     * @return the error message from a server error.
     */
    @Throws(ServerParsingException::class)
    fun getErrorMessage(): String?

    /**
     * The authentication data used by the server response.
     *
     * @return the authentication data used by the server response.
     */
    @Throws(ServerParsingException::class)
    fun getSecrets(): SsoAuthenticationData?

    /**
     * Returns a JSON representation of the response that leaves out the secrets.
     *
     * @return a string based on the json object.
     */
    fun toSafeString(): String
}
