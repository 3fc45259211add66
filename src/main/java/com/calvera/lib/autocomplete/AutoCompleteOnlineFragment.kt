/*
 * Shows a searchable list of autocomplete records that can be picked singly or in multiples, with
 * the chosen ones mirrored as chips. The host activity, which must implement
 * AutoCompleteOnlineHandler, runs the network queries and feeds pages back through
 * onRequestSuccess and onRequestFailure, while the fragment decides when to ask. A cache for the
 * fragment's unique id arrives asynchronously through cacheReceiver, and until it does, typed text
 * is only stored as the filter. While the cache offset is below recordLimit the next page is
 * requested right away, and from there on only when a scroll listener sees the list near its end.
 * getResults maps the picker's selected ids back to the records seen so far.
 */
package com.calvera.lib.autocomplete

import android.app.Activity
import android.app.SearchManager
import android.content.Context
import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.widget.SearchView
import androidx.collection.LongSparseArray
import androidx.core.view.MenuItemCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.calvera.lib.fox.OnFinishSelectionListener
import com.calvera.lib.fox.SearchSpan
import com.calvera.lib.fox.Searchable
import com.calvera.lib.fox.SelectionPicker

import java.util.Arrays

import kotlin.jvm.JvmStatic

import org.apmem.tools.layouts.FlowLayout
import org.slf4j.Logger
import org.slf4j.LoggerFactory

class AutoCompleteOnlineFragment : Fragment() {

    /**
     * Set in onAttach from the host activity; every query start, stop and final selection goes
     * through it.
     */
    private lateinit var autoCompleteHandler: AutoCompleteOnlineHandler

    /**
     * Mirrors the swipe-refresh spinner state so setRefreshIndicatorActive can skip repeated calls
     * with the same value.
     */
    private var refreshIndicatorActive = false
    /**
     * Offset below which pages are fetched without waiting for scrolling; onCreateView replaces it
     * with a positive argument, otherwise it stays at 50.
     */
    private var recordLimit = RECORD_LIMIT
    /**
     * Created in onAttach, connected in onCreateView and disconnected in onDestroy, so onAttach
     * must run first.
     */
    private lateinit var autoCompleteCacheProviderConnection: AutoCompleteCacheProviderConnection

    //Adapter used to display results of the query
    private var adapter: AutoCompleteAdapter? = null

    //Selection model used in autocomplete, also taking care of selected values.
    private var selectionPicker: SelectionPicker? = null

    //Holds reference to scroll listener, created lazily on first use.
    private var fewItemsRemainingScrollListener: FewItemsRemainingScrollListener? = null

    //Hold already loaded results
    private val allDownloadedResults: LongSparseArray<Searchable> = LongSparseArray()

    //Booleans for async cache flow
    private var wasCacheReceived: Boolean = false

    /**
     * True only after updateResultViews finds more results below recordLimit; submit and the
     * delayed text callback start a query only while it is set.
     */
    private var shouldQueryResults: Boolean = false

    /**
     * Keyed by searchId, so a record seen again replaces the earlier entry; records stay even
     * after the filter hides them, which lets getResults resolve selections made under an older
     * filter.
     */
    private fun appendDownloadedResults(autoCompleteRecords: Collection<Searchable>) {
        for (item in autoCompleteRecords) {
            allDownloadedResults.put(item.searchId, item)
        }
    }

