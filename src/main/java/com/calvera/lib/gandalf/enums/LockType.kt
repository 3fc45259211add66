package com.calvera.lib.gandalf.enums

import android.content.res.Resources
import com.calvera.lib.gandalf.R

/**
 * Enum that describe the lock mode
 * @property NONE Means no pin is currently set
 * @property PIN Means a pin is currently set
 * @param resID is the resID that correspond to the pin string
 */
enum class LockType(private val resID: Int) {
    /**
     * Order gives NONE ordinal 0 and PIN ordinal 1, matching fromIndex.
     */
    NONE(R.string.lockerNone),
    PIN(R.string.pin);


    companion object {
        /**
         * Get the enum value formatted to the right entity following the index
         * @param index is the index of the enum object
         * @return the enum value formatted to the right entity
         */
        fun fromIndex(index: Int): LockType {
            // Only 1 maps to PIN; 0, negative or unknown values read as NONE.
            return when (index) {
                1 -> PIN
                else -> NONE
            }
        }
    }

    /**
     * Get the enum value formatted to the right entity
     * @param res is the resource that holds the R.string and R.drawable
     * @return the enum value formatted to the right entity
     */
    fun formatted(res: Resources): String {
        return res.getString(resID)
    }


}
