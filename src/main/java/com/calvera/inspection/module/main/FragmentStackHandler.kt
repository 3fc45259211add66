package com.calvera.inspection.module.main

import android.app.Activity
import android.os.Bundle

/**
 * Keeps one stack of [StackedFragment]s per name (a tab, a wizard) in the activity's
 * R.id.container, shows the top of the active stack and handles the back button.
 */
interface FragmentStackHandler {
    /** The name of the stack shown, null before any stack is created. */
    val activeStackName: String?

    /** The fragment shown: the top of the active stack. */
    val activeFragment: StackedFragment?

    /** Creates an empty stack; the default stack is the one the back button returns to. */
    fun createStack(name: String, isDefault: Boolean = false)

    /**
     * Pushes [fragment] on the stack named [fragmentTag] (the active stack when null). With
     * [shouldTrack] the fragment is shown (its stack becomes the active one), else it waits hidden.
     */
    fun add(fragment: StackedFragment, fragmentTag: String? = null, shouldTrack: Boolean = false)

    /** Shows the stack named [stackName], first pushing [fragment] on it when given. */
    fun onStackChange(fragment: StackedFragment?, stackName: String)

    /** Returns false when the back press is not handled (the default stack is at its root). */
    fun onBackPressed(): Boolean

    fun saveToInstanceState(outState: Bundle)

    fun restoreFromInstanceState(activity: Activity, savedInstanceState: Bundle)
}
