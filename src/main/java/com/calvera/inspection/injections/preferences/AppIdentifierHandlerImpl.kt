/*
 * Reads the app identifier from preferences, falling back to the device id, and creates random
 * UUID identifiers that it stores in preferences.
 */
package com.calvera.inspection.injections.preferences

import android.content.Context

import com.calvera.inspection.Inspection
import com.calvera.lib.leatherman.device.Device
import com.calvera.lib.leatherman.device.DeviceImpl

import java.util.UUID

class AppIdentifierHandlerImpl(
    private val preferences: CustomSharedPreferences = Inspection.app.preferences,
    private val device: Device = DeviceImpl()
) : AppIdentifierHandler {

    override fun id(context: Context): String {
        // The fallback is not stored, so id keeps returning the device value until create runs.
        return preferences.appIdentifier ?: device.id(context)
    }

    override fun create(): String {
        val identifier = UUID.randomUUID().toString()
        preferences.appIdentifier = identifier
        return identifier
    }
}
