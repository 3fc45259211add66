/*
 * Keeps autocomplete search results that arrive page by page under the filter that was current
 * when each page came in, and splits them into an ordered group and an extra group for the current
 * filter. Changing filter or calling merge rebuilds both groups from everything stored, while
 * appendResults updates the ordered group in place. filteredResultSpans lists ordered entries
 * before extra ones, offset counts only the ordered ones, and hasRemainingResults checks the
 * filters marked complete.
 */
package com.calvera.lib.formengine.view.fragment.autocomplete.onlineMode.cache

import android.util.Log
import com.calvera.lib.formengine.model.search.SearchSpan
import com.calvera.lib.formengine.model.search.Searchable
import com.calvera.lib.formengine.utils.search.SearchFilter
import com.calvera.lib.formengine.utils.string.StringLengthComparator
import java.util.TreeMap

class AutoCompleteCache {

    companion object {
        private val TAG: String = AutoCompleteCache::class.java.simpleName
    }

    /**
     * Iterates in StringLengthComparator order; the skip in updateFilteredResults expects the
     * empty key to come first when it is present.
     */
    private val searchResults = TreeMap<String, MutableSet<Searchable>>(StringLengthComparator())

    private val allResultsFilters = hashSetOf<String>()

    private var orderedResults: MutableMap<Searchable, List<SearchSpan>>? = null

    private var extraResults: MutableMap<Searchable, List<SearchSpan>>? = null

    /**
     * Stored lower-cased, so "AB" and "ab" are the same filter; assigning an equal value skips the
     * rebuild.
     */
    var filter: String = ""
        set(value) = value.toLowerCase().run {
            if (this != field) {
                field = this
                updateFilteredResults()
            }
        }

    init {
        updateFilteredResults()
    }

    /**
     * Copies the stored set into an insertion-ordered set before adding, so a repeated result
     * keeps its first position and is not duplicated.
     */
    private fun registerResults(filter: String, results: Collection<Searchable>) {
        searchResults[filter] =
                (searchResults[filter]?.toMutableSet() ?: linkedSetOf()).apply {
                    addAll(results)
                }
    }

    private fun updateFilteredResults() {
        val ordered = linkedMapOf<Searchable, List<SearchSpan>>()
        val extra = linkedMapOf<Searchable, List<SearchSpan>>()
        // With an empty filter, results stored under the empty key become ordered with no spans,
        // and every other stored result becomes extra.
        if (filter.isEmpty()) {
            val exactMatchResults = searchResults[filter]
            val hasExactMatchResults = (exactMatchResults != null).also {
                if (it) {
                    exactMatchResults!!.forEach { searchable ->
                        ordered[searchable] = listOf()
                    }
                }
            }

            searchResults.values.iterator().apply {
                if (hasExactMatchResults) {
                    // Skip the results for an empty filter as they should have already been added
                    next()
                }
            }.forEach {
                it.forEach { searchable ->
                    extra[searchable] = listOf()
                }
            }
        } else {
            // For filter "abc", results stored under "" or "ab" become ordered because their key
            // occurs in "abc", while results stored under "xy" go to extra; both use the spans
            // computed for the current filter.
            searchResults.forEach { (searchFilter, results) ->
                val resultSpansMap = SearchFilter.filteredSearchableSpans(results, filter)

                if (searchFilter.isEmpty() || (SearchFilter.findSearchSpans(filter, searchFilter) != null)) {
                    ordered.putAll(resultSpansMap)
                } else {
                    extra.putAll(resultSpansMap)
                }
            }
        }
        // Ensure that the same Searchable is not in both orderedResults and extraResults
        extra.keys.removeAll(ordered.keys)

        orderedResults = ordered
        extraResults = extra
    }

    fun appendResults(
        results: List<Searchable>,
        isLastResultsForFilter: Boolean
    ) {
        // Stored before the checks below, so skipped results still take part in later rebuilds.
        registerResults(filter, results)

        if (filter.isEmpty()) {
            results.forEach {
                extraResults?.remove(it)

                if (orderedResults?.put(it, listOf()) != null) {
                    Log.w(TAG, "Record which was already considered ordered and counted in the " +
                            "offset returned by the server. It's likely an error occurred.")
                }
            }
        } else {
            for (searchable in results) {
                val title = searchable.searchTitle
                if (title == null) {
                    Log.w(TAG, "The searchTitle for the Searchable $searchable is NULL.")
                    continue
                }
                // Locates the filter inside the title; a null title or no match keeps the result
                // out of ordered.
                val spans = SearchFilter.findSearchSpans(title, filter)

                if (spans == null) {
                    Log.w(TAG, buildString {
                        append("Could not find the search filter [")
                            .append(filter)
                            .append("] within the search ")
                            .append("result ")
                            .append(title)
                            .append(" returned by the server")
                    })
                    continue
                }

                if (orderedResults?.put(searchable, spans) != null) {
                    Log.w(TAG, "Record which was already considered ordered and counted in the " +
                            "offset returned by the server. It's likely an error occurred.")
                }
            }
        }

        // After this, hasRemainingResults returns false for this filter and for every filter that
        // contains it.
        if (isLastResultsForFilter) {
            allResultsFilters.add(filter)
        }
    }

    /**
     * Returns a new map on each call; a key present in both groups keeps its ordered position but
     * gets the extra spans, because putAll overwrites the value.
     */
    fun filteredResultSpans(): Map<Searchable, List<SearchSpan>> =
        linkedMapOf<Searchable, List<SearchSpan>>().apply {
            orderedResults?.let { putAll(it) }
            extraResults?.let { putAll(it) }
        }

    /**
     * Extra results do not change this count, which the warnings above compare with the server's
     * offset.
     */
    val offset: Int get() =
            orderedResults?.let {
                it.size
            } ?: 0

    /**
     * For example, after the last page for "ab", filter "abc" returns false and "a" returns true;
     * once "" is complete, every filter returns false.
     */
    fun hasRemainingResults(): Boolean =
        !allResultsFilters.contains(filter) &&
                allResultsFilters.none { filter.contains(it) }

    /**
     * Copies only the stored results and the filter, not the completed filters; the explicit
     * rebuild is needed because the setter skips it when the filter is unchanged.
     */
    fun merge(cache: AutoCompleteCache) {
        cache.searchResults.forEach { (searchFilter, results) ->
            registerResults(searchFilter, results)
        }
        filter = cache.filter
        updateFilteredResults()
    }
}
