/*
 * Pairs the given IV with a 128-bit GCM authentication tag length.
 */
package com.calvera.lib.leatherman.cryptor

import javax.crypto.spec.GCMParameterSpec

class GCMParameterSpecFactoryImpl: GCMParameterSpecFactory {
    override fun create(iv: ByteArray): GCMParameterSpec {
        return GCMParameterSpec(128, iv)
    }
}
