/*
 * Gson type adapter that writes each Date as a string through ServerDateFormat and reads such
 * strings back into Date values.
 */
package com.calvera.lib.leatherman.gson

import com.calvera.lib.leatherman.date.ServerDateFormat
import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter
import java.io.IOException
import java.text.ParseException
import java.util.Date

class DateAdapter : TypeAdapter<Date>() {
    private val dateFormat: ServerDateFormat = ServerDateFormat()

    @Throws(IOException::class)
    override fun write(out: JsonWriter, value: Date) {
        out.value(dateFormat.format(value))
    }

    @Throws(IOException::class)
    override fun read(`in`: JsonReader): Date {
        try {
            return dateFormat.parse(`in`.nextString())!!
        } catch (e: ParseException) {
            // Rethrown as the IOException that TypeAdapter declares, with the ParseException kept
            // as its cause.
            throw IOException("Unable to parse date. ", e)
        }
    }
}
