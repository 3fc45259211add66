/*
 * Holds a form field record's state as plain strings and an access level so it can pass through an
 * Android Parcel; the record constructor taking this class turns serializedValue back into a value
 * with the field's fromStorage and recomputes validity.
 */
package com.calvera.lib.formengine.model.handler.formHandler

import android.os.Parcel
import android.os.Parcelable
import com.calvera.lib.formengine.model.handler.FormFieldAccessLevel

data class FormFieldRecordParcelable constructor(
    val id : String,
    val recordFieldHash: String?,
    val serializedValue: String?,
    val accessLevel : FormFieldAccessLevel,
    val fieldXmlInfo : String?
) : Parcelable {

    /**
     * Fields are written in a fixed order that the Parcel constructor must read back in exactly
     * the same order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(recordFieldHash)
        parcel.writeString(serializedValue)
        parcel.writeSerializable(accessLevel)
        parcel.writeString(fieldXmlInfo)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The id is read with !!, so a parcel holding a null id throws.
     */
    constructor(parcel: Parcel) : this(
        id = parcel.readString()!!,
        recordFieldHash = parcel.readString(),
        serializedValue = parcel.readString(),
        accessLevel = parcel.readSerializable() as FormFieldAccessLevel,
        fieldXmlInfo = parcel.readString()
    )

    /**
     * Android calls CREATOR to rebuild instances.
     */
    companion object CREATOR : Parcelable.Creator<FormFieldRecordParcelable> {
        override fun createFromParcel(parcel: Parcel): FormFieldRecordParcelable {
            return FormFieldRecordParcelable(parcel)
        }

        override fun newArray(size: Int): Array<FormFieldRecordParcelable?> {
            return arrayOfNulls(size)
        }
    }
}
