/*
 * Drives an online autocomplete picker: it fetches search records page by page from a network
 * handler, keeps them in a cache shared with a cache provider, filters them locally as the user
 * types, and reports chosen values to a parent listener. onCreate must run first, because it reads
 * the request handler, the form data and the selected values from the bundles. configureViewWith
 * then builds the adapter and connects to the cache provider. The cache that provider delivers can
 * start the first fetch. Each fetch result is appended to the cache and its link data is stored
 * through a repository. updateResultViews then decides whether the next page comes from a search
 * submit, from scrolling near the end of the list, or not at all.
 */
package com.calvera.lib.formengine.view.fragment.autocomplete.online

import android.app.Activity
import android.os.Bundle
import android.util.Log
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.calvera.lib.formengine.R
import com.calvera.lib.formengine.model.autocomplete.AutoCompleteRequestParam
import com.calvera.lib.formengine.model.autocomplete.AutoCompleteViewData
import com.calvera.lib.formengine.model.database.repository.RepositoryRequestExecutor
import com.calvera.lib.formengine.model.database.repository.RepositoryRequestExecutorImpl
import com.calvera.lib.formengine.model.database.repository.formAutocomplete.FormAutocompleteLinkDataRepository
import com.calvera.lib.formengine.model.handler.AutocompleteRequestCallBack
import com.calvera.lib.formengine.model.handler.FormNetworkRequestHandler
import com.calvera.lib.formengine.model.handler.formHandler.autocomplete.FormAutocompleteLinkData
import com.calvera.lib.formengine.model.itemPicker.ItemPickerValue
import com.calvera.lib.formengine.model.search.SearchSpan
import com.calvera.lib.formengine.model.search.Searchable
import com.calvera.lib.formengine.view.activity.autoComplete.AutoCompleteChildViewListener
import com.calvera.lib.formengine.view.fragment.autocomplete.itemsListener.SelectionPickerListener
import com.calvera.lib.formengine.view.fragment.autocomplete.online.menu.AutocompleteOnlineMenuHandler
import com.calvera.lib.formengine.view.fragment.autocomplete.online.menu.AutocompleteOnlineMenuListener
import com.calvera.lib.formengine.view.fragment.autocomplete.onlineMode.adapter.AutoCompleteOnlineAdapter
import com.calvera.lib.formengine.view.fragment.autocomplete.onlineMode.adapter.AutocompleteOnlineAdapterHandlerImpl
import com.calvera.lib.formengine.view.fragment.autocomplete.onlineMode.adapter.AutocompleteOnlineAdapterObserver
import com.calvera.lib.formengine.view.fragment.autocomplete.onlineMode.adapter.AutocompleteOnlineAdapterObserverData
import com.calvera.lib.formengine.view.fragment.autocomplete.onlineMode.cache.AutoCompleteCache
import com.calvera.lib.formengine.view.fragment.autocomplete.onlineMode.cache.AutoCompleteCacheProviderConnection
import com.calvera.lib.formengine.view.fragment.autocomplete.onlineMode.cache.AutoCompleteCacheReceiver
import com.calvera.lib.formengine.view.fragment.autocomplete.scrollListener.FewItemsRemainingScrollListener
import com.calvera.lib.formengine.view.fragment.autocomplete.scrollListener.OnFewItemsRemainingListener
import com.calvera.lib.leatherman.network.ConnectivityHelper
import com.calvera.lib.leatherman.network.ConnectivityHelperImpl
import com.google.android.flexbox.FlexboxLayout

/**
 * The view is optional, and every use of it goes through a safe call or a null check, so without a
 * view the presenter only keeps state. The executor and connectivity helper default to concrete
 * implementations and can be replaced through the constructor.
 */
