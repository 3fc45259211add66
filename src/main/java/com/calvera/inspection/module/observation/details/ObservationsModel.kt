/*
 * Parcelable arguments for an observations screen: a question ID, observation IDs, and read-only
 * and multiple-observation flags, with a bundle key and a stack title in the companion.
 */
package com.calvera.inspection.module.observation.details

import android.os.Parcel
import android.os.Parcelable

/**
 * With the defaults the model is read-only and single-observation, and has no question ID or
 * observation IDs.
 */
class ObservationsModel(val questionId: String? = null, val observationIds: List<String>? = null, val isReadOnly: Boolean = true, val isMultipleObservations: Boolean = false) : Parcelable
{
    companion object CREATOR : Parcelable.Creator<ObservationsModel> {
        override fun createFromParcel(parcel: Parcel): ObservationsModel {
            return ObservationsModel(parcel)
        }

        override fun newArray(size: Int): Array<ObservationsModel?> {
            return arrayOfNulls(size)
        }

        const val OBSERVATIONS_MODEL = "OBSERVATIONS_MODEL"
        const val ObservationStackTitle = "Observation"
    }

    // Reads fields in the exact order writeToParcel writes them; each boolean travels as one byte,
    // and any nonzero byte reads as true.
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.createStringArrayList(),
        parcel.readByte() != 0.toByte(),
        parcel.readByte() != 0.toByte()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(questionId)
        parcel.writeStringList(observationIds)
        parcel.writeByte(if (isReadOnly) 1 else 0)
        parcel.writeByte(if (isMultipleObservations) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }
}
