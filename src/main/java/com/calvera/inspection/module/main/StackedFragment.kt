package com.calvera.inspection.module.main

import androidx.fragment.app.Fragment
import com.calvera.lib.leatherman.analytics.TrackerImpl

/**
 * When extended, a fragment offers the possibility to the activity to properly add it to the Fragment Stack.
 */
abstract class StackedFragment : Fragment() {
    abstract val screenName: String

    /**
     * Called by the activity manager to notify the view has appeared. Default implementation does nothing.
     */
    open fun onViewAppears() {}

    /**
     * The screen is tracked on every resume, not just the first display. Tracking is skipped while
     * the fragment is not attached to an activity.
     */
    override fun onResume() {
        super.onResume()

        activity?.let {
            TrackerImpl.instance.trackScreen(screenName,it)
        }
    }

    /**
     * Called by the activity manager when calling onBackPressed(). Default implementation always return true, meaning
     * that the previous fragment in the stack will go back. If this method returns false, the back event will not be
     * propagated to the stack, and the fragment will need to handle correctly the back itself in order to notify its
     * parent, and finish its execution.
     */
    open fun onBackPressed(): Boolean = true
}
