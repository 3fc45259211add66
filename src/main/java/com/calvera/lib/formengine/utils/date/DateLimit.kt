/*
 * Holds a date bound: either a fixed date or the time a Now instance is created.
 */
package com.calvera.lib.formengine.utils.date

import java.util.Date

sealed interface DateLimit {
    var limit: Date?

    class Limit(limit: Date) : DateLimit {
        override var limit: Date? = limit
    }

    class Now() : DateLimit {
        override var limit: Date? = Date()
    }
}
