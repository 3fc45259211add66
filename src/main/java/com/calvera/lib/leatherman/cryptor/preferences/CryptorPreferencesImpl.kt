/*
 * Stores CryptorPreferences strings in a private SharedPreferences file named by PREF_NAME. Reads
 * return null when a key is absent. Writes are queued with apply, so they return before the data
 * reaches disk.
 */
package com.calvera.lib.leatherman.cryptor.preferences

import android.content.Context
import android.content.SharedPreferences

class CryptorPreferencesImpl(context: Context): CryptorPreferences {
    companion object {
        const val PREF_NAME = "CryptorPreferences"
    }
    /**
     * Lazy, so the preferences file is opened on first read or write rather than when the object
     * is built.
     */
    private val sharedPreferences: SharedPreferences by lazy {
        context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)
    }
    /**
     * Calls edit() on each access, so each putString gets its own editor, which it applies at
     * once.
     */
    private val editor: SharedPreferences.Editor
        get() = sharedPreferences.edit()

    override fun getString(key: String): String? {
        return sharedPreferences.getString(key, null)
    }

    override fun putString(key: String, value: String) {
        editor.putString(key, value).apply()
    }
}
