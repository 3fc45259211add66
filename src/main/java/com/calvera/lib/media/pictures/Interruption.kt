package com.calvera.lib.media.pictures

/**
 * Interruption callback of some operation.
 */
interface Interruption {

    /**
     * Throws [InterruptedException] if the operation should stop.
     */
    @Throws(InterruptedException::class)
    fun interrupt()
}
