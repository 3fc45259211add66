package com.calvera.lib.formengine.view.fragment.autocomplete.pendingValues

import android.view.View

import com.calvera.lib.formengine.model.itemPicker.ItemPickerValue
import com.google.android.flexbox.FlexboxLayout

/**
 * Handles user's action to a any specific chip where the selected value is displayed.
 *
 * @property item item linked to the chip and that will be removed if needed.
 * @property itemsContainer container displaying all the chip linked tho the selected value.
 * @property onItemRemoved method to call when an item is removed.
 *
 */
internal class DeleteItemPickerChipValueListener(
        private val item: ItemPickerValue,
        private val itemsContainer: FlexboxLayout?,
        private val onItemRemoved: ((ItemPickerValue) -> Unit)?
) : View.OnClickListener {

    /**
     * Handles click on the chip.
     */
    override fun onClick(chip: View) {

        // The chip is removed before the callback runs, so onItemRemoved sees the container
        // already updated. A null container or callback just skips that step.
        itemsContainer?.removeView(chip)
        onItemRemoved?.invoke(item)
    }
}
