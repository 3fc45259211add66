/*
 * Builds GCM cipher parameters from an initialisation vector.
 */
package com.calvera.lib.leatherman.cryptor

import javax.crypto.spec.GCMParameterSpec

interface GCMParameterSpecFactory {
    fun create(iv: ByteArray): GCMParameterSpec
}
