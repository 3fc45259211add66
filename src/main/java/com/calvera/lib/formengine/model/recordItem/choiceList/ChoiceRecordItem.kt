/*
 * Parcelable choice entry with an optional index and a text value; the parcel constructor must
 * read the index, then the value, matching writeToParcel's order.
 */
package com.calvera.lib.formengine.model.recordItem.choiceList

import android.os.Parcel
import android.os.Parcelable

data class ChoiceRecordItem(val index: Int?, val value: String) : Parcelable {
    /**
     * A null string read back throws an Error instead of producing an item with a null value.
     */
    constructor(parcel: Parcel) : this(
        parcel.readValue(Int::class.java.classLoader) as Int?,
        parcel.readString() ?: throw Error("parceled value should not be null")
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(index)
        parcel.writeString(value)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ChoiceRecordItem> {
        override fun createFromParcel(parcel: Parcel): ChoiceRecordItem {
            return ChoiceRecordItem(parcel)
        }

        override fun newArray(size: Int): Array<ChoiceRecordItem?> {
            return arrayOfNulls(size)
        }
    }
}
