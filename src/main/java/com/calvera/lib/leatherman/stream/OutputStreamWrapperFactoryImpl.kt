/*
 * Returns a new OutputStreamWrapperImpl around each OutputStream passed to create.
 */
package com.calvera.lib.leatherman.stream

import java.io.OutputStream

class OutputStreamWrapperFactoryImpl : OutputStreamWrapperFactory {
    override fun create(
        oututStream: OutputStream
    ): OutputStreamWrapper {
        return OutputStreamWrapperImpl(oututStream)
    }
}
