/*
 * Returns a new InputStreamWrapperImpl around each InputStream passed to create.
 */
package com.calvera.lib.leatherman.stream

import java.io.InputStream

class InputStreamWrapperFactoryImpl : InputStreamWrapperFactory {
    override fun create(
        inputStream: InputStream
    ): InputStreamWrapper {
        return InputStreamWrapperImpl(
            inputStream
        )
    }
}
