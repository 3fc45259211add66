package com.calvera.lib.network.gson

import com.calvera.lib.network.exceptions.ServerException

/**
 * Presents a Json parser that parses a server response.
 *
 * @param Result a generic type for the response object data.
 */
interface JsonParser<Result> {

    /**
     * Parses the server response into an object.
     *
     * @param body the server response to parse.
     * @return the parsed response.
     */
    @Throws(ServerException::class)
    fun parseJsonOutput(body: String): JsonOutput<Result>
}
