/*
 * Converts between Date and text in UTC using two SimpleDateFormat instances that are built on
 * first use and then cached: the formatting pattern writes milliseconds, while the parsing pattern
 * stops at seconds. format and parse hand their work to these instances, and the companion helpers
 * wrap them. Each helper creates a new ServerDateFormat, so no instance is shared between calls.
 */
package com.calvera.lib.leatherman.date

import java.text.DateFormat
import java.text.FieldPosition
import java.text.ParseException
import java.text.ParsePosition
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import org.slf4j.LoggerFactory

/**
 * Class for date conversion in to/from server format
 *
 */
class ServerDateFormat : DateFormat() {

    private var formattingDateFormat: DateFormat? = null
    private var parsingDateFormat: DateFormat? = null

    /**
     * Creates the formatter on the first call, stores it in the field and returns that same object
     * on later calls.
     */
    private fun getFormattingDateFormat(): DateFormat? {
        if (null == formattingDateFormat) {
            formattingDateFormat = SimpleDateFormat(FORMATTING_DATE_FORMAT, Locale.US).apply {
                timeZone = TimeZone.getTimeZone("UTC")
            }
        }

        return formattingDateFormat
    }

    /**
     * The parsing pattern has no fraction field, so a string with milliseconds still parses
     * through parse(String), which accepts trailing text, but the milliseconds are dropped.
     */
    private fun getParsingDateFormat(): DateFormat? {
        if (null == parsingDateFormat) {
            parsingDateFormat = SimpleDateFormat(PARSING_DATE_FORMAT, Locale.US).apply {
                timeZone = TimeZone.getTimeZone("UTC")
            }
        }

        return parsingDateFormat
    }

    override fun format(date: Date, buffer: StringBuffer, field: FieldPosition): StringBuffer? {
        return getFormattingDateFormat()?.format(date, buffer, field)
    }

    override fun parse(string: String, position: ParsePosition): Date? {
        return getParsingDateFormat()?.parse(string, position)
    }

    companion object {
        private val LOG = LoggerFactory.getLogger(ServerDateFormat::class.java.simpleName)

        private val PARSING_DATE_FORMAT = "yyyy-MM-dd'T'HH:mm:ss"

        private val FORMATTING_DATE_FORMAT = "yyyy-MM-dd'T'HH:mm:ss.SSS"

        /**
         * Converts date to server format
         *
         * @param date Date to convert
         * @return Date in server format
         */
        fun formatDate(date: Date): String {
            return ServerDateFormat().format(date)
        }

        /**
         * Parses date formatted by server
         *
         * @param date Date to parse
         * @return Parsed date in Java Date representation
         */
        fun parseDate(date: String?): Date? {
            // Null input gives null without parsing, and a ParseException is logged at debug level
            // and also turned into null.
            return try {
                if (date != null)
                    ServerDateFormat().parse(date) else null
            } catch (e: ParseException) {
                LOG.debug(e.message)
                null
            }
        }
    }
}
