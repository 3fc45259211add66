package com.calvera.lib.gandalf.enums

import android.content.Context
import com.calvera.lib.gandalf.R

/**
 * This enum represents the lock timer delay of the application
 * @property MINUTE1 Means the application lock timer value has been set to 1 minutes
 * @property MINUTE5 Means the application lock timer value has been set to 5 minutes
 * @property MINUTE15 Means the application lock timer value has been set to 15 minutes
 * @property HOUR1 Means the application lock timer value has been set to 1 hours
 * @property HOUR4 Means the application lock timer value has been set to 4 hours
 * @param delay is the number of minutes or hours associated to the lock timer value
 */
enum class LockTimerValue(private val delay: Int) {

    /**
     * delay is counted in the unit of the constant's name, so MINUTE1 and HOUR1 both hold 1; only
     * the name tells minutes from hours.
     */
    MINUTE1(1),
    MINUTE5(5),
    MINUTE15(15),
    HOUR1(1),
    HOUR4(4);

    companion object {
        private const val MILLIS: Double = 1000.0

        private const val MINUTE = 60000.0

        /**
         * 60 × 60,000 = 3,600,000 ms per hour.
         */
        private const val HOUR = 60 * MINUTE

        /**
         * Get the enum value corresponding to the index int
         * @return the enum value
         */
        fun get(index: Int): LockTimerValue? {
            // Indexes 0 to 4 follow declaration order; any other index falls back to MINUTE1, so
            // null is never returned.
            return when (index) {
                1 -> MINUTE5
                2 -> MINUTE15
                3 -> HOUR1
                4 -> HOUR4
                else -> MINUTE1
            }
        }

        /**
         * Get the associated array of values (Locale-sensitive delay)
         * @param context is the context invoking the method
         * @return the associated array of values (Locale-sensitive delay)
         */
        fun getArray(context: Context): Array<String> {
            context.resources
                    .run {
                        // Entries must stay in the same order as the indexes used by get and
                        // getLockTimerValueInMillis.
                        return arrayOf(
                            getQuantityString(R.plurals.x_mins, MINUTE1.delay, MINUTE1.delay),
                            getQuantityString(R.plurals.x_mins, MINUTE5.delay, MINUTE5.delay),
                            getQuantityString(R.plurals.x_mins, MINUTE15.delay, MINUTE15.delay),
                            getQuantityString(R.plurals.x_hours, HOUR1.delay, HOUR1.delay),
                            getQuantityString(R.plurals.x_hours, HOUR4.delay, HOUR4.delay)
                        )
                    }
        }

        /**
         * Get the delay associated to an enum index
         * @param index is the index of the enum value corresponding to the delay wanted
         * @return the associated value in milliseconds
         */
        fun getLockTimerValueInMillis(index: Int): Double = when (index) {
            // Example: index 4 gives 4 × 3,600,000 = 14,400,000 ms; an unknown index gives one
            // minute.
            1 -> 5 * MINUTE
            2 -> 15 * MINUTE
            3 -> HOUR
            4 -> 4 * HOUR
            else -> MINUTE
        }
    }

    /**
     * Get the enum value formatted to the matching delay
     * @return the enum value formatted to the matching delay
     */
    override fun toString(): String = delay.toString()

}
