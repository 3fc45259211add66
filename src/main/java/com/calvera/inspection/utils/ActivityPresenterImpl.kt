package com.calvera.inspection.utils

import android.content.Context
import android.content.Intent

/**
 * Class for providing methods to present a new Activity screen w/ given [Intent] flags.
 */
class ActivityPresenterImpl : ActivityPresenter {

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
    override fun present(from: Context, to: Class<*>, flags: Int) {
        val intent = Intent(from, to)
        // Assigning flags replaces any flags already on the intent. When from is not an Activity,
        // flags need FLAG_ACTIVITY_NEW_TASK.
        intent.flags = flags
        from.startActivity(intent)
    }
}
