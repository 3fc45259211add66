/*
 * Formats calendars and dates as locale-suited strings. The date skeleton and the optional time
 * skeleton each become a best-fit pattern for the locale, along with one combined pattern, and
 * each public method picks one of these formatters.
 */
package com.calvera.lib.formengine.utils.date

import android.text.format.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

class DateUtils constructor(
    date: String,
    val time: String?,
    locale: Locale,
    private val dateFormat: SimpleDateFormat = SimpleDateFormat(DateFormat.getBestDateTimePattern(locale, date), locale),
    private val timeFormat: SimpleDateFormat? = time?.let { SimpleDateFormat(DateFormat.getBestDateTimePattern(locale, it), locale) },
    private val fullFormat: SimpleDateFormat = SimpleDateFormat(DateFormat.getBestDateTimePattern(locale, if (time != null) "${date} ${time}" else date), locale)
) {

    companion object {
        const val Iso8601DateFormat = "yyyy-MM-dd'T'HH:mm:ss.SSSS"
    }

    fun getDate(calendar: Calendar?): String {
        return dateFormat.format((calendar?.time ?: Date()))
    }

    fun getString(calendar: Calendar?): String? {
        return calendar?.let {
            fullFormat.format(calendar.time)
        }
    }

    fun getString(date: Date): String {
        return fullFormat.format(date)
    }

    // Returns an empty string when no time skeleton was given, and a null calendar formats the
    // current time.
    fun getTime(calendar: Calendar?): String {
        return timeFormat?.let {
            it.format(calendar?.time ?: Date())
        } ?: ""
    }
}
