/*
 * Turns a deep-link intent into an intent to start. Only a URI whose last path segment equals
 * "adhoc" exactly yields the ad hoc manager's intent, and only while ad hoc is enabled. Missing
 * data or path, and any other segment, return null.
 */
package com.calvera.inspection.module.main.link

import android.content.Context
import android.content.Intent
import com.calvera.inspection.module.inspection.adhoc.AdHocManager
import com.calvera.inspection.module.inspection.adhoc.AdHocManagerImpl

internal class DeepLinkHandlerImpl(private val adHocManager: AdHocManager = AdHocManagerImpl()) : DeepLinkHandler {
    override fun handle(intent: Intent, context: Context): Intent? {
        val path: String = intent.data?.lastPathSegment
            ?: return null

        return when {
            path == AdHoc && adHocManager.isAdHocEnabled() -> {
                adHocManager.getAdHocIntent(context)
            }
            else -> null
        }
    }

    companion object {
        //Path Segment without "/"
        private const val AdHoc = "adhoc"
    }
}
