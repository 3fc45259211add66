/*
 * Builds a CipherWrapper for a transformation string such as an AES mode.
 */
package com.calvera.lib.leatherman.cryptor

internal interface CipherWrapperFactory {

    fun create(transformation: String): CipherWrapper
}
