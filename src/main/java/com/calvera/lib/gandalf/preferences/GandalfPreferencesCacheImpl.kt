/*
 * Memoizes SharedPreferences reads in a map; a change listener evicts a key when its stored value
 * changes, so the next read fetches it again.
 */
package com.calvera.lib.gandalf.preferences

import android.content.SharedPreferences

internal class GandalfPreferencesCacheImpl(
        val preferences: SharedPreferences
) : GandalfPreferencesCache {

    private var cache: HashMap<String,Any?> = hashMapOf()
    /**
     * Held in a field because SharedPreferences keeps only a weak reference to registered
     * listeners; a null key evicts nothing.
     */
    private val listener = SharedPreferences.OnSharedPreferenceChangeListener { _, key ->
        key?.let { removeKey(it) }
    }

    init {
        preferences.registerOnSharedPreferenceChangeListener(listener)
    }

    @Suppress("UNCHECKED_CAST")
    private fun <T> get(key: String, default: T, function: () -> T): T {
        if (cache.containsKey(key)) {
            return (cache[key] as? T) ?: default
        } else {
            cache[key] = function()
            return (cache[key] as? T) ?: default
        }
    }

    override fun clear() {
        cache = hashMapOf()
    }
    /**
     * Retrieves an int preference with a given key, caching it.
     * If no value is found, the default is returned.
     */
    override fun getInt(key: String, defaultValue: Int) : Int = get(key, defaultValue){ preferences.getInt(key, defaultValue) }

    override fun getLong(key: String, defaultValue: Long): Long = get(key, defaultValue){ preferences.getLong(key, defaultValue) }

    override fun removeKey(key: String) {
        cache.remove(key)
    }

    override fun getBoolean(key: String, defaultValue: Boolean): Boolean = get(key, defaultValue){ preferences.getBoolean(key, defaultValue) }
}
