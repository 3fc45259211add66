/*
 * Wraps a platform KeyStore of the given type and loads it with null parameters, because a
 * KeyStore must be loaded before any entry is read.
 */
package com.calvera.lib.leatherman.cryptor

import java.security.KeyStore

class CryptorKeyStoreFactoryImpl : CryptorKeyStoreFactory {
    override fun create(type: String): CryptorKeyStore {
        val keyStore = KeyStore.getInstance(type)

        val cryptorKeyStoreImpl = CryptorKeyStoreImpl(keyStore)
        cryptorKeyStoreImpl.load(null)
        return cryptorKeyStoreImpl
    }
}
