/*
 * Feeds an ItemPickerData snapshot into a RecyclerView, one row per entry in getValues(). For each
 * row it passes the text, the selected state and the selection mode to ItemPickerViewHolder. The
 * activity replaces the snapshot on every search or load, and each replacement redraws the whole
 * list.
 */
package com.calvera.lib.formengine.view.activity.itemPicker

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.calvera.lib.formengine.R
import com.calvera.lib.formengine.model.itemPicker.ItemPickerData
import com.calvera.lib.formengine.model.itemPicker.ItemPickerValue
import com.calvera.lib.formengine.view.viewHolder.picker.ItemPickerViewHolder

/**
 * An adapter to display [ItemPickerData]
 *
 */
internal class ItemPickerAdapter(val context: Context) :
        RecyclerView.Adapter<ItemPickerViewHolder>() {

    var onItemClickListener: ItemPickerViewHolder.OnItemClickListener? = null
    var itemPickerData: ItemPickerData? = null
        set(value) {
            // A null assignment is ignored, so once data has been set the list cannot be cleared
            // this way. Any non-null snapshot triggers a full redraw.
            if (value != null) {
                field = value
                notifyDataSetChanged()
            }
        }

    override fun getItemCount(): Int = itemPickerData?.getValues()?.size ?: 0

    override fun onBindViewHolder(holder: ItemPickerViewHolder, position: Int) {
        itemPickerData?.let { data ->
            (data.getValues()?.get(position) as? ItemPickerValue)?.let { value ->
                holder.bind(
                        value,
                        data.getItemText(context, position),
                        data.isSelected(value),
                        data.isMultiSelection
                )
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemPickerViewHolder {
        return ItemPickerViewHolder(
                LayoutInflater.from(parent.context)
                        .inflate(R.layout.item_picker_value, parent, false),
                onItemClickListener
        )
    }
}
