/*
 * Contract for building the view holders of an online autocomplete list, choosing the holder by
 * row type and footer state.
 */
package com.calvera.lib.formengine.model.factory.autocomplete

import android.view.ViewGroup

import com.calvera.lib.formengine.enums.viewHolder.AutocompleteOnlineViewHolderType
import com.calvera.lib.formengine.view.fragment.autocomplete.itemsListener.SelectionPickerListener
import com.calvera.lib.formengine.view.viewHolder.autocomplete.AutoCompleteOnlineViewHolder

interface AutocompleteOnlineViewHolderFactory {
    /**
     * Both footer flags are passed for every row type. The selection listener defaults to null, so
     * callers may omit it.
     */
    fun createViewHolderFor(
        type: AutocompleteOnlineViewHolderType,
        shouldDisplayLoadingProgressFooter: Boolean,
        shouldDisplayLoadingErrorFooter: Boolean,
        parent: ViewGroup,
        selectionPickerListener : SelectionPickerListener? = null): AutoCompleteOnlineViewHolder
}
