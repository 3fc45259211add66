package com.calvera.lib.formengine.view.fragment.autocomplete.pendingValues

import android.os.Bundle

/**
 * Defines main presenter's interface.
 */
internal interface AutoCompletePendingValuesPresenter {

    /**
     * Configures layout.
     */
    fun configureView()

    /**
     * Initialises the presenter's data from the given arguments.
     */
    fun onCreate(arguments: Bundle?)

    /**
     * Move from the current view to the next one (suggestions) using the parent view to push the new fragment.
     */
    fun moveToSuggestionsView()
}
