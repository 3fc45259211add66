/*
 * Carries the setup of an autocomplete screen, including preselected picks and single- or
 * multi-choice mode, through a Parcel. writeToParcel writes the fields in a fixed order. The
 * Parcel constructor, which CREATOR calls, reads them back in that same order.
 */
package com.calvera.lib.formengine.model.autocomplete

import android.os.Parcel
import android.os.Parcelable

import com.calvera.lib.formengine.model.itemPicker.ItemPickerValue

data class AutoCompleteViewData(
    val fieldXmlInfo: String,
    val pageXlmPath: String,
    val preselectedValues: ArrayList<ItemPickerValue>,
    val isMultiChoiceMode: Boolean,
    val formContext: Map<String, Any?>,
    val fieldId: String,
    val fieldName: String,
    val inputMode: String,
    val recordId: Int?
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(fieldXmlInfo)
            writeString(pageXlmPath)
            writeList(preselectedValues)
            // The flag is stored as one byte, 1 or 0, and the reader treats any nonzero byte as
            // true.
            writeByte(if (isMultiChoiceMode) 1 else 0)
            writeMap(formContext)
            writeString(fieldId)
            writeString(fieldName)
            writeString(inputMode)
            writeValue(recordId)
        }
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<AutoCompleteViewData> {
        override fun createFromParcel(parcel: Parcel): AutoCompleteViewData {
            return AutoCompleteViewData(parcel)
        }

        override fun newArray(size: Int): Array<AutoCompleteViewData?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Reads must follow the write order exactly, and a null string comes back as an empty string
     * rather than null.
     */
    constructor(parcel: Parcel): this(
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        ArrayList<ItemPickerValue>().apply {
            parcel.readList(this, ItemPickerValue::class.java.classLoader)
        },
        parcel.readByte() != 0.toByte(),
        LinkedHashMap<String, Any>().apply {
            // The map is rebuilt as a LinkedHashMap, so entries keep the order in which they were
            // written.
            parcel.readMap(this, Any::class.java.classLoader)
        },
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        // recordId is written with writeValue, so it must be read back the same way
        parcel.readValue(Int::class.java.classLoader) as? Int
    )
}
