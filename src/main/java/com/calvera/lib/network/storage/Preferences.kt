/*
 * Persists the CSRF token in a private SharedPreferences file. It reads the file on every get and
 * writes asynchronously with apply on every set.
 */
package com.calvera.lib.network.storage

import android.content.Context
import android.content.SharedPreferences

class Preferences(private val context: Context) : IPreferences {

    private companion object {
        private var PREFS_DIR = "Session"
        private var PREFS_KEY_SERVER_CSRF_TOKEN = "serverCSRFToken"
    }

    private val sharedPreferences: SharedPreferences = context.getSharedPreferences(PREFS_DIR, Context.MODE_PRIVATE)

    override var csrfToken: String?
        get() = sharedPreferences.getString(PREFS_KEY_SERVER_CSRF_TOKEN, null)
        set(token) {
            // Putting a null value removes the key, so the getter then returns null.
            sharedPreferences.edit().putString(PREFS_KEY_SERVER_CSRF_TOKEN, token).apply()
        }
}
