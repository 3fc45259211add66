/*
 * Generates the key under keyAlias first, so the returned Cryptor can find it. Then returns
 * CryptorImpl when api23 is true and OldCryptor otherwise.
 */
package com.calvera.lib.leatherman.cryptor

import android.content.Context

class CryptorFactoryImpl : CryptorFactory {

    override fun createCryptor(
        context: Context,
        keyAlias: String,
        api23: Boolean,
        keyHandler: CryptorKeyHandler
    ): Cryptor {
        keyHandler.generateKey(keyAlias, context)
        return if (api23) CryptorImpl(keyAlias) else OldCryptor(context, keyAlias)
    }
}
