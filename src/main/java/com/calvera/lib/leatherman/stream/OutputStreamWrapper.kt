/*
 * Abstracts an output stream that can be written, closed and read back as bytes.
 */
package com.calvera.lib.leatherman.stream

import java.io.OutputStream

interface OutputStreamWrapper {
    fun write(bytes: ByteArray)

    fun close()

    fun toByteArray(): ByteArray

    fun getOutputStream(): OutputStream
}
