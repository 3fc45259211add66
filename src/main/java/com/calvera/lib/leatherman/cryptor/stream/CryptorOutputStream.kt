package com.calvera.lib.leatherman.cryptor.stream

import android.content.Context
import com.calvera.lib.leatherman.cryptor.Cryptor
import com.calvera.lib.leatherman.cryptor.CryptorFactory
import com.calvera.lib.leatherman.cryptor.CryptorFactoryImpl
import java.io.FilterOutputStream
import java.io.IOException
import java.io.OutputStream
import java.nio.ByteBuffer

/**
 * Stream for writing encrypted [java.io.OutputStream].
 *
 * @constructor Creates the encrypted stream for writing.
 * @property output Underlying [OutputStream].
 * @property cryptor An encryption cryptor.
 */
class CryptorOutputStream(private val output: OutputStream, private val cryptor: Cryptor) :
        FilterOutputStream(output) {
    private var closed = false

    /**
     * Creates the stream.
     *
     * @param output The output stream.
     * @param context The current context object.
     * @param keyAlias An encryption key alias.
     */
    constructor(output: OutputStream, context: Context, keyAlias: String) : this(output,
            CryptorFactoryImpl().createCryptor(context, keyAlias))

    /**
     * Writes the specified byte to this output stream, encrypted and framed like an array of one.
     */
    @Throws(IOException::class)
    override fun write(b: Int) {
        write(byteArrayOf(b.toByte()), 0, 1)
    }

    /**
     * Writes the specified byte array to this output stream.
     */
    @Throws(IOException::class)
    override fun write(b: ByteArray) {
        write(b, 0, b.size)
    }

    /**
     * Writes the specified byte array to this output stream.
     *
     * @param b The data.
     * @param off The start offset in the data.
     * @param len The number of bytes to write.
     */
    @Throws(IOException::class)
    override fun write(b: ByteArray, off: Int, len: Int) {
        // Out-of-range off and len are clamped instead of throwing. A negative len gives end <
        // pos, so nothing is written.
        var pos = off.coerceAtLeast(0)
        val end = (off + len).coerceAtMost(b.size)
        while (pos < end) {
            // Plaintext is encrypted in separate chunks of at most 8 KiB. For example, 20000 bytes
            // become chunks of 8192, 8192 and 3616.
            val toRead = MAX_BUFFER_SIZE.coerceAtMost(end - pos)
            val encrypted = cryptor.encrypt(b.copyOfRange(pos, pos + toRead))
            pos += toRead
            // A chunk the cryptor returns null for is not written.
            if (encrypted != null) {
                // Each encrypted block is prefixed with its length
                val size = ByteBuffer.allocate(Int.SIZE_BYTES).putInt(encrypted.size).array()
                // Header and block go out in one write so they stay adjacent, matching the framing
                // CryptorInputStreamImpl reads.
                output.write(size + encrypted)
            }
        }
    }

    /**
     * Closes this output stream and releases any system resources associated with the stream.
     */
    @Throws(IOException::class)
    override fun close() {
        // The flag is set before closing, so a repeated close does nothing.
        if (closed) {
            return
        }
        closed = true
        // Flush failures are ignored so the underlying stream is still closed.
        try {
            flush()
        } catch (ignored: IOException) {
        }
        out.close()
    }

    private companion object {
        const val MAX_BUFFER_SIZE = 1024 * 8
    }
}
