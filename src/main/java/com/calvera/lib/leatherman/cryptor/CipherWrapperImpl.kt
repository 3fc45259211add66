/*
 * Forwards every call unchanged to the wrapped Cipher. The IV that getIv returns is the one the
 * cipher holds after init, so callers read it after initializing for encryption.
 */
package com.calvera.lib.leatherman.cryptor

import java.security.Key
import java.security.spec.AlgorithmParameterSpec
import javax.crypto.Cipher

internal class CipherWrapperImpl(private val cipher: Cipher) : CipherWrapper {

    override fun init(opmode: Int, key: Key?, params: AlgorithmParameterSpec) = cipher.init(opmode, key, params)

    override fun init(opmode: Int, key: Key?) = cipher.init(opmode, key)

    override fun getIv(): ByteArray = cipher.iv

    override fun doFinal(input: ByteArray?): ByteArray = cipher.doFinal(input)

    override fun getCipher(): Cipher = cipher
}
