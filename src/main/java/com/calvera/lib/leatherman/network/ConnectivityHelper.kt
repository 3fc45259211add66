package com.calvera.lib.leatherman.network

import android.content.Context

/**
 * Reports whether the device has a usable network; the context may be null.
 */
interface ConnectivityHelper {
    /**
     * Check if the network is connected or not
     * @param context the context used to access the connectivity manager
     * @return true if the device is connected, false otherwise
     */
    fun isConnected(context: Context?): Boolean
}
