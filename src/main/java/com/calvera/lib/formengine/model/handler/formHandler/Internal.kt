package com.calvera.lib.formengine.model.handler.formHandler

import java.lang.ref.WeakReference

import org.slf4j.Logger
import org.slf4j.LoggerFactory

/**
 * Holds a 'WeakReference' to the passed element; if the value has been garbage collected,
 * the next read of [instance] causes an Error to be thrown.
 */
class Internal<T> constructor(value: T) {
    /**
     * A weak reference does not keep the value alive.
     */
    private var value: WeakReference<T?>? = WeakReference(value)

    internal val instance: T
        get() {
            // Throws Error rather than Exception, so catch (Exception) blocks will not stop it.
            return value?.get() ?: run {
                LOG.error("Unexpected null value")
                throw Error("Unexpected null value")
            }
        }

    companion object {
        private val LOG: Logger = LoggerFactory.getLogger(Internal::class.java.simpleName)
    }


}
