/*
 * Declares the lock settings store: pause time, timer, lock type and enabled flag.
 */
package com.calvera.lib.gandalf.preferences

interface GandalfPreferences {

    fun clear()

    var lastOnPauseDate: Long

    var lockTimerValue: Int

    var lockType: Int

    var isLockEnabled: Boolean

    fun resetLastOnPauseDate()
}
