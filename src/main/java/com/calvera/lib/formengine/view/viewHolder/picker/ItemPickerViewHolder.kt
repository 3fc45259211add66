package com.calvera.lib.formengine.view.viewHolder.picker

import android.view.View
import android.widget.CheckedTextView

import androidx.recyclerview.widget.RecyclerView

import com.calvera.lib.formengine.R
import com.calvera.lib.formengine.model.itemPicker.ItemPickerValue

/**
 * This class is a ViewHolder to represent an [ItemPickerValue] in a list.
 * It display the title of a value, and manage the click on it.
 */
class ItemPickerViewHolder(view: View, private val listener: OnItemClickListener?) : RecyclerView.ViewHolder(view) {

    /**
     * Implement this interface to have click on a value.
     */
    interface OnItemClickListener {
        fun onItemClick(item: ItemPickerValue)
    }

    /**
     * bind an [item], with a [text] to set in the title, if it [isSelected] et if it's ok to [isMultipleSelection].
     */
    fun bind(item: ItemPickerValue, text: CharSequence?, isSelected: Boolean, isMultipleSelection: Boolean) {
        // The check mark shows the selection state passed in by the caller.
        itemView.findViewById<CheckedTextView>(R.id.item_picker_value_name)?.text = text
        itemView.findViewById<CheckedTextView>(R.id.item_picker_value_name)?.isChecked = isSelected

        // With multiple selection a click flips the check mark. With single selection it always
        // clears it.
        itemView.setOnClickListener {
            itemView.findViewById<CheckedTextView>(R.id.item_picker_value_name)?.let {
                it.isChecked = isMultipleSelection && !it.isChecked
            }
            // The listener runs after the check mark changes. With no listener, a click only
            // changes the check mark.
            listener?.onItemClick(item)
        }
    }
}
