/*
 * Encrypts and decrypts text or bytes; CryptorImpl returns null for null input.
 */
package com.calvera.lib.leatherman.cryptor

interface Cryptor {

    fun decrypt(encryptedData: String?): String?

    fun encrypt(input: String?): String?

    fun decrypt(encryptedData: ByteArray?): ByteArray?

    fun encrypt(input: ByteArray?): ByteArray?
}
