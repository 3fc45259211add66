/*
 * Forwards write and close to the wrapped OutputStream, always reached through getOutputStream.
 */
package com.calvera.lib.leatherman.stream

import java.io.ByteArrayOutputStream
import java.io.OutputStream

class OutputStreamWrapperImpl(
    private val outputStream: OutputStream
) : OutputStreamWrapper {
    override fun write(bytes: ByteArray) {
        getOutputStream().write(bytes)
    }

    override fun close() {
        getOutputStream().close()
    }

    override fun toByteArray(): ByteArray {
        // Only a ByteArrayOutputStream keeps its written bytes; any other stream, such as a
        // FileOutputStream, yields an empty array of size 0.
        val outputStream = getOutputStream() as? ByteArrayOutputStream
        return outputStream?.toByteArray() ?: ByteArray(0)
    }

    override fun getOutputStream(): OutputStream {
        return outputStream
    }
}
