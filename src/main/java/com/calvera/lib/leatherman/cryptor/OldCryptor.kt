/*
 * Encrypts and decrypts data with AES, where the AES key is kept Base64-encoded and RSA-encrypted
 * in preferences and is unwrapped with a private key from the AndroidKeyStore. The key store, the
 * AES key and the encrypting cipher are all lazy, so nothing is read or unwrapped until the first
 * encrypt or decrypt call. Reading secretKey runs rsaDecrypt, which in turn loads the key store.
 * The String methods convert to bytes and hand off to the byte methods, and a null input gives a
 * null result in every method.
 */
package com.calvera.lib.leatherman.cryptor

import android.content.Context
import com.calvera.lib.leatherman.cryptor.base64.Base64Encoder
import com.calvera.lib.leatherman.cryptor.base64.Base64EncoderImpl
import com.calvera.lib.leatherman.cryptor.preferences.CryptorPreferences
import com.calvera.lib.leatherman.cryptor.preferences.CryptorPreferencesImpl
import com.calvera.lib.leatherman.stream.InputStreamWrapperFactory
import com.calvera.lib.leatherman.stream.InputStreamWrapperFactoryImpl
import java.io.ByteArrayInputStream
import java.nio.charset.StandardCharsets
import java.security.Key
import javax.crypto.Cipher
import javax.crypto.CipherInputStream
import javax.crypto.spec.SecretKeySpec

/**
 * Implementation of [Cryptor] using an AES key that is stored RSA-encrypted in the preferences
 * and decrypted with a private key from the AndroidKeyStore.
 */
internal class OldCryptor(
    private val keyAlias: String,
    private val keyStoreFactory: CryptorKeyStoreFactory,
    private val cipherFactory: CipherWrapperFactory,
    private val encryptedPreferences: CryptorPreferences,
    private val inputStreamWrapperFactory: InputStreamWrapperFactory,
    private val base64Encoder: Base64Encoder
) : Cryptor {

    private val keyStore: CryptorKeyStore by lazy {
        keyStoreFactory.create(ANDROID_KEY_STORE)
    }

    /**
     * Built once on first use: the preference string under keyAlias is Base64-decoded,
     * RSA-decrypted, and the resulting raw bytes become the AES key.
     */
    private val secretKey: Key by lazy {
        val encryptedKeyB64 = encryptedPreferences.getString(keyAlias)
        val encryptedKey = base64Encoder.decode(encryptedKeyB64)
        SecretKeySpec(rsaDecrypt(encryptedKey), "AES")
    }

    private val cipher: CipherWrapper by lazy {
        cipherFactory.create(AES_MODE)
    }

    constructor(
        context: Context,
        keyAlias: String
    ) : this(
        keyAlias,
        CryptorKeyStoreFactoryImpl(),
        CipherWrapperFactoryImpl(),
        CryptorPreferencesImpl(context),
        InputStreamWrapperFactoryImpl(),
        Base64EncoderImpl()
    )

    override
    /**
     * ISO-8859-1 maps each byte to one char and back, so arbitrary ciphertext bytes survive the
     * trip through a String.
     */
    fun encrypt(input: String?): String? = encrypt(input?.toByteArray(StandardCharsets.ISO_8859_1))
        ?.toString(StandardCharsets.ISO_8859_1)

    override
    fun decrypt(encryptedData: String?): String? =
        decrypt(encryptedData?.toByteArray(StandardCharsets.ISO_8859_1))
            ?.toString(StandardCharsets.ISO_8859_1)

    override
    /**
     * AES blocks are 16 bytes and PKCS7 always pads, so a 5-byte input becomes 16 bytes of
     * ciphertext and a 16-byte input becomes 32.
     */
    fun encrypt(input: ByteArray?): ByteArray? = input?.let {
        cipher.init(Cipher.ENCRYPT_MODE, secretKey)
        cipher.doFinal(input)
    }

    override
    fun decrypt(encryptedData: ByteArray?): ByteArray? = encryptedData?.let {
        // Creates a new cipher for each call rather than using the shared cipher field.
        cipherFactory.create(AES_MODE).apply {
            init(Cipher.DECRYPT_MODE, secretKey)
        }.doFinal(encryptedData)
    }

    /**
     * Reads the CipherInputStream to its end, so the whole RSA-decrypted payload comes back as one
     * array.
     */
    private fun rsaDecrypt(encrypted: ByteArray): ByteArray {
        val wrapper = cipherFactory.create(RSA_MODE)
        wrapper.init(Cipher.DECRYPT_MODE, keyStore.getPrivateKey(keyAlias, null))
        val inputWrapper = inputStreamWrapperFactory.create(
            CipherInputStream(ByteArrayInputStream(encrypted), wrapper.getCipher())
        )
        val bytes = inputWrapper.readBytes()
        inputWrapper.close()
        return bytes
    }

    companion object {
        private const val AES_MODE = "AES/ECB/PKCS7Padding"
        private const val ANDROID_KEY_STORE = "AndroidKeyStore"
        private const val RSA_MODE = "RSA/ECB/PKCS1Padding"
    }
}
