package com.calvera.lib.leatherman.device

import android.content.Context

/**
 * Supplies a string identifier for the current device, using a Context.
 */
interface Device {
    /**
     * Return an identifier of the current device
     */
    fun id(context: Context): String
}
