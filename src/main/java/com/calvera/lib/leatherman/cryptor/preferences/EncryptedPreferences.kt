package com.calvera.lib.leatherman.cryptor.preferences

import android.content.Context
import android.content.SharedPreferences
import android.os.Build
import androidx.security.crypto.EncryptedSharedPreferences
import com.calvera.lib.leatherman.cryptor.CryptorFactory
import com.calvera.lib.leatherman.cryptor.CryptorFactoryImpl
import java.io.IOException
import java.security.GeneralSecurityException

/**
 * A decorator class for [SharedPreferences] using cryptor for storage.
 *
 * @param sharedPreferences Underlying [SharedPreferences] object for data storage. Must not be null.
 */
open class EncryptedPreferences(val sharedPreferences: SharedPreferences) {
    /**
     * A constructor.
     *
     * @param context The [Context] object.
     * @param name The name of preferences.
     * @param keyAlias A key alias for stored data encryption
     * @param cryptorFactory A cryptor factory for API < 23
     * @param api23 Android version detection variable. True for API >= 23, false otherwise.
     */
    @Throws(IOException::class, GeneralSecurityException::class)
    constructor(context: Context, name: String, keyAlias: String, cryptorFactory: CryptorFactory,
                api23: Boolean) : this(if (api23) {
        // On API 23 and above, Jetpack EncryptedSharedPreferences does the encryption, with keys
        // under AES256-SIV and values under AES256-GCM. keyAlias is passed as its master key
        // alias.
        EncryptedSharedPreferences.create(
                name,
                keyAlias,
                context,
                EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
                EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM)
    } else {
        // Below API 23 the cryptor built from keyAlias encrypts the data, and this is the only
        // place cryptorFactory is used.
        CryptorSharedPreferences(name, context, cryptorFactory.createCryptor(context, keyAlias))
    })

    /**
     * A constructor.
     *
     * @param context The [Context] object.
     * @param name The name of preferences.
     * @param keyAlias A key alias for stored data encryption
     */
    @Throws(IOException::class, GeneralSecurityException::class)
    constructor(context: Context, name: String, keyAlias: String)
            : this(context, name, keyAlias, CryptorFactoryImpl(), Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)

    /**
     * Imports preferences stored in [preferences] into this [SharedPreferences] object.
     *
     * @param preferences Preferences to be imported. Must not be null.
     */
    open fun import(preferences: SharedPreferences) {
        // All entries go through one editor, so they are written together. Keys already in this
        // store are kept unless the source has the same key, which overwrites them.
        with(sharedPreferences.edit()) {
            for ((key, value) in preferences.all) {
                // Values of any type not listed here are skipped without an error.
                when (value) {
                    is Int -> putInt(key, value)
                    is Float -> putFloat(key, value)
                    is Long -> putLong(key, value)
                    is String -> putString(key, value)
                    is Set<*> -> {
                        // Generic types are erased at runtime, so this cast succeeds for any Set.
                        // SharedPreferences only offers a string-set setter.
                        @Suppress("UNCHECKED_CAST")
                        putStringSet(key, value as? Set<String>)
                    }
                    is Boolean -> putBoolean(key, value)
                }
            }
            // apply() returns before the write reaches disk.
            apply()
        }
    }

    /**
     * Imports preferences stored in the given [EncryptedPreferences] into this [SharedPreferences] object.
     *
     * @param preferences Preferences to be imported. Must not be null.
     */
    open fun import(preferences: EncryptedPreferences) {
        import(preferences.sharedPreferences)
    }
}
