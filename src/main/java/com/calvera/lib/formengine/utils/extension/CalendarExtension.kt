package com.calvera.lib.formengine.utils.extension

import java.util.Calendar

/**
 * Compare two calendars
 *
 * @param other the calendar to compare with
 * @param equalIsAllowed result returned when both calendars are equal
 * @return true if this calendar is after [other]
 */
fun Calendar.isAfter(other: Calendar, equalIsAllowed: Boolean): Boolean {
    // Calendar equality also compares settings such as time zone, so equal instants with different
    // settings fall through to after().
    return if (this != other) after(other) else equalIsAllowed
}


/**
 * Compare two calendars
 *
 * @param other the calendar to compare with
 * @param equalIsAllowed result returned when both calendars are equal
 * @return true if this calendar is before [other]
 */
fun Calendar.isBefore(other: Calendar, equalIsAllowed: Boolean): Boolean {
    return if (this != other) before(other) else equalIsAllowed
}

/**
 * Is between two calendars
 *
 * @param minimum the lower bound
 * @param maximum the upper bound
 * @param equalIsAllowed whether a bound itself counts as inside
 * @return true if this calendar lies between [minimum] and [maximum]
 */
fun Calendar.isBetween(minimum: Calendar, maximum: Calendar, equalIsAllowed: Boolean): Boolean {
    // Both sides look from the bounds inward; e.g. minimum 1st, maximum 10th: the 1st counts only
    // with equalIsAllowed.
    return minimum.isBefore(this, equalIsAllowed) && maximum.isAfter(this, equalIsAllowed)
}
