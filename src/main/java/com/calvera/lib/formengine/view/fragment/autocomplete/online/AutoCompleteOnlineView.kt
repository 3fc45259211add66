/*
 * Defines what a search-results screen must offer so a presenter can drive it: the presenter,
 * adapter and context are held as nullable properties, configureViewWith installs the adapter and
 * layout manager, and the update methods push label text, results and footer flags into the
 * screen.
 */
package com.calvera.lib.formengine.view.fragment.autocomplete.online

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.calvera.lib.formengine.model.search.SearchSpan
import com.calvera.lib.formengine.model.search.Searchable
import com.calvera.lib.formengine.view.fragment.autocomplete.onlineMode.adapter.AutoCompleteOnlineAdapter

interface AutoCompleteOnlineView {

    var presenter: AutoCompleteOnlinePresenter?
    var adapter: AutoCompleteOnlineAdapter?
    var viewContext: Context?

    fun configureViewWith(
        adapter: AutoCompleteOnlineAdapter,
        layoutManager: LinearLayoutManager)

    fun updateInformationLabel(info: String?, visibility:Int)
    /**
     * Each key is a result, and its value lists the spans matched in it.
     */
    fun updateSearchResults(searchResults: Map<Searchable, List<SearchSpan>>)
    fun updateShouldDisplayLoadingProgressFooter(shouldDisplayLoadingProgressFooter: Boolean)
    fun updateShouldDisplayLoadingErrorFooter(shouldDisplayLoadingErrorFooter: Boolean)
    /**
     * Listeners are removed by reference, so removal needs the same instance that was added.
     */
    fun addOnScrollListener(listener: RecyclerView.OnScrollListener)
    fun removeOnScrollListener(listener: RecyclerView.OnScrollListener)
}
