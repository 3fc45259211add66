/*
 * Creates EncryptedPreferences from a context and an api23 flag that implementations interpret.
 */
package com.calvera.inspection.module.preferences

import android.content.Context

import com.calvera.lib.leatherman.cryptor.preferences.EncryptedPreferences

interface EncryptedPreferencesFactory {
    fun create(context: Context, api23: Boolean): EncryptedPreferences
}
