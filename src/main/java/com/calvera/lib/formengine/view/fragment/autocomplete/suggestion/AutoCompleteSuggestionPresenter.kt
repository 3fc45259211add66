/*
 * Presenter contract for the suggestion screen: it takes the row callbacks it inherits from the
 * listener, plus the host's lifecycle, state-saving, activity-result and done-button events.
 */
package com.calvera.lib.formengine.view.fragment.autocomplete.suggestion

import android.content.Intent
import android.os.Bundle

interface AutoCompleteSuggestionPresenter : AutoCompleteSuggestionListener {
    fun onCreate(savedInstanceState: Bundle?, arguments: Bundle?)
    fun onDestroy()
    fun configureView()
    fun onValidateChanges()
    fun onSaveInstanceState(outState: Bundle)
    fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?)
    fun isDoneButtonEnabled(): Boolean
    fun setDoneButtonEnabled(enabled: Boolean)
}
