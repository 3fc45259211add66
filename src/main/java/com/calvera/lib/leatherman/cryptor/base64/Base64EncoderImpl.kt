/*
 * Implements Base64Encoder with Android's Base64 class, using NO_WRAP in both directions so
 * encoded output has no line breaks.
 */
package com.calvera.lib.leatherman.cryptor.base64

import android.util.Base64

internal class Base64EncoderImpl: Base64Encoder {
    override fun decode(value: String?): ByteArray {
        return Base64.decode(value, Base64.NO_WRAP)
    }

    override fun encodeToString(byteArray: ByteArray): String {
        return Base64.encodeToString(byteArray, Base64.NO_WRAP)
    }

}
