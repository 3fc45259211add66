/*
 * Supplies the encrypted preferences store by constructing a CustomSharedPreferencesImpl from the
 * given context, passing the api23 flag through unchanged.
 */
package com.calvera.inspection.module.preferences

import android.content.Context

import com.calvera.inspection.injections.preferences.CustomSharedPreferencesImpl
import com.calvera.lib.leatherman.cryptor.preferences.EncryptedPreferences

internal class EncryptedPreferencesFactoryImpl: EncryptedPreferencesFactory {
    override fun create(context: Context,
                        api23: Boolean): EncryptedPreferences {
        return CustomSharedPreferencesImpl(context, api23)
    }
}
