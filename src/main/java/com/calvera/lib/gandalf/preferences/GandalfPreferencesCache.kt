/*
 * Declares a read cache of typed preference values with per-key eviction and full clearing.
 */
package com.calvera.lib.gandalf.preferences

interface GandalfPreferencesCache {

    fun clear()

    fun getInt(key: String, defaultValue: Int): Int

    fun getLong(key: String, defaultValue: Long): Long

    fun removeKey(key: String)

    fun getBoolean(key: String, defaultValue: Boolean): Boolean
}
