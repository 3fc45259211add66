/*
 * Builds an OutputStreamWrapper around a given OutputStream.
 */
package com.calvera.lib.leatherman.stream

import java.io.OutputStream

interface OutputStreamWrapperFactory {
    fun create(
        oututStream: OutputStream
    ): OutputStreamWrapper
}
