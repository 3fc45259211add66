/*
 * Copies only the listed Calendar fields of a date into a cleared calendar, e.g. YEAR and MONTH
 * drop day and time.
 */
package com.calvera.lib.formengine.utils.extension

import java.util.Calendar
import java.util.Date

fun Date.reducedTo(fields: List<Int>): Calendar {
    val calendar = Calendar.getInstance().apply {
        time = this@reducedTo
    }

    return Calendar.getInstance().apply {
        clear()
        fields.forEach { field ->
            set(field, calendar.get(field))
        }
    }
}
