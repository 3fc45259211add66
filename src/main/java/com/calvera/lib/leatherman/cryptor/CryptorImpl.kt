/*
 * Encrypts and decrypts with AES/GCM using a key held under keyAlias in the Android key store. The
 * key store, key and encryption cipher are each created lazily on first use, so the key must exist
 * by then. Byte output is the 12-byte IV followed by the ciphertext, and decryption splits the
 * input back at IV_SIZE. String forms map bytes to characters one-to-one with ISO-8859-1, so
 * binary ciphertext survives the round trip. Null input gives null output.
 */
package com.calvera.lib.leatherman.cryptor

import android.annotation.TargetApi
import android.os.Build
import java.nio.ByteBuffer
import java.nio.charset.CharacterCodingException
import java.nio.charset.StandardCharsets
import java.security.Key
import javax.crypto.Cipher

@TargetApi(Build.VERSION_CODES.M)
internal class CryptorImpl(
    private val keyAlias: String,
    private val keyStoreFactory: CryptorKeyStoreFactory,
    private val cipherFactory: CipherWrapperFactory,
    private val paramSpecFactory: GCMParameterSpecFactory
) : Cryptor {

    /**
     * Wires in the standard factories for the key store, ciphers and GCM parameters.
     */
    constructor(keyAlias: String) : this(
        keyAlias,
        CryptorKeyStoreFactoryImpl(),
        CipherWrapperFactoryImpl(),
        GCMParameterSpecFactoryImpl()
    )

    private companion object {
        const val IV_SIZE = 12
        const val AES_MODE = "AES/GCM/NoPadding"
        const val ANDROID_KEY_STORE = "AndroidKeyStore"
    }

    private val keyStore: CryptorKeyStore by lazy { keyStoreFactory.create(ANDROID_KEY_STORE) }

    /**
     * Fetched with a null password on the first encrypt or decrypt.
     */
    private val secretKey: Key by lazy { keyStore.getKey(keyAlias, null) }

    private val cipher: CipherWrapper by lazy { cipherFactory.create(AES_MODE) }

    override fun decrypt(encryptedData: String?): String? =
        decrypt(encryptedData?.toByteArray(StandardCharsets.ISO_8859_1))?.let { decodeText(it) }

    override fun encrypt(input: String?): String? =
        encrypt(input?.toByteArray(StandardCharsets.UTF_8))?.let { String(it, StandardCharsets.ISO_8859_1) }

    /**
     * Text is encrypted as UTF-8. Text stored before was encrypted as ISO-8859-1, which is not
     * valid UTF-8 when it holds non-ASCII characters, so that text is read back as ISO-8859-1.
     */
    private fun decodeText(bytes: ByteArray): String = try {
        StandardCharsets.UTF_8.newDecoder().decode(ByteBuffer.wrap(bytes)).toString()
    } catch (e: CharacterCodingException) {
        String(bytes, StandardCharsets.ISO_8859_1)
    }

    override fun decrypt(encryptedData: ByteArray?): ByteArray? {
        encryptedData?.let {
            // A new cipher is built on every decrypt, while encrypt reuses the single lazily
            // created one.
            val cipher = cipherFactory.create(AES_MODE)
            // For a 40-byte input, bytes 0–11 become the IV and the remaining 28 go to doFinal.
            // Input shorter than 12 bytes makes copyOfRange throw.
            val iv = encryptedData.copyOfRange(0, IV_SIZE)
            val encrypted = encryptedData.copyOfRange(IV_SIZE, encryptedData.size)

            val params = paramSpecFactory.create(iv)
            cipher.init(Cipher.DECRYPT_MODE, secretKey, params)
            return cipher.doFinal(encrypted)
        }
        return null
    }

    override fun encrypt(input: ByteArray?): ByteArray? {
        input?.let {
            // No parameters are passed, so the provider chooses a fresh IV on each init. getIv
            // then reads that IV so it can be prepended.
            cipher.init(Cipher.ENCRYPT_MODE, secretKey)
            val encryptedData = cipher.doFinal(input)
            return cipher.getIv() + encryptedData
        }
        return null
    }
}
