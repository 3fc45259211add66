/*
 * Takes the items to validate one at a time and requests autocomplete results for each, using the
 * item's search title as the filter. If a filter returns too few results, it is shortened and sent
 * again, and the distinct results are merged into one list of at most MAX_ITEMS. Each finished
 * item is stored with its suggestions. The next item starts only from the previous item's
 * completion. The step counter and the stored entries stay in the instance for its lifetime.
 */
package com.calvera.lib.formengine.view.fragment.autocomplete.suggestion.reconcilier

import com.calvera.lib.formengine.model.autocomplete.AutoCompleteRequestParam
import com.calvera.lib.formengine.model.handler.AutocompleteRequestCallBack
import com.calvera.lib.formengine.model.handler.FormNetworkRequestHandler
import com.calvera.lib.formengine.model.itemPicker.ItemPickerValue
import com.calvera.lib.formengine.model.search.Searchable
import com.calvera.lib.formengine.view.fragment.autocomplete.suggestion.AutoCompleteSuggestionItem
import kotlin.math.min

class AutoCompleteReconcilerImpl(
    private val data: AutoCompleteReconcilerData,
    private val networkRequestHandler: FormNetworkRequestHandler?,
    override var callback: AutoCompleteReconcilerListener? = null) : AutoCompleteReconciler {
    /**
     * One entry per finished item, in item order. It is never cleared, so calling perform again
     * after completion reports the same list.
     */
    private var suggestionsItems = ArrayList<AutoCompleteSuggestionItem>()
    private var currentStep = 0

    companion object {
        private const val MIN_CHARACTERS = 1
        private const val MAX_ITEMS = 5
    }

    /**
     * Results build up in the suggestions list passed in by the caller, across all retries. If the
     * handler is null or the request fails, done is never called, so the remaining items are not
     * processed.
     */
    private fun fetchSuggestions(filter: String?, suggestions: ArrayList<ItemPickerValue>, done: (suggestions: ArrayList<ItemPickerValue>) -> Unit) {
        networkRequestHandler?.fetchAutoCompleteDataWith(AutoCompleteRequestParam(data.fieldXmlInfo, data.pageXlmPath, filter ?: "", 0, data.context, data.inputMode, data.recordId, MAX_ITEMS, data.formContext), object :
            AutocompleteRequestCallBack {
            override fun onFailure(errorMessage: String) {
                callback?.onFailure(errorMessage)
            }

            // Too few results: keep them and retry with a shorter filter until enough are collected
            override fun onSuccess(result: Array<Searchable>) {
                when {
                    // Five or more results for a non-empty filter end the search once they are
                    // merged.
                    result.size >= MAX_ITEMS && !filter.isNullOrEmpty() -> {
                        setSuggestions(result, suggestions)
                        done(suggestions)
                    }
                    // An empty filter is the final attempt. Its results are used only if no
                    // earlier filter found any.
                    filter.isNullOrEmpty() -> {
                        if (suggestions.isEmpty()) {
                            setSuggestions(result, suggestions)
                        }
                        done(suggestions)
                    }
                    // Because of the first branch, this catches 1 to 4 results. For example, 3
                    // merged results leave room for 2 more from the shorter filter.
                    result.size in MIN_CHARACTERS.until(MAX_ITEMS.inc()) -> {
                        setSuggestions(result, suggestions)
                        fetchSuggestions(splitFilter(filter!!), suggestions, done)
                    }
                    result.isEmpty() -> {
                        fetchSuggestions(splitFilter(filter!!), suggestions, done)
                    }
                    else -> {
                        done(suggestions)
                    }
                }
            }

        })
    }

    private fun nextItemToValidate(): ItemPickerValue? {
        var item: ItemPickerValue? = null
        if (currentStep < data.itemsToValidate.size) {
            item = data.itemsToValidate[currentStep]
            setCurrentStep(currentStep.inc())
        }
        return item
    }

    private fun setCurrentStep(value: Int) {
        currentStep = value
        callback?.onStepChanged(currentStep)
    }

    /**
     * Skips results whose searchId is already in the list, then adds only as many as fit under
     * MAX_ITEMS. For example, with 3 kept and 4 new results, only the first 2 are added.
     */
    private fun setSuggestions(newInput: Array<Searchable>, oldSearchResult: ArrayList<ItemPickerValue>) {
        newInput
            .filter { !oldSearchResult.toSet().map { item -> item.searchId }.contains(it.searchId) }
            .map { ItemPickerValue(it.searchId, it.searchTitle) }.also {
                if (it.isNotEmpty()) {
                    oldSearchResult.addAll(it.subList(0, min(it.size, MAX_ITEMS - oldSearchResult.size)))
                }
            }
    }

    /**
     * Drops the last length/2 characters, so every call shortens the filter: "abcde" becomes
     * "abc", then "ab", then "a", then "".
     */
    private fun splitFilter(filter: String): String {
        val length = filter.length
        return when(length) {
            1 -> ""
            else -> {
                filter.dropLast(length / 2)
            }
        }
    }

    /**
     * Each call handles one item and calls itself again from the fetch completion. When no items
     * are left, onSuccess receives every collected entry.
     */
    override fun perform() {
        when (val value = nextItemToValidate()) {
            null -> callback?.onSuccess(suggestionsItems)
            else ->
                fetchSuggestions(value.searchTitle, arrayListOf()) { suggestions ->
                    suggestionsItems.add(AutoCompleteSuggestionItem(value, suggestions))
                    perform()
                }
        }
    }
}
