/*
 * Memoizes typed reads from a SharedPreferences instance in a map so repeated lookups of a key
 * skip the underlying store. Each getter routes through one generic helper that fills the map on
 * first access, and a change listener registered at construction evicts a key whenever the store
 * reports it changed, so the next read refetches it.
 */
package com.calvera.inspection.module.preferences

import android.content.SharedPreferences

internal class PreferencesCacheImpl(val preferences: SharedPreferences): PreferencesCache {
    // SharedPreferences only keeps a weak reference to its listeners, so a strong one is held here
    private val changeListener = SharedPreferences.OnSharedPreferenceChangeListener { _, key ->
        key?.let { removeKey(it) }
    }

    init {
        preferences.registerOnSharedPreferenceChangeListener(changeListener)
    }

    private var cache = HashMap<String, Any?>()

    private fun <T>get(key: String, defaultValue: T, function: () -> T): T {
        // The cache is keyed by name alone, so a first read decides later results: getInt("k", 5)
        // on an absent key caches 5, and a later getInt("k", 7) also returns 5.
        return if(cache.containsKey(key)) {
            cache[key]
        } else {
            cache[key] = function()
            cache[key]
        } as T? ?: defaultValue
    }

    override fun clear() {
        cache = HashMap()
    }

    override fun getBoolean(key: String, defaultValue: Boolean) = get(key, defaultValue) {
        preferences.getBoolean(key, defaultValue)
    }

    override fun getFloat(key: String, defaultValue: Float) = get(key, defaultValue) {
        preferences.getFloat(key, defaultValue)
    }

    override fun getInt(key: String, defaultValue: Int) = get(key, defaultValue) {
        preferences.getInt(key, defaultValue)
    }

    override fun getLong(key: String, defaultValue: Long) = get(key, defaultValue) {
        preferences.getLong(key, defaultValue)
    }

    override fun getString(key: String, defaultValue: String?) = get(key, defaultValue) {
        preferences.getString(key, defaultValue)
    }

    override fun removeKey(key: String) {
        cache.remove(key)
    }
}
