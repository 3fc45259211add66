/*
 * Produces an RSA key pair generator initialised for one alias.
 */
package com.calvera.lib.leatherman.cryptor

import android.content.Context
import java.security.KeyPairGenerator

interface KeyPairGeneratorFactory {
    fun createAndInit(context: Context, keyAlias: String): KeyPairGenerator
}
