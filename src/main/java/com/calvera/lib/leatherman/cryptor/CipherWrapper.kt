/*
 * Mirrors the Cipher calls CryptorImpl needs, so CryptorImpl obtains ciphers through
 * CipherWrapperFactory instead of calling Cipher directly.
 */
package com.calvera.lib.leatherman.cryptor

import java.security.Key
import java.security.spec.AlgorithmParameterSpec
import javax.crypto.Cipher

internal interface CipherWrapper {

    fun init(opmode: Int, key: Key?, params: AlgorithmParameterSpec)

    fun init(opmode: Int, key: Key?)

    fun getIv(): ByteArray

    fun doFinal(input: ByteArray?): ByteArray

    fun getCipher(): Cipher
}
