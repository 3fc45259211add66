/*
 * Encrypts each string with the Cryptor before putting it into the wrapped Bundle, which
 * EncryptedAccountManager then stores as it is.
 */
package com.calvera.lib.leatherman.cryptor.account

import android.content.Context
import android.os.Bundle
import com.calvera.lib.leatherman.cryptor.Cryptor
import com.calvera.lib.leatherman.cryptor.CryptorFactoryImpl

internal class EncryptedBundleImpl(private val cryptor: Cryptor, override val bundle: Bundle) :
    EncryptedBundle {
    override fun putString(key: String, value: String?) {
        bundle.putString(key, cryptor.encrypt(value))
    }

    /**
     * Starts from an empty Bundle and uses a factory-made Cryptor for keyAlias.
     */
    constructor(context: Context, keyAlias: String) : this(
        CryptorFactoryImpl().createCryptor(context, keyAlias),
        Bundle()
    )
}
