/*
 * Maps integer codes to date display styles, each giving a date pattern, an optional time pattern
 * and the Calendar fields compared when checking two values for equality. Codes outside 1 to 6,
 * and null, fall back to UNKNOWN.
 */
package com.calvera.lib.formengine.enums.form

import java.util.Calendar

enum class DateFormatType(val value: Int) {

    UNKNOWN(0),
    DATE(1),
    WEEKDAYDATE(2),
    DATETIME(3),
    WEEKDAYDATETIME(4),
    DATESHORTTIME(5),
    WEEKDAYDATESHORTTIME(6);

    companion object {
        /**
         * Codes 1 to 6 match each constant's value; 0, null or any other number gives UNKNOWN.
         */
        fun from(index: Int?): DateFormatType = when (index) {
            1 -> DATE
            2 -> WEEKDAYDATE
            3 -> DATETIME
            4 -> WEEKDAYDATETIME
            5 -> DATESHORTTIME
            6 -> WEEKDAYDATESHORTTIME
            else -> UNKNOWN
        }
    }

    val dateFormat: String
        get() = when (this) {
            DATE, DATETIME, DATESHORTTIME -> "yMd"
            WEEKDAYDATE, WEEKDAYDATETIME, WEEKDAYDATESHORTTIME -> "yMEd"
            // UNKNOWN reuses the weekday date pattern.
            UNKNOWN -> "yMEd"
        }

    val timeFormat: String?
        get() = when (this) {
            // Null means the style has no time part.
            DATE, WEEKDAYDATE -> null
            DATETIME, WEEKDAYDATETIME -> "jms"
            // The short time styles use a shorter time pattern.
            DATESHORTTIME, WEEKDAYDATESHORTTIME -> "jm"
            UNKNOWN -> "jms"
        }

    // Calendar fields that must match for two dates of this type to be considered equal
    val comparisonFields: List<Int>
        get() = when (this) {
            DATE, WEEKDAYDATE -> listOf(
                Calendar.YEAR,
                Calendar.MONTH,
                Calendar.DAY_OF_MONTH
            )
            DATETIME, WEEKDAYDATETIME, DATESHORTTIME, WEEKDAYDATESHORTTIME -> listOf(
                Calendar.YEAR,
                Calendar.MONTH,
                Calendar.DAY_OF_MONTH,
                Calendar.HOUR_OF_DAY,
                Calendar.MINUTE
            )
            // UNKNOWN has no fields to compare.
            UNKNOWN -> emptyList()
        }
}
