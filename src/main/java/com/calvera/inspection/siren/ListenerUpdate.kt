/*
 * Connects the app to the Siren library so it can check for a newer published version and prompt
 * the user. getInstance creates the listener and runs setupSiren first; this order is required
 * because the siren field is lateinit and checkVersion would fail before it is assigned. Every
 * listener callback does nothing, except onError, which logs the error.
 */
package com.calvera.inspection.siren

import android.app.Activity

import com.eggheadgames.siren.ISirenListener
import com.eggheadgames.siren.Siren
import com.eggheadgames.siren.SirenAlertType
import com.eggheadgames.siren.SirenVersionCheckType

import org.slf4j.Logger
import org.slf4j.LoggerFactory

class ListenerUpdate(private val activity: Activity) : ISirenListener {

    private lateinit var siren: Siren

    fun checkVersion() {
        // Passes Siren the check frequency and the JSON document that lists the versions.
        siren.checkVersion(activity, SirenVersionCheckType.DAILY, SIREN_JSON_DOCUMENT_URL)
    }

    override fun onDetectNewVersionWithoutAlert(version: String?) {
    }

    override fun onError(e: Exception) {
        LOG.error("Siren error" + e.message)
    }

    override fun onLaunchGooglePlay() {
    }

    override fun onSkipVersion() {
    }

    override fun onCancel() {
    }

    override fun onShowUpdateDialog() {
    }

    fun setupSiren() {
        siren = Siren.getInstance(activity.applicationContext)
        siren.setSirenListener(this)
        // The same OPTION alert type applies to major, minor and revision updates.
        val sirenAlertType = SirenAlertType.OPTION
        siren.setMajorUpdateAlertType(sirenAlertType)
        siren.setMinorUpdateAlertType(sirenAlertType)
        siren.setRevisionUpdateAlertType(sirenAlertType)
    }

    companion object {
        private val LOG: Logger = LoggerFactory.getLogger("ListenerUpdate")
        private const val SIREN_JSON_DOCUMENT_URL = "https://webapis.vendor.example/static/android-versions.json"

        fun getInstance(activity: Activity): ListenerUpdate {
            return ListenerUpdate(activity).apply { setupSiren() }
        }
    }
}
