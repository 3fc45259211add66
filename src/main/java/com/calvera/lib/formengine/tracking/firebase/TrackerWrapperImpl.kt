/*
 * Sends analytics events and screen names to Firebase Analytics. log copies each parameter into a
 * Bundle using the put method that matches its runtime type, then logs the event under its name.
 * set records the current screen for an activity. The companion constants hold display names for
 * picker, link and autocomplete view types.
 */
package com.calvera.lib.formengine.tracking.firebase

import android.app.Activity
import android.content.Context
import android.os.Bundle
import com.calvera.lib.leatherman.analytics.TrackerWrapper
import com.google.firebase.analytics.FirebaseAnalytics

class TrackerWrapperImpl(private val firebaseAnalytics : FirebaseAnalytics) : TrackerWrapper{

    /**
     * Builds the tracker from the FirebaseAnalytics instance for the given context.
     */
    constructor(context: Context): this(
            FirebaseAnalytics.getInstance(context)
    )

    override fun log(event: String, parameters: Map<String, Any>?) {
        val bundle = Bundle()

        if (parameters != null){
            // A Double also falls to the else branch, so that event is never
            // logged. A null map still logs the event with an empty bundle.
            for(param in parameters.entries){
                // a value of an unsupported type drops the whole event
                when(val value = param.value){
                    is Int -> bundle.putInt(param.key, value)
                    is Long -> bundle.putLong(param.key, value)
                    is Float -> bundle.putFloat(param.key, value)
                    is String -> bundle.putString(param.key, value)
                    is Boolean -> bundle.putBoolean(param.key, value)
                    else -> {
                        // Returning skips logEvent even for entries already put; for example {"id"
                        // to "a", "tags" to listOf("x")} logs nothing.
                        return
                    }
                }
            }
        }

        firebaseAnalytics.logEvent(event, bundle)
    }


    override fun set(screenName: String, activity: Activity) {
        // The screen class override is null, so only the screen name is set.
        firebaseAnalytics.setCurrentScreen(activity, screenName, null)
    }

    /**
     * Inside the companion, this::class is the companion object's own class, so TAG holds
     * "Companion".
     */
    companion object {
        // constants tag
        val TAG: String? = this::class.simpleName

        // target type
        const val DATE_VIEW = "Date View"
        const val SIMPLE_DATE_VIEW = "Simple Date View"
        const val UNKNOWN_PICKER = "Unknown Picker View"
        const val HARDLINK= "Hardlink View"
        const val OFFLINE_LINK = "Offline Link View"
        const val CHOICE_LIST = "Choice List View"
        const val AUTOCOMPLETE_ONLINE = "Autocomplete Online View"
        const val AUTOCOMPLETE_OFFLINE = "Autocomplete Offline View"
        const val AUTOCOMPLETE_RECONCILIATION = "Autocomplete Reconciliation View"
        const val AUTOCOMPLETE_PENDING_VALUE = "Autocomplete Pending Values View"

    }
}
