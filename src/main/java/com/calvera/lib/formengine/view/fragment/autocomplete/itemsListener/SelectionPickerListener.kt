/*
 * Keeps a toggle set of picked searchables as ItemPickerValue entries, matched on both searchId
 * and searchTitle. Each pick removes a match or appends a new entry, then notifies listeners.
 */
package com.calvera.lib.formengine.view.fragment.autocomplete.itemsListener

import android.util.Log
import com.calvera.lib.formengine.model.itemPicker.ItemPickerValue
import com.calvera.lib.formengine.model.search.Searchable

class SelectionPickerListener(
    private var selectedValues : ArrayList<ItemPickerValue> = ArrayList(),
    var onItemChangeListener: OnItemChangeListener? = null,
    private var onSelectedValuesChanged: ((ArrayList<ItemPickerValue>) -> Unit)? = null) : OnPickSearchableListener {

    companion object {
        val TAG: String = SelectionPickerListener::class.java.simpleName
    }

    fun isSelected(searchable: Searchable) =
            selectedValues.any { it.searchId == searchable.searchId && it.searchTitle == searchable.searchTitle }

    override fun onPickSearchable(position : Int, searchable: Searchable) {

        // An entry with the same id but a different title counts as a separate value, so both can
        // be selected at once.
        val selected = selectedValues.firstOrNull { it.searchId == searchable.searchId && it.searchTitle == searchable.searchTitle }

        if(selected != null){
            selectedValues.remove(selected)
            Log.i(TAG, "${searchable.searchTitle} was deselected")
        } else {
            Log.i(TAG, "${searchable.searchTitle} was selected")
            selectedValues.add(ItemPickerValue(searchable.searchId, searchable.searchTitle))
        }

        // A negative position skips the per-item notification; for example, -1 still updates the
        // selected-values callback.
        if (position >= 0) {
            onItemChangeListener?.onItemChange(position)
        }

        // The callback receives the live list reference, so later picks change what it holds.
        onSelectedValuesChanged?.invoke(selectedValues)
    }
}
