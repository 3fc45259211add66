package com.calvera.lib.network.gson

import java.text.ParseException
import org.json.JSONException
import org.json.JSONObject

// Parses a server result object into a typed result.
interface ServerRequestParser<Result> {
    /**
     * Implementations may return null, and JSON lookup and text parsing failures reach the caller.
     */
    @Throws(JSONException::class, ParseException::class)
    fun parseResult(result: JSONObject): Result?
}
