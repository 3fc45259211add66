package com.calvera.inspection.utils

import android.content.Context

/**
 * Interface for providing methods to present a new Activity screen w/ given [Intent] flags.
 */
interface ActivityPresenter {

    /**
     * Presents the new activity w/ given [Intent] flags from the given [Context].
     *
     * @param from
     * Context to start the new activity intent from.
     *
     * @param to
     * The to specify the class component to start.
     *
     * @param flags
     * Intent flags of the new activity.
     */
    fun present(from: Context, to: Class<*>, flags: Int)
}
