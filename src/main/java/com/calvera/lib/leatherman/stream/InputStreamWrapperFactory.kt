/*
 * Builds an InputStreamWrapper around a given InputStream.
 */
package com.calvera.lib.leatherman.stream

import java.io.InputStream

interface InputStreamWrapperFactory {
    fun create(
        inputStream: InputStream
    ): InputStreamWrapper
}
