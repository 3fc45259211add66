/*
 * Declares what the online autocomplete adapter delegates to. The handler holds the search results
 * with their highlight spans and the two loading footer flags, answers count, view type, creation
 * and bind queries by model index, and reports changes to its listener. The listener is mutable
 * and optional so the adapter can attach itself after construction, while the selection listener
 * and view holder factory stay fixed for the handler's lifetime.
 */
package com.calvera.lib.formengine.view.fragment.autocomplete.onlineMode.adapter

import android.view.ViewGroup

import com.calvera.lib.formengine.model.factory.autocomplete.AutocompleteOnlineViewHolderFactory
import com.calvera.lib.formengine.model.factory.autocomplete.AutocompleteOnlineViewHolderFactoryImpl
import com.calvera.lib.formengine.model.search.SearchSpan
import com.calvera.lib.formengine.model.search.Searchable
import com.calvera.lib.formengine.view.fragment.autocomplete.itemsListener.SelectionPickerListener
import com.calvera.lib.formengine.view.viewHolder.autocomplete.AutoCompleteOnlineViewHolder

abstract class AutocompleteOnlineAdapterHandler (
    val selectionPickerListener: SelectionPickerListener,
    var listener: AutocompleteOnlineAdapterHandlerListener? = null,
    val viewHolderFactory: AutocompleteOnlineViewHolderFactory = AutocompleteOnlineViewHolderFactoryImpl()
) {

    abstract var searchResults: List<Searchable>
    /**
     * Parallel to searchResults by index; an entry is null when that result has no spans.
     */
    abstract var searchSpans: List<List<SearchSpan>?>

    abstract fun updateShouldDisplayLoadingErrorFooter(shouldDisplayLoadingErrorFooter: Boolean)
    abstract fun updateShouldDisplayLoadingProgressFooter(shouldDisplayLoadingProgressFooter: Boolean)

    abstract fun numberOfItems(): Int
    abstract fun searchableItemAt(modelIndex: Int): Searchable?
    abstract fun searchResultPosition(searchId: Long): Int
    abstract fun viewTypeFrom(modelIndex: Int): Int

    abstract fun viewHolderFrom(parent: ViewGroup, viewType: Int): AutoCompleteOnlineViewHolder

    abstract fun bindViewHolder(viewHolder: AutoCompleteOnlineViewHolder, modelIndex: Int)

    abstract fun updateSearchResults(newSearchResults: Map<Searchable, List<SearchSpan>?>)
}
