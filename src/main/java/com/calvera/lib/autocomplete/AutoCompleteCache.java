package com.calvera.lib.autocomplete;

import androidx.annotation.NonNull;

import com.calvera.lib.fox.SearchFilter;
import com.calvera.lib.fox.SearchSpan;
import com.calvera.lib.fox.Searchable;
import com.calvera.lib.fox.utils.StringLengthComparator;

import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.NavigableMap;
import java.util.Set;
import java.util.TreeMap;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Cache used to store the local data of an auto-complete search.
 * <p></p>
 * This class stores the search results obtained for each filter value
 * within an active search session.
 */
@SuppressWarnings({"WeakerAccess", "unused"})
public class AutoCompleteCache {

    // Lower-cased by setFilter and empty at construction. merge adopts the other cache's value as
    // is.
    @NonNull
    private String filter;

    // Cached results outside the current filter's own results, shown after orderedResults.
    // findFilteredResults leaves no key in both maps.
    private Map<Searchable, List<SearchSpan>> extraResults;

    // Filters for which appendResults was told no more results exist.
    private final Set<String> allResultsFilters;
    private Map<Searchable, List<SearchSpan>> orderedResults;

    // Results per filter value. findFilteredResults relies on StringLengthComparator placing the
    // empty filter as the first entry when it is present.
    private final NavigableMap<String, Set<Searchable>> searchResults = new TreeMap<>(new StringLengthComparator());

    private static final Logger LOG = LoggerFactory.getLogger("AutoCompleteCache");

    // findFilteredResults runs here so orderedResults and extraResults are never null when offset
    // or filteredResultSpans read them.
    public AutoCompleteCache() {
        this.allResultsFilters = new HashSet<>();
        this.filter = "";

        findFilteredResults();
    }

    // Rebuilds both maps from every cached filter entry for the current filter. Items found under
    // several keys end up only in orderedResults, because extraResults is purged of ordered keys
    // at the end.
    private void findFilteredResults() {
        final LinkedHashMap<Searchable, List<SearchSpan>> orderedResults = new LinkedHashMap<>();
        final LinkedHashMap<Searchable, List<SearchSpan>> extraResults = new LinkedHashMap<>();

        if (filter.isEmpty()) {
            // if the filter is empty the results obtained for the empty filter are ordered
            // and all the other data held in the cache goes in the extraResults

            final Set<Searchable> emptyFilterResults = searchResults.get(filter);
            final boolean hasEmptyFilterResults = emptyFilterResults != null;

            if (hasEmptyFilterResults) {
                // search results for this empty filter value were obtained from the server
                for (final Searchable searchItem : emptyFilterResults) {
                    // An empty filter has nothing to highlight, so spans are empty.
                    orderedResults.put(searchItem, Collections.<SearchSpan>emptyList());
                }
            }

            final Iterator<Set<Searchable>> searchResultsIterator = searchResults.values().iterator();

            // The skipped entry is the empty-filter one, which only holds as long as the
            // comparator sorts the empty key first.
            if (hasEmptyFilterResults) {
                // skip the first entry since all its data was introduced
                // in the orderedResults map object
                searchResultsIterator.next();
            }

            while (searchResultsIterator.hasNext()) {
                final Set<Searchable> filterResults = searchResultsIterator.next();

                for (final Searchable searchItem : filterResults) {
                    extraResults.put(searchItem, Collections.<SearchSpan>emptyList());
                }
            }
        } else {
            // a filter value is used
            for (final Map.Entry<String, Set<Searchable>> filterResultsEntry : searchResults.entrySet()) {
                final Set<Searchable> filterResults = filterResultsEntry.getValue();

                final Map<Searchable, List<SearchSpan>> resultsSearchSpans =
                        SearchFilter.filteredSearchableSpans(filterResults, filter);

                final String partialFilter = filterResultsEntry.getKey();

                // Check if the current filter used to obtain the search results for
                // filterResults is a subfilter for the filter property in this object.
                // If so, then all of these records are part of the actual results
                // obtained from the cache for the current filter (either from the server
                // or from the local cache)
                // The filterResults for an empty filter value are not subfilters
                // for any other filter value.
                final boolean validSubfilter = !partialFilter.isEmpty() &&
                        SearchFilter.findSearchSpans(filter, partialFilter) != null;

                // A non-empty key matched by findSearchSpans within the current filter counts as a
                // subfilter. For example, results cached under "ab" belong to the filter "xaby".
                if (validSubfilter) {
                    orderedResults.putAll(resultsSearchSpans);
                } else {
                    extraResults.putAll(resultsSearchSpans);
                }
            }
        }

        // make sure to eliminate duplicates by removing all the results already present within
        // the orderedResults map
        extraResults.keySet().removeAll(orderedResults.keySet());

        // Both maps are replaced with fresh instances rather than edited in place.
        this.orderedResults = orderedResults;
        this.extraResults = extraResults;
    }

    // Merges into the set for this filter. LinkedHashSet keeps first-seen order and drops equal
    // entries, which is why equal instances are required for the same record.
    private void registerResults(String filter, Collection<? extends Searchable> searchResults) {
        Set<Searchable> filterOutputs = this.searchResults.get(filter);

        if (filterOutputs == null) {
            // no previous results have been registered by this object
            // for the provided filter value
            filterOutputs = new LinkedHashSet<>();
            this.searchResults.put(filter, filterOutputs);
        }

        filterOutputs.addAll(searchResults);
    }

