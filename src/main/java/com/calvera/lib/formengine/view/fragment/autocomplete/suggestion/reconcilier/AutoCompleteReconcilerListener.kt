/*
 * Gets the new step after each item is taken, all suggestions at the end, or a request error.
 */
package com.calvera.lib.formengine.view.fragment.autocomplete.suggestion.reconcilier

import com.calvera.lib.formengine.view.fragment.autocomplete.suggestion.AutoCompleteSuggestionItem

interface AutoCompleteReconcilerListener {
    fun onStepChanged(step: Int)

    fun onSuccess(values: List<AutoCompleteSuggestionItem>)

    fun onFailure(error: String?)
}
