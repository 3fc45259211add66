/*
 * Reports whether the device has a network by asking ConnectivityManager. It uses the capabilities
 * API or the older NetworkInfo API depending on an SDK level given to the constructor. The
 * no-argument constructor passes the running device's level, while passing a number selects either
 * branch directly.
 */
package com.calvera.lib.leatherman.network

import android.annotation.SuppressLint
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build

class ConnectivityHelperImpl constructor(private val buildVersionSdk: Int) : ConnectivityHelper {
    constructor() : this(Build.VERSION.SDK_INT)

    @SuppressLint("NewApi")
    override fun isConnected(context: Context?): Boolean {
        val connectivityManager = context?.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
        if (buildVersionSdk >= 23) {
            // A null context, null manager, no active network or no capabilities all leave this
            // null and fall through to false; otherwise it is true only for Wi-Fi, cellular or
            // Ethernet transport.
            val isConnected =
                connectivityManager?.let { manager ->
                    val connectivityCapabilities = manager.getNetworkCapabilities(manager.activeNetwork)
                    connectivityCapabilities?.let {
                        return@let (
                            it.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                                it.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                                it.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)
                        )
                    }
                }
            if (isConnected != null) {
                return isConnected
            }
        } else {
            val connectivityInfo = connectivityManager?.activeNetworkInfo
            if (connectivityInfo != null && connectivityInfo.isConnected) {
                return true
            }
        }
        return false
    }
}