    /**
     * Appends the provided results to the results held by this object.
     * <p></p>
     * The results are registered for the search filter value currently set in this
     * {@link AutoCompleteCache} instance.
     * <p></p>
     * The <code>noMoreResults</code> flag is used to mark the set of search results associated
     * with this filter value as being completely consumed. If this flag is set to true then
     * the {@link AutoCompleteCache#hasRemainingResults()} method will report this filter
     * value as having no search results remaining to register with this {@link AutoCompleteCache}
     * instance.
     * <p></p>
     * <strong>Note:</strong> The search records used to populate this object must use
     * <b>equal</b> instances for records referring to the same data.
     *
     * @param data          object containing search results which should be appended to the
     *                      collection of search results cached for this filter value
     * @param noMoreResults flag indicating if the provided data represents the entirety
     *                      of data which could be obtained for the provided filter value
     */
    public void appendResults(List<? extends Searchable> data, boolean noMoreResults) {
        // Registered before any title checks, so records skipped below still stay in the cache for
        // later rebuilds.
        registerResults(filter, data);

        if (filter.isEmpty()) {
            // put the new results within the orderedResults map

            // remove possible duplicates from the extraResults
            for (Searchable searchable : data) {
                // Keeps the rule that no key is in both extraResults and orderedResults.
                extraResults.remove(searchable);
                // Stored values are never null, so a null return from put means the record was not
                // ordered before.
                final boolean newEntry = orderedResults.put(searchable, Collections.<SearchSpan>emptyList()) == null;

                if (!newEntry) {
                    LOG.warn("Record which was already considered ordered and counted in the offset returned by the server. It's likely an error occurred.");
                }
            }
        } else {
            // merge the results within the results contained in the orderedResults map
            for (final Searchable searchable : data) {
                // Each record goes into orderedResults only if its title contains the filter, and
                // carries the matched spans.
                final String searchTitle = searchable.getSearchTitle();
                if (searchTitle == null) {
                    // the Searchable instance has no title to match the filter against
                    LOG.warn("The searchTitle for the Searchable " + searchable.toString() + " is NULL.");

                    // A skipped record is not counted by offset until a later findFilteredResults
                    // rebuild.
                    continue;
                }

                final List<SearchSpan> spans = SearchFilter.findSearchSpans(searchTitle, filter);

                if (spans == null) {
                    // there is a mismatch between the actual Searchable instance
                    // and the filter value
                    LOG.warn("Could not find the search filter [" + filter + "] within the search result " +
                            searchTitle + " returned by the server");

                    continue;
                }

                final boolean newEntry = orderedResults.put(searchable, spans) == null;

                if (!newEntry) {
                    LOG.warn("Record which was already considered ordered and counted in the offset returned by the server. It's likely an error occurred.");
                }
            }
        }

        // Only a call with noMoreResults marks the filter complete. An earlier page leaves it
        // open.
        if (noMoreResults) {
            allResultsFilters.add(filter);
        }
    }

    /**
     * Obtains a map of the {@link Searchable} objects which should be presented to the user
     * in the order in which they should be presented.
     * <p></p>
     * The ordered results come first, followed by the extra results found in the cache.
     *
     * @return the entire set of results associated with the filter value currently set
     *         for this object, with their search spans
     */
    public Map<Searchable, List<SearchSpan>> filteredResultSpans() {
        // A new map on each call, listing ordered results first and then extra ones.
        final Map<Searchable, List<SearchSpan>> result = new LinkedHashMap<>();

        result.putAll(orderedResults);
        result.putAll(extraResults);

        return result;
    }

    @NonNull
    public String getFilter() {
        return filter;
    }

    // A filter is complete when it, or any completed filter it contains, got all its results. With
    // "ab" complete, "xaby" reports false.
    public boolean hasRemainingResults() {
        if (allResultsFilters.contains(filter)) {
            return false;
        } else {
            // verify if the current filter contains any of the allResultsFilters,
            // in which case all its results must be available locally
            for (final String completeResultsFilter : allResultsFilters) {
                if (filter.contains(completeResultsFilter)) {
                    return false;
                }
            }
        }

        // there should be no other reason which would prevent this object from containing
        // more results for this filter
        return true;
    }

    // Adds every filter entry of the other cache but not its completed filters, then rebuilds for
    // the adopted filter.
    public void merge(final AutoCompleteCache otherCache) {
        for (Map.Entry<String, Set<Searchable>> entry : otherCache.searchResults.entrySet()) {
            registerResults(entry.getKey(), entry.getValue());
        }

        // adopt the filter value used by the otherCache instance
        this.filter = otherCache.filter;
        findFilteredResults();
    }

    // Counts only orderedResults, the records already received for the current filter. Cached
    // extra results are excluded.
    public int offset() {
        final int size = orderedResults.size();

        return size;
    }

    public void setFilter(@NonNull String filter) {
        // Filters compare case-insensitively, lower-cased with the default locale. A rebuild
        // happens only when the value actually changes.
        final String lowerCaseFilter = filter.toLowerCase();

        if (!lowerCaseFilter.equals(this.filter)) {
            this.filter = lowerCaseFilter;

            findFilteredResults();
        }
    }
}
