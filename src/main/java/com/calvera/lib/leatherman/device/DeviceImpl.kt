/*
 * Reads the device's ANDROID_ID string from Android's secure settings, through the given context's
 * content resolver.
 */
package com.calvera.lib.leatherman.device

import android.annotation.SuppressLint
import android.content.Context
import android.provider.Settings

/**
 * The device's ANDROID_ID.
 */
class DeviceImpl : Device {
    @SuppressLint("HardwareIds")
    override fun id(context: Context): String =
        Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
}
