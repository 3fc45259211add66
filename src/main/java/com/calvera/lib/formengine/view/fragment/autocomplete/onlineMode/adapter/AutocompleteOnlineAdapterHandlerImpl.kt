/*
 * Keeps the rows as a list of search results followed by at most one footer slot, which the
 * loading progress and loading error states share. Results and spans are replaced together from a
 * map, which triggers a full refresh, while footer changes are reported as a single insert, change
 * or remove just past the last result. Binding reads each result's spans and asks the selection
 * picker listener whether it is selected. View holders come from the factory, which receives the
 * view type and the current footer flags.
 */
package com.calvera.lib.formengine.view.fragment.autocomplete.onlineMode.adapter

import android.view.ViewGroup

import com.calvera.lib.formengine.enums.viewHolder.AutocompleteOnlineViewHolderType
import com.calvera.lib.formengine.model.factory.autocomplete.AutocompleteOnlineViewHolderFactory
import com.calvera.lib.formengine.model.factory.autocomplete.AutocompleteOnlineViewHolderFactoryImpl
import com.calvera.lib.formengine.model.search.SearchSpan
import com.calvera.lib.formengine.model.search.Searchable
import com.calvera.lib.formengine.view.fragment.autocomplete.itemsListener.SelectionPickerListener
import com.calvera.lib.formengine.view.viewHolder.autocomplete.AutoCompleteOnlineViewHolder

