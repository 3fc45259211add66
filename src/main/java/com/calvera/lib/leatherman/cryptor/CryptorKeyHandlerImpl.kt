package com.calvera.lib.leatherman.cryptor

import android.annotation.TargetApi
import android.content.Context
import android.os.Build
import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import androidx.security.crypto.MasterKeys
import com.calvera.lib.leatherman.cryptor.base64.Base64Encoder
import com.calvera.lib.leatherman.cryptor.base64.Base64EncoderImpl
import com.calvera.lib.leatherman.cryptor.preferences.CryptorPreferences
import com.calvera.lib.leatherman.cryptor.preferences.CryptorPreferencesImpl
import com.calvera.lib.leatherman.stream.OutputStreamWrapperFactory
import com.calvera.lib.leatherman.stream.OutputStreamWrapperFactoryImpl
import java.io.ByteArrayOutputStream
import java.security.KeyStoreException
import java.security.SecureRandom
import java.util.Locale
import javax.crypto.Cipher
import javax.crypto.CipherOutputStream

/**
 * This class manages the keystore used for the cryptography and association of key and aliases
 */
class CryptorKeyHandlerImpl internal constructor(
        private val encryptedPreferences: CryptorPreferences?,
        private val api23: Boolean,
        private val base64Encoder: Base64Encoder,
        private val cipherWrapperFactory: CipherWrapperFactory,
        private val cryptorKeyStoreFactory: CryptorKeyStoreFactory,
        private val keyPairGenerator: KeyPairGeneratorFactory,
        private val outputStreamWrapperFactory: OutputStreamWrapperFactory
): CryptorKeyHandler  {
    /**
     * The key store type must match the provider that KeyPairGeneratorFactoryImpl generates RSA
     * pairs with.
     */
    companion object {
        private const val ANDROID_KEY_STORE = "AndroidKeyStore"
        private const val RSA_MODE = "RSA/ECB/PKCS1Padding"
    }

    /**
     * The key store is created and loaded on first use, so constructing the handler does not touch
     * it; later calls reuse the same instance.
     */
    private val keyStore: CryptorKeyStore by lazy {
        cryptorKeyStoreFactory.create(ANDROID_KEY_STORE)
    }

    /**
     * Convenience constructor creating the default implementations of all dependencies.
     */
    constructor(context: Context) : this(
            CryptorPreferencesImpl(context),
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.M,
            Base64EncoderImpl(),
            CipherWrapperFactoryImpl(),
            CryptorKeyStoreFactoryImpl(),
            KeyPairGeneratorFactoryImpl(),
            OutputStreamWrapperFactoryImpl())

    /**
     * Generate and store to the preferences a RSA-encrypted view of a 128-bit AES key. Only RSA-encrypted
     * data can ever touch disk.
     *
     * @param   keyAlias String Alias for the RSA key to add
     */
    private fun generateAndStoreAESKey(keyAlias: String) {

        // The RSA pair for the alias was just generated, so any wrapped key stored for the alias
        // can no longer be unwrapped and is replaced.
        if (encryptedPreferences != null) {

            // generate a 128-bit AES key
            val secretBytes = ByteArray(16)
            // The 16 random bytes are the 128-bit key; only their RSA-encrypted form leaves this
            // method.
            SecureRandom().nextBytes(secretBytes)

            // encrypt it with the public RSA key
            val encryptedBytes = rsaEncrypt(keyAlias, secretBytes)

            // store to Preferences
            val encryptedTextEncodedForPersistence = base64Encoder.encodeToString(encryptedBytes)

            encryptedPreferences?.putString(keyAlias, encryptedTextEncodedForPersistence)
        }
    }

    /**
     * This method generates the AES key through MasterKeys (API 23 and above)
     */  
    @TargetApi(Build.VERSION_CODES.M)
    private fun generateKeyOverM(keyAlias: String) {
        // MasterKeys accepts only a GCM, no-padding, 256-bit encrypt/decrypt spec, so these
        // settings must stay together.
        val builder = KeyGenParameterSpec.Builder(keyAlias, KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT)
        builder.setBlockModes(KeyProperties.BLOCK_MODE_GCM)
        builder.setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE)
        builder.setKeySize(256)
        val spec = builder.build()

        // Returns the existing key for this alias or creates it; the returned alias is not needed
        // here.
        MasterKeys.getOrCreate(spec)
    }

    /**
     * This method generates a RSA key pair and stores an RSA-encrypted AES key (below API 23)
     */
    private fun generateKeyUnderM(keyAlias: String, context: Context) {
        // Create RSA-KeyPair with specified alias
        // The locale is set to US during the generation and restored afterwards.
        val currentLocale = Locale.getDefault()
        // Key pair generation runs under the US locale, and the previous default is put back
        // afterwards.
        setLocale(context, Locale.US)

        // The RSA pair must exist first, because the AES key is encrypted with its public key.
        keyPairGenerator.createAndInit(context, keyAlias).generateKeyPair()
        generateAndStoreAESKey(keyAlias)

        // Restores both the default locale and this context's resource configuration.
        setLocale(context, currentLocale)
    }
    
    /**
     * This method encrypts the secret using RSA
     */  
    private fun rsaEncrypt(keyAlias: String, secret: ByteArray): ByteArray {
        // Encrypt the text
        val inputCipher = cipherWrapperFactory.create(RSA_MODE)
        // The public key comes from the certificate of the alias's private key entry, so the pair
        // from generateKeyUnderM must already exist.
        inputCipher.init(Cipher.ENCRYPT_MODE, keyStore.getPublicKey(keyAlias, null))

        val arrayOutputStream =  outputStreamWrapperFactory.create(ByteArrayOutputStream())
        // Writes through the cipher end up in the byte array stream wrapped above.
        val cipherOutputStream = outputStreamWrapperFactory.create(CipherOutputStream(arrayOutputStream.getOutputStream(), inputCipher.getCipher()))

        cipherOutputStream.write(secret)
        // Closing triggers the final cipher step; RSA output exists only after it, so reading
        // before close gives an empty array.
        cipherOutputStream.close()

        return arrayOutputStream.toByteArray()
    }

    /**
     * This method set the locale of the application
     */  
    private fun setLocale(context: Context, locale: Locale) {
        // This changes the process-wide default locale, not only this context's resources.
        Locale.setDefault(locale)
        var resources = context.resources
        var config = resources.configuration
        config.setLocale(locale)
        resources.updateConfiguration(config, resources.displayMetrics)
    }

    // CryptorKeyHandler fun

    /**
     * This method deletes the keystore entries of the given aliases
     *
     * @param keyAliases List<String> aliases of the keys to delete
     */
    @Throws(KeyStoreException::class)
    override fun deleteKeys(keyAliases: List<String>) {
        // The loop stops at the first alias that throws, and aliases deleted before it stay
        // deleted.
        for( aliasKey in keyAliases) {
            keyStore.deleteEntry(aliasKey)
        }
    }

    /**
     * This method generates a new key in the keystore if none exists for the alias
     * @param keyAlias String alias associated with the key to generate
     * @param context Context only used in sdk < marshmallow for keygeneration
     */
    override fun generateKey(keyAlias: String, context: Context) {
        // An existing alias is left untouched; on API 23 and above the context is not used.
        if (!keyStore.containsAlias(keyAlias)) {
            if (api23) {
                generateKeyOverM(keyAlias)
            } else {
                generateKeyUnderM(keyAlias, context)
            }
        }
    }
}
