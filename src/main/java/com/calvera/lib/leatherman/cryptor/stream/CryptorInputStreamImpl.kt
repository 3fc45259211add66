package com.calvera.lib.leatherman.cryptor.stream

import android.content.Context
import com.calvera.lib.leatherman.cryptor.Cryptor
import com.calvera.lib.leatherman.cryptor.CryptorFactory
import com.calvera.lib.leatherman.cryptor.CryptorFactoryImpl
import com.calvera.lib.leatherman.stream.InputStreamWrapper
import com.calvera.lib.leatherman.stream.InputStreamWrapperImpl
import java.io.InputStream
import java.nio.ByteBuffer

/**
 * A decryption stream for [InputStream] class.
 * Decrypts data using the given [Cryptor] object.
 *
 * @property inputStream Encrypted input stream.
 * @property cryptor Data [Cryptor] to decrypt data using.
 */
class CryptorInputStreamImpl(private val inputStream: InputStreamWrapper, private val cryptor: Cryptor) :
        CryptorInputStream {
    /**
     * A secondary constructor.
     *
     * @param inputStream Encrypted input stream.
     * @param cryptor Data [Cryptor] to decrypt data using.
     */
    constructor(inputStream: InputStream, cryptor: Cryptor) : this(InputStreamWrapperImpl(inputStream), cryptor)

    /**
     * A secondary constructor.
     *
     * @param inputStream Encrypted input stream.
     * @param context The current context.
     * @param keyAlias Data decryption key alias.
     */
    constructor(inputStream: InputStream, context: Context, keyAlias: String) : this(inputStream,
            CryptorFactoryImpl().createCryptor(context, keyAlias))

    /**
     * Reads a 4 byte block from the beginning of the given byte array and converts it to an [Int].
     *
     * @param bytes An array of bytes to read [Int] from.
     * @return An [Int] value read from the beginning of the given byte array.
     * @throws BufferUnderflowException In case the size of the given array is less than 4.
     */
    private fun toInt(bytes: ByteArray): Int = ByteBuffer.wrap(bytes).int

    /**
     * The whole stream is read into memory. It is a series of frames, each a 4-byte big-endian
     * length followed by that many encrypted bytes, the layout CryptorOutputStream writes. For
     * example, header 00 00 00 20 means a 32-byte block follows.
     */
    override fun readBytes(): ByteArray {
        val encryptedData = inputStream.readBytes()
        var result = byteArrayOf()
        var pos = 0
        while (pos < encryptedData.size) {
            // If fewer than 4 bytes remain, copyOfRange throws IndexOutOfBoundsException.
            val blockSizeBinary = encryptedData.copyOfRange(pos, pos + INTEGER_BYTES)
            pos += INTEGER_BYTES
            val blockSize = toInt(blockSizeBinary)
            // A negative length, or one past the end of the data, throws here as well.
            val dataBlock = encryptedData.copyOfRange(pos, pos + blockSize)
            pos += blockSize
            val blockDecrypted = cryptor.decrypt(dataBlock)
            // A block the cryptor returns null for is dropped, so the result can be shorter
            // without any error.
            if (blockDecrypted != null) {
                // Each append copies the whole result into a new array.
                result += blockDecrypted
            }
        }
        return result
    }

    private companion object {
        /**
         * 32 bits / 8 = 4 bytes.
         */
        const val INTEGER_BYTES: Int = Integer.SIZE / java.lang.Byte.SIZE
    }
}
