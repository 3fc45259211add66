/*
 * Renders one AutoCompleteSuggestionItem as a label plus a set of chips, one per suggestion, and
 * forwards taps to the listener. bind stores the item and its position. The click handlers, set up
 * once in init, read those fields at click time, so a recycled holder reports whichever item it
 * currently shows. Each bind clears the chips and rebuilds them. The chip matching the selected
 * value is drawn as chosen, tapping it asks to clear the selection, and tapping any other chip
 * asks to select that value.
 */
package com.calvera.lib.formengine.view.fragment.autocomplete.suggestion

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.calvera.lib.formengine.R
import com.calvera.lib.formengine.enums.chipView.ChipViewType
import com.calvera.lib.formengine.model.factory.chipView.ChipViewFactory
import com.calvera.lib.formengine.model.factory.chipView.ChipViewFactoryImpl
import com.calvera.lib.formengine.model.itemPicker.ItemPickerValue
import com.google.android.flexbox.FlexboxLayout

/**
 * Viewholder to display the {@link AutoCompleteSuggestionItem}.
 */
class AutoCompleteSuggestionViewHolder(private val view: View, private val listener: AutoCompleteSuggestionListener? = null, private val chipViewFactory: ChipViewFactory
= ChipViewFactoryImpl()) : RecyclerView.ViewHolder(view) {

    /**
     * Stays null until the first bind, and every click handler does nothing while it is null.
     */
    private var item: AutoCompleteSuggestionItem? = null
    /**
     * Adapter position given to bind, reported back only by the view-more callback.
     */
    private var itemPosition: Int? = null

    fun bind(item: AutoCompleteSuggestionItem, position : Int) {
        setItem(item)
        itemPosition = position
    }

    init {
        view.findViewById<ImageView>(R.id.item_suggestion_close_icon).setOnClickListener {
            item?.let {
                listener?.onItemRemoved(it)
            }
        }

        view.findViewById<TextView>(R.id.item_suggestion_view_more).setOnClickListener {
            item?.let {
                // View-more fires only once bind has set both the item and its position.
                itemPosition?.let { position ->
                    listener?.onViewMoreClicked(position, item!!.selectedValue)
                }
            }
        }
    }

    private fun addChip(searchResult: ItemPickerValue, type: ChipViewType) {
        val chipView = chipViewFactory.create(searchResult.searchTitle, view.context, type)
        chipView.setOnClickListener {
            // The comparison uses ItemPickerValue equality at click time, while updateView marks
            // the chosen chip by matching searchId and searchTitle.
            if (item?.selectedValue == searchResult) {
                item?.let {
                    listener?.onValueRemoved(it)
                }
            } else {
                item?.let {
                    listener?.onNewValueSelected(it, searchResult)
                }
            }
        }
        // If the container is not found, the chip is created but never attached.
        view.findViewById<FlexboxLayout>(R.id.item_suggestion_items)?.apply {
            addView(chipView, getChipViewParams())
        }
    }

    private fun getChipViewParams(): FlexboxLayout.LayoutParams {
        return FlexboxLayout.LayoutParams(FlexboxLayout.LayoutParams.WRAP_CONTENT, FlexboxLayout.LayoutParams.WRAP_CONTENT)
                .apply {
                    // Only a right margin is set, spacing chips apart horizontally; it becomes 0
                    // when no context is available.
                    val buttonMargin = view.context?.resources?.getDimensionPixelOffset(R.dimen.spacing_large) ?: 0
                    setMargins(0, 0, buttonMargin, 0)
                }
    }

    private fun setItem(value: AutoCompleteSuggestionItem) {
        this.item = value
        updateView()
    }

    private fun updateView() {
        view.findViewById<TextView>(R.id.item_suggestion_value_to_validate).text = item?.valueToValidate?.searchTitle
        // Clearing first keeps chips from piling up when a recycled holder is bound again.
        view.findViewById<FlexboxLayout>(R.id.item_suggestion_items)?.removeAllViews()

        item?.let { item ->
            for (suggestion in item.suggestions) {
                val selectedValue = this.item?.selectedValue
                // A chip is marked chosen only when both its searchId and its searchTitle equal
                // those of the selected value.
                if (selectedValue?.searchId == suggestion.searchId && selectedValue?.searchTitle == suggestion.searchTitle) {
                    addChip(suggestion, ChipViewType.SIMPLE_CHOSEN_RECORD)
                } else {
                    addChip(suggestion, ChipViewType.SIMPLE_CHOICE_RECORD)
                }
            }
        }
    }

}
