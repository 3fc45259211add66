/*
 * Reports whether the device has a connected active network by querying the ConnectivityManager on
 * every access. check() turns that offline state into a ServerConnectivityException.
 */
package com.calvera.lib.network.connectivity

import android.content.Context
import android.net.ConnectivityManager
import com.calvera.lib.network.exceptions.ServerConnectivityException
import com.calvera.lib.network.exceptions.ServerException
import kotlin.Throws
import kotlin.jvm.JvmStatic

/**
 * Watches the network state through a [ConnectivityManager] instance.
 */
class Connectivity(
    private val connectivityManager: ConnectivityManager
) {

    @Throws(ServerException::class)
    fun check() {
        if (isOffline) {
            throw ServerConnectivityException("Device is offline")
        }
    }

    val isOffline: Boolean
        get() {
            val activeNetwork = connectivityManager.activeNetworkInfo
            // A missing active network counts as offline, and so does one that exists but is not
            // connected.
            return activeNetwork == null || !activeNetwork.isConnected
        }

    companion object {
        @JvmStatic
        fun connectivity(context: Context): Connectivity {
            // The cast throws ClassCastException if the service returned is not a
            // ConnectivityManager.
            return Connectivity(context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager)
        }
    }

}
