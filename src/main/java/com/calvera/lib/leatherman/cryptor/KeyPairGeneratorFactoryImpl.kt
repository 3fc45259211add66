/*
 * Prepares an AndroidKeyStore RSA KeyPairGenerator for the pre-API-23 path of
 * CryptorKeyHandlerImpl, and calling generateKeyPair on the result stores the pair under the
 * alias. The spec supplies the self-signed certificate details that this keystore needs: subject
 * CN set to the alias, serial number ten, and validity running from now for thirty years.
 */
package com.calvera.lib.leatherman.cryptor

import android.content.Context
import android.security.KeyPairGeneratorSpec
import java.math.BigInteger
import java.security.KeyPairGenerator
import java.util.Calendar
import java.util.Locale
import javax.security.auth.x500.X500Principal

class KeyPairGeneratorFactoryImpl: KeyPairGeneratorFactory {
    companion object {
        private const val ANDROID_KEY_STORE = "AndroidKeyStore"
    }

    override fun createAndInit(context: Context, keyAlias: String): KeyPairGenerator {
        val notBefore = Calendar.getInstance(Locale.US)
        val notAfter = Calendar.getInstance(Locale.US)
        notAfter.add(Calendar.YEAR, 30)

        val spec = KeyPairGeneratorSpec.Builder(context).setAlias(keyAlias)
                .setSubject(X500Principal("CN=" + keyAlias))
                .setSerialNumber(BigInteger.TEN).setStartDate(notBefore.time)
                .setEndDate(notAfter.time).build()

        val keyPairGenerator = KeyPairGenerator.getInstance("RSA", ANDROID_KEY_STORE)
        keyPairGenerator.initialize(spec)

        return keyPairGenerator
    }
}
