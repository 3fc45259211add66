package com.calvera.lib.leatherman.cryptor.stream

/**
 * A trimmed-down interface based on the [InputStream] class.
 * Intended mainly for data stream decryption using a block cipher.
 */
interface CryptorInputStream {
    /**
     * Reads the data from the stream into a new byte array.
     *
     * @return The data read from the stream.
     */
    fun readBytes(): ByteArray
}
