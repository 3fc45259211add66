/*
 * Creates a key under an alias and deletes keys by alias. CryptorFactoryImpl calls generateKey
 * before it builds a Cryptor.
 */
package com.calvera.lib.leatherman.cryptor

import android.content.Context
import java.security.KeyStoreException

interface CryptorKeyHandler {

    @Throws(KeyStoreException::class)
    fun deleteKeys(keyAliases: List<String>)

    fun generateKey(
        keyAlias: String,
        context: Context
    )
}
