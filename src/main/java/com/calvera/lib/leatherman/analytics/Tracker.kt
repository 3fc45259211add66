/*
 * Defines event and screen tracking, with events optionally carrying extra parameters.
 */
package com.calvera.lib.leatherman.analytics

import android.app.Activity

interface Tracker {

    fun trackEvent(event: String)

    fun trackEvent(event: String, extra: Map<String, Any>)

    fun trackScreen(screenName: String, activity: Activity)
}
