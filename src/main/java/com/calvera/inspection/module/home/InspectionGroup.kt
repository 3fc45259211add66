/*
 * Defines the three groups of the home inspection list, each with its own empty-list message, and
 * converts groups to and from an integer code.
 */
package com.calvera.inspection.module.home

import android.content.Context
import com.calvera.inspection.R

enum class InspectionGroup {
    Current {
        override fun emptyListMessage(context: Context): String = context.getString(R.string.noCurrentInspections)
    },
    Overdue {
        override fun emptyListMessage(context: Context): String = context.getString(R.string.noOverdueInspections)
    },
    Completed {
        override fun emptyListMessage(context: Context): String = context.getString(R.string.noCompletedInspections)
    };

    abstract fun emptyListMessage(context: Context): String

    /** The value that from() maps back to this group. */
    val type: Int get() = ordinal

    companion object {
        /**
         * Reverses type: 1 and 2 give Overdue and Completed, while 0 and any other value, such as
         * -1 or 7, give Current.
         */
        fun from(value: Int): InspectionGroup = when (value) {
            1 -> Overdue
            2 -> Completed
            else -> Current
        }
    }
}
