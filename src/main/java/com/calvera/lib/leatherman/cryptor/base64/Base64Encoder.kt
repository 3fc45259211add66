/*
 * Contract for turning Base64 text into bytes and bytes into Base64 text.
 */
package com.calvera.lib.leatherman.cryptor.base64

interface Base64Encoder {
    fun decode(value: String?): ByteArray
    fun encodeToString(byteArray: ByteArray): String
}
