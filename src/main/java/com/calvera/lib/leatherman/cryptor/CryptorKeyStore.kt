/*
 * Abstracts the KeyStore operations that CryptorKeyHandlerImpl needs, so that key handling can run
 * against substitutes in tests: checking for an alias, deleting entries and reading the public key
 * used for RSA wrapping.
 */
package com.calvera.lib.leatherman.cryptor

import java.security.Key
import java.security.KeyStore
import java.security.KeyStoreException
import java.security.NoSuchAlgorithmException
import java.security.UnrecoverableEntryException
import java.security.cert.CertificateException

interface CryptorKeyStore {
    fun containsAlias(alias: String): Boolean
    @Throws(KeyStoreException::class)
    fun deleteEntry(alias: String)
    @Throws(KeyStoreException::class, NoSuchAlgorithmException::class, UnrecoverableEntryException::class)
    fun getEntry(alias: String, params: KeyStore.ProtectionParameter?): KeyStore.Entry
    fun getKey(alias: String, password: CharArray?): Key
    /**
     * The nullable results let callers treat an alias that holds no private key entry as having no
     * key.
     */
    fun getPrivateKey(alias: String, params: KeyStore.ProtectionParameter?): Key?
    fun getPublicKey(alias: String, param: KeyStore.ProtectionParameter?): Key?
    @Throws(NoSuchAlgorithmException::class, CertificateException::class)
    fun load(params: KeyStore.LoadStoreParameter?)
}
