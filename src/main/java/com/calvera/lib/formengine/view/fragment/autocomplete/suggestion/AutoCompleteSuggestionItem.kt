/*
 * Holds one value awaiting validation together with its candidate suggestions and the currently
 * chosen one, and makes it Parcelable so it can be passed in a Bundle or Intent. writeToParcel
 * writes the value to validate, then the suggestion list, then the selected value, and the parcel
 * constructor must read them back in that same order.
 */
package com.calvera.lib.formengine.view.fragment.autocomplete.suggestion

import android.os.Parcel
import android.os.Parcelable
import com.calvera.lib.formengine.model.itemPicker.ItemPickerValue

data class AutoCompleteSuggestionItem(val valueToValidate: ItemPickerValue, val suggestions: ArrayList<ItemPickerValue>, var selectedValue: ItemPickerValue? = null) : Parcelable {
    /**
     * A missing value to validate falls back to a default-constructed ItemPickerValue, while a
     * missing selected value stays null.
     */
    constructor(parcel: Parcel) : this(
            parcel.readParcelable(ItemPickerValue::class.java.classLoader) ?: ItemPickerValue(),
            ArrayList<ItemPickerValue>().also { parcel.readList(it, ItemPickerValue::class.java.classLoader) },
            parcel.readParcelable(ItemPickerValue::class.java.classLoader)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(valueToValidate, flags)
        parcel.writeList(suggestions)
        parcel.writeParcelable(selectedValue, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AutoCompleteSuggestionItem> {
        override fun createFromParcel(parcel: Parcel): AutoCompleteSuggestionItem {
            return AutoCompleteSuggestionItem(parcel)
        }

        override fun newArray(size: Int): Array<AutoCompleteSuggestionItem?> {
            return arrayOfNulls(size)
        }
    }

}
