/*
 * Converts DateLimit values to and from Gson JSON objects. A Limit is written as an object whose
 * "limit" key holds its date, serialized through the context so the registered Date adapter
 * applies. Any other DateLimit becomes an empty object. Reading reverses this: a present limit
 * gives Limit, and otherwise Now.
 */
package com.calvera.lib.formengine.utils.gson

import com.calvera.lib.formengine.utils.date.DateLimit
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type
import java.util.Date

class DateLimitAdapter : JsonSerializer<DateLimit>, JsonDeserializer<DateLimit> {

    companion object {
        const val LIMIT_KEY = "limit"
    }

    override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext): DateLimit {
        // A null json argument, a missing "limit" key or a null result from the context leaves
        // date null, which selects Now below.
        val date: Date? = json?.asJsonObject?.get(LIMIT_KEY)?.let {
            context.deserialize<Date>(it, Date::class.java)
        }

        return when {
            date != null -> DateLimit.Limit(date)
            else -> DateLimit.Now()
        }
    }

    override fun serialize(src: DateLimit?, typeOfSrc: Type?, context: JsonSerializationContext): JsonElement {
        val jsonObject = JsonObject()
        // Now carries no date, so it serializes to {}, which deserialize maps back to Now.
        if (src is DateLimit.Limit) {
            jsonObject.add(LIMIT_KEY, context.serialize(src.limit))
        }
        return jsonObject
    }
}
