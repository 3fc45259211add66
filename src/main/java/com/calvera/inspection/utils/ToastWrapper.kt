package com.calvera.inspection.utils

/**
 * An Interface for presenting [Toast] with given message
 */
interface ToastWrapper {

    /**
     * Show [Toast] with [message] to user.
     */
    fun show(message: String)
}
