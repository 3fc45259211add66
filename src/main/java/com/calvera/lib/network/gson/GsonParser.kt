package com.calvera.lib.network.gson

import com.calvera.lib.network.exceptions.ServerException
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonSyntaxException
import com.google.gson.TypeAdapter

/**
 * Json parser that parses the server response with GSON.
 *
 * @param Result a generic type for the response object data.
 * @param resultClass the class to use in the type adapter [resultTypeAdapter].
 * @property resultTypeAdapter the type adapter for the data within the response object.
 */
class GsonParser<Result>(resultClass: Class<Result>) : JsonParser<Result> {

    /**
     * Built once from a plain Gson, so the result type is read with Gson's default adapters, not
     * with the ones registered on the response Gson.
     */
    private val resultTypeAdapter: TypeAdapter<Result> = getResultTypeAdapter(resultClass)

    /**
     * Returns the GSON object used to parse the server response.
     *
     * @return the GSON object used to parse the server response.
     */
    private val gson: Gson
        get() = GsonBuilder()
            .serializeSpecialFloatingPointValues()
            .registerTypeAdapter(
                JsonResultHolder::class.java,
                JsonResultHolderTypeAdapter(resultTypeAdapter)
            )
            .create()

    /**
     * Parses the server response into an object.
     *
     * @param body the server response to parse.
     * @return the server response into an object.
     */
    @Suppress("UNCHECKED_CAST")
    @Throws(ServerException::class)
    private fun getJsonResponse(body: String): JsonResponse<Result> {
        return try {
            // The raw class loses Result to erasure, so this cast is unchecked; the data's real
            // type comes from the holder adapter.
            (gson.fromJson(body, JsonResponse::class.java) as JsonResponse<Result>?)
                ?: throw JsonSyntaxException("Empty response body")
        } catch (e: JsonSyntaxException) {
            throw ServerException("Unable to parse JSON with error: ${e.message}", e)
        }
    }

    /**
     * Returns the type adapter for the data inside the response object.
     *
     * @param resultClass the class used for the type adapter.
     * @return the type adapter for the data inside the response object.
     */
    private fun <Result> getResultTypeAdapter(resultClass: Class<Result>): TypeAdapter<Result> {
        val gson = Gson()
        return gson.getAdapter(resultClass)
    }

    /**
     * Parses the server response into an object.
     *
     * @param body the server response to parse.
     * @return the parsed response.
     */
    @Throws(ServerException::class)
    override fun parseJsonOutput(body: String): JsonOutput<Result> {
        return getJsonResponse(body)
    }
}
