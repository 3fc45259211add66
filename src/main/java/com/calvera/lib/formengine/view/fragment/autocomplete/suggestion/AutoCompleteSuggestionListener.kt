/*
 * Callbacks a suggestion row sends when the user removes the row, asks for more results, or picks
 * or clears one of its suggested values.
 */
package com.calvera.lib.formengine.view.fragment.autocomplete.suggestion

import com.calvera.lib.formengine.model.itemPicker.ItemPickerValue

interface AutoCompleteSuggestionListener {

    fun onViewMoreClicked(itemPosition: Int, itemSelectedValue : ItemPickerValue?)
    fun onNewValueSelected(item: AutoCompleteSuggestionItem, value: ItemPickerValue)
    fun onValueRemoved(suggestionItem: AutoCompleteSuggestionItem)
    fun onItemRemoved(item: AutoCompleteSuggestionItem)
}
