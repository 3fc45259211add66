/*
 * Creates each wrapper around a new Cipher from Cipher.getInstance for the given transformation.
 */
package com.calvera.lib.leatherman.cryptor

import javax.crypto.Cipher

internal class CipherWrapperFactoryImpl : CipherWrapperFactory {

    override fun create(transformation: String): CipherWrapper =
            CipherWrapperImpl(Cipher.getInstance(transformation))
}