class AutocompleteOnlineAdapterHandlerImpl(
    selectionPickerListener: SelectionPickerListener,
    listener: AutocompleteOnlineAdapterHandlerListener? = null,
    viewHolderFactory: AutocompleteOnlineViewHolderFactory = AutocompleteOnlineViewHolderFactoryImpl()
) : AutocompleteOnlineAdapterHandler(selectionPickerListener, listener, viewHolderFactory) {

    override var searchSpans: List<List<SearchSpan>?> = arrayListOf()
    override var searchResults: List<Searchable> = arrayListOf()

    /**
     * The two footer flags are never both true, because each update method clears the other one.
     */
    var shouldDisplayLoadingErrorFooter: Boolean = false
        private set
    var shouldDisplayLoadingProgressFooter: Boolean = false
        private set


    //region private helpers
    private fun isPositionValid(position: Int): Boolean {
        // Only result indices pass, so the footer index, which equals searchResults.size, is
        // rejected.
        return position in 0 until searchResults.size
    }

    private fun isSelected(searchResult: Searchable): Boolean {
        return selectionPickerListener.isSelected(searchResult)
    }

    private fun searchSpansAt(modelIndex: Int): List<SearchSpan>? =
        if (isPositionValid(modelIndex)) {
            searchSpans[modelIndex]
        } else {
            null
        }

    /**
     * footerIndex equals the result count because the footer always follows the last result; for
     * example, 3 results put it at index 3. Showing it when a footer was already present is a
     * change, showing it otherwise is an insert, and hiding it is a remove.
     */
    private fun updateFooterDisplay(shouldDisplayFooter: Boolean, previousValue: Boolean) {
        val footerIndex = searchResults.size
        if (shouldDisplayFooter) {
            if (previousValue) {
                listener?.notifyItemChangedAt(footerIndex)
            } else {
                listener?.notifyItemInsertedAt(footerIndex)
            }
        } else {
            listener?.notifyItemRemovedAt(footerIndex)
        }
    }
    //endregion

    //region bindViewHolder
    override fun bindViewHolder(viewHolder: AutoCompleteOnlineViewHolder, modelIndex: Int) {
        // At the footer position searchResult is null, so nothing is bound; footer holders get
        // their state only from the flags passed when they are created.
        val searchResult = searchableItemAt(modelIndex)
        val spans = searchSpansAt(modelIndex)
        val isSelected = searchResult?.let {
            isSelected(searchResult)
        } ?: false
        searchResult?.let {
            viewHolder.bind(searchResult, spans, isSelected)
        }
    }
    //endregion

    //region getItemCount
    override fun numberOfItems(): Int {
        val numberOfItems = searchResults.size
        // Either flag adds one footer row, so 3 results with the progress footer give 4 rows.
        return if (shouldDisplayLoadingProgressFooter ||
            shouldDisplayLoadingErrorFooter
        ) numberOfItems + 1 else numberOfItems
    }
    //endregion

    override fun searchResultPosition(searchId: Long): Int {
        var position = -1
        var currentIndex = 0

        for (result in searchResults) {
            if (result.searchId == searchId) {
                position = currentIndex
                break
            }
            currentIndex++
        }
        // Returns -1 if not in the search results
        return position
    }

    override fun searchableItemAt(modelIndex: Int): Searchable? {
        return if (isPositionValid(modelIndex)) searchResults[modelIndex] else null
    }

    override fun updateSearchResults(newSearchResults: Map<Searchable, List<SearchSpan>?>) {
        // Keys and values come from the same map, so index i of searchSpans holds the spans for
        // result i.
        searchResults = ArrayList(newSearchResults.keys)
        searchSpans = ArrayList(newSearchResults.values)
        listener?.dataSetChanged()
    }

    //region footer logic
    override fun updateShouldDisplayLoadingErrorFooter(shouldDisplayLoadingErrorFooter: Boolean) {
        // A repeated request to show the error footer is ignored, but a repeated hide falls
        // through and is filtered below by previousValue.
        if (shouldDisplayLoadingErrorFooter == this.shouldDisplayLoadingErrorFooter &&
            shouldDisplayLoadingErrorFooter) {
            return
        } else {
            // The previous value is whether either footer was shown because they share the slot.
            // Switching from progress to error becomes a change at the same index, not an insert.
            val previousValue = this.shouldDisplayLoadingProgressFooter || this.shouldDisplayLoadingErrorFooter
            this.shouldDisplayLoadingErrorFooter = shouldDisplayLoadingErrorFooter
            this.shouldDisplayLoadingProgressFooter = false
            // Hiding when no footer was shown notifies nothing, so no remove is reported at a row
            // that does not exist. For example, with progress shown and error requested,
            // previousValue is true, so the slot at searchResults.size is reported as changed.
            if (shouldDisplayLoadingErrorFooter || previousValue) {
                updateFooterDisplay(shouldDisplayLoadingErrorFooter, previousValue)
            }
        }
    }

    override fun updateShouldDisplayLoadingProgressFooter(shouldDisplayLoadingProgressFooter: Boolean) {
        if (shouldDisplayLoadingProgressFooter == this.shouldDisplayLoadingProgressFooter) {
            return
        } else {
            // Because the flags are exclusive, a footer is already shown here only if error was
            // on. Going from error to progress is a change, from no footer to progress is an
            // insert, and turning progress off is a remove.
            val previousValue = this.shouldDisplayLoadingErrorFooter
            this.shouldDisplayLoadingProgressFooter = shouldDisplayLoadingProgressFooter
            this.shouldDisplayLoadingErrorFooter = false
            updateFooterDisplay(shouldDisplayLoadingProgressFooter, previousValue)
        }
    }
    //endregion


    //region onCreateViewHolder
    override fun viewHolderFrom(parent: ViewGroup, viewType: Int): AutoCompleteOnlineViewHolder {
        // An unknown view type, or a factory that returns no holder, ends in an Error instead of a
        // null holder.
        val viewHolderType = AutocompleteOnlineViewHolderType.viewHolderTypeFrom(viewType)
        if (viewHolderType != null) {
            val viewHolder = viewHolderFactory.createViewHolderFor(
                viewHolderType,
                shouldDisplayLoadingProgressFooter,
                shouldDisplayLoadingErrorFooter,
                parent,
                selectionPickerListener
            )
            if (viewHolder != null) {
                return viewHolder
            }
        }
        throw Error("AutocompleteOnlineAdapterHandlerImpl - onCreateViewHolder invalid view holder type")
    }
    //endregion

    //region getItemViewType
    override fun viewTypeFrom(modelIndex: Int): Int {
        // Any index at or beyond the result count is the footer; with 3 results, index 3 maps to
        // FOOTER.
        return if (modelIndex < searchResults.size)
            AutocompleteOnlineViewHolderType.ITEM.value
        else AutocompleteOnlineViewHolderType.FOOTER.value
    }
    //endregion
}
