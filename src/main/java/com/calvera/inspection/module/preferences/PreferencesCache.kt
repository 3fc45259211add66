package com.calvera.inspection.module.preferences

/**
 * A read cache over one SharedPreferences file: values are kept per key until removeKey or clear.
 */
interface PreferencesCache {
    fun clear()
    fun getBoolean(key: String, defaultValue: Boolean): Boolean
    fun getFloat(key: String, defaultValue: Float): Float
    fun getInt(key: String, defaultValue: Int): Int
    fun getLong(key: String, defaultValue: Long): Long
    fun getString(key: String, defaultValue: String?): String?
    fun removeKey(key: String)
}
