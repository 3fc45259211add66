/*
 * Operations the presenter drives on the suggestion screen: replacing the row list with given
 * header and item visibilities, launching activities for a result, showing and updating a
 * synchronisation progress dialog, and toggling the validate button.
 */
package com.calvera.lib.formengine.view.fragment.autocomplete.suggestion

import android.content.Context
import android.content.Intent
import com.google.android.flexbox.FlexboxLayout

interface AutoCompleteSuggestionView {
    var presenter : AutoCompleteSuggestionPresenter?
    var viewContext : Context?
    val selectedValuesView: FlexboxLayout?
    fun launchActivity(intent: Intent, requestCode: Int)
    fun updateSuggestionsItems(newItems: List<AutoCompleteSuggestionItem>, headerVisibility: Int, itemsVisibility: Int)
    fun showSynchronisationDialog()
    fun updateDialogProgress(step: Int, max: Int)
    fun dismissSynchronisationDialog()
    fun toggleValidateButton(show: Boolean)
}