class AutoCompleteOnlinePresenterImpl(
    private val autocompleteView: AutoCompleteOnlineView? = null,
    private val childViewListener: AutoCompleteChildViewListener?,
    private val requestExecutor: RepositoryRequestExecutor = RepositoryRequestExecutorImpl(),
    private val connectivityHelper: ConnectivityHelper = ConnectivityHelperImpl()
): AutoCompleteOnlinePresenter {
    /**
     * Stays null until configureViewWith runs with an Activity context, and is reused by later
     * configurations.
     */
    private var cacheProviderConnection: AutoCompleteCacheProviderConnection? = null

    /**
     * Set in onCreate from the arguments bundle; any fetch or query stop before then throws
     * because the property is lateinit.
     */
    private lateinit var networkRequestHandler: FormNetworkRequestHandler

    /**
     * Form data from the arguments bundle, giving the field and page paths, the choice mode and
     * the preselected values.
     */
    private lateinit var data: AutoCompleteViewData

    /**
     * Shared by reference with the SelectionPickerListener built in onCreate and saved in
     * onSaveInstanceState.
     */
    var selectedValues: ArrayList<ItemPickerValue> = arrayListOf()

    /**
     * When true, a search submit fetches the next page; it is cleared whenever a fetch starts from
     * a received cache and recomputed by updateResultViews.
     */
    private var shouldQueryResults: Boolean = false
    /**
     * The setter pushes the label to the view, hidden when the label is null or empty and shown
     * otherwise.
     */
    var noResultsLabel: String? = null
        private set(value) {
            field = value

            Log.i(TAG, "Error message change with text: $noResultsLabel")

            val visibility = if (noResultsLabel.isNullOrEmpty()) View.GONE else View.VISIBLE
            autocompleteView?.updateInformationLabel(noResultsLabel, visibility)
        }
    /**
     * Until the provider's cache arrives, query changes only record the filter and do not refresh
     * the list.
     */
    private var wasCacheReceived = false
    private lateinit var selectionPickerListener: SelectionPickerListener

    private fun enableScrollListener() {
        // The threshold grows with the filtered span count and shrinks with the offset. For
        // example, with 30 visible spans and an offset of 100, it is the default threshold minus
        // 70.
        val forMoreItems = cacheReceiver.cache.filteredResultSpans().size + FewItemsRemainingScrollListener.DEFAULT_REMAINING_ITEMS_THRESHOLD - cacheReceiver.cache.offset
        fewItemsRemainingScrollListener.updateRemainingItemsThreshold(forMoreItems)
        autocompleteView?.addOnScrollListener(fewItemsRemainingScrollListener)
    }

    companion object {
        val TAG: String = AutoCompleteOnlinePresenterImpl::class.java.simpleName
        private const val RECORD_LIMIT: Int = 50
    }

    private val onFewItemsRemaining = object : OnFewItemsRemainingListener {
        override fun onFewItemsRemaining(fewItemsRemainingScrollListener: FewItemsRemainingScrollListener) {
            // The listener is removed before loading so that it fires once per page;
            // updateResultViews or a received cache adds it again if more pages remain.
            autocompleteView?.removeOnScrollListener(fewItemsRemainingScrollListener)

            loadData(cacheReceiver.cache.filter, cacheReceiver.cache.offset)
        }
    }

    private fun queryTextChanged(newQuery: String) {
        // Repeating the same query would only stop the running request and redraw identical
        // results.
        if (cacheReceiver.cache.filter == newQuery) {
            return
        }

        // Before the cache arrives, this filter is kept on the placeholder cache, which
        // autoCompleteCacheReceived merges into the delivered one.
        cacheReceiver.cache.filter = newQuery

        if (!wasCacheReceived) {
            return
        }

        // Typing stops any running fetch and only refilters what is already cached; a new fetch
        // needs a search submit while shouldQueryResults is true.
        networkRequestHandler.stopAutoCompleteQuery()
        updateSearchResults(cacheReceiver.cache.filteredResultSpans())
        updateResultViews()
    }

    private val autocompleteRequestCallBack = object : AutocompleteRequestCallBack {
        override fun onSuccess(result: Array<Searchable>) {
            val resultAsList = result.toList()

            // A full page means more may exist. For example, 50 records leave the results open,
            // while 37 mark them exhausted.
            val resultsExhausted = resultAsList.size < RECORD_LIMIT
            cacheReceiver.cache.appendResults(resultAsList, resultsExhausted)

            // Only records with both a search id and a title get link data; each is found or
            // created for the page path, and all are saved in one batch.
            requestExecutor.execute(FormAutocompleteLinkDataRepository::class) { repository ->
                val linkDataToSave: ArrayList<FormAutocompleteLinkData> = arrayListOf()
                for (record in resultAsList) {
                    val searchId = record.searchId?.toInt()
                    val searchTitle = record.searchTitle
                    val linkData = if (searchId != null && searchTitle != null)
                        repository.findOrCreate(data.pageXlmPath, searchId, searchTitle)
                    else null

                    if (linkData != null) {
                        linkDataToSave.add(linkData)
                    }
                }
                repository.save(linkDataToSave)
            }

            autocompleteView?.updateSearchResults(cacheReceiver.cache.filteredResultSpans())
            childViewListener?.hideProgressBarRequested()
            updateResultViews()
        }

        // The cache and offset stay unchanged, so the error footer only reports the failure and
        // the same page can be requested again.
        override fun onFailure(errorMessage: String) {
            autocompleteView?.updateShouldDisplayLoadingErrorFooter(true)
            childViewListener?.hideProgressBarRequested()
        }
    }

    /**
     * Listener for the search menu action and its text changes
     */
    private val menuListener = object: AutocompleteOnlineMenuListener {
        override fun onTextChanged(newText: String?) {
            // A null text is ignored, leaving the current filter in place.
            newText?.apply {
                queryTextChanged(this)
            }
        }

        override fun onTextSubmit(text: String?) {
            // The fetch continues from the cache's current offset with the current filter.
            if (shouldQueryResults) {
                loadData(cacheReceiver.cache.filter, cacheReceiver.cache.offset)
            }
        }

        override fun onSearchMenuActionCollapsed() {
            childViewListener?.closeParentViewRequested()
        }
    }

    private val cacheReceiver = object : AutoCompleteCacheReceiver {
        var cache: AutoCompleteCache = AutoCompleteCache()

        override fun autoCompleteCacheReceived(cache: AutoCompleteCache) {
            // The delivered cache absorbs the placeholder's state before replacing it, so anything
            // stored before delivery is carried over.
            cache.merge(this.cache)
            this.cache = cache

            val resultSpans = this.cache.filteredResultSpans()

            updateSearchResults(resultSpans)

            if (cache.hasRemainingResults()) {
                // With fewer than one page fetched, for example an offset of 0, the next page is
                // loaded at once; from 50 on, further pages wait for scrolling.
                if (cache.offset < RECORD_LIMIT) {
                    loadData(cache.filter, cache.offset)
                    shouldQueryResults = false
                }
                else {
                    autocompleteView?.updateShouldDisplayLoadingProgressFooter(true)
                    this@AutoCompleteOnlinePresenterImpl.enableScrollListener()
                }
            }
            else if (resultSpans.isEmpty()) {
                this@AutoCompleteOnlinePresenterImpl.noResultsLabel = autocompleteView?.viewContext?.resources?.getString(R.string.noResults)
            }

            // Set last so that query changes start refreshing only after the delivered cache is in
            // place.
            wasCacheReceived = true
        }
    }

    private var fewItemsRemainingScrollListener: FewItemsRemainingScrollListener

    /**
     * This block must come after cacheReceiver's declaration, since Kotlin runs initializers in
     * order and cacheReceiver would otherwise still be null here.
     */
    init {
        fewItemsRemainingScrollListener = FewItemsRemainingScrollListener()
        fewItemsRemainingScrollListener.onFewItemsRemainingListener = onFewItemsRemaining

        // Starts true when the initial cache yields no filtered spans, so a submit triggers a
        // fetch.
        shouldQueryResults = cacheReceiver.cache.filteredResultSpans().isEmpty()
    }

    private fun updateResultViews() {
        // Reset first, so that only the branch with remaining results and less than one fetched
        // page turns querying back on.
        shouldQueryResults = false
        if (cacheReceiver.cache.hasRemainingResults()) {
            this@AutoCompleteOnlinePresenterImpl.noResultsLabel = null
            // Below one page, more data comes from a search submit rather than from scrolling, so
            // the scroll listener is detached.
            if (cacheReceiver.cache.offset < RECORD_LIMIT) {
                autocompleteView?.removeOnScrollListener(fewItemsRemainingScrollListener)
                shouldQueryResults = true
            } else {
                childViewListener?.hideProgressBarRequested()
                autocompleteView?.updateShouldDisplayLoadingProgressFooter(true)
                this@AutoCompleteOnlinePresenterImpl.enableScrollListener()
            }
        } else {
            autocompleteView?.updateShouldDisplayLoadingProgressFooter(false)
            autocompleteView?.updateShouldDisplayLoadingErrorFooter(false)
            autocompleteView?.removeOnScrollListener(fewItemsRemainingScrollListener)
            // With no more results to fetch, the no-results label appears only when the filter
            // matches nothing, and is cleared otherwise.
            val label = if (cacheReceiver.cache.filteredResultSpans().isEmpty())
                autocompleteView?.viewContext?.resources?.getString(R.string.noResults)
            else null

            this@AutoCompleteOnlinePresenterImpl.noResultsLabel = label
        }
    }

    private fun updateSearchResults(searchResults: Map<Searchable, List<SearchSpan>>) {
        autocompleteView?.updateSearchResults(searchResults)
    }

    /**
     * Needs onCreate to have run, because the lateinit picker listener and data are read here;
     * without a view context it throws an Error.
     */
    override fun configureViewWith(selectedValuesView: FlexboxLayout) {
        autocompleteView?.viewContext?.apply {
            val handler = AutocompleteOnlineAdapterHandlerImpl(selectionPickerListener = selectionPickerListener)
            val adapter = AutoCompleteOnlineAdapter(handler)

            val observerData = AutocompleteOnlineAdapterObserverData(
                selectedValuesView, adapter,
                selectionPickerListener,this@apply, data.isMultiChoiceMode
            )

            val observer = AutocompleteOnlineAdapterObserver(observerData)
            adapter.registerAdapterDataObserver(observer)
            selectionPickerListener.onItemChangeListener = adapter

            val layoutManager = LinearLayoutManager(this)
            autocompleteView?.configureViewWith(adapter, layoutManager)

            // The observer starts from the current selection, which comes from saved state or from
            // the preselected values.
            observer.init(selectedValues)

            // On the first configuration no connection exists yet, so these calls do nothing; only
            // an Activity context creates one below, and later configurations reuse it.
            cacheProviderConnection?.connect()
            cacheProviderConnection?.provideAutoCompleteCache(data.fieldXmlInfo, cacheReceiver)

            (this as? Activity)?.takeIf { cacheProviderConnection == null }?.apply {
                cacheProviderConnection = AutoCompleteCacheProviderConnection(this)
                cacheProviderConnection?.connect()
                cacheProviderConnection?.provideAutoCompleteCache(data.fieldXmlInfo, cacheReceiver)
            }
        } ?: kotlin.run {
            throw Error("$TAG - View context must not be null to configure the view")
        }
    }

    override fun customizeMenuWith(menu: Menu, inflater: MenuInflater, activity: Activity) {
        AutocompleteOnlineMenuHandler(menu, inflater, activity, menuListener)
    }

    override fun loadData(filter: String?, offset: Int) {
        autocompleteView?.viewContext?.apply {
            // Offline, no request is made and the progress footer is hidden; no error footer is
            // shown.
            if (!connectivityHelper.isConnected(this)) {
                autocompleteView.updateShouldDisplayLoadingProgressFooter(false)
                return
            }

            // A null filter is sent as an empty string, and every request asks for at most
            // RECORD_LIMIT records.
            val param = AutoCompleteRequestParam(
                data.fieldXmlInfo, data.pageXlmPath, filter ?: "",
                offset, this@apply, data.inputMode, data.recordId,
                RECORD_LIMIT, data.formContext

            )

            // The previous error footer is cleared before retrying, and the progress bar stays
            // shown until the callback hides it.
            autocompleteView.updateShouldDisplayLoadingErrorFooter(false)
            childViewListener?.showProgressBarRequested()
            networkRequestHandler
                .fetchAutoCompleteDataWith(param, autocompleteRequestCallBack)
        } ?: kotlin.run {
            // Without a context nothing is fetched and only a log entry records it.
            Log.e(TAG, "Cannot fetch new record because autocomplete view context is null")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?, arguments: Bundle?) {
        // A null arguments bundle falls through to the Error at the end; a missing handler or
        // missing data throws inside this block.
        arguments?.let {
            networkRequestHandler = arguments.getParcelable("AUTOCOMPLETE_NETWORK_REQUEST_KEY")
                ?: throw Error("$TAG - networkRequestHandler should not be null")

            data = arguments.getParcelable("FORM_CONTEXT_KEY")
                ?: throw Error("$TAG - data should not be null")

            // Saved state wins over the preselected values, so a recreated screen keeps the user's
            // choices.
            val selectedValues: ArrayList<ItemPickerValue> = savedInstanceState
                ?.getParcelableArrayList("SELECTED_VALUES_KEY")
                ?: data.preselectedValues

            // Copied into a new list, so changes to the selection do not touch the list stored in
            // data or in the bundle.
            this@AutoCompleteOnlinePresenterImpl.selectedValues = ArrayList(selectedValues)

            selectionPickerListener = SelectionPickerListener(this@AutoCompleteOnlinePresenterImpl.selectedValues) { chosenRecords: ArrayList<ItemPickerValue> ->
                // In single choice mode the previously chosen record is dropped
                if (!data.isMultiChoiceMode && chosenRecords.size > 1) {
                    // For example, with [A, B] chosen in single choice mode, A is removed and B
                    // remains.
                    chosenRecords.removeAt(0)
                }

                // Each value is rebuilt from only its search id and title before being passed to
                // the parent.
                val enhancedValues = arrayListOf<ItemPickerValue>()
                for (value in chosenRecords) {
                    val enhancedItem = ItemPickerValue(value.searchId, value.searchTitle)
                    enhancedValues.add(enhancedItem)
                }

                childViewListener?.chosenValuesChanged(enhancedValues)
            }

            // Returning here skips the Error thrown for a missing arguments bundle.
            return
        }

        throw Error("$TAG - networkRequestHandler should not be null")
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Uses the same key that onCreate reads, so the selection survives recreation.
        outState.putParcelableArrayList("SELECTED_VALUES_KEY", selectedValues)
    }

    override fun onViewDestroy() {
        // Does nothing if no connection was created, such as when the context was not an Activity.
        cacheProviderConnection?.disconnect()
    }
}
