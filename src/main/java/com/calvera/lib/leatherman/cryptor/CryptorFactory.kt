/*
 * The defaults choose the implementation by whether the device runs API 23 or later, and supply a
 * key handler built from the context.
 */
package com.calvera.lib.leatherman.cryptor

import android.content.Context
import android.os.Build

interface CryptorFactory {

    fun createCryptor(
        context: Context,
        keyAlias: String,
        api23: Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M,
        keyHandler: CryptorKeyHandler = CryptorKeyHandlerImpl(context)
    ): Cryptor
}