    /**
     * Holds the current cache; before the provider answers it is an empty local cache that
     * queryTextChanged may already have given a filter.
     */
    private val cacheReceiver = object : AutoCompleteCacheReceiver {
        var cache = AutoCompleteCache()

        override fun autoCompleteCacheReceived(cache: AutoCompleteCache) {
            // The earlier local cache, possibly carrying text typed before arrival, is handed to
            // merge on the received cache before the received one replaces the field.
            cache.merge(this.cache)
            this.cache = cache
            val resultSpans = cache.filteredResultSpans()
            setAdapterResults(resultSpans)
            val hasRemainingResults = cache.hasRemainingResults()
            if (hasRemainingResults) {
                // With the default limit of 50, an offset of 20 starts the next query at once with
                // the spinner on, while an offset of 50 shows the loading footer and waits for the
                // user to scroll.
                if (cache.offset() < recordLimit) {
                    setRefreshIndicatorActive(true)
                    autoCompleteHandler.startQuery(cache.filter, cache.offset())
                } else {
                    adapter?.setShouldDisplayLoadingProgressFooter(true)
                    enableScrollListener()
                }
            } else if (resultSpans.isEmpty()) {
                setResultsText(context?.resources?.getString(R.string.noResults))
            }
            // Set last, so queryTextChanged keeps only storing the filter until the first cache
            // has been shown.
            wasCacheReceived = true
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Both casts sit in one try, so a context that is not an Activity fails with the same
        // message as one lacking the handler interface.
        try {
            autoCompleteCacheProviderConnection = AutoCompleteCacheProviderConnection(context as Activity)
            autoCompleteHandler = context as AutoCompleteOnlineHandler
        } catch (e: ClassCastException) {
            throw ClassCastException(
                    "$context must implement AutoCompleteOnlineHandler")
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
    }

    //Create menu view
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Without an activity there is no searchable info to look up, so only the base
        // implementation runs.
        val activity = activity ?: return super.onCreateOptionsMenu(menu, inflater)
        // Clearing first leaves the autocomplete menu as the only content of this menu.
        menu.clear()
        inflater.inflate(R.menu.autocomplete_menu, menu)
        val menuItem = menu.findItem(R.id.action_search) ?: return super.onCreateOptionsMenu(menu, inflater)
        val searchView = menuItem.actionView as SearchView
        // Lets the expanded search field take the whole toolbar width instead of the default cap.
        searchView.maxWidth = Integer.MAX_VALUE
        searchView.findViewById<TextView>(androidx.appcompat.R.id.search_src_text)?.textDirection = View.TEXT_DIRECTION_LOCALE
        // Assumes current activity is the searchable activity
        val searchManager = activity.getSystemService(Context.SEARCH_SERVICE) as SearchManager
        searchView.setSearchableInfo(searchManager.getSearchableInfo(activity.componentName))
        searchView.isIconified = false
        searchView.inputType = InputType.TYPE_TEXT_VARIATION_FILTER
        searchView.isFocusable = true
        //Fancy hint for query
        context?.resources?.getString(R.string.searchPlaceholder)?.let {
            searchView.queryHint = it
        }
        searchView.requestFocusFromTouch()
        // Text events pass through DelayedSearchQueryTextListener, which calls back
        // onQueryTextListener below, including the delayed callback that starts queries.
        searchView.setOnQueryTextListener(DelayedSearchQueryTextListener(onQueryTextListener))
        menuItem.expandActionView()
        MenuItemCompat.setOnActionExpandListener(menuItem, object : MenuItemCompat.OnActionExpandListener {

            override fun onMenuItemActionExpand(menuItem: MenuItem): Boolean {
                return true
            }

            // Collapsing the search view counts as finishing the selection; returning false
            // refuses the collapse itself.
            override fun onMenuItemActionCollapse(menuItem: MenuItem): Boolean {
                LOG.debug("onMenuItemActionCollapse")
                onFinishSelection.onFinishSelection()
                return false
            }
        })
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Without arguments or a unique id no view is created and null is returned.
        arguments?.run {
            getString(UNIQUE_ID_KEY)?.let { uniqueId ->
                val isMultipleChoice = getBoolean(IS_MULTIPLE_CHOICE_KEY)
                //inflate fragment view
                val fragmentView = inflater.inflate(R.layout.autocomplete_fragment_autocomplete, container, false)

                val refreshLayout = fragmentView.findViewById<SwipeRefreshLayout>(R.id.swipe_refresh)
                // Swipe-to-refresh stays disabled here; the layout serves as a spinner that
                // setRefreshIndicatorActive turns on and off.
                refreshLayout.isEnabled = false

                // Preselected records are stored before any query so getResults can return them
                // even if no query brings them back.
                val selectedValues = getParcelableArrayList<AutoCompleteData>(PRESELECTED_VAL_KEY) as ArrayList<Searchable>

                //Try to set a limit to the number of records downloaded at a time
                if (getInt(RECORD_LIMIT_KEY) > 0) {
                    recordLimit = getInt(RECORD_LIMIT_KEY)
                }
                //Fill up local storage with all preselected values
                appendDownloadedResults(selectedValues)

                //Array of preselected IDs
                val selectedIdsList = LongArray(selectedValues.size)
                selectedValues.forEachIndexed { index, autoCompleteData -> selectedIdsList[index] = autoCompleteData.searchId }
                LOG.info("Auto complete picker launched with ${if (isMultipleChoice) "multiple" else "single"} selection " +
                        "and selected ids ${Arrays.toString(selectedIdsList)} " +
                        "for template with id $uniqueId")
                // The picker starts with the preselected ids and reports completion through
                // onFinishSelection.
                selectionPicker = SelectionPicker.selectionPicker(onFinishSelection, isMultipleChoice, selectedIdsList)
                selectionPicker?.run {
                    adapter = AutoCompleteAdapter(this)
                    // The observer keeps the chip row in step with adapter changes; chips are
                    // filled from the preselected records only in multiple-choice mode.
                    val observer = ChipsSynchronizationDataObserver(fragmentView.findViewById<FlowLayout>(R.id.selected_values),
                            adapter, selectionPicker, context)
                    adapter?.registerAdapterDataObserver(observer)
                    selectionPicker?.onItemChangeListener = adapter
                    fragmentView.findViewById<RecyclerView>(R.id.recyclerView).adapter = adapter
                    fragmentView.findViewById<RecyclerView>(R.id.recyclerView).layoutManager = LinearLayoutManager(context)
                    if (isMultipleChoice) {
                        observer.init(selectedValues)
                    }
                }
                //Preload cache provider for the query
                autoCompleteCacheProviderConnection.apply {
                    // The cache request goes through the connection's provider, so connecting must
                    // come first; the answer arrives later in cacheReceiver.
                    connect()
                    autoCompleteCacheProvider.provideAutoCompleteCache(uniqueId, cacheReceiver)
                }
                return fragmentView
            }
        }
        return null
    }

    /**
     * Triggered when the list is scrolled close to its end.
     * It detaches itself and queries the next page of results.
     */
    private val onFewItemsRemaining = object : FewItemsRemainingScrollListener.OnFewItemsRemainingListener {
        override fun onFewItemsRemaining(scrollListener: FewItemsRemainingScrollListener) {
            // Removing itself first means one page request per registration; enableScrollListener
            // adds it back when another page is wanted.
            view?.findViewById<RecyclerView>(R.id.recyclerView)?.removeOnScrollListener(scrollListener)
            autoCompleteHandler.startQuery(cacheReceiver.cache.filter, cacheReceiver.cache.offset())
        }
    }

    private val onFinishSelection: OnFinishSelectionListener = object : OnFinishSelectionListener {
        override fun onFinishSelection() {
            autoCompleteHandler.onFinishSelection()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        autoCompleteCacheProviderConnection.disconnect()
    }

    private val onQueryTextListener = object : DelayedSearchQueryTextListener.OnQueryTextListener {
        override fun onQueryTextChange(newText: String?): Boolean {
            LOG.debug("onQueryTextChange")
            // A null text is ignored and still reported as handled.
            newText?.let {
                queryTextChanged(it)
            }
            return true
        }

        override fun onQueryTextSubmit(query: String?): Boolean {
            LOG.debug("onQueryTextSubmit")
            if (shouldQueryResults) {
                autoCompleteHandler.startQuery(
                        cacheReceiver.cache.filter, cacheReceiver.cache.offset())
            }
            // Returning false lets the SearchView also carry out its default submit action.
            return false
        }

        override fun onDelayedQueryText(query: String?) {
            LOG.debug("onDelayedQueryText")
            if (shouldQueryResults) {
                autoCompleteHandler.startQuery(
                        cacheReceiver.cache.filter, cacheReceiver.cache.offset())
            }
        }
    }

    private fun enableScrollListener() {
        // Example: 50 filtered rows at offset 50 give a threshold of 50 + 10 - 50 = 10 items.
        val remainingItemsThreshold = cacheReceiver.cache.filteredResultSpans().size + 10 - cacheReceiver.cache.offset()
        val lScrollListener = getFewItemsRemainingScrollListener()
        lScrollListener?.setRemainingItemsThreshold(remainingItemsThreshold)
        lScrollListener?.let { listener ->
            view?.findViewById<RecyclerView>(R.id.recyclerView)?.addOnScrollListener(listener)
        }
    }

    /**
     * One listener instance is reused, so every remove call targets the same object that
     * enableScrollListener added.
     */
    private fun getFewItemsRemainingScrollListener(): FewItemsRemainingScrollListener? {
        if (fewItemsRemainingScrollListener == null) {
            fewItemsRemainingScrollListener = FewItemsRemainingScrollListener()
            fewItemsRemainingScrollListener?.setOnFewItemsRemainingListener(onFewItemsRemaining)
        }
        return fewItemsRemainingScrollListener
    }

    private fun queryTextChanged(newQuery: String) {
        // Repeating the current filter does nothing, so no running query is stopped for it.
        if (cacheReceiver.cache.filter == newQuery)
            return

        cacheReceiver.cache.filter = newQuery

        // Before the first cache arrives only the filter is stored; cacheReceiver shows results
        // for it later.
        if (!wasCacheReceived)
            return
        // Any running query belongs to the old text, so it is stopped before the cached rows are
        // refiltered locally.
        autoCompleteHandler.stopQuery()

        val resultSpans = cacheReceiver.cache.filteredResultSpans()
        setAdapterResults(resultSpans)
        // updateResultViews only arms shouldQueryResults; the network query itself waits for the
        // delayed text callback or a submit.
        updateResultViews()
    }

    private fun setAdapterResults(searchResults: Map<Searchable, List<SearchSpan>>) {
        // Every shown record is also kept in allDownloadedResults before the adapter gets the map.
        appendDownloadedResults(searchResults.keys)
        adapter?.let {
            it.setSearchResults(searchResults)
        }
    }

    private fun updateResultViews() {
        val lScrollListener = getFewItemsRemainingScrollListener()
        //By default shouldQueryResults is false. Setting setRefreshIndicatorActive does not change its state !
        shouldQueryResults = false
        // Three outcomes: more results below recordLimit arm a query and drop the scroll listener;
        // more results at or past the limit show the footer and attach the scroll listener; no
        // more results clear both footers and show the no-results text only when the filtered list
        // is empty.
        if (cacheReceiver.cache.hasRemainingResults()) {
            setResultsText(null)
            if (cacheReceiver.cache.offset() < recordLimit) {
                setRefreshIndicatorActive(true)
                lScrollListener?.let { scrollListener ->
                    view?.findViewById<RecyclerView>(R.id.recyclerView)?.removeOnScrollListener(scrollListener)
                }
                shouldQueryResults = true
            } else {
                setRefreshIndicatorActive(false)
                adapter?.setShouldDisplayLoadingProgressFooter(true)
                enableScrollListener()
            }
        } else {
            setRefreshIndicatorActive(false)
            adapter?.setShouldDisplayLoadingProgressFooter(false)
            adapter?.setShouldDisplayLoadingErrorFooter(false)
            //No more results to load, stop listening for scrolling
            lScrollListener?.let { scrollListener ->
                view?.findViewById<RecyclerView>(R.id.recyclerView)?.removeOnScrollListener(scrollListener)
            }
            setResultsText(if (cacheReceiver.cache.filteredResultSpans().isEmpty()) context?.resources?.getString(R.string.noResults) else null)
        }
    }

    private fun setResultsText(errorMsg: String?) {
        // Null or empty text hides the message view as INVISIBLE, so it keeps its space in the
        // layout.
        if (errorMsg.isNullOrEmpty()) {
            view?.findViewById<TextView>(R.id.no_results_found)?.visibility = View.INVISIBLE
        } else {
            view?.findViewById<TextView>(R.id.no_results_found)?.text = errorMsg
            view?.findViewById<TextView>(R.id.no_results_found)?.visibility = View.VISIBLE
        }
    }

    private fun setRefreshIndicatorActive(active: Boolean) {
        // Turning the spinner on also hides both footers, so only one loading indicator shows at a
        // time.
        if (refreshIndicatorActive != active) {
            view?.findViewById<SwipeRefreshLayout>(R.id.swipe_refresh)?.isEnabled = active
            view?.findViewById<SwipeRefreshLayout>(R.id.swipe_refresh)?.isRefreshing = active
            refreshIndicatorActive = active
            if (active) {
                adapter?.setShouldDisplayLoadingProgressFooter(false)
                adapter?.setShouldDisplayLoadingErrorFooter(false)
            }
        }
    }

    fun onRequestFailure(errorMsg: String?) {
        setRefreshIndicatorActive(false)
        // With rows already shown the error appears as a list footer; with none, the message goes
        // to the no-results text view.
        if (adapter?.searchResults?.size ?: 0 > 0) {
            adapter?.setShouldDisplayLoadingErrorFooter(true)
        } else {
            setResultsText(errorMsg)
        }
    }

    fun onRequestSuccess(autoCompleteRecords: Array<AutoCompleteData>) {
        // The second argument is true when the page is shorter than recordLimit, for example 12
        // records with a limit of 50.
        cacheReceiver.cache.appendResults(autoCompleteRecords.asList(), autoCompleteRecords.size < recordLimit)
        setAdapterResults(cacheReceiver.cache.filteredResultSpans())

        // The spinner is turned off first; updateResultViews may turn it back on when more results
        // are still below the limit.
        setRefreshIndicatorActive(false)
        updateResultViews()
    }

    fun getResults(): ArrayList<Searchable> {
        val results: ArrayList<Searchable> = ArrayList()
        // Ids with no stored record are skipped, so the list can be shorter than the selection.
        selectionPicker?.selectedIds()?.forEach {
            allDownloadedResults[it]?.let { item: Searchable ->
                results.add(item)
            }
        }
        return ArrayList(results)
    }

    companion object {
        private val LOG: Logger = LoggerFactory.getLogger("AutoCompleteOnlineFragment")

        private const val RECORD_LIMIT_KEY = "recordLimit"
        private const val PRESELECTED_VAL_KEY = "preselectedValues"
        private const val IS_MULTIPLE_CHOICE_KEY = "isMultipleChoice"
        private const val UNIQUE_ID_KEY = "uniqueId"
        private const val RECORD_LIMIT = 50

        @JvmStatic
        fun newInstance(isMultipleChoice: Boolean, uniqueId: String, preselectedValues: ArrayList<AutoCompleteData>, recordLimit: Int = RECORD_LIMIT): AutoCompleteOnlineFragment {
            val fragment = AutoCompleteOnlineFragment()
            val args = Bundle()
            args.putBoolean(IS_MULTIPLE_CHOICE_KEY, isMultipleChoice)
            args.putString(UNIQUE_ID_KEY, uniqueId)
            args.putParcelableArrayList(PRESELECTED_VAL_KEY, preselectedValues)
            args.putInt(RECORD_LIMIT_KEY, recordLimit)
            fragment.arguments = args
            return fragment
        }
    }
}
