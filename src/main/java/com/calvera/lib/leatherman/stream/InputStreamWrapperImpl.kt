/*
 * Delegates to the wrapped InputStream; readBytes reads to the end of the stream without closing
 * it.
 */
package com.calvera.lib.leatherman.stream

import java.io.InputStream

class InputStreamWrapperImpl(
    private val inputStream: InputStream
) : InputStreamWrapper {
    override fun close() {
        inputStream.close()
    }

    override fun readBytes(): ByteArray {
        return inputStream.readBytes()
    }
}
