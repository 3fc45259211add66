/*
 * Converts a JSON array of server-formatted date strings into a list of dates and back, using one
 * ServerDateFormat for both directions. Reading keeps JSON nulls as null entries and wraps parse
 * failures in IOException.
 */
package com.calvera.lib.network.gson

import com.calvera.lib.leatherman.date.ServerDateFormat
import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import java.io.IOException
import java.text.ParseException
import java.util.Date

/**
 * Json type adapter for lists of [Date] values.
 *
 * Use [ServerDateFormat] for serialization and deserialization.
 *
 * @property dateFormat the server date format used for parsing and formatting dates.
 */
class DateListAdapter : TypeAdapter<List<Date?>>() {
    private val dateFormat = ServerDateFormat()

    @Throws(IOException::class)
    override fun read(`in`: JsonReader): List<Date?> {
        try {
            val builder = mutableListOf<Date?>()
            `in`.beginArray()
            while (`in`.hasNext()) {
                // A NULL token must be consumed with skipValue, since nextString would fail on it.
                if (`in`.peek() ==
                    JsonToken.NULL
                ) {
                    `in`.skipValue()
                    builder.add(null)
                    continue
                }
                // A null parse result is skipped, so the list can be shorter than the array.
                dateFormat.parse(`in`.nextString())
                    ?.let { date -> builder.add(date) }
            }
            `in`.endArray()
            return builder
        } catch (e: ParseException) {
            throw IOException("Unable to parse date with error: ${e.localizedMessage}")
        }
    }

    @Throws(IOException::class)
    override fun write(out: JsonWriter, value: List<Date?>) {
        out.beginArray()
        value.map { date ->
            if (date != null) dateFormat.format(date) else null
        }.forEach(out::value)
        out.endArray()
    }
}
