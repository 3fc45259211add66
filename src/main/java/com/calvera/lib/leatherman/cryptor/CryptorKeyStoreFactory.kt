/*
 * Creates a CryptorKeyStore for a keystore type name such as "AndroidKeyStore".
 */
package com.calvera.lib.leatherman.cryptor

interface CryptorKeyStoreFactory {
    fun create(type: String): CryptorKeyStore
}
