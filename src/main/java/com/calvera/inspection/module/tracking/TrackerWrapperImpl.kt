/*
 * Forwards analytics events and screen names to Firebase Analytics and logs each call at debug
 * level first. log turns the optional parameter map into a Bundle, sorted by value type, and sends
 * it with the event name. set reports the current screen for an activity.
 */
package com.calvera.inspection.module.tracking

import android.app.Activity
import android.content.Context
import android.os.Bundle
import com.calvera.lib.leatherman.analytics.TrackerWrapper
import com.google.firebase.analytics.FirebaseAnalytics
import org.slf4j.LoggerFactory

class TrackerWrapperImpl(private val firebaseAnalytics: FirebaseAnalytics) : TrackerWrapper {

    /**
     * Builds the tracker from the FirebaseAnalytics instance for the given context.
     */
    constructor(context: Context) : this(FirebaseAnalytics.getInstance(context))

    override fun log(event: String, parameters: Map<String, Any>?) {
        LOG.debug("track, log event=: $event parameters=: $parameters")
        // A null map gives a null Bundle, so the event is still sent, just without parameters.
        val resultingParameters = parameters?.let {
            val bundle = Bundle()
            for ((key, value) in parameters) {
                // Only Boolean, String, Float, Long and Int values are accepted. A Double such as
                // 1.5, or any other type, reaches the else branch. Because let is inline, its
                // return leaves log itself, so the event is not logged at all.
                when (value) {
                    is Boolean -> {
                        bundle.putBoolean(key, value)
                    }

                    is String -> {
                        bundle.putString(key, value)
                    }

                    is Float -> {
                        bundle.putFloat(key, value)
                    }

                    is Long -> {
                        bundle.putLong(key, value)
                    }

                    is Int -> {
                        bundle.putInt(key, value)
                    }

                    else -> {
                        // Unsupported parameter type: the event is not logged
                        return
                    }
                }
            }
            bundle
        }
        LOG.debug("track, resulted log event=: $event parameters=: $resultingParameters")
        firebaseAnalytics.logEvent(event, resultingParameters)
    }

    override fun set(screenName: String, activity: Activity) {
        LOG.debug("track, set screen=: $screenName activity=: $activity")
        firebaseAnalytics.setCurrentScreen(activity, screenName, null)
    }

    companion object {
        private val LOG = LoggerFactory.getLogger(TrackerWrapperImpl::class.java.simpleName)
    }

}
