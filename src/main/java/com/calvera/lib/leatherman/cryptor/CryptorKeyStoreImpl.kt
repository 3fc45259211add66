/*
 * Passes each CryptorKeyStore call to the wrapped KeyStore, which must already be loaded, as
 * CryptorKeyStoreFactoryImpl ensures. The two key helpers read the alias entry as a
 * PrivateKeyEntry and take the private key, or the certificate's public key, from it.
 */
package com.calvera.lib.leatherman.cryptor

import java.security.Key
import java.security.KeyStore
import java.security.KeyStoreException
import java.security.NoSuchAlgorithmException
import java.security.UnrecoverableEntryException
import java.security.cert.CertificateException

class CryptorKeyStoreImpl(private val keyStore: KeyStore): CryptorKeyStore {
    override fun containsAlias(alias: String): Boolean {
        return keyStore.containsAlias(alias)
    }

    @Throws(KeyStoreException::class)
    override fun deleteEntry(alias: String) {
        keyStore.deleteEntry(alias)
    }

    @Throws(KeyStoreException::class, NoSuchAlgorithmException::class, UnrecoverableEntryException::class)
    override fun getEntry(alias: String, params: KeyStore.ProtectionParameter?): KeyStore.Entry {
        return keyStore.getEntry(alias, params)
    }

    override fun getKey(alias: String, password: CharArray?): Key {
        return keyStore.getKey(alias, password)
    }

    override fun getPrivateKey(alias: String, params: KeyStore.ProtectionParameter?): Key? {
        // Returns null when the alias is missing or holds another entry type, because the as? cast
        // yields null.
        return (keyStore.getEntry(alias, null) as? KeyStore.PrivateKeyEntry)?.privateKey
    }

    override fun getPublicKey(alias: String, param: KeyStore.ProtectionParameter?): Key? {
        // The public key is read from the entry's certificate, since the Android keystore keeps a
        // generated pair's public half there; rsaEncrypt uses the result to wrap the AES key.
        val privateKeyEntry = keyStore.getEntry(alias, null) as? KeyStore.PrivateKeyEntry
        val publicKey = privateKeyEntry?.certificate?.publicKey

        return publicKey
    }

    @Throws(NoSuchAlgorithmException::class, CertificateException::class)
    override fun load(params: KeyStore.LoadStoreParameter?) {
        keyStore.load(params)
    }
}
