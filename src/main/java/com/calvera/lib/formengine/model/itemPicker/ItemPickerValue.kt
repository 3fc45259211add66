/*
 * Holds one selectable picker entry, an optional id and title exposed through Searchable. It can
 * travel in a Parcel: writeToParcel and the Parcel constructor store and read the two values in
 * the same order.
 */
package com.calvera.lib.formengine.model.itemPicker

import android.os.Parcel
import android.os.Parcelable
import com.calvera.lib.formengine.model.search.Searchable

/**
 * Item picker value with an id and a title.
 */
data class ItemPickerValue(
    override val searchId: Long? = null,
    override val searchTitle: String? = null
) :
    Searchable, Parcelable {
    /**
     * Reads id then title, matching the write order. Swapping either side would cast the wrong
     * value.
     */
    constructor(parcel: Parcel) : this(
        parcel.readValue(Long::class.java.classLoader) as Long?,
        parcel.readValue(String::class.java.classLoader) as String?
    )

    override fun writeToParcel(dest: Parcel?, flags: Int) {
        // If dest is null, nothing is written.
        dest?.writeValue(searchId)
        dest?.writeValue(searchTitle)
    }

    override fun describeContents(): Int {
        // Zero marks that the contents hold no special objects such as file descriptors.
        return 0
    }

    /**
     * Android looks up this object to rebuild instances and to allocate typed arrays.
     */
    companion object CREATOR : Parcelable.Creator<ItemPickerValue> {
        override fun createFromParcel(parcel: Parcel): ItemPickerValue {
            return ItemPickerValue(parcel)
        }

        override fun newArray(size: Int): Array<ItemPickerValue?> {
            return arrayOfNulls(size)
        }
    }


}
