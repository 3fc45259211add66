package com.calvera.lib.formengine.model.itemPicker

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.style.TextAppearanceSpan
import com.calvera.lib.formengine.R
import com.calvera.lib.formengine.model.search.SearchSpan
import com.calvera.lib.formengine.model.search.Searchable
import com.calvera.lib.formengine.utils.search.SearchFilter

/**
 * The data source for the Item Picker. It contains the logic for its various modes depending on the provided arguments.
 *
 * @param itemPickerValues The provided values in raw format (not selected ones).
 * @param isMultiSelection The Picker mode.
 * @param selectedValues The already selected values.
 * @param searchQuery The Provided search query.
 */
class ItemPickerData(
    private val itemPickerValues: List<ItemPickerValue>? = null,
    val isMultiSelection: Boolean,
    private val selectedValues: List<ItemPickerValue>,
    private val searchQuery: String?
) {

    private var searchResults: Map<Searchable, List<SearchSpan>>? = null

    /**
     * Search runs only when both values and a query are given. Otherwise searchResults stays null
     * and the raw values are shown.
     */
    init {
        if (itemPickerValues != null && searchQuery != null) {
            searchResults = SearchFilter.filteredSearchableSpans(itemPickerValues, searchQuery)
        }
    }

    /**
     * Gets the corresponding text at the given position and highlights the search text that may be contained.
     *
     * @param context The context.
     * @param position The position.
     * @return The CharSequence for that position.
     */
    fun getItemText(context: Context, position: Int): CharSequence? {
        // Position indexes getValues(), so it must be within the filtered list when a search was
        // made.
        val currentSearchable = getValues()?.get(position)
        var result: CharSequence? = currentSearchable?.searchTitle

        searchResults?.let { results ->
            result = SpannableString(currentSearchable?.searchTitle).apply {
                // Spans are looked up by position in the map's values. This relies on them
                // iterating in the same order as the keys returned by getValues().
                results.values.toList()[position].forEach {
                    setSpan(
                        TextAppearanceSpan(context, R.style.search_span),
                        it.begin,
                        it.end,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
            }
        }
        return result
    }

    /**
     * Gets the values to show: the search results if a search was made, otherwise the provided values.
     *
     * @return The List of values after some processing (like search query).
     */
    fun getValues(): List<Searchable>? {
        // An empty result map still wins over itemPickerValues, so a search with no matches shows
        // an empty list.
        return searchResults?.keys?.toList() ?: itemPickerValues
    }

    /**
     * Checks whether a Value is pre-selected.
     *
     * @return True if the value is already selected.
     */
    fun isSelected(value: ItemPickerValue): Boolean {
        // Matching is by id and title together, so two values with both fields null count as the
        // same.
        return selectedValues.any {
            it.searchId == value.searchId && it.searchTitle == value.searchTitle
        }
    }
}
