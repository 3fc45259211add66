/*
 * Receives TrackerImpl's calls; log gets null parameters for events without extras.
 */
package com.calvera.lib.leatherman.analytics

import android.app.Activity

interface TrackerWrapper {

    fun log(event: String, parameters: Map<String, Any>?)

    fun set(screenName: String, activity: Activity)
}
