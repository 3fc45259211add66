/*
 * Exposes the lock settings as typed properties over SharedPreferences. Reads go through the cache
 * with defaults 0L, 0, 0 and false. Writes go straight to SharedPreferences with apply(), and the
 * cache's change listener evicts the written key so the next read picks up the new value.
 */
package com.calvera.lib.gandalf.preferences

import android.content.SharedPreferences

internal class GandalfPreferencesImpl(
        private val sharedPreferences: SharedPreferences,
        private val cacheGandalf: GandalfPreferencesCache)
    : GandalfPreferences {

    /**
     * Every access builds a new Editor, so each put must be applied in the same expression or it
     * is lost.
     */
    private val editor: SharedPreferences.Editor
        get() = sharedPreferences.edit()

    companion object {
        private const val PREFS_KEYS_LAST_ON_PAUSE_DATE = "lastOnPauseDate"
        private const val PREFS_KEYS_LOCK_TIMER_VALUE = "timeBeforeLock"
        private const val PREFS_KEYS_LOCK_TYPE = "lockType"
        private const val PREFS_KEYS_IS_LOCK_ENABLED = "isLockEnabled"
    }

    /**
     * Empties only the read cache; the stored values stay.
     */
    override fun clear() {
        cacheGandalf.clear()
    }

    /**
     * The cache wraps the same SharedPreferences, so its listener sees this class's writes.
     */
    constructor(sharedPreferences: SharedPreferences) : this(sharedPreferences, GandalfPreferencesCacheImpl(sharedPreferences))

    override var lastOnPauseDate: Long
        get() = cacheGandalf.getLong(PREFS_KEYS_LAST_ON_PAUSE_DATE, 0L)
        set(lastOnPauseDate) {
            editor.putLong(PREFS_KEYS_LAST_ON_PAUSE_DATE, lastOnPauseDate).apply()
        }

    override var lockTimerValue: Int
        get() = cacheGandalf.getInt(PREFS_KEYS_LOCK_TIMER_VALUE, 0)
        set(lockTimerValue) {
            editor.putInt(PREFS_KEYS_LOCK_TIMER_VALUE, lockTimerValue).apply()
        }

    override var lockType: Int
        get() = cacheGandalf.getInt(PREFS_KEYS_LOCK_TYPE, 0)
        set(lockType) {
            editor.putInt(PREFS_KEYS_LOCK_TYPE, lockType).apply()
        }

    override var isLockEnabled: Boolean
        get() = cacheGandalf.getBoolean(PREFS_KEYS_IS_LOCK_ENABLED, false)
        set(lockEnabled) {
            editor.putBoolean(PREFS_KEYS_IS_LOCK_ENABLED, lockEnabled).apply()
        }

    /**
     * Removing the key makes lastOnPauseDate read back as 0L.
     */
    override fun resetLastOnPauseDate() {
        editor.remove(PREFS_KEYS_LAST_ON_PAUSE_DATE).apply()
    }
}
