/*
 * Mirrors the current selection as removable chips in a flex layout by observing the online
 * autocomplete adapter. init adds chips for results that are already selected. Every later item
 * change is checked against the selection picker listener, and the row's chip is added or removed
 * to match. Chips are tracked by search id so they can be found again for removal, and each chip's
 * close icon sends a pick for its result back through the selection picker listener.
 */
package com.calvera.lib.formengine.view.fragment.autocomplete.onlineMode.adapter

import android.view.View
import android.widget.ScrollView

import androidx.collection.LongSparseArray
import androidx.recyclerview.widget.RecyclerView

import com.calvera.lib.formengine.R
import com.calvera.lib.formengine.enums.chipView.ChipViewType
import com.calvera.lib.formengine.model.search.Searchable
import com.google.android.flexbox.FlexboxLayout

class AutocompleteOnlineAdapterObserver(private val data: AutocompleteOnlineAdapterObserverData): RecyclerView.AdapterDataObserver() {

    /**
     * Keyed by searchId; a chip whose result has no searchId is shown but never tracked here.
     */
    private val selectionChips: LongSparseArray<View> = LongSparseArray()

    inner class DeleteChipListener(private val searchResult: Searchable) : View.OnClickListener  {

        override fun onClick(chip: View) {
            // position is -1 when the result is not among the current rows. In that case no row
            // change will ever reach onItemRangeChanged for it, so the chip is removed here
            // directly.
            val searchId = searchResult.searchId?.toLong() ?: return
            val position = data.adapter.handler.searchResultPosition(searchId)
            val searchable = searchResult
            data.selectionPickerListener.onPickSearchable(position, searchable)
            if (position < 0) {
                data.flowLayout.removeView(chip)
            }
        }
    }

    private fun addChip(searchResult: Searchable) {
        val chipView = data.chipViewFactory.create(searchResult.searchTitle,
            data.context, ChipViewType.ON_LINE_CHOSEN_RECORD)
        chipView.setOnCloseIconClickListener(DeleteChipListener(searchResult))
        val searchId = searchResult.searchId?.toLong()
        searchId?.let { selectionChips.put(searchId, chipView) }

        // In single-choice mode the new chip replaces every existing one.
        if (data.isMultiChoiceMode.not()) {
            data.flowLayout.removeAllViews()
        }
        data.flowLayout.addView(chipView, getChipViewParams())
        ((data.flowLayout.parent) as? ScrollView)?.let { scrollView ->
            scrollView.post {
                // Posted so the scroll runs after the new chip has been laid out, which keeps it
                // in view.
                scrollView.fullScroll(View.FOCUS_DOWN)
            }
        }
    }

    private fun getChipViewParams(): FlexboxLayout.LayoutParams {
        val params = FlexboxLayout.LayoutParams(FlexboxLayout.LayoutParams.WRAP_CONTENT, FlexboxLayout.LayoutParams.WRAP_CONTENT)
        val borderHorizontal = data.context.resources.getDimensionPixelOffset(R.dimen.spacing_small)
        val borderVertical = 0
        params.setMargins(borderHorizontal, borderVertical, borderHorizontal, borderVertical)
        return params
    }

    fun init(selectedResults: Iterable<Searchable>) {
        selectedResults.forEach {
            addChip(it)
        }
    }

    override fun onItemRangeChanged(positionStart: Int, itemCount: Int) {
        (0 until itemCount).forEachIndexed { index, i ->
            if (positionStart + index < data.adapter.handler.searchResults.size) {
                // This return leaves the whole callback, so the first null item, like the first
                // footer position, stops processing of the rest of the range.
                val searchable = data.adapter.handler.searchableItemAt(positionStart + index) ?: return
                if (data.selectionPickerListener.isSelected(searchable)) {
                    addChip(searchable)
                } else {
                    // A deselected row has its tracked chip dropped from both the layout and the
                    // map.
                    val searchId = searchable.searchId?.toLong()
                    searchId?.let {
                        data.flowLayout.removeView(selectionChips[searchId])
                        selectionChips.remove(searchId)
                    }
                }

            } else return
        }
    }
}
