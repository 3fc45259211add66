/*
 * Keeps form-engine settings in shared preferences built on EncryptedPreferences. Its main job is
 * a persistent 64-byte database key: on first request it is filled by SecureRandom and stored as a
 * string, and later requests read it back. Constructors either pick the preference file by Android
 * API level or take injected SharedPreferences and a Base64Encoder.
 */
package com.calvera.lib.formengine.model.preferences

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences
import android.os.Build
import com.calvera.lib.leatherman.cryptor.base64.Base64Encoder
import com.calvera.lib.leatherman.cryptor.base64.Base64EncoderImpl
import com.calvera.lib.leatherman.cryptor.preferences.EncryptedPreferences
import java.io.IOException
import java.nio.charset.StandardCharsets.ISO_8859_1
import java.security.GeneralSecurityException
import java.security.SecureRandom

class FormEnginePreferencesImpl : EncryptedPreferences, FormEnginePreferences {

    companion object {
        const val PREFERENCES_NAME = "FormEnginePreferences"
        const val PREFERENCES_NAME_V21 = "FormEnginePreferences_v21"
        const val FePreferencesKeyAlias = "com.calvera.lib.formengine.fePreferencesKeyAlias"

        private const val PREFS_KEY_DATABASE_KEY = "databaseKey"
    }

    private val base64Encoder: Base64Encoder

    @Throws(IOException::class, GeneralSecurityException::class)
    constructor(context: Context) : this(context, Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)

    @Throws(IOException::class, GeneralSecurityException::class)
    constructor(context: Context, api23: Boolean) : super(
        context,
        if (api23) PREFERENCES_NAME else PREFERENCES_NAME_V21,
        FePreferencesKeyAlias
    ) {
        this.base64Encoder = Base64EncoderImpl()
    }

    /**
     * Constructor with injected dependencies
     *
     * @param preferences  SharedPreferences to handle the values
     * @param base64Encoder instance of encoding Base64
     */
    constructor(preferences: SharedPreferences, base64Encoder: Base64Encoder)
            : super(preferences) {
        this.base64Encoder = base64Encoder
    }

    @SuppressLint("ApplySharedPref")
    override fun clear() = sharedPreferences.edit().clear().commit().let { Unit }

    override fun getDatabaseKey(): ByteArray {
        // ISO-8859-1 maps each byte 0–255 to exactly one char and back, so the stored string
        // round-trips to the same 64 bytes. A multi-byte charset such as UTF-8 would alter bytes
        // that are not valid sequences.
        return sharedPreferences.getString(PREFS_KEY_DATABASE_KEY, null)?.toByteArray(ISO_8859_1) ?: run {
            SecureRandom().run {
                ByteArray(64)
                    .let { newKey ->
                        nextBytes(newKey)
                            .let {
                                String(newKey, ISO_8859_1).also {
                                    // apply writes asynchronously, but the key returned to the
                                    // caller comes from the local string, so it is usable at once.
                                    editor.putString(PREFS_KEY_DATABASE_KEY, it).apply()
                                }.toByteArray(ISO_8859_1)
                            }
                    }
            }
        }
    }


    /**
     * Each access creates a new Editor, so every put has to be applied on the same expression.
     */
    private val editor: SharedPreferences.Editor get() = sharedPreferences.edit()
}
