/*
 * Abstracts an input stream that can be read fully and closed.
 */
package com.calvera.lib.leatherman.stream

interface InputStreamWrapper {
    fun close()

    fun readBytes(): ByteArray
}
